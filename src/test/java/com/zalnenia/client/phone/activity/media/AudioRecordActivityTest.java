package com.zalnenia.client.phone.activity.media;

import static com.zalnenia.client.phone.Steps.click;
import static com.zalnenia.client.phone.Steps.server;
import static com.zalnenia.client.phone.Steps.signIn;
import static com.zalnenia.client.phone.Steps.waitFor;
import static com.zalnenia.client.phone.activity.classroom.play.CoursePlayActivityTest.closeAll;
import static com.zalnenia.client.phone.activity.classroom.play.CoursePlayActivityTest.start;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DialogFragment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.adapter.AudioPagerAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

/**
 * The recording screen as a song's preview opens it: the song's material downloaded from the server stand-in and
 * unpacked into one page per line, each line recorded over its clip (leaving with a take asks first), then the
 * preview: ffmpeg joins the takes and puts them under the song's video, the preview screen opens on that file and
 * saving sends it to the server stand-in, which keeps it, and goes on to the save screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class AudioRecordActivityTest {

    @Before
    public void clips() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        // the microphone gives silence as fast as a real one (44.1 kHz, 16-bit mono), not all at once
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                try {
                    Thread.sleep(sizeInBytes * 1000L / (44100 * 2));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return sizeInBytes;
            }
        });
    }

    @After
    public void close() {
        closeAll();
        ShadowAudioRecord.clearSource();
    }

    private static String text(Fragment page, int id) {
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    /** Records the line on the pager's current page over its clip; the take ends with the clip. */
    private static void recordLine(Fragment page) throws Exception {
        click(page.getView().findViewById(R.id.rl_startRop));
        waitFor(() -> "录制中".equals(text(page, R.id.tv_start)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        waitFor(() -> page.getView().findViewById(R.id.rl_play).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theRecordedLinesArePreviewedAndSaved() throws Exception {
        String mobile = "13800001421";
        signIn(mobile);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ARouter.getInstance().build("/activity/audio_record").withInt("dmId", 8012).navigation(app);
        AudioRecordActivity record = start(AudioRecordActivity.class);
        ViewPager lines = record.findViewById(R.id.vp_single);
        waitFor(() -> lines.getAdapter() != null && lines.getAdapter().getCount() == 2);
        assertEquals("Lake Song", ((TextView) record.findViewById(R.id.tv_songname)).getText().toString());
        assertTrue(new File(AudioRecordActivity.zipDir + "8012.zip").length() > 0);

        Fragment first = ((AudioPagerAdapter) lines.getAdapter()).getItem(0);
        assertEquals("Splash in the lake", text(first, R.id.tv_englist_text));
        assertEquals("湖里玩水", text(first, R.id.tv_chinese_text));
        assertEquals(" / 2", text(first, R.id.tv_singnumber_two));
        recordLine(first);
        // leaving with a take asks first
        click(record.findViewById(R.id.back_btn));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancle).performClick();
        assertTrue(!record.isFinishing());

        lines.setCurrentItem(1);
        recordLine(((AudioPagerAdapter) lines.getAdapter()).getItem(1));

        // ffmpeg joins the lines, puts them under the song's video and the preview opens on that file
        click(record.findViewById(R.id.tv_goto));
        AudioProviewActivity preview = start(AudioProviewActivity.class);
        assertEquals(AudioRecordActivity.compoundMp4Path, preview.path);
        byte[] compound = Files.readAllBytes(Paths.get(AudioRecordActivity.compoundMp4Path));
        String boxes = new String(compound, StandardCharsets.ISO_8859_1);
        assertTrue(boxes.contains("avc1") && boxes.contains("mp4a"));

        click(preview.findViewById(R.id.rl_save));
        waitFor(() -> preview.getFragmentManager().findFragmentByTag("CollectTipFrameDialog") != null);
        int userId = server().accounts.get(mobile).userId;
        JsonObject saved = server().singRecords.values().stream()
                .filter(r -> r.get("userId").getAsInt() == userId).findFirst().get();
        assertArrayEquals(compound, server().vodFiles.get("sing/" + saved.get("accompanyNo").getAsString() + ".mp4"));
        waitFor(() -> saved.get("status").getAsInt() == 1);
        ((DialogFragment) preview.getFragmentManager().findFragmentByTag("CollectTipFrameDialog"))
                .getDialog().findViewById(R.id.confirm_btn).performClick();
        assertEquals(SingSaveActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
