package com.alibaba.security.biometrics.service.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.security.biometrics.service.build.CountdownTimer;
import com.alibaba.security.biometrics.service.errors.ErrorCodes;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LivenessHelpersTest {

    @Test
    public void md5IsBase64OfTheDigest() {
        // The Base64 text keeps a trailing newline.
        assertEquals("kAFQmDzST7DWlj99KOF/cg==\n", Md5Encoder.md5Base64("abc".getBytes()));
        // Null input gives null rather than throwing.
        assertNull(Md5Encoder.md5Base64(null));
    }

    @Test
    public void countdownTicksDownToZeroAndStops() throws Exception {
        CountdownTimer timer = new CountdownTimer(2);
        // 20 ms for both delay and period keeps the test short.
        timer.period = timer.delay = 20;
        List<Integer> ticks = new CopyOnWriteArrayList<>();
        CountDownLatch done = new CountDownLatch(1);
        timer.setListener(remaining -> {
            ticks.add(remaining);
            if (remaining == 0) {
                done.countDown();
            }
        });
        timer.start();
        assertTrue(done.await(2, TimeUnit.SECONDS));
        // Wait past the last tick to show nothing follows 0.
        Thread.sleep(100);
        // Ticks run from the start value down to 0 inclusive: 2, 1, 0.
        assertEquals(List.of(2, 1, 0), ticks);
        assertTrue(timer.isFinished());
    }

    @Test
    public void errorCodesCollapseIntoGroups() {
        // The group is not the hundreds digit. -10405 maps to -50 while -10406 maps to -40, and
        // some codes such as -10211 pass through unchanged.
        assertEquals("-10", ErrorCodes.toErrorString(-10103));
        assertEquals("-20", ErrorCodes.toErrorString(-10214));
        assertEquals("-40", ErrorCodes.toErrorString(-10406));
        assertEquals("-50", ErrorCodes.toErrorString(-10405));
        assertEquals("-10211", ErrorCodes.toErrorString(-10211));
    }
}
