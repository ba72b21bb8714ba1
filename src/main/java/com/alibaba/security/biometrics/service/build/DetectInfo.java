/*
 * Holds one frame's face detection and tracking output as a single mutable record. It covers face
 * geometry, head pose angles, blur, brightness and quality scores, eye and mouth states, action
 * scores, liveness results, and session and video identifiers. Every value sits in a public field,
 * so callers may read or write fields directly or go through the getters and setters, which only
 * read or assign those same fields with no checks or conversion. Many int fields start at -1 to
 * mark a value as not yet detected, which sets a fresh instance apart from one a detector has
 * filled. toString builds a debug summary from a subset of the fields.
 */
package com.alibaba.security.biometrics.service.build;

import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;

/**
 * 人脸检测及追踪详细信息
 */
public class DetectInfo {
    /**
     * Stored by reference: Rect is mutable, so a caller that later changes the Rect it passed in
     * also changes what this record reports.
     */
    public Rect  faceSize;               // 人脸矩形框位置，左上角为原点
    public RectF position;               // 人脸大小
    /**
     * Starts at -1.0F while the other float fields start at 0, so a 0 here can only come from an
     * assignment, never from the default.
     */
    public float faceAngle = -1.0F;      // 人脸旋转角度
    public float yaw;                    // 人脸相对于竖直方向的真实偏转角度
    public float pitch;                  // 人脸在抬头和低头的真实偏转角度
    public float gaussianBlur;           // 人脸高斯模糊度
    public float motionBlur;             // 人脸动态模糊度
    public float brightness;             // 人脸亮度
    public float wearGlass;              // 是否带眼镜
    public float faceQuality;            // 人脸质量分类器结果（默认为0）
    public float staticQuality;          // 人脸静默帧质量分类器结果
    public float leftEyeHWRatio;         // 左眼宽高比
    public float rightEyeHWRatio;        // 右眼宽高比
    public float mouthHWRatio;           // 嘴巴宽高比
    public float integrity;              // 人脸完整性（默认为0）
    public float faceRatio;              //人脸框占的视频帧的面积比例，未取整的
    public boolean pitch3d;              // 是否在3d点头动作中（默认为false）
    public boolean notVideo;             // 是否是真实的人脸视频帧
    public boolean mouthOpen;            // 嘴巴是否张嘴（默认为false）
    public boolean eyeBlink;             // 是眨眼（闭眼睁开）（默认为false）
    /**
     * Defaults to 0 and, unlike the state fields below, has no -1 not-detected marker, so 0 cannot
     * be told apart from never set.
     */
    public int checkResult = 0;          // 操作检测结果结果码

    // 以下判断字段，0为非，1为是，-1为未检测
    public int leftEyeState = -1;        //左眼是否睁眼
    public int rightEyeState = -1;       //右眼是否睁眼
    public int mouthState = -1;          //是否闭嘴
    public int faceIndex;                 //最大人脸的下标
    /**
     * Starts as an empty string rather than null, so getVideoPath returns a non-null value until
     * null is assigned through setVideoPath or the field.
     */
    public String videoPath = "";   //视频录制的本地路径
    /**
     * -1 marks a count that was never set, keeping it distinct from an assigned count of 0.
     */
    public int faceCount = -1;           //人脸个数
    public int glassesLevel = -1;       //是否佩戴眼镜
    /**
     * Uses the reverse coding of leftEyeState and rightEyeState: here 0 means open and 1 closed,
     * so values from the two kinds of field must not be compared directly.
     */
    public int eyeIndex = -1;           //是否闭眼或者睁眼 0为睁，1为闭，(-1为未检测)
    public int expressionLevel = -1;    //面部表情，1 无表情, 2 正常， 3 夸张 (-1为未检测)
    public int faceOrientation = -1;    //人脸朝向，0 正常； 1 侧脸； 2 非正脸；(-1为未检测)
    public int poseLevel = -1;          //姿态动作正确性等级，-1为未检测，0为合法，1为不合法 (-1为未检测)
    public float mouthScore;             //嘴巴打开的得分
    public float blinkScore;             //眨眼的得分
    public float yawScore;               //摇头的得分
    /**
     * 0 means the nod was made and 1 that it was not, the reverse of the 0-no, 1-yes rule stated
     * above the eye and mouth states; yawState below follows the same reversed coding.
     */
    public int pitchState = -1;         //点头为0，否则为1 (-1为未检测)
    public int yawState = -1;           //摇头为0，否则为1 (-1为未检测)
    public float pitchScore;             //点头的得分
    public float smoothYaw = 0;          //接口返回平滑后的yaw (摇头动作)
    public float smoothPitch = 0;        //接口返回平滑后的pitch (点头动作)
    public float landmarkScore;          //接口返回关键点得分
    /**
     * Has no default array, so it stays null until setLandmarks or a direct assignment runs.
     */
    public float[] landmarks;
    public float brightDiff;             //阶跃之前平均值和当前平均值的差

    public float backHighlight;          //背光强度

    public float faceSharpness;          //人脸清晰度

    public float staticScore;           //静默帧的活体分数
    public int   livenessLevel;         //活体等级(0非活体，1活体)
    public int   faceLevel;             //人脸等级
    public String sessionId;            //会话id
    public String actionCode;           //动作id
    /**
     * Free-form extras that stay null unless assigned; toString prints them through the Bundle's
     * own toString.
     */
    public Bundle data;

    public Rect leftEyeRect;
    public Rect rightEyeRect;
    public Point leftPupilCenter;
    public Point rightPupilCenter;

    /**
     * These mode values are static and non-final, so every DetectInfo shares them and any
     * assignment changes the value seen everywhere in the process.
     */
    public static int modeFast = 1;           //快速模式
    public static int modeAccurate = 2;       //准确模式
    public static int defaultMode = 0;        //默认为 不启动模式
    public static int maxFaceCount = 5;       //检测到人脸的最大个数

    /**
     * 获取人脸静默帧活体检测结果分数
     *
     * @return 人脸静默帧活体检测结果分数
     */
    public float getStaticScore() {
        // Like every getter here, returns the field exactly as stored, with no copy, range check
        // or default substitution.
        return staticScore;
    }

    /**
     * 获取是否佩戴眼镜
     *
     * @return 是否佩戴眼镜
     */
    public int getGlassesLevel() {
        return glassesLevel;
    }

    /**
     * 获取面部表情等级
     *
     * @return 面部表情等级
     */
    public int getExpressionLevel() {
        return expressionLevel;
    }

    /**
     * 获取人脸框占的视频帧的面积比例
     *
     * @return 人脸框占的视频帧的面积比例 （未取整的）
     */
    public float getFaceRatio() {
        return faceRatio;
    }

    /**
     * 获取点头状态
     *
     * @return 点头状态
     */
    public int getPitchState() {
        return pitchState;
    }

    /**
     * 获取睁眼还是闭眼
     * -1：未检测
     * 0：睁眼
     * 1：闭眼
     *
     * @return 0为睁，1为闭，（-1为未检测）
     */
    public int getEyeIndex() {
        return eyeIndex;
    }

    /**
     * 获取姿态检测结果
     * -1：未检测
     * 0：合法
     * 1：不合法
     *
     * @return 0为合法,1为不合法,-1为未检测
     */
    public int getPoseLevel() {
        return poseLevel;
    }

    /**
     * 获取点头得分
     *
     * @return 点头得分
     */
    public float getPitchScore() {
        return pitchScore;
    }

    /**
     * 获取摇头状态
     *
     * @return 摇头状态
     */
    public int getYawState() {
        return yawState;
    }

    /**
     * 获取摇头得分
     *
     * @return 摇头得分
     */
    public float getYawScore() {
        return yawScore;
    }

    /**
     * 获取背光强度
     *
     * @return 背光强度
     */
    public float getBackHighlight() {
        return backHighlight;
    }

    /**
     * 获取人脸关键点
     */
    public float[] getLandmarks() {
        // Returns the stored array itself, possibly null; changes made through it show up in this
        // record, and changes to the array passed to setLandmarks show up here too.
        return landmarks;
    }

    /**
     * 获取进入视频帧的人脸等级（0：无人脸，1：所有人脸）
     */
    public int getFaceLevel() {
        return faceLevel;
    }


    /**
     * 获取人脸朝向
     * -1：未检测
     * 0：正常
     * 1：侧脸
     * 2：非正脸
     *
     * @return -1：未检测，0：正常， 1：侧脸， 2：非正脸
     */
    public int getFaceOrientation() {
        return faceOrientation;
    }

    /**
     * 获取阶跃之前平均值和当前平均值的差
     *
     * @return 阶跃之前均值和当前均值之差
     */
    public float getBrightDiff() {
        return brightDiff;
    }

    /**
     * 获取嘴巴得分
     */
    public float getMouthScore() {
        return mouthScore;
    }

    /**
     * 获取关键点得分
     */
    public float getLandmarkScore() {
        return landmarkScore;
    }

    /**
     * 获取眨眼得分
     *
     * @return 眨眼得分
     */
    public float getBlinkScore() {
        return blinkScore;
    }


    /**
     * 获取是否在3d点头的动作中
     *
     * @return true 是， false 不是
     */
    public boolean isPitch3d() {
        return pitch3d;
    }

    /**
     * 获取人脸索引
     *
     * @return 人脸在检测结果列表中的索引
     */
    public int getFaceIndex() {
        return faceIndex;
    }

    /**
     * 获取人脸清晰度
     */
    public float getFaceSharpness() {
        return faceSharpness;
    }

    /**
     * 获取左眼睁开还是闭眼的状态
     * -1：未检测
     * 0：闭眼
     * 1：睁眼
     *
     * @return 睁开还是闭眼的状态
     */
    public int getLeftEyeState() {
        return leftEyeState;
    }

    /**
     * 获取视频的路径
     *
     * @return 视频的本地路径
     */
    public String getVideoPath() {
        return videoPath;
    }

    /**
     * 获取右眼睁开还是闭眼的状态
     * -1：未检测
     * 0：闭眼
     * 1：睁眼
     *
     * @return 睁开还是闭眼的状态
     */
    public int getRightEyeState() {
        return rightEyeState;
    }

    /**
     * 获取嘴闭着还是张开状态
     * -1：未检测
     * 0：闭嘴
     * 1：张嘴
     *
     * @return 嘴闭着还是张开状态
     */
    public int getMouthState() {
        return mouthState;
    }


    /**
     * 获取人脸质量分类器结果
     *
     * @return 人脸质量分类器结果
     */
    public float getFaceQuality() {
        return faceQuality;
    }

    /**
     * 获取人脸静默帧质量分类器结果
     *
     * @return 人脸静默帧质量分类器结果
     */
    public float getStaticQuality() {
        return staticQuality;
    }

    /**
     * 获取人脸亮度
     *
     * @return 人脸亮度
     */
    public float getBrightness() {
        return brightness;
    }

    /**
     * 获取人脸矩形框位置
     *
     * @return 人脸矩形框位置
     */
    public Rect getFaceSize() {
        return faceSize;
    }

    /**
     * 获取人脸高斯模糊度
     *
     * @return 人脸高斯模糊度
     */
    public float getGaussianBlur() {
        return gaussianBlur;
    }

    /**
     * 获取人脸旋转角度
     *
     * @return 人脸旋转角度
     */
    public float getFaceAngle() {
        return faceAngle;
    }

    /**
     * 获取人脸动态模糊度
     *
     * @return 人脸动态模糊度
     */
    public float getMotionBlur() {
        return motionBlur;
    }

    /**
     * 获取人脸大小
     *
     * @return 人脸大小
     */
    public RectF getPosition() {
        return position;
    }

    /**
     * 获取人脸的个数
     *
     * @return 人脸的个数
     */
    public int getFaceCount() {
        return faceCount;
    }

    /**
     * 获取活体等级
     *
     * @return 活体等级
     */

    public int getLivenessLevel() {
        return livenessLevel;
    }

    /**
     * 获取会话id
     *
     * @return 会话id
     */
    public String getSessionId() {
        return sessionId;
    }

    /**
     * 获取动作id
     *
     * @return 动作id
     */
    public String getActionCode() {
        return actionCode;
    }

    /**
     * 获取操作检测结果结果码
     *
     * @return 操作检测结果结果码
     */
    public int getCheckResult() {
        return checkResult;
    }


    /**
     * Prints only a subset of fields: faceAngle, faceRatio, the -1-initialized state and level
     * fields, faceCount, faceIndex, landmarks, faceSharpness, staticScore, livenessLevel,
     * faceLevel, sessionId, actionCode, videoPath and the fields declared after the setters are
     * left out, so logs from it never show them.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("DetectInfo{");
        sb.append("faceSize=").append(faceSize);
        sb.append(", position=").append(position);
        sb.append(", yaw=").append(yaw);
        sb.append(", pitch=").append(pitch);
        sb.append(", gaussianBlur=").append(gaussianBlur);
        sb.append(", motionBlur=").append(motionBlur);
        sb.append(", brightness=").append(brightness);
        sb.append(", wearGlass=").append(wearGlass);
        sb.append(", faceQuality=").append(faceQuality);
        sb.append(", staticQuality=").append(staticQuality);
        sb.append(", leftEyeHWRatio=").append(leftEyeHWRatio);
        sb.append(", rightEyeHWRatio=").append(rightEyeHWRatio);
        sb.append(", mouthHWRatio=").append(mouthHWRatio);
        sb.append(", integrity=").append(integrity);
        sb.append(", pitch3d=").append(pitch3d);
        sb.append(", notVideo=").append(notVideo);
        sb.append(", mouthOpen=").append(mouthOpen);
        sb.append(", eyeBlink=").append(eyeBlink);
        sb.append(", smoothYaw=").append(smoothYaw);
        sb.append(", smoothPitch=").append(smoothPitch);
        sb.append(", leftEyeRect=").append(leftEyeRect);
        sb.append(", leftPupilCenter=").append(leftPupilCenter);
        sb.append(", rightEyeRect=").append(rightEyeRect);
        sb.append(", rightPupilCenter=").append(rightPupilCenter);
        // Null object fields such as data or the eye rectangles are appended as the text null by
        // StringBuilder rather than throwing.
        sb.append(", data=").append(data);
        sb.append(", checkResult=").append(checkResult);
        sb.append(", pitchScore=").append(pitchScore);
        sb.append(", yawScore=").append(yawScore);
        sb.append(", mouthScore=").append(mouthScore);
        sb.append(", blinkScore=").append(blinkScore);
        sb.append(", landmarkScore=").append(landmarkScore);
        sb.append(", brightDiff=").append(brightDiff);
        sb.append(", backHightlight=").append(backHighlight);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Setters come in two forms: void ones like this cannot be chained, while those returning
     * DetectInfo return this, so a void setter can appear in a chain only as its last call.
     */
    public void setFaceSize(Rect faceSize) {
        this.faceSize = faceSize;
    }

    public void setLeftEyeRect(Rect leftEyeRect) {
        this.leftEyeRect = leftEyeRect;
    }

    public void setRightEyeRect(Rect rightEyeRect) {
        this.rightEyeRect = rightEyeRect;
    }

    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }

    public void setFaceQuality(float faceQuality) {
        this.faceQuality = faceQuality;
    }

    /**
     * Returns this; for example info.setFaceSharpness(s).setFaceCount(1) updates both fields on
     * the same instance.
     */
    public DetectInfo setFaceSharpness(float faceSharpness) {
        this.faceSharpness = faceSharpness;
        return this;
    }

    public void setGaussianBlur(float gaussianBlur) {
        this.gaussianBlur = gaussianBlur;
    }

    public DetectInfo setFaceCount(int faceCount) {
        this.faceCount = faceCount;
        return this;
    }

    public DetectInfo setLandmarkScore(float landmarkScore) {
        this.landmarkScore = landmarkScore;
        return this;
    }

    public void setMotionBlur(float motionBlur) {
        this.motionBlur = motionBlur;
    }

    public DetectInfo setMouthScore(float mouthScore) {
        this.mouthScore = mouthScore;
        return this;
    }

    public DetectInfo setFaceOrientation(int faceOrientation) {
        this.faceOrientation = faceOrientation;
        return this;
    }

    public DetectInfo setExpressionLevel(int expressionLevel) {
        this.expressionLevel = expressionLevel;
        return this;
    }

    public DetectInfo setGlassesLevel(int glassesLevel) {
        this.glassesLevel = glassesLevel;
        return this;
    }

    public DetectInfo setStaticQuality(float staticQuality) {
        this.staticQuality = staticQuality;
        return this;
    }

    public DetectInfo setYawScore(float yawScore) {
        this.yawScore = yawScore;
        return this;
    }

    public void setPosition(RectF position) {
        this.position = position;
    }

    public DetectInfo setBlinkScore(float blinkScore) {
        this.blinkScore = blinkScore;
        return this;
    }

    public DetectInfo setCheckResult(int checkResult) {
        this.checkResult = checkResult;
        return this;
    }

    /**
     * Stores any int with no range check; the field comment gives 0, 1 or -1 for not detected, and
     * nothing here rejects other values.
     */
    public void setLeftEyeState(int leftEyeState) {
        this.leftEyeState = leftEyeState;
    }

    public void setRightEyeState(int rightEyeState) {
        this.rightEyeState = rightEyeState;
    }

    public void setMouthState(int mouthState) {
        this.mouthState = mouthState;
    }

    public DetectInfo setFaceIndex(int faceIndex) {
        this.faceIndex = faceIndex;
        return this;
    }

    public DetectInfo setFaceAngle(float faceAngle) {
        this.faceAngle = faceAngle;
        return this;
    }

    public DetectInfo setFaceLevel(int faceLevel) {
        this.faceLevel = faceLevel;
        return this;
    }

    public DetectInfo setEyeIndex(int eyeIndex) {
        this.eyeIndex = eyeIndex;
        return this;
    }

    public DetectInfo setLivenessLevel(int livenessLevel) {
        this.livenessLevel = livenessLevel;
        return this;
    }

    public DetectInfo setPitchScore(float pitchScore) {
        this.pitchScore = pitchScore;
        return this;
    }

    public DetectInfo setFaceRatio(float faceRatio) {
        this.faceRatio = faceRatio;
        return this;
    }

    public DetectInfo setStaticScore(float staticScore) {
        this.staticScore = staticScore;
        return this;
    }

    public DetectInfo setPoseLevel(int poseLevel) {
        this.poseLevel = poseLevel;
        return this;
    }

    public void setPitch3d(boolean pitch3d) {
        this.pitch3d = pitch3d;
    }

    public DetectInfo setActionCode(String actionCode) {
        this.actionCode = actionCode;
        return this;
    }

    public DetectInfo setBrightDiff(float brightDiff) {
        this.brightDiff = brightDiff;
        return this;
    }

    public DetectInfo setBackHighlight(float backHighlight) {
        this.backHighlight = backHighlight;
        return this;
    }

    public DetectInfo setPitchState(int pitchState) {
        this.pitchState = pitchState;
        return this;
    }

    /**
     * Accepts null, which replaces the empty-string default, so getVideoPath can then return null.
     */
    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public DetectInfo setLandmarks(float[] landmarks) {
        this.landmarks = landmarks;
        return this;
    }

    public DetectInfo setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    public DetectInfo setYawState(int yawState) {
        this.yawState = yawState;
        return this;
    }

    /**
     * Declared after the methods but behave like the fields above; this class gives them getters
     * and no setters, so code that fills them must assign the public fields directly.
     */
    public float roll;                   // 人脸侧倾角度
    public float occlusion;              // 人脸遮挡度
    public float faceDistance;           // 人脸距离（人脸宽度占画面宽度的比例）
    public int ec;                       // 是否检测到闭眼（0为未闭眼，1为闭眼）
    public int etcc;                     // 闭眼总帧数
    public int ecpc;                     // 连续闭眼帧数
    /**
     * Only ecResult in this group starts at -1; ec, etcc and ecpc start at 0, so a 0 there cannot
     * be told apart from never set.
     */
    public int ecResult = -1;            // 闭眼检测结果 (-1为未检测)

    /**
     * Alias that returns staticQuality, the same value as getStaticQuality, so both methods change
     * together when that field is set.
     */
    public float getImageQuality() {
        return staticQuality;
    }

    /**
     * Alias for gaussianBlur, matching getGaussianBlur; motionBlur plays no part in this value.
     */
    public float getBlurriness() {
        return gaussianBlur;
    }

    /**
     * Returns the raw pitch; the smoothed value lives separately in smoothPitch, which has no
     * getter and is only visible through the field or toString.
     */
    public float getPitch() {
        return pitch;
    }

    /**
     * Returns the raw yaw; smoothYaw holds the smoothed value and, like smoothPitch, is reached
     * only through the field or toString.
     */
    public float getYaw() {
        return yaw;
    }

    public float getRoll() {
        return roll;
    }

    public float getOcclusion() {
        return occlusion;
    }

    public float getIntegrity() {
        return integrity;
    }

    public float getFaceDistance() {
        return faceDistance;
    }

    public int getEc() {
        return ec;
    }

    public int getEtcc() {
        return etcc;
    }

    public int getEcpc() {
        return ecpc;
    }

    public int getEcResult() {
        return ecResult;
    }
}
