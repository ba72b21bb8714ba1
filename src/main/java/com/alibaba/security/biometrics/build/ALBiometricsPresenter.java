/*
 * Drives a face-action detection page. It builds camera settings from the stored width, height and
 * screen ratio, and creates an ALBiometricsService with itself as every listener. The service's
 * step, event, pause, skip and result callbacks become view updates and changes to the shared
 * phase field. Detection runs only after the surface has changed and the guide is done;
 * startFaceDetect then opens the camera, binds the surface and starts or resumes the service.
 * onBundleEvent splits each result into success or error handling, and error-dialog buttons return
 * through onButtonClick to restart, open app settings or finish with a callback code.
 */
package com.alibaba.security.biometrics.build;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.SurfaceHolder;

import com.alibaba.security.biometrics.BiometricsCallback;
import com.alibaba.security.biometrics.BiometricsManagerHolder;
import com.alibaba.security.biometrics.R;
import com.alibaba.security.biometrics.activity.BaseAlBioActivity;
import com.alibaba.security.biometrics.component.AudioSettingComponent;
import com.alibaba.security.biometrics.logic.view.AbsBiometricsParentView;
import com.alibaba.security.biometrics.logic.view.widget.DetectActionResultWidget;
import com.alibaba.security.biometrics.service.ALBiometricsService;
import com.alibaba.security.biometrics.service.build.StateHelper;
import com.alibaba.security.biometrics.service.detect.ActionListener;
import com.alibaba.security.biometrics.service.detect.BundleListener;
import com.alibaba.security.biometrics.service.detect.CountProvider;
import com.alibaba.security.biometrics.service.detect.DataListener;
import com.alibaba.security.biometrics.service.detect.EventListener;
import com.alibaba.security.biometrics.service.detect.ImageListener;
import com.alibaba.security.biometrics.service.detect.PauseListener;
import com.alibaba.security.biometrics.service.detect.ResultListener;
import com.alibaba.security.biometrics.service.detect.SkipListener;
import com.alibaba.security.biometrics.service.detect.StepListener;
import com.alibaba.security.biometrics.service.detect.action.Action;
import com.alibaba.security.biometrics.service.detect.action.DetectActionType;
import com.alibaba.security.biometrics.service.detect.strategy.ActionStrategy;
import com.alibaba.security.biometrics.service.detect.strategy.ListStrategy;
import com.alibaba.security.biometrics.service.detect.strategy.RandomStrategy;
import lib.common.core.base.log.BiometricsLogger;
import bio.sdk.core.common.media.image.ImageData;
import sdk.common.core.base.track.model.TrackLog;
import sdk.common.core.base.track.model.TrackLogUtils;
import sdk.common.core.base.utils.ExceptionUtils;
import sdk.common.core.base.utils.SettingUtils;

import java.util.ArrayList;
import java.util.List;

public class ALBiometricsPresenter extends ViewHolder<CameraControllerProxy, AbsBiometricsParentView>
        implements SurfaceHolder.Callback,
        DetectActionResultWidget.OnButtonClickListener, AbsBiometricsParentView.ViewListener,
        EventListener, ActionListener, SkipListener,
        ResultListener, StepListener, PauseListener,
        DataListener, BundleListener, CountProvider,
        ImageListener {

    public BaseAlBioActivity activity;
    private static final String TAG = "ALBiometricsPresenter";
    public ALBiometricsService biometricsService; // SDK识别服务
    public BiometricsCallback callback; // 回调
    public CameraControllerProxy cameraController; // 相机控制
    public CameraConfig cameraConfig;  // 相机配置参数
    /**
     * Filled by generateStrategy and handed to the guide view. It stays null until
     * generateStrategy has run, and the null-manager path returns it unchanged.
     */
    public List<DetectActionType> strategyList; // sdk识别的action序列

    public boolean surfaceReady; // surface是否正常
    public boolean detecting;  // 是否正常检测
    public boolean stepNav; // 是否先显示引导
    /**
     * Only onFrame sets this, and nothing shown clears it, so the frame prompt appears once for
     * the life of the presenter.
     */
    public boolean promptShown; // 是否显示了状态提示语

    /**
     * restartDetect raises this and reset sets it back to 0. Both copy it into the ConfigStep
     * session, so the session always sees the same count.
     */
    public int retryCount = 0; // 重试次数
    /**
     * Set to -1 each time startFaceDetect completes, to 0 on success, and otherwise to the
     * K_ERROR_CODE value from the result bundle.
     */
    public int errorCode; // 错误码

    /**
     * Reposted by startTimeout on every non-AIMLESS step result and removed by stopTimeout.
     */
    public Runnable timeoutRunnable; // 超时runnable
    public DetectActionType currentAction; // 当前识别的action
    /**
     * Moves through PHASE_INIT, PHASE_OPEN_CAMERA, the detecting phases, then success, error or
     * PHASE_FINISH. abortDetect reads it to decide whether to show an error.
     */
    public BiometricsPhase phase = BiometricsPhase.PHASE_INIT; //当前步骤

    /**
     * The stored width and height default to 0 when the settings hold none. The scale comes from
     * the screen ratio and is used later when the surface is bound. stepNav is read from the
     * ConfigStep component's config, so the guide state is fixed per presenter until
     * onGuideFinished clears it.
     */
    public ALBiometricsPresenter(BaseAlBioActivity activity) {
        timeoutRunnable = new PromptReplayRunnable(this);
        this.activity = activity;
        cameraController = new CameraControllerProxy();
        CameraConfig.Builder builder = new CameraConfig.Builder();
        builder.setHeight(SettingUtils.getInt(activity, SettingUtils.KEY_HEIGHT, 0));
        builder.setWidth(SettingUtils.getInt(activity, SettingUtils.KEY_WIDTH, 0));
        builder.setScale(DisplayUtils.getScreenRatio(activity.getApplicationContext()));
        cameraConfig = builder.build();
        cameraController.setDelegate(new CameraDelegate(cameraConfig));
        stepNav = PageComponentHolder
                .getSingleInstance(ConfigStep.class)
                .getConfig()
                .stepNav;
        phase = BiometricsPhase.PHASE_INIT;
    }

    /**
     * finish页面
     */
    private void finishActivity() {
        phase = BiometricsPhase.PHASE_FINISH;
        // Without an activity only the phase is set to finished.
        if (activity instanceof Activity) {
            activity.finish();
        }
    }

    /**
     * 打开摄像头
     */
    private void openCamera() throws BiometricsException {
        // An already ready camera makes this a no-op, so the existing service is kept. Otherwise
        // any previous service is released first, so two services never receive frames for one
        // presenter. A BiometricsException from the preview reaches startFaceDetect, which decides
        // between an inline error and closing the page.
        if (cameraController.isReady()) {
            if (BiometricsLogger.isEnabled())
                BiometricsLogger.warn(TAG, "camera is already opened");
            return;
        }
        if (biometricsService != null) {
            biometricsService.release();
            biometricsService = null;
        }
        // Every listener is this presenter, so all service output comes back through the callbacks
        // below.
        biometricsService = new ALBiometricsService(activity, BiometricsManagerHolder.manager.getParams())
                .setActionListener(this)
                .setPauseListener(this)
                .setSkipListener(this)
                .setResultListener(this)
                .setStepListener(this)
                .setEventListener(this)
                .setBundleListener(this)
                .setImageListener(this)
                .setDataListener(this)
                .setCountProvider(this);
        // The preview callback holds this presenter, so frames from the camera reach the service
        // created just above.
        cameraController.startPreview(activity, new CameraPreviewCallback(this));

    }

    /**
     * 重新人脸识别
     */
    private void restartDetect() {
        if (BiometricsLogger.isEnabled()) {
            BiometricsLogger.info(TAG, "restartDetect start ...");
        }

        Bundle val = new Bundle();
        val.putInt("confirm", 1);
        // Record 10013 gets confirm = 1 here. The negative button of the retry dialogs records the
        // same id with confirm = 0.
        Logger.getInstance().record("10013", val);

        retryCount++;
        PageComponentHolder.getSingleInstance(ConfigStep.class)
                .getSession()
                .setRetryCount(retryCount);

        // retryCount is raised and reported to the session before this check. With a threshold of
        // 3, the fourth restart shows -10405 and the cameraController and service are left untouched.
        if (retryCount > ConfigStep.getDefaultConfig().retryThreshold) {
            if (view != null) {
                view.showError(-10405);
            }
            return;
        }

        // The order matters. The old camera and service run stop first, then generateStrategy may
        // write a new "strategy" array into the manager params, and updateParams hands those
        // params to the service before startFaceDetect(true) starts a fresh run instead of
        // resuming.
        stopFaceDetect();
        generateStrategy();
        if (biometricsService != null) {
            biometricsService.updateParams(BiometricsManagerHolder.manager.getParams());
        }
        startFaceDetect(true);

        if (BiometricsLogger.isEnabled()) {
            BiometricsLogger.info(TAG, "restartDetect ... end");
        }
    }

    /**
     * 开始超时任务
     */
    private void startTimeout() {
        // The pending task is removed before posting, so at most one timeout is queued. Each new
        // step restarts the full 5000 delay.
        activity.removeTask(timeoutRunnable);
        activity.postTaskDelayed(timeoutRunnable, 5000L);
    }

    /**
     * 恢复人脸识别
     */
    private void resumeDetect() {
        // Passing false makes startFaceDetect call the service's resumeDetect instead of
        // startDetect. Surface readiness and the end of the guide use this path.
        startFaceDetect(false);
    }

    /**
     * 停止超时
     */
    private void stopTimeout() {
        // Stops the audio prompt as well as the timeout. Every error or success path goes
        // through here.
        PageComponentHolder.getSingleInstance(AudioPromptStep.class).stop();
        activity.removeTask(timeoutRunnable);
    }

    /**
     * 取消操作
     */
    public void cancel() {
        // The activity is finished directly rather than through finishActivity, so phase keeps its
        // current value. The callback then receives -1.
        Logger.getInstance().record("10026", null);
        if (activity instanceof Activity) {
            activity.finish();
        }
        if (callback != null) {
            callback.onFinish(-1);
        }
    }

    /**
     * 生成动作序列
     */
    public List<DetectActionType> generateStrategy() {
        // Without a manager the page closes and the previous strategyList is returned, which may
        // still be null.
        if (BiometricsManagerHolder.manager == null) {
            BiometricsLogger.info(TAG, "genStrategy I_ABManager is null");
            finishActivity();
            return strategyList;
        }
        boolean generatedSequence = false;
        // When no fixed sequence is configured but actionCount is positive, a sequence is
        // generated and stored in the config and manager params. generatedSequence makes the end
        // of this method clear the config again, so each call creates a new sequence while the
        // params keep the latest one.
        if ((ConfigStep.getDefaultConfig().strategy == null) &&
                ConfigStep.getDefaultConfig().actionCount > 0) {
            ConfigStep.getDefaultConfig().strategy = ActionSequence.generateActions(
                    ConfigStep.getDefaultConfig().actionCount);
            generatedSequence = true;
            BiometricsManager manager = BiometricsManagerHolder.manager;
            if (manager == null) {
                finishActivity();
                return new ArrayList<>();
            }
            manager.getParams().putIntArray("strategy", ConfigStep.getDefaultConfig().strategy);
        }

        ActionStrategy strategy = null;
        // Each stored int becomes a DetectActionType through valueOf and is used as a fixed list.
        // When actionCount is 0 or less, this branch is skipped and RandomStrategy is used.
        if ((ConfigStep.getDefaultConfig().strategy != null) &&
                ConfigStep.getDefaultConfig().actionCount > 0) {
            List<DetectActionType> customActionList = new ArrayList<>();
            int[] actionSequence = ConfigStep.getDefaultConfig().strategy;
            if (actionSequence != null) {
                for (int action : actionSequence)
                    customActionList.add(DetectActionType.valueOf(action));
                strategy = new ListStrategy(customActionList);
            }
        }
        if (strategy == null) {
            strategy = new RandomStrategy();
        }
        List<DetectActionType> actions = strategy.getActions(ConfigStep.getDefaultConfig().actionCount);
        // When stepAdjust is off, only the first action becomes its still variant. For example,
        // [POS_YAW, BLINK] becomes [YAW_STILL, BLINK], and both POS_PITCH_UP and POS_PITCH_DOWN
        // become PITCH_STILL. Any other first action is left as is, and an empty list is skipped.
        if (!ConfigStep.getDefaultConfig().stepAdjust && (actions.size() > 0)) {
            DetectActionType first = actions.get(0);
            if (first == DetectActionType.BLINK) {
                first = DetectActionType.BLINK_STILL;
            } else if (first == DetectActionType.MOUTH) {
                first = DetectActionType.MOUTH_STILL;
            } else if (first == DetectActionType.POS_YAW) {
                first = DetectActionType.YAW_STILL;
            } else if (first == DetectActionType.POS_PITCH) {
                first = DetectActionType.PITCH_STILL;
            } else if (first == DetectActionType.POS_PITCH_UP
                    || first == DetectActionType.POS_PITCH_DOWN) {
                first = DetectActionType.PITCH_STILL;
            }
            actions.set(0, first);
        }
        strategyList = actions;
        // This clears only a sequence this call generated itself; a configured sequence stays for
        // later calls.
        if (generatedSequence)
            ConfigStep.getDefaultConfig().strategy = null;
        return actions;
    }

    public BiometricsPhase getPhase() {
        return phase;
    }

    public int getErrorCode() {
        return errorCode;
    }


    /**
     * -10406 is shown only when no terminal phase has been reached. An abort after success, error
     * or finish therefore does not cover the result with an error. Detection is stopped in every
     * case.
     */
    public void abortDetect() {
        detecting = false;
        if (getPhase() != BiometricsPhase.PHASE_OPEN_DETECT_ERROR
                && getPhase() != BiometricsPhase.PHASE_OPEN_DETECT_SUCCESS
                && getPhase() != BiometricsPhase.PHASE_FINISH) {
            if (view != null) {
                view.showError(-10406);
            }
        }
        stopFaceDetect();
    }

    public void reset() {
        // After reset, cameraConfig, cameraController and the service are all null. startFaceDetect would fail
        // on them until a new presenter is built.
        cameraConfig = null;
        surfaceReady = false;
        detecting = false;

        // The session count is cleared as well, so a later restart begins again from zero against
        // the retry threshold.
        retryCount = 0;
        PageComponentHolder.getSingleInstance(ConfigStep.class)
                .getSession()
                .setRetryCount(0);

        // stopFaceDetect uses cameraController, so it must run before the controller is set to
        // null further down.
        stopFaceDetect();
        stopTimeout();
        clearView();
        cameraController = null;
        if (biometricsService != null) {
            biometricsService.release();
            biometricsService = null;
        }
    }

    /**
     * Release failures are logged and swallowed so the service is still stopped. detecting is
     * cleared here only when a controller exists.
     */
    public void stopFaceDetect() {
        if (cameraController != null) {
            try {
                // 停止抽取人脸
                cameraController.release();
            } catch (Exception e) {
                if (BiometricsLogger.isEnabled()) {
                    BiometricsLogger.logException(TAG, "stop face detect fail", e);
                }
            }
            detecting = false;
        }
        if (biometricsService != null) {
            biometricsService.stopDetect();
        }

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Only the first surfaceChanged can resume detection. Later size changes only set the
        // session's done flag again.
        if (!surfaceReady) {
            surfaceReady = true;
            // An unsupported device marks the surface ready and the session done, but detection is
            // not started.
            if (PageComponentHolder.getSingleInstance(
                    BiometricsPresenter.class).isDeviceSupported()) {
                resumeDetect();
            }
        }
        PageComponentHolder.getSingleInstance(ConfigStep.class).getSession().setDone(true);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    public void onStepStart(DetectActionType action, int index, int total) {
        // AIMLESS steps do not refresh the action view.
        if (action != DetectActionType.AIMLESS) {
            if (view != null) {
                view.refreshActionView();
            }
        }
    }

    @Override
    public void onStepResult(DetectActionType action, int value, int total) {
        // currentAction is stored even for AIMLESS, because onEvent later uses it for prompt
        // hints. Only real actions start the audio prompt, restart the timeout and show the
        // action.
        phase = BiometricsPhase.PHASE_OPEN_DETECTING_ACTION;
        currentAction = action;
        if (currentAction != DetectActionType.AIMLESS) {
            PageComponentHolder.getSingleInstance(AudioPromptStep.class).onAction(currentAction);
            startTimeout();
            if (view != null) {
                view.showAction(currentAction);
            }
        }
    }

    @Override
    public void onSkip() {
        if (activity instanceof Activity) {
            // Brightness is changed only when the activity is a real Activity. showFinishing is
            // passed true here and false on normal success.
            DisplayUtils.setScreenBrightness(activity, 153);
        }
        if (view != null) {
            view.showFinishing(true);
        }
    }

    @Override
    public void onPause() {
        // The phase moves to the adjust state and the mirror string is shown. The timeout is not
        // touched here.
        phase = BiometricsPhase.PHASE_OPEN_DETECTING_ADJUST;
        String msg = activity.getResources().getString(R.string.face_detect_action_mirror);
        if (view != null) {
            view.showMessage(msg);
        }
    }

    @Override
    public int getCount() {
        // Without a callback the count is 0.
        if (callback != null) {
            return callback.getCount();
        }
        return 0;
    }

    /**
     * 检测到错误时的回调
     */
    private void onDetectError(final int errorCode, Bundle bundle) {
        // Every path clears detecting, sets the error phase and stops the timeout and audio before
        // choosing how to show the code.
        BiometricsLogger.info(TAG, "onDetectError start ... --errorCode: " + errorCode);

        detecting = false;
        phase = BiometricsPhase.PHASE_OPEN_DETECT_ERROR;
        stopTimeout();
        // These three codes also post a BrightnessRunnable on the UI thread, in addition to the
        // branch that follows.
        if (errorCode == -10211 || errorCode == -10210 || errorCode == -10209) {
            activity.runOnUiThread(new BrightnessRunnable(this));
        }
        // The action timeout (-10206) is shown inline on the view. -10405 ends the flow. Every other code goes to the
        // parent-view runnable on the UI thread.
        if (errorCode == StateHelper.ERROR_ACTION_TIMEOUT) {
            if (view != null) {
                view.showError(errorCode);
            }
        } else if (errorCode == -10405) {
            Bundle val = new Bundle();
            // The retry total is recorded before the callback, so the log holds the count that led
            // to the final error.
            val.putInt("retry_tt", retryCount);
            Logger.getInstance().record("10012", val);
            if (activity instanceof Activity) {
                BrightnessUtils.handleResult(activity, errorCode, false);
            }
            // The order is onFinish first, then onError, then the page is closed.
            if (callback != null) {
                callback.onFinish(errorCode);
                callback.onError(errorCode, bundle);
            }
            finishActivity();
        } else {
            activity.runOnUiThread(new ParentViewRunnable(this, errorCode));
        }
    }

    @Override
    public void onBundleEvent(int errorCode, Bundle bundle) {
        // The nested log bundle gets time_show_nav set to 1 or 0 from the config's stepNav before
        // being forwarded through onData.
        if (bundle != null && bundle.containsKey("K_RESULT_LOG_DATA")) {
            Bundle subBundle = bundle.getBundle("K_RESULT_LOG_DATA");
            if (subBundle != null) {
                subBundle.putInt("time_show_nav",
                        ConfigStep.getDefaultConfig().stepNav ? 1 : 0);
            }
            onData(subBundle);
        }
        // On an error the code is read from the bundle's K_ERROR_CODE, not from the argument. For
        // example, onBundleEvent(1, bundle with K_ERROR_CODE = -10206) stores -10206 and shows it
        // inline on the view.
        if (errorCode == 0) {
            this.errorCode = errorCode;
            handleDetectSuccess(bundle);
        } else {
            this.errorCode = bundle.getInt("K_ERROR_CODE");
            onDetectError(this.errorCode, bundle);
        }
    }

    @Override
    public void onData(Bundle bundle) {
        // Failures while merging into the shared log store are swallowed, so the callback still
        // receives the data.
        try {
            Bundle logData = Logger.getInstance().getLogData();
            logData.putAll(bundle);
        } catch (Exception e) {
        }
        if (callback != null) {
            callback.onLogData(bundle);
        }
    }

    public void onTrackLog(TrackLog error) {
        if (callback != null) {
            callback.onTrackLog(error);
        }
    }

    @Override
    public void onEvent(int hint, Bundle bundle) {
        // Hints are dropped while not detecting, such as during the guide or after a result. Hint
        // 1090 reads position and range, with -1 when a key is missing, and pairs them with the
        // current action.
        if (detecting) {
            if (view != null) {
                if (hint == 1090) {
                    int position = bundle.getInt("K_PROMPT_POSITION", -1);
                    int range = bundle.getInt("K_PROMPT_RANGE", -1);
                    view.showActionPrompt(currentAction, range, position);
                } else {
                    view.showHint(hint);
                }
            }
        }
    }

    @Override
    public void onImage(ImageData image) {
        // 页面不展示识别过程中的图片
    }

    @Override
    public void onFrame(Action action) {
        // Only the first frame whose action reports a visible prompt is shown, and only when a
        // view is attached.
        if (!promptShown && action != null && action.isPromptVisible() && view != null) {
            promptShown = true;
            view.showFramePrompt(action);
        }
    }

    /**
     * The checks run in order: the view, then the manager, then the business retry limit. The
     * first two close the page and send a track log. The retry limit shows -10405 and leaves the
     * page open.
     */
    private void startFaceDetect(boolean resetTimeOut) {
        if (BiometricsLogger.isEnabled()) {
            BiometricsLogger.info(TAG, "startFaceDetect start ... " + "--startFaceDetect");
        }
        if (view == null) {
            if (BiometricsLogger.isEnabled()) {
                BiometricsLogger.error(TAG, "startFaceDetect error by view is null");
            }
            onTrackLog(TrackLogUtils
                    .createSdkExceptionLog("startFaceDetect error by view is null"));
            finishActivity();
            return;
        }
        if (BiometricsManagerHolder.manager == null) {
            if (BiometricsLogger.isEnabled()) {
                BiometricsLogger.error(TAG, "startFaceDetect I_ABManager is null");
            }
            onTrackLog(TrackLogUtils
                    .createSdkExceptionLog("startFaceDetect I_ABManager is null"));
            finishActivity();
            return;
        }

        if (ConfigStep.getDefaultConfig().reachBusinessRetryLimit) {
            if (BiometricsLogger.isEnabled())
                BiometricsLogger.error(TAG, "startFaceDetect error by retry times is over");
            view.showError(-10405);
            return; // 业务侧重试次数达到上限，直接返回-10405错误
        }
        // For example, with stepNav true, detecting is false and the guide is shown.
        // onGuideFinished then clears stepNav and calls back here, which sets detecting to true
        // and opens the camera. A surface that is not ready also leads to the guide, and
        // surfaceChanged later resumes.
        detecting = !stepNav; // 若非自动引导，直接开始人脸识别
        if (!surfaceReady || !detecting) {
            view.showGuide(ConfigStep.getDefaultConfig().userName, strategyList); // 引导
        } else {
            // 非自动引导，直接开始人脸识别
            try {
                openCamera();
                view.onCameraOpen();
                phase = BiometricsPhase.PHASE_OPEN_CAMERA;
                // Must follow openCamera(), which starts the preview through the cameraController. The
                // surface is bound at the scale taken from the screen ratio at construction.
                cameraController.setSurface(view.getSurfaceHolder(), cameraConfig.getScale());

                // The view receives the controller's parameters only after the surface is bound.
                view.setCameraParameters(cameraController.getParameters());
            } catch (BiometricsException e) {
                if (BiometricsLogger.isEnabled())
                    BiometricsLogger.logException(TAG, "start detect face fail", e);
                onTrackLog(TrackLogUtils
                        .createSdkExceptionLog("start detect face fail",
                                ExceptionUtils.describe(e), ""));
                // -10103 stays on the page as an inline error. Any other failure reports -10102
                // through onFinish and closes the page.
                if (e.getErrorCode() == -10103) {
                    view.showError(e.getErrorCode());
                } else {
                    if (callback != null) {
                        callback.onFinish(-10102);
                    }
                    finishActivity();
                }
                return;
            }
        }
        // A restart (true) starts a fresh run, while a resume (false) continues the current one.
        // Nothing starts while only the guide is shown.
        if (detecting && biometricsService != null) {
            if (resetTimeOut)
                biometricsService.startDetect();
            else
                biometricsService.resumeDetect();
        }
        // Reset to -1 even when only the guide was shown. It marks that no result has arrived yet.
        errorCode = -1;
        if (BiometricsLogger.isEnabled()) {
            BiometricsLogger.info(TAG, "startFaceDetect ... end");
        }
    }


    @Override
    public void onButtonClick(int dialogIndex, int buttonType, int errorCode) {
        // Button type 0 counts as positive and 1 as negative; other types are ignored.
        if (buttonType == 0) {
            handleErrorButtonClick(dialogIndex, true, errorCode);
        } else if (buttonType == 1) {
            handleErrorButtonClick(dialogIndex, false, errorCode);
        }
    }

    @Override
    public void onAudioSwitch(boolean silence) {
        // Sound is enabled as the inverse of silence. vol_s is logged as "0" when turning sound on
        // or when the music volume is already 0, and as the last volume otherwise. Muting at
        // volume 0 also sets mute and applies volume level 2. Any Throwable is logged and
        // swallowed.
        try {
            PageComponentHolder.getSingleInstance(AudioPromptStep.class).setSoundEnabled(!silence);
            AudioSettingComponent settingComponent = PageComponentHolder.
                    getSingleInstance(AudioSettingComponent.class);
            int lastVol = settingComponent.getVolume
                    (AudioManager.STREAM_MUSIC);
            try {
                Bundle logData = Logger.getInstance().getLogData();
                if (lastVol == 0 || !silence) {
                    logData.putString("vol_s", "0");
                } else {
                    logData.putString("vol_s", String.valueOf(lastVol));
                }
            } catch (Exception e) {
            }
            Logger.getInstance().record("10025", null);
            if (silence) {
                boolean mute = (lastVol == 0);
                settingComponent.setMute(mute);
                if (mute) {
                    settingComponent.applyVolume(activity, 2);
                }
            }
        } catch (Throwable tr) {
            BiometricsLogger.logThrowable(TAG, tr);
        }
    }

    /**
     * 检测成功时的回调
     */
    private void handleDetectSuccess(Bundle bundle) {
        // The timeout and audio are stopped first so no prompt fires after success.
        BiometricsLogger.info(TAG, "doDetectSuccess start ...");
        phase = BiometricsPhase.PHASE_OPEN_DETECT_SUCCESS;
        detecting = false;
        stopTimeout();
        // When the theme waits for finish and a view exists, detection stops and the page stays
        // open with a finishing view. Otherwise the page closes and onClose(0, false) runs before
        // onSuccess. onSuccess is called on both paths.
        if (FaceThemeManager.getInstance().getConfig().isNeedWaitingForFinish() && (view != null)) {
            stopFaceDetect();
            view.showFinishing(false);
        } else {
            finishActivity();
            if (callback != null) {
                callback.onClose(0, false);
            }
        }
        if (callback != null) {
            callback.onSuccess(bundle);
        }
        BiometricsLogger.info(TAG, "doDetectSuccess ... end");
    }

    // ---------------------------------业务回调方法---------------------------------

    /**
     * 错误对话框按钮点击触发
     */
    private void handleErrorButtonClick(int dialogIndex, boolean positive, int errorCode) {
        if (BiometricsLogger.isEnabled()) {
            BiometricsLogger.info(TAG, "handleErrorDetectActionResultButtonClick start ... "
                    + "--dialogIndex: " + dialogIndex + " positive: " + positive +
                    "  errorCode: " + errorCode);
        }

        // Each dialog index chooses between restarting, finishing with a callback code, or only
        // recording. Unknown indexes do nothing.
        switch (dialogIndex) {
            // Positive restarts detection, subject to the retry threshold. Negative records
            // confirm 0, shows the error handling, closes the page and reports the code.
            case 10002:
            case 10004:
            case 10009:
            case 20006: {
                if (positive) {
                    restartDetect();
                } else {
                    Bundle val = new Bundle();
                    val.putInt("confirm", 0);
                    Logger.getInstance().record("10013", val);
                    showErrorToast(errorCode);
                    finishActivity();
                    if (callback != null) {
                        callback.onFinish(errorCode);
                    }
                }
                break;
            }
            // The buttons work the other way round here: positive records confirm 1 and closes the
            // page without onFinish, while negative records confirm 0 and restarts.
            case 10020: {
                if (positive) {
                    Bundle val = new Bundle();
                    val.putInt("confirm", 1);
                    Logger.getInstance().record("10027", val);
                    if (activity instanceof Activity) {
                        BrightnessUtils.handleResult(activity, errorCode, true);
                    }
                    finishActivity();
                } else {
                    Bundle val = new Bundle();
                    val.putInt("confirm", 0);
                    Logger.getInstance().record("10027", val);
                    restartDetect();
                }
                break;
            }
            // Either button closes the page, and positive first opens the app settings. No
            // onFinish callback is made.
            case 10011: {
                if (positive) {
                    ActivityUtils.openAppSettings(activity);
                }
                if (activity instanceof Activity) {
                    BrightnessUtils.handleResult(activity, errorCode, true);
                }
                finishActivity();
                break;
            }
            // Without a break, this case runs on into 20003, so the retry count is also recorded
            // and onFinish receives the code.
            case 10012: {
                if (positive) {
                    ActivityUtils.openAppSettings(activity);
                }
                if (activity instanceof Activity) {
                    BrightnessUtils.handleResult(activity, errorCode, true);
                }
                finishActivity();
                // 继续执行下一个分支，记录重试次数并回调
            }
            case 20003: {
                Bundle val = new Bundle();
                val.putInt("retry_tt", retryCount);
                Logger.getInstance().record("10012", val);
                if (activity instanceof Activity) {
                    BrightnessUtils.handleResult(activity, errorCode, false);
                }
                if (callback != null) {
                    callback.onFinish(errorCode);
                }
                finishActivity();
                break;
            }
            // The error handling runs, then the page closes, then onFinish is called. Case 20002
            // calls onFinish before closing.
            case 10005:
            case 10010:
            case 10013: {
                showErrorToast(errorCode);
                finishActivity();
                if (callback != null) {
                    callback.onFinish(errorCode);
                }
                break;
            }
            case 20002: {
                showErrorToast(errorCode);
                if (callback != null) {
                    callback.onFinish(errorCode);
                }
                finishActivity();
                break;
            }
            // Positive resets the view before restarting. Negative only records confirm 0 and
            // leaves the page as it is.
            case 20004: {
                if (positive) {
                    Bundle val = new Bundle();
                    val.putInt("confirm", 1);
                    Logger.getInstance().record("10033", val);
                    if (view != null) {
                        view.resetView();
                    }
                    restartDetect();
                } else {
                    Bundle val = new Bundle();
                    val.putInt("confirm", 0);
                    Logger.getInstance().record("10033", val);
                }
                break;
            }
            // Only the positive button acts, and it restarts detection. Negative does nothing.
            case 20005: {
                if (positive) {
                    restartDetect();
                }
                break;
            }

            default:
        }
        if (BiometricsLogger.isEnabled()) {
            BiometricsLogger.info(TAG, "handleErrorDetectActionResultButtonClick... end");
        }
    }

    @Override
    public void onGuideFinished() {
        // stepNav is cleared before resuming, so startFaceDetect computes detecting as true and
        // skips the guide.
        stepNav = false;
        // Resumes only when the device is supported. Otherwise clearing stepNav
        // just lets the next start skip the guide.
        if (PageComponentHolder.getSingleInstance(BiometricsPresenter.class).isDeviceSupported()) {
            resumeDetect();
        }
    }

    /**
     * 设置检测结果回调
     */
    public void setCallback(BiometricsCallback callback) {
        // The callback may be null, since every use checks for null.
        this.callback = callback;
    }

    // ---------------------------------工具方法---------------------------------

    /**
     * 展示错误提示
     */
    private void showErrorToast(int errorCode) {
        // Only calls BrightnessUtils.handleResult with true for the code, and only when the
        // activity is a real Activity.
        if (activity instanceof Activity) {
            BrightnessUtils.handleResult(activity, errorCode, true);
        }
    }

}
