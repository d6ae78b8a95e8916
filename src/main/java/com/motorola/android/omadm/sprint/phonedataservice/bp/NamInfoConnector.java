package com.motorola.android.omadm.sprint.phonedataservice.bp;

import com.motorola.android.telephony.cdma.OemCdmaTelephonyManager;

/**
 * Edits the NAM record. All accessors and commit() dereference the record loaded by read().
 */
public class NamInfoConnector extends ReadFirstConnector {

    private OemCdmaTelephonyManager.OEM_RIL_CDMA_NAM_Info mNameInfo;

    public NamInfoConnector(ConnmoDataProvider provider) {
        super(provider);
    }

    public void read() throws ConnectorException {

        try {
            mNameInfo = mProvider.getNamInfo();
        } catch (AccessFailureException e) {
            throw new ConnectorException(e);
        }
    }

    public void commit() {
        // Written back with the default SPC code from BaseConnector.
        mProvider.setNamInfo(mNameInfo, getSpcCode() );

    }

    public int getAccessOverloadClass(){
        return mNameInfo.accessOverloadClass;
    }

    public void setAccessOverloadClass(int v){
        mNameInfo.accessOverloadClass = v;
    }

    public void setImsi11_12(String v) throws ConnectorException {
        try {
            // Characters are stored one per byte; getImsi11_12() reads back only two of them.
            Util.putNumberStringtoByteArray(mNameInfo.imsi11_12, v);
        } catch (Exception e) {
             throw new ConnectorException("setImsi11_12, value too long value="+v + " should be less than " + mNameInfo.imsi11_12.length);
        }
    }

    public String getImsi11_12() {
        // Always reads exactly two bytes, whatever length was written.
        return Util.byteArraytoString(mNameInfo.imsi11_12, 2);
    }

    public void setImsiMcc(String v) throws ConnectorException {
        try {
            Util.putNumberStringtoByteArray(mNameInfo.imsiMcc, v);
        } catch (Exception e) {
             throw new ConnectorException("setImsiMcc, value too long value="+v + " should be less than " + mNameInfo.imsiMcc.length);
        }
    }

    public String getImsiMcc() {
        // Always reads exactly three bytes.
        return Util.byteArraytoString(mNameInfo.imsiMcc, 3);
    }
    public void setMobTermHome(int v){
        mNameInfo.mob_term_home = v;
    }

    public int getMobTermHome(){
        return mNameInfo.mob_term_home;
    }

    /**
     * The MDN is a fixed ten characters, one per byte.
     */
    public String getMDN() {
        StringBuffer bf = new StringBuffer(10);
        for(int i=0;i<10;i++){
            bf.append((char)(mNameInfo.mdn[i]));
        }
        return bf.toString();
    }

    /**
     * Needs at least ten characters. A shorter string throws StringIndexOutOfBoundsException;
     * extra characters are ignored.
     */
    public void setMDN(String mdn) {
        for(int i=0;i<10;i++){
            mNameInfo.mdn[i] = (byte)(mdn.charAt(i));
        }
    }
    public String getMIN() {
        StringBuffer bf = new StringBuffer(10);
        for(int i=0;i<10;i++){
            bf.append((char)(mNameInfo.min[i]));
        }
        return bf.toString();
    }

    /**
     * Same fixed ten-character rule as setMDN.
     */
    public void setMIN(String min) {
        for(int i=0;i<10;i++){
            mNameInfo.min[i] = (byte)(min.charAt(i));
        }
    }
    public void setIMSIMAddrNum(int v){
        mNameInfo.imsiMAddrNum = v;
    }
    public int getIMSIMAddrNum(){
        return mNameInfo.imsiMAddrNum;
    }
    public int getMobTermSid(){
        return mNameInfo.mob_term_sid;
    }

    public void setMobTermSid(int v){
        mNameInfo.mob_term_sid = v;
    }

    public int getMobTermNid(){
        return mNameInfo.mob_term_nid;
    }

    public void setMobTermNid(int v){
        mNameInfo.mob_term_nid = v;
    }
}
