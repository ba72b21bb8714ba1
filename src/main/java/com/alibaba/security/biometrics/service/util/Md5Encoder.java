/*
 * Computes an MD5 digest of a byte array and returns it as a Base64 string. Null input returns
 * null.
 */
package com.alibaba.security.biometrics.service.util;

import android.util.Base64;

import java.security.MessageDigest;

public class Md5Encoder {

    /**
     * base64md5
     *
     * @param msg msg
     * @return return
     */
    public static String md5Base64(byte[] msg) {
        if (msg == null) {
            return null;
        }
        try {
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            mdInst.update(msg);
            byte[] md = mdInst.digest();
            // With Base64.DEFAULT, the encoded string ends with a line break.
            String result = Base64.encodeToString(md, Base64.DEFAULT);
            return result;
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return null;
    }
}
