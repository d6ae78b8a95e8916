/*
 * Sends lines that pass the level filter to logcat.
 */
package com.motorola.android.omadm.common.internalshare.log;

import android.util.Log;

/**
 * Logs to logcat.
 */
public class LogcatExt extends AbstractLog {
    public LogcatExt(LogConfig logConfig) {
        super(logConfig);
    }

    @Override
    protected void write(LogLevel logLevel, String masterTag, String msg) {
        // masterTag becomes the logcat tag, and the level maps to its android.util.Log priority.
        Log.println(logLevel.getPriority(), masterTag, msg);
    }
}
