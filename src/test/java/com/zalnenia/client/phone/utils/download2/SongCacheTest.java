/*
 * Runs DownloadManager and DownloadMusicRepository, both reset in setUp, through caching one song
 * served by ZalneniaServer. The repository turns an AudioSongEntity into a
 * GreenDownloadMusicEntity, and the manager downloads it in the background. Meanwhile the test
 * polls the repository's status for that download id and idles the main looper. A second test
 * saves unfinished entities of two albums and checks that a lookup by album returns only the
 * first.
 */
package com.zalnenia.client.phone.utils.download2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zalnenia.client.phone.entity.GreenDownloadMusicEntity;
import com.zalnenia.library.bean.audio.AudioSongEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;

import server.ZalneniaServer;

/**
 * Caching a song: the download manager fetches it from the server stand-in into the songs folder,
 * the record ends finished with an .mp3 file, and the player's lookup finds it for offline play.
 */
@RunWith(RobolectricTestRunner.class)
public class SongCacheTest {

    @Before
    public void setUp() throws Exception {
        // Singletons keep the session of an earlier test's Application.
        for (Class<?> single : new Class<?>[]{DownloadManager.class, DownloadMusicRepository.class}) {
            Field instance = single.getDeclaredField("instance");
            instance.setAccessible(true);
            // Clearing the static instance makes getInstance build each singleton on this test's
            // Application.
            instance.set(null, null);
        }
    }

    @Test
    public void cachedSongIsFinishedAndFoundForLocalPlay() throws Exception {
        // start returns the base URL, and the song's media path is appended to it.
        String base = ZalneniaServer.start();
        DownloadMusicRepository repository = DownloadMusicRepository.getInstance();
        AudioSongEntity song = new AudioSongEntity();
        song.setId(5);
        song.setAudioInfoId(1);
        song.setTitle("Twinkle");
        song.setAudioTitle("Night songs");
        GreenDownloadMusicEntity entity = repository.toDownloadEntity(song);
        entity.setUrl(base + "media/audio/5.mp3");
        assertFalse(repository.hasLocalFile(5));

        // The first request is accepted because no record exists yet for download id 5.
        assertTrue(DownloadManager.getInstance().addDownloadTask(entity));
        long deadline = System.currentTimeMillis() + 10000;
        // The loop ends at status 5 or after 10 s. On timeout the assert below fails instead of
        // hanging.
        while (repository.getDownloadStatus("5") != 5 && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            // Idling the main looper runs whatever the download posts to it, including its status
            // updates.
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(5, repository.getDownloadStatus("5"));
        GreenDownloadMusicEntity record = repository.queryByDownloadId("5");
        assertEquals(100, record.getPercent());
        assertTrue(record.getFileName().endsWith(".mp3"));
        File file = new File(repository.getLocalFilePath(5));
        assertTrue(file.length() > 0);
        // The recorded total size must equal the length of the file on disk.
        assertEquals((long) record.getToolSize(), file.length());
        // A second request for the same song is refused: it is already recorded.
        assertFalse(DownloadManager.getInstance().addDownloadTask(entity));
    }

    @Test
    public void unfinishedSongsOfOneAlbumLeaveOutOtherAlbums() {
        DownloadMusicRepository repository = DownloadMusicRepository.getInstance();
        // Songs 11 and 12 are saved under albums 1 and 2, and neither is downloaded.
        for (int id = 1; id <= 2; id++) {
            AudioSongEntity song = new AudioSongEntity();
            song.setId(10 + id);
            song.setAudioInfoId(id);
            repository.save(repository.toDownloadEntity(song));
        }
        assertEquals(1, repository.loadNotCompleted(1).size());
        // The download id is the song id as a string, so album 1 yields 11.
        assertEquals("11", repository.loadNotCompleted(1).get(0).getDownloadId());
    }
}
