package com.nj.baijiayun.module_main.bean.res;

import com.nj.baijiayun.module_common.base.BaseResponse;
import com.nj.baijiayun.module_main.bean.wx.UserCenterBean;

/**
 * data is a single UserCenterBean, not a list.
 */
public class UserCenterResponse extends BaseResponse<UserCenterBean> {
}
