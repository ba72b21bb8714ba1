package com.nj.baijiayun.module_course.helper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nj.baijiayun.module_course.bean.wx.ChapterBean;
import com.nj.baijiayun.module_course.bean.wx.SectionBean;
import com.nj.baijiayun.refresh.recycleview.adapter.MultipleTypeAdapter;

/**
 * 课程目录的条目：章一行，课节缩进一行
 */
class CourseAdapterDataSource implements MultipleTypeAdapter.ItemSource {

    private static final int TYPE_CHAPTER = 0;
    private static final int TYPE_SECTION = 1;

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values that getItemViewType returns, or recycled rows
        // get mixed up.
        return 2;
    }

    @Override
    public int getItemViewType(Object item) {
        // Any item that is not a ChapterBean is treated as a section, and getView casts it, so
        // other types throw ClassCastException.
        return item instanceof ChapterBean ? TYPE_CHAPTER : TYPE_SECTION;
    }

    @Override
    public View getView(Object item, View convertView, ViewGroup parent) {
        // Both types share one layout, so a recycled view of either type fits.
        TextView view = (TextView) (convertView != null ? convertView : LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_single_choice, parent, false));
        if (item instanceof ChapterBean) {
            view.setText(((ChapterBean) item).getTitle());
        } else {
            // Four spaces indent a section under its chapter.
            view.setText("    " + ((SectionBean) item).getPeriodsTitle());
        }
        return view;
    }
}
