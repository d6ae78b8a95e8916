/*
 * Base for log outputs. It filters by a level read once from LogConfig and adds any Throwable's
 * stack trace to the message. Subclasses only implement write, which receives lines that have
 * already passed the filter.
 */
package com.motorola.android.omadm.common.internalshare.log;

import android.util.Log;

/**
 * A log sink. Lines below the configured level are dropped; a Throwable's stack trace follows its
 * message.
 */
public abstract class AbstractLog {
    /**
     * Fixed when the sink is built; a later change to the config needs a new sink.
     */
    private final LogLevel mLogLevel;

    protected AbstractLog(LogConfig logConfig) {
        mLogLevel = logConfig.getLogLevel();
    }

    public void log(LogLevel logLevel, String masterTag, String subTag, String msg) {
        log(logLevel, masterTag, subTag, msg, null);
    }

    /**
     * @param subTag the thread and class part of the tag, which msg already starts with
     */
    public void log(LogLevel logLevel, String masterTag, String subTag, String msg, Throwable tr) {
        // Compares by enum declaration order. With level INFO configured, WARN passes and DEBUG is
        // dropped before any message text is built.
        if (logLevel.compareTo(mLogLevel) >= 0) {
            // The stack trace follows the message after a newline, so a file log shows "failed"
            // and then the exception's lines.
            write(logLevel, masterTag, (tr == null) ? msg : msg + '\n' + Log.getStackTraceString(tr));
        }
    }

    protected abstract void write(LogLevel logLevel, String masterTag, String msg);
}
