/*
 * Shows a popup with an IP's title, description and logo above a four-column grid of episodes, and
 * reports the user's choices through IPopuWindowListener. The constructor inflates the layout,
 * binds it through the inner ViewHolder, sizes elements with ResolutionUtil and attaches
 * PopEpisodeListAdapter. Callers then fill it with setIpContent and setEpisodeDatas and display it
 * with show. A tapped episode reaches onItemClick from the adapter and is passed on as
 * switchPosition, while the collapse button goes through toDismiss to the listener's dismiss;
 * neither path dismisses the popup directly.
 */
package com.zalnenia.client.phone.widget.popup;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.adapter.PopEpisodeListAdapter;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.utils.GridSpaceItemDecoration;
import com.zalnenia.client.phone.utils.PhoneUiHelper;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;
import com.zalnenia.client.phone.widget.listener.onItemClickListener;
import com.zalnenia.library.bean.video.EpisodeEntity;
import com.zalnenia.library.bean.video.IpEntity;
import com.zalnenia.library.utils.ResolutionUtil;

import java.util.List;

/**
 * 播放详情页面的IP选集弹出框
 */

public class PlayIPContentListPopup extends PopupWindow implements onItemClickListener {

    /**
     * Stays -1 until setEpisodeDatas supplies the playing index.
     */
    private int currentPlayVideoIndex = -1;//当前正在播放的视频
    private int lang;//当前语言
    private final Context mContext;
    private final IPopuWindowListener mListener;
    private final View mContentView;
    private final ViewHolder mHolder;
    private final ResolutionUtil resolutionUtil;
    private List<EpisodeEntity> episodeEntities;
    private PopEpisodeListAdapter episodeListAdapter;

    public PlayIPContentListPopup(final Context context, int width, int height, IPopuWindowListener listener) {
        super(context);
        this.mContext = context;
        this.mListener = listener;
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.play_episode_pop_view, null);
        setContentView(mContentView);

        // Must be assigned before the ViewHolder is built, because the holder's constructor reads
        // it to size padding, text and margins.
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        mHolder = new ViewHolder(mContentView);
        setWidth(width);
        setHeight(height);
        // Being focusable lets the popup receive key events, such as back, while it is shown.
        setFocusable(true);
        //设置动画
        setAnimationStyle(R.style.cache_episode_popwindow_anim_style);

        // 设置弹出窗体可点击
        setTouchable(true);

        setOutsideTouchable(true);

        initUI();
        episodeListAdapter = new PopEpisodeListAdapter(mContext);
        mHolder.ipPopEpisodeList.setAdapter(episodeListAdapter);
        episodeListAdapter.setOnItemClickListener(this);
        // 设置一个空的背景
        setBackgroundDrawable(new BitmapDrawable());
    }

    private void initUI() {
        // The span count of 4 here must match the span count passed to the spacing decoration, so
        // change both together.
        mHolder.ipPopEpisodeList.setLayoutManager(new GridLayoutManager(mContext, 4));
        mHolder.ipPopEpisodeList.addItemDecoration(new GridSpaceItemDecoration(resolutionUtil.px2dp2pxWidth(27.44f), resolutionUtil.px2dp2pxWidth(34.56f), 4));
    }

    /**
     * 显示PopupWindow
     */
    public void show(View parent) {
        // Anchored to the bottom-right of the parent's window with no offset. System bars are then
        // hidden on the popup's own content view.
        showAtLocation(parent, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
        PhoneUiHelper.hideSystemUi(getContentView());
    }

    /**
     * 设置选集的数据
     */
    public void setEpisodeDatas(List<EpisodeEntity> datas, int currentPlayVideoIndex, int lang) {
        this.episodeEntities = datas;
        this.currentPlayVideoIndex = currentPlayVideoIndex;
        this.lang = lang;
        // The adapter gets the index so it can mark the playing episode, and the list then scrolls
        // that item into view.
        episodeListAdapter.setEpisodes(datas, currentPlayVideoIndex, lang);
        mHolder.ipPopEpisodeList.smoothScrollToPosition(currentPlayVideoIndex);
    }

    /**
     * IP描述内容
     */

    public void setIpContent(IpEntity ipEntity) {
        // ipEntity must be non-null, because it is dereferenced straight away.
        mHolder.episodeDescribeTv.setText(ipEntity.getDescp());
        mHolder.titleName.setText(ipEntity.getName());

        String logoImg = ipEntity.getLogoImg();
        // An empty or null logo URL hides the image view instead of loading it.
        if (TextUtils.isEmpty(logoImg)) {
            mHolder.episodeImage.setVisibility(View.GONE);
        } else {
            mHolder.episodeImage.setVisibility(View.VISIBLE);
            // These are the view's live layout params, so the callback resizes the image by
            // changing them in place.
            final ViewGroup.LayoutParams layoutParams = mHolder.episodeImage.getLayoutParams();
            SimpleTarget target = new SimpleTarget<Bitmap>() {

                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    int viewMaxWidth = resolutionUtil.px2dp2pxWidth(325.4f);
                    int viewMaxHeight = resolutionUtil.px2dp2pxHeight(204.5f);
                    int bitmapWidth = resource.getWidth();
                    int bitmapHeight = resource.getHeight();
                    // 按图片比例缩放，宽高不超过最大值
                    if (bitmapHeight != 0) {
                        // For a 300x200 box and a 600x200 bitmap, the width at full height is 600,
                        // which is above 300, so the size becomes 300x100. A 100x200 bitmap gives
                        // 100 and stays 100x200. A zero-height bitmap skips resizing but is still
                        // shown.
                        double viewProprtion = viewMaxHeight / (double) bitmapHeight * bitmapWidth;
                        if (viewProprtion > viewMaxWidth) {
                            layoutParams.width = viewMaxWidth;
                            layoutParams.height = (int) (viewMaxWidth / (double) bitmapWidth * bitmapHeight);
                        } else {
                            layoutParams.width = (int) viewProprtion;
                            layoutParams.height = viewMaxHeight;
                        }
                    }
                    mHolder.episodeImage.setImageBitmap(resource);
                }
            };
            // The image loader delivers the bitmap to the target above, which works out the size
            // before setting the bitmap.
            mHolder.episodeImage.setSubjectLogoImg(mContext, logoImg, target);
        }

    }

    @Override
    public void onItemClick(int index) {
        // Forwards the adapter's tapped index unchanged. mListener is called here without a null
        // check, so a listener is required whenever episodes can be tapped.
        mListener.switchPosition(index);
    }

    /**
     * This is an inner, not static, class because its constructor uses the enclosing popup's
     * resolutionUtil.
     */
    public class ViewHolder {

        @BindView(R.id.ip_pop_up_btn)
        ImageView ipPopUpBtn;
        @BindView(R.id.episode_image)
        ImageLoadView episodeImage;
        @BindView(R.id.episode_info_layout)
        LinearLayout episodeInfoLayout;
        @BindView(R.id.title_name)
        TextView titleName;
        @BindView(R.id.episode_describe_tv)
        TextView episodeDescribeTv;
        @BindView(R.id.ip_pop_episode_describe_view)
        RelativeLayout ipPopEpisodeDescribeView;
        @BindView(R.id.ip_pop_episode_list)
        RecyclerView ipPopEpisodeList;
        @BindView(R.id.ip_pop_content_rl)
        RelativeLayout ipPopContentRl;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);

            ipPopContentRl.setPadding(resolutionUtil.px2dp2pxWidth(129.6f), resolutionUtil.px2dp2pxWidth(86.0f)
                    , resolutionUtil.px2dp2pxWidth(129.6f), 0);
            titleName.setTextSize(resolutionUtil.px2sp2px(43.2f));
            episodeDescribeTv.setTextSize(resolutionUtil.px2sp2px(34.6f));
            // The casts assume episodeImage and the list sit directly in RelativeLayouts; any
            // other parent type would throw ClassCastException.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) episodeImage.getLayoutParams();
            // The starting height equals the maximum height that onResourceReady uses when a logo
            // bitmap arrives.
            layoutParams.height = resolutionUtil.px2dp2pxHeight(204.5f);
            layoutParams.rightMargin = resolutionUtil.px2dp2pxWidth(46.08f);
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) ipPopEpisodeList.getLayoutParams();
            layoutParams1.topMargin = resolutionUtil.px2dp2pxWidth(52f);

        }

        @OnClick(R.id.ip_pop_up_btn)
        void onIpPopUpBtnClicked() {

            // Asks the listener to close the popup instead of calling dismiss itself.
            toDismiss();
        }

    }

    private void toDismiss() {
        // With no listener set, the collapse button does nothing.
        if (mListener != null) {
            mListener.dismiss();
        }
    }

    /**
     * Implemented by the popup's owner: dismiss is requested by the collapse button, and
     * switchPosition receives the grid index of a tapped episode.
     */
    public interface IPopuWindowListener {

        void dismiss();

        void switchPosition(int position);
    }
}
