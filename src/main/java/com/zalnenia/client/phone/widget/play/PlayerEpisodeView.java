/*
 * Episode picker panel for the player. It is a RecyclerView that first shows an animated loading
 * image, then shows either the episode list (setData) or a retry list (showErrorView). Choosing an
 * episode or tapping retry is not acted on here: the listeners post EventPlayMessage events tagged
 * with CLASS_NAME on the default EventBus. Scrolling posts MSG_WHAT_REMOVE_FULL_HANDLER while the
 * list moves and MSG_WHAT_SEND_FULL_HANDLER when it stops. Selection changes update the adapter
 * and queue a scroll message on mHandler, so the list reaches the chosen row 100 ms later.
 */
package com.zalnenia.client.phone.widget.play;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.adapter.PlayEpisodeListAdapter;
import com.zalnenia.client.phone.adapter.PlayListErrorAdapter;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.entity.EventPlayMessage;
import com.zalnenia.client.phone.widget.SubjectItemDecoration;
import com.zalnenia.client.phone.widget.listener.onItemClickListener;
import com.zalnenia.library.bean.video.EpisodeEntity;
import com.zalnenia.library.utils.FeedBackUtil;
import com.zalnenia.library.utils.ResolutionUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PlayerEpisodeView extends FrameLayout {

    /**
     * 选中的剧集顺序
     */
    public static final int CHANGE_EPISODE = 1;
    /**
     * 重新拉中剧集列表数据
     */
    public static final int RETRY_GET_EPISODE_LIST = 2;
    /**
     * 剧集列表滚动至指定位置
     */
    public static final int MSG_WHAT_RECYCLER_VIEW_TO_POSITION = 3;
    /**
     * 延迟补发全屏事件
     */
    public static final int MSG_WHAT_SEND_FULL_HANDLER = 4;
    /**
     * 移除发送全屏事件
     */
    public static final int MSG_WHAT_REMOVE_FULL_HANDLER = 5;
    /**
     * Sender tag on every EventPlayMessage from this view, so subscribers can tell its codes 1 to
     * 5 apart from the same numbers sent by other views.
     */
    public static String CLASS_NAME = "com.zalnenia.client.phone.widget.play.PlayerEpisodeView";

    @BindView(R.id.episode_list)
    RecyclerView episodeList;

    @BindView(R.id.list_loading)
    ImageView listLoading;
    /**
     * Taken from the loading image in initView; it is null when that image has no drawable, and
     * the start and stop calls check for that.
     */
    private AnimationDrawable listLoadingDrawable;
    private ResolutionUtil resolutionUtil;

    /**
     * Created once in initView but attached to the list only by setData; showErrorView swaps in
     * playListErrorAdapter instead.
     */
    private PlayEpisodeListAdapter episodeListAdapter;
    onItemClickListener onEpisodeItemClickListener;
    private PlayListErrorAdapter playListErrorAdapter;
    private onItemClickListener playListRetryListener;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_WHAT_RECYCLER_VIEW_TO_POSITION: {
                    // obj holds the boxed Integer set by sendRecyclerViewScrollToPos.
                    int position = (int) msg.obj;
                    episodeList.scrollToPosition(position);
                }
                break;
            }
            return false;
        }
    });

    RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // A drag followed by a fling reports DRAGGING, SETTLING, then IDLE, so it posts
            // REMOVE, REMOVE, then SEND.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                EventBus.getDefault().post(new EventPlayMessage(CLASS_NAME, MSG_WHAT_REMOVE_FULL_HANDLER));
            } else {
                EventBus.getDefault().post(new EventPlayMessage(CLASS_NAME, MSG_WHAT_SEND_FULL_HANDLER));
            }
        }

    };

    public PlayerEpisodeView(@NonNull Context context) {
        super(context);
        initView();
    }

    public PlayerEpisodeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PlayerEpisodeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setClipChildren(false);
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());

        // The listeners must exist before the adapters created further down are given them.
        onEpisodeItemClickListener = new onItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Order: log the position, post CHANGE_EPISODE carrying it, post
                // MSG_WHAT_REMOVE_FULL_HANDLER, highlight the row, then queue the delayed scroll.
                saveLocalLog("position: " + position);
                EventBus.getDefault().post(new EventPlayMessage(CLASS_NAME, CHANGE_EPISODE, position));
                EventBus.getDefault().post(new EventPlayMessage(CLASS_NAME, MSG_WHAT_REMOVE_FULL_HANDLER));
                episodeListAdapter.setSelectedPosition(position);
                sendRecyclerViewScrollToPos(position);
            }
        };

        playListRetryListener = new onItemClickListener() {
            @Override
            public void onItemClick(int position) {
                EventBus.getDefault().post(new EventPlayMessage(CLASS_NAME, RETRY_GET_EPISODE_LIST));
            }
        };
        // Inflated with this view as parent, so the layout's views become children of this
        // FrameLayout and can be bound from it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.module_activity_player_right_episode_view1, this);
        this.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ButterKnife.bind(this, view);
        // The existing params are changed in place before the first layout pass, so the new size
        // applies when the view is first measured.
        LayoutParams listLoadingParams = (LayoutParams) listLoading.getLayoutParams();
        listLoadingParams.width = resolutionUtil.px2dp2pxWidth(103.68f);
        listLoadingParams.height = resolutionUtil.px2dp2pxHeight(23.04f);
        //设置recyclerview 的上padding
        episodeList.setPadding(0, resolutionUtil.px2dp2pxHeight(43.2f), 0, 0);
        //设置recyclerview的布局模式
        episodeList.setLayoutManager(new LinearLayoutManager(getContext()));
        //设置recyclerview的间隔
        episodeList.addItemDecoration(new SubjectItemDecoration(resolutionUtil.px2dp2pxHeight(43.2f)));
        // Keeps up to four off-screen rows ready for reuse without rebinding.
        episodeList.setItemViewCacheSize(4);
        episodeListAdapter = new PlayEpisodeListAdapter(getContext());
        episodeListAdapter.setOnItemClickListener(onEpisodeItemClickListener);

        playListErrorAdapter = new PlayListErrorAdapter(getContext());
        playListErrorAdapter.setItemClickListener(playListRetryListener);

        listLoadingDrawable = (AnimationDrawable) listLoading.getDrawable();
        episodeList.addOnScrollListener(onScrollListener);
        // The animation runs from construction until setData or showErrorView hides it.
        showListLoading();
    }

    private void showListLoading() {
        saveLocalLog("showListLoading");
        listLoading.setVisibility(VISIBLE);
        if (listLoadingDrawable != null) {
            listLoadingDrawable.start();
        }
    }

    private void hideListLoading() {
        saveLocalLog("hideListLoading");
        if (listLoadingDrawable != null) {
            listLoadingDrawable.stop();
        }
        listLoading.setVisibility(GONE);
    }

    /**
     * Hides the loading image and reattaches the episode adapter on every call. isErrorPlayList is
     * passed to the adapter inverted, so true becomes false in the fourth argument.
     */
    public void setData(List<EpisodeEntity> list, boolean isFronSubjectPage, int currentSelectPosition, boolean isErrorPlayList, boolean isUseNextVideoControl) {
        hideListLoading();
        episodeList.setAdapter(episodeListAdapter);
        episodeListAdapter.setEpisodeData(list, isFronSubjectPage, currentSelectPosition, !isErrorPlayList, isUseNextVideoControl);
    }

    /**
     * Unlike an item click, this posts no EventBus events; it only highlights the row and scrolls
     * to it.
     */
    public void setSelectPosition(int selectPosition) {
        episodeListAdapter.setSelectedPosition(selectPosition);
        sendRecyclerViewScrollToPos(selectPosition);
    }

    private void sendRecyclerViewScrollToPos(int position) {
        Message message = Message.obtain();
        message.what = MSG_WHAT_RECYCLER_VIEW_TO_POSITION;
        message.obj = position;
        // Earlier pending scroll messages are not removed, so rapid calls each scroll in turn and
        // the last position wins.
        mHandler.sendMessageDelayed(message, 100);
    }

    public void showErrorView() {
        hideListLoading();
        // Replacing the adapter removes the episode rows from view; a later setData brings them
        // back.
        episodeList.setAdapter(playListErrorAdapter);
    }

    protected void saveLocalLog(String msg) {
        FeedBackUtil.getInstance(ZalneNiaApplication.getInstance()).save(msg);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The animation is not restarted on reattach, because showListLoading runs only from
        // initView.
        if (listLoadingDrawable != null) {
            listLoadingDrawable.stop();
        }
    }
}
