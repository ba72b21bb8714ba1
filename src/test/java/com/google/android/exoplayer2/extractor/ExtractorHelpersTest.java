package com.google.android.exoplayer2.extractor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.google.android.exoplayer2.upstream.DataReader;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExtractorHelpersTest {

    @Test
    public void factoryHelpersGiveNoneOrTheFactorysExtractors() {
        // A null result would fail here with an exception rather than an assertion, so the empty
        // helper has to give a zero-length array.
        assertEquals(0, ExtractorsFactoryHelpers.emptyExtractors().length);
        Extractor[] made = new Extractor[1];
        ExtractorsFactory factory = () -> made;
        // assertSame checks that the factory's own array comes back as it is, not a copy, even
        // with both other arguments null.
        assertSame(made, ExtractorsFactoryHelpers.createExtractors(factory, null, null));
    }

    @Test
    public void sampleDataHelpersUsePartZero() throws Exception {
        List<List<Object>> calls = new ArrayList<>();
        // The proxy records every call's arguments in call order. It answers int-returning methods
        // with 7, so a helper's result can be told from a default of 0.
        TrackOutput output = (TrackOutput) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {TrackOutput.class}, (proxy, method, args) -> {
                    calls.add(Arrays.asList(args));
                    return method.getReturnType() == int.class ? 7 : null;
                });
        DataReader reader = (buffer, offset, length) -> length;
        ParsableByteArray sample = new ParsableByteArray(new byte[] {1, 2, 3});

        assertEquals(7, TrackOutputHelpers.sampleData(output, reader, 3, true));
        TrackOutputHelpers.sampleData(output, sample, 3);

        // Each helper passes its arguments through unchanged and adds a trailing 0 as the sample
        // data part.
        assertArrayEquals(new Object[] {reader, 3, true, 0}, calls.get(0).toArray());
        assertArrayEquals(new Object[] {sample, 3, 0}, calls.get(1).toArray());
    }
}
