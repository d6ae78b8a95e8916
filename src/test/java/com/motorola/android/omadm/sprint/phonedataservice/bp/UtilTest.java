/*
 * Checks Util's byte conversions: dotted IPv4 text against its four bytes in reversed order, and a
 * decimal SPI string against its low-byte-first form. It also checks that an input of the wrong
 * length throws ConnectorException and leaves the target array untouched.
 */
package com.motorola.android.omadm.sprint.phonedataservice.bp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class UtilTest {
    @Test
    public void ipAddressBytesAreReversed() throws Exception {
        assertArrayEquals(new byte[] { 3, 2, 1, 10 }, Util.IPToByte("10.1.2.3"));
        assertEquals("10.1.2.255", Util.readIP(new byte[] { (byte) 255, 2, 1, 10 }));
        assertThrows(ConnectorException.class, () -> Util.IPToByte("10.1.2"));
        assertThrows(ConnectorException.class, () -> Util.readIP(new byte[3]));
    }

    @Test
    public void spiBytesAreLowFirst() {
        // 258 is 1×256 + 2, so the low byte 2 comes first, then 1.
        byte[] spi = Util.decStringToByte(new byte[4], "258");
        assertArrayEquals(new byte[] { 2, 1, 0, 0 }, spi);
        assertEquals("258", Util.reversedByteToDecStr(spi));
    }

    @Test
    public void stringTooLongLeavesArrayUntouched() {
        byte[] array = { 'x', 'y' };
        assertThrows(ConnectorException.class, () -> Util.putStringtoByteArray(array, "abc"));
        assertArrayEquals(new byte[] { 'x', 'y' }, array);
    }
}
