package com.zalnenia.client.phone.activity.classroom.medal;

import static com.zalnenia.client.phone.Steps.text;
import static com.zalnenia.client.phone.Steps.toast;
import static com.zalnenia.client.phone.activity.classroom.play.CoursePlayActivityTest.playUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalnenia.client.phone.R;
import com.zalnenia.library.bean.classroom.MedalEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A medal's card as the medal detail opens it: the child's medal with its name and description, and the share
 * choices; the share stand-in answers that sharing is not available.
 */
@RunWith(RobolectricTestRunner.class)
public class MedalShareActivityTest {

    @Test
    public void medalCardIsShownAndAFailedShareIsToldToTheUser() throws Exception {
        MedalEntity medal = new MedalEntity();
        medal.setId(951);
        medal.setName("First Star");
        medal.setDescp("Earn your first star in a class");
        medal.setReachStatus(1);
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/activity/medal/share").withObject("medalEntity", medal).navigation(app);
        MedalShareActivity share = Robolectric.buildActivity(MedalShareActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().get();
        assertEquals("First Star", text(share, R.id.medal_name));
        assertEquals("Earn your first star in a class", text(share, R.id.medal_decs));
        assertEquals("我的孩子在星光学园中", text(share, R.id.top_title1));
        playUntil(() -> share.findViewById(R.id.share_dialog).getVisibility() == View.VISIBLE);

        share.findViewById(R.id.share_text2).performClick();
        playUntil(() -> toast() != null);
        assertEquals("分享失败", toast());
    }
}
