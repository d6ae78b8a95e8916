/*
 * Edits the Mobile IP general profile in memory. read() loads the profile record from the
 * provider, the accessors convert between its raw byte fields and strings, and commit() passes the
 * whole record back, so fields that were not touched return unchanged. read() must come first,
 * because every accessor dereferences mGenProfile.
 */
package com.motorola.android.omadm.sprint.phonedataservice.bp;

import com.motorola.android.telephony.cdma.OemCdmaTelephonyManager;

public class MipGenProfileConnector extends ReadFirstConnector {

    private OemCdmaTelephonyManager.OEM_RIL_RDE_Data.rde_gen_profile_type mGenProfile;

    public MipGenProfileConnector(ConnmoDataProvider provider) {
        super(provider);
    }

    public void read() throws ConnectorException {
        try {
            mGenProfile = mProvider.getMipGenProfile();
        } catch (AccessFailureException e) {
            throw new ConnectorException(e);
        }
    }

    public void commit() throws ConnectorException {
        mProvider.setMipGenProfile(mGenProfile);
    }

    public String getNai() {
        // Only the first nai_length bytes are decoded, one char per byte, so stale bytes after
        // that length are ignored.
        return Util.byteArraytoString(mGenProfile.nai, mGenProfile.nai_length);
    }

    public void setNai(String nai) throws ConnectorException {
        try {
            // Any exception from the copy, including the size check in putStringtoByteArray, is
            // rethrown as a ConnectorException with a fixed message. nai_length changes only after
            // a successful copy.
            Util.putStringtoByteArray(mGenProfile.nai,nai);
            mGenProfile.nai_length = (byte) nai.length();
        } catch (Exception e) {
            throw new ConnectorException("setNai:String too long");
        }
    }

    public String getAAASpi() {
        // The SPI is stored with its least significant byte first. For example, 258 in a 4-byte
        // field is {2,1,0,0}, which is read back as "258".
        return Util.reversedByteToDecStr(mGenProfile.mn_aaa_spi);
    }

    public void setAAASpi(String v) {
        // The new array has the same length as the old one. A number too large for that length
        // keeps only its low bytes.
        mGenProfile.mn_aaa_spi = Util.decStringToByte(mGenProfile.mn_aaa_spi, v);
    }

    public String getHASpi() {
        return Util.reversedByteToDecStr(mGenProfile.mn_ha_spi);
    }

    public void setHASpi(String v) {
        mGenProfile.mn_ha_spi = Util.decStringToByte(mGenProfile.mn_ha_spi, v);
    }

    public String getPrimary_ha_addr() throws ConnectorException {
        return Util.readIP(mGenProfile.primary_ha_addr);
    }

    public void setPrimary_ha_addr(String v) throws ConnectorException {
        // This replaces the field with a new 4-byte array, and a string that is not four dotted
        // parts throws.
        mGenProfile.primary_ha_addr = Util.IPToByte(v);
    }

    public String getSecondary_ha_addr() throws ConnectorException {
        return Util.readIP(mGenProfile.secondary_ha_addr);
    }

    public void setSecondary_ha_addr(String v) throws ConnectorException {
        mGenProfile.secondary_ha_addr = Util.IPToByte(v);
    }

    public String getHome_addr() throws ConnectorException {
        return Util.readIP(mGenProfile.home_addr);
    }

    public void setHome_addr(String v) throws ConnectorException {
        mGenProfile.home_addr = Util.IPToByte(v);
    }

    public byte getRev_tun_pref() {
        return mGenProfile.rev_tun_pref;
    }

    public void setRev_tun_pref(byte v) {
        mGenProfile.rev_tun_pref = v;
    }

}
