package com.nj.baijiayun.module_public.helper.videoplay;

/**
 * 播放页显示的章节信息
 */
public interface VideoPlayInfo {

    /**
     * Appended after the course title to form the player page title.
     */
    String getSectionTitle();

    String getChapterTitle();

    String getSectionId();

    String getChapterId();
}
