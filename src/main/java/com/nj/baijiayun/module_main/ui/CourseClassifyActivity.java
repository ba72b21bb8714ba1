package com.nj.baijiayun.module_main.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nj.baijiayun.BjyApp;
import com.nj.baijiayun.R;
import com.nj.baijiayun.module_main.bean.CourseTypeBean;
import com.nj.baijiayun.module_main.mvp.contract.CourseClassifyPresenter;
import com.nj.baijiayun.module_main.mvp.contract.CourseClassifyView;
import com.nj.baijiayun.module_public.bean.PublicAttrClassifyBean;

import java.util.List;

/**
 * 课程筛选：课程分类属性和课程类型，只在第一次显示时加载。
 */
public class CourseClassifyActivity extends Activity implements CourseClassifyView {

    CourseClassifyPresenter mPresenter;
    LinearLayout mAttrs;
    LinearLayout mTypes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_course_classify);
        mAttrs = findViewById(R.id.main_classify_attrs);
        mTypes = findViewById(R.id.main_classify_types);
        mPresenter = ((BjyApp) getApplication()).getAppComponent().courseClassifyPresenter();
        // Attach before the first load, which happens in onResume, and onResume always follows
        // onCreate.
        mPresenter.attachView(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume; the show methods clear their layout first, so repeated loads do
        // not stack entries.
        mPresenter.loadAttrClassify();
    }

    @Override
    protected void onDestroy() {
        mPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showAttrClassify(List<PublicAttrClassifyBean> data) {
        mAttrs.removeAllViews();
        for (PublicAttrClassifyBean bean : data) {
            addText(mAttrs, bean.getName());
        }
    }

    @Override
    public void showCourseTypes(List<CourseTypeBean> appCourseType) {
        mTypes.removeAllViews();
        for (CourseTypeBean bean : appCourseType) {
            addText(mTypes, bean.getName());
        }
    }

    /**
     * Each entry is a plain TextView holding only the name; a null name shows as empty text.
     */
    private void addText(LinearLayout parent, String value) {
        TextView text = new TextView(this);
        text.setText(value);
        parent.addView(text);
    }

    /**
     * Load and error states are no-ops here, so the user sees only the toasts.
     */
    @Override
    public void showLoadView() {
    }

    @Override
    public void showContentView() {
    }

    @Override
    public void showErrorDataView() {
    }

    @Override
    public void showLoadV() {
    }

    @Override
    public void closeLoadV() {
    }

    @Override
    public void showToastMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToastMsg(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }
}
