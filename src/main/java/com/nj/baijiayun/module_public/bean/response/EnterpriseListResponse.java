package com.nj.baijiayun.module_public.bean.response;

import com.nj.baijiayun.module_public.bean.EnterpriseBean;

import java.util.List;

/**
 * 企业列表的一页
 */
public class EnterpriseListResponse {

    /**
     * Not a BaseResponse; MainApi wraps it as BaseResponse<EnterpriseListResponse>.
     */
    private List<EnterpriseBean> records;

    public List<EnterpriseBean> getRecords() {
        return records;
    }
}
