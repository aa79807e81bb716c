/*
 * A popup that shows one item's name, logo and description above a four-column grid of its
 * screenings, and reports taps on that grid to a listener. The constructor inflates the layout and
 * scales the sizes and margins through ResolutionUtil. It then builds the view holder, sets up the
 * grid, and attaches the adapter, with this popup as the adapter's item-click listener. setData
 * fills in the header and the list, and show places the popup at the bottom-right of the parent
 * and hides the system UI. A grid tap calls switchPosition, and the close button calls dismiss on
 * the caller's listener.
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
import com.zalnenia.client.phone.adapter.PopScreeningListAdapter;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.utils.GridSpaceItemDecoration;
import com.zalnenia.client.phone.utils.PhoneUiHelper;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;
import com.zalnenia.client.phone.widget.listener.onItemClickListener;
import com.zalnenia.library.bean.video.IpEntity;
import com.zalnenia.library.bean.video.ScreeningEntity;
import com.zalnenia.library.utils.ResolutionUtil;

import java.util.List;

/**
 * The popup itself is the adapter's onItemClickListener, so grid taps arrive at onItemClick.
 */
public class PlayScreeningListPopup extends PopupWindow implements onItemClickListener {
    private final Context mContext;
    private final PlayScreeningListPopup.ViewHolder mHolder;
    private final View mContentView;
    private final ResolutionUtil resolutionUtil;
    /**
     * Receives grid taps and close requests; the popup does not dismiss itself when the close
     * button is used.
     */
    private final IPopuWindowListener mListener;
    private final PopScreeningListAdapter episodeListAdapter;


    public PlayScreeningListPopup(Context context, int width, int height, IPopuWindowListener listener) {
        super(context);
        mContext = context;
        mListener = listener;
        // Inflated with no parent, so the popup's content view becomes the root of the window.
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.play_episode_pop_view, null);
        setContentView(mContentView);
        // This must be set before the holder is built, because the ViewHolder constructor reads
        // resolutionUtil to scale its views.
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        mHolder = new PlayScreeningListPopup.ViewHolder(mContentView);
        setWidth(width);
        setHeight(height);
        setFocusable(true);
        //设置动画效果
        setAnimationStyle(R.style.cache_episode_popwindow_anim_style);
        setTouchable(true);
        setOutsideTouchable(true);
        // A non-null background lets outside touches dismiss the window on older platform
        // versions.
        setBackgroundDrawable(new BitmapDrawable());
        // initUI needs the grid view from mHolder, so it has to run after the holder is created.
        initUI();
        episodeListAdapter = new PopScreeningListAdapter(mContext);
        mHolder.ipPopEpisodeList.setAdapter(episodeListAdapter);
        episodeListAdapter.setOnItemClickListener(this);
    }

    private void initUI() {
        // Four columns; the decoration below also receives 4, so its spacing matches the span
        // count.
        mHolder.ipPopEpisodeList.setLayoutManager(new GridLayoutManager(mContext, 4));
        mHolder.ipPopEpisodeList.addItemDecoration(new GridSpaceItemDecoration(
                resolutionUtil.px2dp2pxWidth(27.44f), resolutionUtil
                .px2dp2pxWidth(34.56f), 4));
    }

    /**
     * Either entity may be null, and each null skips its own part. position is both the selected
     * entry handed to the adapter and the row scrolled into view.
     */
    public void setData(IpEntity dubData,ScreeningEntity dub,int position) {
        if (null != dubData){
            mHolder.titleName.setText(dubData.getName());
            String logoImg = dubData.getLogoImg();
            // An empty logo URL hides the image view, so the header shows only text.
            if (TextUtils.isEmpty(logoImg)){
                mHolder.episodeImage.setVisibility(View.GONE);
            }else {
                mHolder.episodeImage.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams = mHolder.episodeImage.getLayoutParams();
                // The image is loaded into a custom target so the view can be resized to the
                // bitmap's aspect ratio before the bitmap is shown.
                SimpleTarget imageTarget = new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        int maxWidth = resolutionUtil.px2dp2pxWidth(325.4f);
                        int maxHeight = resolutionUtil.px2dp2pxHeight(204.5f);
                        int bitmapWidth = resource.getWidth();
                        int bitmapHeight = resource.getHeight();
                        // A zero-height bitmap skips the resize and leaves the current layout
                        // params, but the bitmap is still set below.
                        if (bitmapHeight != 0) {
                            // scale to the max height first, fall back to the max width if too wide
                            double scaleWidth = (double) maxHeight / (double) bitmapHeight * (double) bitmapWidth;
                            if (scaleWidth > (double) maxWidth) {
                                layoutParams.width = maxWidth;
                                layoutParams.height = (int) ((double) maxWidth / (double) bitmapWidth * (double) bitmapHeight);
                            } else {
                                layoutParams.width = (int) scaleWidth;
                                layoutParams.height = maxHeight;
                            }
                        }
                        mHolder.episodeImage.setImageBitmap(resource);
                    }
                };
                mHolder.episodeImage.setSubjectLogoImg(mContext, logoImg,imageTarget);
            }

            mHolder.episodeDescribeTv.setText(dubData.getDescp());
        }
        if (null != dub){
            List<ScreeningEntity.AppScreeningVOSBean> data = dub.getAppScreeningVOS();
            // The adapter receives the list together with the position, so it can mark the current
            // screening.
            episodeListAdapter.setData(data,position);
            mHolder.ipPopEpisodeList.smoothScrollToPosition(position);
        }


    }

    /**
     * 展示PopuWindow
     */
    public void show(View view) {
        //设置弹窗的位置
        showAtLocation(view, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
        // The system UI is hidden again on the popup's content view once the popup is shown.
        PhoneUiHelper.hideSystemUi(getContentView());
    }

    @Override
    public void onItemClick(int position) {
        // Only forwards the tapped index, and the caller switches to that entry.
        mListener.switchPosition(position);
    }

    public interface IPopuWindowListener{
        void switchPosition(int position);
        void dismiss();
    }

    /**
     * Does nothing when no listener was given; otherwise the caller decides how to close the
     * popup.
     */
    private void toDismiss() {
        if (mListener != null){
            mListener.dismiss();
        }
    }

    /**
     * A non-static inner class, so it can read the outer resolutionUtil while it adjusts the
     * views.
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
            // Binding has to come first, because every statement below uses the bound fields.
            ButterKnife.bind(this, view);
            ipPopContentRl.setPadding(resolutionUtil.px2dp2pxWidth(129.6f), resolutionUtil.px2dp2pxWidth(86f), resolutionUtil.px2dp2pxWidth(129.6f), 0);
            titleName.setTextSize(resolutionUtil.px2sp2px(43.2f));
            episodeDescribeTv.setTextSize(resolutionUtil.px2sp2px(34.6f));
            // The cast requires the image's parent in the layout to be a RelativeLayout; the same
            // holds for the list below.
            RelativeLayout.LayoutParams imageLayoutParams = (RelativeLayout.LayoutParams)episodeImage.getLayoutParams();
            imageLayoutParams.height = resolutionUtil.px2dp2pxHeight(204.5f);
            imageLayoutParams.rightMargin = resolutionUtil.px2dp2pxWidth(46.08f);
            RelativeLayout.LayoutParams listLayoutParams = (RelativeLayout.LayoutParams)ipPopEpisodeList.getLayoutParams();
            listLayoutParams.topMargin = resolutionUtil.px2dp2pxWidth(52f);
        }

        /**
         * 点击关闭按钮回调
         *
         */
        @OnClick(R.id.ip_pop_up_btn)
        void onIpPopUpBtnClicked() {
            toDismiss();
        }
    }
}
