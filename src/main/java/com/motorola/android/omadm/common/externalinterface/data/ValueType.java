/*
 * Lists the three formats a Data value can have.
 */
package com.motorola.android.omadm.common.externalinterface.data;

/**
 * Format of a data value: character, integer, or binary (base64 in the DM tree).
 */
public enum ValueType {
    CHR, INT, B64
}
