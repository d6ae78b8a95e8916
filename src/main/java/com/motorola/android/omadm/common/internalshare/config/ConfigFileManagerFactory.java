/*
 * Gives callers a ConfigFileManager without building one directly.
 */
package com.motorola.android.omadm.common.internalshare.config;

import android.content.Context;

import com.motorola.android.omadm.common.internalshare.debug.DebugDirectory;

/**
 * Gives the manager that reads a component's config files.
 */
public class ConfigFileManagerFactory {
    /**
     * Returns a new manager on each call; nothing is shared between calls.
     */
    public ConfigFileManager getConfigFileManager(Context context, DebugDirectory debugDirectory) {
        return new ConfigFileManager(context, debugDirectory);
    }
}
