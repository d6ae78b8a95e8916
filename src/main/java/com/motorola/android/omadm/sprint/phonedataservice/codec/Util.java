package com.motorola.android.omadm.sprint.phonedataservice.codec;

public class Util {

    /**
     * Always returns exactly len characters: the low len bits of a longer value, or a zero-padded
     * shorter one. A negative value uses 32-bit two's complement, so -1 with len 8 gives
     * "11111111".
     */
    static String getFixedLenBinaryStr(int val, int len) {
        String binStr = Integer.toBinaryString(val);
        String s;
        if (binStr.length() >= len) {
            // just return low len length
            s = binStr.substring(binStr.length() - len);
        } else {
            // if length < len, add 0 to head to make it return len length
            StringBuilder tempSb = new StringBuilder();
            for (int i = 0; i < len - binStr.length(); i++) {
                tempSb.append("0");
            }
            tempSb.append(binStr);
            s = tempSb.toString();
        }
        return s;
    }

    /**
     * Same rule on decimal digits. For example, 12 with len 3 gives "012", and 1234 gives "234".
     */
    static String getFixedLenDecimalStr(int val, int len) {
        String decStr = Integer.toString(val);
        String s;
        if (decStr.length() >= len) {
            // just return low len length
            s = decStr.substring(decStr.length() - len);
        } else {
            // if length < len, add 0 to head to make it return len length
            StringBuilder tempSb = new StringBuilder();
            for (int i = 0; i < len - decStr.length(); i++) {
                tempSb.append("0");
            }
            tempSb.append(decStr);
            s = tempSb.toString();
        }
        return s;
    }

    /**
     * Same rule applied to a string that is already decimal.
     */
    static String getFixedLenDecimalStr(String str, int len) {
        String s;
        if (str.length() >= len) {
            // just return low len length
            s = str.substring(str.length() - len);
        } else {
            // if length < len, add 0 to head to make it return len length
            StringBuilder tempSb = new StringBuilder();
            for (int i = 0; i < len - str.length(); i++) {
                tempSb.append("0");
            }
            tempSb.append(str);
            s = tempSb.toString();
        }
        return s;
    }

    /**
     * add 1 to every digit character, 9 wraps to 0
     * 
     * @param in
     * @return
     */
    static byte[] add1(byte[] in) {
        // Returns a new array and leaves in unchanged. Bytes other than '9' go up by one even when
        // they are not digits.
        byte[] out = new byte[in.length];
        for (int i = 0; i < in.length; i++) {
            if (in[i] == '9') {
                out[i] = '0';
            } else {
                out[i] = in[i];
                out[i]++;
            }
        }
        return out;
    }

    /**
     * subtract 1 from every digit character, 0 wraps to 9
     */
    static byte[] minus1(byte[] in) {
        byte[] out = new byte[in.length];
        for (int i = 0; i < in.length; i++) {
            if (in[i] == '0') {
                out[i] = '9';
            } else {
                out[i] = in[i];
                out[i]--;
            }
        }
        return out;
    }

    /**
     * decimal string to fixed length binary string
     * 
     * @param in - ex 123
     * @param x - binary string length
     * @return x length binary string
     */
    static String namEncodeFromDecString(String in, int x) {
        // Inverse of namDecodeFromBinStr. For example, "123" becomes "012", then 12, then
        // "0000001100" with x = 10. Expects decimal digits only.
        byte[] a = in.getBytes();
        a = Util.minus1(a);
        int v = Integer.parseInt(new String(a));
        return getFixedLenBinaryStr(v, x);
    }

    public static String byteArrToHexString(byte[] arr) {
        String s;
        if (arr == null) {
            s = "null";
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("hex:");
            for (int i = 0; i < arr.length; i++) {
                // %02X prints a Byte as unsigned, so -1 shows as "FF".
                sb.append(String.format("%02X ", arr[i]));
            }
            s = sb.toString();
        }
        return s;
    }

    /**
     * binary string to fixed length decimal string
     * 
     * @param bin
     * @param len
     * @return len length decimal string
     */
    public static String namDecodeFromBinStr(String bin, int len) {
        // Pads to len digits before adding one to each, so 0 with len 3 gives "111".
        int v = Integer.parseInt(bin, 2);
        byte[] valueString = Util.getFixedLenDecimalStr(v, len).getBytes();
        valueString = Util.add1(valueString);
        return new String(valueString);
    }
}
