package com.alibaba.security.biometrics.service.build;

import android.hardware.SensorEvent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.alibaba.security.biometrics.jni.DetectType;
import com.alibaba.security.biometrics.jni.FaceEngine;
import com.alibaba.security.biometrics.jni.FaceFrame;
import com.alibaba.security.biometrics.service.ALBiometricsService;
import com.alibaba.security.biometrics.service.detect.DetectContext;
import com.alibaba.security.biometrics.service.detect.action.Action;
import com.alibaba.security.biometrics.service.detect.action.DetectActionType;
import com.alibaba.security.biometrics.service.detect.config.BiometricsResult;
import com.alibaba.security.biometrics.service.detect.face.FaceResult;
import com.alibaba.security.biometrics.service.detect.face.ImageResult;
import com.alibaba.security.biometrics.service.image.ImageEncoder;
import com.alibaba.security.biometrics.service.util.BitmapConverter;

import java.util.ArrayList;
import java.util.List;

import media.video.recorder.api.VideoRecorder;

/**
 * 活体检测状态机。在自己的工作线程上处理消息和预览帧：当前状态处理不了的消息交给默认状态
 * （StateMessageHandler），由它切换到对应的状态再处理。
 */
public class StateMachine {

    /**
     * 调整阶段需要的连续合格帧数
     */
    public static final int ADJUST_FRAMES = 3;

    /**
     * 连续无人脸帧数上限
     */
    public static final int NO_FACE_LIMIT = 60;

    /**
     * 一个动作最多检测的帧数
     */
    public static final int ACTION_FRAME_LIMIT = 150;

    /**
     * 比对重试的帧数上限
     */
    public static final int RECOGNIZE_FRAME_LIMIT = 30;

    /**
     * 摇头、点头需要的人脸位移（画面比例）
     */
    public static final float MOVE_THRESHOLD = 0.08f;

    /**
     * 眨眼、张嘴需要的亮度变化
     */
    public static final float CHANGE_THRESHOLD = 0.06f;

    /**
     * 步骤编号：调整结束、动作开始、动作结束
     */
    public static final int STEP_ADJUST_END = 4;
    public static final int STEP_ACTION_BEGIN = 5;
    public static final int STEP_ACTION_END = 6;

    public final ALBiometricsService service;
    public final FrameCache frameCache = new FrameCache();
    public final StateHelper stateHelper;
    public final FaceEngine engine = new FaceEngine();
    public Recognizer recognizer;
    public final HandlerThread thread;
    public final Handler handler;

    public final IdleState idleState;
    public final StateMessageHandler defaultState;
    public final AdjustBeginState adjustBeginState;
    public final AdjustEndState adjustEndState;
    public final ActionBeginState actionBeginState;
    public final ActionEndState actionEndState;
    public final RecognizeBeginState recognizeBeginState;
    public final RecognizeEndState recognizeEndState;
    public final ReflectBeginState reflectBeginState;
    public final ReflectDetectEndState reflectEndState;
    public final FaceDetectState faceDetectState;
    public final FinishState finishState;
    public final VideoRecordState videoRecordState;
    public final FailVideoSaver failVideoSaver;
    public final VideoRecorder videoRecorder;
    public final List<BaseState> states = new ArrayList<BaseState>();

    private State current;
    /**
     * These counters are read and written only on the worker thread.
     */
    private int reflectPrevFailTimes;
    private int noFaceFrames;
    private int goodFrames;
    private int stepFrames;
    private boolean pauseNotified;

    public StateMachine(ALBiometricsService service) {
        this.service = service;
        this.stateHelper = new StateHelper(this);
        this.recognizer = new Recognizer(this);
        // Messages and frame analysis run on this thread, never on the caller's.
        thread = new HandlerThread("ALBiometricsState");
        thread.start();
        handler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                dispatch(msg);
            }
        };
        idleState = add(new IdleState(this));
        defaultState = add(new StateMessageHandler(this));
        adjustBeginState = add(new AdjustBeginState(this));
        adjustEndState = add(new AdjustEndState(this));
        actionBeginState = add(new ActionBeginState(this));
        actionEndState = add(new ActionEndState(this));
        recognizeBeginState = add(new RecognizeBeginState(this));
        recognizeEndState = add(new RecognizeEndState(this));
        reflectBeginState = add(new ReflectBeginState(this));
        reflectEndState = add(new ReflectDetectEndState(this));
        faceDetectState = add(new FaceDetectState(this));
        finishState = add(new FinishState(this));
        videoRecordState = add(new VideoRecordState(this));
        failVideoSaver = new FailVideoSaver(this);
        videoRecorder = new VideoRecorder(service.context.getCacheDir());
        // Starts idle. Nothing is processed until start().
        current = idleState;
    }

    private <T extends BaseState> T add(T state) {
        states.add(state);
        return state;
    }

    public ALBiometricsService getService() {
        return service;
    }

    public FrameCache getFrameCache() {
        return frameCache;
    }

    public StateHelper getStateHelper() {
        return stateHelper;
    }

    public Handler getHandler() {
        return handler;
    }

    public Looper getLooper() {
        return thread.getLooper();
    }

    public void updateConfig(BiometricsResult config) {
        for (BaseState state : states) {
            state.setConfig(config);
        }
    }

    private void dispatch(Message msg) {
        // The default state is not asked twice when it is itself the current state.
        if (!current.handleMessage(msg) && current != defaultState) {
            defaultState.handleMessage(msg);
        }
    }

    /**
     * 切换状态
     */
    public void switchTo(State state) {
        // Switching to the current state runs neither exit nor enter.
        if (state == current) {
            return;
        }
        current.exit();
        current = state;
        current.enter();
    }

    /**
     * 把正在处理的消息放回队首，切换状态后由新状态处理
     */
    public void postMessage(Message msg) {
        // A copy, because the handler recycles the original once dispatch returns.
        handler.sendMessageAtFrontOfQueue(Message.obtain(msg));
    }

    public void sendEmptyMessage(int what) {
        handler.sendEmptyMessage(what);
    }

    public void sendMessage(int what) {
        handler.sendEmptyMessage(what);
    }

    public void sendMessage(int what, Object obj) {
        handler.obtainMessage(what, obj).sendToTarget();
    }

    /**
     * 开始一次检测：重置上下文，按动作列表从第一步（消息 1）开始
     */
    public void start(final List<DetectActionType> strategies) {
        // 新的一次检测：上一次的埋点和光线读数不带入
        Reporter.getInstance().clear();
        // -1 means no reading. isReflectAvailable then passes for any threshold of 0 or more.
        DetectContext.getInstance().setIlluminance(-1);
        // Frames and messages still queued from the last run are dropped before the reset is
        // posted.
        handler.removeCallbacksAndMessages(null);
        handler.post(new Runnable() {
            @Override
            public void run() {
                DetectContext context = DetectContext.getInstance();
                context.setFaceResult(new FaceResult());
                // Copied, so changes to the caller's list do not affect this run.
                context.setStrategies(new ArrayList<DetectActionType>(strategies));
                context.reset(true);
                context.start();
                frameCache.clear();
                videoRecorder.clear();
                engine.setDetectType(DetectType.DETECT_TYPE_NONE);
                noFaceFrames = goodFrames = stepFrames = 0;
                pauseNotified = false;
                for (State state : states) {
                    state.reset();
                }
                // The default state receives message 1 and switches to the matching state.
                switchTo(defaultState);
                sendEmptyMessage(1);
            }
        });
    }

    public void stop() {
        // Queued frames are discarded. A frame already being processed finishes before the context
        // stops.
        handler.removeCallbacksAndMessages(null);
        handler.post(new Runnable() {
            @Override
            public void run() {
                DetectContext.getInstance().stop();
                switchTo(idleState);
            }
        });
    }

    public void release() {
        stop();
        // quitSafely still runs the stop task posted above before the looper ends.
        thread.quitSafely();
        // 等工作线程停完：共用的 DetectContext 不能在下一个服务开始检测后才被停掉
        try {
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * 预览帧入口（任意线程），在工作线程上检测
     */
    public void processFrame(final byte[] data, final int width, final int height, final int rotation) {
        // The array is used later on the worker thread without a copy, so the caller must not
        // refill it before then.
        handler.post(new Runnable() {
            @Override
            public void run() {
                onFrame(data, width, height, rotation);
            }
        });
    }

    /**
     * 只检测人脸（消息 99），结果经消息 100 回调
     */
    public void detectFace(final byte[] data, final int width, final int height, final int rotation) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DetectContext.getInstance().setFaceResult(new FaceResult());
                DetectContext.getInstance().setFinished(false);
                Action action = analyse(data, width, height, rotation);
                Bundle extras = new Bundle();
                int check = action.getDetectInfo().getCheckResult();
                extras.putBoolean("K_RESULT", action.hasFace() && check == 0);
                if (!action.hasFace() || check != 0) {
                    // 1 when there is no face, otherwise the quality check code.
                    extras.putIntArray("K_ERROR_CODE", new int[]{action.hasFace() ? check : 1});
                }
                action.extras = extras;
                frameCache.clear();
                // The cache holds only this frame, which becomes the result image.
                frameCache.add(action);
                switchTo(defaultState);
                sendMessage(99, action);
            }
        });
    }

    private Action analyse(byte[] data, int width, int height, int rotation) {
        FaceFrame face = engine.detect(data, width, height);
        if (face.hasFace) {
            return new JniFrameResult(face, data, width, height, rotation);
        }
        return new EmptyFaceFrame(data, width, height, rotation, 0);
    }

    private void onFrame(byte[] data, int width, int height, int rotation) {
        DetectContext context = DetectContext.getInstance();
        DetectStage stage = context.getState();
        // Frames outside an active step are dropped before they are counted or recorded.
        if (!context.isActive() || context.isFinished() || context.isPaused()
                || stage == DetectStage.INIT || stage == DetectStage.FACE_DETECT
                || stage == DetectStage.FINISH) {
            return;
        }
        context.setRotation(rotation);
        context.incrementFrameCount();
        BiometricsResult config = service.getParams();
        if (config.needSuccessVideo || config.needFailVideo) {
            // Recorded before analysis, so frames without a face are in the video too.
            videoRecorder.addFrame(data, width, height);
        }
        Action action = analyse(data, width, height, rotation);
        if (!action.hasFace()) {
            // No-face frames count only while adjusting or in an action. The 61st one in a row
            // fails with ERROR_NO_FACE.
            if (stage == DetectStage.ADJUST_BEGIN || stage == DetectStage.ACTION_BEGIN) {
                goodFrames = 0;
                ServiceMessenger messenger = service.getMessenger();
                messenger.sendMessage(messenger.obtainMessage(11, action));
                if (++noFaceFrames > NO_FACE_LIMIT) {
                    stateHelper.notifyError(StateHelper.ERROR_NO_FACE);
                }
            }
            return;
        }
        noFaceFrames = 0;
        if (stage == DetectStage.ADJUST_BEGIN) {
            adjust(action);
        } else if (stage == DetectStage.ACTION_BEGIN) {
            // Cached whether or not the action is done. FrameCache keeps only the first ten.
            frameCache.add(action);
            if (isActionDone(context.getCurrentStrategy(), action.getDetectInfo())) {
                // More frames can send 5 again before it is handled. ActionEndState ignores the
                // repeats.
                sendMessage(5, action);
            } else if (++stepFrames > ACTION_FRAME_LIMIT) {
                stateHelper.notifyError(StateHelper.ERROR_ACTION_TIMEOUT);
            }
        } else if (stage == DetectStage.RECOGNIZE_BEGIN) {
            // Runs synchronously on this thread.
            new RecognizeTask(this, action).run();
            // Example: the 31st face frame without a pass sends 7 with no frame, and
            // RecognizeEndState records 0.
            if (++stepFrames > RECOGNIZE_FRAME_LIMIT
                    && context.getState() == DetectStage.RECOGNIZE_BEGIN) {
                sendEmptyMessage(7);
            }
        } else if (stage == DetectStage.REFLECT_BEGIN) {
            reflectBeginState.addFrame(action);
        }
    }

    /**
     * 调整阶段：设备放稳、人脸质量合格的帧连续达到 ADJUST_FRAMES 后结束调整（消息 3）
     */
    private void adjust(Action action) {
        // While the device is moving, the streak resets and the pause notice (message 3) goes out
        // once, until the device is stable again.
        if (!DetectContext.getInstance().deviceStable) {
            goodFrames = 0;
            if (!pauseNotified) {
                pauseNotified = true;
                ServiceMessenger messenger = service.getMessenger();
                messenger.sendMessage(messenger.obtainMessage(3));
            }
            return;
        }
        pauseNotified = false;
        if (action.getDetectInfo().getCheckResult() != 0) {
            goodFrames = 0;
            return;
        }
        frameCache.add(action);
        // == means message 3 is sent once per streak. Later good frames do not send it again.
        if (++goodFrames == ADJUST_FRAMES) {
            sendMessage(3, action);
        }
    }

    /**
     * 按动作类型判断本帧相对动作开始时是否已完成
     */
    public static boolean isActionDone(DetectActionType type, DetectInfo info) {
        // Types not listed count as done at once.
        switch (type) {
            case BLINK:
            case BLINK_STILL:
                return info.getBlinkScore() >= CHANGE_THRESHOLD;
            case MOUTH:
            case MOUTH_STILL:
                return info.getMouthScore() >= CHANGE_THRESHOLD;
            case POS_YAW:
            case YAW_STILL:
                // Example: a yaw of -0.09 completes POS_YAW and POS_YAW_LEFT but not
                // POS_YAW_RIGHT.
                return Math.abs(info.getYawScore()) >= MOVE_THRESHOLD;
            case POS_YAW_LEFT:
                return info.getYawScore() <= -MOVE_THRESHOLD;
            case POS_YAW_RIGHT:
                return info.getYawScore() >= MOVE_THRESHOLD;
            case POS_PITCH:
            case PITCH_STILL:
                return Math.abs(info.getPitchScore()) >= MOVE_THRESHOLD;
            case POS_PITCH_UP:
                return info.getPitchScore() <= -MOVE_THRESHOLD;
            case POS_PITCH_DOWN:
                return info.getPitchScore() >= MOVE_THRESHOLD;
            default:
                return true;
        }
    }

    /**
     * 开始一个动作：引擎按动作类型重新取参考帧
     */
    public void beginAction(DetectActionType type) {
        // The engine type is chosen from the enum name, so renaming constants changes the mapping.
        // Any other BLINK or MOUTH name maps to the STILL type.
        String name = type.name();
        DetectType detectType = DetectType.DETECT_TYPE_NONE;
        if (name.startsWith("BLINK")) {
            detectType = type == DetectActionType.BLINK ? DetectType.DETECT_TYPE_BLINK : DetectType.DETECT_TYPE_BLINK_STILL;
        } else if (name.startsWith("MOUTH")) {
            detectType = type == DetectActionType.MOUTH ? DetectType.DETECT_TYPE_MOUTH : DetectType.DETECT_TYPE_MOUTH_STILL;
        } else if (name.contains("YAW")) {
            detectType = type == DetectActionType.YAW_STILL ? DetectType.DETECT_TYPE_YAW_STILL : DetectType.DETECT_TYPE_YAW;
        } else if (name.contains("PITCH")) {
            detectType = type == DetectActionType.PITCH_STILL ? DetectType.DETECT_TYPE_PITCH_STILL : DetectType.DETECT_TYPE_PITCH;
        }
        engine.setDetectType(detectType);
        // Each action starts with an empty cache and a zero frame count, so ActionEndState images
        // come from this action only.
        frameCache.clear();
        stepFrames = 0;
    }

    public void beginRecognize() {
        stepFrames = 0;
    }

    /**
     * 动作（和比对）结束后：需要比对重试则进入比对，否则反光检测或结束
     */
    public void continueAfterActions() {
        FaceResult result = DetectContext.getInstance().getFaceResult();
        BiometricsResult config = service.getParams();
        // The RECOGNIZE_END check limits recognition to one retry round after the actions.
        if (config.faceRecognizeEnable && config.faceRecognizeRetry
                && result.getRecognizeResult() != 1
                && DetectContext.getInstance().getState() != DetectStage.RECOGNIZE_END) {
            sendEmptyMessage(6);
        } else if (config.reflectEnable && isReflectAvailable()) {
            sendEmptyMessage(8);
        } else {
            // Reflect was wanted but the light is too strong, so the reading and code 402 go into
            // the result instead.
            if (config.reflectEnable) {
                result.setIlluminance(DetectContext.getInstance().getIlluminance());
                result.setReflectAdjustCode(402);
            }
            sendEmptyMessage(887);
        }
    }

    /**
     * 提示用户做动作（ResultListener）
     */
    public void promptAction(DetectActionType type, boolean isAction) {
        DetectContext context = DetectContext.getInstance();
        ServiceMessenger messenger = service.getMessenger();
        messenger.sendMessage(messenger.obtainMessage(5,
                new StepPayload(type, isAction ? context.getStepNumber() : 0, context.getStrategyCount())));
    }

    /**
     * 通知步骤（StepListener）；调整结束且有动作时开始第一个动作
     */
    public void updateStep(int step) {
        DetectContext context = DetectContext.getInstance();
        ServiceMessenger messenger = service.getMessenger();
        messenger.sendMessage(messenger.obtainMessage(6,
                new StepPayload(context.getCurrentStrategy(), step, context.getStrategyCount())));
        // Only adjust end starts the first action here. ActionEndState starts the ones after it.
        if (step == STEP_ADJUST_END && service.getParams().actionCount > 0 && !context.hasReachedEnd()) {
            sendMessage(4, context.nextStrategy());
        }
    }

    /**
     * 把一帧存为结果图像（JPEG）：调整结束时质量最好的一帧，动作结束时的动作帧
     */
    public void saveFrameImage(Action action, ImageResult image) {
        image.image = ImageEncoder.encode(BitmapConverter.frameToBitmap(action));
        image.width = action.getWidth();
        image.height = action.getHeight();
        image.rotation = action.getRotation();
    }

    public void recognizeFace(byte[] data, int width, int height, int rotation) {
        boolean passed = recognizer.recognize(data, width, height, rotation);
        DetectContext.getInstance().getFaceResult().setRecognizeResult(passed ? 1 : 0);
    }

    /**
     * 环境光不超过阈值（或没有读数、没有阈值）时可以做反光检测
     */
    public boolean isReflectAvailable() {
        int threshold = service.getParams().reflectILThreshold;
        float illuminance = DetectContext.getInstance().getIlluminance();
        // Example: threshold 100 and illuminance 150 give false. No reading (-1) or a threshold of
        // 0 or less gives true.
        return threshold <= 0 || illuminance <= threshold;
    }

    public int getReflectPrevFailTimes() {
        return reflectPrevFailTimes;
    }

    public void setReflectPrevFailTimes(int times) {
        reflectPrevFailTimes = times;
    }

    /**
     * 加速度数据进入结果日志
     */
    public void handleSensorEvent(SensorEvent event) {
        // Cloned, because the sensor framework may reuse the event and its values array.
        DetectContext.getInstance().getResultBundle().putFloatArray("acc", event.values.clone());
    }
}
