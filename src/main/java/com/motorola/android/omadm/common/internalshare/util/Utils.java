/*
 * Holds helpers that every component shares.
 */
package com.motorola.android.omadm.common.internalshare.util;

/**
 * Small helpers shared by every component.
 */
public class Utils {
    /**
     * Short class name used as TAG.
     *
     * @param clazz the class
     * @return the class name without its package, e.g. "LogExt"
     */
    public static String getShortClassName(Class<?> clazz) {
        // getSimpleName drops the package and any outer class, so a nested class gets only its own
        // name.
        return clazz.getSimpleName();
    }
}
