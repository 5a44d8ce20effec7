/*
 * Hashes a string with SHA-1, writes the 20-byte digest as 40 lowercase hex characters, and
 * returns the Base64 encoding of that hex text rather than of the raw digest.
 */
package com.cyratix.utils.codec;

import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Sha1Digest {
    public static String hashString(String message) {
        String digest = "";
        try {
            byte[] sourceData = message.getBytes();
            MessageDigest sha = MessageDigest.getInstance("SHA-1");
            sha.update(sourceData);
            digest = toHex(sha.digest());
            // 40 hex bytes are 320 bits, so Base64Codec gives 56 characters ending in '=='; if
            // SHA-1 is unavailable an empty string comes back.
            return new String(Base64Codec.encode(digest.getBytes()));
        } catch (NoSuchAlgorithmException e) {
            Log.e("cyraTix", e.getMessage());
        }
        return new String();
    }

    private static String toHex(byte[] input) {
        String hashString = "";
        for (int i = 0; i < input.length; i++) {
            String hex = Integer.toHexString(input[i] & 0xFF);
            if (hex.length() == 1) {
                hashString = hashString + "0" + hex;
            } else {
                hashString = hashString + hex;
            }
        }

        return hashString.toLowerCase();
    }
}
