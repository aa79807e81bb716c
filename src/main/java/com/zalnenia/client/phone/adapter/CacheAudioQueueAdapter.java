/*
 * Lists audio songs in a RecyclerView with a normal mode and a multi-select mode. In normal mode
 * each row shows its sort index, and a tap reaches OnSelectListener either as the song id or as
 * the row position, depending on songIdMode fixed at construction. In select mode a checkbox
 * replaces the index, and each tap toggles the song's select flag together with the selectedIds
 * list. onClick, selectAll and removeSelected keep the beans' flags and selectedIds in step, and
 * the first two report onSelect with the all-selected state and count. songIdMode also makes rows
 * taller and shows the state view and progress bar.
 */
package com.zalnenia.client.phone.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.widget.listener.HistoryItemListener;
import com.zalnenia.library.bean.collect.AudioCollectEntity;
import com.zalnenia.library.utils.ResolutionUtil;

import java.util.ArrayList;
import java.util.List;

public class CacheAudioQueueAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    protected final LayoutInflater inflater;
    protected final Context context;
    protected final ResolutionUtil resolutionUtil;
    /**
     * The adapter owns this list; setSongs and removeSelected refill it without ever replacing the
     * instance.
     */
    protected final List<AudioCollectEntity.AudioSongVOSBean> songs;
    private boolean selectMode;
    /**
     * Selected song ids kept as strings. onClick adds an id only once, and the list mirrors each
     * bean's select flag.
     */
    protected final List<String> selectedIds;
    private OnSelectListener selectListener;
    /**
     * Fixed at construction: it sets row height and which views are shown in ViewHolder, and which
     * callback a normal-mode tap reaches.
     */
    private boolean songIdMode;

    public CacheAudioQueueAdapter(Context context, boolean songIdMode) {
        this.context = context;
        this.songIdMode = songIdMode;
        this.inflater = LayoutInflater.from(this.context);
        this.resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        this.songs = new ArrayList<>();
        this.selectedIds = new ArrayList<>();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @NonNull
    public ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type gets the same layout; viewType is not used.
        return new ViewHolder(inflater.inflate(R.layout.module_activity_collect_song_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // This cast holds only while createItemViewHolder returns this ViewHolder type.
        bindViewHolder((ViewHolder) holder, position);
    }

    public void bindViewHolder(@NonNull ViewHolder holder, int position) {
        AudioCollectEntity.AudioSongVOSBean bean = songs.get(position);
        // INVISIBLE, not GONE, keeps each hidden view's space in the layout when modes switch.
        if (selectMode == false) {
            holder.itemCheckbox.setVisibility(View.INVISIBLE);
            holder.indexText.setVisibility(View.VISIBLE);
            holder.indexText.setText(String.valueOf(bean.getSiSortby()));
        } else {
            holder.indexText.setVisibility(View.INVISIBLE);
            holder.itemCheckbox.setVisibility(View.VISIBLE);
            holder.itemCheckbox.setChecked(bean.isSelect());
        }
        holder.itemTitle.setText(bean.getSiName());
        int downloadStatus = bean.getDownloadStatus();
        // Status 2 shows downloading, 5 clears the text, 6 shows paused, and any other value falls
        // back to waiting. For example, status 3 shows "等待中" in grey. Case 5 keeps whatever color
        // was set before, which shows nothing because the text is empty.
        switch (downloadStatus) {
            case 2:
                holder.stateText.setTextColor(Color.parseColor("#5A5F82"));
                holder.stateText.setText("正在下载");
                break;
            case 5:
                holder.stateText.setText("");
                break;
            case 6:
                holder.stateText.setTextColor(Color.parseColor("#999999"));
                holder.stateText.setText("已暂停");
                break;
            default:
                holder.stateText.setTextColor(Color.parseColor("#999999"));
                holder.stateText.setText("等待中");
                break;
        }

        // The same percent feeds the label and the bar: 45 shows "45%" and sets progress to 45.
        holder.progressText.setText(bean.getPercent() + "%");
        holder.progressBar.setProgress(bean.getPercent());

        // The position is tagged so the adapter itself can serve as the click listener for every
        // row; it is refreshed on each bind.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return songs == null ? 0 : songs.size();
    }

    @Override
    public void onClick(View v) {
        // Reads the position tagged at bind time, then the song id of the bean at that position.
        int position = (int) v.getTag();
        int songId = songs.get(position).getSiId();
        if (selectMode) {
            // The flag is toggled first, then mirrored into selectedIds: a newly selected id is
            // added once and a deselected id removed. For example, tapping an unselected song with
            // id 12 adds "12", and tapping it again removes it.
            boolean select = songs.get(position).isSelect();
            songs.get(position).setSelect(!select);
            notifyItemChanged(position);
            if (!select) {
                if (!selectedIds.contains(String.valueOf(songId))) {
                    selectedIds.add(String.valueOf(songId));
                }
            } else {
                selectedIds.remove(String.valueOf(songId));
            }
            if (selectListener != null) {
                // Count and all-selected state come from the beans' flags, not from selectedIds.
                int selectCount = getSelectedCount();
                boolean allSelected = isAllSelected();
                selectListener.onSelect(allSelected, selectCount);
            }
        } else {
            if (selectListener != null) {
                // Outside select mode, songIdMode decides whether the listener gets the song id or
                // the row position.
                if (songIdMode) {
                    selectListener.onSongIdClick(String.valueOf(songId));
                } else {
                    selectListener.onItemClick(position);
                }
            }
        }
    }

    /**
     * Switching mode either way clears every selection and notifies the listener with (false, 0).
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        selectAll(false);
    }

    public void setSongs(List<AudioCollectEntity.AudioSongVOSBean> songs) {
        this.songs.clear();
        // A null argument leaves the list empty.
        if (songs != null) {
            this.songs.addAll(songs);
        }
        notifyDataSetChanged();
    }

    public void selectAll(boolean selected) {
        // selectedIds is rebuilt from scratch: every id when selecting, none when deselecting. The
        // count reported is then the whole list size or zero.
        selectedIds.clear();
        for (AudioCollectEntity.AudioSongVOSBean song : songs) {
            song.setSelect(selected);
            if (selected) {
                selectedIds.add(String.valueOf(song.getSiId()));
            }
        }
        notifyDataSetChanged();
        if (selectListener != null) {
            int count = selected ? getItemCount() : 0;
            selectListener.onSelect(selected, count);
        }
    }

    public boolean isAllSelected() {
        // An empty list counts as all selected, because the loop finds no unselected song.
        for (AudioCollectEntity.AudioSongVOSBean song : songs) {
            if (song.isSelect() == false) {
                return false;
            }
        }
        return true;
    }

    public int getSelectedCount() {
        int count = 0;
        for (AudioCollectEntity.AudioSongVOSBean song : songs) {
            if (song.isSelect()) {
                count++;
            }
        }
        return count;
    }

    public List<String> getSelectedIds() {
        // Returns the live list, not a copy, so changes by the caller alter the adapter's
        // selection.
        return this.selectedIds;
    }

    public void removeSelected() {
        // When every song is selected the list is just cleared. Otherwise songs whose id is in
        // selectedIds are dropped and order is kept, e.g. ids 1, 2, 3 with "2" selected leave 1
        // and 3.
        if (!isAllSelected()) {
            List<AudioCollectEntity.AudioSongVOSBean> list = new ArrayList<>();
            for (int i = 0; i < songs.size(); i++) {
                if (!selectedIds.contains(String.valueOf(songs.get(i).getSiId()))) {
                    list.add(songs.get(i));
                }
            }
            songs.clear();
            songs.addAll(list);
        } else {
            songs.clear();
        }
        selectedIds.clear();
        notifyDataSetChanged();
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.selectListener = onSelectListener;
    }

    /**
     * Adds a song-id callback; onSelect and onItemClick, which this adapter also calls, are
     * inherited from HistoryItemListener.
     */
    public interface OnSelectListener extends HistoryItemListener {
        void onSongIdClick(String songId);
    }

    /**
     * An inner class, so sizing can use the adapter's resolutionUtil, context and songIdMode.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_checkbox)
        CheckBox itemCheckbox;
        @BindView(R.id.index_text)
        TextView indexText;
        @BindView(R.id.index_view)
        FrameLayout indexView;
        @BindView(R.id.item_title)
        TextView itemTitle;
        @BindView(R.id.state_text)
        TextView stateText;
        @BindView(R.id.progress_text)
        TextView progressText;
        @BindView(R.id.state_view)
        LinearLayout stateView;
        @BindView(R.id.progress_bar)
        ProgressBar progressBar;
        @BindView(R.id.item_root_layout)
        RelativeLayout itemRootLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemRootLayout.setPadding(resolutionUtil.px2dp2pxWidth(66.24f), 0, resolutionUtil.px2dp2pxWidth(66.24f), 0);
            FrameLayout.LayoutParams itemLayoutParams = (FrameLayout.LayoutParams) itemRootLayout.getLayoutParams();
            // songIdMode rows are 201 design pixels tall and the others 142, before ResolutionUtil
            // scaling.
            if (songIdMode) {
                itemLayoutParams.height = resolutionUtil.px2dp2pxHeight(201);
            } else {
                itemLayoutParams.height = resolutionUtil.px2dp2pxHeight(142);
            }
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) indexView.getLayoutParams();
            layoutParams.rightMargin = resolutionUtil.px2dp2pxWidth(20.16f);
            int padding = resolutionUtil.px2dp2pxWidth(14.4f);
            itemCheckbox.setPadding(padding, padding, padding, padding);
            // The icon gets explicit square bounds because setCompoundDrawables draws a drawable
            // at its bounds, which it does not set itself.
            Drawable drawable = context.getResources().getDrawable(R.drawable.selector_history_item_checkbox);
            drawable.setBounds(0, 0, resolutionUtil.px2dp2pxHeight(57.6f), resolutionUtil.px2dp2pxHeight(57.6f));
            itemCheckbox.setCompoundDrawables(drawable, null, null, null);
            LinearLayout.LayoutParams stateLayoutParams = (LinearLayout.LayoutParams) stateView.getLayoutParams();
            stateLayoutParams.topMargin = resolutionUtil.px2dp2pxHeight(11.52f);
            LinearLayout.LayoutParams progressLayoutParams = (LinearLayout.LayoutParams) progressBar.getLayoutParams();
            progressLayoutParams.topMargin = resolutionUtil.px2dp2pxHeight(20);
            itemTitle.setTextSize(resolutionUtil.px2sp2px(37.44f));
            stateText.setTextSize(resolutionUtil.px2sp2px(34.56f));
            indexText.setTextSize(resolutionUtil.px2sp2px(43.2f));
            // The else branch hides stateView and progressBar but leaves progressText with
            // whatever visibility the layout gives it.
            if (songIdMode) {
                stateView.setVisibility(View.VISIBLE);
                progressText.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
            } else {
                stateView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            }
        }
    }
}
