/*
 * Opens the play-sheet home through its route with isFromHome true and drives it against the
 * server's account data. signIn can also set a membership end on the server account, then signs in
 * again so that the returned user info, saved by GreenVipManager, carries it. Tests that need a
 * member call it before open. Members see their sheet and can open the editor, and non-members get
 * the join dialog and no editor. Signed-out users see the sign-in prompt, and the lock test checks
 * that locking and unlocking reach both TokenConfig and the server attribute.
 */
package com.zalnenia.client.phone.activity.homecustom;

import static com.zalnenia.client.phone.Steps.server;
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
import com.google.gson.JsonParser;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.Steps;
import com.zalnenia.client.phone.activity.customedit.PlayCustomEditActivity;
import com.zalnenia.client.phone.activity.play.PlayerActivity1;
import com.zalnenia.client.phone.utils.GreenVipManager;
import com.zalnenia.client.phone.utils.prefs.TokenConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

/**
 * The play-sheet home as the main home's "我的播单" opens it: the signed-in user's sheet from the server stand-in,
 * editing it (members only), and the baby mode lock that only a grown-up's sum undoes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-xhdpi")
public class HomeCustomActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Signs in (a second time once a test has made the account a member) and keeps the membership as login does. */
    private static void signIn(String mobile, String vipEnd) throws Exception {
        // The first sign-in creates the account so its vipEnd can be set; the second sign-in
        // fetches user info that carries the new membership.
        Steps.signIn(mobile);
        if (vipEnd != null) {
            server().accounts.get(mobile).vipEnd = vipEnd;
            GreenVipManager.getInstance().saveVipInfo(Steps.signIn(mobile).getBindUserInfo());
        }
    }

    private HomeCustomActivity open() {
        ARouter.getInstance().build("/activity/homecustom").withBoolean("isFromHome", true).navigation(app);
        return Robolectric.buildActivity(HomeCustomActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    private static Dialog dialog(HomeCustomActivity custom, String tag) {
        // Idles the main looper first so that dialog fragments committed by posted work can be
        // found; null means no fragment has the tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment fragment = (DialogFragment) custom.getFragmentManager().findFragmentByTag(tag);
        return fragment == null ? null : fragment.getDialog();
    }

    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 4000, 1000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aMembersSheetIsListedAndItsShowsPlayAndEditingOpensTheEditor() throws Exception {
        signIn("13800007101", "2099-12-31");
        // The server sheet gets two entries, show 1 and show 3, the second with season 31.
        server().accounts.get("13800007101").playSheet = new JsonParser().parse(
                "{\"list\":[{\"id\":1,\"checkedType\":1},{\"id\":3,\"checkedType\":2,\"vds\":[{\"id\":31}]}]}").getAsJsonObject();
        HomeCustomActivity custom = open();
        RecyclerView list = custom.findViewById(R.id.custom_recycler);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Names are compared as a set, so the test does not depend on the order the rows come back
        // in.
        Set<String> names = new HashSet<>();
        for (int i = 0; i < 2; i++) {
            names.add(((TextView) row(list, i).findViewById(R.id.item_custom_home_title)).getText().toString());
        }
        assertEquals(Set.of("Little Bear", "Dino Friends"), names);
        // A member is not offered the join dialog.
        assertNull(dialog(custom, "notvipDialog"));

        row(list, 0).performClick();
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals(PlayerActivity1.class.getName(), play.getComponent().getClassName());
        // Only a positive ipId is required, since which show lands in row 0 is not fixed.
        assertTrue(play.getIntExtra("ipId", 0) > 0);

        Steps.click(custom.findViewById(R.id.custom_home_edit));
        Intent edit = shadowOf(app).getNextStartedActivity();
        assertEquals(PlayCustomEditActivity.class.getName(), edit.getComponent().getClassName());
        // The default true makes a missing extra fail; the sheet has shows, so the editor must get
        // false.
        assertFalse(edit.getBooleanExtra("isEmptyData", true));
    }

    @Test
    public void withoutMembershipTheSheetOffersToJoinInsteadOfEditing() throws Exception {
        signIn("13800007102", null);
        // The saved user info carries no vipEnd from the server, since none was set on the
        // account.
        GreenVipManager.getInstance().saveVipInfo(Steps.signIn("13800007102").getBindUserInfo());
        HomeCustomActivity custom = open();
        waitFor(() -> dialog(custom, "notvipDialog") != null);
        assertEquals("开通会员", ((TextView) dialog(custom, "notvipDialog").findViewById(R.id.confirm_btn)).getText().toString());
        Steps.click(dialog(custom, "notvipDialog").findViewById(R.id.cancel_btn));
        Steps.click(custom.findViewById(R.id.custom_home_edit));
        // The edit button starts nothing for a non-member.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void signedOutTheSheetAsksToSignIn() throws Exception {
        // No sign-in happens in this test, so the screen opens signed out and shows its alert
        // area.
        HomeCustomActivity custom = open();
        assertEquals(View.VISIBLE, custom.findViewById(R.id.custom_home_alert_rel).getVisibility());
        TextView button = custom.findViewById(R.id.custom_home_alert_btn);
        assertEquals("添加动画到播单", button.getText().toString());
        Steps.click(button);
        assertNotNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void babyModeLocksTheSheetOnTheServerAndOnlyTheSumUnlocksIt() throws Exception {
        signIn("13800007103", "2099-12-31");
        HomeCustomActivity custom = open();
        RecyclerView list = custom.findViewById(R.id.custom_recycler);
        waitFor(() -> list.getAdapter().getItemCount() > 0);

        Steps.click(custom.findViewById(R.id.custom_home_lock));
        // The lock goes through the server, so the test waits until TokenConfig holds 1 before
        // reading the account's CUSTOM_HP_LOCK attribute.
        waitFor(() -> "1".equals(TokenConfig.getInstance(app).getCustomHpLock()));
        assertEquals("1", server().accounts.get("13800007103").attrs.get("CUSTOM_HP_LOCK"));
        // While locked, the back button is invisible and the edit button is gone.
        assertEquals(View.INVISIBLE, custom.findViewById(R.id.back_btn).getVisibility());
        assertEquals(View.GONE, custom.findViewById(R.id.custom_home_edit).getVisibility());
        // the first lock explains itself once
        Steps.click(dialog(custom, "CollectTipFrameDialog").findViewById(R.id.confirm_btn));

        // Tapping the lock again asks for the sum instead of unlocking at once.
        Steps.click(custom.findViewById(R.id.custom_home_lock));
        Dialog check = dialog(custom, "ArithmeticCheckFrameDialog");
        String[] sum = ((TextView) check.findViewById(R.id.math_text_id)).getText().toString().split("x|=");
        RecyclerView digits = check.findViewById(R.id.math_recycler_view);
        // Each digit of the product is tapped in order, using the pad's position n for digit n.
        for (char digit : String.valueOf(Integer.parseInt(sum[0].trim()) * Integer.parseInt(sum[1].trim())).toCharArray()) {
            Steps.click(row(digits, digit - '0').findViewById(R.id.math_number));
        }
        // Advancing the main looper by one second runs delayed work posted after the last digit,
        // before the unlock is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> "0".equals(TokenConfig.getInstance(app).getCustomHpLock()));
        // Unlocking sets the server attribute back to 0 as well as the local value.
        assertEquals("0", server().accounts.get("13800007103").attrs.get("CUSTOM_HP_LOCK"));
        assertEquals(View.VISIBLE, custom.findViewById(R.id.back_btn).getVisibility());
    }
}
