/*
 * Runs one face-verification session as a step. init stores the callback and session config and
 * builds an ALBiometricsPresenter controller, attachView wires that controller and an exit
 * listener into the view, and check runs before detection. The started flag links onStop and
 * check: stopping aborts detection and sets the flag, and a later check that finds the
 * controller's phase outside the error, success and finish states clears it, records event 10029
 * and returns true. Null checks on controller and view let stop, destroy and error handling run
 * before init or attachView.
 */
package com.alibaba.security.biometrics.build;

import android.view.View;

import com.alibaba.security.biometrics.BiometricsCallback;
import com.alibaba.security.biometrics.params.DetectConfig;
import com.alibaba.security.biometrics.activity.BaseAlBioActivity;
import com.alibaba.security.biometrics.config.BiometricsConfig;
import com.alibaba.security.biometrics.component.AudioSettingComponent;
import com.alibaba.security.biometrics.logic.view.ALBiometricsDialogParentView;
import com.alibaba.security.biometrics.logic.view.ALBiometricsParentView;
import com.alibaba.security.biometrics.logic.view.AbsBiometricsParentView;

@Priority
public class BiometricsPresenter extends
    BasePresenter<CameraControllerProxy, AbsBiometricsParentView, ALBiometricsPresenter> implements
    BiometricsStep {

    /**
     * Set only from outside through setDeviceSupported.
     */
    public boolean deviceSupported;
    /**
     * Set by onStop and cleared by check when check stops a session that resumed unfinished; init
     * leaves it untouched.
     */
    public boolean started;
    /**
     * Session config from init; when this is null, the exit button always asks for confirmation.
     */
    public BiometricsConfig sessionInfo;

    //检测结果回调
    public BiometricsCallback listener;

    //人脸认证控制器
    public ALBiometricsPresenter controller;

    //人脸认证View
    public AbsBiometricsParentView view;

    public boolean paused = false;

    //关闭按钮点击事件
    public View.OnClickListener closeListener = new ExitButtonClickListener(this);

    public boolean isDeviceSupported() {
        return this.deviceSupported;
    }

    public void setDeviceSupported(boolean deviceSupported) {
        this.deviceSupported = deviceSupported;
    }

    /**
     * Creates a fresh controller from the activity and must run before attachView and check, which
     * use the controller without a null check. The callback is only kept in the field here;
     * setListener is what hands a callback to the controller. Returns false.
     */
    @Override
    public boolean init(BaseAlBioActivity activity, DetectConfig parameters,
                        BiometricsConfig sessionInfo, BiometricsCallback listener) {
        this.listener = listener;
        this.sessionInfo = sessionInfo;
        this.controller = new ALBiometricsPresenter(activity);
        return false;
    }

    /**
     * Hands the view to the controller, registers the controller as the button and detect-action
     * listener and registers closeListener for the close button; initDetectAction runs before the
     * result listener is set.
     */
    public void attachView(final BaseAlBioActivity activity, AbsBiometricsParentView view) {
        this.view = view;
        this.controller.setView(this.view);
        this.view.setOnButtonClickListener(this.controller);
        this.view.setOnCloseListener(this.closeListener);
        //init detect action
        this.view.initDetectAction(this.controller);
        // The result-listener setter exists only on these two concrete view types, so any other
        // AbsBiometricsParentView subclass gets no result listener.
        if (this.view instanceof ALBiometricsParentView) {
            ((ALBiometricsParentView) this.view).setOnDetectActionResultListener(
                this.controller);
        } else if (this.view instanceof ALBiometricsDialogParentView) {
            ((ALBiometricsDialogParentView) this.view).setOnDetectActionResultListener(
                this.controller);
        }
    }

    @Override
    public boolean check(BaseAlBioActivity activity) {
        // Once the business retry limit is reached, check ends at once: detection stops, the view
        // shows error -10405, and true is returned.
        if (ConfigStep.getDefaultConfig().reachBusinessRetryLimit) {
            this.onDetectError(-10405);
            return true;
        }
        // A session left in a terminal phase falls through this test and gets a new strategy, so
        // it can start over.
        if (this.started
            && this.controller.getPhase() != BiometricsPhase.PHASE_OPEN_DETECT_ERROR
            && this.controller.getPhase() != BiometricsPhase.PHASE_OPEN_DETECT_SUCCESS
            && this.controller.getPhase() != BiometricsPhase.PHASE_FINISH) {
            this.started = false;
            Logger.getInstance().record("10029", null);
            return true;
        }
        //generate strategy
        this.controller.generateStrategy();
        // The title-bar sound toggle is the inverse of the shared AudioSettingComponent mute flag;
        // this does nothing until a view is attached, because setSoundEnabled skips a null view.
        this.setSoundEnabled(!PageComponentHolder.getSingleInstance(
            AudioSettingComponent.class).isMuted());

        return false;
    }

    @Override
    public boolean onStop(BaseAlBioActivity activity) {
        // Marks the session as started so the next check can spot a resume part
        // way through.
        this.started = true;
        // The null check lets onStop run before init without failing.
        if (this.controller != null) {
            this.controller.abortDetect();
        }
        return false;
    }

    /**
     * Teardown order is stop face detection, then destroy the view, then reset the controller;
     * each step is skipped when its object is null.
     */
    @Override
    public boolean onDestroy(BaseAlBioActivity activity) {
        this.stopController();
        if (this.view != null) {
            this.view.onDestroy();
        }
        if (this.controller != null) {
            this.controller.reset();
        }
        return false;
    }

    public void stopController() {
        if (this.controller != null) {
            this.controller.stopFaceDetect();
        }
    }

    public void setListener(BiometricsCallback listener) {
        if (this.controller != null) {
            this.controller.setCallback(listener);
        }
    }

    /**
     * Shared error path, also used by the retry-limit check and RestartBiometricsRunnable:
     * detection is stopped before the view shows the code.
     */
    public void onDetectError(int errorCode) {
        this.stopController();
        if (this.view != null) {
            this.view.showError(errorCode);
        }
    }

    /**
     * Returns the controller's error code; -1 when there is no controller.
     */
    public int getErrorCode() {
        if (this.controller != null) {
            return this.controller.getErrorCode();
        } else {
            return -1;
        }
    }

    public void setSoundEnabled(boolean enabled) {
        if (this.view != null) {
            this.view.setTitleBarSoundEnable(enabled);
        }
    }

    public void refreshView() {
        if (this.view != null) {
            this.view.refreshActionView();
        }
    }

    /**
     * Returns null before init, so callers must handle a missing phase.
     */
    public BiometricsPhase getPhase() {
        if (this.controller != null) {
            return this.controller.getPhase();
        }
        else {
            return null;
        }
    }

    /**
     * Static accessors that the exit listeners use to reach this presenter's session config,
     * controller and view.
     */
    public static BiometricsConfig getSessionInfo(BiometricsPresenter instance) {
        return instance.sessionInfo;
    }

    public static ALBiometricsPresenter getController(BiometricsPresenter instance) {
        return instance.controller;
    }

    public static AbsBiometricsParentView getView(BiometricsPresenter instance) {
        return instance.view;
    }

}
