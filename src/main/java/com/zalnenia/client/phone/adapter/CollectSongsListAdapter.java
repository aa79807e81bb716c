/*
 * Lists the songs of an audio collection as swipeable rows showing a sort number and a name, with
 * an edit mode that reveals checkboxes. Selection lives on each song bean through setSelect and
 * isSelect, not in the adapter, so getSelectedPositions and getSelectedIds rebuild it by scanning
 * the list. In edit mode a row click toggles that song's flag; otherwise it goes to
 * SongSelectListener as an item click. The delete button marks its song selected before reporting
 * it. setEditMode and setSongs both rebind every row.
 */
package com.zalnenia.client.phone.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.widget.SwipeItemLayout;
import com.zalnenia.library.bean.collect.AudioCollectEntity;
import com.zalnenia.library.utils.ResolutionUtil;

import java.util.ArrayList;
import java.util.List;

public class CollectSongsListAdapter extends RecyclerView.Adapter {

    private Context context;
    private final LayoutInflater inflater;
    /**
     * May be null, which getItemCount and the selection getters treat as an empty list; setSongs
     * swaps the reference.
     */
    private List<AudioCollectEntity.AudioSongVOSBean> songs;
    private final ResolutionUtil resolution;
    /**
     * Controls both checkbox visibility and whether rows can be swiped; setEditMode is the only
     * setter, and it rebinds every row.
     */
    private boolean editMode;
    private SongSelectListener selectListener;

    public CollectSongsListAdapter(Context context, List<AudioCollectEntity.AudioSongVOSBean> songs) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        resolution = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        this.songs = songs;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @NonNull
    public ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.audio_collect_song_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    public void bindViewHolder(@NonNull ViewHolder holder, final int position) {
        AudioCollectEntity.AudioSongVOSBean song = songs.get(position);
        // The index label shows the song's sort value, not its adapter position.
        holder.songIndex.setText(String.valueOf(song.getSiSortby()));
        holder.songName.setText(song.getSiName());

        holder.songCheckbox.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // The checkbox follows the bean flag even while hidden, so a flag set outside edit mode
        // shows as checked once edit mode is turned on.
        holder.songCheckbox.setChecked(song.isSelect());

        // Swiping is turned off in edit mode; the delete handler below also ignores clicks while
        // editMode is set.
        holder.swipeRootLayout.setSupportSwipe(!editMode);

        // Positions travel in view tags set on each bind, because a recycled row's views belong to
        // whichever position was bound to them last.
        holder.deleteBtn.setTag(position);
        holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                if (!editMode) {
                    // Flagging the song before calling onDeleteClick means getSelectedIds and
                    // getSelectedPositions include it if the listener calls them; the flag is not
                    // cleared here.
                    songs.get(position).setSelect(true);
                    if (selectListener != null) {
                        selectListener.onDeleteClick(position);
                    }
                }
            }
        });

        holder.itemRootLayout.setTag(position);
        holder.itemRootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                if (editMode) {
                    // Toggles the flag on the bean, rebinds this row so its checkbox updates, then
                    // lets the listener query the new selection.
                    songs.get(position).setSelect(!songs.get(position).isSelect());
                    notifyItemChanged(position);
                    if (selectListener != null) {
                        selectListener.onSelectionChanged();
                    }
                } else {
                    if (selectListener != null) {
                        selectListener.onItemClick(position);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return songs == null ? 0 : songs.size();
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Rebinds all rows so checkbox visibility and swipe support follow the new mode.
        notifyDataSetChanged();
    }

    public List<Integer> getSelectedPositions() {
        List<Integer> selectedPositions = new ArrayList<>();
        if (songs == null || songs.isEmpty()) {
            return selectedPositions;
        }
        // Positions come back in ascending order; with four songs and flags on songs 1 and 3, the
        // result is [1, 3].
        for (int i = 0; i < songs.size(); i++) {
            if (songs.get(i).isSelect()) {
                selectedPositions.add(i);
            }
        }
        return selectedPositions;
    }

    public String getSelectedIds() {
        StringBuilder builder = new StringBuilder();
        if (songs == null || songs.isEmpty()) {
            return builder.toString();
        }
        // Every selected id is followed by a comma, so ids 5 and 9 give "5,9," and no selection
        // gives an empty string.
        for (AudioCollectEntity.AudioSongVOSBean songVOSBean : songs) {
            if (songVOSBean.isSelect()) {
                builder.append(songVOSBean.getSiId());
                builder.append(",");
            }
        }
        return builder.toString();
    }

    public void setOnSelectListener(SongSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setSongs(List<AudioCollectEntity.AudioSongVOSBean> songs){
        this.songs = songs;
        notifyDataSetChanged();
    }

    public interface SongSelectListener {
        void onSelectionChanged();

        void onItemClick(int position);

        void onDeleteClick(int position);
    }

    /**
     * Inner class, so the constructor can use the adapter's resolution helper.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.control_view_parent)
        RelativeLayout controlViewParent;
        @BindView(R.id.song_checkbox)
        CheckBox songCheckbox;
        @BindView(R.id.song_index)
        TextView songIndex;
        @BindView(R.id.song_name)
        TextView songName;
        @BindView(R.id.delete)
        Button deleteBtn;
        @BindView(R.id.divider)
        View divider;
        @BindView(R.id.item_root_layout)
        RelativeLayout itemRootLayout;
        @BindView(R.id.swipe_root_layout)
        SwipeItemLayout swipeRootLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            ((RelativeLayout.LayoutParams) controlViewParent.getLayoutParams()).height = resolution.px2dp2pxHeight(0.16f * 900);

            // The horizontal padding here and the divider's side margins are computed from the
            // same value.
            int controlViewParentPadding = resolution.px2dp2pxWidth(0.16f * 900);
            controlViewParent.setPadding(controlViewParentPadding, 0, controlViewParentPadding, 0);

            ((RelativeLayout.LayoutParams) songCheckbox.getLayoutParams()).rightMargin = resolution.px2dp2pxWidth(0.512f * 90);
            ((RelativeLayout.LayoutParams) songIndex.getLayoutParams()).width = 0;

            RelativeLayout.LayoutParams dividerLayoutParams = (RelativeLayout.LayoutParams) divider.getLayoutParams();
            dividerLayoutParams.leftMargin = resolution.px2dp2pxWidth(0.16f * 900);
            dividerLayoutParams.rightMargin = resolution.px2dp2pxWidth(0.16f * 900);

            songIndex.setTextSize(resolution.px2sp2px(0.448f * 90));
            songName.setTextSize(resolution.px2sp2px(0.448f * 90));
            // Sets an opaque fill colour for the row content in code.
            controlViewParent.setBackground(new ColorDrawable(0xfffefdf5));

            // Only the delete button's width is set here; its height comes from the layout.
            deleteBtn.getLayoutParams().width = resolution.px2dp2pxWidth(0.32f * 900);

            deleteBtn.setTextSize(resolution.px2sp2px(0.48f * 90));
        }
    }
}
