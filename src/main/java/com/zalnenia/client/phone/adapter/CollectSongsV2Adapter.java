/*
 * Shows a list of collected songs in a RecyclerView, where tapping a row either opens it or, in
 * select mode, toggles it for bulk actions. Songs enter through setSongs or appendSongs into one
 * internal list. bindItem reads each song's own select flag, while onClick and selectAll keep the
 * string id list selectedIds in step with those flags. An optional HistoryItemListener hears row
 * taps in normal mode, and the all-selected state plus the count after each selection change.
 * deleteSelected removes rows by the ids in selectedIds, so the ids and flags must agree before it
 * runs.
 */
package com.zalnenia.client.phone.adapter;

import android.content.Context;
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

public class CollectSongsV2Adapter extends RecyclerView.Adapter implements View.OnClickListener {

    protected final ResolutionUtil resolution;
    protected final LayoutInflater inflater;
    protected final Context context;

    /**
     * The adapter owns this list: setSongs copies entries into it rather than keeping the caller's
     * list, and getSongs hands out this same list.
     */
    protected final List<AudioCollectEntity.AudioSongVOSBean> songs;

    /**
     * Album title used in the album label when showIndex is false; set through setAlbumName before
     * rows are bound.
     */
    private String albumName;

    /**
     * When true, rows show their 1-based list position and each song's own album name. When false,
     * rows show the song's getSiSortby value and the shared albumName.
     */
    private boolean showIndex;


    /**
     * Switches rows between index display and checkbox display, and decides what onClick does.
     */
    private boolean selectMode;

    /**
     * Song ids kept as strings; deleteSelected filters on this list, not on the per-song flags.
     */
    protected final List<String> selectedIds;

    public CollectSongsV2Adapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        resolution = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        songs = new ArrayList<>();
        selectedIds = new ArrayList<>();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @NonNull
    public ViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView = inflater.inflate(R.layout.module_activity_collect_song_item, parent, false);
        return new ViewHolder(convertView);
    }

    public void bindItem(@NonNull ViewHolder holder, final int position) {
        // position indexes straight into songs, so it must be below getItemCount.
        AudioCollectEntity.AudioSongVOSBean songsBean = songs.get(position);

        if (!selectMode) {
            // INVISIBLE rather than GONE keeps the checkbox's space, so the title does not shift
            // when select mode toggles.
            holder.itemCheckbox.setVisibility(View.INVISIBLE);
            holder.indexText.setVisibility(View.VISIBLE);

            if (showIndex) {
                // Example: the third row (position 2) shows "3", whatever the song's sort field
                // holds.
                holder.indexText.setText(String.valueOf(position + 1));
            } else {
                holder.indexText.setText(String.valueOf(songsBean.getSiSortby()));
            }

        } else {

            holder.indexText.setVisibility(View.INVISIBLE);
            holder.itemCheckbox.setVisibility(View.VISIBLE);
            // The checkbox state is taken from the song flag on every bind, so a recycled row
            // never keeps the previous song's check.
            holder.itemCheckbox.setChecked(songsBean.isSelect());
        }

        holder.itemTitle.setText(songsBean.getSiName());

        if (showIndex) {
            holder.stateText.setText("来自专辑：" + songsBean.getAsName());
        } else {
            holder.stateText.setText("来自专辑：" + albumName);
        }

        // The row position is stored as the view tag so the shared onClick can find the tapped
        // song; it is rewritten on every bind.
        holder.itemView.setTag(position);
        // The adapter itself is the click listener for every row.
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {

        return songs == null ? 0 : songs.size();
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        int songId = songs.get(position).getSiId();

        if (selectMode) {

            // isSelect is the state before the toggle, so the branches below act on the new state:
            // false here means the song has just become selected.
            boolean isSelect = songs.get(position).isSelect();
            songs.get(position).setSelect(!isSelect);
            notifyItemChanged(position);

            if (!isSelect) {

                // The contains check keeps each id in the list at most once.
                if (!selectedIds.contains(String.valueOf(songId))) {
                    selectedIds.add(String.valueOf(songId));
                }
            } else {
                // remove(Object) drops the first equal id string.
                selectedIds.remove(String.valueOf(songId));
            }

            if (itemListener != null) {
                // Both values are recomputed from the song flags on each tap. Example: after
                // ticking two of five songs, the listener gets (false, 2).
                itemListener.onSelect(isAllSelected(), getSelectedCount());
            }

        } else {

            if (itemListener != null) {
                itemListener.onItemClick(position);
            }

        }
    }

    public void setAlbumName(String name) {
        this.albumName = name;
    }

    public void setShowIndex(boolean showIndex) {
        this.showIndex = showIndex;
    }

    public void setSelectMode(boolean selectMode) {
        // Entering or leaving select mode clears every selection, which also rebinds all rows and
        // notifies the listener.
        this.selectMode = selectMode;
        selectAll(false);
    }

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
            // ButterKnife.bind fills the @BindView fields, so the sizing below must run after it.
            ButterKnife.bind(this, itemView);

            // The layout params are changed in place; the cast requires the row root to sit inside
            // a FrameLayout in the item layout.
            FrameLayout.LayoutParams rootParams = (FrameLayout.LayoutParams) itemRootLayout.getLayoutParams();
            itemRootLayout.setPadding(resolution.px2dp2pxWidth(66.24f), 0, resolution.px2dp2pxWidth(66.24f), 0);
            rootParams.height = resolution.px2dp2pxHeight(201);

            RelativeLayout.LayoutParams indexParams = (RelativeLayout.LayoutParams) indexView.getLayoutParams();
            indexParams.rightMargin = resolution.px2dp2pxWidth(20.16f);
            int padding = resolution.px2dp2pxWidth(14.4f);
            itemCheckbox.setPadding(padding, padding, padding, padding);
            // Bounds are set by hand because setCompoundDrawables draws each drawable with the
            // bounds it already has.
            Drawable drawable = context.getResources().getDrawable(R.drawable.selector_history_item_checkbox);
            drawable.setBounds(0, 0, resolution.px2dp2pxHeight(57.6f), resolution.px2dp2pxHeight(57.6f));
            itemCheckbox.setCompoundDrawables(drawable, null, null, null);

            LinearLayout.LayoutParams stateParams = (LinearLayout.LayoutParams) stateView.getLayoutParams();
            stateParams.topMargin = resolution.px2dp2pxHeight(11.52f);

            // TextView.setTextSize(float) treats the value as sp.
            itemTitle.setTextSize(resolution.px2sp2px(37.44f));
            stateText.setTextSize(resolution.px2sp2px(34.56f));
            indexText.setTextSize(resolution.px2sp2px(43.2f));


        }
    }

    public void setSongs(final List<AudioCollectEntity.AudioSongVOSBean> songs) {
        // Clearing and then copying means that a null argument just empties the list.
        this.songs.clear();
        if (songs != null) {
            this.songs.addAll(songs);
        }
        notifyDataSetChanged();
    }

    public void appendSongs(final List<AudioCollectEntity.AudioSongVOSBean> songs) {
        // The inserted range starts at the old size. Example: four songs plus three appended
        // notifies positions 4 to 6. Unlike setSongs, the argument must be non-null here.
        this.songs.addAll(songs);
        notifyItemRangeInserted(this.songs.size() - songs.size(), songs.size());
    }

    public void selectAll(boolean isSelect) {
        // The id list is rebuilt from scratch, so it matches the flags exactly after the loop.
        selectedIds.clear();

        for (AudioCollectEntity.AudioSongVOSBean song : songs) {
            song.setSelect(isSelect);

            if (isSelect) {
                selectedIds.add(String.valueOf(song.getSiId()));
            }
        }

        notifyDataSetChanged();

        if (itemListener != null) {
            // When isSelect is true the reported count is the full list size; otherwise it is 0.
            itemListener.onSelect(isSelect, isSelect ? getItemCount() : 0);
        }
    }

    /**
     * Returns true for an empty list, because the loop finds no unselected song.
     */
    public boolean isAllSelected() {

        for (AudioCollectEntity.AudioSongVOSBean song : songs) {

            if (!song.isSelect()) {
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

    /**
     * Returns the live list, so callers see later changes, and any edits they make change what
     * deleteSelected removes.
     */
    public List<String> getSelectedIds() {
        return selectedIds;
    }

    public List<AudioCollectEntity.AudioSongVOSBean> getSelectedSongs() {
        List<AudioCollectEntity.AudioSongVOSBean> songs = new ArrayList<>();

        for (AudioCollectEntity.AudioSongVOSBean song : this.songs) {
            if (song.isSelect()) {
                songs.add(song);
            }
        }

        return songs;
    }

    public void deleteSelected() {

        // If every flag is set the list is simply cleared. Otherwise songs whose id string appears
        // in selectedIds are dropped and the rest keep their order. An empty list also counts as
        // all selected.
        if (isAllSelected()) {
            songs.clear();
        } else {

            List<AudioCollectEntity.AudioSongVOSBean> songs = new ArrayList<>();

            for (int i = 0; i < this.songs.size(); i++) {
                if (!selectedIds.contains(String.valueOf(this.songs.get(i).getSiId()))) {
                    songs.add(this.songs.get(i));
                }
            }

            this.songs.clear();
            this.songs.addAll(songs);
        }
        // Clearing the ids after deleting keeps them from matching songs added later.
        selectedIds.clear();
        notifyDataSetChanged();
    }

    public List<AudioCollectEntity.AudioSongVOSBean> getSongs() {
        return songs;
    }

    /**
     * Optional; each call site checks for null first, so with no listener, taps and selection
     * changes are simply not reported.
     */
    private HistoryItemListener itemListener;

    public void setItemListener(HistoryItemListener itemListener) {
        this.itemListener = itemListener;
    }
}
