/*
 * Debug directory for the phone data service, created with the fixed name passed to
 * DebugDirectory.
 */
package com.motorola.android.omadm.common.dataservice.phonedata;

import com.motorola.android.omadm.common.internalshare.debug.DebugDirectory;

/**
 * The directory for debug files in <code>PhoneDataService</code>.
 */
public class PhoneDataServiceDebugDirectory extends DebugDirectory {
    public PhoneDataServiceDebugDirectory() {
        super("phonedataservice");
    }
}
