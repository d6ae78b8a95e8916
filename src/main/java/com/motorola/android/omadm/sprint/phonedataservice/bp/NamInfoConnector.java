/*
 * Caches the provider's NAM info record so that its IMSI parts, MDN, MIN, access overload class
 * and mobile-termination settings can be edited field by field. commit() writes the whole record
 * back with the SPC code. read() must run first, since every accessor dereferences mNamInfo. Text
 * fields are fixed-width byte arrays, one char per byte.
 */
package com.motorola.android.omadm.sprint.phonedataservice.bp;

import com.motorola.android.telephony.cdma.OemCdmaTelephonyManager;

public class NamInfoConnector extends ReadFirstConnector {

    private OemCdmaTelephonyManager.OEM_RIL_CDMA_NAM_Info mNamInfo;

    public NamInfoConnector(ConnmoDataProvider provider) {
        super(provider);
    }

    public void read() throws ConnectorException {

        try {
            mNamInfo = mProvider.getNamInfo();
        } catch (AccessFailureException e) {
            throw new ConnectorException(e);
        }
    }

    public void commit() {
        // Unlike the other connectors' commit methods, this one declares no ConnectorException.
        mProvider.setNamInfo(mNamInfo, getSpcCode() );

    }

    public int getAccessOverloadClass(){
        return mNamInfo.accessOverloadClass;
    }

    public void setAccessOverloadClass(int v){
        mNamInfo.accessOverloadClass = v;
    }

    public void setImsi11_12(String v) throws ConnectorException {
        try {
            // Only the first v.length() bytes are overwritten, so writing "1" leaves the second
            // byte as it was, and getImsi11_12 still returns two characters. A value longer than
            // the array throws inside Util, and that exception is rethrown here with the array
            // length in the message.
            Util.putNumberStringtoByteArray(mNamInfo.imsi11_12, v);
        } catch (Exception e) {
             throw new ConnectorException("setImsi11_12, value too long value="+v + " should be less than " + mNamInfo.imsi11_12.length);
        }
    }

    public String getImsi11_12() {
        // Always decodes exactly two bytes, whatever the setter last wrote.
        return Util.byteArraytoString(mNamInfo.imsi11_12, 2);
    }

    public void setImsiMcc(String v) throws ConnectorException {
        try {
            Util.putNumberStringtoByteArray(mNamInfo.imsiMcc, v);
        } catch (Exception e) {
             throw new ConnectorException("setImsiMcc, value too long value="+v + " should be less than " + mNamInfo.imsiMcc.length);
        }
    }

    public String getImsiMcc() {
        // Always decodes exactly three bytes.
        return Util.byteArraytoString(mNamInfo.imsiMcc, 3);
    }
    public void setMobTermHome(int v){
        mNamInfo.mob_term_home = v;
    }

    public int getMobTermHome(){
        return mNamInfo.mob_term_home;
    }

    public String getMDN() {
        // The MDN is a fixed ten-byte field, and each byte is widened to one char.
        StringBuffer bf = new StringBuffer(10);
        for(int i=0;i<10;i++){
            bf.append((char)(mNamInfo.mdn[i]));
        }
        return bf.toString();
    }

    public void setMDN(String mdn) {
        // The string needs at least ten characters; extra characters are ignored. A shorter string
        // throws StringIndexOutOfBoundsException after the earlier bytes are already written.
        for(int i=0;i<10;i++){
            mNamInfo.mdn[i] = (byte)(mdn.charAt(i));
        }
    }
    public String getMIN() {
        StringBuffer bf = new StringBuffer(10);
        for(int i=0;i<10;i++){
            bf.append((char)(mNamInfo.min[i]));
        }
        return bf.toString();
    }

    public void setMIN(String min) {
        // The same ten-character rule as setMDN applies to the MIN.
        for(int i=0;i<10;i++){
            mNamInfo.min[i] = (byte)(min.charAt(i));
        }
    }
    public void setIMSIMAddrNum(int v){
        mNamInfo.imsiMAddrNum = v;
    }
    public int getIMSIMAddrNum(){
        return mNamInfo.imsiMAddrNum;
    }
    public int getMobTermSid(){
        return mNamInfo.mob_term_sid;
    }

    public void setMobTermSid(int v){
        mNamInfo.mob_term_sid = v;
    }

    public int getMobTermNid(){
        return mNamInfo.mob_term_nid;
    }

    public void setMobTermNid(int v){
        mNamInfo.mob_term_nid = v;
    }
}
