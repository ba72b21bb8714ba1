package com.nj.baijiayun.module_distribution.bean.res;

import com.nj.baijiayun.module_common.base.BaseResponse;
import com.nj.baijiayun.module_distribution.bean.DtbItemBean;

import java.util.List;

/**
 * Generic item list, field for field the same as the book and course list responses.
 */
public class DtbListResponse extends BaseResponse<List<DtbItemBean>> {
}
