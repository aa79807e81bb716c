/*
 * Robolectric tests of the audio home screen, opened through its ARouter route, with its sections
 * loaded from the server that Steps.server() exposes. As in the player tests, a real MusicService
 * is created before each test and registered as the binder for every bind, so the home controller,
 * the player and the mini-player all drive one service and one shared play list. Service button
 * broadcasts, the album grid's floating mini-player and the signed-in liked list are exercised in
 * turn, and the service is destroyed after each test.
 */
package com.zalnenia.client.phone.activity.music;

import static com.zalnenia.client.phone.Steps.idle;
import static com.zalnenia.client.phone.Steps.server;
import static com.zalnenia.client.phone.Steps.signIn;
import static com.zalnenia.client.phone.Steps.text;
import static com.zalnenia.client.phone.Steps.toast;
import static com.zalnenia.client.phone.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.activity.audio.AudioListActivity;
import com.zalnenia.client.phone.services.audio.MusicService;
import com.zalnenia.client.phone.utils.AudioPlayListUtils;
import com.zalnenia.client.phone.widget.AudioFloatWindowView;
import com.zalnenia.library.bean.collect.AddCollectEntity;
import com.zalnenia.library.http.RetrofitManager;
import com.zalnenia.library.http.ZalneniaObserver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

import server.Account;

/**
 * The audio home as the home screen opens it: its sections from the server stand-in, the recommended album played
 * from the top controller through MusicService, the service's notification buttons followed by the controller, and
 * the floating mini-player that other screens then show.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class SongHomeActivityTest {

    private ServiceController<MusicService> controller;
    private MusicService service;

    @Before
    public void bindableService() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30_000, 0));
        Application app = RuntimeEnvironment.getApplication();
        controller = Robolectric.buildService(MusicService.class).create();
        service = controller.get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class),
                service.onBind(new Intent(app, MusicService.class)));
    }

    /** The service's end releases the player and empties the play list, which outlive a screen as the app keeps them. */
    @After
    public void stopService() {
        controller.destroy();
    }

    @Test
    public void recommendedAlbumPlaysFromTheControllerAndNotificationButtonsDriveIt() throws Exception {
        SongHomeActivity home = open();
        // Before anything plays, the controller shows the recommendation label.
        assertEquals("为你推荐", text(home, R.id.music_state));

        home.findViewById(R.id.play_btn).performClick();
        waitFor(service::isPlaying);
        AudioPlayListUtils playList = AudioPlayListUtils.getInstance(home);
        // the recommendation is the first song of album 502
        assertEquals(5021, playList.getCurrentSong().getId());
        // The controller's state text changes to the playing label only after the service reports
        // playing, so it is awaited and not read at once.
        waitFor(() -> "正在播放".equals(text(home, R.id.music_state)));
        assertEquals("Twinkle Star", text(home, R.id.music_name));

        Application app = RuntimeEnvironment.getApplication();
        // A broadcast with buttonId 3 is followed by the next song of the album, 5022 "Row Your
        // Boat", and then one with buttonId 2 by a pause, so the controller follows buttons
        // pressed outside its own screen.
        app.sendBroadcast(new Intent(MusicService.BUTTON_INTENT_ACTION).putExtra("buttonId", 3));
        waitFor(() -> "Row Your Boat".equals(text(home, R.id.music_name)) && service.isPlaying());
        app.sendBroadcast(new Intent(MusicService.BUTTON_INTENT_ACTION).putExtra("buttonId", 2));
        waitFor(() -> !service.isPlaying());
    }

    @Test
    public void whilePlayingOtherScreensShowTheMiniPlayerThatOpensThePlayer() throws Exception {
        SongHomeActivity home = open();
        home.findViewById(R.id.play_btn).performClick();
        waitFor(service::isPlaying);

        // "more" of the album section opens the album grid, which shows the floating mini-player
        RecyclerView sections = home.findViewById(R.id.home_list_view);
        // Position 1 of the sections list is the album section, and its plate layout is the "more"
        // link.
        sections.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.plate_layout_id).performClick();
        Application app = RuntimeEnvironment.getApplication();
        Intent list = shadowOf(app).getNextStartedActivity();
        // The album grid receives classId 1; 0 is the default, so a missing extra fails here.
        assertEquals(1, list.getIntExtra("classId", 0));
        AudioListActivity albums = Robolectric.buildActivity(AudioListActivity.class, list).setup().get();
        AudioFloatWindowView mini = find((ViewGroup) albums.findViewById(android.R.id.content));
        assertNotNull(mini);

        // The cover is reached three levels down inside the mini-player, through its first child
        // at each level.
        View cover = ((ViewGroup) ((ViewGroup) mini.getChildAt(0)).getChildAt(0)).getChildAt(0);
        cover.performClick();
        assertEquals(MusicPlayerActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // a video that starts on a screen ends the song's state, and its mini-player goes with it
        albums.clearAudioState();
        assertNull(find((ViewGroup) albums.findViewById(android.R.id.content)));
    }

    @Test
    public void likedSongsNeedSigningInAndOpenThePlayerWithTheLikedList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SongHomeActivity home = open();
        // Signed out, the liked-songs card leads to the login screen.
        myLike(home).performClick();
        assertEquals("com.zalnenia.client.phone.activity.login.LoginActivity",
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // signed in, with nothing liked yet
        String token = signIn("13700001201").getToken().getToken();
        // The home screen is opened again after sign-in, so the new screen reads the signed-in
        // account.
        home = open();
        idle();
        myLike(home).performClick();
        assertEquals("快去添加喜欢的听听吧！", toast());
        // With nothing liked, only a toast shows and no activity is started.
        assertNull(shadowOf(app).getNextStartedActivity());

        AddCollectEntity.DramaInfo song = new AddCollectEntity.DramaInfo();
        song.setIpId(502);
        song.setVdId(502);
        song.setDmId(5022);
        // The like is added straight through RetrofitManager with collType 7 and the account's
        // token, so the server has a liked song without going through the player.
        RetrofitManager.getInstance().addCollection(token, 7, song, new ZalneniaObserver<>());
        Account account = server().accounts.get("13700001201");
        waitFor(() -> !account.collects.isEmpty());
        SongHomeActivity again = open();
        // The card is tapped again until a start appears, since the new screen may not have loaded
        // the liked list yet; peek leaves the intent queued for the getNextStartedActivity call
        // below.
        waitFor(() -> {
            myLike(again).performClick();
            return shadowOf(app).peekNextStartedActivity() != null;
        });
        Intent liked = shadowOf(app).getNextStartedActivity();
        // The player is opened with viewSource 8, and built from that intent it plays the liked
        // song 5022.
        assertEquals(8, liked.getIntExtra("viewSource", 0));
        MusicPlayerActivity player = Robolectric.buildActivity(MusicPlayerActivity.class, liked).setup().get();
        waitFor(service::isPlaying);
        assertEquals(5022, AudioPlayListUtils.getInstance(player).getCurrentSong().getId());
    }

    /** The last card of the scenes section: "我喜欢". */
    private static View myLike(SongHomeActivity home) {
        // Section 0 holds a nested grid of scene cards, and the liked-songs card is its last item,
        // found from the grid adapter's item count.
        RecyclerView scenes = ((RecyclerView) home.findViewById(R.id.home_list_view)).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.home_common_grid);
        return scenes.findViewHolderForAdapterPosition(scenes.getAdapter().getItemCount() - 1).itemView;
    }

    private static SongHomeActivity open() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/activity/song/home").navigation(app);
        SongHomeActivity home = Robolectric.buildActivity(SongHomeActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().get();
        RecyclerView sections = home.findViewById(R.id.home_list_view);
        // the recommendation section feeds the controller and is not listed
        waitFor(() -> sections.getAdapter().getItemCount() == 3 && sections.findViewHolderForAdapterPosition(1) != null);
        assertEquals(View.VISIBLE, home.findViewById(R.id.music_controller).getVisibility());
        idle();
        return home;
    }

    private static AudioFloatWindowView find(ViewGroup content) {
        // Only direct children of the content view are scanned, which is where the mini-player is
        // added; null means the screen shows none.
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof AudioFloatWindowView) {
                return (AudioFloatWindowView) content.getChildAt(i);
            }
        }
        return null;
    }
}
