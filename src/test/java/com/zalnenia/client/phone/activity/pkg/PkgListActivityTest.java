/*
 * Robolectric test that opens the past content package list through its ARouter route, waits for
 * three packages from the server that Steps.server() exposes, lays the list out so its rows exist,
 * checks the first two rows, and taps the second to check the intent that starts PlayerActivity1
 * with its package id and view source.
 */
package com.zalnenia.client.phone.activity.pkg;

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

/** The past content packages as the home screen opens them: listed from the server stand-in, a package plays. */
@RunWith(RobolectricTestRunner.class)
public class PkgListActivityTest {

    @Test
    public void packagesAreListedAndOnePlays() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/activity/pkg/list").navigation(app);
        PkgListActivity pkgs = Robolectric.buildActivity(PkgListActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView list = pkgs.findViewById(R.id.subject_ip_list);
        // The adapter is filled only after the server answers, so the test waits for all three
        // packages.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        list.measure(0, 0);
        // The list is measured and laid out by hand, 4000 wide and 1000 high, so the RecyclerView
        // creates view holders for the first rows and the lookups below do not return null.
        list.layout(0, 0, 4000, 1000);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Animals and Nature", ((TextView) first.findViewById(R.id.episode_item_name)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.label_image).getVisibility());
        // The label image shows on the first package and is gone on the second.
        assertEquals(View.GONE, second.findViewById(R.id.label_image).getVisibility());

        second.performClick();
        Intent player = shadowOf(app).getNextStartedActivity();
        assertEquals(PlayerActivity1.class.getName(), player.getComponent().getClassName());
        // The player receives pkgId 42 and viewSourceType 1; both extras default to 0, so a
        // missing extra fails here.
        assertEquals(42, player.getIntExtra("pkgId", 0));
        assertEquals(1, player.getIntExtra("viewSourceType", 0));
    }
}
