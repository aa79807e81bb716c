/*
 * Checks the older show detail opened by its route with ipId 2 and view source "d". It waits for
 * three rows, checks the IP name and looks for a NotContentWidget among the content view's direct
 * children. It then plays the first episode of the second season. find and row are helpers for
 * that widget lookup and for a laid-out row.
 */
package com.zalnenia.client.phone.activity.subject;

import static com.zalnenia.client.phone.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.activity.play.PlayerActivity1;
import com.zalnenia.client.phone.widget.NotContentWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The older show detail by its route: online it shows the IP and one row per season from the server stand-in (no
 * "no network" notice over it), and an episode plays.
 */
@RunWith(RobolectricTestRunner.class)
public class SubjectDetailActivityTest {

    @Test
    public void seasonsAreListedAndAnEpisodePlays() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/activity/subject/detail").withInt("ipId", 2).withString("viewSource", "d").navigation(app);
        SubjectDetailActivity detail = Robolectric.buildActivity(SubjectDetailActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().get();
        RecyclerView list = detail.findViewById(R.id.subject_ip_list);
        // Three rows in all; the second season sits at position 2, so position 0 is not a season
        // row.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("Space Bunnies", ((TextView) detail.findViewById(R.id.ip_name)).getText().toString());
        // Only direct children of android.R.id.content are searched, so a widget nested deeper
        // would not be found.
        assertNull(find((ViewGroup) detail.findViewById(android.R.id.content)));
        View second = row(list, 2);
        assertEquals("Space Bunnies: Mars - The red planet", ((TextView) second.findViewById(R.id.season_name)).getText().toString());

        RecyclerView episodes = second.findViewById(R.id.season_list);
        episodes.measure(0, 0);
        episodes.layout(0, 0, 4000, 1000);
        episodes.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent player = shadowOf(app).getNextStartedActivity();
        assertEquals(PlayerActivity1.class.getName(), player.getComponent().getClassName());
        // The season id, 22 here, and the route's view source "d" are passed through to the
        // player.
        assertEquals(22, player.getIntExtra("seasonId", 0));
        assertEquals("d", player.getStringExtra("viewSource"));
    }

    /**
     * Returns the first direct child that is a NotContentWidget, or null when there is none.
     */
    private static NotContentWidget find(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof NotContentWidget) {
                return (NotContentWidget) group.getChildAt(i);
            }
        }
        return null;
    }

    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        // 4000 by 4000 leaves room for all three rows to get holders.
        list.layout(0, 0, 4000, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
