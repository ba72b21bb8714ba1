package com.google.android.exoplayer2.extractor;

import com.google.android.exoplayer2.upstream.DataReader;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.io.IOException;

/**
 * Helpers that pass sample data to a {@link TrackOutput} as
 * {@link TrackOutput#SAMPLE_DATA_PART_MAIN}.
 */
public final class TrackOutputHelpers {

  /**
   * @param trackOutput The trackOutput to provide with the sample data.
   * @param dataReader The reader containing the sample data.
   * @param length The sample data length.
   * @param allowEndOfInput Whether reaching the end of the input is allowed.
   */
  public static int sampleData(TrackOutput trackOutput, DataReader dataReader, int length, boolean allowEndOfInput) throws IOException {
    // The return value is whatever the track output reports.
    return trackOutput.sampleData(dataReader, length, allowEndOfInput, TrackOutput.SAMPLE_DATA_PART_MAIN);
  }

  /**
   * @param trackOutput The trackOutput to provide with the sample data.
   * @param sample The ParsableByteArray containing the sample data.
   * @param length The sample data length.
   */
  public static void sampleData(TrackOutput trackOutput, ParsableByteArray sample, int length) {
    // Writes exactly length bytes from sample.
    trackOutput.sampleData(sample, length, TrackOutput.SAMPLE_DATA_PART_MAIN);
  }

}
