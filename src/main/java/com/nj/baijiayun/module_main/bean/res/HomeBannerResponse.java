package com.nj.baijiayun.module_main.bean.res;

import com.nj.baijiayun.module_common.base.BaseResponse;
import com.nj.baijiayun.module_main.bean.NewBannerBean;

import java.util.List;

/**
 * HomeActivity.showBanners accepts a null list and then leaves the banner row empty.
 */
public class HomeBannerResponse extends BaseResponse<List<NewBannerBean>> {
}
