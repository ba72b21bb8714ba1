/*
 * Converts a YUV420SP frame to 4-byte RGBA pixels in integer fixed point. Callers allocate the
 * output buffer, as BitmapConverter does.
 */
package com.alibaba.security.biometrics.service.util;

/**
 * 色域空间(yuv) 转换
 *
 */
public class YuvConverter {

    /**
     * 将YUV420SP两通道格式转换为RGBA
     *
     * @param rgbBuf   rgb容器（需要提前申请好空间）
     * @param yuv420sp yuv数据
     * @param width    图片width
     * @param height   图片height
     */
    public static void convertYuv420spToRgb(byte[] rgbBuf, byte yuv420sp[], int width, int height) {

        if (null == rgbBuf) {
            throw new NullPointerException("buffer 'rgbBuf' is null");
        }

        // The loop writes 4 bytes per pixel.
        final int frameSize = width * height;

        // For example, a 640x480 frame needs at least 1,228,800 output bytes and 460,800 input
        // bytes.
        if (rgbBuf.length < frameSize * 4) {
            throw new IllegalArgumentException("buffer 'rgbBuf' size "
                + rgbBuf.length + " < minimum " + frameSize * 4);
        }

        if (null == yuv420sp) {
            throw new NullPointerException("buffer 'yuv420sp' is null");
        }

        if (yuv420sp.length < frameSize * 3 / 2) {
            throw new IllegalArgumentException("buffer 'yuv420sp' size "
                + yuv420sp.length + " < minimum " + frameSize * 3 / 2);
        }
        int i = 0, y = 0;
        int uvp = 0, u = 0, v = 0;
        int y1192 = 0, r = 0, g = 0, b = 0;
        for (int j = 0, yp = 0; j < height; j++) {
            // The chroma plane begins after the width*height luma bytes. Each chroma row serves
            // two luma rows, so rows j and j+1 (for even j) read the same chroma row.
            uvp = frameSize + (j >> 1) * width;
            u = 0;
            v = 0;
            for (i = 0; i < width; i++, yp++) {
                // The luma byte is masked to 0..255 and offset by 16, and values below 16 are
                // clamped to 0.
                y = (0xFF & ((int) yuv420sp[yp])) - 16;
                if (y < 0) {
                    y = 0;
                }
                // Each pair of pixels shares one chroma pair. It is read at even columns, V first
                // and then U, and reused at the odd column.
                if ((i & 1) == 0) {
                    v = (0xFF & yuv420sp[uvp++]) - 128;
                    u = (0xFF & yuv420sp[uvp++]) - 128;
                }
                // The coefficients are scaled by 1024, so the results are shifted right by 10 bits
                // at the end. For example, Y=235 with U=V=128 gives 219*1192 = 261048, and 261048
                // >> 10 = 254 for each channel.
                y1192 = 1192 * y;

                r = (y1192 + 1634 * v);
                g = (y1192 - 833 * v - 400 * u);
                b = (y1192 + 2066 * u);

                // Each channel is clamped to 0..262143, which is 255 after the 10-bit shift, so
                // the byte casts never wrap.
                if (r < 0) {
                    r = 0;
                } else if (r > 262143) {
                    r = 262143;
                }
                if (g < 0) {
                    g = 0;
                } else if (g > 262143) {
                    g = 262143;
                }
                if (b < 0) {
                    b = 0;
                } else if (b > 262143) {
                    b = 262143;
                }

                rgbBuf[yp * 4 + 0] = (byte) (r >> 10);
                rgbBuf[yp * 4 + 1] = (byte) (g >> 10);
                rgbBuf[yp * 4 + 2] = (byte) (b >> 10);
                // Alpha is always fully opaque.
                rgbBuf[yp * 4 + 3] = (byte) (0xFF);
            }
        }
    }
}
