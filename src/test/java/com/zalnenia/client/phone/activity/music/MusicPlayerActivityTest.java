/*
 * Robolectric tests of the full-screen music player, reached the way users reach it: an album's
 * detail page is opened and one of its song rows is tapped. Before each test a real MusicService
 * is created and registered as the binder every bindService call receives, so the screens and the
 * test share one service instance. The tests then follow the shared play list and
 * service.isPlaying while pressing the list, next, play, like and timer buttons. The service is
 * destroyed after each test.
 */
package com.zalnenia.client.phone.activity.music;

import static com.zalnenia.client.phone.Steps.idle;
import static com.zalnenia.client.phone.Steps.server;
import static com.zalnenia.client.phone.Steps.signIn;
import static com.zalnenia.client.phone.Steps.text;
import static com.zalnenia.client.phone.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.activity.audio.AudioDetailActivity;
import com.zalnenia.client.phone.services.audio.MusicService;
import com.zalnenia.client.phone.utils.AudioPlayListUtils;
import com.zalnenia.client.phone.utils.prefs.ListenConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

import server.Account;

/**
 * The full-screen player as an album opens it: MusicService plays the chosen song through the player engine (its
 * play address from the server stand-in), the lyrics are fetched, next moves along the album, a song is liked and
 * the sleep timer is set.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicPlayerActivityTest {

    /**
     * Kept between Before and After so the service created for a test is the one destroyed at its
     * end.
     */
    private ServiceController<MusicService> controller;
    private MusicService service;

    @Before
    public void bindableService() {
        // the engine's media files are played by Robolectric's MediaPlayer, which needs to know their length
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30_000, 0));
        Application app = RuntimeEnvironment.getApplication();
        controller = Robolectric.buildService(MusicService.class).create();
        service = controller.get();
        // Any bindService for MusicService now gets this service's own binder, so
        // service.isPlaying reflects what the player screen started.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class),
                service.onBind(new Intent(app, MusicService.class)));
    }

    /** The service's end releases the player and empties the play list, which outlive a screen as the app keeps them. */
    @After
    public void stopService() {
        controller.destroy();
    }

    @Test
    public void albumSongPlaysWithItsLyricsAndTheListAndNextMoveAlong() throws Exception {
        // Index 1 of album 502 is song 5022, which the play list must show as current once playing
        // starts.
        MusicPlayerActivity player = openFromAlbum(502, 1);
        waitFor(service::isPlaying);
        AudioPlayListUtils playList = AudioPlayListUtils.getInstance(player);
        assertEquals(5022, playList.getCurrentSong().getId());
        assertEquals("Nursery Rhymes", text(player, R.id.title_name));
        waitFor(() -> player.findViewById(R.id.album_lrcView).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, player.findViewById(R.id.album_introduce).getVisibility());
        // Row Your Boat has a sing-along
        waitFor(() -> player.findViewById(R.id.music_sing_btn_id).getVisibility() == View.VISIBLE);

        player.findViewById(R.id.music_list_btn_id).performClick();
        idle();
        // The play list opens as a popup window, so its RecyclerView is looked up in the latest
        // popup's content and not in the activity.
        RecyclerView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.songs_list);
        // Taps the first row of the popup list, which moves playback to 5021; the wait checks both
        // the current song and that the service plays again.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.control_view_parent).performClick();
        waitFor(() -> playList.getCurrentSong().getId() == 5021 && service.isPlaying());

        player.findViewById(R.id.music_next_btn_id).performClick();
        waitFor(() -> playList.getCurrentSong().getId() == 5022 && service.isPlaying());

        // The play button toggles, so pressing it while a song plays pauses the service.
        player.findViewById(R.id.music_play_btn_id).performClick();
        waitFor(() -> !service.isPlaying());
    }

    @Test
    public void nextIntoAMembersOnlySongAsksToPayAndKeepsTheSong() throws Exception {
        MusicPlayerActivity player = openFromAlbum(501, 1);
        waitFor(service::isPlaying);
        player.findViewById(R.id.music_next_btn_id).performClick();
        // idle runs the posted main-thread work, so the dialog fragment has been added before it
        // is looked up by its tag.
        idle();
        // The Quiet Owl is for members only
        assertNotNull(player.getFragmentManager().findFragmentByTag("vipLoginDialog"));
        // The current song is still 5012, index 1 of album 501, so next did not move past the
        // members-only song.
        assertEquals(5012, AudioPlayListUtils.getInstance(player).getCurrentSong().getId());
    }

    @Test
    public void signedInListenerLikesTheSongAndSetsTheSleepTimer() throws Exception {
        signIn("13700001101");
        // The account is fetched from the server after sign-in so that its collects list can be
        // watched for the like.
        Account account = server().accounts.get("13700001101");
        MusicPlayerActivity player = openFromAlbum(501, 0);
        waitFor(service::isPlaying);

        player.findViewById(R.id.collect_btn).performClick();
        waitFor(() -> !account.collects.isEmpty());
        // The like reaches the server with collType 7 and the id of the playing song, 5011, which
        // is index 0 of album 501.
        assertEquals(7, account.collects.get(0).collType);
        assertEquals(5011, account.collects.get(0).dmId);

        player.findViewById(R.id.music_timing_btn_id).performClick();
        idle();
        RecyclerView types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.songs_list);
        // Row 1 of the timing popup is the option that the player stores as timing type 1.
        types.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_cb).performClick();
        idle();
        assertEquals(1, ListenConfig.getInstance(player).getAudioTimingType());
        // "after one song": when the song ends the player stops instead of going on
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        waitFor(() -> !service.isPlaying());
        assertEquals(5011, AudioPlayListUtils.getInstance(player).getCurrentSong().getId());
        // The timing type is back to 0 after it has fired, so the stop applies once.
        assertEquals(0, ListenConfig.getInstance(player).getAudioTimingType());
    }

    /** Opens the album's detail page and taps the song there, which opens the player. */
    private static MusicPlayerActivity openFromAlbum(int audioId, int index) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/activity/audio/detail").withInt("audioId", audioId).navigation(app);
        AudioDetailActivity detail = Robolectric.buildActivity(AudioDetailActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().get();
        RecyclerView songs = detail.findViewById(R.id.songs_list);
        // Song rows sit two adapter positions below the top of the detail list, so index 1 is
        // position 3; the wait lasts until the album's songs have loaded and that row exists.
        waitFor(() -> songs.findViewHolderForAdapterPosition(index + 2) != null);
        songs.findViewHolderForAdapterPosition(index + 2).itemView.findViewById(R.id.control_view_parent).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        // The detail page stays open, so the player is started on top of it and the tap is not a
        // navigation away.
        assertFalse(detail.isFinishing());
        // The player is built from the very intent the row tap started, so it gets the extras the
        // detail page put there.
        return Robolectric.buildActivity(MusicPlayerActivity.class, intent).setup().get();
    }
}
