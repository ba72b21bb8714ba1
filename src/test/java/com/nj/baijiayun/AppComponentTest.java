package com.nj.baijiayun;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import javax.inject.Provider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppComponentTest {

    /**
     * Two gets must give distinct instances of the type, so a provider that caches or scopes its
     * object fails here.
     */
    private static void assertNewEachTime(Provider<?> provider, Class<?> type) {
        Object first = provider.get();
        Object second = provider.get();
        assertTrue(type.isInstance(first));
        assertNotSame(first, second);
    }

    @Test
    public void eachGetGivesANewPresenterOfTheComponent() {
        // The component comes from the running application, so this covers the app's own wiring.
        AppComponent component = ((BjyApp) RuntimeEnvironment.getApplication()).getAppComponent();

        assertNewEachTime(component.mainPresenterProvider, AppComponent.MainPresenterImpl.class);
        assertNewEachTime(component.mainTabPresenterProvider, AppComponent.MainTabPresenterImpl.class);
        assertNewEachTime(component.learnCalendarComponent().learnCalendarPresenterProvider,
                AppComponent.LearnCalendarComponent.LearnCalendarPresenterImpl.class);
        assertNewEachTime(component.myLearnListComponent().myLearnListPresenterProvider,
                AppComponent.MyLearnListComponent.MyLearnListPresenterImpl.class);
        // Component methods serve as providers through method references, since Provider has a
        // single no-argument get.
        assertNewEachTime(component::homePresenter,
                com.nj.baijiayun.module_main.mvp.presenter.HomePresenterImpl.class);
        assertNewEachTime(component::courseClassifyPresenter,
                com.nj.baijiayun.module_main.mvp.presenter.AttrClassifyPresenterImpl.class);
    }
}
