/*
 * Shows a full-screen popup in which the user picks songs to cache, from a list handed over by the
 * caller. setData clears old selections and enables a song only when the download repository has
 * no record for it. The adapter reports each check change to updateSelectNum, which rewrites the
 * counter and sets isSelectAllState and the label of the select-all button. The select-all and
 * start buttons act on that state and on the adapter's selected songs, and the start button passes
 * those songs to the IPopuWindowListener before closing. setData must run before either button is
 * tapped, since both read the list it stores.
 */
package com.zalnenia.client.phone.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.adapter.AudioCachePopSongsListAdapter;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.utils.GreenVipManager;
import com.zalnenia.client.phone.utils.PhoneUiHelper;
import com.zalnenia.client.phone.utils.download2.DownloadMusicRepository;
import com.zalnenia.library.bean.audio.AudioSongEntity;
import com.zalnenia.library.utils.ResolutionUtil;
import com.zalnenia.library.utils.ToastUtil;

import java.util.List;

/***
 * @Title 选集缓存 Popup视窗
 */
public class AudioCachePopupWindow extends PopupWindow {

    private final Context mContext;
    /**
     * Receives the chosen songs when caching starts; if it stays null, the start button only
     * closes the popup.
     */
    private IPopuWindowListener mListener;

    @BindView(R.id.exit_btn)
    ImageView exitBtn;
    @BindView(R.id.top_title_view)
    TextView topTitleView;
    @BindView(R.id.top_controller_view)
    RelativeLayout topControllerView;
    @BindView(R.id.songs_list)
    RecyclerView songsList;
    @BindView(R.id.select_all_btn)
    TextView selectAllBtn;
    @BindView(R.id.selected_text)
    TextView selectedText;
    @BindView(R.id.selected_num)
    TextView selectedNum;
    @BindView(R.id.start_cache_btn)
    TextView startCacheBtn;
    @BindView(R.id.bottom_controller_view)
    RelativeLayout bottomControllerView;

    /**
     * Holds the per-row selection; the selected count and the selected songs are always read from
     * here.
     */
    private AudioCachePopSongsListAdapter songsListAdapter;
    /**
     * The caller's list as passed to setData; selection and enable flags are written into these
     * entities in place, so the caller sees those changes.
     */
    private List<AudioSongEntity> songEntities;
    private final View mContentView;
    private final ResolutionUtil resolutionUtil;
    /**
     * True only when every downloadable song is selected; only updateSelectNum sets it, and the
     * select-all button reads it to choose between selecting and clearing.
     */
    private boolean isSelectAllState;

    public AudioCachePopupWindow(Context context) {
        super(context);
        this.mContext = context;
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.audio_select_cache_pop_view, null);
        setContentView(mContentView);
        // Binding must come before initUI and initData, because both touch the bound view fields.
        ButterKnife.bind(this,mContentView);
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        // The width leaves out the application's horizontal inset, and the height fills the
        // screen.
        setWidth(resolutionUtil.getWidth() - ZalneNiaApplication.horizontalInset);
        setHeight(resolutionUtil.getHeight());
        setFocusable(true);
        setAnimationStyle(R.style.audio_cache_popwindow_anim_style);
        setTouchable(true);
        setOutsideTouchable(true);
        // A non-null background is what lets the outside-touch setting dismiss the popup on older
        // platform versions.
        setBackgroundDrawable(new BitmapDrawable());
        initUI();
        initData();
    }

    private void initData(){
        songsList.setLayoutManager(new LinearLayoutManager(mContext));
        songsListAdapter = new AudioCachePopSongsListAdapter(mContext);
        songsList.setAdapter(songsListAdapter);
        // Every check change in a row reaches updateSelectNum, which keeps the counter and the
        // select-all label in step with the adapter.
        songsListAdapter.setOnSelectCacheListener(new AudioCachePopSongsListAdapter.SelectCacheListener() {
            @Override
            public void onSelectChange(int number) {
                updateSelectNum(number);
            }
        });
    }

    private void initUI(){
        RelativeLayout.LayoutParams topControllerLayoutParams = (RelativeLayout.LayoutParams)topControllerView.getLayoutParams();
        // The sizes below are design-pixel values that ResolutionUtil scales to the current
        // screen.
        topControllerLayoutParams.height = resolutionUtil.px2dp2pxHeight(187.2f);
        RelativeLayout.LayoutParams exitLayoutParams = (RelativeLayout.LayoutParams) exitBtn.getLayoutParams();
        exitLayoutParams.width = exitLayoutParams.height = resolutionUtil.px2dp2pxHeight(86.4f);
        exitLayoutParams.leftMargin = resolutionUtil.px2dp2pxWidth(40.32f);
        exitLayoutParams.rightMargin = resolutionUtil.px2dp2pxWidth(17.28f);
        RelativeLayout.LayoutParams bottomControllerLayoutParams = (RelativeLayout.LayoutParams)bottomControllerView.getLayoutParams();
        bottomControllerLayoutParams.height = resolutionUtil.px2dp2pxHeight(230.4f);
        RelativeLayout.LayoutParams allBtnLayoutParams = (RelativeLayout.LayoutParams)selectAllBtn.getLayoutParams();
        allBtnLayoutParams.leftMargin = resolutionUtil.px2dp2pxWidth(144f);
        allBtnLayoutParams.rightMargin = resolutionUtil.px2dp2pxWidth(57.6f);
        RelativeLayout.LayoutParams startCacheBtnLayoutParams = (RelativeLayout.LayoutParams)startCacheBtn.getLayoutParams();
        // The right margin adds the navigation bar height and the horizontal inset, so the button
        // stays clear of both.
        startCacheBtnLayoutParams.rightMargin = resolutionUtil.getNavigationHeight(mContext) + ZalneNiaApplication.horizontalInset + resolutionUtil.px2dp2pxWidth(67.68f);
        startCacheBtnLayoutParams.width = resolutionUtil.px2dp2pxWidth(288f);
        startCacheBtnLayoutParams.height = resolutionUtil.px2dp2pxHeight(103.68f);
        GradientDrawable startCacheBtnDrawable = (GradientDrawable)startCacheBtn.getBackground();
        // A radius of half the height gives fully rounded ends; the cast expects the layout to
        // give this button a GradientDrawable background.
        startCacheBtnDrawable.setCornerRadius(startCacheBtnLayoutParams.height/2f);
        topTitleView.setTextSize(resolutionUtil.px2sp2px(43.2f));
        selectAllBtn.setTextSize(resolutionUtil.px2sp2px(43.2f));
        selectedText.setTextSize(resolutionUtil.px2sp2px(34.56f));
        selectedNum.setTextSize(resolutionUtil.px2sp2px(34.56f));
        startCacheBtn.setTextSize(resolutionUtil.px2sp2px(43.2f));
    }

    @OnClick(R.id.exit_btn)
    public void onExitBtnClicked() {
        dismiss();
    }

    @OnClick(R.id.select_all_btn)
    public void onSelectAllBtnClicked() {
        if (!isSelectAllState){
            //选中所有歌曲
            for (AudioSongEntity song : songEntities){
                // Only songs that are enabled (no download record) and not VIP-restricted get
                // selected. getCanDownloadSize counts by the same test, so a full pass makes the
                // selected count equal the total and flips the button.
                if(!song.isSelectCache() && song.getEnable() && !isLimit(song.getPaid())){
                    song.setSelectCache(true);
                }
            }
        }else {
            //取消选中所有歌曲
            for (AudioSongEntity song : songEntities){
                // Clearing touches every song, including those that could never be selected.
                song.setSelectCache(false);
            }
        }
        songsListAdapter.notifyDataSetChanged();
        // The adapter recounts rather than this loop, so the adapter stays the single source of
        // the selected total.
        updateSelectNum(songsListAdapter.getSelectedCount());
    }

    @OnClick(R.id.start_cache_btn)
    public void onStartCacheBtnClicked() {
        // With nothing selected, a toast is shown and the popup stays open.
        if (songsListAdapter.getSelectedCount() == 0){
            ToastUtil.showShortToast(mContext.getApplicationContext(),"还没有选择音频哦");
            return;
        }
        if (mListener != null){
            List<AudioSongEntity> selectedSongEntities = songsListAdapter.getSelectedSongs();
            mListener.startDownload(selectedSongEntities);
        }
        // Closes whether or not a listener was set.
        dismiss();
    }

    public void show(View parent){
        // Anchors the popup to the right edge, vertically centred with no offset, then hides the
        // system bars over its content.
        showAtLocation(parent, Gravity.RIGHT | Gravity.CENTER_VERTICAL,0,0);
        PhoneUiHelper.hideSystemUi(getContentView());
    }

    public void setIPopuWindowListener(IPopuWindowListener listener){
        this.mListener = listener;
    }

    public void setData(List<AudioSongEntity> songs){
        DownloadMusicRepository repository = DownloadMusicRepository.getInstance();
        this.songEntities = songs;
        for (AudioSongEntity song : songEntities){
            // Earlier selections are cleared, so each call starts from an empty selection.
            if (song.isSelectCache()){
                song.setSelectCache(false);
            }
            // A song is enabled only when the repository finds no download record under its id
            // converted to a string.
            song.setEnable(repository.queryByDownloadId(String.valueOf(song.getId())) == null);
        }
        songsListAdapter.setSongs(songEntities);
        // Refreshes the counter and the select-all label for the new list.
        updateSelectNum(songsListAdapter.getSelectedCount());
    }

    private void updateSelectNum(int num){
        int enableCount = getCanDownloadSize();
        // For example, 3 selected out of 12 downloadable gives "3/12首", and the span below colours
        // only the leading "3", whose length is 1.
        String numText = num + "/" + enableCount + "首";
        SpannableStringBuilder builder = new SpannableStringBuilder(numText);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#000034")), 0, String.valueOf(num).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        selectedNum.setText(builder);
        // The non-zero test keeps the button in select mode when nothing is downloadable, where 0
        // would otherwise equal 0.
        if (num == enableCount && num != 0){
            isSelectAllState = true;
            selectAllBtn.setText("取消全部");
        }else {
            isSelectAllState = false;
            selectAllBtn.setText("选择全部");
        }
    }

    private boolean isLimit(int paid){
        // Delegates the VIP restriction check for a song's paid value to GreenVipManager.
        return GreenVipManager.getInstance().isVipRestricted(paid);
    }

    private int getCanDownloadSize(){
        int count = 0;
        // Counts the downloadable songs, meaning enabled and not VIP-restricted; this is the
        // denominator shown in the counter.
        for (AudioSongEntity song : songEntities){
            if (song.getEnable() && !isLimit(song.getPaid())){
                count++;
            }
        }
        return count;
    }

    /**
     * Callback through which the caller starts downloading the chosen songs; it runs at most once
     * per tap of the start button, just before the popup closes.
     */
    public interface IPopuWindowListener{
        void startDownload(List<AudioSongEntity> downloadSongEntities);
    }
}
