/*
 * Routes log calls from static helpers to a shared list of logger plugins. A static initializer
 * seeds the list with one logcat logger, at DEBUG on debuggable builds and INFO otherwise, so
 * logging works before init is called. init replaces that list: it clears it, reads the app label
 * and version name for the master tag, adds a logcat logger and, when the config asks for file
 * logging, a file logger in the configured directory. Every level helper funnels into the
 * synchronized log method, which builds the tags and hands the message to each plugin in list
 * order.
 */
package com.motorola.android.omadm.common.internalshare.log;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Resources.NotFoundException;
import android.os.SystemProperties;
import android.util.Log;

import com.motorola.android.omadm.common.internalshare.io.IoUtils;
import com.motorola.android.omadm.common.internalshare.util.ArgumentUtils;
import com.motorola.android.omadm.common.internalshare.util.Utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class LogExt {
    private static final String SELF_TAG = Utils.getShortClassName(LogExt.class);
    /**
     * True only when ro.debuggable reads exactly 1; a missing property defaults to 0 and counts as
     * a release build.
     */
    private static final boolean DBG = (1 == SystemProperties.getInt("ro.debuggable", 0));

    /**
     * Defaults used until init succeeds; if the package lookups in initMasterTag or initVersion
     * throw, the previous value stays.
     */
    private static String sTag = "OmaDmClient";
    private static String sVersion = "1.0";
    /**
     * init and log are both static synchronized, so they share the class lock and the list never
     * changes while log is iterating it.
     */
    private static final List<AbstractLog> sLoggerList = new ArrayList<AbstractLog>();

    // add default log dynamically (not from configuration)
    static {
        addDefaultLogPlugin();
    }

    private static void addDefaultLogPlugin() {
        Properties props = new Properties();
        if (DBG) {
            props.put("LOG_LEVEL", LogLevel.DEBUG.name());
        } else {
            props.put("LOG_LEVEL", LogLevel.INFO.name());
        }
        LogConfig logConfig = new LogConfig(props);
        LogcatExt logcatExt = new LogcatExt(logConfig);
        sLoggerList.add(logcatExt);
    }

    /**
     * Both arguments are null-checked before the list is touched. An IOException can only come
     * from creating the log directory, and by then the logcat logger has already been added.
     */
    public static synchronized void init(Context context, Properties props) throws IOException {
        ArgumentUtils.checkForNull(context);
        ArgumentUtils.checkForNull(props);

        // Clearing first replaces the default logcat logger rather than adding a second one, and
        // repeated init calls do not pile up plugins.
        cleanExistentLogPlugin();
        // Must run before initLoggerExt, because the file logger is constructed with the sTag
        // value set here.
        initLogLabel(context);
        LogConfig logConfig = new LogConfig(props);
        initLogcatExt(logConfig);
        initLoggerExt(context, logConfig);
    }

    private static void cleanExistentLogPlugin() {
        sLoggerList.clear();
    }

    private static void initLogLabel(Context context) {
        initMasterTag(context);
        initVersion(context);
    }

    private static void initMasterTag(Context context) {
        try {
            final PackageManager pm = context.getPackageManager();

            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            // If the label is not a resource (labelRes is 0), getString throws NotFoundException
            // and sTag keeps its old value.
            int id = packageInfo.applicationInfo.labelRes;
            sTag = context.getResources().getString(id);
        } catch (NotFoundException e) {
            Log.e(SELF_TAG, "", e);
        } catch (NameNotFoundException e) {
            Log.e(SELF_TAG, "", e);
        }

    }

    private static void initVersion(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            // A null versionName is stored as is; getTAG then concatenates it as the text "null".
            sVersion = packageInfo.versionName;
        } catch (NameNotFoundException e) {
            Log.e(SELF_TAG, "", e);
        }
    }

    private static void initLoggerExt(Context context, LogConfig logConfig) throws IOException {

        if (logConfig.logToFile()) {

            File logDir = makeLogDir(logConfig.getLogFileDirectory());
            LoggerExt loggerExt = new LoggerExt(context.getPackageName(), sTag,
                    logDir.getAbsolutePath(), logConfig);
            sLoggerList.add(loggerExt);
        }
    }

    private static void initLogcatExt(LogConfig logConfig) {

        LogcatExt logcatExt = new LogcatExt(logConfig);
        sLoggerList.add(logcatExt);
    }

    private static File makeLogDir(String logDirPath) throws IOException {
        File logDir = new File(logDirPath);
        IoUtils.mkDirIfNotExists(logDir);
        return logDir;
    }

    public static void v(String TAG, String msg) {
        log(LogLevel.VERBOSE, TAG, msg);
    }

    private static void log(LogLevel logLevel, String TAG, String msg) {
        log(logLevel, TAG, msg, null);
    }

    /**
     * No level filtering happens here, so every plugin receives every call and must apply its own
     * level.
     */
    private static synchronized void log(LogLevel logLevel, String TAG, String msg, Throwable tr) {

        ArgumentUtils.checkForNull(logLevel);
        ArgumentUtils.checkForNull(TAG);

        String masterTag = LogExt.getTAG();
        String subTag = getSubTag(TAG);
        // The message passed to plugins already carries the prefix, and the prefix is also passed
        // separately as subTag. For example, thread 12 named main, TAG "Foo" and msg "hi" give
        // "[12-main][Foo]hi".
        msg = subTag + msg;

        for (int i = 0; i < sLoggerList.size(); i++) {

            AbstractLog log = sLoggerList.get(i);

            if (null != tr) {
                log.log(logLevel, masterTag, subTag, msg, tr);
            } else {
                log.log(logLevel, masterTag, subTag, msg);
            }
        }
    }

    private static String getSubTag(String TAG) {
        return "[" + Thread.currentThread().getId() + "-" + Thread.currentThread().getName()
                + "][" + TAG + "]";
    }

    /**
     * Before init this yields "OmaDmClient[1.0]".
     */
    private static String getTAG() {
        return sTag + "[" + sVersion + "]";
    }

    public static void d(String TAG, String msg) {
        log(LogLevel.DEBUG, TAG, msg);
    }

    public static void i(String TAG, String msg) {
        log(LogLevel.INFO, TAG, msg);
    }

    public static void w(String TAG, String msg) {
        log(LogLevel.WARN, TAG, msg);
    }

    public static void e(String TAG, String msg) {
        log(LogLevel.ERROR, TAG, msg);
    }

    public static void w(String TAG, String msg, Throwable tr) {
        log(LogLevel.WARN, TAG, msg, tr);
    }

    public static void e(String TAG, String msg, Throwable tr) {
        log(LogLevel.ERROR, TAG, msg, tr);
    }

    public static void w(String TAG, Exception e) {
        w(TAG, "", e);
    }

    public static void e(String TAG, Throwable tr) {
        e(TAG, "", tr);
    }

    /**
     * Logs the caller's name at DEBUG level. Stack frame 0 is this method, so frame 1 is the
     * method that called it.
     */
    public static void logEnterMethod(String TAG, String... paras) {
        StringBuffer msg = new StringBuffer();
        msg.append(new Exception().getStackTrace()[1].getMethodName()).append('(');
        for (String para : paras) {
            msg.append(para).append(',');
        }

        if (0 != paras.length) {
            // Replaces the trailing comma. For example, logEnterMethod(TAG, "a", "b") called from
            // foo logs "foo(a,b) is called", and with no arguments it logs "foo() is called".
            msg.setCharAt(msg.length() - 1, ')');
        } else {
            msg.append(')');
        }
        msg.append(" is called");
        d(TAG, msg.toString());
    }
}
