package com.nj.baijiayun.module_main.mvp.contract;

import com.nj.baijiayun.module_common.mvp.BaseView;
import com.nj.baijiayun.module_main.bean.CourseTypeBean;
import com.nj.baijiayun.module_public.bean.PublicAttrClassifyBean;

import java.util.List;

public interface CourseClassifyView extends BaseView {
    void showAttrClassify(List<PublicAttrClassifyBean> data);

    void showCourseTypes(List<CourseTypeBean> appCourseType);
}
