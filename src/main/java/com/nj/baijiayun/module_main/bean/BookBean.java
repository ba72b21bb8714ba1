package com.nj.baijiayun.module_main.bean;

/**
 * 图书栏目的条目（首页只有企业、班级栏目，没有图书数据）
 */
public class BookBean {
}
