/*
 * Drives the player screen end to end under Robolectric. Each test routes to the player through
 * ARouter and builds the activity from the intent the router started. It then lets the main
 * looper, the request threads and the media shadow run until a visible condition holds. Before
 * every test, device() clears the cached singleton helpers and sets up a Wi-Fi connection and a
 * five-minute media length. After it, leave() tears down whatever activity open() stored in
 * controller. The tests click through menus and popups, reading popup views from the window list
 * and dialogs by fragment tag, and check the screen, the local database, the preferences or the
 * server's account state.
 */
package com.zalnenia.client.phone.activity.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.Steps;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.entity.GreenDownLoad;
import com.zalnenia.client.phone.entity.GreenPlayRecord;
import com.zalnenia.client.phone.services.PlayListenService;
import com.zalnenia.client.phone.utils.GreenDaoHelper;
import com.zalnenia.client.phone.utils.GreenVipManager;
import com.zalnenia.client.phone.utils.PlayRecordUtils;
import com.zalnenia.client.phone.utils.StorageUtils;
import com.zalnenia.client.phone.utils.download.DownloadManager;
import com.zalnenia.client.phone.utils.download.DownloadRecordManager;
import com.zalnenia.client.phone.utils.download.VideoDownloader;
import com.zalnenia.client.phone.utils.prefs.LimitTimeConfig;
import com.zalnenia.client.phone.utils.prefs.QualityConfig;
import com.zalnenia.library.utils.DateUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.Account;
import server.ZalneniaServer;

/**
 * The player as the app opens it: the /activity/player1 route with a season, the episode list from the server
 * stand-in, the engine's own play auth (coreapp/playAuthV5) and the video engine stand-in playing the address it
 * answers, with the play rules around it.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerActivity1Test {

    /**
     * Holds the activity open() built, so leave() can take it through pause, stop and destroy; a
     * test that destroys it itself sets this back to null.
     */
    private ActivityController<PlayerActivity1> controller;

    @BeforeClass
    public static void server() {
        // Starts the server the app's requests reach, once for the whole class rather than per
        // test.
        ZalneniaServer.start();
    }

    @Before
    public void device() throws Exception {
        // the helpers are singletons holding the database of the Application that made them
        for (Class<?> helper : Arrays.asList(GreenDaoHelper.class, PlayRecordUtils.class, GreenVipManager.class,
                DownloadRecordManager.class, DownloadManager.class, VideoDownloader.class)) {
            // Each helper must declare a static field named instance, or getDeclaredField throws
            // and every test fails in setup.
            Field instance = helper.getDeclaredField("instance");
            instance.setAccessible(true);
            // Setting the static field to null makes the next getInstance() build a fresh helper
            // against this test's Application instead of a previous one.
            instance.set(null, null);
        }
        // the device: on Wi-Fi, and its media decoder finds every address a five-minute video
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300_000, 0));
        // The arguments are detailed state, type, subtype, available and state: a connected,
        // available Wi-Fi network becomes the active one.
        network(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void leave() {
        // controller is null when the test opened no activity or already destroyed it, as the
        // background-listening test does.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void seasonPlaysItsFirstEpisodeOnline() {
        // open() routes season 11 through ARouter and builds the player from the started intent.
        PlayerActivity1 player = open(season(11));
        waitFor(() -> player.videoPlayerView.isPlaying());

        RecyclerView list = player.findViewById(R.id.episode_list);
        // Season 11 is expected to list three episodes, and the first play record to name episode
        // 1101, the first of them.
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(Steps.text(player, R.id.video_name).contains("Waking Up"));
        List<GreenPlayRecord> records = ZalneNiaApplication.getInstance().getDaoSession().getGreenPlayRecordDao().loadAll();
        assertEquals(1101, records.get(0).getEpisodeId());
    }

    @Test
    public void finishedEpisodeGoesOnToTheNext() {
        PlayerActivity1 player = open(season(11));
        waitFor(() -> player.videoPlayerView.isPlaying());

        // the five minutes of the first episode run out
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(301));
        // 301 seconds of looper time passes the 300,000 ms end of the first episode; waitFor then
        // runs until the title names the next episode and it plays.
        waitFor(() -> Steps.text(player, R.id.video_name).contains("The First Flower") && player.videoPlayerView.isPlaying());
    }

    @Test
    public void membersOnlyEpisodeAsksToJoinAndSignIn() throws Exception {
        PlayerActivity1 player = open(season(11));
        waitFor(() -> player.videoPlayerView.isPlaying());

        // the third episode of the season is for members only: the server stand-in refuses its play auth
        RecyclerView list = player.findViewById(R.id.episode_list);
        // Adapter position 2 is the third row; its image, not the whole row, takes the click.
        Steps.click(list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.episode_item_image));
        View charge = player.findViewById(R.id.player_charge_view);
        waitFor(() -> charge.getVisibility() == View.VISIBLE);
        // The charge button must carry the join-membership title for a refused episode.
        assertEquals(player.getString(R.string.vip_open_btn_title), Steps.text(player, R.id.charge_btn));

        Steps.click(player.findViewById(R.id.login_btn));
        // The login button starts an activity, recorded by Robolectric rather than launched, and
        // checked here by class name.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.zalnenia.client.phone.activity.login.LoginActivity", login.getComponent().getClassName());
    }

    @Test
    public void downloadedEpisodePlaysWithoutNetwork() throws Exception {
        // an episode the download screen finished earlier
        File video = new File(StorageUtils.getDownloadDir(RuntimeEnvironment.getApplication()), "vid1102.mp4");
        video.getParentFile().mkdirs();
        new FileOutputStream(video).close();
        GreenDownLoad download = new GreenDownLoad();
        download.setIpId(1);
        download.setIpName("Little Bear");
        download.setSeasonId(11);
        download.setSeasonName("Little Bear: Spring");
        download.setEpisodeId(1102);
        download.setEpisodeTitle("The First Flower");
        download.setVid("vid1102");
        download.setSortby(2);
        download.setLang(1);
        // Status 3 is the same value episodeChosenInTheDownloadListIsDownloaded waits for on a
        // finished download.
        download.setMStatus(3);
        download.setMSavePath(video.getPath());
        DownloadRecordManager.getInstance().saveEpisode(download);
        // A null active network leaves the device offline before the player opens.
        network(null);

        // cacheId names the downloaded episode and viewSourceType 3 replaces the 1 that season()
        // sends; the list is then expected to hold only that one episode.
        PlayerActivity1 player = open(ARouter.getInstance().build("/activity/player1")
                .withInt("seasonId", 11).withInt("cacheId", 1102).withInt("viewSourceType", 3));
        waitFor(() -> player.videoPlayerView.isPlaying());

        assertTrue(Steps.text(player, R.id.video_name).contains("The First Flower"));
        assertEquals(1, ((RecyclerView) player.findViewById(R.id.episode_list)).getAdapter().getItemCount());
    }

    @Test
    public void castingFindsNoDeviceOnThisHost() throws Exception {
        PlayerActivity1 player = open(season(11));
        waitFor(() -> player.videoPlayerView.isPlaying());

        // tv_btn opens the casting popup, whose status text starts with the scan tip while the
        // search runs.
        Steps.click(player.findViewById(R.id.tv_btn));
        View scan = popupView(R.id.play_dlna_dot_view);
        assertTrue(((TextView) scan).getText().toString()
                .startsWith(player.getString(R.string.play_dlna_scan_device_tip_title)));
        // the search gives up after ten seconds
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        // 12 seconds of looper time passes the ten-second search, so the same text view now shows
        // the failure tip.
        assertEquals(player.getString(R.string.play_dlna_scan_device_fail_tip_title),
                ((TextView) scan).getText().toString());
    }

    @Test
    public void signedInChildCollectsTheEpisodeFromTheMenu() throws Exception {
        // Signs the account in before the player opens, so the menu's collect request is sent for
        // it.
        Steps.signIn("13800000901");
        PlayerActivity1 player = open(season(11));
        waitFor(() -> player.videoPlayerView.isPlaying());

        Steps.click(player.findViewById(R.id.menu_btn));
        RecyclerView menu = (RecyclerView) popupView(R.id.menu_list);
        // Position 0 of the menu list is the entry that collects the playing episode.
        Steps.click(menu.findViewHolderForAdapterPosition(0).itemView);

        // collects is the server's own list for the account, so waitFor sees it fill once the
        // request is handled; get(0) must wait for that.
        List<Account.Collect> collects = Steps.server().accounts.get("13800000901").collects;
        waitFor(() -> !collects.isEmpty());
        assertEquals(1101, collects.get(0).dmId);
        assertEquals(5, collects.get(0).collType);
    }

    @Test
    public void signedInPlayTakesTodaysPlayTimeFromTheServer() throws Exception {
        // twenty minutes of the account were watched today on another phone
        Steps.signIn("13800000903");
        JsonObject earlier = new JsonObject();
        // The record lands on the server's account: dmId 2101, playTime as now in milliseconds
        // written as a string, and duration 20 × 60 × 1000 = 1,200,000 ms.
        earlier.addProperty("dmId", 2101);
        earlier.addProperty("entrance", 1);
        earlier.addProperty("playTime", String.valueOf(System.currentTimeMillis()));
        earlier.addProperty("duration", 20 * 60 * 1000L);
        Steps.server().accounts.get("13800000903").playRecords.add(earlier);

        // after the parental check at the start of play the player counts them as today's play time
        open(season(11));
        // Passes once the local play records hold at least 1,200,000 ms for the day of the
        // server-verified time; nothing on screen is checked.
        waitFor(() -> PlayRecordUtils.getInstance().getDuration(DateUtils.getServerVerifyTimeMillis()) >= 20 * 60 * 1000L);
    }

    @Test
    public void episodeChosenInTheDownloadListIsDownloaded() throws Exception {
        Steps.signIn("13800000902");
        // the home screen sets the downloads up when the app starts
        DownloadManager.getInstance(RuntimeEnvironment.getApplication()).initDownloadConfig(RuntimeEnvironment.getApplication());
        PlayerActivity1 player = open(season(11));
        waitFor(() -> player.videoPlayerView.isPlaying());

        Steps.click(player.findViewById(R.id.menu_btn));
        // Position 1 of the menu list opens the episode popup, and position 0 there is episode
        // 1101.
        Steps.click(((RecyclerView) popupView(R.id.menu_list)).findViewHolderForAdapterPosition(1).itemView);
        RecyclerView episodes = (RecyclerView) popupView(R.id.ip_pop_episode_list);
        Steps.click(episodes.findViewHolderForAdapterPosition(0).itemView);

        // done is checked for null first since the record may not exist yet; the test needs status
        // 3, a non-empty file and a cache record on the server all at once.
        waitFor(() -> {
            GreenDownLoad done = DownloadRecordManager.getInstance().getByVid("vid1101");
            return done != null && done.getMStatus() == 3 && new File(done.getMSavePath()).length() > 0
                    && !Steps.server().accounts.get("13800000902").cacheRecords.isEmpty();
        });
        // The first cache record sent to the server must name episode 1101.
        assertEquals(1101, Steps.server().accounts.get("13800000902").cacheRecords.get(0).get("dmId").getAsInt());
    }

    @Test
    public void chosenQualityPlaysAndIsKept() throws Exception {
        PlayerActivity1 player = open(season(11));
        waitFor(() -> player.videoPlayerView.isPlaying());

        Steps.click(player.findViewById(R.id.menu_btn));
        // sharpness_hd in the menu popup switches quality; the toast shows the quality_stand text
        // and the saved type becomes SD.
        Steps.click(popupView(R.id.sharpness_hd));
        waitFor(() -> player.getString(R.string.quality_stand).equals(Steps.toast()));
        assertEquals("SD", QualityConfig.getInstance(player).getQualityType());
        // Playback must start again at the new quality.
        waitFor(() -> player.videoPlayerView.isPlaying());
    }

    @Test
    public void aShortStallKeepsTheProgressMoving() {
        // the stream stalls for a moment ten seconds in: buffering starts and ends at once
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            ShadowMediaPlayer.MediaInfo media = new ShadowMediaPlayer.MediaInfo(300_000, 0);
            media.scheduleInfoAtOffset(10_000, MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
            media.scheduleInfoAtOffset(10_000, MediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
            return media;
        });
        PlayerActivity1 player = open(season(11));
        waitFor(() -> player.videoPlayerView.isPlaying());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        // After 20 seconds of looper time the bar must be past 15,000 ms, which holds only if
        // progress kept moving through the stall at 10 seconds.
        assertTrue(((SeekBar) player.findViewById(R.id.seek_bar)).getProgress() > 15_000);
    }

    @Test
    public void englishSeasonSwitchesToChineseFromTheMenu() throws Exception {
        // Season 441 is an English season, so the English button starts disabled.
        PlayerActivity1 player = open(season(441));
        waitFor(() -> player.videoPlayerView.isPlaying());

        // the menu marks the language playing by disabling its button
        Steps.click(player.findViewById(R.id.menu_btn));
        assertFalse(popupView(R.id.language_en).isEnabled());
        Steps.click(popupView(R.id.language_ch));
        waitFor(() -> player.videoPlayerView.isPlaying());

        Steps.click(player.findViewById(R.id.menu_btn));
        // After the switch the disabled button moves from English to Chinese.
        assertFalse(popupView(R.id.language_ch).isEnabled());
        assertTrue(popupView(R.id.language_en).isEnabled());
    }

    @Test
    public void listeningGoesOnInTheBackgroundWithANotification() throws Exception {
        PlayerActivity1 player = open(season(11));
        waitFor(() -> player.videoPlayerView.isPlaying());
        Steps.click(player.findViewById(R.id.menu_btn));
        // Position 2 of the menu list turns on listening, which shows the listen view over the
        // player.
        Steps.click(((RecyclerView) popupView(R.id.menu_list)).findViewHolderForAdapterPosition(2).itemView);
        assertEquals(View.VISIBLE, player.findViewById(R.id.player_listen_view).getVisibility());

        // the system runs the service the page binds to when it goes to the background
        Application app = RuntimeEnvironment.getApplication();
        PlayListenService service = Robolectric.buildService(PlayListenService.class).create().get();
        // bindService calls for PlayListenService now get this binder from the hand-built service.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayListenService.class), service.onBind(null));
        // Only pause and stop: the activity stays alive while in the background, and idle() runs
        // what those steps posted.
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(PlayListenService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(player.videoPlayerView.isPlaying());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The first notification shown is expected to carry the series name in its title.
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("正在播放：Little Bear", shadowOf(shown).getContentTitle().toString());
        // The test destroys the activity itself and clears controller so leave() does not pause
        // and stop it again.
        controller.destroy();
        controller = null;
    }

    @Test
    public void usedUpEpisodeLimitStopsPlayUntilAGrownUpSetsNewTime() throws Exception {
        // the parent allowed one episode and it has been watched
        LimitTimeConfig limit = LimitTimeConfig.getInstance(RuntimeEnvironment.getApplication());
        // Written before open() so the player starts under the used-up limit described above.
        limit.setLimitType(-1);
        limit.setEpisode(0);
        PlayerActivity1 player = open(season(11));
        View forbid = player.findViewById(R.id.player_forbid_view);
        // The forbid view must cover the player, and play must not start.
        waitFor(() -> forbid.getVisibility() == View.VISIBLE);
        assertFalse(player.videoPlayerView.isPlaying());

        // "set the time again" asks a sum only a grown-up can do, then offers the play time (ten minutes first)
        Steps.click(player.findViewById(R.id.play_forbid_to_setting));
        // dialog() idles the looper first so the fragment the click showed is attached before it
        // is looked up by tag.
        Dialog check = dialog(player, "ArithmeticCheckFrameDialog");
        // The sum text splits on x or =; for example "3 x 4 =" gives "3 " and " 4 ", which are
        // trimmed and multiplied to 12.
        String[] sum = ((TextView) check.findViewById(R.id.math_text_id)).getText().toString().split("x|=");
        RecyclerView digits = check.findViewById(R.id.math_recycler_view);
        // Each digit of the product, for 12 first 1 then 2, is clicked at the adapter position
        // equal to its value, so the keypad list must hold 0 to 9 in that order.
        for (char digit : String.valueOf(Integer.parseInt(sum[0].trim()) * Integer.parseInt(sum[1].trim())).toCharArray()) {
            Steps.click(digits.findViewHolderForAdapterPosition(digit - '0').itemView.findViewById(R.id.math_number));
        }
        // One second of looper time lets the timing dialog appear after the right answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Steps.click(dialog(player, "timingFrameDialog").findViewById(R.id.confirm_btn));

        waitFor(() -> forbid.getVisibility() != View.VISIBLE && player.videoPlayerView.isPlaying());
        // 10 × 60 × 1000 = 600,000 ms: confirming the first choice turns the episode limit into a
        // ten-minute time limit.
        assertEquals(10 * 60 * 1000L, limit.getLimitType());
    }

    @Test
    public void playTimeAboutToRunOutWarnsAndRestingLocksThePlayer() throws Exception {
        // ten minutes allowed, eight watched: the five-minute episode would end past the limit
        LimitTimeConfig limit = LimitTimeConfig.getInstance(RuntimeEnvironment.getApplication());
        // 600,000 ms allowed and 480,000 ms used leave 120,000 ms, less than the 300,000 ms
        // episode, so the tip shows when play starts.
        limit.setLimitType(10 * 60 * 1000L);
        limit.setDuration(8 * 60 * 1000L);
        PlayerActivity1 player = open(season(11));
        View tip = player.findViewById(R.id.player_forbid_tip_view);
        waitFor(() -> tip.getVisibility() == View.VISIBLE);
        assertEquals(player.getString(R.string.player_forbid_tip_text), Steps.text(player, R.id.play_forbid_tip_text));

        // exit_btn on the tip rests the player: the forbid view covers it and the limit is marked
        // forced.
        Steps.click(player.findViewById(R.id.exit_btn));
        assertEquals(View.VISIBLE, player.findViewById(R.id.player_forbid_view).getVisibility());
        assertTrue(limit.isForceLimit());
    }

    /**
     * viewSourceType 1 goes with a plain season open; the downloaded-episode test sends 3 together
     * with a cacheId instead.
     */
    private static Postcard season(int seasonId) {
        return ARouter.getInstance().build("/activity/player1").withInt("seasonId", seasonId).withInt("viewSourceType", 1);
    }

    private PlayerActivity1 open(Postcard postcard) {
        // Under Robolectric, navigation() only records the started intent, so the activity is
        // built from that intent by hand.
        postcard.navigation(RuntimeEnvironment.getApplication());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // setup() runs create, start, post-create, resume and visible, so the screen is laid out
        // before the test reads it.
        controller = Robolectric.buildActivity(PlayerActivity1.class, started).setup();
        return controller.get();
    }

    private static void network(NetworkInfo info) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null info leaves no active network, which is how the offline test cuts the device off.
        shadowOf(cm).setActiveNetworkInfo(info);
    }

    /** A view of the popup window on top. */
    private static View popupView(int id) {
        // The list holds root views in the order their windows were added, so scanning from the
        // end finds the most recently added window that holds the id.
        List<View> roots = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View view = roots.get(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        // Fails the test when no window shows the view.
        throw new AssertionError("no window shows the view");
    }

    private static Dialog dialog(PlayerActivity1 player, String tag) {
        // The click shows the dialog fragment through a transaction the looper has to run before
        // findFragmentByTag can find it.
        shadowOf(Looper.getMainLooper()).idle();
        // A missing tag gives a NullPointerException here rather than an assertion.
        return ((DialogFragment) player.getFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    /** Lets the main looper, the request threads and the engine's clock run until the condition holds. */
    private static void waitFor(BooleanSupplier condition) {
        // The 15,000 ms limit is wall-clock time, not looper time.
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Each round moves the main looper's clock by 100 ms and sleeps 20 ms of real time for
            // the other threads; a condition that never holds fails after about 15 seconds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupted sleep fails the test rather than going on waiting.
                throw new AssertionError(e);
            }
        }
    }
}
