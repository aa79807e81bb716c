package com.zalnenia.client.phone.activity.audio;

import static com.zalnenia.client.phone.Steps.click;
import static com.zalnenia.client.phone.Steps.text;
import static com.zalnenia.client.phone.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.widget.subject.AgeSelectView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The album grid as the home screen opens it: the type tabs and albums come from the server stand-in, a tab
 * shows its own albums, and an album opens its detail page.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioListActivityTest {

    @Test
    public void tabsFilterTheAlbumGridAndAnAlbumOpensItsDetail() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // classId 2 selects the tab at position 1; a selected tab is shown disabled.
        ARouter.getInstance().build("/activity/audio/list").withInt("classId", 2).navigation(app);
        AudioListActivity list = Robolectric.buildActivity(AudioListActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().get();
        RecyclerView tabs = list.findViewById(R.id.subject_tab_list);
        RecyclerView grid = list.findViewById(R.id.subject_ip_list);
        // Class 2 has one album, Nursery Rhymes.
        waitFor(() -> grid.getAdapter().getItemCount() == 1 && "Nursery Rhymes".equals(name(grid, 0)));
        assertEquals("听听", text(list, R.id.title_name));
        // The tab of classId 2 is the selected one.
        assertFalse(tabs.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tab_item).isEnabled());

        // Tapping the tab at position 2 loads its own single album, and the tab selected before is
        // enabled again.
        tabs.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tab_item).performClick();
        waitFor(() -> grid.getAdapter().getItemCount() == 1 && "English Songs".equals(name(grid, 0)));
        assertTrue(tabs.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tab_item).isEnabled());

        // English Songs is album 503, which is passed to the detail screen as audioId.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(AudioDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(503, detail.getIntExtra("audioId", 0));
    }

    @Test
    public void pickingAnAgeInAPackageKeepsThePackageAlbums() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A package is opened by resource id and title instead of a class id, and it shows the age
        // picker.
        ARouter.getInstance().build("/activity/audio/list").withInt("resourceId", 42).withString("title", "Learn English").navigation(app);
        AudioListActivity list = Robolectric.buildActivity(AudioListActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().get();
        RecyclerView grid = list.findViewById(R.id.subject_ip_list);
        AgeSelectView age = list.findViewById(R.id.age_select);
        waitFor(() -> "English Songs".equals(name(grid, 0)) && age.getVisibility() == AgeSelectView.VISIBLE);

        // Steps.click sets the ButterKnife tap flag again first, so this tap is taken even after
        // an earlier test's tap.
        click(age.findViewById(R.id.age_select_text));
        // The ages list is the age view's first child; position 1 is the second age.
        RecyclerView ages = (RecyclerView) age.getChildAt(0);
        waitFor(() -> ages.findViewHolderForAdapterPosition(1) != null);
        ages.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The grid is bound again after the age is picked; the package still shows its one album.
        waitFor(() -> name(grid, 0) != null);
        assertEquals("English Songs", name(grid, 0));
        assertEquals(1, grid.getAdapter().getItemCount());
    }

    private static String name(RecyclerView grid, int position) {
        RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(position);
        return holder == null ? null : ((TextView) holder.itemView.findViewById(R.id.episode_item_name)).getText().toString();
    }
}
