package com.nj.baijiayun.module_course.ui.wx.search;

import com.nj.baijiayun.module_public.bean.response.CourseListRes;

import io.reactivex.Observable;

import java.util.List;

/**
 * 按关键字分页搜索课程的数据源：取一页，再从中取出列表
 */
public abstract class BaseCourseSearchSource {

    public abstract List extractList(CourseListRes courseListRes);

    public abstract Observable<CourseListRes> fetchPage(String keyword, int page);

    public Observable<List> loadPage(String keyword, int page) {
        // Maps each fetched page to its list, and errors from fetchPage pass through unchanged.
        return fetchPage(keyword, page).map(this::extractList);
    }
}
