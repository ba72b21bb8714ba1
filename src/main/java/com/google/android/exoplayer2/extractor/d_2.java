package com.google.android.exoplayer2.extractor;

import com.google.android.exoplayer2.upstream.DataReader;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.io.IOException;

/**
 * Helpers that pass sample data to a {@link TrackOutput} with sample data part 0.
 */
public final class d_2 {

  /**
   * @param trackOutput The trackOutput to provide with the sample data.
   * @param dataReader The reader containing the sample data.
   * @param length The sample data length.
   * @param allowEndOfInput Whether reaching the end of the input is allowed.
   */
  public static int a(TrackOutput trackOutput, DataReader dataReader, int length, boolean allowEndOfInput) throws IOException {
    // The final argument 0 selects sample data part 0; the return value is whatever the track
    // output reports.
    return trackOutput.sampleData(dataReader, length, allowEndOfInput, 0);
  }

  /**
   * @param trackOutput The trackOutput to provide with the sample data.
   * @param sample The ParsableByteArray containing the sample data.
   * @param length The sample data length.
   */
  public static void a(TrackOutput trackOutput, ParsableByteArray sample, int length) {
    // Writes exactly length bytes from sample as sample data part 0.
    trackOutput.sampleData(sample, length, 0);
  }

}
