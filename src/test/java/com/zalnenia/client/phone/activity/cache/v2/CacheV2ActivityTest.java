/*
 * Exercises the offline cache screens by seeding their download tables directly and opening each
 * screen through its ARouter path. Video rows are built from the episodes CachePresenter fetches
 * from the test server, and song rows are built by hand. They are saved through
 * DownloadRecordManager or DownloadMusicRepository: queue() marks them paused, and cached() gives
 * them a file and a finished status. The @Before step clears the download singletons and the
 * dispatcher's listeners, reports Wi-Fi, and configures the downloader, so every manager is
 * rebuilt against the current test's Application. The screen helpers idle the main looper after
 * each action, because list updates and clicks complete through posted work.
 */
package com.zalnenia.client.phone.activity.cache.v2;

import static com.zalnenia.client.phone.Steps.toast;
import static com.zalnenia.client.phone.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.activity.cache.presenter.CachePresenter;
import com.zalnenia.client.phone.activity.cache.view.CacheView;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.entity.GreenDownLoad;
import com.zalnenia.client.phone.entity.GreenDownloadMusicEntity;
import com.zalnenia.client.phone.utils.StorageUtils;
import com.zalnenia.client.phone.utils.download.DownloadManager;
import com.zalnenia.client.phone.utils.download.DownloadRecordManager;
import com.zalnenia.client.phone.utils.download.VideoDownloader;
import com.zalnenia.client.phone.utils.download2.DownloadDispatcher;
import com.zalnenia.client.phone.utils.download2.DownloadMusicRepository;
import com.zalnenia.library.bean.http.HttpResult;
import com.zalnenia.library.bean.video.EpisodeEntity;
import com.zalnenia.library.bean.video.PlayAuthEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import server.ZalneniaServer;

/**
 * The video side of the offline cache: the download queue fetching an episode from the server stand-in into the
 * app's storage, the cache root listing what is cached, and the cached episodes of a season played and deleted; the
 * audio side: the song queue downloading from the server stand-in, and the downloaded songs of an album.
 */
@RunWith(RobolectricTestRunner.class)
public class CacheV2ActivityTest {

    /**
     * The current test's application. It is the context for storage paths, managers and
     * navigation.
     */
    private ZalneNiaApplication app;

    @Before
    public void wifi() throws ReflectiveOperationException {
        app = ZalneNiaApplication.getInstance();
        // the download managers are singletons holding the database of the Application they were made with
        for (Class<?> cls : new Class<?>[]{DownloadManager.class, DownloadRecordManager.class, VideoDownloader.class,
                com.zalnenia.client.phone.utils.download2.DownloadManager.class, DownloadMusicRepository.class}) {
            // Setting each static instance field to null makes the next getInstance() build a
            // fresh manager.
            Field instance = cls.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // The static listener list is replaced with an empty one, so listeners registered by
        // earlier tests are dropped.
        Field listeners = DownloadDispatcher.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        listeners.set(null, new ArrayList<>());
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The ConnectivityManager shadow reports an active, connected Wi-Fi network for the rest
        // of the test.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // the home screen configures the video downloader when the app starts
        DownloadManager.getInstance(app).initDownloadConfig(app);
    }

    @Test
    public void queueDownloadsTappedEpisodeIntoStorage() throws Exception {
        // Season 11's three episodes are queued as paused, which gives one queue row per episode.
        queue(episodes(11));
        CacheQueueV2Activity queue = open("/activity/cache/queue/v2", CacheQueueV2Activity.class);
        assertEquals(3, rows(queue).getAdapter().getItemCount());

        // A tap on the first row starts downloading episode 1101.
        click(queue, 0);

        // Status 3 is the finished state that cached() also sets. The download runs
        // asynchronously, so the test polls the record.
        waitFor(() -> DownloadRecordManager.getInstance().getByEpisodeId(1101).getMStatus() == 3);
        GreenDownLoad done = DownloadRecordManager.getInstance().getByEpisodeId(1101);
        File file = new File(done.getMSavePath());
        // The file lands directly in the vod directory.
        assertEquals(StorageUtils.getVodDir(app), file.getParentFile());
        assertEquals(2738, file.length()); // the server stand-in's video, server/sing.mp4
        assertEquals(100, done.getMProgress());
        // The finished row leaves the queue, so 3 rows become 2.
        assertEquals(2, rows(queue).getAdapter().getItemCount());
    }

    @Test
    public void startAllDownloadsFreeEpisodesInTurnAndHoldsMembersOnlyOne() throws Exception {
        queue(episodes(11));
        CacheQueueV2Activity queue = open("/activity/cache/queue/v2", CacheQueueV2Activity.class);
        // 全部开始 ("start all") is the label shown while every row is paused.
        assertEquals("全部开始", ((TextView) queue.findViewById(R.id.cache_state_text)).getText().toString());

        tap(queue, R.id.cache_state_view);

        // The two free episodes finish. 1103, the members-only episode, is left at status 2 and
        // remains as the only queue row.
        waitFor(() -> status(1101) == 3 && status(1102) == 3);
        assertEquals(2, status(1103));
        assertEquals(1, rows(queue).getAdapter().getItemCount());
    }

    @Test
    public void queueRefusesMembersOnlyEpisodeToNonMember() throws Exception {
        queue(episodes(11));
        CacheQueueV2Activity queue = open("/activity/cache/queue/v2", CacheQueueV2Activity.class);

        // Row 2 holds episode 1103.
        click(queue, 2);

        assertEquals(app.getString(R.string.play_action_only_vip_tip), toast());
        // The row keeps status 4, the paused state that queue() set.
        assertEquals(4, DownloadRecordManager.getInstance().getByEpisodeId(1103).getMStatus());
    }

    @Test
    public void rootListsCachedSeasonAndOpensItsEpisodes() throws Exception {
        List<GreenDownLoad> episodes = episodes(11);
        // Episode 1101 is cached with a file, while 1102 is only queued.
        cached(episodes.get(0));
        queue(episodes.subList(1, 2));
        CacheV2Activity root = open("/activity/cache/season", CacheV2Activity.class);

        RecyclerView list = rows(root);
        // The root lists the 正在缓存 ("now caching") entry first, with its one queued episode (共1集,
        // "1 episode"). It then lists the season, titled from its IP name and season name, with
        // its one cached episode.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("正在缓存", text(list, 0, R.id.item_title));
        assertEquals("共1集", text(list, 0, R.id.item_desc));
        assertEquals("Little Bear Little Bear: Spring", text(list, 1, R.id.item_title));
        assertEquals("共1集", text(list, 1, R.id.item_desc));
        // The storage line begins with 已缓存 ("cached").
        assertTrue(((TextView) root.findViewById(R.id.memory_usage_tv)).getText().toString().startsWith("已缓存"));

        // Tapping the season row starts the episode list, with seasonId 11 as an extra.
        click(root, 1);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CacheEpisodeV2Activity.class.getName(), started.getComponent().getClassName());
        assertEquals(11, started.getIntExtra("seasonId", 0));
    }

    @Test
    public void cachedEpisodePlaysOfflineAndIsDeleted() throws Exception {
        GreenDownLoad episode = cached(episodes(11).get(0));
        // ipName and seasonName are passed as the root would pass them. The row shows the
        // episode's own title.
        CacheEpisodeV2Activity screen = open(ARouter.getInstance().build("/activity/cache/episode/v2")
                .withInt("seasonId", 11).withString("ipName", "Little Bear").withString("seasonName", "Spring"),
                CacheEpisodeV2Activity.class);
        assertEquals("Waking Up", text(rows(screen), 0, R.id.item_title));

        // In normal mode a tap starts the player, and the intent carries the episode id 1101 as
        // cacheId.
        click(screen, 0);
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals(1101, play.getIntExtra("cacheId", 0));
        assertEquals(3, play.getIntExtra("viewSourceType", 0));

        // In edit mode a tap selects the row instead. Delete then asks for confirmation, and
        // confirming removes both the record and the file.
        tap(screen, R.id.top_edit_btn);
        click(screen, 0);
        tap(screen, R.id.delete_btn);
        android.app.DialogFragment dialog = (android.app.DialogFragment) screen.getFragmentManager().findFragmentByTag("CommonAlertFrameDialog");
        dialog.getDialog().findViewById(R.id.confirm_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(DownloadRecordManager.getInstance().getByEpisodeId(1101));
        assertFalse(new File(episode.getMSavePath()).exists());
    }

    @Test
    public void episodeWhoseFileIsGoneIsDroppedWhenTapped() throws Exception {
        GreenDownLoad episode = cached(episodes(11).get(0));
        CacheEpisodeV2Activity screen = open(ARouter.getInstance().build("/activity/cache/episode/v2")
                .withInt("seasonId", 11), CacheEpisodeV2Activity.class);
        // The record stays in the table while its file is removed outside the screen.
        new File(episode.getMSavePath()).delete();

        // The tap finds the file missing: it shows a toast, starts no player, and deletes the
        // record.
        click(screen, 0);

        assertEquals(app.getString(R.string.VIDEO_HAS_BEEN_DELETE), toast());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(DownloadRecordManager.getInstance().getByEpisodeId(1101));
    }

    @Test
    public void audioQueueDownloadsPausedSongsWhenAllStarted() throws Exception {
        // Two songs with status 6 and no file on disk; each gets the entity's own save file name.
        song(5011, "The Sleepy Moon", 1, 6);
        song(5012, "Counting Sheep", 2, 6);
        CacheAudioQueueActivity queue = open("/activity/cache/audio/queue", CacheAudioQueueActivity.class);
        assertEquals(2, rows(queue).getAdapter().getItemCount());
        // 已暂停 ("paused") is shown on the first row.
        assertEquals("已暂停", text(rows(queue), 0, R.id.state_text));
        assertEquals("全部开始", ((TextView) queue.findViewById(R.id.cache_state_text)).getText().toString());

        tap(queue, R.id.cache_state_view);

        DownloadMusicRepository songs = DownloadMusicRepository.getInstance();
        // The expected files after download, named album_song.mp3, the same way song() names
        // finished songs.
        File[] files = {new File(StorageUtils.getSongsDir(app), "Bedtime Stories_The Sleepy Moon.mp3"),
                new File(StorageUtils.getSongsDir(app), "Bedtime Stories_Counting Sheep.mp3")};
        // the record is marked finished before the download's .temp file is renamed to .mp3: wait for both
        waitFor(() -> songs.loadUnfinished().isEmpty() && files[0].length() == 417 * 38 && files[1].length() == 417 * 38);
        assertEquals(100, songs.queryByDownloadId("5011").getPercent());
        // Finished songs leave the queue list.
        waitFor(() -> rows(queue).getAdapter().getItemCount() == 0);
    }

    @Test
    public void downloadedSongsOfAnAlbumPlayAndAreDeleted() throws Exception {
        // Both songs are finished (status 5) and have files on disk.
        song(5011, "The Sleepy Moon", 1, 5);
        File second = song(5012, "Counting Sheep", 2, 5);
        CacheV2Activity root = open("/activity/cache/season", CacheV2Activity.class);
        // The right tab lists audio albums, and 共2首 counts two songs.
        tap(root, R.id.tab_right_view);
        assertEquals("Bedtime Stories", text(rows(root), 0, R.id.item_title));
        assertEquals("共2首", text(rows(root), 0, R.id.item_desc));
        click(root, 0);
        Intent started = shadowOf(app).getNextStartedActivity();
        // The album row opens the finished list with audioId 501, the album id that song() sets.
        // The screen is built from that intent by hand.
        assertEquals(501, started.getIntExtra("audioId", 0));
        CacheAudioFinishActivity album = Robolectric.buildActivity(CacheAudioFinishActivity.class, started).setup().get();
        assertEquals(2, rows(album).getAdapter().getItemCount());

        // A tap outside edit mode plays song 5011.
        click(album, 0);
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals(5011, play.getIntExtra("id", 0));
        assertEquals(4, play.getIntExtra("viewSource", 0));

        // Edit mode, select the second row, then delete. No dialog is confirmed here, yet song
        // 5012's record and file are both gone.
        tap(album, R.id.top_edit_btn);
        click(album, 1);
        tap(album, R.id.delete_btn);

        assertEquals(1, rows(album).getAdapter().getItemCount());
        assertNull(DownloadMusicRepository.getInstance().queryByDownloadId("5012"));
        assertFalse(second.exists());
    }

    /** A song of the album "Bedtime Stories" in the download table, its file there when it is finished (5). */
    private File song(int id, String name, int sortby, int status) throws IOException {
        GreenDownloadMusicEntity song = new GreenDownloadMusicEntity();
        // downloadId is the song id as a string, which is the key queryByDownloadId looks up.
        song.setDownloadId(String.valueOf(id));
        song.setAudioId(501);
        song.setAudioName("Bedtime Stories");
        song.setSongName(name);
        song.setSortby(sortby);
        // ZalneniaServer.start() supplies the base that the audio path for this id is appended to.
        song.setUrl(ZalneniaServer.start() + "media/audio/" + id + ".mp3");
        song.setSaveDirPath(StorageUtils.getSongsDir(app).getAbsolutePath());
        // A finished song gets the fixed name album_song.mp3; any other status uses
        // downloadSaveFileName().
        song.setFileName(status == 5 ? "Bedtime Stories_" + name + ".mp3" : song.downloadSaveFileName());
        song.setDownloadStatus(status);
        song.setPercent(status == 5 ? 100 : 0);
        File file = new File(song.getSaveDirPath(), song.getFileName());
        // Only a finished song gets a file on disk: 417 zero bytes.
        if (status == 5) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[417]);
            }
        }
        DownloadMusicRepository.getInstance().save(song);
        return file;
    }

    /** The episodes of a season as the player loads them, turned into download rows as the player does. */
    private List<GreenDownLoad> episodes(int seasonId) throws InterruptedException {
        // A one-element array carries the callback's list out of the anonymous view.
        Object[] loaded = {null};
        // Calls fetchEpisodes(false, seasonId, 30, 0) on the presenter; only the success callback
        // is used.
        new CachePresenter(new CacheView() {
            @Override
            public void getDownloadPlayAuthCallBack(HttpResult<PlayAuthEntity> result) {
            }

            @Override
            public void getDownloadPlayAuthErrorCallBack(Throwable t) {
            }

            @Override
            public void getEpisodeDataCallBack(List<EpisodeEntity> episodes) {
                loaded[0] = episodes;
            }

            @Override
            public void getEpisodeDataErrorCallBack(List<EpisodeEntity> episodes) {
            }
        }).fetchEpisodes(false, seasonId, 30, 0);
        // The presenter answers asynchronously, so the test polls until the list is stored.
        waitFor(() -> loaded[0] != null);
        @SuppressWarnings("unchecked")
        List<EpisodeEntity> list = (List<EpisodeEntity>) loaded[0];
        // buildDownloadList turns each EpisodeEntity into a GreenDownLoad row, which is not saved
        // yet.
        return DownloadManager.getInstance(app).buildDownloadList(list);
    }

    private static int status(int episodeId) {
        // Throws NullPointerException if no record exists for the id.
        return DownloadRecordManager.getInstance().getByEpisodeId(episodeId).getMStatus();
    }

    /** Rows waiting in the queue, paused. */
    private static void queue(List<GreenDownLoad> rows) {
        for (GreenDownLoad row : rows) {
            // The status is set before saving, so the row is stored as paused.
            row.setMStatus(4);
            DownloadRecordManager.getInstance().saveEpisode(row);
        }
    }

    /** A finished download: the file in the vod folder and its row. */
    private GreenDownLoad cached(GreenDownLoad row) throws IOException {
        // The file is named after the episode's vid and placed in the vod directory, where the
        // real download also writes.
        File file = new File(StorageUtils.getVodDir(app), row.getVid() + ".mp4");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{0, 0, 0, 0x18, 'f', 't', 'y', 'p'});
        }
        // The record points at that file, with progress 100 and status 3, the same values a
        // finished download leaves.
        row.setMSavePath(file.getPath());
        row.setMProgress(100);
        row.setMStatus(3);
        DownloadRecordManager.getInstance().saveEpisode(row);
        return row;
    }

    private <T extends Activity> T open(String path, Class<T> cls) {
        return open(ARouter.getInstance().build(path), cls);
    }

    /**
     * Navigates with the application as context, checks that the recorded intent targets cls, and
     * then builds that activity from it.
     */
    private <T extends Activity> T open(com.alibaba.android.arouter.facade.Postcard postcard, Class<T> cls) {
        postcard.navigation(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(cls.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(cls, started).setup().get();
    }

    private static RecyclerView rows(Activity activity) {
        // the next frames lay out what changed
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity.findViewById(R.id.content_list);
    }

    /** A tap on a view of the screen; the main looper runs what it posts (ButterKnife lets the next click through then). */
    private static void tap(Activity activity, int id) {
        // performClick bypasses touch handling; idling afterwards runs the work the click posted.
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity activity, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, which is
        // why rows() idles first.
        rows(activity).findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
