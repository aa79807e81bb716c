package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static server.Calls.call;
import static server.Calls.signIn;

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

import java.util.List;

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
    public void anUploadedRecordingIsListedUntilDeleted() {
        RetrofitManager rm = RetrofitManager.getInstance();
        String token = signIn("13800000502").getToken().getToken();
        UploadEntity upload = call(o -> rm.getUploadVideoAuth(token, "2048", "Spring Song", "spring.mp4", 8011, o));
        List<SingRecordEntity> before = call(o -> rm.getMySingList(token, o));
        assertTrue(before.isEmpty());
        UploadEntity done = call(o -> rm.RemindSuccess(upload.getAccompanyNo(), 9, o));

        List<SingRecordEntity> mine = call(o -> rm.getMySingList(token, o));
        assertEquals(upload.getAccompanyNo(), mine.get(0).getAccompanyNo());
        MsgInfo deleted = call(o -> rm.deleteAccompany(token, upload.getAccompanyNo(), o));
        List<SingRecordEntity> none = call(o -> rm.getMySingList(token, o));
        assertTrue(none.isEmpty());
    }
}
