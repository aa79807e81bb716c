package com.zalnenia.client.phone.activity.classroom.qa;

import static com.zalnenia.client.phone.Steps.text;
import static com.zalnenia.client.phone.Steps.toast;
import static com.zalnenia.client.phone.activity.classroom.play.CoursePlayActivityTest.day;
import static com.zalnenia.client.phone.activity.classroom.play.CoursePlayActivityTest.playUntil;
import static com.zalnenia.client.phone.activity.classroom.play.CoursePlayActivityTest.question;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.zalnenia.client.phone.activity.classroom.play.CoursePlayActivityTest.closeAll;
import static com.zalnenia.client.phone.activity.classroom.play.CoursePlayActivityTest.start;

import android.app.Application;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.utils.GreenDaoHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The answer card as the class screen opens it once all three stars are won: the card of the day's question, the
 * share choices over it; with no WeChat on the device the share only says so, and no share star is earned.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    @After
    public void close() {
        closeAll();
    }

    @Test
    public void answerCardIsShownAndSharingWithoutWeChatEarnsNoStar() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/activity/class/share")
                .withString("time", "3")
                .withObject("questionEntity", question(20240102))
                .withObject("classEntity", day(20240102, "2024-01-02"))
                .withString("classBegin", "2024-01-01")
                .withString("classEnd", "2024-01-07")
                .navigation(app);
        ShareActivity share = start(ShareActivity.class);
        assertEquals("Counting to Three", text(share, R.id.tv_class_title));
        // signed out, the days are counted from the class records kept on the device: none yet
        assertEquals("我的孩子在小星星学园已学习0天", text(share, R.id.tv_name_and_time));
        playUntil(() -> share.findViewById(R.id.share_dialog).getVisibility() == View.VISIBLE);

        share.findViewById(R.id.share_img).performClick();
        playUntil(() -> toast() != null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.share_wx_client_not_install), toast());
        assertTrue(GreenDaoHelper.getInstance().loadGetStarEntities().isEmpty());
    }
}
