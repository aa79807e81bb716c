package com.zalnenia.client.phone.activity.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.Steps;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.entity.GreenDownLoad;
import com.zalnenia.client.phone.entity.GreenPlayRecord;
import com.zalnenia.client.phone.utils.GreenDaoHelper;
import com.zalnenia.client.phone.utils.GreenVipManager;
import com.zalnenia.client.phone.utils.PlayRecordUtils;
import com.zalnenia.client.phone.utils.download.DownloadRecordManager;
import com.zalnenia.client.phone.utils.StorageUtils;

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

import server.ZalneniaServer;

/**
 * The player as the app opens it: the /activity/player1 route with a season, the episode list from the server
 * stand-in, the engine's own play auth (coreapp/playAuthV5) and the video engine stand-in playing the address it
 * answers, with the play rules around it.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerActivity1Test {

    private ActivityController<PlayerActivity1> controller;

    @BeforeClass
    public static void server() {
        ZalneniaServer.start();
    }

    @Before
    public void device() throws Exception {
        // the helpers are singletons holding the database of the Application that made them
        for (Class<?> helper : Arrays.asList(GreenDaoHelper.class, PlayRecordUtils.class, GreenVipManager.class,
                DownloadRecordManager.class)) {
            Field instance = helper.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // the device: on Wi-Fi, and its media decoder finds every address a five-minute video
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300_000, 0));
        network(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void leave() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void seasonPlaysItsFirstEpisodeOnline() {
        PlayerActivity1 player = open(season(11));
        waitFor(() -> player.videoPlayerView.isPlaying());

        RecyclerView list = player.findViewById(R.id.episode_list);
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(Steps.text(player, R.id.video_name).contains("Waking Up"));
        List<GreenPlayRecord> records = ZalneNiaApplication.getInstance().getDaoSession2().getGreenPlayRecordDao().loadAll();
        assertEquals(1101, records.get(0).getEpisodeId());
    }

    @Test
    public void membersOnlyEpisodeAsksToJoinAndSignIn() throws Exception {
        PlayerActivity1 player = open(season(11));
        waitFor(() -> player.videoPlayerView.isPlaying());

        // the third episode of the season is for members only: the server stand-in refuses its play auth
        RecyclerView list = player.findViewById(R.id.episode_list);
        Steps.click(list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.episode_item_image));
        View charge = player.findViewById(R.id.player_charge_view);
        waitFor(() -> charge.getVisibility() == View.VISIBLE);
        assertEquals(player.getString(R.string.vip_open_btn_title), Steps.text(player, R.id.charge_btn));

        Steps.click(player.findViewById(R.id.login_btn));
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
        download.setMStatus(3);
        download.setMSavePath(video.getPath());
        DownloadRecordManager.getInstance().saveEpisode(download);
        network(null);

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

        Steps.click(player.findViewById(R.id.tv_btn));
        View scan = popupView(R.id.play_dlna_dot_view);
        assertTrue(((TextView) scan).getText().toString()
                .startsWith(player.getString(R.string.play_dlna_scan_device_tip_title)));
        // the search gives up after ten seconds
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        assertEquals(player.getString(R.string.play_dlna_scan_device_fail_tip_title),
                ((TextView) scan).getText().toString());
    }

    private static Postcard season(int seasonId) {
        return ARouter.getInstance().build("/activity/player1").withInt("seasonId", seasonId).withInt("viewSourceType", 1);
    }

    private PlayerActivity1 open(Postcard postcard) {
        postcard.navigation(RuntimeEnvironment.getApplication());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        controller = Robolectric.buildActivity(PlayerActivity1.class, started).setup();
        return controller.get();
    }

    private static void network(NetworkInfo info) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(info);
    }

    /** A view of the popup window on top. */
    private static View popupView(int id) {
        List<View> roots = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View view = roots.get(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        throw new AssertionError("no window shows the view");
    }

    /** Lets the main looper, the request threads and the engine's clock run until the condition holds. */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
