package com.motorola.android.omadm.sprint.phonedataservice.bp;

/**
 * Base Connector that sets the provider
 */
public abstract class BaseConnector {

    /**
     * Provider shared by every connector; set once by the constructor.
     */
    ConnmoDataProvider mProvider;

    public BaseConnector(ConnmoDataProvider p) {
        mProvider = p;
    }

    /* default SPC code passed along with protected writes */
    public String getSpcCode() {
        return "000000";
    }
}
