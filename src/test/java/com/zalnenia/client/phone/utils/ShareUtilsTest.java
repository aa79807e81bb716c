package com.zalnenia.client.phone.utils;

import static com.zalnenia.client.phone.Steps.idle;
import static com.zalnenia.client.phone.Steps.toast;
import static com.zalnenia.client.phone.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.activity.audio.AudioDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A song shared from the share panel of its album: each platform of the panel goes to its share, which tells the user
 * when the platform's app is missing or the share did not go out (no share service on this device).
 */
@RunWith(RobolectricTestRunner.class)
public class ShareUtilsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens the share panel of the album's second song and taps the platform at that place. */
    private static PopupWindow share(AudioDetailActivity detail, int platform) {
        RecyclerView songs = detail.findViewById(R.id.songs_list);
        songs.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.song_menu_btn).performClick();
        idle();
        songs.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.song_share_view).performClick();
        idle();
        PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView platforms = panel.getContentView().findViewById(R.id.share_platform_list);
        platforms.findViewHolderForAdapterPosition(platform).itemView.performClick();
        idle();
        return panel;
    }

    @Test
    public void platformsOfThePanelShareOrSayWhyTheyCannot() throws Exception {
        ARouter.getInstance().build("/activity/audio/detail").withInt("audioId", 502).navigation(app);
        AudioDetailActivity detail = Robolectric.buildActivity(AudioDetailActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().get();
        RecyclerView songs = detail.findViewById(R.id.songs_list);
        waitFor(() -> songs.getAdapter().getItemCount() > 3 && songs.findViewHolderForAdapterPosition(3) != null);

        PopupWindow panel = share(detail, 1);
        assertEquals("微信", ((TextView) ((RecyclerView) panel.getContentView().findViewById(R.id.share_platform_list))
                .findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.share_platform_text_id)).getText().toString());
        assertFalse(panel.isShowing());
        assertEquals(app.getString(R.string.share_wx_client_not_install), toast());

        share(detail, 4);
        assertEquals(app.getString(R.string.share_qq_client_not_install), toast());

        // Weibo needs no app of its own: the share goes to the share service, which is not there
        share(detail, 0);
        assertEquals("分享失败", toast());
    }
}
