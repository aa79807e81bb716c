/*
 * Plays a song through a MusicService bound to SongHomeActivity and then reads the play record it
 * leaves in greenDAO. ShadowMediaPlayer gives every source a 30-second length so playback can
 * start. The created service's binder is registered for bindService, so the screen talks to this
 * very instance. The test waits for the home list, taps play and reads the table only once the
 * service reports that it is playing.
 */
package com.zalnenia.client.phone.utils;

import static com.zalnenia.client.phone.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.activity.music.SongHomeActivity;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.entity.GreenPlayRecord;
import com.zalnenia.client.phone.services.audio.MusicService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;

/** A song that starts playing in the music service is kept in the play history under its album (records of type 3). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class PlayRecorderTest {

    private final ZalneNiaApplication app = ZalneNiaApplication.getInstance();
    private ServiceController<MusicService> service;

    @After
    public void stopService() {
        // The service is built inside the test, so this teardown relies on the test having reached
        // that point.
        service.destroy();
    }

    @Test
    public void songPlayedFromTheAudioHomeIsRecordedUnderItsAlbum() throws Exception {
        // MediaInfo(30_000, 0) is 30 000 ms of audio with no preparation delay, for any data
        // source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30_000, 0));
        service = Robolectric.buildService(MusicService.class).create();
        // The binder comes from this service's onBind, so the screen's bindService gets this
        // instance rather than a new one.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class),
                service.get().onBind(new Intent(app, MusicService.class)));
        ARouter.getInstance().build("/activity/song/home").navigation(app);
        SongHomeActivity home = Robolectric.buildActivity(SongHomeActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView sections = home.findViewById(R.id.home_list_view);
        // The home screen needs all three sections loaded before play_btn is tapped.
        waitFor(() -> sections.getAdapter().getItemCount() == 3);

        home.findViewById(R.id.play_btn).performClick();
        waitFor(service.get()::isPlaying);
        List<GreenPlayRecord> records = app.getDaoSession().getGreenPlayRecordDao().loadAll();
        // A single record is left, of type 3, keyed by album 502 and song 5021, with the album
        // title as its season name.
        assertEquals(1, records.size());
        assertEquals(3, records.get(0).getType());
        assertEquals(502, records.get(0).getSeasonId());
        assertEquals(5021, records.get(0).getEpisodeId());
        assertEquals("Nursery Rhymes", records.get(0).getSeasonName());
    }
}
