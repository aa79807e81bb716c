/*
 * Checks a content package screen reached through its route with a package id, name and view
 * source. open starts it, checks the title and waits for two IP rows; row lays the list out before
 * returning a row's view, and text reads a TextView inside it. Package 41 is used to open an IP's
 * detail and to play an episode, and package 42 to check that IP 44 goes to the v2 detail screen.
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

/**
 * One content package as the home screen opens it: its IPs with their episodes from the server stand-in; an IP opens
 * its detail (IP 44 the v2 detail) and an episode opens the player.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentPkgActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void packageIpsOpenTheirDetailAndEpisodesPlay() throws Exception {
        RecyclerView list = open(41, "Animals and Nature");
        assertEquals("Little Bear", text(row(list, 0), R.id.ip_name));
        assertEquals("Dino Friends", text(row(list, 1), R.id.ip_name));
        // Each IP row holds its own episode list, which needs its own layout before its holders
        // exist.
        RecyclerView episodes = row(list, 0).findViewById(R.id.ip_list);
        episodes.measure(0, 0);
        episodes.layout(0, 0, 4000, 1000);
        assertEquals("Waking Up", text(episodes.findViewHolderForAdapterPosition(0).itemView, R.id.episode_item_name));

        row(list, 1).findViewById(R.id.ip_main_view).performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(SubjectNormalDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(3, detail.getIntExtra("ipId", 0));
        // The detail receives the package's view source with "|a" added: "category|41" becomes
        // "category|41|a".
        assertEquals("category|41|a", detail.getStringExtra("viewSource"));

        // Taps the second episode of row 0, which the next checks show is drama 1102 of season 11
        // of IP 1.
        episodes.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent player = shadowOf(app).getNextStartedActivity();
        assertEquals(PlayerActivity1.class.getName(), player.getComponent().getClassName());
        assertEquals(11, player.getIntExtra("seasonId", 0));
        assertEquals(1102, player.getIntExtra("dramaId", 0));
        assertEquals(1, player.getIntExtra("ipId", 0));
        assertEquals(1, player.getIntExtra("viewSourceType", 0));
    }

    @Test
    public void ip44OpensTheV2Detail() throws Exception {
        RecyclerView list = open(42, "Learn English");
        row(list, 1).findViewById(R.id.ip_main_view).performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(SubjectSssV2DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(44, detail.getIntExtra("ipId", 0));
    }

    private RecyclerView open(int pkgId, String name) throws InterruptedException {
        // The view source is built from the id, so each package gets its own, like "category|41".
        ARouter.getInstance().build("/activity/content/package").withInt("pkgId", pkgId).withString("pkgName", name)
                .withString("viewSource", "category|" + pkgId).navigation(app);
        ContentPkgActivity pkg = Robolectric.buildActivity(ContentPkgActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals(name, ((TextView) pkg.findViewById(R.id.title_name)).getText().toString());
        RecyclerView list = pkg.findViewById(R.id.subject_ip_list);
        // Both packages used here answer with two IPs, which this wait depends on.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        return list;
    }

    /**
     * Lays out on every call so holders exist for the current rows; 4000 by 1000 gives both rows a
     * holder.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 4000, 1000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        // Throws if the id is missing from the view or is not a TextView.
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
