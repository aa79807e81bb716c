/*
 * Opens the medal share screen by its route with a medal as an extra and checks its name,
 * description and fixed heading. It then waits for the share panel and taps its second choice.
 * Waiting goes through playUntil from CoursePlayActivityTest, and the toast text is compared with
 * the app's own string resource.
 */
package com.zalnenia.client.phone.activity.classroom.medal;

import static com.zalnenia.client.phone.Steps.text;
import static com.zalnenia.client.phone.Steps.toast;
import static com.zalnenia.client.phone.activity.classroom.play.CoursePlayActivityTest.playUntil;
import static org.junit.Assert.assertEquals;
import static com.zalnenia.client.phone.activity.classroom.play.CoursePlayActivityTest.closeAll;
import static com.zalnenia.client.phone.activity.classroom.play.CoursePlayActivityTest.start;

import android.app.Application;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalnenia.client.phone.R;
import com.zalnenia.library.bean.classroom.MedalEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A medal's card as the medal detail opens it: the child's medal with its name and description, and the share
 * choices; with no WeChat on the device the share only says so.
 */
@RunWith(RobolectricTestRunner.class)
public class MedalShareActivityTest {

    @After
    public void close() {
        closeAll();
    }

    @Test
    public void medalCardIsShownAndSharingWithoutWeChatIsToldToTheUser() throws Exception {
        MedalEntity medal = new MedalEntity();
        medal.setId(951);
        medal.setName("First Star");
        medal.setDescp("Earn your first star in a class");
        medal.setReachStatus(1);
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/activity/medal/share").withObject("medalEntity", medal).navigation(app);
        MedalShareActivity share = start(MedalShareActivity.class);
        assertEquals("First Star", text(share, R.id.medal_name));
        assertEquals("Earn your first star in a class", text(share, R.id.medal_decs));
        // The heading is fixed text, not taken from the medal.
        assertEquals("我的孩子在星光学园中", text(share, R.id.top_title1));
        // The panel is waited for rather than checked right after start.
        playUntil(() -> share.findViewById(R.id.share_dialog).getVisibility() == View.VISIBLE);

        // share_text2 is the second choice, and its toast is waited for the same way.
        share.findViewById(R.id.share_text2).performClick();
        playUntil(() -> toast() != null);
        // The toast is compared against the resource, so the check follows the app's own wording.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.share_wx_client_not_install), toast());
    }
}
