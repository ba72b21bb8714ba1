package com.alibaba.security.biometrics.service.detect;

import com.alibaba.security.biometrics.service.detect.face.FaceQuality;

/**
 * <DL>
 * <DD>检测图像质量回调接口</DD>
 * </DL>
 */
public interface FrameListener {
    /**
     * @param quality 图片质量
     */
    void onFrame(FaceQuality quality);
}
