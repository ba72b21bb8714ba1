package com.nj.baijiayun.module_public.bean;

/**
 * 讲师栏目的条目（首页只有企业、班级栏目，没有讲师数据）
 */
public class PublicTeacherBean {
}
