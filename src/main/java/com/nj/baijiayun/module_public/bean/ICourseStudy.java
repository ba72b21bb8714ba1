package com.nj.baijiayun.module_public.bean;

/**
 * 课程的学习状态
 */
public interface ICourseStudy {

    /**
     * Both methods return int codes; neither is a boolean, despite the name isGoToStudy.
     */
    int courseStatus();

    int isGoToStudy();
}
