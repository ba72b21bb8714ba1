/*
 * Logs an RxBus subscription error under the tag RxBus. String.valueOf turns a missing message
 * into the text null rather than failing.
 */
package com.nj.baijiayun.basic.rxbus;

import android.util.Log;

import androidx.annotation.NonNull;

import io.reactivex.functions.Consumer;

class RxErrorConsumer implements Consumer<Throwable> {

  final RxBus bus;

  RxErrorConsumer(RxBus bus) {
      this.bus = bus;
  }

  @Override
  public void accept(@NonNull Throwable throwable) throws Exception {
    Log.e("RxBus", String.valueOf(throwable.getMessage()));
  }
}
