package com.alibaba.security.biometrics.service;

import com.alibaba.security.biometrics.service.detect.ActionListener;
import com.alibaba.security.biometrics.service.detect.BundleListener;
import com.alibaba.security.biometrics.service.detect.CancelListener;
import com.alibaba.security.biometrics.service.detect.CompleteListener;
import com.alibaba.security.biometrics.service.detect.CountProvider;
import com.alibaba.security.biometrics.service.detect.DataListener;
import com.alibaba.security.biometrics.service.detect.EventListener;
import com.alibaba.security.biometrics.service.detect.FinishListener;
import com.alibaba.security.biometrics.service.detect.FrameListener;
import com.alibaba.security.biometrics.service.detect.ImageListener;
import com.alibaba.security.biometrics.service.detect.PauseListener;
import com.alibaba.security.biometrics.service.detect.ResultListener;
import com.alibaba.security.biometrics.service.detect.ResumeListener;
import com.alibaba.security.biometrics.service.detect.SkipListener;
import com.alibaba.security.biometrics.service.detect.StepListener;
import com.alibaba.security.biometrics.service.detect.StopListener;

/**
 * 活体检测事件监听服务
 */
public interface DetectService extends StopListener,
        FrameListener,
        PauseListener,
        FinishListener,
        ResultListener,
        StepListener,
        CompleteListener,
        CancelListener,
        SkipListener,
        ResumeListener,
        ActionListener,
        EventListener,
        BundleListener,
        CountProvider,
        DataListener,
        ImageListener {
}
