package com.nj.baijiayun.module_public.bean.response;

import com.nj.baijiayun.module_common.base.BaseResponse;
import com.nj.baijiayun.module_public.bean.PublicCourseBean;

import java.util.List;

public class CourseListRes extends BaseResponse<CourseListRes.DataBean> {

    /**
     * 课程列表的一页
     */
    public static class DataBean {

        /**
         * total has no getter, so callers see only the page list.
         */
        private List<PublicCourseBean> list;
        private int total;

        public List<PublicCourseBean> getList() {
            return list;
        }
    }
}
