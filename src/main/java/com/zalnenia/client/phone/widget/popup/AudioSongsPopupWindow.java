/*
 * Shows the current play list from AudioPlayListUtils as a side popup and highlights the playing
 * song. setData takes the list and the current song from that utility, marks the entry with the
 * matching id, and hands the list and the isFromLike flag to the adapter. show opens the window
 * and, once the list is laid out, scrolls to the index the utility reports. Row actions and the
 * change button both go to the OnSongActionListener set through setIPopupWindowListener.
 * setFromLike must be called before setData to affect the adapter, and setItemSelectState needs a
 * list already stored by setData.
 */
package com.zalnenia.client.phone.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.adapter.AudioSongsListAdapter;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.utils.AudioPlayListUtils;
import com.zalnenia.client.phone.utils.GreenVipManager;
import com.zalnenia.client.phone.utils.PhoneUiHelper;
import com.zalnenia.library.bean.audio.AudioSongEntity;
import com.zalnenia.library.utils.ResolutionUtil;

import java.util.List;

public class AudioSongsPopupWindow extends PopupWindow {

    private final Context mContext;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.change_btn)
    LinearLayout changeBtn;
    @BindView(R.id.change_title)
    TextView changeTitle;
    @BindView(R.id.change_img)
    ImageView changeImg;
    @BindView(R.id.songs_list)
    RecyclerView songsList;

    /**
     * Shared with the adapter for row actions; the change button also calls its onDismiss.
     */
    private AudioSongsListAdapter.OnSongActionListener mPopupWindowListener;
    private final View mContentView;
    private AudioSongsListAdapter songsListAdapter;
    /**
     * The list returned by the play-list utility; selection flags are written into these entities
     * directly.
     */
    private List<AudioSongEntity> songEntities;

    private AudioPlayListUtils audioPlayListUtils;
    private final ResolutionUtil resolutionUtil;

    /**
     * Read only in setData, so a change made after that call reaches the adapter only on the next
     * setData.
     */
    private boolean isFromLike;

    public AudioSongsPopupWindow(Context context) {
        super(context);
        this.mContext = context;
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.audio_songs_list_pop_view, null);
        setContentView(mContentView);
        ButterKnife.bind(this,mContentView);
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        // Fixed scaled width; the height is the screen height minus a scaled top gap.
        setWidth(resolutionUtil.px2dp2pxWidth(1094.4f));
        setHeight(resolutionUtil.getHeight() - resolutionUtil.px2dp2pxHeight(86.4f));
        setFocusable(true);
        setAnimationStyle(R.style.cache_episode_popwindow_anim_style);
        setTouchable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        initUI();
        initData();
    }

    private void initData(){
        audioPlayListUtils = AudioPlayListUtils.getInstance(mContext.getApplicationContext());
        songsList.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter's second argument is true exactly when GreenVipManager reports
        // isVipNotExpired as false.
        songsListAdapter = new AudioSongsListAdapter(mContext,!GreenVipManager.getInstance().isVipNotExpired());
        songsList.setAdapter(songsListAdapter);
    }

    private void initUI(){
        // Recolours the background only if it is a GradientDrawable, leaving any other drawable as
        // the layout set it.
        if (mContentView.getBackground() instanceof GradientDrawable){
            ((GradientDrawable)mContentView.getBackground()).setColor(Color.parseColor("#FFFEF7"));
        }
        RelativeLayout.LayoutParams topLayoutParams = (RelativeLayout.LayoutParams)titleText.getLayoutParams();
        topLayoutParams.topMargin = resolutionUtil.px2dp2pxHeight(86.4f);
        topLayoutParams.leftMargin = resolutionUtil.px2dp2pxWidth(115.2f);
        RelativeLayout.LayoutParams bottomLayoutParams = (RelativeLayout.LayoutParams)songsList.getLayoutParams();
        bottomLayoutParams.topMargin = resolutionUtil.px2dp2pxHeight(43.2f);
        // The list reuses the title's left margin so the two line up.
        bottomLayoutParams.leftMargin = topLayoutParams.leftMargin;
        titleText.setTextSize(resolutionUtil.px2sp2px(48.96f));
        RelativeLayout.LayoutParams changeLayoutParams = (RelativeLayout.LayoutParams)changeBtn.getLayoutParams();
        changeLayoutParams.topMargin = resolutionUtil.px2dp2pxHeight(89.28f);
        changeLayoutParams.rightMargin = resolutionUtil.px2dp2pxWidth(46.08f);
        LinearLayout.LayoutParams changeImgLayoutParams = (LinearLayout.LayoutParams)changeImg.getLayoutParams();
        changeImgLayoutParams.width = changeImgLayoutParams.height = resolutionUtil.px2dp2pxWidth(69.12f);
        changeTitle.setTextSize(resolutionUtil.px2sp2px(34.56f));
    }

    public void show(View parent){
        showAtLocation(parent,Gravity.RIGHT | Gravity.CENTER_VERTICAL,0,0);
        PhoneUiHelper.hideSystemUi(getContentView());
        // Posting defers the scroll until the list has been attached and laid out in the shown
        // window.
        songsList.post(new Runnable() {
            @Override
            public void run() {
                // updateCurrentIndex returns the index of the playing song, which becomes the
                // scroll target.
                int currentIndex = audioPlayListUtils.updateCurrentIndex();
                songsList.scrollToPosition(currentIndex);
            }
        });
    }

    public void setIPopupWindowListener(AudioSongsListAdapter.OnSongActionListener listener){
        this.mPopupWindowListener = listener;
        // Must be called after the constructor, which creates the adapter this forwards to.
        songsListAdapter.setActionListener(mPopupWindowListener);
    }

    public void setData(){
        songEntities = audioPlayListUtils.getPlayList();
        AudioSongEntity currentSong = audioPlayListUtils.getCurrentSong();
        // Marks only the song whose id matches the current one; with no current song or an empty
        // list, the flags are left as they were.
        if (currentSong != null && songEntities != null && !songEntities.isEmpty()){
            for (AudioSongEntity song : songEntities){
                song.setSelect(currentSong.getId() == song.getId());
            }
        }
        songsListAdapter.setSongs(songEntities,isFromLike);
    }

    public void setItemSelectState(int position,boolean isSelected){
        // position must lie within the list stored by setData; the whole list is redrawn, not just
        // one row.
        songEntities.get(position).setSelect(isSelected);
        songsListAdapter.notifyDataSetChanged();
    }

    public void refreshCacheData(){
        // Redraws every row from the same entities without reloading the play list.
        songsListAdapter.notifyDataSetChanged();
    }


    public void setShowVipTag(boolean vipTag){
        // Passes the VIP tag setting straight to the adapter.
        songsListAdapter.setVipEnabled(vipTag);
    }



    @OnClick(R.id.change_btn)
    public void onViewClicked() {
        if (mPopupWindowListener != null){
            // Only notifies the listener; the popup does not dismiss itself here.
            mPopupWindowListener.onDismiss();
        }
    }

    public void setShowChangeBtn(boolean showChangeBtn){
        // Only ever shows the button; passing false leaves its current visibility unchanged.
        if (showChangeBtn){
            changeBtn.setVisibility(View.VISIBLE);
        }
    }

    public void setFromLike(boolean fromLike) {
        this.isFromLike = fromLike;
    }
}
