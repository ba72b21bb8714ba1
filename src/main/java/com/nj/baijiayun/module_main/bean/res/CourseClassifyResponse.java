package com.nj.baijiayun.module_main.bean.res;

import com.nj.baijiayun.module_common.base.BaseResponse;
import com.nj.baijiayun.module_main.bean.CourseTypeBean;
import com.nj.baijiayun.module_public.bean.PublicAttrClassifyBean;

import java.util.List;

public class CourseClassifyResponse extends BaseResponse<CourseClassifyResponse.DataBean> {

    /**
     * Holds both filters for the course screen, so one request fills both lists.
     */
    public static class DataBean {

        private List<PublicAttrClassifyBean> attrClassify;
        private List<CourseTypeBean> appCourseType;

        public List<PublicAttrClassifyBean> getAttrClassify() {
            return attrClassify;
        }

        public List<CourseTypeBean> getAppCourseType() {
            return appCourseType;
        }
    }
}
