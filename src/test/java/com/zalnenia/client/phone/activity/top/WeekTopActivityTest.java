/*
 * Tests the weekly ranking screen opened by route with type 1. It waits for the four cartoon rows
 * and checks their name, score and rank labels. It follows two rows to their detail screens, then
 * switches to the album tab and follows its first row to the audio detail. Every started intent is
 * popped from the shadow application in order, so each assertion pairs with the click just before
 * it.
 */
package com.zalnenia.client.phone.activity.top;

import static com.zalnenia.client.phone.Steps.click;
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
import com.zalnenia.client.phone.activity.audio.AudioDetailActivity;
import com.zalnenia.client.phone.activity.subject.SubjectNormalDetailActivity;
import com.zalnenia.client.phone.activity.subject.SubjectSssV2DetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The week's ranking as the home screen opens it: the cartoon ranking from the server stand-in in order, the album
 * tab, and a row opening its detail (IP 44 on the v2 detail).
 */
@RunWith(RobolectricTestRunner.class)
public class WeekTopActivityTest {

    @Test
    public void rankingsByTabAndARowOpensItsDetail() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // type 1 opens the screen on the cartoon ranking, whose first row is checked below.
        ARouter.getInstance().build("/activity/week/top").withInt("type", 1).navigation(app);
        WeekTopActivity top = Robolectric.buildActivity(WeekTopActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView list = top.findViewById(R.id.content_list);
        // The ranking loads asynchronously; polling for 4 items keeps the reads below from hitting
        // an empty list.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("Space Bunnies", text(list, 0, R.id.ip_name));
        assertEquals("9120", text(list, 0, R.id.score_num));
        // Rank labels start at 1: position 3 shows "4".
        assertEquals("4", text(list, 3, R.id.ranking_index));
        assertEquals("Monday", ((TextView) top.findViewById(R.id.top_desc)).getText().toString());
        assertEquals(View.VISIBLE, top.findViewById(R.id.second_title_view).getVisibility());

        // Row 3 is IP 44 and opens the v2 detail, while row 0, IP 2, opens the normal detail.
        // These holders exist because the text calls above already laid the list out.
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent v2 = shadowOf(app).getNextStartedActivity();
        assertEquals(SubjectSssV2DetailActivity.class.getName(), v2.getComponent().getClassName());
        assertEquals(44, v2.getIntExtra("ipId", 0));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent normal = shadowOf(app).getNextStartedActivity();
        assertEquals(SubjectNormalDetailActivity.class.getName(), normal.getComponent().getClassName());
        assertEquals(2, normal.getIntExtra("ipId", 0));

        // The type2 tab reloads the same list with the 3-row album ranking, and an album row opens
        // the audio detail with audioId 502.
        click(top.findViewById(R.id.type2));
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("Nursery Rhymes", text(list, 0, R.id.ip_name));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent album = shadowOf(app).getNextStartedActivity();
        assertEquals(AudioDetailActivity.class.getName(), album.getComponent().getClassName());
        assertEquals(502, album.getIntExtra("audioId", 0));
    }

    /**
     * Lays the list out in a 1000 by 2000 box before the lookup; the direct
     * findViewHolderForAdapterPosition calls in the test rely on this having run.
     */
    private static String text(RecyclerView list, int position, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
