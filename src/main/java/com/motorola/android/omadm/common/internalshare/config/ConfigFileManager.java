/*
 * Loads a named properties file for a component. A file of that name in the debug directory takes
 * precedence; otherwise the app's asset of the same name is read. Nothing is cached: every call
 * opens and parses the file anew and returns a new Properties.
 */
package com.motorola.android.omadm.common.internalshare.config;

import android.content.Context;

import com.motorola.android.omadm.common.internalshare.debug.DebugDirectory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads config files: the debug directory's copy where there is one, else the app's asset.
 */
public class ConfigFileManager {
    private final Context mContext;

    private final DebugDirectory mDebugDirectory;

    public ConfigFileManager(Context context, DebugDirectory debugDirectory) {
        mContext = context;
        mDebugDirectory = debugDirectory;
    }

    /**
     * @param fileName the name of the properties file
     * @return the properties it holds
     * @throws IOException if neither a debug copy nor the asset can be read
     */
    public Properties getProperties(String fileName) throws IOException {
        // The path is built even when the debug directory does not exist; isFile below then
        // answers false.
        File debugCopy = new File(mDebugDirectory.getDirectory(), fileName);
        Properties props = new Properties();
        // isFile is false for a missing path or a directory, and either case falls back to the
        // asset. A missing asset throws IOException. The try-with-resources block closes the
        // stream even if load fails.
        try (InputStream in = debugCopy.isFile() ? new FileInputStream(debugCopy)
                : mContext.getAssets().open(fileName)) {
            // Properties.load with an InputStream reads the bytes as ISO 8859-1.
            props.load(in);
        }
        return props;
    }
}
