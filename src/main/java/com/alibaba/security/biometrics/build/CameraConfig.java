package com.alibaba.security.biometrics.build;

/**
 * 视频捕捉配置参数
 */
public class CameraConfig {

    /**
     * 视频捕捉宽
     */
    public int width = 1280;

    /**
     * 视频捕捉高
     */
    public int height = 720;

    /**
     * 视频捕捉缩放比
     */
    public float scale;

    /**
     * 构造函数
     *
     * @param width 宽
     * @param height 高
     * @param scale 缩放比例
     */
    public CameraConfig(int width, int height, float scale) {
        // The constructor overwrites the 1280x720 field defaults, so those defaults apply only
        // through the Builder.
        this.width = width;
        this.height = height;
        this.scale = scale;
    }

    /**
     * 图像高
     *
     * @return int
     */
    public int getHeight() {
        return height;
    }

    /**
     * 图像宽
     *
     * @return int
     */
    public int getWidth() {
        return width;
    }

    /**
     * 图像缩放比例
     *
     * @return float
     */
    public float getScale() {
        return scale;
    }

    /**
     * 配置参数builder
     */
    public static class Builder {
        public int width = 1280;
        public int height = 720;
        /**
         * Left at 0 unless setScale is called.
         */
        public float scale;

        /**
         * 设置高
         *
         * @param height 高
         * @return Builder
         */
        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        /**
         * 设置宽
         *
         * @param width 宽
         * @return Builder
         */
        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        /**
         * 设置缩放大小
         *
         * @param scale 缩放比例
         * @return Builder
         */
        public Builder setScale(float scale) {
            this.scale = scale;
            return this;
        }

        /**
         * 创建config
         *
         * @return CameraConfig
         */
        public CameraConfig build() {
            CameraConfig cameraConfig = new CameraConfig(width, height, scale);
            return cameraConfig;
        }
    }
}
