/*
 * A full-screen black panel built in code rather than inflated. It stacks a TV image above a quit
 * image, both centred horizontally, and starts GONE until show() is called. Tapping the quit image
 * hides the panel and posts QUIT_DLNA, tagged with CLASS_NAME, on the default EventBus.
 */
package com.zalnenia.client.phone.widget.play;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.entity.EventPlayMessage;
import com.zalnenia.library.utils.ResolutionUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 提示dlna 正在播放 视图
 *
 */
public class PlayerDlnaView extends LinearLayout {

    public static String CLASS_NAME = "com.zalnenia.client.phone.widget.play.PlayerDlnaView";
    /**
     * The only action this view posts.
     */
    public static final int QUIT_DLNA = 1;

    private ResolutionUtil resolutionUtil;


    public PlayerDlnaView(Context context) {
        super(context);
        initView();
    }

    public PlayerDlnaView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PlayerDlnaView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {

        setVisibility(GONE);
        setOrientation(VERTICAL);
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        // Its own layout params are of RelativeLayout type and fill the parent.
        this.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        setBackgroundColor(getContext().getResources().getColor(R.color.color_black));
        ImageView imageView = new ImageView(getContext());
        imageView.setBackgroundResource(R.drawable.player_dlna_tv_img);
        // The first image is fixed-size, built from the width and height scales, and has no click
        // handling.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(resolutionUtil.px2dp2pxWidth(755f), resolutionUtil.px2dp2pxHeight(401f));
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        imageView.setLayoutParams(layoutParams);
        addView(imageView);

        imageView = new ImageView(getContext());
        imageView.setBackgroundResource(R.drawable.player_quit_dlna_img);
        // Only this second image reacts to taps.
        imageView.setOnClickListener(listener);
        layoutParams = new LinearLayout.LayoutParams(resolutionUtil.px2dp2pxWidth(401f), resolutionUtil.px2dp2pxHeight(190f));
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        // The top margin separates the quit image from the TV image above it.
        layoutParams.topMargin = resolutionUtil.px2dp2pxHeight(120f);
        imageView.setLayoutParams(layoutParams);
        addView(imageView);
    }

    /**
     * The panel hides itself before posting, so it closes whether or not a subscriber handles the
     * message.
     */
    OnClickListener listener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            setVisibility(GONE);
            EventBus.getDefault().post(new EventPlayMessage(CLASS_NAME, QUIT_DLNA));
        }
    };

    public void show() {
        setVisibility(VISIBLE);
    }
}
