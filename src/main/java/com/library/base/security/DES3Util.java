/*
 * Encrypts and decrypts strings with Triple DES in CBC mode with PKCS5 padding, carrying
 * ciphertext as Base64 text. Both methods build the key from the caller's key string and use the
 * same fixed eight-byte IV, so decode only reverses encode when given the same key.
 */
package com.library.base.security;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DES3Util {

    /**
     * 向量
     */
    private final static String iv = "mamcharg";
    /**
     * 加解密统一使用的编码方式
     */
    private final static String encoding = "utf-8";

    /**
     * 3DES加密
     *
     * @param plainText 普通文本
     * @throws Exception
     */
    public static String encode(String plainText, String key) throws Exception {
        SecretKey deskey = null;
        // DESedeKeySpec needs at least 24 key bytes and uses only the first 24; the key string is
        // converted with the platform default charset, unlike the UTF-8 used for the text.
        DESedeKeySpec spec = new DESedeKeySpec(key.getBytes());
        SecretKeyFactory keyfactory = SecretKeyFactory.getInstance("desede");
        deskey = keyfactory.generateSecret(spec);

        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
        IvParameterSpec ips = new IvParameterSpec(iv.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, deskey, ips);
        byte[] encryptData = cipher.doFinal(plainText.getBytes(encoding));
        // NO_WRAP keeps the Base64 result on a single line.
        return Base64.encodeToString(encryptData, Base64.NO_WRAP);
    }

    /**
     * 3DES解密
     *
     * @param encryptText 加密文本
     * @throws Exception
     */
    public static String decode(String encryptText, String key) throws Exception {
        SecretKey deskey = null;
        DESedeKeySpec spec = new DESedeKeySpec(key.getBytes());
        SecretKeyFactory keyfactory = SecretKeyFactory.getInstance("desede");
        deskey = keyfactory.generateSecret(spec);
        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");

        IvParameterSpec ips = new IvParameterSpec(iv.getBytes());

        cipher.init(Cipher.DECRYPT_MODE, deskey, ips);

        // Base64.DEFAULT decoding also accepts the single-line output that encode produces.
        byte[] decryptData = cipher.doFinal(Base64.decode(encryptText,Base64.DEFAULT));

        return new String(decryptData, encoding);
    }
}
