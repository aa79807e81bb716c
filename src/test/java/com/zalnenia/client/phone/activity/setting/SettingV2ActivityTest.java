/*
 * Robolectric tests for the parent centre, the settings hub. They cover what a guest and a
 * signed-in parent see, the banner, clearing the cache, the update check and the rows that open
 * other pages, asserting on the intents each tap starts. Every row tap goes through tap, which
 * spaces taps at least 850 ms apart in real time because the screen ignores a second tap within
 * 800 ms. open and tap are package-visible, so other tests in this package can use them.
 */
package com.zalnenia.client.phone.activity.setting;

import static com.zalnenia.client.phone.Steps.click;
import static com.zalnenia.client.phone.Steps.server;
import static com.zalnenia.client.phone.Steps.signIn;
import static com.zalnenia.client.phone.Steps.text;
import static com.zalnenia.client.phone.Steps.toast;
import static com.zalnenia.client.phone.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DialogFragment;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$activity;
import com.dratara.mxupdateandroidmodule.activity.WabActivity;
import com.google.gson.JsonObject;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.activity.game.GameActivity;
import com.zalnenia.client.phone.activity.login.LoginV2Activity;
import com.zalnenia.client.phone.activity.setting.SecondView.CustomerActivity;
import com.zalnenia.client.phone.activity.setting.SecondView.DeviceManagerActivity;
import com.zalnenia.client.phone.activity.setting.SecondView.EyesSettingActivity;
import com.zalnenia.client.phone.activity.setting.SecondView.PlaySettingActivity;
import com.zalnenia.client.phone.activity.setting.SecondView.UserManagerActivity;
import com.zalnenia.client.phone.config.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import server.Account;

/** The parent centre: account and child, the parents' banner, cache, update check, the rows that open the other pages. */
@RunWith(RobolectricTestRunner.class)
public class SettingV2ActivityTest {

    /**
     * Time of the previous tap, shared by every test in the class because the spacing only depends
     * on wall-clock time; it starts at 0, so the first tap never waits.
     */
    private static long lastTap;

    /**
     * A guest gets the sign-in prompt and the empty-child text, no device row, and two banner
     * points once the banner loads. Tapping the user row starts the sign-in screen for a result.
     */
    @Test
    public void guestSeesSignInPromptAndTheParentBannerAndIsSentToSignIn() throws Exception {
        SettingV2Activity screen = open();
        assertEquals("请登录", text(screen, R.id.tv_user_name));
        assertEquals(screen.getString(R.string.setting_child_name_empt), text(screen, R.id.tv_kid_name));
        assertEquals(View.GONE, screen.findViewById(R.id.rl_device_setting_v2).getVisibility());
        waitFor(() -> screen.findViewById(R.id.rl_banner).getVisibility() == View.VISIBLE);
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.list_banner_points)).getAdapter().getItemCount());

        tap(screen.findViewById(R.id.ll_user_message));
        assertEquals(LoginV2Activity.class.getName(),
                shadowOf(screen).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /**
     * The child planted on the account shows up in the child row and in getChildInfo, and being
     * signed in reveals the device row. Tapping the user row then opens the account page instead
     * of sign-in.
     */
    @Test
    public void signedInParentSeesTheChildFromTheAccountAndTheDeviceRow() throws Exception {
        Account account = server().sessions.get(signIn("13700001501").getToken().getToken()).account;
        JsonObject child = new JsonObject();
        child.addProperty("nickName", "Mia1501");
        child.addProperty("birthday", "2019-05-01");
        child.addProperty("gender", 2);
        account.child = child;

        SettingV2Activity screen = open();
        // The child comes from the server asynchronously; the birthday is read only once the
        // nickname shows.
        waitFor(() -> "Mia1501".equals(text(screen, R.id.tv_kid_name)));
        assertEquals("2019-05-01", text(screen, R.id.tv_kid_year));
        // the server stand-in names the account after its child
        assertEquals("Mia1501", text(screen, R.id.tv_user_name));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_device_setting_v2).getVisibility());
        assertEquals("Mia1501", screen.getChildInfo().getNickName());

        tap(screen.findViewById(R.id.ll_user_message));
        assertEquals(UserManagerActivity.class.getName(),
                shadowOf(screen).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void clearingTheCacheEmptiesTheCacheFolder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A 40 KB file under the cache folder gives the screen something to report as clearable.
        File cached = new File(app.getCacheDir(), "image_cache/cover.jpg");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[40 * 1024]);
        }
        SettingV2Activity screen = open();
        // With a non-empty cache the size label starts with 可清理.
        assertTrue(text(screen, R.id.tv_current_memory).startsWith("可清理"));

        tap(screen.findViewById(R.id.rl_clear_setting_v2));
        // Clearing deletes the file itself and resets the label to the default size text, with a
        // completion toast.
        assertFalse(cached.exists());
        assertEquals(screen.getString(R.string.setting_cache_default_size), text(screen, R.id.tv_current_memory));
        assertEquals(screen.getString(R.string.setting_cache_clear_complete_tip), toast());
    }

    /**
     * Rows open their pages by class. The two policy rows open the web page on bundled asset
     * addresses, and the update row ends in the already-newest toast. For a guest, the parents'
     * banner dialog offers a way in, and its cancel button opens the introduction page.
     */
    @Test
    public void rowsOpenTheirPagesAndThePolicyPagesComeFromTheAssets() throws Exception {
        SettingV2Activity screen = open();
        assertEquals(PlaySettingActivity.class, opened(screen, R.id.rl_play_setting_v2));
        assertEquals(EyesSettingActivity.class, opened(screen, R.id.rl_eyes_setting_v2));
        assertEquals(CustomerActivity.class, opened(screen, R.id.rl_service_setting_v2));

        tap(screen.findViewById(R.id.rl_hide_setting_v2));
        // page also checks that the started activity is WabActivity before building it.
        assertEquals("file:///android_asset/one.html", page(shadowOf(screen).getNextStartedActivity()));
        tap(screen.findViewById(R.id.rl_vip_service_setting_v2));
        assertEquals("file:///android_asset/two.html", page(shadowOf(screen).getNextStartedActivity()));
        // AssetManager.open throws if the file is missing, so these two calls check that the
        // loaded addresses point at real assets.
        screen.getAssets().open("one.html").close();
        screen.getAssets().open("two.html").close();

        tap(screen.findViewById(R.id.rl_version_setting_v2));
        // The update check is asynchronous, so the wait is for its toast.
        waitFor(() -> screen.getString(R.string.app_upgrade_tip_not_newly).equals(toast()));

        // the parents' end: a guest is offered WeChat sign-in or the way straight in to its introduction
        tap(screen.findViewById(R.id.mini_pro_info_view));
        // The dialog's cancel button is the way straight in; it starts GameActivity with the
        // introduction address as gameUrl.
        DialogFragment miniProgram = (DialogFragment) screen.getFragmentManager().findFragmentByTag("OpenMiniProgramFrameDialog");
        click(miniProgram.getDialog().findViewById(R.id.cancel_btn));
        Intent intro = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), intro.getComponent().getClassName());
        assertEquals(AppConfig.lpIntroduceUrl, intro.getStringExtra("gameUrl"));
    }

    @Test
    public void signedInParentOpensTheDeviceList() throws Exception {
        // The device row only turns visible after the sign-in state loads, hence the wait before
        // tapping it.
        signIn("13700001502");
        SettingV2Activity screen = open();
        waitFor(() -> screen.findViewById(R.id.rl_device_setting_v2).getVisibility() == View.VISIBLE);
        assertEquals(DeviceManagerActivity.class, opened(screen, R.id.rl_device_setting_v2));
    }

    /**
     * The advert config is reloaded by onTokenExpired; a click on the banner in the middle of that
     * reload must still open a page with a url extra.
     */
    @Test
    public void bannerTapWhileTheAdvertConfigReloadsOpensTheShownBanner() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SettingV2Activity screen = open();
        waitFor(() -> screen.findViewById(R.id.rl_banner).getVisibility() == View.VISIBLE);
        screen.onTokenExpired();
        // Clears earlier starts so that the intent checked is the one the banner click started.
        shadowOf(app).clearNextStartedActivities();
        ViewGroup banner = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.banner_ad)).getChildAt(0);
        ((ViewGroup) banner.getChildAt(0)).getChildAt(0).performClick();
        // The banner page is reached by descending banner_ad's first child twice to the first item
        // view.
        assertTrue(shadowOf(app).getNextStartedActivity().hasExtra("url"));
    }

    /**
     * Loads the route table for the activity group into a map and checks that the entry stored
     * under the settings path reports that same path.
     */
    @Test
    public void settingsRouteKeepsThePathItIsStoredUnder() {
        Map<String, RouteMeta> routes = new HashMap<>();
        new ARouter$$Group$$activity().loadInto(routes);
        assertEquals("/activity/settingV2", routes.get("/activity/settingV2").getPath());
    }

    static SettingV2Activity open() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/activity/settingV2").navigation();
        return Robolectric.buildActivity(SettingV2Activity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /** Taps a row: the screen takes no second tap within 800 ms (of real time). */
    static void tap(View view) throws Exception {
        // Sleeps whatever is left of 850 ms since the last tap: with lastTap at 1000 and the clock
        // at 1500, it sleeps 350 ms; when more than 850 ms have passed, max clamps the wait to 0.
        Thread.sleep(Math.max(0, lastTap + 850 - System.currentTimeMillis()));
        click(view);
        // Stamped after the click, so the next wait counts from when this tap finished.
        lastTap = System.currentTimeMillis();
    }

    private static Class<?> opened(Activity screen, int row) throws Exception {
        tap(screen.findViewById(row));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Resolves the class from the started intent's component name; a row that starts nothing
        // leaves no intent and fails here.
        return Class.forName(started.getComponent().getClassName());
    }

    /** Opens the page the intent starts and returns the address its web view loaded. */
    private static String page(Intent started) {
        assertEquals(WabActivity.class.getName(), started.getComponent().getClassName());
        WabActivity page = Robolectric.buildActivity(WabActivity.class, started).setup().get();
        // The web view is taken as the first child of the content frame, and its shadow records
        // the last address loaded.
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        return shadowOf(web).getLastLoadedUrl();
    }
}
