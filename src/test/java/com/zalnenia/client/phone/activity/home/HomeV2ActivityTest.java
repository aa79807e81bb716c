/*
 * Opens the main home through its route and checks it against the server's data: seven list
 * modules and five menu entries. The first test runs with the privacy flag still set. It checks
 * that the consent dialog comes before the start-up popups and that accepting it clears
 * GuideConfig's flag. The other tests turn that flag off before opening. Dialogs are found as
 * fragments by tag after the main looper idles, rows by laying each list out by hand, and the last
 * test seeds an API log row and waits for home to send and remove it.
 */
package com.zalnenia.client.phone.activity.home;

import static com.zalnenia.client.phone.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.Steps;
import com.zalnenia.client.phone.activity.homecustom.HomeCustomActivity;
import com.zalnenia.client.phone.activity.play.PlayerActivity1;
import com.zalnenia.client.phone.activity.setting.SettingV2Activity;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.entity.GreenApiLogEntity;
import com.zalnenia.client.phone.greendao.gen.GreenApiLogEntityDao;
import com.zalnenia.client.phone.utils.prefs.ActiveConfig;
import com.zalnenia.client.phone.utils.prefs.GuideConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The main home as the launcher opens it (route /activity/new_home): the privacy consent first, the modules and menu
 * from the server stand-in, the start-up popups from its ad config, and the entries to the other parts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-xhdpi")
public class HomeV2ActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * setup takes the activity through create, start and resume, so the network calls and dialogs
     * that start there have begun by the time it returns.
     */
    private HomeV2Activity open() {
        ARouter.getInstance().build("/activity/new_home").navigation(app);
        return Robolectric.buildActivity(HomeV2Activity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /**
     * Idles the main looper first, because fragment transactions are committed through posted
     * work. It returns null when no fragment has the tag, so a missing dialog can be asserted.
     */
    private static Dialog dialog(HomeV2Activity home, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment fragment = (DialogFragment) home.getFragmentManager().findFragmentByTag(tag);
        return fragment == null ? null : fragment.getDialog();
    }

    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        // The frame is far wider than in the other helpers, so every item the tests reach has a
        // view holder after layout.
        list.layout(0, 0, 20000, 1000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void firstStartAsksConsentThenShowsTheServersModulesAndItsPopups() throws Exception {
        HomeV2Activity home = open();
        RecyclerView modules = home.findViewById(R.id.home_list_view);
        RecyclerView menu = home.findViewById(R.id.home_menu_list);
        waitFor(() -> modules.getAdapter().getItemCount() == 7);
        // the menu module of the server is the menu, the other seven are the list; each shows its items
        assertEquals(5, menu.getAdapter().getItemCount());
        assertEquals("我的播单", ((TextView) row(menu, 3).findViewById(R.id.menu_name)).getText().toString());
        assertEquals("继续观看", ((TextView) row(modules, 0).findViewById(R.id.plate_title)).getText().toString());
        RecyclerView recommended = row(modules, 3).findViewById(R.id.home_common_grid);
        assertEquals("推荐", ((TextView) row(modules, 3).findViewById(R.id.plate_title)).getText().toString());
        // The recommended module at list position 3 holds a grid of four items.
        assertEquals(4, recommended.getAdapter().getItemCount());

        // nothing else starts before the privacy policy is accepted
        Dialog privacy = dialog(home, "privacyFrameDialog");
        assertTrue(privacy.isShowing());
        // The promotion dialog is still missing while the privacy dialog is up, which shows that
        // the popups wait for consent.
        assertNull(dialog(home, "activeFrameDialog"));
        Steps.click(privacy.findViewById(R.id.confirm_btn));
        assertFalse(GuideConfig.getInstance(app).isShowPrivacyDialog());

        // then the start-up popups of the ad config: the open-screen tip, then the home promotion, counted for today
        waitFor(() -> dialog(home, "ReceiveVipTipFrameDialog") != null);
        Steps.click(dialog(home, "ReceiveVipTipFrameDialog").findViewById(R.id.cancel_btn));
        Dialog active = dialog(home, "activeFrameDialog");
        assertTrue(active.isShowing());
        // One showing of the promotion makes ActiveConfig's show count 1.
        assertEquals(1, ActiveConfig.getInstance(app).getShowNum());
    }

    @Test
    public void entriesOpenTheirPartsAndTheSettingsWaitForAGrownUpsSum() throws Exception {
        // The privacy flag is cleared up front so no consent dialog stands in the way of the taps.
        GuideConfig.getInstance(app).setShowPrivacyDialog(false);
        HomeV2Activity home = open();
        RecyclerView modules = home.findViewById(R.id.home_list_view);
        RecyclerView menu = home.findViewById(R.id.home_menu_list);
        waitFor(() -> modules.getAdapter().getItemCount() == 7);

        // "我的播单" opens the play-sheet home from here
        row(menu, 3).performClick();
        Intent custom = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeCustomActivity.class.getName(), custom.getComponent().getClassName());
        // The play-sheet home is started with isFromHome true when opened from here.
        assertTrue(custom.getBooleanExtra("isFromHome", false));

        // a season card plays that season
        RecyclerView recommended = row(modules, 3).findViewById(R.id.home_common_grid);
        row(recommended, 1).performClick();
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals(PlayerActivity1.class.getName(), play.getComponent().getClassName());
        // Card 1 of the recommended grid opens the player with seasonId 21.
        assertEquals(21, play.getIntExtra("seasonId", 0));

        // the settings open only after the sum is answered right
        Steps.click(home.findViewById(R.id.home_menu_setting_id));
        Dialog check = dialog(home, "ArithmeticCheckFrameDialog");
        // The question is read off the screen and split on x and =; for a text like 7x8= the parts
        // are 7 and 8 and the answer is 56.
        String[] sum = ((TextView) check.findViewById(R.id.math_text_id)).getText().toString().split("x|=");
        RecyclerView digits = check.findViewById(R.id.math_recycler_view);
        int answer = Integer.parseInt(sum[0].trim()) * Integer.parseInt(sum[1].trim());
        // Taps a digit one past the answer's tens digit, wrapping at 10: for 56 it taps 6 where 5
        // is expected, so no settings Intent may follow.
        Steps.click(row(digits, (answer / 10 + 1) % 10).findViewById(R.id.math_number));
        assertNull(shadowOf(app).getNextStartedActivity());
        // The question is read again before the right answer is typed, since the one shown after
        // the wrong tap may differ from the first.
        sum = ((TextView) check.findViewById(R.id.math_text_id)).getText().toString().split("x|=");
        for (char digit : String.valueOf(Integer.parseInt(sum[0].trim()) * Integer.parseInt(sum[1].trim())).toCharArray()) {
            // digit - '0' turns the character into a pad position, so the pad's position n is
            // taken to hold digit n.
            Steps.click(row(digits, digit - '0').findViewById(R.id.math_number));
        }
        // Advancing the main looper by one second runs delayed work posted after the last digit
        // before the settings Intent is looked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertNotNull(settings);
        assertEquals(SettingV2Activity.class.getName(), settings.getComponent().getClassName());
    }

    @Test
    public void anEmptyContinueWatchingSlotDoesNothingWhenTapped() throws Exception {
        GuideConfig.getInstance(app).setShowPrivacyDialog(false);
        HomeV2Activity home = open();
        RecyclerView modules = home.findViewById(R.id.home_list_view);
        waitFor(() -> modules.getAdapter().getItemCount() == 7);
        // the server's three shows fill three of the four slots
        RecyclerView history = row(modules, 0).findViewById(R.id.home_common_grid);
        row(history, 3).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
        row(history, 0).performClick();
        assertNotNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void apiLogsKeptFromTheLastRunAreSentWhenHomeStarts() throws Exception {
        // an API call logged before the app was closed, kept in its database until it could be sent
        GreenApiLogEntityDao logs = ZalneNiaApplication.getInstance().getDaoSession().getGreenApiLogEntityDao();
        // The row is written straight into the database before home opens, as if left over from an
        // earlier run.
        logs.insert(new GreenApiLogEntity(null, "1", "req-last-run", "http://127.0.0.1/ucapp/getUser", "GET", "1", "200", "",
                "1700000000000", "1700000000100", "", 0, "1", "1.0", "udid-1", ""));
        GuideConfig.getInstance(app).setShowPrivacyDialog(false);
        open();

        // The row count dropping to zero shows that home sent the stored log and removed it.
        waitFor(() -> logs.count() == 0);
        // The server keeps the bodies it received per path, and the seeded row is found by the A2
        // field carrying req-last-run.
        assertTrue(Steps.server().logs.get("log/batchapilog").stream()
                .anyMatch(log -> "req-last-run".equals(log.getAsJsonObject().get("A2").getAsString())));
    }
}
