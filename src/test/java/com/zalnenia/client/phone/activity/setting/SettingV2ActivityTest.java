package com.zalnenia.client.phone.activity.setting;

import static com.zalnenia.client.phone.Steps.click;
import static com.zalnenia.client.phone.Steps.text;
import static com.zalnenia.client.phone.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalnenia.client.phone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingV2ActivityTest {

    @Test
    public void guestSeesSignInPromptAndParentBanner() throws Exception {
        SettingV2Activity screen = open();
        assertEquals("请登录", text(screen, R.id.tv_user_name));
        waitFor(() -> screen.findViewById(R.id.rl_banner).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.rl_device_setting_v2).getVisibility());
    }

    private static SettingV2Activity open() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/activity/settingV2").navigation();
        return Robolectric.buildActivity(SettingV2Activity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }
}
