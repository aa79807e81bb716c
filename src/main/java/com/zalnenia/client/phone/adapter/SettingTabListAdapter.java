/*
 * Shows a row of setting tabs from a title array and tracks which tab is selected. Each holder is
 * sized when it is created, from the tab width passed in and from scaled fixed values. Binding
 * disables the selected tab and shows its indicator, while the other tabs stay clickable with the
 * indicator gone. A tap reads the position stored in the view's tag, makes it the selection,
 * redraws every row and then tells the optional listener.
 */
package com.zalnenia.client.phone.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.widget.listener.onItemClickListener;
import com.zalnenia.library.utils.ResolutionUtil;

public class SettingTabListAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private Context context;
    private final LayoutInflater inflater;
    private final ResolutionUtil resolutionUtil;

    private String[] titles;
    /**
     * Starts at 0, so the first tab is selected until setSelectedPosition is called.
     */
    private int selectedPosition;
    private int tabWidth;

    private onItemClickListener itemClickListener;

    /**
     * titles must not be null, since getItemCount reads its length; tabWidth is a pixel width
     * given to every tab.
     */
    public SettingTabListAdapter(Context context, String[] titles, int tabWidth) {
        this.context = context;
        inflater = LayoutInflater.from(context);

        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());

        this.titles = titles;
        this.tabWidth = tabWidth;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @NonNull
    public MyViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.setting_top_tab_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindTab((MyViewHolder) holder, position);
    }

    public void bindTab(@NonNull MyViewHolder holder, int position) {
        holder.tabText.setText(this.titles[position]);

        // A disabled tab takes no clicks, so tapping the tab that is already selected does not
        // fire the listener again.
        if (position == selectedPosition) {
            holder.tabItem.setEnabled(false);
            holder.tabIndicator.setVisibility(View.VISIBLE);
        } else {
            holder.tabItem.setEnabled(true);
            holder.tabIndicator.setVisibility(View.GONE);
        }

        // The position is stored in the tag for onClick to read, and it is reset on each bind
        // because holders are reused for other rows.
        holder.tabItem.setTag(position);
        holder.tabItem.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return this.titles.length;
    }

    @Override
    public void onClick(View v) {
        // The tag is always the Integer set in bindTab, so the unboxing cast holds.
        int pos = (int) v.getTag();
        setSelectedPosition(pos);
        if (itemClickListener != null) {
            itemClickListener.onItemClick(pos);
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // All rows are rebound because the old selected tab and the new one both have to change
        // their look.
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tab_item)
        RelativeLayout tabItem;
        @BindView(R.id.tab_text)
        TextView tabText;
        @BindView(R.id.tab_indicator)
        View tabIndicator;

        public MyViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            // The cast expects the tab item's parent in the layout to be a FrameLayout; any other
            // parent type throws ClassCastException here.
            FrameLayout.LayoutParams tabItemParams = (FrameLayout.LayoutParams) tabItem.getLayoutParams();
            tabItemParams.width = tabWidth;
            tabItemParams.height = resolutionUtil.px2dp2pxHeight(129.6f);

            RelativeLayout.LayoutParams tabIndicatorParams = (RelativeLayout.LayoutParams) tabIndicator.getLayoutParams();
            tabIndicatorParams.width = resolutionUtil.px2dp2pxWidth(115.2f);

            tabText.setTextSize(resolutionUtil.px2sp2px(41.0f));
        }
    }

    public void setOnItemClickListener(onItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
