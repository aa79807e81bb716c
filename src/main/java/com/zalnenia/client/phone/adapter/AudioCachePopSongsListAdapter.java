/*
 * Lists songs in a cache-selection popup, with a checkbox per song. The selection is stored on
 * each AudioSongEntity through setSelectCache, so it survives rebinding. A tap flips it, redraws
 * the row and reports the new count to the SelectCacheListener. Songs that are disabled, or that
 * GreenVipManager marks as VIP-restricted for their paid flag, can't be toggled and are left out
 * of getSelectedCount and getSelectedSongs. Rows appear only after setSongs is called.
 */
package com.zalnenia.client.phone.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.utils.GreenVipManager;
import com.zalnenia.client.phone.widget.LabelTypeView;
import com.zalnenia.library.bean.audio.AudioSongEntity;
import com.zalnenia.library.utils.ResolutionUtil;
import com.zalnenia.library.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AudioCachePopSongsListAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Kept by reference, so toggling a selection changes the caller's entities; null means the
     * list shows no rows.
     */
    private List<AudioSongEntity> songs;
    /**
     * Set from the VIP state at the time of setSongs. A later change in VIP status takes effect
     * only after another setSongs call.
     */
    private boolean showVipLabel;
    private SelectCacheListener selectCacheListener;
    private final ResolutionUtil resolution;
    private final LayoutInflater inflater;

    public AudioCachePopSongsListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        resolution = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
    }

    @NonNull
    public ViewHolder inflateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = inflater.inflate(R.layout.audio_cache_song_popup_item, parent, false);
        return new ViewHolder(view);
    }

    public void bindSongItem(@NonNull ViewHolder viewHolder, int i) {
        AudioSongEntity song = songs.get(i);

        viewHolder.songIndex.setText(String.valueOf(song.getSortby()));
        viewHolder.songName.setText(song.getTitle());

        // Enabled songs show their stored selection. For VIP-restricted songs the checkbox is
        // INVISIBLE, so it is hidden but still takes up its space in the row.
        if (song.getEnable()) {
            boolean selectCache = song.isSelectCache();

            viewHolder.songCheckbox.setChecked(selectCache);
            viewHolder.songCheckbox.setEnabled(true);

            // A selected row gets a flat color; an unselected row gets the selector drawable.
            viewHolder.controlViewParent.setBackground(selectCache ?
                    new ColorDrawable(0xFFF6F4EE) : context.getResources().getDrawable(R.drawable.selector_song_cache_item_background));

            viewHolder.songCheckbox.setVisibility(isVipOnly(song.getPaid()) ? View.INVISIBLE : View.VISIBLE);
        } else {
            // A disabled song is shown unchecked with a disabled checkbox whatever its stored
            // flag, and the checkbox stays visible.
            viewHolder.songCheckbox.setChecked(false);
            viewHolder.songCheckbox.setEnabled(false);
            viewHolder.controlViewParent.setBackground(new ColorDrawable(0xFFFFFEF7));
            viewHolder.songCheckbox.setVisibility(View.VISIBLE);
        }

        // The VIP label replaces the index only when the user is not a current VIP and the song's
        // paid flag is 2; in every other case the index shows.
        if (showVipLabel && song.getPaid() == 2) {
            viewHolder.labelImage.setVisibility(View.VISIBLE);
            viewHolder.labelImage.setText(song.getVipTag());
            viewHolder.songIndex.setVisibility(View.GONE);
        } else {
            viewHolder.labelImage.setVisibility(View.GONE);
            viewHolder.songIndex.setVisibility(View.VISIBLE);
        }

        // The position is stored on the row at bind time and read back in the click handler,
        // because the listener is rebuilt on each bind.
        viewHolder.itemView.setTag(i);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = (int) view.getTag();
                AudioSongEntity song = songs.get(position);

                // Taps on disabled songs do nothing, and taps on VIP-restricted songs show a toast
                // instead of toggling.
                if (!song.getEnable()) return;

                if (isVipOnly(song.getPaid())) {
                    ToastUtil.showShortToast(ZalneNiaApplication.getInstance(),
                            context.getString(R.string.play_action_only_vip_tip));
                    return;
                }

                // Flipping the entity's flag and then redrawing the row lets bindSongItem repaint
                // the checkbox and background from the new state.
                song.setSelectCache(!song.isSelectCache());
                notifyItemChanged(position);

                if (selectCacheListener != null) {
                    // The count is recomputed over the whole list, so a flag left set on a
                    // disabled or restricted song never adds to it.
                    selectCacheListener.onSelectChange(getSelectedCount());
                }
            }
        });
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return inflateViewHolder(viewGroup, i);
    }

    @Override
    public int getItemCount() {
        // Stays zero until setSongs supplies a list.
        return songs == null ? 0 : songs.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        bindSongItem((ViewHolder) viewHolder, i);
    }

    public void setSongs(List<AudioSongEntity> songs) {
        this.showVipLabel = !GreenVipManager.getInstance().isVipNotExpired();
        this.songs = songs;
        notifyDataSetChanged();
    }

    /**
     * Example: three enabled, unrestricted songs with two selected, plus one disabled song whose
     * flag is set, gives 2.
     */
    public int getSelectedCount() {
        if (songs == null || songs.isEmpty()) return 0;

        int count = 0;
        for (AudioSongEntity song : songs) {
            if (!song.getEnable()) continue;
            if (isVipOnly(song.getPaid())) continue;
            if (song.isSelectCache()) {
                count++;
            }
        }

        return count;
    }

    /**
     * Uses the same filters as getSelectedCount, so for the same song state the list size equals
     * that count. It returns a new list, which is empty when nothing is loaded.
     */
    public List<AudioSongEntity> getSelectedSongs() {
        List<AudioSongEntity> selectSongs = new ArrayList<>();
        if (songs == null || songs.isEmpty()) return selectSongs;

        for (AudioSongEntity song : songs) {
            if (!song.getEnable()) continue;
            if (isVipOnly(song.getPaid())) continue;
            if (song.isSelectCache()) {
                selectSongs.add(song);
            }
        }

        return selectSongs;
    }

    public void setOnSelectCacheListener(SelectCacheListener listener) {
        this.selectCacheListener = listener;
    }

    /**
     * GreenVipManager decides for the given paid flag; the adapter applies no rule of its own.
     */
    private boolean isVipOnly(int paidFlag) {
        return GreenVipManager.getInstance().isVipRestricted(paidFlag);
    }

    public interface SelectCacheListener {
        void onSelectChange(int selectCount);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.song_name)
        TextView songName;
        @BindView(R.id.control_view_parent)
        RelativeLayout controlViewParent;
        @BindView(R.id.divider)
        View divider;
        @BindView(R.id.song_checkbox)
        CheckBox songCheckbox;
        @BindView(R.id.song_index)
        TextView songIndex;
        @BindView(R.id.item_root_layout)
        RelativeLayout itemRootLayout;
        @BindView(R.id.label_text)
        TextView labelText;
        @BindView(R.id.label_image)
        LabelTypeView labelImage;
        @BindView(R.id.index_view)
        FrameLayout indexView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The casts require controlViewParent, indexView and divider to sit in a
            // RelativeLayout and labelText to sit in a FrameLayout. ResolutionUtil scales every
            // size from design pixel values.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)controlViewParent.getLayoutParams();
            layoutParams.height = resolution.px2dp2pxHeight(144f);
            controlViewParent.setPadding(resolution.px2dp2pxWidth(144f), 0, resolution.px2dp2pxWidth(144f), 0);

            layoutParams = (RelativeLayout.LayoutParams) indexView.getLayoutParams();
            layoutParams.width = resolution.px2dp2pxHeight(80.64F);
            layoutParams.leftMargin = resolution.px2dp2pxWidth(34.56F);
            layoutParams.rightMargin = resolution.px2dp2pxWidth(34.56F);

            layoutParams = (RelativeLayout.LayoutParams)divider.getLayoutParams();
            layoutParams.leftMargin = resolution.px2dp2pxWidth(239.04F);
            layoutParams.rightMargin = resolution.px2dp2pxWidth(201.6F);

            songIndex.setTextSize(resolution.px2sp2px(40.32F));
            songName.setTextSize(resolution.px2sp2px(40.32F));

            FrameLayout.LayoutParams tempLayoutParams = (FrameLayout.LayoutParams) labelText.getLayoutParams();
            tempLayoutParams.width = resolution.px2dp2pxWidth(80.64F);
            tempLayoutParams.height = resolution.px2dp2pxHeight(43.2F);

            labelText.setTextSize(resolution.px2sp2px(25.92F));

            // Every label starts hidden with the audio-free type; bindSongItem shows it and sets
            // its text when it applies.
            labelImage.setType(LabelTypeView.TYPE_AUDIO_FREE);
            labelImage.setVisibility(View.GONE);
        }
    }
}
