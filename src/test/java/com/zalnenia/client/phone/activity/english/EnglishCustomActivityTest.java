/*
 * Opens the English area through its route and walks it. The test waits for the first tab's items
 * to arrive from the server, checks the two tabs and the first rows' titles, then taps rows and
 * reads the Intent each tap starts. Switching to the second tab reloads the list, so the test
 * waits again until both the count and the first row's text have changed before tapping. The three
 * helpers share one pattern: lay the list out by hand, then reach the view holder at a position.
 */
package com.zalnenia.client.phone.activity.english;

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
import com.zalnenia.client.phone.activity.subject.SubjectNormalDetailActivity;
import com.zalnenia.client.phone.activity.subject.SubjectSssV2DetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The English area as the home screen opens it: the class tabs and the first class's items from the server stand-in,
 * another tab's items, and an item opening the detail it names (an IP, a level list of IP 44, a season).
 */
@RunWith(RobolectricTestRunner.class)
public class EnglishCustomActivityTest {

    @Test
    public void classTabsListTheirItemsAndAnItemOpensItsDetail() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/activity/english").navigation(app);
        EnglishCustomActivity english = Robolectric.buildActivity(EnglishCustomActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().get();
        RecyclerView tabs = english.findViewById(R.id.subject_tab_list);
        RecyclerView items = english.findViewById(R.id.english_list);
        // Items come from a network call, so the test polls with waitFor instead of asserting
        // right after setup; the first tab is expected to bring four items.
        waitFor(() -> items.getAdapter().getItemCount() == 4);
        assertEquals(2, tabs.getAdapter().getItemCount());
        // Row 0 has a type2_content title while row 1 is an IP row with ip_name and title_lv, so
        // rows of different layouts share one list.
        assertEquals("Sing in English", text(items, 0, R.id.type2_content));
        assertEquals("Super Simple Songs", text(items, 1, R.id.ip_name));
        assertEquals("Songs", text(items, 1, R.id.title_lv));

        // Each tap starts one Intent, taken off the shadow application in order. Row 1 opens the
        // IP with ipId 44, and row 2 opens the level list with classType 1 and customId 1.
        tap(items, 1);
        Intent ip = shadowOf(app).getNextStartedActivity();
        assertEquals(SubjectSssV2DetailActivity.class.getName(), ip.getComponent().getClassName());
        assertEquals(44, ip.getIntExtra("ipId", 0));
        tap(items, 2);
        Intent level = shadowOf(app).getNextStartedActivity();
        assertEquals(SubjectSssV2DetailActivity.class.getName(), level.getComponent().getClassName());
        assertEquals(1, level.getIntExtra("classType", 0));
        assertEquals(1, level.getIntExtra("customId", 0));

        // The tab list is laid out before clicking, because the holder at position 1 must be bound
        // before it can be found.
        tabs.measure(0, 0);
        tabs.layout(0, 0, 1000, 100);
        tabs.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tab_item).performClick();
        // Waiting on the count alone would pass at once, because the second tab also has four
        // items. The first row's text changing to First words shows that the new tab's items have
        // replaced the old ones.
        waitFor(() -> items.getAdapter().getItemCount() == 4 && "First words".equals(text(items, 0, R.id.type2_content)));
        tap(items, 1);
        Intent season = shadowOf(app).getNextStartedActivity();
        assertEquals(SubjectNormalDetailActivity.class.getName(), season.getComponent().getClassName());
        assertEquals(3, season.getIntExtra("ipId", 0));
        assertEquals(32, season.getIntExtra("seasonId", 0));
    }

    /**
     * Measures with zero specs and lays out a 4000 by 1000 frame so the rows the tests read are
     * bound; an unbound position makes findViewHolderForAdapterPosition return null.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 4000, 1000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    private static void tap(RecyclerView list, int position) {
        // Clicks the row's ip_main_view child rather than the item view itself.
        row(list, position).findViewById(R.id.ip_main_view).performClick();
    }
}
