package com.zalnenia.client.phone.activity.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.entity.GreenPlayRecord;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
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

    @BeforeClass
    public static void server() {
        ZalneniaServer.start();
    }

    @Before
    public void media() {
        // the device's media decoder: every address the engine opens is a five-minute video
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300_000, 0));
    }

    @Test
    public void seasonPlaysItsFirstEpisodeOnline() {
        PlayerActivity1 player = open(ARouter.getInstance().build("/activity/player1")
                .withInt("seasonId", 11).withInt("viewSourceType", 1));
        waitFor(() -> player.videoPlayerView.isPlaying());

        RecyclerView list = player.findViewById(R.id.episode_list);
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(((TextView) player.findViewById(R.id.video_name)).getText().toString().contains("Waking Up"));
        List<GreenPlayRecord> records = ZalneNiaApplication.getInstance().getDaoSession2().getGreenPlayRecordDao().loadAll();
        assertEquals(1101, records.get(0).getEpisodeId());
    }

    private static PlayerActivity1 open(com.alibaba.android.arouter.facade.Postcard postcard) {
        postcard.navigation(RuntimeEnvironment.getApplication());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<PlayerActivity1> controller = Robolectric.buildActivity(PlayerActivity1.class, started).setup();
        return controller.get();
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
