package com.alibaba.security.biometrics.service.util;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.alibaba.security.biometrics.service.build.EmptyFaceFrame;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapConverterTest {

    /** 4x2 NV21 frame: left half white, right half black, neutral chroma. */
    private static byte[] frame() {
        // 4x2 luma bytes plus one interleaved chroma pair per 2x2 block: 8 + 4 = 12 bytes.
        byte[] nv21 = new byte[4 * 2 * 3 / 2];
        // 128 is neutral chroma. The luma bytes are overwritten below.
        Arrays.fill(nv21, (byte) 128);
        for (int row = 0; row < 2; row++) {
            nv21[row * 4] = nv21[row * 4 + 1] = (byte) 255;
            // Luma 16 is black and 255 is past white in video range, so both convert to exact
            // colours.
            nv21[row * 4 + 2] = nv21[row * 4 + 3] = (byte) 16;
        }
        return nv21;
    }

    @Test
    public void nv21FrameBecomesItsColoursAndTurnsWithItsRotation() {
        Bitmap plain = BitmapConverter.frameToBitmap(new EmptyFaceFrame(frame(), 4, 2, 0, 0));
        assertEquals(4, plain.getWidth());
        assertEquals(Color.WHITE, plain.getPixel(0, 1));
        assertEquals(Color.BLACK, plain.getPixel(3, 0));

        Bitmap turned = BitmapConverter.frameToBitmap(new EmptyFaceFrame(frame(), 4, 2, 90, 0));
        // A 90-degree rotation swaps width and height.
        assertEquals(2, turned.getWidth());
        assertEquals(4, turned.getHeight());
        // a quarter turn clockwise puts the white left half on top
        assertEquals(Color.WHITE, turned.getPixel(0, 0));
        assertEquals(Color.BLACK, turned.getPixel(1, 3));
    }
}
