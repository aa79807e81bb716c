/*
 * Full-screen overlay inflated from play_no_net_view_layout; it starts hidden and blocks taps
 * until the network is back. A tap anywhere on it checks connectivity. With no network the tap is
 * ignored. Otherwise the overlay hides itself and posts an EventPlayMessage tagged with CLASS_NAME
 * and VIEW_DISMISS on the default EventBus. show() writes a local feedback log entry before making
 * the view visible.
 */
package com.zalnenia.client.phone.widget.play;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.entity.EventPlayMessage;
import com.zalnenia.client.phone.utils.NetworkUtil2;
import com.zalnenia.library.utils.FeedBackUtil;
import com.zalnenia.library.utils.ResolutionUtil;

import org.greenrobot.eventbus.EventBus;

public class PlayerNoNetView extends FrameLayout {
    /**
     * Action code sent with CLASS_NAME when a tap dismisses the overlay; subscribers match on both
     * values.
     */
    public static final int VIEW_DISMISS = 1;
    public static final String CLASS_NAME = PlayerNoNetView.class.getName();
    private ResolutionUtil resolutionUtil;


    public PlayerNoNetView(@NonNull Context context) {
        super(context);
        initView();
    }

    public PlayerNoNetView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PlayerNoNetView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setVisibility(GONE);
        // listener is a field initialiser, which runs after super() and before initView(), so it
        // is already set here. The listener covers the whole overlay.
        setOnClickListener(listener);
        setBackgroundColor(getContext().getResources().getColor(R.color.color_black));
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        // Inflating with this view as root attaches the layout's children directly under this
        // FrameLayout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.play_no_net_view_layout, this);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        setLayoutParams(layoutParams);
        ButterKnife.bind(this, view);

    }


    public void show() {
        // Logs a fixed entry on every call, including repeat calls while the overlay is already
        // visible.
        saveLocalLog("护眼设置");
        setVisibility(VISIBLE);
    }


    public void dismiss() {
        setVisibility(GONE);
    }

    public int getViewVisibility() {
        return getVisibility();
    }


    OnClickListener listener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // While offline the tap does nothing and the overlay stays up; only a tap made once
            // connectivity returns dismisses it.
            if (!NetworkUtil2.isNetworkAvailable(ZalneNiaApplication.getInstance())) {
                return;
            }
            dismiss();
            // Posted after dismiss(), so subscribers already see the overlay hidden.
            EventBus.getDefault().post(new EventPlayMessage(CLASS_NAME, VIEW_DISMISS));
        }
    };


    /**
     * 保存本地日志
     *
     * @param log 日志内容
     */
    protected void saveLocalLog(String log) {
        FeedBackUtil.getInstance(ZalneNiaApplication.getInstance()).save(log);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
