/*
 * Creates a directory tree, failing loudly when it cannot.
 */
package com.motorola.android.omadm.common.internalshare.io;

import java.io.File;
import java.io.IOException;

/**
 * File system helpers.
 */
public class IoUtils {
    /**
     * Makes the directory and its missing parents.
     *
     * @param dir the directory
     * @throws IOException if the directory does not exist and can not be made
     */
    public static void mkDirIfNotExists(File dir) throws IOException {
        // isDirectory is checked first, so an existing directory passes even though mkdirs would
        // return false for it. A regular file at the path fails both checks and throws.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("can not make directory " + dir);
        }
    }
}
