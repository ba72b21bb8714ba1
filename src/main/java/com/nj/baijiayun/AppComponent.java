package com.nj.baijiayun;

import com.nj.baijiayun.lib_http.client.HttpManager;
import com.nj.baijiayun.module_course.api.CourseService;
import com.nj.baijiayun.module_course.ui.wx.learnCalendar.p.LearnCalendarPresenter;
import com.nj.baijiayun.module_course.ui.wx.mylearnlist.p.MyLearnListPresenter;
import com.nj.baijiayun.module_main.api.MainApi;
import com.nj.baijiayun.module_main.main.MainPresenter;
import com.nj.baijiayun.module_main.mvp.contract.CourseClassifyPresenter;
import com.nj.baijiayun.module_main.mvp.contract.HomePresenter;
import com.nj.baijiayun.module_main.mvp.presenter.AttrClassifyPresenterFactory;
import com.nj.baijiayun.module_main.mvp.presenter.HomePresenterFactory;
import com.nj.baijiayun.module_main.mvp.presenter.UserCenterPresenter;
import com.nj.baijiayun.module_main.tab.MainTabPresenter;
import com.nj.baijiayun.module_public.api.CourseApi;

import javax.inject.Provider;

/**
 * The application's component, written by hand in the form Dagger generates: the API services come
 * from HttpManager's client, and each presenter is built through its factory or provider on every
 * call, so no screen shares a presenter with another.
 */
public class AppComponent {

  /**
   * Each get reads HttpManager's current client. Before init, that client is null and get throws
   * NullPointerException. A later init is picked up by the next get.
   */
  final Provider<MainApi> mainApiProvider = () -> HttpManager.getInstance().getClient().getService(MainApi.class);

  final Provider<CourseApi> courseApiProvider = () -> HttpManager.getInstance().getClient().getService(CourseApi.class);

  final Provider<CourseService> courseServiceProvider = () -> HttpManager.getInstance().getClient().getService(CourseService.class);

  /**
   * Passes this while later fields are still unset, so the provider must not read them in its
   * constructor.
   */
  final Provider<MainPresenter> mainPresenterProvider = new MainPresenterProvider(this);

  final Provider<MainTabPresenter> mainTabPresenterProvider = new MainTabPresenterProvider(this);

  /**
   * Must stay below the API providers it receives, because Java rejects a forward reference to
   * them.
   */
  final HomePresenterFactory homePresenterProvider = HomePresenterFactory.create(mainApiProvider, courseApiProvider);

  final AttrClassifyPresenterFactory attrClassifyPresenterProvider = AttrClassifyPresenterFactory.create(mainApiProvider);

  public HomePresenter homePresenter() {
    return homePresenterProvider.get();
  }

  public CourseClassifyPresenter courseClassifyPresenter() {
    return attrClassifyPresenterProvider.get();
  }

  public UserCenterPresenter userCenterPresenter() {
    // Each call builds a new presenter. HttpClient caches the services, so repeated calls reuse
    // the same service objects.
    return new UserCenterPresenter(mainApiProvider.get(), courseApiProvider.get(), courseServiceProvider.get());
  }

  LearnCalendarComponent learnCalendarComponent() {
    // Builds a fresh subcomponent on each call, so its presenter provider is never shared.
    return new LearnCalendarComponent();
  }

  MyLearnListComponent myLearnListComponent() {
    return new MyLearnListComponent();
  }

  final class MainPresenterImpl extends MainPresenter {
  }

  final class MainTabPresenterImpl extends MainTabPresenter {
  }

  public final class LearnCalendarComponent {

    final Provider<LearnCalendarPresenter> learnCalendarPresenterProvider = new LearnCalendarPresenterProvider(this);

    final class LearnCalendarPresenterImpl extends LearnCalendarPresenter {
    }
  }

  public final class MyLearnListComponent {

    final Provider<MyLearnListPresenter> myLearnListPresenterProvider = new MyLearnListPresenterProvider(this);

    final class MyLearnListPresenterImpl extends MyLearnListPresenter {
    }
  }
}
