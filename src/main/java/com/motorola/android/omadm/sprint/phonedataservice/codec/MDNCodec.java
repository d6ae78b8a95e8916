package com.motorola.android.omadm.sprint.phonedataservice.codec;

import com.motorola.android.omadm.common.internalshare.log.LogExt;

/**
 * Digits are packed as 4-bit nibbles. Byte 0 holds the first digit in its high nibble and the
 * digit count in its low nibble. Each later byte holds the next digit low, then the one after
 * high. For example, "12345" maps to and from 15 32 54.
 */
public class MDNCodec {

    private String mdn;
    private final static String TAG = "MDNCodec";

    /**
     * decodedDigits counts digits emitted, including the one from byte 0. Bytes past the count are
     * ignored. The shift is masked because bytes are sign-extended.
     */
    public void decode(byte[] data) {
        LogExt.d(TAG, "decode data " + Util.byteArrToHexString(data));
        StringBuilder mdnSb = new StringBuilder();
        int len = 0;
        int decodedDigits = 0;
        len = data[0] & 0x0F; // 0x0F= 0000 1111
        mdnSb.append((data[0] >> 4) & 0x0F); // don't forget low 4b is length
        decodedDigits = 1;
        for (int i = 1; i < data.length; i++) {
            if (++decodedDigits <= len) {
                mdnSb.append(data[i] & 0x0F); // low 4 bits
            } else {
                // data over length
                break;
            }
            if (++decodedDigits <= len) {
                mdnSb.append((data[i] >> 4) & 0x0F); // high 4 bits
            } else {
                // data over length
                break;
            }
        }
        this.mdn = mdnSb.toString();
        LogExt.d(TAG, "decode mdn=" + this.mdn);
    }

    public String getMdn() {
        return mdn;
    }

    public void setMdn(String mdn) {
        this.mdn = mdn;
    }

    /**
     * @return the length in byte 0, followed by the digits packed as 4-bit nibbles
     */
    public byte[] encode() {
        LogExt.d(TAG, "encode mdn=" + mdn);
        // decode() reads the count from 4 bits only, so a round trip holds for up to 15 digits.
        // Each char is taken as its offset from '0'.
        byte len = (byte) mdn.length();
        // Four and five digits both give 3 bytes.
        byte[] data = new byte[len / 2 + 1];
        data[0] = len;
        for (int i = 0; i < mdn.length(); i++) {
            byte v = (byte) (mdn.charAt(i) - '0');
            if (i % 2 == 0) {
                data[i / 2] += v << 4; // high first, low second
            } else {
                data[i / 2 + 1] += v;
            }
        }
        LogExt.d(TAG, "encode data " + Util.byteArrToHexString(data));
        return data;
    }

}
