/*
 * Moves detection callbacks onto the main thread. Producers call obtainMessage with a code and
 * optional payload and pass it to sendMessage, and MessageHandler's handleMessage routes each code
 * from 1 to 14 to a static dispatch method. Each dispatch method asks the ALBiometricsService for
 * the matching listener at delivery time and calls it only if non-null. The payload type depends
 * on the code: 2 carries FaceQuality, 11 an Action, 5 and 6 a StepPayload, 12 and 13 a
 * BundlePayload and 14 a Bundle; the rest ignore obj.
 */
package com.alibaba.security.biometrics.service.build;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alibaba.security.biometrics.service.ALBiometricsService;
import com.alibaba.security.biometrics.service.detect.ActionListener;
import com.alibaba.security.biometrics.service.detect.BundleListener;
import com.alibaba.security.biometrics.service.detect.CancelListener;
import com.alibaba.security.biometrics.service.detect.CompleteListener;
import com.alibaba.security.biometrics.service.detect.DataListener;
import com.alibaba.security.biometrics.service.detect.EventListener;
import com.alibaba.security.biometrics.service.detect.FinishListener;
import com.alibaba.security.biometrics.service.detect.FrameListener;
import com.alibaba.security.biometrics.service.detect.PauseListener;
import com.alibaba.security.biometrics.service.detect.ResultListener;
import com.alibaba.security.biometrics.service.detect.ResumeListener;
import com.alibaba.security.biometrics.service.detect.SkipListener;
import com.alibaba.security.biometrics.service.detect.StepListener;
import com.alibaba.security.biometrics.service.detect.StopListener;
import com.alibaba.security.biometrics.service.detect.action.Action;
import com.alibaba.security.biometrics.service.detect.face.FaceQuality;

/**
 * 服务消息分发器
 */
public class ServiceMessenger implements MessageSink {

    /**
     * Static, so the handler reaches its messenger only through owner rather than an implicit
     * outer reference.
     */
    private static class MessageHandler extends Handler {

        public final ServiceMessenger owner;

        public MessageHandler(ServiceMessenger owner) {
            // Bound to the main looper, so every listener runs on the UI thread whichever thread
            // sent the message.
            super(Looper.getMainLooper());
            this.owner = owner;
        }

        @Override
        public void handleMessage(Message msg) {
            // Codes map as 1 stop, 2 face frame, 3 pause, 4 finish, 5 step result, 6 step start, 7
            // complete, 8 cancel, 9 skip, 10 resume, 11 action, 12 event, 13 bundle event and 14
            // data.
            switch (msg.what) {
                case 1:
                    dispatchStop(owner, msg);
                    break;
                case 2:
                    dispatchFrame(owner, msg);
                    break;
                case 3:
                    dispatchPause(owner, msg);
                    break;
                case 4:
                    dispatchFinish(owner, msg);
                    break;
                case 5:
                    dispatchStepResult(owner, msg);
                    break;
                case 6:
                    dispatchStepStart(owner, msg);
                    break;
                case 7:
                    dispatchComplete(owner, msg);
                    break;
                case 8:
                    dispatchCancel(owner, msg);
                    break;
                case 9:
                    dispatchSkip(owner, msg);
                    break;
                case 10:
                    dispatchResume(owner, msg);
                    break;
                case 11:
                    dispatchAction(owner, msg);
                    break;
                case 12:
                    dispatchEvent(owner, msg);
                    break;
                case 13:
                    dispatchBundleEvent(owner, msg);
                    break;
                case 14:
                    dispatchData(owner, msg);
                    break;
                default:
                    // Unknown codes fall to the default Handler.handleMessage, which does nothing.
                    super.handleMessage(msg);
            }
        }
    }

    public ALBiometricsService service;

    public MessageHandler handler;

    public ServiceMessenger(ALBiometricsService service) {
        this.service = service;
        // The handler is created here so obtainMessage can target it before any send.
        handler = new MessageHandler(this);
    }
    /**
     * 回调停止监听
     */
    public static void dispatchStop(ServiceMessenger messenger, Message message) {
        // The listener is looked up when the message is handled, not when it is sent, so a
        // listener cleared in between gets no call.
        StopListener listener = messenger.service.getStopListener();
        if (listener != null) {
            listener.onStop();
        }
    }

    /**
     * 分发人脸质量帧
     */
    public static void dispatchFrame(ServiceMessenger messenger, Message message) {
        // obj must be a FaceQuality; another type makes the cast in notifyFrame throw on the main
        // thread.
        messenger.notifyFrame(message);
    }

    /**
     * 分发动作帧
     */
    public static void dispatchAction(ServiceMessenger messenger, Message message) {
        messenger.notifyAction(message);
    }

    /**
     * 分发步骤结果
     */
    public static void dispatchStepResult(ServiceMessenger messenger, Message message) {
        messenger.notifyStepResult(message);
    }

    /**
     * 回调完成监听
     */
    public static void dispatchComplete(ServiceMessenger messenger, Message message) {
        CompleteListener listener = messenger.service.getCompleteListener();
        if (listener != null) {
            listener.onComplete();
        }
    }

    /**
     * 回调取消监听
     */
    public static void dispatchCancel(ServiceMessenger messenger, Message message) {
        CancelListener listener = messenger.service.getCancelListener();
        if (listener != null) {
            listener.onCancel();
        }
    }

    /**
     * 回调跳过监听
     */
    public static void dispatchSkip(ServiceMessenger messenger, Message message) {
        SkipListener listener = messenger.service.getSkipListener();
        if (listener != null) {
            listener.onSkip();
        }
    }

    /**
     * 回调恢复监听
     */
    public static void dispatchResume(ServiceMessenger messenger, Message message) {
        ResumeListener listener = messenger.service.getResumeListener();
        if (listener != null) {
            listener.onResume();
        }
    }

    /**
     * 分发步骤开始
     */
    public static void dispatchStepStart(ServiceMessenger messenger, Message message) {
        messenger.notifyStepStart(message);
    }

    /**
     * 分发回传数据
     */
    public static void dispatchData(ServiceMessenger messenger, Message message) {
        messenger.notifyData(message);
    }

    /**
     * 回调结束监听
     */
    public static void dispatchFinish(ServiceMessenger messenger, Message message) {
        FinishListener listener = messenger.service.getFinishListener();
        if (listener != null) {
            listener.onFinish();
        }
    }

    /**
     * 回调暂停监听
     */
    public static void dispatchPause(ServiceMessenger messenger, Message message) {
        PauseListener listener = messenger.service.getPauseListener();
        if (listener != null) {
            listener.onPause();
        }
    }

    /**
     * 分发事件
     */
    public static void dispatchEvent(ServiceMessenger messenger, Message message) {
        messenger.notifyEvent(message);
    }

    /**
     * 分发带参数的事件
     */
    public static void dispatchBundleEvent(ServiceMessenger messenger, Message message) {
        messenger.notifyBundleEvent(message);
    }

    private void notifyData(Message message) {
        DataListener listener = service.getDataListener();
        if (listener != null) {
            // obj must be a Bundle and is forwarded as it is, including null.
            listener.onData((Bundle) message.obj);
        }
    }

    private void notifyStepStart(Message message) {
        StepListener listener = service.getStepListener();
        if (listener != null) {
            // The payload is cast only once a listener exists, so with no listener obj is never
            // inspected.
            StepPayload payload = (StepPayload) message.obj;
            // action, code and extra reach the listener unchanged; notifyStepResult does the same
            // for code 5.
            listener.onStepStart(payload.action, payload.code, payload.extra);
        }
    }

    private void notifyStepResult(Message message) {
        ResultListener listener = service.getResultListener();
        if (listener != null) {
            StepPayload payload = (StepPayload) message.obj;
            listener.onStepResult(payload.action, payload.code, payload.extra);
        }
    }

    private void notifyFrame(Message message) {
        FrameListener listener = service.getFrameListener();
        if (listener != null) {
            listener.onFrame((FaceQuality) message.obj);
        }
    }

    private void notifyBundleEvent(Message message) {
        BundleListener listener = service.getBundleListener();
        if (listener != null) {
            // Codes 12 and 13 share BundlePayload but reach different listeners: this one goes to
            // BundleListener and notifyEvent goes to EventListener.
            BundlePayload payload = (BundlePayload) message.obj;
            listener.onBundleEvent(payload.code, payload.bundle);
        }
    }

    private void notifyAction(Message message) {
        ActionListener listener = service.getActionListener();
        if (listener != null) {
            // obj must be an Action, such as an EmptyFaceFrame or JniFrameResult.
            listener.onFrame((Action) message.obj);
        }
    }

    private void notifyEvent(Message message) {
        EventListener listener = service.getEventListener();
        if (listener != null) {
            BundlePayload payload = (BundlePayload) message.obj;
            listener.onEvent(payload.code, payload.bundle);
        }
    }

    /**
     * Message.obtain takes a message from the platform pool with this handler as its target. It
     * must be sent only once and not kept after delivery, when the looper recycles it.
     */
    public Message obtainMessage(int code) {
        return Message.obtain(handler, code);
    }

    /**
     * payload becomes obj and must match the type that this code's dispatch method casts to.
     */
    public Message obtainMessage(int code, Object payload) {
        return Message.obtain(handler, code, payload);
    }

    public void sendMessage(Message message) {
        // Null messages are dropped; others are appended to the main queue and delivered in the
        // order sent.
        if (message != null) {
            handler.sendMessage(message);
        }
    }
}
