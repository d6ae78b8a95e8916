/*
 * Writes log lines to a file named from a package name, in the directory given at construction.
 * Each line gets a time, the level and a tag fixed at construction.
 */
package com.motorola.android.omadm.common.internalshare.log;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Appends log lines to the file "packageName.log" in the log directory, each with its time, level
 * and the tag given at construction.
 */
public class LoggerExt extends AbstractLog {
    private final File mLogFile;

    private final String mTag;

    public LoggerExt(String packageName, String tag, String logDir, LogConfig logConfig) {
        super(logConfig);
        // The file path is fixed here, and the directory is not created; a missing directory makes
        // every write fail.
        mLogFile = new File(logDir, packageName + ".log");
        mTag = tag;
    }

    @Override
    protected synchronized void write(LogLevel logLevel, String masterTag, String msg) {
        // A new SimpleDateFormat is built for every line, since that class is not thread-safe to
        // share.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date());
        // Opened in append mode and closed after each line, so earlier content is kept and each
        // line is flushed before the method returns.
        try (Writer out = new FileWriter(mLogFile, true)) {
            // Writes "<time> ERROR PhoneDataService: <msg>" for a sink built with tag
            // PhoneDataService.
            out.write(time + " " + logLevel + " " + mTag + ": " + msg + "\n");
        } catch (IOException e) {
            // A write failure reports to logcat and drops the line instead of throwing to the
            // caller.
            Log.e(mTag, "can not write " + mLogFile, e);
        }
    }
}
