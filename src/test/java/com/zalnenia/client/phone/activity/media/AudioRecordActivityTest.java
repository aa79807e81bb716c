package com.zalnenia.client.phone.activity.media;

import static com.zalnenia.client.phone.Steps.click;
import static com.zalnenia.client.phone.Steps.signIn;
import static com.zalnenia.client.phone.Steps.waitFor;
import static com.zalnenia.client.phone.activity.classroom.play.CoursePlayActivityTest.closeAll;
import static com.zalnenia.client.phone.activity.classroom.play.CoursePlayActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.adapter.AudioPagerAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.time.Duration;

/**
 * The recording screen as a song's preview opens it: the song's material downloaded from the server stand-in and
 * unpacked into one page per line, a line recorded over its clip, and leaving with a take asks first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class AudioRecordActivityTest {

    @Before
    public void clips() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    @After
    public void close() {
        closeAll();
    }

    private static String text(Fragment page, int id) {
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void theSongsLinesAreRecordedOneByOne() throws Exception {
        signIn("13800001421");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ARouter.getInstance().build("/activity/audio_record").withInt("dmId", 8011).navigation(app);
        AudioRecordActivity record = start(AudioRecordActivity.class);
        ViewPager lines = record.findViewById(R.id.vp_single);
        waitFor(() -> lines.getAdapter() != null && lines.getAdapter().getCount() == 3);
        assertEquals("Spring Song", ((TextView) record.findViewById(R.id.tv_songname)).getText().toString());
        assertTrue(new File(AudioRecordActivity.zipDir + "8011.zip").length() > 0);

        Fragment first = ((AudioPagerAdapter) lines.getAdapter()).getItem(0);
        assertEquals("Spring is here", text(first, R.id.tv_englist_text));
        assertEquals("春天来了", text(first, R.id.tv_chinese_text));
        assertEquals(" / 3", text(first, R.id.tv_singnumber_two));

        click(first.getView().findViewById(R.id.rl_startRop));
        waitFor(() -> "录制中".equals(text(first, R.id.tv_start)));
        // the take ends with the line's clip
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        waitFor(() -> first.getView().findViewById(R.id.rl_play).getVisibility() == View.VISIBLE);
        assertTrue(new File(String.format(AudioRecordActivity.singleTempPattern, 1)).exists());

        // leaving with a take asks first
        click(record.findViewById(R.id.back_btn));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancle).performClick();
        assertTrue(!record.isFinishing());
        click(record.findViewById(R.id.back_btn));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        assertTrue(record.isFinishing());
    }
}
