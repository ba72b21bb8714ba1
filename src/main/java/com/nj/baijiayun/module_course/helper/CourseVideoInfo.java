/*
 * Presents a SectionBean and ChapterBean pair through VideoPlayInfo, reading titles from the beans
 * and turning int ids into strings with String.valueOf, so id 7 reads "7".
 */
package com.nj.baijiayun.module_course.helper;

import com.nj.baijiayun.module_course.bean.wx.ChapterBean;
import com.nj.baijiayun.module_course.bean.wx.SectionBean;
import com.nj.baijiayun.module_public.helper.videoplay.VideoPlayInfo;

final class CourseVideoInfo implements VideoPlayInfo {
  final SectionBean section;
  final ChapterBean chapter;

  CourseVideoInfo(SectionBean section, ChapterBean chapter) {
    this.section = section;
    this.chapter = chapter;
  }

  @Override
  public String getSectionTitle() {
    return section.getPeriodsTitle();
  }

  @Override
  public String getChapterTitle() {
    // When findVideoInfo found no owning chapter, this bean is a new, unfilled ChapterBean.
    return chapter.getTitle();
  }

  @Override
  public String getSectionId() {
    return String.valueOf(section.getId());
  }

  @Override
  public String getChapterId() {
    return String.valueOf(chapter.getId());
  }
}
