/*
 * Opens the save screen with a song name, an accompaniment number and a cover. It then checks the
 * share list, the copy-link entry and the two buttons that lead on. The share targets live in a
 * RecyclerView, which creates item views only after it is measured and laid out, so the test gives
 * it a fixed size first. Each activity that follows is read from the intents the application
 * recorded.
 */
package com.zalnenia.client.phone.activity.media;

import static com.zalnenia.client.phone.Steps.click;
import static com.zalnenia.client.phone.activity.classroom.play.CoursePlayActivityTest.closeAll;
import static com.zalnenia.client.phone.activity.classroom.play.CoursePlayActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.activity.sing.MySingV2Activity;
import com.zalnenia.client.phone.activity.sing.SingListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The screen after a recording is saved, as the preview opens it: six ways to share it (the link copied here), and
 * the ways on to my recordings and to more songs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class SingSaveActivityTest {

    /**
     * Shuts the screens opened during the test.
     */
    @After
    public void close() {
        closeAll();
    }

    @Test
    public void theSavedRecordingIsSharedAndTheWayLeadsOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/activity/sing/save")
                .withString("mName", "Spring Song")
                .withString("accompanyNo", "R1234")
                .withString("coverUrl", "http://127.0.0.1/img/sing801.png")
                .navigation(app);
        SingSaveActivity saved = start(SingSaveActivity.class);

        RecyclerView targets = saved.findViewById(R.id.list_share_plame);
        // Without a measure and layout pass the list binds no items, and
        // findViewHolderForAdapterPosition returns null. 2000 by 1000 pixels leaves enough room
        // for position 5 to be bound.
        targets.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        targets.layout(0, 0, 2000, 1000);
        assertEquals(6, targets.getAdapter().getItemCount());
        // Position 5, the sixth and last target, is the copy-link entry.
        View copy = targets.findViewHolderForAdapterPosition(5).itemView;
        assertEquals("复制链接", ((TextView) copy.findViewById(R.id.tv_share_sing)).getText().toString());
        copy.performClick();
        // The copied text is read back from the clipboard service. It must name the song inside 《》
        // and carry the accompaniment number, and on failure the assertion message shows the whole
        // link.
        String link = ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(link, link.contains("《Spring Song》") && link.contains("R1234"));

        // mine_btn starts MySingV2Activity and start_btn starts SingListActivity; each is checked
        // against the next start the application recorded.
        click(saved.findViewById(R.id.mine_btn));
        assertEquals(MySingV2Activity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        click(saved.findViewById(R.id.start_btn));
        assertEquals(SingListActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
