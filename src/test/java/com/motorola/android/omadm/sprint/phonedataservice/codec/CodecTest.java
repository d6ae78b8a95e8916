/*
 * Round-trips the NAM and MDN codecs: decoding fixed bytes must give the expected fields, and
 * encoding them again must give back the same bytes. NamCodec must also reject a 12-byte record
 * with CodecException.
 */
package com.motorola.android.omadm.sprint.phonedataservice.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Base64;

@RunWith(RobolectricTestRunner.class)
public class CodecTest {
    @Test
    public void namRoundTrip() throws Exception {
        byte[] nam = Base64.getDecoder().decode("EM1Y5D2CN/qAGMj/Pw==");
        NamCodec codec = new NamCodec();
        codec.decode(nam);
        assertEquals("9135551234", codec.getmIMSI());
        assertEquals("310", codec.getmMCC_M());
        assertEquals("00", codec.getmIMSI_M_11_12());
        assertEquals(4145, codec.getmSid());
        assertEquals(65535, codec.getmNid());
        assertEquals(4, codec.getmACCOLC());
        assertArrayEquals(nam, codec.encode());

        assertThrows(CodecException.class, () -> codec.decode(new byte[12]));
    }

    @Test
    public void mdnRoundTrip() {
        // Reading the nibbles low then high gives 5,1,2,3,4,5, which is a leading 5 that equals
        // the digit count followed by the digits 12345.
        byte[] mdn = { 0x15, 0x32, 0x54 };
        MDNCodec codec = new MDNCodec();
        codec.decode(mdn);
        assertEquals("12345", codec.getMdn());
        assertArrayEquals(mdn, codec.encode());
    }
}
