/*
 * Full-screen black placeholder for when there is no network, with an icon, a message string and a
 * retry row centred in a column. Only the retry row is clickable, and a tap on it calls
 * onNetRefresh on the listener set through setNotNetListener; with no listener the tap does
 * nothing. The view has no show or hide methods, so its visibility is left to the parent.
 */
package com.zalnenia.client.phone.widget.play;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.library.utils.ResolutionUtil;

public class PlayNotNetView extends FrameLayout {

    /**
     * A single listener; each setNotNetListener call replaces the previous one, and passing null
     * turns off the retry callback.
     */
    private NotNetListener netListener;

    public PlayNotNetView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public PlayNotNetView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PlayNotNetView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {

        ResolutionUtil resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());

        // Fills the parent so the black background covers whatever lies underneath.
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setLayoutParams(params);
        setBackgroundColor(Color.BLACK);

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER);
        LayoutParams lParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // In a FrameLayout, the gravity on the child's layout params is what centres the column.
        lParams.gravity = Gravity.CENTER;
        addView(linearLayout, lParams);

        ImageView imageView = new ImageView(context);
        imageView.setImageDrawable(getResources().getDrawable(R.drawable.play_no_net_img));
        // The image keeps the drawable's own size, while the text sizes below are scaled through
        // ResolutionUtil.
        LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayout.addView(imageView, imgParams);

        TextView textView = new TextView(context);
        textView.setTextColor(Color.parseColor("#828282"));
        // The text comes from string resources, so it follows the app's localisation.
        textView.setText(getResources().getString(R.string.net_error));
        textView.setTextSize(resolutionUtil.px2sp2px(44f));
        LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvParams.topMargin = resolutionUtil.px2dp2pxHeight(14.4f);
        linearLayout.addView(textView, tvParams);

        LinearLayout retryLayout = new LinearLayout(context);
        retryLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Centres the refresh icon and the retry text against each other in one row.
        retryLayout.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams retryParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        retryParams.topMargin = resolutionUtil.px2dp2pxHeight(34.56f);
        linearLayout.addView(retryLayout, retryParams);

        ImageView refreshImg = new ImageView(context);
        refreshImg.setImageDrawable(getResources().getDrawable(R.drawable.refresh));
        LinearLayout.LayoutParams refreshParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        retryLayout.addView(refreshImg, refreshParams);

        TextView retryBtn = new TextView(context);
        retryBtn.setTextColor(Color.parseColor("#FF4344"));
        retryBtn.setText(getResources().getString(R.string.net_error_retry));
        retryBtn.setTextSize(resolutionUtil.px2sp2px(40.32f));
        LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Gap between the refresh icon and the retry text.
        btnParams.leftMargin = resolutionUtil.px2dp2pxWidth(14.4f);
        retryLayout.addView(retryBtn, btnParams);

        // The listener sits on the row rather than on retryBtn, so a tap on either the icon or the
        // text triggers the refresh.
        retryLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (netListener != null)
                    netListener.onNetRefresh();
            }
        });
    }

    public void setNotNetListener(NotNetListener listener) {
        this.netListener = listener;
    }

    /**
     * Callback fired when the retry row is tapped.
     */
    public interface NotNetListener {

        void onNetRefresh();
    }
}
