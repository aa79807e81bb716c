/*
 * Lists an entity's seasons as selectable text items, each shown selected when its VdsBean
 * hasChecked is 1. A tap flips that flag in place along with the view's selected state. It reports
 * onSeasonChecked only when a season becomes checked, and then reports how many seasons in the
 * list are checked.
 */
package com.zalnenia.client.phone.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnenia.client.phone.R;
import com.zalnenia.library.bean.playsheet.IPCustomEntity;
import com.zalnenia.library.utils.ResolutionUtil;

import java.util.List;

public class CustomSeasonAdapter extends RecyclerView.Adapter {

    private OnSeasonChangeListener listener;
    /**
     * Held by reference, so the taps below change these VdsBean objects themselves.
     */
    private List<IPCustomEntity.VdsBean> seasons;
    private Context context;
    private ResolutionUtil resolutionUtil;
    public CustomSeasonAdapter(Context context) {
        this.context = context;

        resolutionUtil = ResolutionUtil.getInstance(context);

    }

    public void setSeasons(List<IPCustomEntity.VdsBean> seasons) {
        this.seasons = seasons;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Each row is a bare TextView built in code; SeasonHolder gives it its look.
        TextView textView = new TextView(context);

        return new SeasonHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if(seasons == null || seasons.isEmpty()) {
            return;
        }
        // The season is captured for the click listener below, which is replaced on every bind.
        final IPCustomEntity.VdsBean season = seasons.get(viewHolder.getAdapterPosition());
        SeasonHolder seasonHolder = (SeasonHolder)viewHolder;
        seasonHolder.textView.setText(season.getName());
        if(season.getHasChecked() == 1) {
            seasonHolder.textView.setSelected(true);
        } else {
            seasonHolder.textView.setSelected(false);
        }
        seasonHolder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A checked season becomes unchecked without onSeasonChecked being called. An
                // unchecked season becomes checked and is reported.
                if(season.getHasChecked() == 1) {
                    season.setHasChecked(0);
                    seasonHolder.textView.setSelected(false);

                } else {
                    season.setHasChecked(1);
                    seasonHolder.textView.setSelected(true);

                    if(listener != null) {
                        listener.onSeasonChecked(season);
                    }
                }

                // The count walks the whole list after the change. For example, with flags 1, 0,
                // 1, 0, tapping the second gives onCountChanged(3, 4); without a listener nothing
                // is counted.
                if(listener != null) {
                    int selectedSeasonCount = 0;
                    int totalCount = seasons.size();
                    for(IPCustomEntity.VdsBean bean : seasons) {
                        if(bean.getHasChecked() == 1) {
                            selectedSeasonCount++;
                        }
                    }
                    listener.onCountChanged(selectedSeasonCount, totalCount);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return seasons == null ? 0 : seasons.size();
    }

    class SeasonHolder extends RecyclerView.ViewHolder {
        private TextView textView;
        public SeasonHolder(View itemView) {
            super(itemView);
            textView = (TextView)itemView;
            textView.setClickable(true);

            textView.setBackground(context.getResources().getDrawable(R.drawable.selector_custom_season));
            // Padding and text size are scaled through ResolutionUtil, and setSingleLine keeps
            // each season name on one line.
            textView.setPadding(resolutionUtil.px2dp2pxWidth(80.96f),
                    resolutionUtil.px2dp2pxHeight(25.92f),
                    resolutionUtil.px2dp2pxWidth(80.96f),
                    resolutionUtil.px2dp2pxHeight(25.92f));
            textView.setSingleLine();
            textView.setTextSize(resolutionUtil.px2sp2px(37.44f));
            textView.setTextColor(Color.parseColor("#5A5F82"));

        }

    }

    /**
     * Sets the listener for both season callbacks. Without one, taps still toggle the flags but
     * report nothing.
     */
    public void setOnItemClickListener(OnSeasonChangeListener listener) {
        this.listener = listener;
    }

    public interface OnSeasonChangeListener {
        void onSeasonChecked(IPCustomEntity.VdsBean season);
        void onCountChanged(int selectCount, int count);
    }

}
