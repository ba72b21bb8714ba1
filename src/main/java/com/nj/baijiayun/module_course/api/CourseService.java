package com.nj.baijiayun.module_course.api;

import com.nj.baijiayun.module_common.base.BaseResponse;
import com.nj.baijiayun.module_course.bean.response.AudioVideoTokenResponse;
import com.nj.baijiayun.module_course.bean.response.MyLearnedDetailResponse;
import com.nj.baijiayun.module_public.bean.AuthTokenBean;
import com.nj.baijiayun.module_public.helper.videoplay.bean.VideoTokenResult;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 已学课程详情页用到的接口
 */
public interface CourseService {

    @GET("api/app/myCourse/detail")
    Observable<MyLearnedDetailResponse> getMyLearnedDetail(@Query("course_id") int courseId);

    //课程评价
    @FormUrlEncoded
    @POST("api/app/comment")
    Observable<BaseResponse> submitComment(@Field("grade") int grade,
                                           @Field("content") String content,
                                           @Field("course_id") int courseId,
                                           @Field("type") int type);

    //人脸比对，filePath 为上传后的照片地址
    @FormUrlEncoded
    @POST("api/app/face/match")
    Observable<BaseResponse> matchFace(@Field("course_id") String courseId,
                                       @Field("file_path") String filePath);

    //实人认证 token，type 为认证场景
    @GET("api/app/auth/token")
    Observable<BaseResponse<AuthTokenBean>> getAuthToken(@Query("type") int type);

    //课程提问
    @FormUrlEncoded
    @POST("api/app/question")
    Observable<BaseResponse> submitQuestion(@Field("content") String content,
                                            @Field("course_id") int courseId);

    //音视频播放信息
    @GET("api/app/video/playInfo")
    Observable<AudioVideoTokenResponse> getAudioVideoToken(@Query("partner_video_id") String partnerVideoId,
                                                           @Query("video_token") String videoToken);

    //上报播放时间(秒)
    @FormUrlEncoded
    @POST("api/app/playTime")
    Observable<BaseResponse> uploadPlayTime(@Field("chapter_id") int chapterId,
                                            @Field("play_time") int playTime);

    //实人认证结果
    @FormUrlEncoded
    @POST("api/app/auth/check")
    Observable<BaseResponse> checkAuthResult(@Field("type") int type,
                                             @Field("transaction_id") String transactionId);

    //章节视频 token
    @GET("api/app/video/token")
    Observable<VideoTokenResult> getVideoToken(@Query("chapter_id") String chapterId);
}
