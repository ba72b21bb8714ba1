package com.google.android.exoplayer2.extractor;

import android.net.Uri;

import java.util.Map;

public final class c_2 {

  /** Returns an empty array of extractors. */
  public static Extractor[] a() {
    // A fresh zero-length array is allocated on every call, so callers may hold it without sharing
    // state.
    return new Extractor[0];
  }

  /**
   * Returns the extractors created by {@link ExtractorsFactory#createExtractors()}; the URI and
   * the response headers are not used.
   */
  public static Extractor[] a(ExtractorsFactory extractorsFactory, Uri uri, Map responseHeaders) {
    return extractorsFactory.createExtractors();
  }
}
