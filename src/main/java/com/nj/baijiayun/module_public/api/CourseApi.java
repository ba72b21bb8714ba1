package com.nj.baijiayun.module_public.api;

import com.nj.baijiayun.module_public.bean.response.CourseListRes;
import com.nj.baijiayun.module_public.bean.response.MessageResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit leaves out a null String query, so a null order or keywords sends no filter.
 * getMessageList feeds the unread dots on the home and user center screens.
 */
public interface CourseApi {

    /**
     * 课程列表：0 和空串表示不按该项筛选，page 从 1 开始
     */
    @GET("api/app/courses")
    Observable<CourseListRes> getCourseList(@Query("course_type") int courseType,
                                            @Query("classify_id") int classifyId,
                                            @Query("order") String order,
                                            @Query("is_free") int isFree,
                                            @Query("keywords") String keywords,
                                            @Query("attr_val_id") int attrValId,
                                            @Query("page") int page);

    //消息列表
    @GET("api/app/message")
    Observable<MessageResponse> getMessageList();
}
