package com.alibaba.security.biometrics.service.build;

/**
 * 成功视频：结束前保存本次检测的视频，保存后继续结束流程（887）
 */
public class VideoRecordState extends BaseState {

    public boolean saved;

    public VideoRecordState(StateMachine machine) {
        super(machine);
    }

    public void save() {
        // The flag is set before the save starts, so it is already true if the callback runs
        // synchronously.
        saved = true;
        machine.videoRecorder.save("success", new VideoCallback(this));
    }

    public static void handleVideoSaved(VideoRecordState owner) {
        owner.machine.sendMessage(887);
    }

    @Override
    public void reset() {
        // Only the flag is cleared here; a save already started still sends 887 when it finishes.
        saved = false;
    }
}
