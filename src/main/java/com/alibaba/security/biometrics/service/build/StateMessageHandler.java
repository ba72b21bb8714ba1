/*
 * Routes the state machine's messages by their `what` code and handles them through the machine's
 * stage states. For most codes, handleMessage queues the message again and switches to the stage
 * state that owns it, so that state receives it next. Code 999 updates the configuration in place.
 * Code 1 decides whether the adjust step or an action step comes first. Codes 998 and 0 are
 * consumed without forwarding. Unknown codes return false. reset moves the shared DetectContext
 * back to the INIT stage.
 */
package com.alibaba.security.biometrics.service.build;

import android.os.Message;

import com.alibaba.security.biometrics.service.detect.DetectContext;
import com.alibaba.security.biometrics.service.detect.config.BiometricsResult;

/**
 * 状态机的消息(事件)处理类.
 *
 */
public class StateMessageHandler extends BaseState {

    public StateMessageHandler(StateMachine machine) {
        super(machine);
    }

    /**
     * Returns true when the code is consumed here, including the forward-and-switch cases, and
     * false only for codes not listed.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Most codes put the message back at the front of the queue and switch to the state
            // that handles it, so that state sees the message next.
            case 99: {
                sendMessage(msg);
                switchTo(machine.faceDetectState);
                break;
            }
            case 100: {
                sendMessage(msg);
                switchTo(machine.finishState);
                break;
            }
            case 887: {
                sendMessage(msg);
                switchTo(machine.finishState);
                break;
            }
            case 2: {
                sendMessage(msg);
                switchTo(machine.adjustBeginState);
                break;
            }
            case 999: {
                // A null obj leaves the configuration unchanged. Any non-null obj must be a
                // BiometricsResult, or the cast throws ClassCastException.
                if (msg.obj != null) {
                    setConfig((BiometricsResult) msg.obj);
                }
                break;
            }
            case 3: {
                sendMessage(msg);
                switchTo(machine.adjustEndState);
                break;
            }
            case 4: {
                sendMessage(msg);
                switchTo(machine.actionBeginState);
                break;
            }
            // This branch never forwards the message; it either starts the adjust step (2) or
            // sends 4 with the next strategy.
            case 1: {
                // stepAdjust is read from the inherited config field, which is what case 999
                // passes to setConfig.
                if (config.stepAdjust) {
                    machine.sendEmptyMessage(2);
                } else {
                    // The next strategy comes from the process-wide DetectContext and travels as
                    // the message object, so the state that handles code 4 receives it.
                    machine.sendMessage(4,
                        DetectContext.getInstance().nextStrategy());
                }
                break;
            }
            case 5: {
                sendMessage(msg);
                switchTo(machine.actionEndState);
                break;
            }
            case 6: {
                sendMessage(msg);
                switchTo(machine.recognizeBeginState);
                break;
            }
            case 7: {
                sendMessage(msg);
                switchTo(machine.recognizeEndState);
                break;
            }
            case 8: {
                sendMessage(msg);
                switchTo(machine.reflectBeginState);
                break;
            }
            case 9: {
                sendMessage(msg);
                switchTo(machine.reflectEndState);
                break;
            }
            // Switches to the finish state without forwarding the message, unlike 100 and 887.
            case 998: {
                switchTo(machine.finishState);
                break;
            }
            // Code 0 is accepted and ignored, so the caller sees it as handled.
            case 0: {
                break;
            }
            // Returning false lets the caller handle the message instead.
            default:
                //不欲处理
                return false;
        }
        return true;
    }

    /**
     * 复位
     */
    @Override
    public void reset() {
        // Resets the stage that is shared through the DetectContext singleton. Other code, such as
        // the recognize task, reads this stage to decide whether to run.
        DetectContext.getInstance().setState(DetectStage.INIT);
    }

    /**
     * 状态对象释放，用于释放资源等
     */
    @Override
    public void release() {
    }
}
