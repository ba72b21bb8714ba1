package com.alibaba.security.biometrics.service.detect;

import android.os.Bundle;

/**
 * <DL>
 * <DD>检测数据回调接口</DD>
 * </DL>
 */
public interface DataListener {
    /**
     * 回调数据
     */
    void onData(Bundle data);

}
