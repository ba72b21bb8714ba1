package com.google.android.exoplayer2.extractor;

import android.net.Uri;

import java.util.Map;

public final class ExtractorsFactoryHelpers {

  /** Returns an empty array of extractors, as {@link ExtractorsFactory#EMPTY} does. */
  public static Extractor[] emptyExtractors() {
    // Returns a new zero-length array on each call, so callers can iterate it without a null
    // check.
    return new Extractor[0];
  }

  /**
   * Returns the extractors created by {@link ExtractorsFactory#createExtractors()}; the URI and
   * the response headers are not used.
   */
  public static Extractor[] createExtractors(ExtractorsFactory extractorsFactory, Uri uri, Map responseHeaders) {
    // A null extractorsFactory throws NullPointerException here.
    return extractorsFactory.createExtractors();
  }
}
