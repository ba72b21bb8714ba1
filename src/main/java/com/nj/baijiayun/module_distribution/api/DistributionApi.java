package com.nj.baijiayun.module_distribution.api;

import com.nj.baijiayun.module_distribution.bean.res.DtbBookListResponse;
import com.nj.baijiayun.module_distribution.bean.res.DtbCourseListResponse;
import com.nj.baijiayun.module_distribution.bean.res.DtbListResponse;

import h.a.r;

import n.c.e_2;

/**
 * Retrofit-style endpoints for distribution items. Each call returns a stream that issues the
 * request.
 */
public interface DistributionApi {

    @e_2("api/distribute/item")
    r<DtbListResponse> listItems();

    /**
     * The trailing 0 in the path selects courses. Its filters and the page number are sent as
     * query parameters.
     */
    @e_2("api/distribute/item/all/0")
    r<DtbCourseListResponse> listCourses(@n.c.r("course_type") int courseType,
                                         @n.c.r("price") String price,
                                         @n.c.r("commission") String commission,
                                         @n.c.r("sales_num") String sellNum,
                                         @n.c.r("page") int page);

    /**
     * The trailing 1 in the path selects books. It takes the same filters as the course call,
     * apart from course_type.
     */
    @e_2("api/distribute/item/all/1")
    r<DtbBookListResponse> listBooks(@n.c.r("price") String price,
                                          @n.c.r("commission") String commission,
                                          @n.c.r("sales_num") String sellNum,
                                          @n.c.r("page") int page);

}
