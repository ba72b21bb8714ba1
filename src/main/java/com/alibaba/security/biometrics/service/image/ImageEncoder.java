package com.alibaba.security.biometrics.service.image;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * 图像编码：Bitmap 压缩为 JPEG
 */
public class ImageEncoder {

    public static final int QUALITY = 90;

    /**
     * bitmap 为 null 时返回 null
     */
    public static byte[] encode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality is 90 on the 0 to 100 scale, and the whole JPEG is buffered in memory.
        bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        return out.toByteArray();
    }
}
