/*
 * Converts a 13-byte CDMA NAM record to and from named fields. Decode turns the bytes into a
 * 104-character string of '0'/'1', cuts fixed-width slices into the fields, and encode builds the
 * same layout back from the fields. Index 0 of that string is the top bit of byte 12 and index 103
 * the bottom bit of byte 0. Digit fields use Util's coding, which stores each decimal digit one
 * less, with 0 stored as 9. Fields come from decode or the setters before encode is called.
 */
package com.motorola.android.omadm.sprint.phonedataservice.codec;

import com.motorola.android.omadm.common.internalshare.log.LogExt;

public class NamCodec {

    /**
     * Top 2 bits of the string (bits 7-6 of byte 12), kept so encode writes them back as read.
     */
    private int mReserved;

    /**
     * 16 bits at string positions 2-17; encode keeps only the value's low 16 bits.
     */
    private int mNid;

    /**
     * 15 bits at positions 18-32; a larger value keeps only its low 15 bits on encode.
     */
    private int mSid;

    /**
     * 8 bits at positions 33-40.
     */
    private int mSID_NID;

    /**
     * One-bit flag; encode keeps only bit 0 of the value, so 2 is written as 0 and decodes back as
     * 0.
     */
    private int mMOB_TERM_FOR_SID;

    private int mMOB_TERM_FOR_NID;

    private int mMOB_TERM_HOME;

    private int mLOCAL_CONTROL;

    /**
     * 4 bits at positions 45-48, values 0-15.
     */
    private int mACCOLC;

    /**
     * Three-digit string held in 10 bits with the digit-minus-one coding.
     */
    private String mMCC_M;

    private int mIMSI_M_ADDR_NUM;

    /**
     * Single bit at position 103, the lowest bit of data[0].
     */
    private int mIMSI_M_CLASS;

    /**
     * Two-digit string held in 7 bits with the digit-minus-one coding.
     */
    private String mIMSI_M_11_12;

    /**
     * Ten-digit string split over four slices: S2 (3 digits), S1_2 (3), S1_1 (1) and S1_0 (3).
     */
    private String mIMSI;

    /**
     * The length is checked before any field is written, so a rejected array leaves the previous
     * values in place; a 13-byte array overwrites every field.
     */
    public void decode(byte[] data) throws CodecException {
        LogExt.d("NamCodec", "data = " + Util.byteArrToHexString(data));
        int len = data.length;
        if (len != 13) {
            LogExt.e("NamCodec", "Wrong size, excepted 13 but size=" + len);
            throw new CodecException("Excepted data length is 13, but data size is " + data.length);
        }
        // first convert to 104 length binary string
        StringBuilder binStrBuffer = new StringBuilder();
        // Bytes are sign-extended to int, but only the low 8 bits are kept, so 0xF0 gives
        // 11110000; prepending puts data[12] first and data[0] last.
        for (byte element : data) {
            String tempStr = Util.getFixedLenBinaryStr(element, 8);
            binStrBuffer.insert(0, tempStr);
        }
        // Slices run from the lowest bits of data[0] (class at 103) up to the reserved bits at
        // 0-1, and their widths add up to 104.
        String bIMSI_M_CLASS = binStrBuffer.substring(103, 104);
        String bIMSI_M_ADDR_NUM = binStrBuffer.substring(100, 103);
        String bMCC_M = binStrBuffer.substring(90, 100);
        String bIMSI_M_11_12 = binStrBuffer.substring(83, 90);
        String bIMSI_M_S2 = binStrBuffer.substring(73, 83);
        String bIMSI_M_S1_0 = binStrBuffer.substring(63, 73);
        String bIMSI_M_S1_1 = binStrBuffer.substring(59, 63);
        String bIMSI_M_S1_2 = binStrBuffer.substring(49, 59);
        String bACCOLC = binStrBuffer.substring(45, 49);
        String bLOCAL_CONTROL = binStrBuffer.substring(44, 45);
        String bMOB_TERM_HOME = binStrBuffer.substring(43, 44);
        String bMOB_TERM_FOR_SID = binStrBuffer.substring(42, 43);
        String bMOB_TERM_FOR_NID = binStrBuffer.substring(41, 42);
        String bSID_NID = binStrBuffer.substring(33, 41);
        String bSID = binStrBuffer.substring(18, 33);
        String bNID = binStrBuffer.substring(2, 18);
        String bReserved = binStrBuffer.substring(0, 2);

        // set every value
        this.mSid = Integer.parseInt(bSID, 2);
        this.mNid = Integer.parseInt(bNID, 2);
        this.mSID_NID = Integer.parseInt(bSID_NID, 2);
        this.mMOB_TERM_FOR_SID = Integer.parseInt(bMOB_TERM_FOR_SID, 2);
        this.mMOB_TERM_FOR_NID = Integer.parseInt(bMOB_TERM_FOR_NID, 2);
        this.mMOB_TERM_HOME = Integer.parseInt(bMOB_TERM_HOME, 2);
        this.mLOCAL_CONTROL = Integer.parseInt(bLOCAL_CONTROL, 2);
        this.mACCOLC = Integer.parseInt(bACCOLC, 2);
        this.mReserved = Integer.parseInt(bReserved, 2);

        this.mIMSI_M_ADDR_NUM = Integer.parseInt(bIMSI_M_ADDR_NUM, 2);
        this.mIMSI_M_CLASS = Integer.parseInt(bIMSI_M_CLASS, 2);

        // MCC_M
        this.mMCC_M = Util.namDecodeFromBinStr(bMCC_M, 3);
        // IMSI_M_11_12
        this.mIMSI_M_11_12 = Util.namDecodeFromBinStr(bIMSI_M_11_12, 2);
        // Each 10-bit slice is a value 0-1023 turned into three digits with 1 added to each, so
        // 209 gives "310"; a value above 999 keeps only its last three digits.
        String imsi_s10 = Util.namDecodeFromBinStr(bIMSI_M_S1_0, 3);
        String imsi_s12 = Util.namDecodeFromBinStr(bIMSI_M_S1_2, 3);
        String imsi_m_s2 = Util.namDecodeFromBinStr(bIMSI_M_S2, 3);
        // S1_1 holds a plain 4-bit digit without the shift: 10 stands for 0 and 1-9 for
        // themselves.
        int v = Integer.parseInt(bIMSI_M_S1_1, 2);
        if (v == 10) {
            v = 0;
        }
        String imsi_s11 = Util.getFixedLenDecimalStr(v, 1);
        // Joins in the order S2, S1_2, S1_1, S1_0, so parts 987, 654, 3 and 210 give "9876543210".
        this.mIMSI = imsi_m_s2 + imsi_s12 + imsi_s11 + imsi_s10;

        LogExt.d("NamCodec", "after decode");
        LogExt.d("NamCodec", this.toString());
    }

    public void setmSID_NID(int mSID_NID) {
        this.mSID_NID = mSID_NID;
    }

    /**
     * mMCC_M, mIMSI_M_11_12 and mIMSI must be non-null, because encode dereferences each of them.
     */
    public byte[] encode() throws CodecException {

        LogExt.d("NamCodec", "before encode");
        LogExt.d("NamCodec", this.toString());

        // Each piece is inserted at index 0, so the first piece ends at index 103 and the reserved
        // bits, inserted last, start the string; this gives the same offsets decode slices.
        StringBuilder cdmaNamSb = new StringBuilder(104);
        // encode every nam part
        String bIMSI_M_CLASS = Util.getFixedLenBinaryStr(this.mIMSI_M_CLASS, 1);
        cdmaNamSb.insert(0, bIMSI_M_CLASS);

        String bIMSI_M_ADDR_NUM = Util.getFixedLenBinaryStr(this.mIMSI_M_ADDR_NUM, 3);
        cdmaNamSb.insert(0, bIMSI_M_ADDR_NUM);

        // Each digit is lowered by one before conversion, so "310" becomes "209", then 209, then
        // 0011010001.
        String bMCC_M = Util.namEncodeFromDecString(this.mMCC_M, 10);
        cdmaNamSb.insert(0, bMCC_M);

        // "00" becomes "99", then 99, then 1100011 in 7 bits.
        String bIMSI_M_11_12 = Util.namEncodeFromDecString(this.mIMSI_M_11_12, 7);
        cdmaNamSb.insert(0, bIMSI_M_11_12);

        // A shorter IMSI is left-padded with '0' and a longer one keeps its last ten characters,
        // then it is split 3+3+1+3.
        String dIMSI = Util.getFixedLenDecimalStr(this.mIMSI, 10);
        String dMS2 = dIMSI.substring(0, 3);
        String dS12 = dIMSI.substring(3, 6);
        String dS11 = dIMSI.substring(6, 7);
        String dS10 = dIMSI.substring(7, 10);

        String bIMSI_M_S2 = Util.namEncodeFromDecString(dMS2, 10);
        cdmaNamSb.insert(0, bIMSI_M_S2);

        String bIMSI_M_S1_0 = Util.namEncodeFromDecString(dS10, 10);
        cdmaNamSb.insert(0, bIMSI_M_S1_0);

        // Reverses decode's mapping of 10 to 0; digits 1-9 go in as their own value without the
        // minus-one shift.
        if ("0".equals(dS11)) {
            // digit 0 is encoded as 10
            dS11 = "10";
        }
        String bIMSI_M_S1_1 = Util.getFixedLenBinaryStr(Integer.parseInt(dS11), 4);
        cdmaNamSb.insert(0, bIMSI_M_S1_1);

        String bIMSI_M_S1_2 = Util.namEncodeFromDecString(dS12, 10);
        cdmaNamSb.insert(0, bIMSI_M_S1_2);

        String bACCOLC = Util.getFixedLenBinaryStr(this.mACCOLC, 4);
        cdmaNamSb.insert(0, bACCOLC);

        String bLOCAL_CONTROL = Util.getFixedLenBinaryStr(this.mLOCAL_CONTROL, 1);
        cdmaNamSb.insert(0, bLOCAL_CONTROL);

        String bMOB_TERM_HOME = Util.getFixedLenBinaryStr(this.mMOB_TERM_HOME, 1);
        cdmaNamSb.insert(0, bMOB_TERM_HOME);

        String bMOB_TERM_FOR_SID = Util.getFixedLenBinaryStr(this.mMOB_TERM_FOR_SID, 1);
        cdmaNamSb.insert(0, bMOB_TERM_FOR_SID);

        String bMOB_TERM_FOR_NID = Util.getFixedLenBinaryStr(this.mMOB_TERM_FOR_NID, 1);
        cdmaNamSb.insert(0, bMOB_TERM_FOR_NID);

        String bN_SID_NID = Util.getFixedLenBinaryStr(this.mSID_NID, 8);
        cdmaNamSb.insert(0, bN_SID_NID);

        String bSID = Util.getFixedLenBinaryStr(this.mSid, 15);
        cdmaNamSb.insert(0, bSID);

        String bNID = Util.getFixedLenBinaryStr(this.mNid, 16);
        cdmaNamSb.insert(0, bNID);

        String bReserved = Util.getFixedLenBinaryStr(this.mReserved, 2);
        cdmaNamSb.insert(0, bReserved);

        // The widths inserted above add up to 104 bits, which is 13 bytes; this check guards that
        // total before packing.
        if (cdmaNamSb.length() != 104) {
            LogExt.e("NamCodec", "Wrong size " + cdmaNamSb.length());
            throw new CodecException("Excepted encode length is 104, but encode size is " + cdmaNamSb.length());
        }
        // bin string to byte[] result, every 8 bit is one byte. Total 13 bytes
        byte[] data = new byte[13];
        // Byte i takes positions 96-8i to 103-8i, so data[0] gets the last eight bits and data[12]
        // the first, in the order decode reads; parseInt gives 0-255 and the cast keeps those 8
        // bits.
        for (int i = 0; i < 13; i++) {
            data[i] = (byte) Integer.parseInt(cdmaNamSb.substring(104 - i * 8 - 8, 104 - i * 8), 2);
        }
        LogExt.d("NamCodec", "encoded data = " + Util.byteArrToHexString(data));
        return data;
    }

    public int getmSid() {
        return mSid;
    }

    public void setmSid(int mSid) {
        this.mSid = mSid;
    }

    public int getmNid() {
        return mNid;
    }

    public void setmNid(int mNid) {
        this.mNid = mNid;
    }

    public int getmMOB_TERM_FOR_SID() {
        return mMOB_TERM_FOR_SID;
    }

    public void setmMOB_TERM_FOR_SID(int mMOB_TERM_FOR_SID) {
        this.mMOB_TERM_FOR_SID = mMOB_TERM_FOR_SID;
    }

    public int getmMOB_TERM_FOR_NID() {
        return mMOB_TERM_FOR_NID;
    }

    public void setmMOB_TERM_FOR_NID(int mMOB_TERM_FOR_NID) {
        this.mMOB_TERM_FOR_NID = mMOB_TERM_FOR_NID;
    }

    public int getmMOB_TERM_HOME() {
        return mMOB_TERM_HOME;
    }

    public void setmMOB_TERM_HOME(int mMOB_TERM_HOME) {
        this.mMOB_TERM_HOME = mMOB_TERM_HOME;
    }

    public void setmLOCAL_CONTROL(int mLOCAL_CONTROL) {
        this.mLOCAL_CONTROL = mLOCAL_CONTROL;
    }

    public int getmACCOLC() {
        return mACCOLC;
    }

    public void setmACCOLC(int mACCOLC) {
        this.mACCOLC = mACCOLC;
    }

    public String getmMCC_M() {
        return mMCC_M;
    }

    public void setmMCC_M(String mMCC_M) {
        this.mMCC_M = mMCC_M;
    }

    public int getmIMSI_M_ADDR_NUM() {
        return mIMSI_M_ADDR_NUM;
    }

    public void setmIMSI_M_ADDR_NUM(int mIMSI_M_ADDR_NUM) {
        this.mIMSI_M_ADDR_NUM = mIMSI_M_ADDR_NUM;
    }

    public void setmIMSI_M_CLASS(int mIMSI_M_CLASS) {
        this.mIMSI_M_CLASS = mIMSI_M_CLASS;
    }

    public String getmIMSI_M_11_12() {
        return mIMSI_M_11_12;
    }

    public void setmIMSI_M_11_12(String mIMSI_M_11_12) {
        this.mIMSI_M_11_12 = mIMSI_M_11_12;
    }

    public String getmIMSI() {
        return mIMSI;
    }

    public void setmIMSI(String mIMSI) {
        this.mIMSI = mIMSI;
    }

    @Override
    public String toString() {
        // One field per line; decode logs it after it runs and encode logs it before.
        return "mSid=" + this.mSid
                + "\nmNid=" + this.mNid
                + "\nmMOB_TERM_FOR_SID=" + this.mMOB_TERM_FOR_SID
                + "\nmMOB_TERM_FOR_NID=" + this.mMOB_TERM_FOR_NID
                + "\nmMOB_TERM_HOME=" + this.mMOB_TERM_HOME
                + "\nmLOCAL_CONTROL=" + this.mLOCAL_CONTROL
                + "\nmACCOLC=" + this.mACCOLC
                + "\nmMCC_M=" + this.mMCC_M
                + "\nmIMSI_M_ADDR_NUM=" + this.mIMSI_M_ADDR_NUM
                + "\nmIMSI_M_CLASS=" + this.mIMSI_M_CLASS
                + "\nmIMSI_M_11_12=" + this.mIMSI_M_11_12
                + "\nmIMSI=" + this.mIMSI
                + "\nmSID_NID=" + this.mSID_NID
                + "\nmReserved=" + this.mReserved + "\n";
    }

}
