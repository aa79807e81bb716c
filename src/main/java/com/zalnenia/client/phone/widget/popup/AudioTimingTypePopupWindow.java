/*
 * A right-anchored popup where the user picks when audio playback should stop: off, after the
 * current episode, after 3 or 5 episodes, or after 15, 30, 45 or 60 minutes. The constructor
 * inflates and binds the layout and sizes the window. It then calls initUI to place and style the
 * title and list, and initData to fill an eight-item adapter. show() highlights the choice stored
 * in ListenConfig. A tap saves the new type, resets the stored second count, notifies the listener
 * and closes the window.
 */
package com.zalnenia.client.phone.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.adapter.AudioTimingTypeAdapter;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.utils.PhoneUiHelper;
import com.zalnenia.client.phone.utils.ShareSpaceItemDecoration;
import com.zalnenia.client.phone.utils.prefs.ListenConfig;
import com.zalnenia.client.phone.widget.listener.onItemClickListener;
import com.zalnenia.library.utils.ResolutionUtil;
import com.zalnenia.library.utils.ToastUtil;

/**
 * 定时关闭窗口
 */
public class AudioTimingTypePopupWindow extends PopupWindow {

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.songs_list)
    RecyclerView songsList;

    private final Context mContext;
    private final View mContentView;
    private final ResolutionUtil resolutionUtil;

    /**
     * Optional and may stay null; the item click handler checks for null before calling it.
     */
    private IPopupWindowListener popupWindowListener;
    private AudioTimingTypeAdapter typeAdapter;

    /**
     * 具体定时时长选项
     */
    private int[] typeArr;

    /**
     * Receives the timing type that was just written to ListenConfig, so the listener and the
     * stored preference agree.
     */
    public interface IPopupWindowListener {
        void changeTiming(int finalType);
    }

    public AudioTimingTypePopupWindow(Context context) {

        super(context);
        mContext = context;
        // The layout is inflated with no parent, so the window size is set explicitly below rather
        // than taken from the layout root.
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.audio_songs_list_pop_view, null);
        setContentView(mContentView);
        // Binding must come before initUI and initData, because both use titleText and songsList.
        ButterKnife.bind(this, mContentView);

        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        setWidth(resolutionUtil.px2dp2pxWidth(1094.4f));
        setHeight(resolutionUtil.getHeight() - resolutionUtil.px2dp2pxHeight(86.4f));
        setFocusable(true);
        setAnimationStyle(R.style.cache_episode_popwindow_anim_style);
        setTouchable(true);
        setOutsideTouchable(true);
        // An empty background is what lets outside touches dismiss a PopupWindow on older platform
        // versions.
        setBackgroundDrawable(new BitmapDrawable());

        initUI();
        initData();
    }

    private void initData() {

        // Four rows laid out horizontally, so the eight options fill two columns of four.
        songsList.setLayoutManager(new GridLayoutManager(mContext, 4, GridLayoutManager.HORIZONTAL, false));
        songsList.addItemDecoration(new ShareSpaceItemDecoration(resolutionUtil.px2dp2pxWidth(150f), resolutionUtil.px2dp2pxHeight(89.28f), 2));
        // Each type value equals its index, and nameArr runs parallel to it, so a stored type maps
        // straight back to an adapter position and a label.
        typeArr = new int[]{0, 1, 2, 3, 4, 5, 6, 7};
        final String nameArr[] = {"不开启", "播完本集", "播完3集", "播完5集", "15分钟", "30分钟", "45分钟", "60分钟"};
        typeAdapter = new AudioTimingTypeAdapter(mContext, typeArr, nameArr);
        songsList.setAdapter(typeAdapter);
        typeAdapter.setOnItemClickListener(new onItemClickListener() {
            @Override
            public void onItemClick(int position) {

                //时间
                final int finalType = typeArr[position];
                //保存起来
                ListenConfig.getInstance(ZalneNiaApplication.getInstance()).setAudioTimingType(finalType);
                //清空计时时间
                ListenConfig.getInstance(ZalneNiaApplication.getInstance()).setAudioTimingSecond(0L);
                // Position 0 is the "不开启" (off) option, so no countdown toast is shown for it.
                if (position != 0) {
                    ToastUtil.showShortToast(ZalneNiaApplication.getInstance(), nameArr[position] + "后将自动停止播放");
                }
                if (null != popupWindowListener) {
                    popupWindowListener.changeTiming(finalType);
                }
                // Closes only after the listener has run, so the listener sees the window still
                // showing.
                dismiss();
            }
        });
    }

    private void initUI() {
        // The colour is applied only when the layout's background is a GradientDrawable; any other
        // background is left as the layout defines it.
        if (mContentView.getBackground() instanceof GradientDrawable) {
            ((GradientDrawable) mContentView.getBackground()).setColor(Color.parseColor("#FFFEF7"));
        }
        // These layout params are changed in place before the view is attached, so the first
        // layout pass uses them without needing a requestLayout.
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) titleText.getLayoutParams();
        params1.topMargin = resolutionUtil.px2dp2pxHeight(86.4f);
        params1.leftMargin = resolutionUtil.px2dp2pxWidth(115.2f);
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) songsList.getLayoutParams();
        params2.topMargin = resolutionUtil.px2dp2pxHeight(75f);
        // Gives the list the same left margin as the title, so the two line up.
        params2.leftMargin = params1.leftMargin;
        titleText.setTextSize(resolutionUtil.px2sp2px(48.96f));
        titleText.setText("定时关闭");
    }

    public void show(View view) {
        // Places the window against the right edge, vertically centred; the anchor view only
        // supplies the window token.
        showAtLocation(view, Gravity.RIGHT | Gravity.CENTER_VERTICAL, 0, 0);
        PhoneUiHelper.hideSystemUi(getContentView());

        // Maps the stored type to a list position. For example, a stored 5 gives index 5 (30分钟). A
        // value not found in typeArr leaves index at 0, which highlights the off option.
        int timingType = ListenConfig.getInstance(ZalneNiaApplication.getInstance()).getAudioTimingType();
        int index = 0;
        for (int i = 0; i < typeArr.length; i++) {
            if (timingType == typeArr[i]) {
                index = i;
                break;
            }
        }
        typeAdapter.setSelectedPosition(index);

    }

    public void setIPopupWindowListener(IPopupWindowListener listener) {
        popupWindowListener = listener;
    }

}
