/*
 * Orders the log levels and maps each to its logcat priority.
 */
package com.motorola.android.omadm.common.internalshare.log;

import android.util.Log;

/**
 * Log levels, lowest first, each with its android.util.Log priority.
 */
public enum LogLevel {
    /**
     * Declaration order is the order AbstractLog compares by, so reordering changes which lines
     * pass.
     */
    VERBOSE(Log.VERBOSE), DEBUG(Log.DEBUG), INFO(Log.INFO), WARN(Log.WARN), ERROR(Log.ERROR);

    private final int mPriority;

    LogLevel(int priority) {
        mPriority = priority;
    }

    public int getPriority() {
        return mPriority;
    }
}
