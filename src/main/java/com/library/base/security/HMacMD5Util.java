/*
 * Computes an HMAC-MD5 of UTF-8 text under a string key and renders the result as lowercase hex;
 * getHmacMd5Str signs with encryptHMAC, then formats with byteArrayToHexString.
 */
package com.library.base.security;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import timber.log.Timber;

/**
 * 从MD5变种而来
 *
 */

public class HMacMD5Util {

    private static final String KEY_MAC = "HmacMD5";

    /**
     * 使用 HmacMD5 算法对信息进行加密，返回十六进制字符串，失败时返回空串
     */
    public static String getHmacMd5Str(String key, String data) {
        String encodedStr = "";
        try {
            // Any failure, including a null key or null data, is logged and leaves the empty
            // string as the result.
            encodedStr = byteArrayToHexString(encryptHMAC(data.getBytes("UTF-8"), key));
        } catch (Exception e) {
            Timber.e(e);
        }
        return encodedStr;
    }

    /**
     * 签名
     *
     * @throws Exception
     */
    private static byte[] encryptHMAC(byte[] data, String key) throws Exception {
        // The key string is converted with the platform default charset.
        SecretKey secretKey = new SecretKeySpec(key.getBytes(), KEY_MAC);
        Mac mac = Mac.getInstance(secretKey.getAlgorithm());
        mac.init(secretKey);
        return mac.doFinal(data);
    }

    /**
     * 字节数组转小写十六进制字符串
     */
    private static String byteArrayToHexString(byte[] b) {
        StringBuilder hs = new StringBuilder(b.length * 2);
        for (byte num : b) {
            int i = ((int) num) & 0xff;
            // Pads values below 16, e.g. 0x0a becomes "0a", so every byte yields two characters
            // and the 16-byte MAC yields 32.
            if (i < 0x10)
                hs.append('0');
            hs.append(Integer.toHexString(i));
        }
        return hs.toString();
    }
}
