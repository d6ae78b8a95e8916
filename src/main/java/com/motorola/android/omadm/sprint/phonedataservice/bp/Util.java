/*
 * Static helpers that convert between Java strings and the fixed-size byte fields used in the
 * connector records. Text is copied one byte per char. IPv4 addresses are stored as four bytes in
 * reverse order. Decimal SPI values are stored least significant byte first. Errors in size or
 * format are reported as ConnectorException, but a parse failure comes from Integer.parseInt as an
 * unchecked NumberFormatException.
 */
package com.motorola.android.omadm.sprint.phonedataservice.bp;

import android.util.Log;

import java.math.BigInteger;

public class Util {
    public static void putStringtoByteArray(byte[] b, String s) throws ConnectorException {
        if (b.length < s.length()) {
            throw new ConnectorException("putStringtoByteArray Wrong size");
        }
        // Each char is cast to byte, which keeps its low 8 bits. Bytes after s.length() keep their
        // old contents.
        for (int i = 0; i < s.length(); i++) {
            b[i] = (byte) s.charAt(i);
        }
    }

    public static void putNumberStringtoByteArray(byte[] b, String s) throws ConnectorException {
        // There is no size check here, so a string longer than b throws
        // ArrayIndexOutOfBoundsException. Each stored byte is logged.
        for (int i = 0; i < s.length(); i++) {
            b[i] = (byte) s.charAt(i);
            Log.d("putStringtoByteArray_mat", String.valueOf(b[i]));
        }
    }

    /**
     * convert a byte array to string
     *
     * @param arr A byte array.
     * @param len number of bytes to convert
     * @return The string convert from the byte array.
     */
    public static String byteArraytoString(byte[] arr, int len) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++) {
            // A byte cast to char is sign-extended, so a negative byte becomes a char at or above
            // 0xFF80. A len greater than arr.length throws.
            sb.append((char) arr[i]);
        }

        return sb.toString();

    }

    public static String readIP(byte[] arry) throws ConnectorException {
        if (arry == null) {
            throw new ConnectorException("");
        }
        if (arry.length != 4) {
            throw new ConnectorException("");
        }
        /*
         * the address bytes are stored in reverse order
         */
        String str = getUnsigned(arry[3]) + "." + getUnsigned(arry[2]) + "." + getUnsigned(arry[1]) + "."
                    + getUnsigned(arry[0]);
        return str;
    }

    public static byte[] IPToByte(String str) throws ConnectorException {
        byte[] ip = new byte[4];
        String[] strAry = str.split("\\.");
        if (strAry.length != 4) {
            throw new ConnectorException("");
        }
        ip[0] = (byte) (Integer.parseInt(strAry[3]));
        ip[1] = (byte) (Integer.parseInt(strAry[2]));
        ip[2] = (byte) (Integer.parseInt(strAry[1]));
        ip[3] = (byte) (Integer.parseInt(strAry[0]));

        return ip;

    }

    private static int getUnsigned(byte a){
        // Masking undoes sign extension, so a byte of -56 prints as 200.
        return (a & 0xFF);
    }
    public static byte[] decStringToByte(byte[] in, String number) {
        byte[] out;
        if (in == null) {
            out = null;
        } else {
            // The input array only supplies the output length, and a null input returns null
            // without parsing. For example, with a 4-byte input and "258", the loop emits the low
            // byte each time and shifts right, giving {2,1,0,0}.
            out = new byte[in.length];
            int num = Integer.parseInt(number);
            for (int i = 0; i < out.length; i++) {
                out[i] = (byte) num;
                num >>= 8;
            }
        }
        return out;
    }

    public static String reversedByteToDecStr(byte[] data) {
        byte[] newData = reverseByteAry(data);
        // BigInteger reads the reversed array as a signed big-endian value, so {2,1,0,0} becomes
        // 258. A top byte of 0x80 or more gives a negative result, and an empty array makes
        // BigInteger throw NumberFormatException.
        return new BigInteger(newData).toString();
    }

    private static byte[] reverseByteAry(byte[] data) {
        byte[] outData = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            outData[data.length - 1 - i] = data[i];

        }
        return outData;
    }

}
