/*
 * Abstract connector that adds nothing to BaseConnector beyond passing the provider up.
 */
package com.motorola.android.omadm.sprint.phonedataservice.bp;

public abstract class ReadFirstConnector extends BaseConnector {

    public ReadFirstConnector(ConnmoDataProvider p) {
        super(p);
    }

}
