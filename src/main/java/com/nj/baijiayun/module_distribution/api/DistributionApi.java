/*
 * Retrofit service for distribution listings. Each method returns an Observable that issues a GET
 * and parses the body into its response type.
 */
package com.nj.baijiayun.module_distribution.api;

import com.nj.baijiayun.module_distribution.bean.res.DtbBookListResponse;
import com.nj.baijiayun.module_distribution.bean.res.DtbCourseListResponse;
import com.nj.baijiayun.module_distribution.bean.res.DtbListResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface DistributionApi {

    @GET("api/distribute/item")
    Observable<DtbListResponse> listItems();

    /**
     * The path ends in 0 for courses, and course_type filters them. The price, commission and
     * sales_num strings go out as query parameters, and page selects the result page.
     */
    @GET("api/distribute/item/all/0")
    Observable<DtbCourseListResponse> listCourses(@Query("course_type") int courseType,
                                         @Query("price") String price,
                                         @Query("commission") String commission,
                                         @Query("sales_num") String sellNum,
                                         @Query("page") int page);

    /**
     * The path ends in 1 for books. It takes the same price, commission, sales_num and page
     * parameters as listCourses but has no course_type.
     */
    @GET("api/distribute/item/all/1")
    Observable<DtbBookListResponse> listBooks(@Query("price") String price,
                                          @Query("commission") String commission,
                                          @Query("sales_num") String sellNum,
                                          @Query("page") int page);

}
