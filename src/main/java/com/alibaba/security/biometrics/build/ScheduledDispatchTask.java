package com.alibaba.security.biometrics.build;

/**
 * 用于检测进行中时重新派发当前检测动作
 */

public class ScheduledDispatchTask implements java.lang.Runnable {
    public final ALBiometricsPresenter source;

    public ScheduledDispatchTask(final ALBiometricsPresenter source) {
        this.source = source;
    }

    @Override
    public void run() {
        // Dispatches again only while a current action exists and detection is still running, so a
        // task that runs after detection stops does nothing.
        if (source.currentAction != null && source.detecting) {
            // 未完成检测，重新派发检测任务
            PageComponentHolder.getSingleInstance(AudioPromptStep.class)
                .dispatchAction(source.currentAction);
        }
    }
}
