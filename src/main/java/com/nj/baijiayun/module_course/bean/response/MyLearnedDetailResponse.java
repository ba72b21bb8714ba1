package com.nj.baijiayun.module_course.bean.response;

import com.nj.baijiayun.module_common.base.BaseResponse;
import com.nj.baijiayun.module_course.bean.wx.MyLearnedDetailWrapperBean;

/**
 * A named subclass fixes the generic type of data for the converter.
 */
public class MyLearnedDetailResponse extends BaseResponse<MyLearnedDetailWrapperBean> {
}
