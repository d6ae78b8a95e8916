/*
 * Checks how LogExt behaves once the Application has set it up from Config.props. One test reads
 * logcat entries through ShadowLog under the label-and-version tag, checking the level filter and
 * the format of method-entry lines. The other writes a debug copy of Config.props so a second
 * Application onCreate turns on file logging. It then reads the log file back to check the level,
 * tag and stack trace in it.
 */
package com.motorola.android.omadm.common.internalshare.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.motorola.android.omadm.common.dataservice.phonedata.PhoneDataServiceDebugDirectory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/**
 * LogExt as the Application sets it up from Config.props.
 */
@RunWith(RobolectricTestRunner.class)
public class LogExtTest {
    /**
     * The logcat tag LogExt writes under for this app.
     */
    private static final String TAG = "PhoneDataService[1.0]";

    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();

    @Test
    public void appStartLogsAtConfiguredLevelWithLabelAndVersion() {
        // LogExt starts each message with "[thread id-thread name][class]".
        String subTag = "[" + Thread.currentThread().getId() + "-" + Thread.currentThread().getName()
                + "][Foo]";
        // VERBOSE is below the configured level, so only three entries appear: the init line and
        // the two below.
        LogExt.v("Foo", "hidden below DEBUG");
        LogExt.logEnterMethod("Foo", "a", "b");
        LogExt.logEnterMethod("Foo");

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(TAG);
        assertTrue(logs.get(0).msg.endsWith("[PhoneDataServiceApplication]finish the initialization of LogExt"));
        assertEquals(3, logs.size());
        // logEnterMethod names the calling test method and joins its arguments with commas.
        assertEquals(subTag + "appStartLogsAtConfiguredLevelWithLabelAndVersion(a,b) is called",
                logs.get(1).msg);
        assertEquals(subTag + "appStartLogsAtConfiguredLevelWithLabelAndVersion() is called",
                logs.get(2).msg);
    }

    @Test
    public void debugCopyOfConfigAsksForLogFile() throws Exception {
        // The debug copy replaces the asset, so the Application reads these settings instead.
        File debugDir = new PhoneDataServiceDebugDirectory().getDirectory();
        File logDir = new File(mFolder.getRoot(), "log");
        File config = new File(debugDir, "Config.props");
        debugDir.mkdirs();
        Files.write(config.toPath(), ("LOG_LEVEL=INFO\nLOG_TO_FILE=true\nLOG_FILE_DIRECTORY="
                + logDir + "\n").getBytes(StandardCharsets.UTF_8));
        try {
            // Running onCreate again sets LogExt up anew from the debug copy.
            RuntimeEnvironment.getApplication().onCreate();
            LogExt.d("Foo", "hidden below INFO");
            LogExt.e("Foo", "failed", new IllegalStateException("cause"));
        } finally {
            // Deleted in finally so later tests read the asset again.
            config.delete();
        }

        // The log file is named after the package, with ".log" added.
        String log = new String(Files.readAllBytes(new File(logDir,
                "com.motorola.android.omadm.sprint.phonedataservice.log").toPath()),
                StandardCharsets.UTF_8);
        // The ERROR line must carry the tag and subtag, followed after a newline by the
        // exception's stack trace.
        assertTrue(log, log.contains(" ERROR PhoneDataService: [") && log.contains("][Foo]failed\n"
                + "java.lang.IllegalStateException: cause"));
        // The DEBUG line is below INFO and must not appear.
        assertFalse(log, log.contains("hidden"));
    }
}
