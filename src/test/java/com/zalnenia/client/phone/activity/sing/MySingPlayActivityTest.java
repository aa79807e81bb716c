/*
 * Checks the recording player as reached from the my-recordings list.
 * MySingV2ActivityTest.recording puts recordings on the server from server(). mine opens the list
 * and waits for its rows, and play taps the first row and takes the started player. Before each
 * test the media player shadow reports every clip as 30 seconds long, and closeAll afterwards ends
 * what start opened. One test switches to the second recording from the side list; the other
 * removes the recording from the server between listing and tapping, so the player reports that no
 * data came back.
 */
package com.zalnenia.client.phone.activity.sing;

import static com.zalnenia.client.phone.Steps.server;
import static com.zalnenia.client.phone.Steps.signIn;
import static com.zalnenia.client.phone.Steps.text;
import static com.zalnenia.client.phone.Steps.toast;
import static com.zalnenia.client.phone.Steps.waitFor;
import static com.zalnenia.client.phone.activity.classroom.play.CoursePlayActivityTest.closeAll;
import static com.zalnenia.client.phone.activity.classroom.play.CoursePlayActivityTest.start;
import static com.zalnenia.client.phone.activity.sing.MySingV2ActivityTest.recording;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalnenia.client.phone.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * One of my recordings as my recordings open it: played from the address the server stand-in gives, another picked
 * from the list beside it, and a recording the server no longer has.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class MySingPlayActivityTest {

    @Before
    public void clips() {
        // Every source is reported as 30,000 ms long with a preparation delay of 0, so the player
        // has a playable length for any address it is given.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30_000, 0));
    }

    @After
    public void close() {
        // Shared with CoursePlayActivityTest so activities opened by one test do not remain open
        // in the next.
        closeAll();
    }

    /** Opens my recordings, as the save screen does, once the server's list has arrived. */
    private static RecyclerView mine(int count) throws InterruptedException {
        // The route is followed with the application context, and start then yields the running
        // MySingV2Activity built from the intent it recorded.
        ARouter.getInstance().build("/activity/sing/mine").navigation(RuntimeEnvironment.getApplication());
        RecyclerView list = start(MySingV2Activity.class).findViewById(R.id.content_list);
        // The list fills in later, so each poll measures it to the 1280 by 720 landscape size and
        // lays it out again before counting; count is the number of recordings the test added for
        // this user.
        waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1280, 720);
            return list.getAdapter().getItemCount() == count;
        });
        return list;
    }

    /** Taps the first recording. */
    private static MySingPlayActivity play(RecyclerView mine) {
        // Relies on the layout done in mine, since findViewHolderForAdapterPosition returns null
        // for a position that has no holder.
        mine.findViewHolderForAdapterPosition(0).itemView.performClick();
        return start(MySingPlayActivity.class);
    }

    @Test
    public void aRecordingPlaysAndAnotherIsPickedBesideIt() throws Exception {
        // Each test signs in with its own number, and recording numbers end in its last four
        // digits, so the two tests' records differ.
        String mobile = "13800001441";
        signIn(mobile);
        recording(mobile, "Spring Song", "65");
        recording(mobile, "Lake Song", "30");
        MySingPlayActivity player = play(mine(2));
        assertEquals("Spring Song", text(player, R.id.title_name));
        // Waited for rather than asserted at once, because play_view becomes visible only after
        // playback starts.
        waitFor(() -> player.findViewById(R.id.play_view).getVisibility() == View.VISIBLE);

        RecyclerView others = player.findViewById(R.id.my_audio_list);
        // The side list needs its own layout pass; 400 by 2000 gives both of its rows a view
        // holder.
        others.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        others.layout(0, 0, 400, 2000);
        assertEquals(2, others.getAdapter().getItemCount());
        // Picking row 1 changes the title in the same player, with no new activity started.
        others.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("Lake Song", text(player, R.id.title_name));
    }

    @Test
    public void aRecordingTheServerNoLongerHasIsNotPlayed() throws Exception {
        String mobile = "13800001442";
        signIn(mobile);
        String gone = recording(mobile, "Spring Song", "65");
        RecyclerView mine = mine(1);
        // deleted elsewhere meanwhile
        server().singRecords.remove(gone);
        // The list still shows the row because it was loaded before the removal, so the tap
        // reaches a record the server no longer returns.
        MySingPlayActivity player = play(mine);
        String noData = RuntimeEnvironment.getApplication().getString(R.string.play_video_not_play_data);
        waitFor(() -> noData.equals(toast()));
        // INVISIBLE rather than GONE: the view keeps its place but nothing is played in it.
        assertEquals(View.INVISIBLE, player.findViewById(R.id.play_view).getVisibility());
    }
}
