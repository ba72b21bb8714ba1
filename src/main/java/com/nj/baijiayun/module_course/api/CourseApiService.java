package com.nj.baijiayun.module_course.api;

import com.nj.baijiayun.module_common.base.BaseResponse;
import com.nj.baijiayun.module_course.bean.wx.CourseLimitBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Each call returns a cold Observable, so the request is sent only when it is subscribed.
 */
public interface CourseApiService {

    //课程是否限制学习，data 为空表示不限制
    @GET("api/app/course/limit")
    Observable<BaseResponse<CourseLimitBean>> getCourseLimit(@Query("course_id") int courseId);
}
