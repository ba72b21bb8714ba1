/*
 * Turns a camera frame held in an Action into an ARGB_8888 Bitmap. It converts the YUV420SP bytes
 * to RGBA and then rotates the result when the frame reports 90 or 270 degrees.
 */
package com.alibaba.security.biometrics.service.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.alibaba.security.biometrics.service.detect.action.Action;

import java.nio.ByteBuffer;

public class BitmapConverter {

    public static Bitmap frameToBitmap(Action frameData) {
        byte[] data = frameData.getData();
        int width = frameData.getWidth();
        int height = frameData.getHeight();
        int rotation = frameData.getRotation();

        Bitmap bitmap = yuvToBitmap(data, width, height);
        // Only 90 and 270 are rotated. Any other value, such as 0 or 180, returns the bitmap as
        // converted. Rotation creates a new bitmap, so width and height swap.
        if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
            if (rotation == 270) {
                Matrix matrix = new Matrix();
                matrix.preRotate(270);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), matrix, true);
            } else if (rotation == 90) {
                Matrix matrix = new Matrix();
                matrix.preRotate(90);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), matrix, true);
            }
        }
        return bitmap;
    }

    public static Bitmap yuvToBitmap(byte[] data, int width, int height) {

        // The padding brings width*3 up to a multiple of 4. For example, width 641 gives 1923 % 4
        // = 3, so the padding is 1 and each row reserves 2565 bytes.
        int offSet = width * 3 % 4;

        if (offSet != 0) {
            offSet = 4 - offSet;
        }
        byte[] buffer = new byte[(width * 4 + offSet) * height];

        YuvConverter.convertYuv420spToRgb(buffer, data, width, height);

        ByteBuffer bb = ByteBuffer.wrap(buffer);
        // copyPixelsFromBuffer reads the buffer's RGBA bytes, in the order the converter writes
        // them, into the new bitmap.
        Bitmap bm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bm.copyPixelsFromBuffer(bb);

        return bm;
    }
}
