package com.nj.baijiayun.module_main.bean;

/**
 * 公开课（首页只有企业、班级栏目，没有公开课数据）
 */
public class PublicOpenListWrapperBean {
}
