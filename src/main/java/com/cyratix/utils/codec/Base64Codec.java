/*
 * Encodes bytes to standard Base64 with '=' padding, using lookup tables built in the static
 * block. Every 3 input bytes become 4 output bytes, each an encodeTable entry picked by a 6-bit
 * index. encode handles the full 3-byte groups first, then a 1- or 2-byte tail.
 */
package com.cyratix.utils.codec;

/**
 * <h>Base64</h>
 * <p/>
 * Base64编码
 */
public final class Base64Codec {

    /**
     * 字节编码表
     */
    private static final byte encodeTable[] = new byte[64];

    /**
     * 字节解码表
     */
    private static final byte decodeTable[] = new byte[255];

    static{
        // Entries left at -1 mark bytes outside the alphabet; the loops and assignments below set
        // each alphabet character's slot to its index, matching the encodeTable filled after them.
        int i;
        for (i = 0; i < 255; ++i) {
            decodeTable[i] = -1;
        }

        for (i = 90; i >= 65; i--) {
            decodeTable[i] = (byte) (i - 65);
        }

        for (i = 122; i >= 97; i--) {
            decodeTable[i] = (byte) (i - 97 + 26);
        }

        for (i = 57; i >= 48; i--) {
            decodeTable[i] = (byte) (i - 48 + 52);
        }

        decodeTable[43] = 62;
        decodeTable[47] = 63;

        for (i = 0; i <= 25; ++i) {
            encodeTable[i] = (byte) ('A' + i);
        }

        for (int j = 26, k = 0; j <= 51; ++j, ++k) {
            encodeTable[j] = (byte) ('a' + k);
        }

        for (int j = 52, k = 0; j <= 61; ++j, ++k) {
            encodeTable[j] = (byte) ('0' + k);
        }

        encodeTable[62] = 43;
        encodeTable[63] = 47;
    }

    /**
     * 获取编码后的字节
     *
     * @param plainData 原始数据
     * @return Base64编码后的字节
     */
    public static byte[] encode(byte plainData[]) {
        int plainLen = plainData.length;
        int plainBit = plainLen * 8;
        // plainBit is a multiple of 8, so the remainder is 0, 8 or 16: no tail, one leftover byte
        // or two. For example, 4 bytes give 32 bits, quotient 1 and remainder 8, so 8 output
        // bytes; empty input gives an empty array.
        int plainEleMod = plainBit % 24;
        int plainEleQuo = plainBit / 24;
        byte result[];
        if (plainEleMod != 0) {
            result = new byte[(plainEleQuo + 1) * 4];
        } else {
            result = new byte[plainEleQuo * 4];
        }
        int plainEleCount = 0;
        int firstChar = 0;
        int secondChar = 0;
        int thirdChar = 0;
        int targetStartIdx = 0;
        while (plainEleCount < plainEleQuo) {
            int plainStartIdx = plainEleCount * 3;
            firstChar = plainData[plainStartIdx];
            secondChar = plainData[plainStartIdx + 1];
            thirdChar = plainData[plainStartIdx + 2];

            // Names are crossed: firstRestByte holds the low 4 bits of the second byte and
            // secondRestByte the low 2 bits of the first. For 77, 97, 110 the indexes are
            // 77>>2=19, (1<<4)|(97>>4)=22, (1<<2)|(110>>6)=5 and 110&0x3f=46.
            byte firstRestByte = (byte) (secondChar & 0x0000000f);
            byte secondRestByte = (byte) (firstChar & 0x00000003);
            targetStartIdx = plainEleCount * 4;

            // Java bytes are signed, so a byte with its top bit set shifts in ones; the XOR with
            // 0xffffffC0 clears them and leaves an index from 0 to 63, e.g. byte -1 gives
            // -1>>2=-1, then 63.
            if ((firstChar & 0xFFFFFF80) == 0) {
                result[targetStartIdx] = encodeTable[(byte) (firstChar >> 2)];
            } else {
                result[targetStartIdx] = encodeTable[(byte) (firstChar >> 2 ^ 0xffffffC0)];
            }

            if ((secondChar & 0xFFFFFF80) == 0) {
                result[targetStartIdx + 1] = encodeTable[(byte) ((secondRestByte << 4) | ((byte) (secondChar >> 4)))];
            } else {
                // The same sign clean-up, keeping only the top 4 bits of the second byte.
                result[targetStartIdx + 1] = encodeTable[(byte) ((secondRestByte << 4) | (byte) (secondChar >> 4 ^ 0xfffffff0))];
            }

            if ((thirdChar & 0xFFFFFF80) == 0) {
                result[targetStartIdx + 2] = encodeTable[(byte) ((firstRestByte << 2) | ((byte) (thirdChar >> 6)))];
            } else {
                // Here the XOR keeps only the top 2 bits of the third byte.
                result[targetStartIdx + 2] = encodeTable[(byte) ((firstRestByte << 2) | ((byte) (thirdChar >> 6 ^ 0xfffffffc)))];
            }

            result[targetStartIdx + 3] = encodeTable[(byte) (thirdChar & 0x3f)];

            plainEleCount++;
        }

        int plainStartIdx = plainEleCount * 3;
        targetStartIdx = plainEleCount * 4;

        if (plainEleMod == 8) {
            /**<--------------------------------------------------------------
             *<********************** 编码字符原来为8个比特 ********************
             *<--------------------------------------------------------------*/
            firstChar = plainData[plainStartIdx];
            byte secondRestByte = (byte) (firstChar & 0x00000003);

            if ((firstChar & 0xFFFFFF80) == 0) {
                result[targetStartIdx] = encodeTable[(byte) (firstChar >> 2)];
            } else {
                result[targetStartIdx] = encodeTable[(byte) (firstChar >> 2 ^ 0xffffffC0)];
            }

            // One leftover byte fills two characters, its low 2 bits moved to the high end of the
            // second, and two '=' pad the group.
            result[targetStartIdx + 1] = encodeTable[(byte) (secondRestByte << 4)];
            result[targetStartIdx + 2] = (byte) '=';
            result[targetStartIdx + 3] = (byte) '=';
        } else if (plainEleMod == 16) {
            /**<--------------------------------------------------------------
             *<********************** 编码字符原来为16个比特 *******************
             *<--------------------------------------------------------------*/
            firstChar = plainData[plainStartIdx];
            secondChar = plainData[plainStartIdx + 1];

            byte restFirstByte = (byte) (secondChar & 0x0000000f);
            byte restSecondByte = (byte) (firstChar & 0x00000003);
            if ((firstChar & 0xFFFFFF80) == 0) {
                result[targetStartIdx] = encodeTable[(byte) (firstChar >> 2)];
            } else {
                result[targetStartIdx] = encodeTable[(byte) (firstChar >> 2 ^ 0xffffffC0)];
            }

            if ((secondChar & 0xFFFFFF80) == 0) {
                result[targetStartIdx + 1] = encodeTable[(byte)
                        ((restSecondByte << 4) | ((byte) (secondChar >> 4)))];
            } else {
                result[targetStartIdx + 1] = encodeTable[(byte)
                        ((restSecondByte << 4) | ((byte) (secondChar >> 4 ^ 0xfffffff0)))];
            }

            // Two leftover bytes fill three characters, the last holding the second byte's low 4
            // bits shifted left by 2, then one '='.
            result[targetStartIdx + 2] = encodeTable[(byte) (restFirstByte << 2)];
            result[targetStartIdx + 3] = (byte) '=';
        }

        return result;
    }
}
