/*
 * Opens my medals by its route with type 1 and checks the signed-out and signed-in states. grid()
 * takes a tab's fragment from the pager adapter and lays its RecyclerView out so holders exist.
 * Signed in, a star is added to the account before opening. The test then waits for three medals
 * on the first tab and one on the second, and follows the first medal's popup and share button to
 * MedalShareActivity.
 */
package com.zalnenia.client.phone.activity.classroom.medal;

import static com.zalnenia.client.phone.Steps.idle;
import static com.zalnenia.client.phone.Steps.server;
import static com.zalnenia.client.phone.Steps.signIn;
import static com.zalnenia.client.phone.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static com.zalnenia.client.phone.activity.classroom.play.CoursePlayActivityTest.closeAll;
import static com.zalnenia.client.phone.activity.classroom.play.CoursePlayActivityTest.start;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.adapter.MyFragmentPagerAdapter;
import com.zalnenia.library.bean.classroom.MedalEntity;
import com.zalnenia.library.utils.GsonUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * My medals as the week plan opens them: signed out only the sign-in prompt; signed in the star medals and the
 * study-day medals on two tabs from the server stand-in, a medal's detail and the way on to sharing it.
 */
@RunWith(RobolectricTestRunner.class)
public class MyMedalsActivityTest {

    private static MyMedalsActivity open(int type) {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/activity/my/medals").withInt("type", type).navigation(app);
        return start(MyMedalsActivity.class);
    }

    private static RecyclerView grid(MyMedalsActivity medals, int page) {
        ViewPager pager = medals.findViewById(R.id.medal_view_pager);
        RecyclerView grid = ((MyFragmentPagerAdapter) pager.getAdapter()).getItem(page).getView().findViewById(R.id.recycler_view);
        grid.measure(0, 0);
        grid.layout(0, 0, 2000, 2000);
        return grid;
    }

    @After
    public void close() {
        closeAll();
    }

    @Test
    public void signedOutOnlyTheSignInPromptShows() {
        MyMedalsActivity medals = open(1);
        assertEquals(View.VISIBLE, medals.findViewById(R.id.login_tip_view).getVisibility());
        // The pager is INVISIBLE, not GONE, so it keeps its layout space.
        assertEquals(View.INVISIBLE, medals.findViewById(R.id.medal_view_pager).getVisibility());
    }

    @Test
    public void medalsOnTwoTabsAndAWonMedalCanBeShared() throws Exception {
        String mobile = "13800001341";
        signIn(mobile);
        JsonObject star = new JsonObject();
        star.addProperty("originId", "20240102");
        star.addProperty("originScene", "one");
        // The star for class 20240102 is added on the server before opening, so the first star
        // medal loads as won.
        server().accounts.get(mobile).stars.add(star);

        MyMedalsActivity medals = open(1);
        // Medals come from the server reply, and the first tab must hold exactly three.
        waitFor(() -> grid(medals, 0).getAdapter().getItemCount() == 3);
        medals.findViewById(R.id.tab2).performClick();
        // Tab 2 is picked by its tab view, and the pager switches before the second grid is read.
        idle();
        waitFor(() -> grid(medals, 1).getAdapter().getItemCount() == 1);
        assertEquals("Three Days", ((TextView) grid(medals, 1).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.medal_name)).getText().toString());

        // the first star medal is won: its detail can be shared
        grid(medals, 0).findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("First Star", ((TextView) popup.findViewById(R.id.medal_name)).getText().toString());
        // A visible btn_parent_view is where the share button is offered.
        assertEquals(View.VISIBLE, popup.findViewById(R.id.btn_parent_view).getVisibility());
        popup.findViewById(R.id.share_btn).performClick();
        // The share tap starts MedalShareActivity, and its intent is popped here.
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MedalShareActivity.class.getName(), share.getComponent().getClassName());
        MedalEntity medal = GsonUtils.fromJson(share.getStringExtra("medalEntity"), MedalEntity.class);
        // The medal travels as JSON in medalEntity, and 951 is the id of the First Star medal.
        assertEquals(951, medal.getId());
    }
}
