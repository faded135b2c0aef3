/*
 * Computes an HMAC-SHA1 of data under key, both encoded with Constant.CHARSET, and returns the
 * digest as hex text. Any failure is rethrown as a SignatureException carrying the cause's
 * message.
 */
package com.evnorex.hktproject.utils;

import java.security.SignatureException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求签名：HmacSHA1，结果为小写十六进制。
 */
public class DesManager {

    private static final String HMAC_SHA1 = "HmacSHA1";

    public static String calculateRFC2104HMAC(String data, String key) throws SignatureException {
        try {
            Mac mac = Mac.getInstance(HMAC_SHA1);
            mac.init(new SecretKeySpec(key.getBytes(Constant.CHARSET), HMAC_SHA1));
            byte[] raw = mac.doFinal(data.getBytes(Constant.CHARSET));
            StringBuilder sb = new StringBuilder();
            for (byte b : raw) {
                // b & 0xff gives the unsigned 0–255 value and %02x pads it to two digits, so the
                // 20 digest bytes always give 40 characters; e.g. byte 10 gives 0a.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new SignatureException("Failed to generate HMAC : " + e.getMessage());
        }
    }
}
