/*
 * Encrypts and decrypts strings with DESede in ECB mode with PKCS5 padding, using the one key in
 * KEY. Both directions build a fresh Cipher through getCipher.
 */
package com.evnorex.hktproject.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 3DES/ECB 加解密，密文为 Base64 文本。失败时返回 null。
 */
public class AESUtils {

    private static final String KEY = "YOUR_THREE_DES_KEY_24BYT";
    private static final String TRANSFORMATION = "DESede/ECB/PKCS5Padding";

    public static String encryptThreeDESECB(String src) {
        try {
            Cipher cipher = getCipher(Cipher.ENCRYPT_MODE);
            // Text becomes bytes through Constant.CHARSET, and the ciphertext is Base64 without
            // line breaks, so decryptThreeDESECB must be given that same form.
            return Base64.encodeToString(cipher.doFinal(src.getBytes(Constant.CHARSET)), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String decryptThreeDESECB(String src) {
        try {
            Cipher cipher = getCipher(Cipher.DECRYPT_MODE);
            // Any failure here, such as input that is not this class's Base64 output, is caught
            // and gives null.
            return new String(cipher.doFinal(Base64.decode(src, Base64.NO_WRAP)), Constant.CHARSET);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static Cipher getCipher(int mode) throws Exception {
        // A new Cipher is made on each call rather than shared, since Cipher objects hold state
        // between init and doFinal.
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(KEY.getBytes(Constant.CHARSET), "DESede"));
        return cipher;
    }
}
