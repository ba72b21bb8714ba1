package com.alibaba.security.biometrics.build;

/**
 * 用于检测进行中时重新播放当前动作的提示音
 */

public class PromptReplayRunnable implements java.lang.Runnable {
    public final ALBiometricsPresenter presenter;

    public PromptReplayRunnable(final ALBiometricsPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Reads currentAction when run rather than at construction, so the replay targets whichever
     * action is current at that time.
     */
    @Override
    public void run() {
        // Dispatches again only while a current action exists and detection is still running, so a
        // task that runs after detection stops does nothing.
        if (presenter.currentAction != null && presenter.detecting) {
            // 未完成检测，重新派发检测任务
            PageComponentHolder.getSingleInstance(AudioPromptStep.class)
                .dispatchAction(presenter.currentAction);
        }
    }
}
