/*
 * Static helpers for course playback screens. The type checks pass the int type to CourseTypeUtil,
 * and the list checks look only at the class of the first element. findVideoInfo searches a flat
 * section list or a chapter list for a section id and wraps what it finds in a CourseVideoInfo.
 * startStudyIfAllowed first asks CourseApiService whether the course is limited, and calls
 * StudyJumpHelper only from the success callback. That request runs on RxTransformer's schedulers
 * and is bound to the caller's LifecycleOwner through LifecycleConverter.
 */
package com.nj.baijiayun.module_course.helper;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.nj.baijiayun.basic.rxlife.LifecycleConverter;
import com.nj.baijiayun.basic.utils.ToastUtil;
import com.nj.baijiayun.lib_http.client.HttpManager;
import com.nj.baijiayun.module_common.exception.ApiExceptionHandler;
import com.nj.baijiayun.module_common.rx.RxTransformer;
import com.nj.baijiayun.module_course.api.CourseApiService;
import com.nj.baijiayun.module_course.bean.wx.ChapterBean;
import com.nj.baijiayun.module_course.bean.wx.HomeWorkBean;
import com.nj.baijiayun.module_course.bean.wx.MyLearnedDetailWrapperBean;
import com.nj.baijiayun.module_course.bean.wx.SectionBean;
import com.nj.baijiayun.module_course.ui.wx.courseDetail.WxCourseDetailActivity;
import com.nj.baijiayun.module_public.R;
import com.nj.baijiayun.module_public.consts.CourseTypeUtil;
import com.nj.baijiayun.module_public.bean.ICourseStudy;
import com.nj.baijiayun.module_public.helper.StudyJumpHelper;
import com.nj.baijiayun.module_public.helper.videoplay.VideoPlayInfo;
import com.nj.baijiayun.module_public.helper.videoplay.VideoPlaySource;
import com.nj.baijiayun.refresh.recycleview.adapter.MultipleTypeAdapter;

import java.util.List;

/**
 * 视频播放相关的工具方法
 */
public class CourseVideoHelper {

  /**
   * Makes the same three checks as isAnyPlayable, so both give true for live, large-class and
   * small-class types.
   */
  public static boolean isVideoPlayable(int type) {
    return CourseTypeUtil.isLiveType(type) || CourseTypeUtil.isLargeClassType(type) || CourseTypeUtil.isSmallClassType(type);
  }

  public static boolean isLiveType(int type) {
    return CourseTypeUtil.isLiveType(type);
  }

  public static boolean isRecordType(int type) {
    return CourseTypeUtil.isRecordedType(type) || CourseTypeUtil.isAudioType(type);
  }


  /**
   * Covers large-class and small-class types; unlike isVideoPlayable, it leaves out live types.
   */
  public static boolean isReplayType(int type) {
    return CourseTypeUtil.isLargeClassType(type) || CourseTypeUtil.isSmallClassType(type);
  }

  public static boolean isAnyPlayable(int type) {
    return CourseTypeUtil.isLiveType(type) || CourseTypeUtil.isLargeClassType(type) || CourseTypeUtil.isSmallClassType(type);
  }

  /**
   * A null or empty list gives false, and a list is judged by its head alone, so later elements
   * are never inspected.
   */
  public static boolean isSectionList(List list) {
    return list != null && list.size() > 0 && list.get(0) instanceof SectionBean;
  }

  public static VideoPlaySource createVideoSource(MyLearnedDetailWrapperBean.Course course) {
    return new LearnedCourseVideoSource(course);
  }

  /**
   * Returns null only for a null or empty list; when no section matches, it still returns an info,
   * wrapping beans that were never filled.
   */
  public static VideoPlayInfo findVideoInfo(int sectionId, List list) {
    if (list == null || list.size() <= 0) return null;
    // The first element fixes how every element is cast, so a list mixing sections and chapters
    // throws ClassCastException in the loop.
    boolean isSectionList = list.get(0) instanceof SectionBean;
    // In a chapter list the chapter is the one that holds the matching section; otherwise it stays
    // a new, unfilled bean.
    ChapterBean chapter = new ChapterBean();
    SectionBean section = new SectionBean();
    if (isSectionList) {
      for (int i = 0; i < list.size(); i++) {
        if (((SectionBean) list.get(i)).getId() == sectionId) {
          // Only the id and the title are copied into the new bean; the list's own SectionBean is
          // not handed on.
          section.setId(((SectionBean) list.get(i)).getId());
          section.setPeriodsTitle(((SectionBean) list.get(i)).getPeriodsTitle());
          break;
        }
      }
    } else {
      for (int i = 0; i < list.size(); i++) {
        List<SectionBean> sections = ((ChapterBean) list.get(i)).getChild();
        // Chapters with no child list are skipped instead of failing.
        if (sections == null) continue;
        for (int j = 0; j < sections.size(); j++) {
          SectionBean sectionBean = sections.get(j);
          if (sectionBean.getId() == sectionId) {
            section.setId(sectionBean.getId());
            section.setPeriodsTitle(sectionBean.getPeriodsTitle());
            chapter = (ChapterBean) list.get(i);
            // This break leaves only the inner loop, so later chapters are still scanned and the
            // last match wins: with chapters A and B both holding section 5, a search for 5 yields
            // chapter B.
            break;
          }
        }
      }
    }
    return new CourseVideoInfo(section, chapter);
  }

  public static boolean isChapterList(List list) {
    return list != null && list.size() > 0 && list.get(0) instanceof ChapterBean;
  }

  public static void hideHomeWorkView(HomeWorkBean homeWorkBean, View homeWorkDesc) {
    homeWorkDesc.setVisibility(View.GONE);
  }

  public static MultipleTypeAdapter createCourseAdapter() {
    return new MultipleTypeAdapter(new CourseAdapterDataSource());
  }

  /**
   * Gives the detail presenter's state when the context is a WxCourseDetailActivity, and 0 for any
   * other context.
   */
  public static int getDetailPresenterState(Context context) {
    return context instanceof WxCourseDetailActivity ?
      ((WxCourseDetailActivity) context).getPresenter().getState() : 0;
  }

  /**
   * 通过 courseStatus 和 isGoToStudy 判断是否允许学习
   * <p>
   * @param study ICourseStudy 接口
   * @return true 允许学习
   */
  public static boolean isStudyAvailable(ICourseStudy study) {
    // Study is blocked only when courseStatus is 2 and isGoToStudy is 0; status 2 with isGoToStudy
    // 1 is allowed, and status 1 is allowed whatever isGoToStudy holds.
    return study.courseStatus() != 2 || study.isGoToStudy() != 0;
  }

  /**
   * 检查课程是否被限制，未被限制时再执行跳转
   */
  public static void startStudyIfAllowed(LifecycleOwner lifecycleOwner, int courseId,
                                         int courseType, String courseIdText, String sectionId) {
    // The int courseId drives the limit request, while courseIdText and sectionId reach the jump
    // only after the request reports no limit.
    checkCourseLimit(lifecycleOwner, courseId, () ->
      StudyJumpHelper.jump(courseType, courseIdText, sectionId));
  }

  public interface LimitCheckCallback {
    void onAllowed();
  }

  /**
   * On a failed request, the toast shows the message from ApiExceptionHandler and the callback is
   * not run.
   */
  private static void checkCourseLimit(LifecycleOwner lifecycleOwner,
                                       int courseId,
                                       LimitCheckCallback callback) {
    HttpManager.getInstance()
      .getClient().getService(CourseApiService.class)
      .getCourseLimit(courseId)
      .compose(RxTransformer.applySchedulers())
      .as(LifecycleConverter.bind(lifecycleOwner))
      .subscribe(response -> {
        // A response without data counts as not limited and proceeds to the callback; a limited
        // course shows the public_limit toast instead.
        if (response.getData() != null && response.getData().isLimit()) {
          ToastUtil.show(R.string.public_limit);
        } else {
          callback.onAllowed();
        }
      }, throwable -> ToastUtil.show(ApiExceptionHandler
        .handle(throwable)
        .getMessage()));
  }

}
