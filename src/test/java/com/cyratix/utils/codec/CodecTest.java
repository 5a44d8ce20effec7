/*
 * Checks Base64Codec.encode and Sha1Digest.hashString, using the JDK's java.util.Base64 as the
 * reference.
 */
package com.cyratix.utils.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Base64;

import org.junit.Test;

public class CodecTest {

    @Test
    public void encodeMatchesBase64ForEachPadding() {
        byte[] data = {(byte) 0xff, 0x00, (byte) 0x80, 0x7f, (byte) 0xc3, 0x41, (byte) 0xfe};
        // Lengths 0 to 7 cover the empty input and every length mod 3, so all three padding cases
        // occur; bytes above 0x7f test how high bits are handled.
        for (int length = 0; length <= data.length; length++) {
            byte[] plain = java.util.Arrays.copyOf(data, length);
            assertArrayEquals(Base64.getEncoder().encode(plain), Base64Codec.encode(plain));
        }
    }

    @Test
    public void hashStringIsBase64OfLowercaseHexSha1() {
        // The expected value is Base64 of the 40-character lowercase hex text of SHA-1("abc"), not
        // of the raw 20-byte digest.
        String hex = "a9993e364706816aba3e25717850c26c9cd0d89d";
        assertEquals(Base64.getEncoder().encodeToString(hex.getBytes()), Sha1Digest.hashString("abc"));
    }
}
