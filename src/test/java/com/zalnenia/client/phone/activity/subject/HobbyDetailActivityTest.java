/*
 * Checks the interest-type detail opened by its route with initiationId 1. After the two IP rows
 * arrive it checks the title and the second IP's name, opens that IP's detail and plays the first
 * episode of the first IP. row measures and lays out the list before each lookup, since view
 * holders exist only after a layout pass.
 */
package com.zalnenia.client.phone.activity.subject;

import static com.zalnenia.client.phone.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.activity.play.PlayerActivity1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** One interest type by its route: its name and IPs from the server stand-in; an IP opens its detail, an episode plays. */
@RunWith(RobolectricTestRunner.class)
public class HobbyDetailActivityTest {

    @Test
    public void interestIpsOpenTheirDetailAndEpisodesPlay() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The started intent is recorded on the application and read back on the next line to
        // build the activity.
        ARouter.getInstance().build("/activity/hobby/detail").withInt("initiationId", 1).navigation(app);
        HobbyDetailActivity hobby = Robolectric.buildActivity(HobbyDetailActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().get();
        RecyclerView list = hobby.findViewById(R.id.subject_ip_list);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Checked only after the wait, once the server's answer has had time to fill the title.
        assertEquals("Nature", ((TextView) hobby.findViewById(R.id.title_name)).getText().toString());
        assertEquals("Dino Friends", ((TextView) row(list, 1).findViewById(R.id.ip_name)).getText().toString());

        row(list, 1).findViewById(R.id.ip_main_view).performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(SubjectNormalDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(3, detail.getIntExtra("ipId", 0));

        // The first IP row's episode list is laid out on its own before its holder is taken.
        RecyclerView episodes = row(list, 0).findViewById(R.id.ip_list);
        episodes.measure(0, 0);
        episodes.layout(0, 0, 4000, 1000);
        episodes.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent player = shadowOf(app).getNextStartedActivity();
        assertEquals(PlayerActivity1.class.getName(), player.getComponent().getClassName());
        // The first episode is drama 1101, and the player gets "U15" as the page it was opened
        // from.
        assertEquals(1101, player.getIntExtra("dramaId", 0));
        assertEquals("U15", player.getStringExtra("pageId"));
    }

    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        // 4000 by 2000 gives both IP rows a holder.
        list.layout(0, 0, 4000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
