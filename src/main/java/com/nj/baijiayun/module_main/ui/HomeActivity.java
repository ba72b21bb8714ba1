package com.nj.baijiayun.module_main.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nj.baijiayun.BjyApp;
import com.nj.baijiayun.R;
import com.nj.baijiayun.module_main.bean.NewBannerBean;
import com.nj.baijiayun.module_main.bean.NewsBean;
import com.nj.baijiayun.module_main.bean.wx.ChannelInfoBean;
import com.nj.baijiayun.module_main.mvp.contract.HomePresenter;
import com.nj.baijiayun.module_main.mvp.contract.HomeView;

import java.util.List;

/**
 * 首页：轮播、企业或班级列表、消息红点。点击企业时加载该企业的班级。
 */
public class HomeActivity extends Activity implements HomeView {

    HomePresenter mPresenter;
    View mLoading;
    View mError;
    View mContent;
    View mUnread;
    LinearLayout mBanners;
    LinearLayout mChannels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_home);
        mLoading = findViewById(R.id.main_home_loading);
        mError = findViewById(R.id.main_home_error);
        mContent = findViewById(R.id.main_home_content);
        mUnread = findViewById(R.id.main_home_unread);
        mBanners = findViewById(R.id.main_home_banners);
        mChannels = findViewById(R.id.main_home_channels);
        mPresenter = ((BjyApp) getApplication()).getAppComponent().homePresenter();
        mPresenter.attachView(this);
        // Tapping the error view retries with the same argument as the first load.
        mError.setOnClickListener(v -> mPresenter.refresh(true));
        mPresenter.refresh(true);
        // This is a separate request from refresh, so the red dot does not wait on the channel
        // list.
        mPresenter.loadMessages();
    }

    @Override
    protected void onDestroy() {
        mPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showChannels(List<Object> channels) {
        mChannels.removeAllViews();
        for (Object item : channels) {
            TextView text = new TextView(this);
            // The list mixes headers and rows: ChannelInfoBean gives a colored title and NewsBean
            // an item, while any other type adds an empty TextView.
            if (item instanceof ChannelInfoBean) {
                text.setText(((ChannelInfoBean) item).getTitle());
                text.setTextColor(getColor(R.color.main_header));
            } else if (item instanceof NewsBean) {
                NewsBean news = (NewsBean) item;
                text.setText(news.getTitle());
                // Only enterprise rows are clickable; a tap loads the classes for that enterprise
                // id.
                if (news.getType() == ChannelInfoBean.TYPE_ENTERPRISE) {
                    text.setOnClickListener(v -> mPresenter.loadClassList(news.getId()));
                }
            }
            mChannels.addView(text);
        }
    }

    @Override
    public void showBanners(List<NewBannerBean> banners) {
        mBanners.removeAllViews();
        if (banners == null) {
            return;
        }
        for (NewBannerBean banner : banners) {
            TextView text = new TextView(this);
            text.setText(banner.getTitle());
            mBanners.addView(text);
        }
    }

    @Override
    public void showHasUnread(boolean hasUnread) {
        mUnread.setVisibility(hasUnread ? View.VISIBLE : View.GONE);
    }

    @Override
    public void loadFinish(boolean success) {
        // Hides the spinner whatever success is, and leaves the content or error state as it is.
        mLoading.setVisibility(View.GONE);
    }

    @Override
    public void showLoadView() {
        showState(mLoading);
    }

    @Override
    public void showContentView() {
        showState(mContent);
    }

    @Override
    public void showErrorDataView() {
        showState(mError);
    }

    /**
     * After each call exactly one of loading, content and error is visible.
     */
    private void showState(View state) {
        mLoading.setVisibility(state == mLoading ? View.VISIBLE : View.GONE);
        mContent.setVisibility(state == mContent ? View.VISIBLE : View.GONE);
        mError.setVisibility(state == mError ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLoadV() {
        // Overlays the spinner without hiding the content, unlike showLoadView.
        mLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void closeLoadV() {
        mLoading.setVisibility(View.GONE);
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
