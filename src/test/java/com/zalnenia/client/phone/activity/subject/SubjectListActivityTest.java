/*
 * Drives the topic list screen in Robolectric. It is opened through its ARouter route with pkgId
 * 1, then the test waits for the tab and IP lists to fill from the server started by the test
 * application. After that it clicks a tab, picks an age and clicks IP rows, checking each started
 * intent. Every click's effect is awaited with waitFor before the next assertion reads the list.
 * The row and text helpers force a measure and layout before each lookup, because a RecyclerView
 * only binds view holders during layout.
 */
package com.zalnenia.client.phone.activity.subject;

import static com.zalnenia.client.phone.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalnenia.client.phone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * All programmes as the home screen opens them for a topic: the topic's tab chosen and its IPs from the server
 * stand-in, the "all" tab, the age filter, and an IP opening its detail (IP 44 the v2 detail).
 */
@RunWith(RobolectricTestRunner.class)
public class SubjectListActivityTest {

    @Test
    public void categoryAndAgeFilterTheIpsAndAnIpOpensItsDetail() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Navigation only records the started intent on the shadow application, so the activity is
        // then built from that intent and receives the extras as the router packed them.
        ARouter.getInstance().build("/activity/subject/list").withInt("pkgId", 1).navigation(app);
        SubjectListActivity list = Robolectric.buildActivity(SubjectListActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().get();
        RecyclerView tabs = list.findViewById(R.id.subject_tab_list);
        RecyclerView ips = list.findViewById(R.id.subject_ip_list);
        // Loading is asynchronous, so this polls until the first topic's two IPs arrive before any
        // row is read.
        waitFor(() -> ips.getAdapter().getItemCount() == 2);
        assertEquals(4, tabs.getAdapter().getItemCount());
        assertEquals("Nature", text(tabs, 1, R.id.tab_item));
        // The tab chosen by pkgId 1 sits at position 1 and is disabled while chosen; clicking tab
        // 0 enables it again, as checked below.
        assertFalse(row(tabs, 1).findViewById(R.id.tab_item).isEnabled());
        assertEquals("Little Bear", text(ips, 0, R.id.ip_name));
        assertEquals("Dino Friends", text(ips, 1, R.id.ip_name));

        row(tabs, 0).findViewById(R.id.tab_item).performClick();
        // Tab 0 widens the list from 2 IPs to 4.
        waitFor(() -> ips.getAdapter().getItemCount() == 4);
        assertTrue(row(tabs, 1).findViewById(R.id.tab_item).isEnabled());

        ViewGroup ages = list.findViewById(R.id.age_select);
        assertEquals(View.VISIBLE, ages.getVisibility());
        ages.findViewById(R.id.age_select_text).performClick();
        // Whichever of the first two children of age_select is the RecyclerView is used: child 0
        // if it is one, otherwise child 1.
        RecyclerView ageList = (RecyclerView) (ages.getChildAt(0) instanceof RecyclerView ? ages.getChildAt(0) : ages.getChildAt(1));
        // Passing 0 as the id makes text read the row view itself as the TextView.
        assertEquals("6+ years", text(ageList, 3, 0));
        row(ageList, 3).performClick();
        // Choosing the age row at position 3 narrows the 4 IPs to 3.
        waitFor(() -> ips.getAdapter().getItemCount() == 3);
        assertEquals("Space Bunnies", text(ips, 0, R.id.ip_name));

        // Row 1 opens the normal detail with ipId 3, while row 2, IP 44, opens the v2 detail;
        // getNextStartedActivity pops each intent, so the two checks see them in click order.
        row(ips, 1).findViewById(R.id.ip_main_view).performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(SubjectNormalDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(3, detail.getIntExtra("ipId", 0));
        row(ips, 2).findViewById(R.id.ip_main_view).performClick();
        Intent v2 = shadowOf(app).getNextStartedActivity();
        assertEquals(SubjectSssV2DetailActivity.class.getName(), v2.getComponent().getClassName());
        assertEquals(44, v2.getIntExtra("ipId", 0));
    }

    /**
     * Measuring with zero specs and laying out into a 4000 by 2000 box binds the holders; without
     * the layout findViewHolderForAdapterPosition finds none and itemView fails with a
     * NullPointerException.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 4000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * An id of 0 means the row itself is the TextView, otherwise the child with that id is read.
     */
    private static String text(RecyclerView list, int position, int id) {
        View row = row(list, position);
        return ((TextView) (id == 0 ? row : row.findViewById(id))).getText().toString();
    }
}
