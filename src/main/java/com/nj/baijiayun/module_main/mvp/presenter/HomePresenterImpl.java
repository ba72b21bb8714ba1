package com.nj.baijiayun.module_main.mvp.presenter;

import android.util.Log;

import com.nj.baijiayun.module_common.helper.GsonHelper;
import com.nj.baijiayun.module_main.api.MainApi;
import com.nj.baijiayun.module_main.bean.NewsBean;
import com.nj.baijiayun.module_main.bean.wx.ChannelInfoBean;
import com.nj.baijiayun.module_main.mvp.contract.HomePresenter;
import com.nj.baijiayun.module_public.api.CourseApi;
import com.nj.baijiayun.module_public.bean.ClassBean;
import com.nj.baijiayun.module_public.bean.EnterpriseBean;
import com.nj.baijiayun.module_public.helper.UserHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class HomePresenterImpl extends HomePresenter {

    @Inject
    MainApi mainApi;
    @Inject
    CourseApi publicApi;
    boolean refreshing = false;

    @Inject
    HomePresenterImpl() {

    }

    @Override
    public void refresh(boolean showLoading) {
        refreshing = showLoading;
        if (showLoading) {
            mView.showLoadView();
        }
        loadBanners();
        loadEnterpriseData();
    }

    public void loadBanners() {
        submitRequest(mainApi.getBanner(2), new HomeBannerCallback(this));
    }

    public void loadEnterpriseData() {
        int enterpriseId = getEnterpriseId();
        Log.d("200","拿到企业id:"+enterpriseId);
        if (enterpriseId==0){
            loadEnterprises();
        }else{
            loadClassList(enterpriseId);
        }
    }

    public int getEnterpriseId() {
        return UserHelper.getInstance().getEnterpriseId();
    }

    public void loadEnterprises() {
        submitRequest(mainApi.getEnterpriseList(1, 1000, null), new EnterpriseListCallback(this));
    }

    @Override
    public void loadClassList(int enterpriseId) {
        submitRequest(mainApi.getClassList(1, 1000, enterpriseId, ""), new ClassListCallback(this));
    }

    @Override
    public void loadMessages() {
        if (!UserHelper.getInstance().isLogin()) {
            mView.showHasUnread(false);
            return;
        }
        submitRequest(publicApi.getMessageList(), new MessageCallback(this));
    }

    final List<Object> buildEnterpriseItems(List<EnterpriseBean> enterprises) {
        List<Object> items = new ArrayList<>();
        ChannelInfoBean channelInfoBean = new ChannelInfoBean(ChannelInfoBean.TYPE_ENTERPRISE, "企业列表", 6, 1);
        items.add(channelInfoBean);
        List<Object> newsItems = new ArrayList<>();
        for (EnterpriseBean enterprise : enterprises) {
            newsItems.add(new NewsBean(enterprise.getId(), enterprise.getName(), enterprise.getName(), ChannelInfoBean.TYPE_ENTERPRISE));
        }
        items.addAll(convertItems(newsItems, typeTokenFor(channelInfoBean).getType()));
        return items;
    }
    List<Object> buildClassItems(List<ClassBean> classes) {
        List<Object> items = new ArrayList<>();
        ChannelInfoBean channelInfoBean = new ChannelInfoBean(ChannelInfoBean.TYPE_CLASS, "班级列表", 6, 1);
        items.add(channelInfoBean);
        List<Object> newsItems = new ArrayList<>();
        for (ClassBean classBean : classes) {
            newsItems.add(new NewsBean(classBean.getId(), classBean.getClass_name(), classBean.getDescription(), ChannelInfoBean.TYPE_CLASS));
        }
        items.addAll(convertItems(newsItems, typeTokenFor(channelInfoBean).getType()));
        return items;
    }



    private com.google.gson.reflect.TypeToken typeTokenFor(ChannelInfoBean bean) {
        if (bean.isCourseType()) {
            return new CourseTypeToken(this);
        }
        if (bean.isTeacherType()) {
            return new TeacherTypeToken(this);
        }
        if (bean.isNewsType()) {
            return new NewsTypeToken(this);
        }
        if (bean.isBookType()) {
            return new BookTypeToken(this);
        }
        if (bean.isPublicOpenCourse()) {
            return new PublicOpenListTypeToken(this);
        }
        return new ObjectListTypeToken(this);
    }

    //按频道的条目类型重新读出
    private List<Object> convertItems(List<Object> list, Type type) {
        return GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(list), type);
    }

}
