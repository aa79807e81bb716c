/*
 * Shows a list of IpEntity items as square image tiles, one of which is marked as selected by
 * filling its background with that item's colour. setData supplies the list and the starting
 * selection. Each holder constructor computes the scaled tile size stored in itemWidth, which the
 * full bind then uses to load the head image. A tap on an image reads the row index from the
 * view's tag, moves the selection and refreshes the old and new rows with a payload so that only
 * the background colour is redrawn, then tells the click listener.
 */
package com.zalnenia.client.phone.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;
import com.zalnenia.client.phone.widget.listener.onItemClickListener;
import com.zalnenia.library.bean.video.IpEntity;
import com.zalnenia.library.utils.ResolutionUtil;

import java.util.List;

public class PlayIpListAdapter extends RecyclerView.Adapter<PlayIpListAdapter.ViewHolder> implements View.OnClickListener {

    private Context context;

    /**
     * Index of the highlighted row, changed by setData, onClick and clearSelection; row 0 never
     * shows the highlight because its frame is hidden at bind time.
     */
    private int selectedPosition;

    private List<IpEntity> itemList;

    private LayoutInflater inflater;

    private onItemClickListener itemClickListener;

    /**
     * Scaled tile edge in pixels, written by every ViewHolder constructor and read when loading
     * images; it stays 0 until the first holder has been created.
     */
    private int itemWidth;

    private ResolutionUtil resolutionUtil;

    public PlayIpListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list reach the
     * screen only after another notify call; the full refresh rebinds every row with empty
     * payloads.
     */
    public void setData(List<IpEntity> datas, int selectedPosition) {
        itemList = datas;
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.module_activity_play_ip_item, parent, false);
        return new ViewHolder(view);
    }

    // Binding is done in the payload overload
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {}

    /**
     * An empty payload list means a full bind covering image, click tag, frame visibility and
     * colour; a non-empty one comes from the notifyItemChanged(..., 0) calls in this class and
     * redraws only the background colour.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        if (payloads.isEmpty()) {
            // The index is stored under the image id key so onClick can recover which row was
            // tapped.
            holder.mImg.setTag(R.id.ip_item_image, position);
            holder.mImg.setOnClickListener(this);
            holder.mImg.setPlayIpItemImg(context, itemList.get(position).getHeadImg(), itemWidth, itemWidth);
            GradientDrawable background = (GradientDrawable) holder.ipItemBg.getBackground();
            // 当为列表第一个时，不展示框
            if (position == 0) {
                holder.ipItemLayout.setVisibility(View.GONE);
            } else {
                holder.ipItemLayout.setVisibility(View.VISIBLE);
                if (selectedPosition == position) {
                    // getbColor must return a string Color.parseColor accepts, such as "#RRGGBB";
                    // otherwise parseColor throws IllegalArgumentException.
                    background.setColor(Color.parseColor(itemList.get(position).getbColor()));
                } else {
                    background.setColor(0xFFFFFFFF);
                }
            }
        } else {
            // Payload path: row 0's frame was already hidden by its full bind, so only the colour
            // is updated here.
            GradientDrawable background = (GradientDrawable) holder.ipItemBg.getBackground();
            if (selectedPosition == position) {
                background.setColor(Color.parseColor(itemList.get(position).getbColor()));
            } else {
                background.setColor(0xFFFFFFFF);
            }
        }
    }

    @Override
    public int getItemCount() {
        return itemList == null ? 0 : itemList.size();
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag(R.id.ip_item_image);
        // A tap on the already-selected row returns without notifying. Example: selection at 2,
        // tap on row 5: rows 2 and 5 are notified with payload 0, row 2 turns white, row 5 takes
        // its bColor, and the listener receives 5.
        if (selectedPosition == position) return;
        int prePosition = selectedPosition;
        selectedPosition = position;
        notifyItemChanged(prePosition, 0);
        notifyItemChanged(position, 0);
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ip_item_layout)
        FrameLayout ipItemLayout;
        @BindView(R.id.ip_item_bg)
        ImageView ipItemBg;
        @BindView(R.id.ip_item_image)
        ImageLoadView mImg;

        /**
         * Every new holder recomputes itemWidth from the 222 design size; the frame must sit in a
         * LinearLayout and the background image in a FrameLayout for these casts to hold.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ipItemLayout.getLayoutParams();
            itemWidth = resolutionUtil.px2dp2pxWidth(222);
            layoutParams.width = itemWidth;
            layoutParams.height = itemWidth;
            layoutParams.topMargin = resolutionUtil.px2dp2pxHeight(20);

            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) ipItemBg.getLayoutParams();
            lp.width = resolutionUtil.px2dp2pxWidth(180);
            lp.height = resolutionUtil.px2dp2pxWidth(180);
        }
    }

    /**
     * The old row is only scheduled for rebinding; when it is rebound at the next layout pass
     * selectedPosition is already 0, so it is drawn white, or stays hidden if it was row 0.
     */
    public void clearSelection() {
        notifyItemChanged(selectedPosition, 0);
        selectedPosition = 0;
    }

    public void setItemClickListener(onItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
