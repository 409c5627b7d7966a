/*
 * Hashes a string with SHA-1 and returns 40 lowercase hex characters; null input yields null and
 * any digest failure is rethrown unchecked.
 */
package com.library.base.security;

import java.security.MessageDigest;

public class SHA1Util {
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private static String getFormattedText(byte[] bytes) {
        int len = bytes.length;
        StringBuilder buf = new StringBuilder(len * 2);
        for (int j = 0; j < len; j++) {
            // Masking after the shift drops the sign extension, so byte 0xAB (-85) gives HEX[10]
            // then HEX[11], "ab".
            buf.append(HEX[(bytes[j] >> 4) & 0x0f]);
            buf.append(HEX[bytes[j] & 0x0f]);
        }
        return buf.toString();
    }

    public static String encode(final String src) {
        if (src == null) {
            return null;
        }
        try {
            MessageDigest md = MessageDigest.getInstance("SHA1");
            // getBytes() uses the platform default charset.
            md.update(src.getBytes());
            return getFormattedText(md.digest());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
