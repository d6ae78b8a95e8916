/*
 * Guards for null and empty arguments, each failing with IllegalArgumentException.
 */
package com.motorola.android.omadm.common.internalshare.util;

import java.util.List;

/**
 * Argument checks: each throws IllegalArgumentException for a missing argument.
 */
public class ArgumentUtils {
    public static void checkForNull(Object object) {
        if (object == null) {
            throw new IllegalArgumentException("argument can not be null");
        }
    }

    public static void checkForContent(String string) {
        // The null check runs first, so null gets the "can not be null" message rather than a
        // NullPointerException from length.
        checkForNull(string);
        if (string.length() == 0) {
            throw new IllegalArgumentException("argument can not be empty");
        }
    }

    /**
     * Same order for lists: null first, then empty.
     */
    public static void checkForContent(List<?> list) {
        checkForNull(list);
        if (list.isEmpty()) {
            throw new IllegalArgumentException("argument can not be empty");
        }
    }
}
