/*
 * Exposes only the first SID/NID pair in the NAM's pair list for editing. read() caches the whole
 * pair record and copies entry 0 into mSid and mNid. The setters change only those copies until
 * commit() puts them back into entry 0 and writes the whole record with the SPC code. Other
 * entries go back as they were read.
 */
package com.motorola.android.omadm.sprint.phonedataservice.bp;

import com.motorola.android.telephony.cdma.OemCdmaTelephonyManager;

public class SidNidConnector extends ReadFirstConnector {

    private int mNid;
    private int mSid;
    private OemCdmaTelephonyManager.OEM_RIL_CDMA_NAM_SID_NID_NAM_Pairs mPair;

    public SidNidConnector(ConnmoDataProvider p) {
        super(p);
    }

    public void read() throws ConnectorException {
        try {
            mPair = mProvider.getNamSidNidPairs();
            mNid = mPair.sidNid[0].nid;
            mSid = mPair.sidNid[0].sid;
        } catch (AccessFailureException e) {
            throw new ConnectorException(e);
        }

    }

    public void commit() throws ConnectorException {
        // This depends on read() having set mPair. Otherwise there is no record to copy into.
        mPair.sidNid[0].sid = mSid;
        mPair.sidNid[0].nid = mNid;
        mProvider.setNamSidNidPairs(mPair, getSpcCode());
    }

    public int getmNid() {
        return mNid;
    }

    public void setmNid(int mNid) {
        this.mNid = mNid;
    }

    public int getmSid() {
        return mSid;
    }

    public void setmSid(int mSid) {
        this.mSid = mSid;
    }

}
