package com.nj.baijiayun.module_public.helper.videoplay;

/**
 * 播放页所属的课程
 */
public interface VideoPlaySource {

    /**
     * Leads the player title; a null source leaves that part empty.
     */
    String getCourseTitle();
}
