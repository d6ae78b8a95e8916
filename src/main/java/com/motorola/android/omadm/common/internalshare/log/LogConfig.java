/*
 * Reads the log settings out of a Properties object.
 */
package com.motorola.android.omadm.common.internalshare.log;

import java.util.Properties;

/**
 * Log settings: LOG_LEVEL (a LogLevel name), LOG_TO_FILE (true or false) and LOG_FILE_DIRECTORY.
 */
public class LogConfig {
    private final Properties mProps;

    public LogConfig(Properties props) {
        mProps = props;
    }

    public LogLevel getLogLevel() {
        // A missing LOG_LEVEL throws NullPointerException at trim, and an unknown name throws
        // IllegalArgumentException. trim lets "INFO " match.
        return LogLevel.valueOf(mProps.getProperty("LOG_LEVEL").trim());
    }

    public boolean logToFile() {
        // Absent means false, and any value other than "true", ignoring case, is also false.
        return Boolean.parseBoolean(mProps.getProperty("LOG_TO_FILE", "false").trim());
    }

    public String getLogFileDirectory() {
        // Returned as stored: not trimmed, and null when absent.
        return mProps.getProperty("LOG_FILE_DIRECTORY");
    }
}
