/*
 * Lists the two outcomes of an execute call.
 */
package com.motorola.android.omadm.common.externalinterface.dataservice;

/**
 * Result of executing device data.
 */
public enum ExecResult {
    SUCCESS, FAILURE
}
