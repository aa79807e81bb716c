/*
 * Robolectric test that fills the test server's module banner list with two entries and opens home
 * through its ARouter route. It finds the banner inside the mxcounent container and checks that
 * selecting and tapping the second picture starts WabActivity with that entry's down_url. After
 * each test the banner list is emptied from the front, so later tests see no banners.
 */
package com.dratara.mxupdeteandroid;

import static com.zalnenia.client.phone.Steps.server;
import static com.zalnenia.client.phone.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratara.mxupdateandroidmodule.activity.WabActivity;
import com.google.gson.JsonObject;
import com.zalnenia.client.phone.activity.home.HomeV2Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.ZalneniaServer;

/** The update module's banner that home adds at its foot: the server's pictures, one at a time, each opening its page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-xhdpi")
public class BannerFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void noBanners() {
        while (server().moduleBanners.size() > 0) {
            server().moduleBanners.remove(0);
        }
    }

    /** Home's module banner once the fragment has loaded its list. */
    private FlyBanner banner() throws InterruptedException {
        ARouter.getInstance().build("/activity/new_home").navigation(app);
        HomeV2Activity home = Robolectric.buildActivity(HomeV2Activity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The banner is taken as the first child of this container, which is waited for because it
        // may not exist yet when setup returns.
        waitFor(() -> home.findViewById(com.bge.eight88.R.id.mxcounent) != null);
        return (FlyBanner) ((ViewGroup) home.findViewById(com.bge.eight88.R.id.mxcounent)).getChildAt(0);
    }

    private static void banner(String picture, String page) {
        JsonObject image = new JsonObject();
        // Picture addresses point at the test server; down_url is the page that a tap on this
        // picture should open.
        image.addProperty("banner_url", ZalneniaServer.start() + picture);
        image.addProperty("down_url", page);
        server().moduleBanners.add(image);
    }

    @Test
    public void serversBannersShowAndATapOpensTheirPage() throws Exception {
        String page = ZalneniaServer.start() + "h5/summer.html";
        // The first entry opens a different page, so the url assertion below tells which picture
        // was tapped.
        banner("img/module_banner1.png", ZalneniaServer.start() + "h5/spring.html");
        banner("img/module_banner2.png", page);
        FlyBanner shown = banner();
        waitFor(() -> shown.getVisibility() == View.VISIBLE);
        ViewPager pager = (ViewPager) shown.getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());

        // swiped to the second picture, which is tapped
        pager.setCurrentItem(1, false);
        // An explicit measure and layout at 1280 by 600 gives the pager's pages real positions for
        // the loop below to compare.
        shown.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        shown.layout(0, 0, 1280, 600);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The page in view is the one whose left edge matches the pager's scroll offset, which
            // setCurrentItem(1) moved to the second page.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).performClick();
            }
        }
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(WabActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(page, opened.getStringExtra("url"));
    }
}
