package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static server.Calls.call;

import com.zalnenia.library.bean.MsgInfo;
import com.zalnenia.library.bean.audio.AudioSeasonEntity;
import com.zalnenia.library.bean.audio.AudioSongEntity;
import com.zalnenia.library.bean.book.BookListEntity;
import com.zalnenia.library.bean.home.HomeDataEntity;
import com.zalnenia.library.bean.http.HttpListResult;
import com.zalnenia.library.bean.http.HttpResult;
import com.zalnenia.library.bean.playsheet.CustomPlaySheetEntity;
import com.zalnenia.library.bean.playsheet.HomeCustomEntity;
import com.zalnenia.library.bean.playsheet.IPCustomEntity;
import com.zalnenia.library.bean.search.KeywordEntity;
import com.zalnenia.library.bean.search.SearchCountEntity;
import com.zalnenia.library.bean.search.SearchDramaEntity;
import com.zalnenia.library.bean.video.EpisodeEntity;
import com.zalnenia.library.bean.video.IpDetailEntity;
import com.zalnenia.library.bean.video.IpDramaEntity;
import com.zalnenia.library.http.RetrofitManager;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** coreapp content through the app's RetrofitManager: home, IPs and episodes, the play sheet, search, audio, picture books. */
@RunWith(RobolectricTestRunner.class)
public class ContentApiTest {

    @BeforeClass
    public static void startServer() {
        ZalneniaServer.start();
    }

    @Test
    public void homeIpsAndEpisodesComeFromTheCatalogue() {
        RetrofitManager rm = RetrofitManager.getInstance();
        List<HomeDataEntity> home = call(o -> rm.getHomeData(false, 1, o));
        assertEquals(8, home.get(0).getContentType());
        assertTrue(home.get(0).getSubs().size() > 1);

        // ages 0-3, first page of two of the three IPs for that age
        HttpListResult<IpDramaEntity> ips = call(o -> rm.getIpDramaList(false, 1, 1, 0, 2, "", o));
        assertEquals(2, ips.getData().size());
        assertTrue(ips.getPage().isHasMore());
        IpDetailEntity bear = call(o -> rm.getIpDetail(1, 1, 0, o));
        assertEquals(2, bear.getSeasonDTOS().size());
        List<EpisodeEntity> spring = call(o -> rm.getEpisodeData(false, 11, 0, 0, o));
        assertEquals(3, spring.size());
        assertEquals("Little Bear", spring.get(0).getIpName());
    }

    @Test
    public void thePlaySheetChoosesWhatTheHomeListShows() {
        RetrofitManager rm = RetrofitManager.getInstance();
        String token = Calls.signIn("13800000601").getToken().getToken();
        HttpResult<HomeCustomEntity> everything = call(o -> rm.getHomeCustom(token, "1", "1", o));
        assertEquals(4, everything.getData().getList().size());

        CustomPlaySheetEntity.ListBean.VdsBean summer = new CustomPlaySheetEntity.ListBean.VdsBean();
        summer.setId(12);
        CustomPlaySheetEntity.ListBean bear = new CustomPlaySheetEntity.ListBean();
        bear.setId(1);
        bear.setCheckedType(2);
        bear.setVds(Collections.singletonList(summer));
        CustomPlaySheetEntity sheet = new CustomPlaySheetEntity();
        sheet.setList(Collections.singletonList(bear));
        MsgInfo saved = call(o -> rm.savePlaySheet(token, "1", sheet, o));

        HttpResult<HomeCustomEntity> chosen = call(o -> rm.getHomeCustom(token, "1", "1", o));
        assertEquals(1, chosen.getData().getList().size());
        assertEquals(12, chosen.getData().getList().get(0).getVds().get(0).getId());
        List<IPCustomEntity> ips = call(o -> rm.getIPListForCustom(token, "1", "1", o));
        assertEquals(2, ips.get(0).getCheckedType());
        assertEquals(0, ips.get(1).getCheckedType());
    }

    @Test
    public void searchCountsAndListsWhatMatches() {
        RetrofitManager rm = RetrofitManager.getInstance();
        List<KeywordEntity> words = call(o -> rm.searchKeyword("bea", o));
        assertEquals("bear", words.get(0).title);
        SearchCountEntity count = call(o -> rm.getSearchCount("moon", "moon", o));
        assertEquals(1, count.getDramaCount());
        assertEquals(1, count.getSeasonCount());
        assertEquals(1, count.getSongCount());
        HttpListResult<SearchDramaEntity> dramas = call(o -> rm.searchDrama("moon", "moon", 0, 10, o));
        assertEquals("Moon Dust", dramas.getData().get(0).getTitle());
    }

    @Test
    public void albumsSongsAndABookThatDownloadsWhole() throws IOException {
        RetrofitManager rm = RetrofitManager.getInstance();
        HttpListResult<AudioSeasonEntity> forAge3 = call(o -> rm.getAlbumList(0, 10, "", "3", o));
        assertEquals(2, forAge3.getData().size());
        List<AudioSongEntity> songs = call(o -> rm.getSongList("501", o));
        assertEquals(3, songs.size());

        BookListEntity book = call(o -> rm.getPicBookById(1, 701, o));
        try (Response zip = new OkHttpClient().newCall(new Request.Builder().url(book.getFileUrl()).build()).execute()) {
            assertEquals(Long.parseLong(book.getFileSize()), zip.body().bytes().length);
        }
        try (Response lrc = new OkHttpClient().newCall(new Request.Builder().url(songs.get(0).getLyricsUrl()).build()).execute()) {
            assertTrue(lrc.body().string().contains("[00:05.00]It yawns at the stars"));
        }
    }
}
