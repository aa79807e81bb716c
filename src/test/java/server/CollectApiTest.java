package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static server.Calls.call;
import static server.Calls.signIn;

import com.zalnenia.library.bean.MsgInfo;
import com.zalnenia.library.bean.audio.AudioSongEntity;
import com.zalnenia.library.bean.collect.AddCollectEntity;
import com.zalnenia.library.bean.collect.AudioCollectEntity;
import com.zalnenia.library.bean.collect.CollectEntity;
import com.zalnenia.library.bean.collect.CollectResult;
import com.zalnenia.library.bean.http.HttpListResult;
import com.zalnenia.library.http.RetrofitManager;

import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ucapp collections through the app's RetrofitManager: episodes, albums and liked songs, added, listed and deleted. */
@RunWith(RobolectricTestRunner.class)
public class CollectApiTest {

    @BeforeClass
    public static void startServer() {
        ZalneniaServer.start();
    }

    private static AddCollectEntity.DramaInfo item(int ipId, int vdId, int dmId) {
        AddCollectEntity.DramaInfo item = new AddCollectEntity.DramaInfo();
        item.setIpId(ipId);
        item.setVdId(vdId);
        item.setDmId(dmId);
        return item;
    }

    @Test
    public void collectsListsAndDeletesAnEpisode() {
        RetrofitManager rm = RetrofitManager.getInstance();
        String token = signIn("13800000201").getToken().getToken();
        // the player asks for a signed-out device too: not collected, and no error to show
        CollectResult signedOut = call(o -> rm.judgeCollection("", 5, 2102, o));
        assertFalse(signedOut.collection);
        MsgInfo added = call(o -> rm.addCollection(token, 5, item(2, 21, 2102), o));
        CollectResult judged = call(o -> rm.judgeCollection(token, 5, 2102, o));
        assertTrue(judged.collection);

        HttpListResult<CollectEntity> seasons = call(o -> rm.getCollectList(token, 0, 10, o));
        assertEquals(1, seasons.getData().size());
        assertEquals(21, seasons.getData().get(0).getVdId());
        List<CollectEntity.VideoDmVOSBean> episodes = call(o -> rm.getCollectEpisodes(token, 21, o));
        assertEquals(2102, episodes.get(0).getDmId());

        MsgInfo deleted = call(o -> rm.delCollection(token, 5, Collections.singletonList(item(2, 21, 2102)), o));
        CollectResult gone = call(o -> rm.judgeCollection(token, 5, 2102, o));
        assertFalse(gone.collection);
    }

    @Test
    public void likedSongsComeFirstAmongCollectedAlbums() {
        RetrofitManager rm = RetrofitManager.getInstance();
        String token = signIn("13800000202").getToken().getToken();
        MsgInfo album = call(o -> rm.addCollectionById(token, 6, 502, o));
        MsgInfo song = call(o -> rm.addCollection(token, 7, item(501, 501, 5012), o));

        HttpListResult<AudioCollectEntity> albums = call(o -> rm.getAudioCollectList(token, 0, 10, o));
        assertTrue(albums.getData().get(0).isLikeAudio());
        assertEquals(1, albums.getData().get(0).getSongCount());
        assertEquals(502, albums.getData().get(1).getAsId());
        HttpListResult<AudioSongEntity> liked = call(o -> rm.getSongsByMyLike(token, 0, 10, o));
        assertEquals(5012, liked.getData().get(0).getId());

        MsgInfo removed = call(o -> rm.batchDelCollection(token, 7, "5012", o));
        HttpListResult<AudioSongEntity> none = call(o -> rm.getSongsByMyLike(token, 0, 10, o));
        assertEquals(0, none.getData().size());
    }
}
