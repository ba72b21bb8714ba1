package com.nj.baijiayun.module_course.bean.wx;

/**
 * 课程作业
 */
public class HomeWorkBean {
}
