/*
 * Checks the my-recordings list as opened through its route. recording writes a finished record
 * and its media bytes into the server's maps, open starts the list and waits for a given row
 * count, and rows lays the list out to the landscape size before each read. One test opens the
 * second row in the player and checks the extras passed to it. The other deletes one row in edit
 * mode, then all rows behind a confirm dialog, and checks the server maps after each delete.
 * closeAll after each test closes what start opened.
 */
package com.zalnenia.client.phone.activity.sing;

import static com.zalnenia.client.phone.Steps.click;
import static com.zalnenia.client.phone.Steps.server;
import static com.zalnenia.client.phone.Steps.signIn;
import static com.zalnenia.client.phone.Steps.waitFor;
import static com.zalnenia.client.phone.activity.classroom.play.CoursePlayActivityTest.closeAll;
import static com.zalnenia.client.phone.activity.classroom.play.CoursePlayActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.zalnenia.client.phone.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * My recordings as the save screen opens them: the recordings the server stand-in keeps for the user, one opened in
 * the player, one deleted and then all after confirming, here and on the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class MySingV2ActivityTest {

    @After
    public void close() {
        closeAll();
    }

    /** A recording the user uploaded and reported done, as the server stand-in keeps it. */
    static String recording(String mobile, String name, String duration) {
        // The number is "T", the current record count plus one, and the last four digits of the
        // number: for 13800001431 the first recording is "T11431" and the second "T21431".
        String no = "T" + (server().singRecords.size() + 1) + mobile.substring(7);
        JsonObject record = new JsonObject();
        record.addProperty("accompanyNo", no);
        record.addProperty("accompanyName", name);
        record.addProperty("coverUrl", "http://127.0.0.1/img/sing801.png");
        record.addProperty("duration", duration);
        record.addProperty("status", 1);
        record.addProperty("auditStatus", 1);
        // signIn must have run for this mobile first, because the user id is read from the account
        // it created.
        record.addProperty("userId", server().accounts.get(mobile).userId);
        // The object key is also used in vodFiles, which the delete test checks is cleared
        // together with the record.
        record.addProperty("object", "sing/" + no + ".mp4");
        server().singRecords.put(no, record);
        server().vodFiles.put("sing/" + no + ".mp4", new byte[]{0, 0, 0, 0x18, 'f', 't', 'y', 'p'});
        return no;
    }

    /**
     * Measures and lays out on every call because rows change after loads and deletes, and holders
     * exist only after a layout pass.
     */
    private static RecyclerView rows(MySingV2Activity mine) {
        RecyclerView list = mine.findViewById(R.id.content_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1280, 720);
        return list;
    }

    private static MySingV2Activity open(int count) throws InterruptedException {
        ARouter.getInstance().build("/activity/sing/mine").navigation(RuntimeEnvironment.getApplication());
        MySingV2Activity mine = start(MySingV2Activity.class);
        // Polls with a fresh layout because the server's answer arrives later; count is how many
        // recordings the test added.
        waitFor(() -> rows(mine).getAdapter().getItemCount() == count);
        return mine;
    }

    @Test
    public void myRecordingsAreListedAndOneOpensInThePlayer() throws Exception {
        String mobile = "13800001431";
        signIn(mobile);
        recording(mobile, "Spring Song", "65");
        String lake = recording(mobile, "Lake Song", "30");
        MySingV2Activity mine = open(2);
        // Here row 1 is the second recording added, Lake Song.
        assertEquals("Lake Song", ((TextView) rows(mine).findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.item_title)).getText().toString());

        rows(mine).findViewHolderForAdapterPosition(1).itemView.performClick();
        // The tap starts the player with the tapped record's number, its position and the whole
        // list as a string, which still names the other recording.
        Intent player = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MySingPlayActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(lake, player.getStringExtra("no"));
        assertEquals(1, player.getIntExtra("position", 0));
        assertTrue(player.getStringExtra("entityList").contains("Spring Song"));
    }

    @Test
    public void oneAndThenAllAreDeletedHereAndOnTheServer() throws Exception {
        String mobile = "13800001432";
        signIn(mobile);
        String spring = recording(mobile, "Spring Song", "65");
        String lake = recording(mobile, "Lake Song", "30");
        MySingV2Activity mine = open(2);

        // In edit mode a row tap selects the row instead of opening the player.
        click(mine.findViewById(R.id.top_edit_btn));
        rows(mine).findViewHolderForAdapterPosition(0).itemView.performClick();
        // With one selected row, delete reaches the server with no dialog, as the next checks
        // show.
        click(mine.findViewById(R.id.delete_btn));
        waitFor(() -> rows(mine).getAdapter().getItemCount() == 1);
        assertFalse(server().singRecords.containsKey(spring));
        // The media file is removed too, not only the record.
        assertFalse(server().vodFiles.containsKey("sing/" + spring + ".mp4"));
        assertTrue(server().singRecords.containsKey(lake));

        click(mine.findViewById(R.id.top_edit_btn));
        // Select all followed by delete asks first: the next line shows the server is unchanged
        // until the dialog is confirmed.
        click(mine.findViewById(R.id.select_all_btn));
        click(mine.findViewById(R.id.delete_btn));
        assertTrue(server().singRecords.containsKey(lake));
        // The dialog is looked up by its tag on the platform fragment manager, matching the
        // android.app.DialogFragment it is cast to.
        DialogFragment confirm = (DialogFragment) mine.getFragmentManager().findFragmentByTag("CommonAlertFrameDialog");
        confirm.getDialog().findViewById(R.id.confirm_btn).performClick();
        waitFor(() -> rows(mine).getAdapter().getItemCount() == 0);
        assertFalse(server().singRecords.containsKey(lake));
        // with nothing left the screen closes a moment later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One second of main-looper time is enough for that delayed finish to run.
        assertTrue(mine.isFinishing());
    }
}
