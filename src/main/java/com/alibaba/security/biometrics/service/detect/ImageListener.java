package com.alibaba.security.biometrics.service.detect;

import bio.sdk.core.common.media.image.ImageData;

/**
 * <DL>
 * <DD>图像回调接口</DD>
 * </DL>
 */
public interface ImageListener {
    /**
     * 回调图像数据
     */
    void onImage(ImageData image);
}
