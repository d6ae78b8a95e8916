/*
 * Caches the BC10 and BC14 records from the provider, lets callers edit only their status field,
 * and writes both back with the SPC code. read() must run first, because the accessors and
 * commit() dereference the cached records. If getBC14() fails, mBC10 already holds the new record.
 */
package com.motorola.android.omadm.sprint.phonedataservice.bp;

import com.motorola.android.telephony.cdma.OemCdmaTelephonyManager;

public class BCConnector extends ReadFirstConnector {
    private OemCdmaTelephonyManager.OEM_RIL_CDMA_BC mBC10 = null;
    private OemCdmaTelephonyManager.OEM_RIL_CDMA_BC mBC14 = null;

    public BCConnector(ConnmoDataProvider p) {
        super(p);
    }

    public void read() throws ConnectorException{
        try {
            mBC10 = mProvider.getBC10();
            mBC14 = mProvider.getBC14();

        } catch (AccessFailureException e) {
                throw new ConnectorException(e);
        }
    }

    public void commit() throws ConnectorException{
        // The writes go in a fixed order: BC10 first, then BC14.
        mProvider.setBC10(mBC10, getSpcCode());
        mProvider.setBC14(mBC14, getSpcCode());
    }

    public int getBC10(){
        return mBC10.status;
    }
    public void setBC10(int v){
        mBC10.status = v;
    }
    public int getBC14(){
        return mBC14.status;
    }
    public void setBC14(int v){
        mBC14.status = v;
    }

}
