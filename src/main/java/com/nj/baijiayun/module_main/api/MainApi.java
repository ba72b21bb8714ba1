package com.nj.baijiayun.module_main.api;

import com.nj.baijiayun.module_common.base.BaseResponse;
import com.nj.baijiayun.module_main.bean.res.CourseClassifyResponse;
import com.nj.baijiayun.module_main.bean.res.HomeBannerResponse;
import com.nj.baijiayun.module_public.bean.response.ClassListResponse;
import com.nj.baijiayun.module_public.bean.response.EnterpriseListResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MainApi {

    //轮播图，position 为展示位置
    @GET("api/app/banner")
    Observable<HomeBannerResponse> getBanner(@Query("position") int position);

    //企业列表，name 为空时不筛选
    @GET("api/app/enterprise")
    Observable<BaseResponse<EnterpriseListResponse>> getEnterpriseList(@Query("page") int page,
                                                                       @Query("limit") int limit,
                                                                       @Query("name") String name);

    //企业下的班级列表
    @GET("api/app/class")
    Observable<BaseResponse<ClassListResponse>> getClassList(@Query("page") int page,
                                                             @Query("limit") int limit,
                                                             @Query("enterprise_id") int enterpriseId,
                                                             @Query("class_name") String className);

    //课程筛选的分类和课程类型
    @GET("api/app/courseClassify")
    Observable<CourseClassifyResponse> getCourseClassify();
}
