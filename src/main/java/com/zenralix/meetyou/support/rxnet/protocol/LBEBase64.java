/*
 * Encodes bytes to standard Base64 text, using '+', '/' and '=' padding, and decodes such text
 * back to bytes. The static tables map each of the 64 sextet values to a character and back.
 * Decoding rejects input whose length is not a multiple of four, and any character outside the
 * alphabet.
 */
package com.zenralix.meetyou.support.rxnet.protocol;

public class LBEBase64 {
    private static final char encodeTable[];
    static {
        encodeTable = new char[64];
        int idx = 0;
        for (char c = 'A'; c <= 'Z'; c++, idx ++)
            encodeTable[idx] = c;
        for (char c = 'a'; c <= 'z'; c++, idx ++)
            encodeTable[idx] = c;
        for (char c = '0'; c <= '9'; c++, idx ++)
            encodeTable[idx] = c;
        encodeTable[idx ++] = '+';
        encodeTable[idx ++] = '/';
    }

    static private final byte[] decodeTable;
    static {
        // Slots for characters outside the alphabet stay -1, and decode treats that value as
        // illegal. The 128 slots cover every ASCII code used as an index.
        decodeTable = new byte[128];
        for (int i = 0; i < decodeTable.length; i ++)
            decodeTable[i] = -1;
        for (int i = 0; i < 64 ; i ++)
            decodeTable[encodeTable[i]] = (byte)i;
    }

    static public String encode(byte src[]) {
        return new String(encode(src, 0, src.length));
    }

    static public char[] encode(byte src[], int srcLen) {
        return encode(src, 0, srcLen);
    }

    static public char[] encode(byte src[], int offset, int srcLen) {
        int x = srcLen * 4;
        // tableLen counts the characters that carry data. For example, srcLen 4 gives x 16 and
        // tableLen 6, while the array holds (4+2)/3*4 = 8 characters, so the last two become '='.
        int tableLen = (x + 2) / 3;
        char table[] = new char[(srcLen + 2) / 3 * 4];

        int idx = 0;
        for (int end = offset + srcLen; offset < end;) {
            int byte0 = src[offset++] & 0xff;
            // Missing bytes in the final group are read as zero, so the group can still be split
            // into four sextets.
            int byte1 = offset < end ? src[offset++] & 0xff : 0;
            int byte2 = offset < end ? src[offset++] & 0xff : 0;

            table[idx ++] = encodeTable[byte0 >>> 2];
            table[idx ++] = encodeTable[(byte0 & 0x3) << 4 | (byte1 >>> 4)];
            table[idx] = idx < tableLen ? encodeTable[(byte1 & 0xf) << 2 | (byte2 >>> 6)] : '=';
            idx ++;
            table[idx] = idx < tableLen ? encodeTable[byte2 & 0x3f] : '=';
            idx ++;
        }
        return table;
    }

    static public byte[] decode(String srcString) {
        return decode(srcString.toCharArray());
    }

    static public byte[] decode(char[] src) {
        return decode(src, 0, src.length);
    }

    static public byte[] decode(char[] src, int offset, int srcLen) {
        if ((srcLen % 4) != 0)
            throw new IllegalArgumentException("Length of Base64 encoded input string is not a multiple of 4.");

        // Trailing '=' characters are dropped before the output is sized. For example, 8
        // characters ending in "==" leave 6, and 6*3/4 gives 4 output bytes.
        while (srcLen > 0 && src[offset + srcLen - 1] == '=')
            srcLen --;
        int tableLen = (srcLen * 3) / 4;
        byte table[] = new byte[tableLen];

        char c0, c1, c2, c3;
        int idx = 0;
        for (int end = offset + srcLen; offset < end;) {
            c0 = src[offset++];
            c1 = src[offset++];
            // After padding is removed, the last group can be two or three characters. Missing
            // ones are read as 'A', which is value zero, and the idx checks below stop writes past
            // tableLen.
            c2 = offset < end ? src[offset ++] : 'A';
            c3 = offset < end ? src[offset ++] : 'A';

            if (c0 > 127 || c1 > 127 || c2 > 127 || c3 > 127)
                throw new IllegalArgumentException("Illegal character in Base64 encoded data.");
            byte b0 = decodeTable[c0];
            byte b1 = decodeTable[c1];
            byte b2 = decodeTable[c2];
            byte b3 = decodeTable[c3];
            if (b0 < 0 || b1 < 0 || b2 < 0 || b3 < 0)
                throw new IllegalArgumentException("Illegal character in Base64 encoded data.");

            table[idx ++] = (byte)((b0 << 2) | (b1 >>> 4));
            if (idx < tableLen)
                table[idx ++] = (byte)((b1 & 0xf) << 4 | (b2 >>> 2));
            if (idx < tableLen)
                table[idx ++] = (byte)((b2 & 0x3) << 6 | b3);
        }
        return table;
    }

    private LBEBase64() {}
}
