package com.alibaba.security.biometrics.service.build;

import android.os.Bundle;
import android.os.Message;

import com.alibaba.security.biometrics.service.detect.DetectContext;
import com.alibaba.security.biometrics.service.detect.action.Action;
import com.alibaba.security.biometrics.service.detect.face.ActionResult;
import com.alibaba.security.biometrics.service.detect.face.ImageResult;

import java.util.List;

/**
 * 动作结束（消息 5，obj 为完成动作的帧）：记录动作结果和图片，进入下一个动作或结束
 */
public class ActionEndState extends BaseState {

    public ActionEndState(StateMachine machine) {
        super(machine);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what != 5) {
            return false;
        }
        DetectContext detectContext = DetectContext.getInstance();
        // 同一动作的重复完成消息
        if (detectContext.getState() != DetectStage.ACTION_BEGIN) {
            return true;
        }
        // Set ACTION_END first so that further message 5s queued for this action hit the early
        // return above.
        detectContext.setState(DetectStage.ACTION_END);
        Action action = (Action) msg.obj;
        detectContext.setAction(action);
        ActionResult result = new ActionResult();
        result.actionType = detectContext.getCurrentStrategy().getValue();
        result.result = 1;
        List<Action> frames = frameCache.getFrames();
        // The step is at least 1, so an interval of 0 or less cannot stall the loop. Example: 10
        // cached frames, interval 3, imageCount 2 keeps frames 0 and 3.
        int interval = Math.max(1, config.imageIntervals);
        for (int i = 0; i < frames.size() && result.images.size() < config.imageCount; i += interval) {
            result.images.add(toImage(frames.get(i)));
        }
        // If the cache is empty or imageCount is 0 or less, the frame that completed the action is
        // saved instead.
        if (result.images.isEmpty()) {
            result.images.add(toImage(action));
        }
        detectContext.getFaceResult().getActions().add(result);
        machine.updateStep(StateMachine.STEP_ACTION_END);
        Bundle bundle = new Bundle();
        bundle.putInt("action", result.actionType);
        bundle.putLong("cost", System.currentTimeMillis() - detectContext.getActionStartTime());
        Reporter.getInstance().report("10007", bundle);
        // Either start the next strategy (message 4) or go on to recognition, reflect detection or
        // finish.
        if (!detectContext.hasReachedEnd()) {
            machine.sendMessage(4, detectContext.nextStrategy());
        } else {
            machine.continueAfterActions();
        }
        return true;
    }

    private ImageResult toImage(Action action) {
        ImageResult image = new ImageResult();
        machine.saveFrameImage(action, image);
        return image;
    }
}
