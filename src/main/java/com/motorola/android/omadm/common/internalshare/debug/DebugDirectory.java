/*
 * Fixes the path of a component's debug folder on external storage.
 */
package com.motorola.android.omadm.common.internalshare.debug;

import android.os.Environment;

import java.io.File;

/**
 * The directory on external storage where a component looks for debug copies of its files, such
 * as a config file that takes the place of the one shipped in the app's assets.
 */
public class DebugDirectory {
    private final File mDirectory;

    /**
     * @param name the component's own folder under omadm/debug on external storage
     */
    public DebugDirectory(String name) {
        // Resolved once at construction and never created here. Name "x" gives omadm/debug/x under
        // external storage; callers must create it if they write there.
        mDirectory = new File(Environment.getExternalStorageDirectory(), "omadm/debug/" + name);
    }

    public File getDirectory() {
        return mDirectory;
    }
}
