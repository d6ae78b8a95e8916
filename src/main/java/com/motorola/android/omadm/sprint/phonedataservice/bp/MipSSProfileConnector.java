/*
 * Caches the Mobile IP shared-secret profile from the provider and edits its AAA and HA secrets as
 * strings. Each secret is a byte array plus an explicit length byte, and only the first length
 * bytes count. read() must run before the accessors, and commit() writes the whole record back.
 */
package com.motorola.android.omadm.sprint.phonedataservice.bp;

import com.motorola.android.telephony.cdma.OemCdmaTelephonyManager;

public class MipSSProfileConnector extends ReadFirstConnector {

    private OemCdmaTelephonyManager.OEM_RIL_RDE_Data.rde_ss_profile_type mSsProfile = null;

    public MipSSProfileConnector(ConnmoDataProvider provider) {
        super(provider);
    }

    public void read() throws ConnectorException {
        try {
            mSsProfile = mProvider.getMipSsProfile();
        } catch (AccessFailureException e) {
            throw new ConnectorException(e);
        }

    }

    public void commit() throws ConnectorException {
         mProvider.setMipSsProfile(mSsProfile);
    }

    public String getAAASecret() {
         return Util.byteArraytoString(mSsProfile.mn_aaa_shared_secret, mSsProfile.mn_aaa_shared_secret_length);
    }

    public void setAAASecret(String v) throws ConnectorException {
        // The length is updated only if the copy succeeds. A too-long value propagates the
        // ConnectorException from Util directly.
        Util.putStringtoByteArray(mSsProfile.mn_aaa_shared_secret, v);
        mSsProfile.mn_aaa_shared_secret_length = (byte) v.length();
    }

    public String getHASecret() {
        return Util.byteArraytoString(mSsProfile.mn_ha_shared_secret, mSsProfile.mn_ha_shared_secret_length);
    }

    public void setHASecret(String v) throws ConnectorException {
        // Unlike setAAASecret, a failed copy here is wrapped in a new ConnectorException whose
        // cause is the original one.
        try {
            Util.putStringtoByteArray(mSsProfile.mn_ha_shared_secret, v);
            mSsProfile.mn_ha_shared_secret_length = (byte) v.length();
        } catch (ConnectorException e) {
            throw new ConnectorException(e);
        }
    }
}
