package com.nj.baijiayun.module_public.bean.response;

import com.nj.baijiayun.module_public.bean.ClassBean;

import java.util.List;

/**
 * 班级列表的一页
 */
public class ClassListResponse {

    /**
     * Not a BaseResponse; MainApi wraps it as BaseResponse<ClassListResponse>.
     */
    private List<ClassBean> records;

    public List<ClassBean> getRecords() {
        return records;
    }
}
