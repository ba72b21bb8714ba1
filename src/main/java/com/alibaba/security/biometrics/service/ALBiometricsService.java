package com.alibaba.security.biometrics.service;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.security.biometrics.service.build.BiometricsParams;
import com.alibaba.security.biometrics.service.build.SensorManagerWrapper;
import com.alibaba.security.biometrics.service.build.ServiceMessenger;
import com.alibaba.security.biometrics.service.build.StateMachine;
import com.alibaba.security.biometrics.service.detect.ActionListener;
import com.alibaba.security.biometrics.service.detect.BundleListener;
import com.alibaba.security.biometrics.service.detect.CancelListener;
import com.alibaba.security.biometrics.service.detect.CompleteListener;
import com.alibaba.security.biometrics.service.detect.CountProvider;
import com.alibaba.security.biometrics.service.detect.DataListener;
import com.alibaba.security.biometrics.service.detect.DetectContext;
import com.alibaba.security.biometrics.service.detect.EventListener;
import com.alibaba.security.biometrics.service.detect.FinishListener;
import com.alibaba.security.biometrics.service.detect.FrameListener;
import com.alibaba.security.biometrics.service.detect.ImageListener;
import com.alibaba.security.biometrics.service.detect.PauseListener;
import com.alibaba.security.biometrics.service.detect.ResultListener;
import com.alibaba.security.biometrics.service.detect.ResumeListener;
import com.alibaba.security.biometrics.service.detect.SkipListener;
import com.alibaba.security.biometrics.service.detect.StepListener;
import com.alibaba.security.biometrics.service.detect.StopListener;
import com.alibaba.security.biometrics.service.detect.action.DetectActionType;
import com.alibaba.security.biometrics.service.detect.config.BiometricsResult;
import com.alibaba.security.biometrics.service.detect.strategy.ListStrategy;
import com.alibaba.security.biometrics.service.detect.strategy.RandomStrategy;

import java.util.ArrayList;
import java.util.List;

/**
 * 活体检测服务：由启动参数建立状态机，接收预览帧，经监听回调检测过程和结果（主线程）
 */
public class ALBiometricsService {

    public final Context context;
    /**
     * Never null after construction or updateParams(); parse() falls back to a default
     * BiometricsResult.
     */
    public BiometricsResult params;
    public final ServiceMessenger messenger;
    public final StateMachine stateMachine;
    public SensorManagerWrapper sensorManager;

    private StopListener stopListener;
    private FrameListener frameListener;
    private PauseListener pauseListener;
    private FinishListener finishListener;
    private ResultListener resultListener;
    private StepListener stepListener;
    private CompleteListener completeListener;
    private CancelListener cancelListener;
    private SkipListener skipListener;
    private ResumeListener resumeListener;
    private ActionListener actionListener;
    private EventListener eventListener;
    private BundleListener bundleListener;
    private CountProvider countProvider;
    private DataListener dataListener;
    private ImageListener imageListener;

    public ALBiometricsService(Context context, Bundle params) {
        this.context = context;
        // params is assigned first, and messenger before stateMachine. Both receive this during
        // construction, so only fields assigned above are set when they do.
        this.params = parse(params);
        this.messenger = new ServiceMessenger(this);
        this.stateMachine = new StateMachine(this);
    }

    private static BiometricsResult parse(Bundle bundle) {
        BiometricsResult result = new BiometricsParams(bundle).get();
        // A null parse result becomes defaults, not an error.
        return result == null ? new BiometricsResult() : result;
    }

    public BiometricsResult getParams() {
        return params;
    }

    public ServiceMessenger getMessenger() {
        return messenger;
    }

    public void updateParams(Bundle bundle) {
        params = parse(bundle);
        // The state machine gets the same instance that is stored here.
        stateMachine.updateConfig(params);
    }

    /**
     * 按参数生成动作序列：指定了 strategy 时按顺序取，否则随机
     */
    public List<DetectActionType> createStrategies() {
        // A non-null strategy is used even when empty or when every value maps to NONE; the random
        // strategy applies only when strategy is null.
        if (params.strategy != null) {
            List<DetectActionType> actions = new ArrayList<DetectActionType>();
            for (int value : params.strategy) {
                DetectActionType action = DetectActionType.valueOf(value);
                // 不是动作的值不计入
                if (action != DetectActionType.NONE) {
                    actions.add(action);
                }
            }
            // The filtered list and actionCount go to ListStrategy; values that map to NONE are
            // already gone.
            return new ListStrategy(actions).getActions(params.actionCount);
        }
        return new RandomStrategy().getActions(params.actionCount);
    }

    /**
     * 开始检测：注册传感器，动作序列交给检测上下文，状态机从第一步开始
     */
    public void startDetect() {
        // Sensors are registered before the state machine starts.
        registerSensors();
        stateMachine.start(createStrategies());
    }

    /**
     * 暂停中则继续，否则开始检测
     */
    public void resumeDetect() {
        DetectContext detectContext = DetectContext.getInstance();
        // Only an active, paused detection resumes in place. Otherwise detection starts over with
        // a newly built action list, which may differ under the random strategy.
        if (detectContext.isActive() && detectContext.isPaused()) {
            registerSensors();
            detectContext.setPaused(false);
            messenger.sendMessage(messenger.obtainMessage(10));
            return;
        }
        startDetect();
    }

    public void stopDetect() {
        // The state machine stops before sensors are removed, and message 1 is posted last.
        stateMachine.stop();
        unregisterSensors();
        messenger.sendMessage(messenger.obtainMessage(1));
    }

    public void release() {
        // Unlike stopDetect(), sends no message to the messenger.
        unregisterSensors();
        stateMachine.release();
    }

    /**
     * 预览帧（NV21）
     */
    public void process(byte[] data, int width, int height, int rotation) {
        stateMachine.processFrame(data, width, height, rotation);
    }

    /**
     * 只检测一帧中的人脸，结果以 0 和 K_RESULT_DATA 回调 BundleListener
     */
    public void detectFace(byte[] data, int width, int height, int rotation) {
        stateMachine.detectFace(data, width, height, rotation);
    }

    private void registerSensors() {
        // Unregistering first means repeated start or resume never leaves two wrappers registered
        // at once.
        unregisterSensors();
        sensorManager = new SensorManagerWrapper(context, stateMachine);
        sensorManager.registerListeners();
    }

    private void unregisterSensors() {
        if (sensorManager != null) {
            sensorManager.unregisterListeners();
            // Cleared, so a second unregister is a no-op.
            sensorManager = null;
        }
    }

    /**
     * Each setter returns this for chaining and replaces any listener set before.
     */
    public ALBiometricsService setPauseListener(PauseListener listener) {
        pauseListener = listener;
        return this;
    }

    public ALBiometricsService setResultListener(ResultListener listener) {
        resultListener = listener;
        return this;
    }

    public ALBiometricsService setStepListener(StepListener listener) {
        stepListener = listener;
        return this;
    }

    public ALBiometricsService setSkipListener(SkipListener listener) {
        skipListener = listener;
        return this;
    }

    public ALBiometricsService setActionListener(ActionListener listener) {
        actionListener = listener;
        return this;
    }

    public ALBiometricsService setEventListener(EventListener listener) {
        eventListener = listener;
        return this;
    }

    public ALBiometricsService setBundleListener(BundleListener listener) {
        bundleListener = listener;
        return this;
    }

    public ALBiometricsService setCountProvider(CountProvider provider) {
        countProvider = provider;
        return this;
    }

    public ALBiometricsService setDataListener(DataListener listener) {
        dataListener = listener;
        return this;
    }

    public ALBiometricsService setImageListener(ImageListener listener) {
        imageListener = listener;
        return this;
    }

    public StopListener getStopListener() {
        return stopListener;
    }

    public FrameListener getFrameListener() {
        return frameListener;
    }

    public PauseListener getPauseListener() {
        return pauseListener;
    }

    public FinishListener getFinishListener() {
        return finishListener;
    }

    public ResultListener getResultListener() {
        return resultListener;
    }

    public StepListener getStepListener() {
        return stepListener;
    }

    public CompleteListener getCompleteListener() {
        return completeListener;
    }

    public CancelListener getCancelListener() {
        return cancelListener;
    }

    public SkipListener getSkipListener() {
        return skipListener;
    }

    public ResumeListener getResumeListener() {
        return resumeListener;
    }

    public ActionListener getActionListener() {
        return actionListener;
    }

    public EventListener getEventListener() {
        return eventListener;
    }

    public BundleListener getBundleListener() {
        return bundleListener;
    }

    public DataListener getDataListener() {
        return dataListener;
    }
}
