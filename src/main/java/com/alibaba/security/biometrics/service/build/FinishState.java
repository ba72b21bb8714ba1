package com.alibaba.security.biometrics.service.build;

import android.os.Bundle;
import android.os.Message;

import com.alibaba.security.biometrics.service.detect.DetectContext;

/**
 * 结束状态：887 为检测完成，100 为人脸检测完成，998 为出错或中止后停在这里。完成时以 0 和
 * 结果（K_RESULT_DATA）回调 BundleListener；需要成功视频时先保存视频。
 */
public class FinishState extends BaseState {

    public FinishState(StateMachine machine) {
        super(machine);
    }

    @Override
    public void enter() {
        DetectContext.getInstance().setState(DetectStage.FINISH);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what != 887 && msg.what != 100 && msg.what != 998) {
            return false;
        }
        // 998 only ends the run here. Nothing is reported again.
        if (msg.what == 998) {
            return true;
        }
        DetectContext detectContext = DetectContext.getInstance();
        if (msg.what == 887) {
            // A result or an error has already gone out, so a repeated 887 does nothing.
            if (detectContext.isFinished()) {
                return true;
            }
            // The first 887 starts saving the success video and returns. The result goes out only
            // on an 887 that arrives after saved is true.
            if (config.needSuccessVideo && !machine.videoRecordState.saved) {
                machine.videoRecordState.save();
                return true;
            }
            detectContext.setFinished(true);
            Reporter.getInstance().report("10010", null);
        }
        // For 100 (face-only detection), finished is neither checked nor set, so every 100
        // reports.
        Bundle bundle = new Bundle();
        bundle.putSerializable("K_RESULT_DATA", detectContext.getFaceResult());
        // A copy, so reports made later do not change the delivered log.
        bundle.putBundle("K_RESULT_LOG_DATA", new Bundle(Reporter.getInstance().getLogData()));
        helper.notifyBundle(0, bundle);
        return true;
    }
}
