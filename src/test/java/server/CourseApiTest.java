package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static server.Calls.call;
import static server.Calls.signIn;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalnenia.library.bean.MsgInfo;
import com.zalnenia.library.bean.classroom.GetStarBody;
import com.zalnenia.library.bean.classroom.MedalEntity;
import com.zalnenia.library.bean.classroom.StarEntity;
import com.zalnenia.library.bean.classroom.course.DayClassEntity;
import com.zalnenia.library.bean.classroom.course.WeekClassEntity;
import com.zalnenia.library.bean.media.UploadEntity;
import com.zalnenia.library.bean.question.LearnDay;
import com.zalnenia.library.bean.question.QuestionEntity;
import com.zalnenia.library.bean.sing.SingRecordEntity;
import com.zalnenia.library.http.RetrofitManager;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Classes and sing-along through the app's RetrofitManager: weeks of classes, stars and medals, uploaded recordings. */
@RunWith(RobolectricTestRunner.class)
public class CourseApiTest {

    @BeforeClass
    public static void startServer() {
        ZalneniaServer.start();
    }

    @Test
    public void aStarEarnedInAClassGivesTheFirstMedalOnce() {
        RetrofitManager rm = RetrofitManager.getInstance();
        String token = signIn("13800000501").getToken().getToken();
        List<WeekClassEntity> cycle = call(o -> rm.getClassByCycle(token, 1, "", o));
        assertEquals(4, cycle.size());
        DayClassEntity day = cycle.get(0).getDayClassVOS().get(0);
        QuestionEntity question = call(o -> rm.getQuestion(token, day.getId(), o));
        assertEquals(day.getId(), question.getId());

        GetStarBody star = new GetStarBody();
        star.setOriginId(String.valueOf(day.getId()));
        star.setOriginScene("1");
        star.setClassBegin(cycle.get(0).getClassBegin());
        star.setClassEnd(cycle.get(0).getClassEnd());
        StarEntity first = call(o -> rm.getStar(token, "1", star, o));
        assertEquals(951, first.getNewMedals().get(0).getId());
        StarEntity again = call(o -> rm.getStar(token, "1", star, o));
        assertTrue(again.getNewMedals().isEmpty());

        List<MedalEntity> medals = call(o -> rm.getMyMedals(token, 1, 1, o));
        assertEquals(1, medals.get(0).getReachStatus());
        assertEquals(0, medals.get(1).getReachStatus());
        LearnDay days = call(o -> rm.getLearnDay("1", token, o));
        assertEquals(1, days.getLearnDayNum());
        List<WeekClassEntity> after = call(o -> rm.getClassByCycle(token, 1, "", o));
        assertEquals(1, after.get(0).getDayClassVOS().get(0).getStarCount());
    }

    @Test
    public void anUploadedRecordingIsListedUntilDeleted() throws IOException {
        RetrofitManager rm = RetrofitManager.getInstance();
        String token = signIn("13800000502").getToken().getToken();
        UploadEntity upload = call(o -> rm.getUploadVideoAuth(token, "2048", "Spring Song", "spring.mp4", 8011, o));
        List<SingRecordEntity> before = call(o -> rm.getMySingList(token, o));
        assertTrue(before.isEmpty());
        // done is reported only once the file is in the bucket the upload address names, under the auth's token
        assertEquals(200405, Calls.<UploadEntity>errorCode(o -> rm.RemindSuccess(upload.getAccompanyNo(), 9, o)));
        JsonObject address = base64Json(upload.getUploadAddress());
        Request put = new Request.Builder().url(address.get("Endpoint").getAsString() + address.get("Bucket").getAsString() + "/"
                + address.get("FileName").getAsString()).header("x-oss-security-token", base64Json(upload.getUploadAuth())
                .get("SecurityToken").getAsString()).put(RequestBody.create(null, new byte[2048])).build();
        try (Response response = new OkHttpClient().newCall(put).execute()) {
            assertEquals(200, response.code());
        }
        UploadEntity done = call(o -> rm.RemindSuccess(upload.getAccompanyNo(), 9, o));

        List<SingRecordEntity> mine = call(o -> rm.getMySingList(token, o));
        assertEquals(upload.getAccompanyNo(), mine.get(0).getAccompanyNo());
        MsgInfo deleted = call(o -> rm.deleteAccompany(token, upload.getAccompanyNo(), o));
        List<SingRecordEntity> none = call(o -> rm.getMySingList(token, o));
        assertTrue(none.isEmpty());
    }

    private static JsonObject base64Json(String text) {
        return new JsonParser().parse(new String(Base64.getDecoder().decode(text), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
