/*
 * Supplies course search results as paged network requests: fetchPage turns a keyword and page
 * number into a course-list request, and extractList pulls the item list out of each response.
 */
package com.nj.baijiayun.module_course.ui.wx.search;

import com.nj.baijiayun.module_public.bean.response.CourseListRes;
import com.nj.baijiayun.module_public.api.CourseApi;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class CourseSearchSource extends BaseCourseSearchSource {

    @Inject
    CourseApi courseApi;

    @Inject
    CourseSearchSource() {

    }

    @Override
    public List extractList(CourseListRes courseListRes) {
        // Unwraps data then list from the response, so a response whose data is null fails here.
        return courseListRes.getData().getList();
    }

    @Override
    public Observable<CourseListRes> fetchPage(String keyword, int page) {
        // Every argument except keyword and page is fixed to 0 or an empty string, so only the
        // search text and page number vary between requests.
        return courseApi.getCourseList(0, 0, "", 0, keyword, 0, page);
    }
}
