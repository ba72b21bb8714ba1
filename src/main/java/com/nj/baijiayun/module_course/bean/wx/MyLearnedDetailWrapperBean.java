package com.nj.baijiayun.module_course.bean.wx;

import java.util.List;

/**
 * 已学课程详情：课程、章节列表和最后学习的章节
 */
public class MyLearnedDetailWrapperBean {

    private Course course;
    private List<ChapterBean> result;
    /**
     * 0 when absent; selectLastStudiedChapter then selects nothing unless a row has id 0.
     */
    private int lastStudyChapterId;

    public Course getCourse() {
        return course;
    }

    /**
     * Returns the list without a type; setInfo flattens each ChapterBean in it together with its
     * sections.
     */
    public List getResult() {
        return result;
    }

    public int getLastStudyChapterId() {
        return lastStudyChapterId;
    }

    public static class Course {

        private int id;
        private String title;
        private int courseType;
        private boolean fromOrder;
        private boolean limit;
        private boolean canStudy;
        /**
         * The name matches the JSON key, because Gson maps fields by name by default.
         */
        private String course_service_id;
        private boolean commented;
        private String commentContent;
        private int grade;

        public String getTitle() {
            return title;
        }

        public int getCourseType() {
            return courseType;
        }

        public boolean isFromOrder() {
            return fromOrder;
        }

        public boolean isLimit() {
            return limit;
        }

        public boolean isCanStudy() {
            return canStudy;
        }

        public String getCourse_service_id() {
            return course_service_id;
        }

        public boolean isCommented() {
            return commented;
        }

        /**
         * Changes only this object; nothing here sends anything.
         */
        public void setCommentSuccess() {
            commented = true;
        }

        public String getCommentContent() {
            return commentContent;
        }

        public void setCommentContent(String commentContent) {
            this.commentContent = commentContent;
        }

        public int getGrade() {
            return grade;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }
    }
}
