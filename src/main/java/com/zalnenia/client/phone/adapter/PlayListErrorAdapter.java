/*
 * Fills a list with a fixed error placeholder: one header row carrying a retry button, followed by
 * three static placeholder rows. getItemViewType puts the header at position 0 and every other
 * position in the normal type, and onCreateViewHolder inflates the matching layout. Both holders
 * resize their views through ResolutionUtil when created. Only the header is bound; its retry
 * container forwards taps to the item click listener set via setItemClickListener.
 */
package com.zalnenia.client.phone.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.widget.listener.onItemClickListener;
import com.zalnenia.library.utils.ResolutionUtil;

/**
 * 播放页面列表异常view, 显示在列表ui上
 */
public class PlayListErrorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater inflater;
    private final Context context;
    private onItemClickListener itemClickListener;
    /**
     * View type codes; the only thing that chooses between them is position == 0 in
     * getItemViewType.
     */
    private static final int TYPE_TOP = 1;
    private static final int TYPE_NORMAL = 2;
    private final ResolutionUtil resolutionUtil;

    public PlayListErrorAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_TOP) {
            View view = inflater.inflate(R.layout.play_list_error_top_view, parent, false);
            return new TopHolder(view);
        } else {
            View view = inflater.inflate(R.layout.play_list_error_view, parent, false);
            return new MyViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Normal rows carry no data, so only the header needs binding.
        if (getItemViewType(position) == TYPE_TOP) {
            TopHolder topHolder = (TopHolder) holder;
            topHolder.retryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // position is captured when the row is bound; for the header it is 0,
                        // which is what the listener receives. The listener field is read at click
                        // time, so one set after binding still gets the tap.
                        itemClickListener.onItemClick(position);
                    }
                }
            });
        }
    }

    public void setItemClickListener(final onItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class TopHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.retry_img)
        ImageView retryImg;
        @BindView(R.id.retry_text)
        TextView retryText;
        @BindView(R.id.retry_view)
        LinearLayout retryView;

        TopHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // retryView's parent must be a FrameLayout and retryImg's a LinearLayout for these
            // casts; widths scale by screen width, vertical margins by screen height.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) retryView.getLayoutParams();
            layoutParams.width = resolutionUtil.px2dp2pxWidth(368.64f);
            layoutParams.topMargin = resolutionUtil.px2dp2pxHeight(37);
            layoutParams.bottomMargin = resolutionUtil.px2dp2pxHeight(41);

            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) retryImg.getLayoutParams();
            lp.width = lp.height = resolutionUtil.px2dp2pxWidth(46);
            lp.rightMargin = resolutionUtil.px2dp2pxWidth(14.4f);
            retryText.setTextSize(resolutionUtil.px2sp2px(38));
        }
    }

    @Override
    public int getItemCount() {
        // Fixed count: position 0 is the header and positions 1 to 3 are placeholders, independent
        // of any data.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_TOP;
        } else {
            return TYPE_NORMAL;
        }
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_top)
        View itemTop;
        @BindView(R.id.item_bottom)
        View itemBottom;
        @BindView(R.id.episode_item_parent)
        LinearLayout episodeItemParent;

        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Placeholder size is 368.64 by 273.6 in design units, with width scaled by screen
            // width and height by screen height; the bottom strip's height uses the width scale
            // instead.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) episodeItemParent.getLayoutParams();
            lp.width = resolutionUtil.px2dp2pxWidth(368.64f);
            lp.height = resolutionUtil.px2dp2pxHeight(273.6f);

            LinearLayout.LayoutParams bottomParams = (LinearLayout.LayoutParams) itemBottom.getLayoutParams();
            bottomParams.height = resolutionUtil.px2dp2pxWidth(69.12f);
        }
    }
}
