/*
 * Drives the season picker with a three-season show parsed from JSON, then checks that the bottom
 * count follows the ticks and that confirming returns the edited show as the activity result. The
 * route call only leaves an Intent on the shadow application. The test builds the activity from
 * that Intent, so the seasonList and isEmptyData extras reach it by the same path as in the app.
 */
package com.zalnenia.client.phone.activity.customedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.Steps;
import com.zalnenia.library.bean.playsheet.IPCustomEntity;
import com.zalnenia.library.utils.GsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The season screen of one show, opened as the editor opens it: ticking seasons and answering the choice. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-xhdpi")
public class PlayCustomEditSeasonActivityTest {

    /**
     * Builds a fresh show on each call: id 2, three seasons with ids 21 to 23, every hasChecked 0
     * and checkedType 0, so the screen starts with nothing ticked.
     */
    private static IPCustomEntity show() {
        return GsonUtils.fromJson("{\"id\":2,\"name\":\"Space Bunnies\",\"checkedType\":0,\"seasonCount\":3,\"vds\":["
                + "{\"id\":21,\"name\":\"Season 1\",\"hasChecked\":0},{\"id\":22,\"name\":\"Season 2\",\"hasChecked\":0},"
                + "{\"id\":23,\"name\":\"Season 3\",\"hasChecked\":0}]}", IPCustomEntity.class);
    }

    @Test
    public void tickedSeasonsAreAnsweredWithTheShow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The Intent this route call starts is picked up by getNextStartedActivity two lines down
        // and handed to buildActivity.
        ARouter.getInstance().build("/activity/playcustomedit_season").withSerializable("seasonList", show())
                .withBoolean("isEmptyData", true).navigation(app);
        ActivityController<PlayCustomEditSeasonActivity> controller =
                Robolectric.buildActivity(PlayCustomEditSeasonActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        PlayCustomEditSeasonActivity screen = controller.get();
        RecyclerView seasons = screen.findViewById(R.id.custon_season_recycler);
        // The list has no real window, so it is measured and laid out by hand; without this no
        // view holders are bound and findViewHolderForAdapterPosition returns null.
        seasons.measure(0, 0);
        seasons.layout(0, 0, 2000, 1000);
        assertEquals(3, seasons.getAdapter().getItemCount());
        assertEquals("已选0季/全部3季动画", Steps.text(screen, R.id.custom_bottom_text));

        // Position 1 is Season 2 (id 22); ticking it moves the count in the bottom text from 0 to
        // 1.
        View second = seasons.findViewHolderForAdapterPosition(1).itemView;
        second.performClick();
        assertEquals("已选1季/全部3季动画", Steps.text(screen, R.id.custom_bottom_text));

        Steps.click(screen.findViewById(R.id.custom_botton_btn));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        IPCustomEntity answer = (IPCustomEntity) shadowOf(screen).getResultIntent().getSerializableExtra("seasonData");
        // The test expects checkedType 2 once one of the three seasons is ticked. The ticks come
        // back on the returned vds in list order: index 1 ticked, index 0 not.
        assertEquals(2, answer.getCheckedType());
        assertEquals(1, answer.getVds().get(1).getHasChecked());
        assertEquals(0, answer.getVds().get(0).getHasChecked());
    }
}
