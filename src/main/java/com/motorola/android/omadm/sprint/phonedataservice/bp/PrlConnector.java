/*
 * Holds PRL bytes supplied through setPrlData and hands that same array to the provider on
 * commit(). There is no read step.
 */
package com.motorola.android.omadm.sprint.phonedataservice.bp;

public class PrlConnector extends BaseConnector {

    private byte[] mPrlData;

    public PrlConnector(ConnmoDataProvider p) {
        super(p);
    }

    public void commit() throws ConnectorException {
        mProvider.setPrl(mPrlData);
    }

    public void setPrlData(byte[] data) {
        mPrlData = data;
    }

}
