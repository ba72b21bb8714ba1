package com.alibaba.security.biometrics.build;

/**
 * 进行检测的接口
 */
public interface Detector {

    /**
     * 处理输入
     *
     * @param input 输入
     * @return 返回的结果
     */
    int process(int input);

    /**
     * 销毁检测所分配的资源
     */
    void destroy();

    /**
     * setSoundEnabled
     *
     * @param flag 音效开关
     */
    void setSoundEnabled(boolean flag);

    /**
     * stop
     */
    void stop();

    /**
     * isRunning
     *
     * @return boolean
     */
    boolean isRunning();
}
