/*
 * Returns the MD5 digest of a string's UTF-8 bytes as 32 lowercase hex characters, or the empty
 * string if digest setup or encoding fails.
 */
package com.library.base.security;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {

    public static String getMD5(String s) {
        String secret = "";
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("md5");
            byte[] md5bytes = md5.digest(s.getBytes("utf-8"));
            for (byte bb : md5bytes) {
                // Masking turns a negative byte such as -1 into 255, giving "ff"; a value like 10
                // gives "a" and gets a leading zero, "0a".
                int number = bb & 0xff;
                String str = Integer.toHexString(number);
                if (str.length() < 2 && number >= 0) {
                    secret = secret + "0" + str;
                } else {
                    secret += str;
                }
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return secret;
    }
}
