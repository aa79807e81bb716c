/*
 * Feeds a RecyclerView with an album-style audio list. Adapter position 0 is a header built from
 * the first song, position 1 is a row with play-all, collect-all and cache-all buttons plus a song
 * count, and each later position shows songs.get(position - 2). setSongs supplies the list and
 * forgets any open popup, while setCollected, selectSong and clearPopup redraw only the rows they
 * touch. Every clickable view routes to the single onClick, which reads the song index stored in
 * the view's tag, flips select and popup flags on the shared entities and forwards actions to an
 * AudioActionListener. The three holders size their views once at creation through ResolutionUtil,
 * and binding only sets content, colours and visibility.
 */
package com.zalnenia.client.phone.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.widget.LabelTypeView;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;
import com.zalnenia.library.bean.audio.AudioSongEntity;
import com.zalnenia.library.utils.ResolutionUtil;
import com.zalnenia.library.utils.TextUtil;

import java.io.IOException;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * The adapter is also the click listener for every tappable view in the control and song rows, so
 * one instance handles all clicks and the view id picks the action.
 */
public class AudioDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * Row kinds come from the position alone in getItemViewType: 0 is TOP, 1 is CONTROL and every
     * other position is SONG.
     */
    private static final int VIEW_TYPE_TOP = 1;
    private static final int VIEW_TYPE_CONTROL = 2;
    private static final int VIEW_TYPE_SONG = 3;

    private final LayoutInflater inflater;
    private final ResolutionUtil resolution;

    /**
     * Edge length of the header cover. It is computed in TopHolder's constructor and read in
     * onBindViewHolder, and it stays zero until a header holder exists, which RecyclerView creates
     * before binding it.
     */
    private int topImageSize;
    /**
     * The list reference is stored as given. Its entities carry the per-row select, popup and
     * collect flags that binding reads and onClick mutates, so the caller's objects see these
     * changes.
     */
    private List<AudioSongEntity> songs;
    /**
     * Header source. setSongs sets it from the first song and leaves it unchanged when the list is
     * null or empty.
     */
    private AudioSongEntity topSong;
    private boolean collected;
    /**
     * Song index (not adapter position) of the row whose popup menu is open, or -1 when none is.
     */
    private int popupPosition = -1;
    private AudioActionListener listener;
    private boolean showVipTag;
    private Context context;
    /**
     * Passed with the list in setSongs. Any value other than 1 lets a song with newType 1 show the
     * NEW label.
     */
    private int listType;

    /**
     * vipTag sets the initial showVipTag. The ResolutionUtil instance comes from the application
     * object rather than from the passed context.
     */
    public AudioDetailAdapter(Context context, boolean vipTag) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        resolution = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        showVipTag = vipTag;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any viewType other than TOP or CONTROL inflates a song row, which matches the fallback
        // in getItemViewType.
        if (viewType == VIEW_TYPE_TOP) {
            View view = inflater.inflate(R.layout.audio_top_desc_item, parent, false);
            return new TopHolder(view);
        } else if (viewType == VIEW_TYPE_CONTROL) {
            View view = inflater.inflate(R.layout.audio_control_view, parent, false);
            return new ControlHolder(view);
        } else {
            View view = inflater.inflate(R.layout.audio_song_item, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder parentHolder, int adapterPosition) {
        // The type is recomputed from the position instead of checking the holder's class, so each
        // cast below relies on getItemViewType and onCreateViewHolder agreeing.
        int viewType = getItemViewType(adapterPosition);

        if (viewType == VIEW_TYPE_TOP) {
            TopHolder holder = (TopHolder) parentHolder;

            // When topSong is null, the header keeps whatever the inflated layout or a previous
            // bind left in it.
            if (topSong != null) {
                // The cover is requested at topImageSize, the square edge fixed in TopHolder.
                holder.audioImage.setAudioListImg(context, topSong.getAudioCoverUrl(), resolution.px2dp2pxHeight(14.4f),
                        topImageSize);
                holder.audioName.setText(topSong.getAudioTitle());
                holder.audioDesc.setText(topSong.getAudioDescp());

                // One of two colour schemes is chosen from the first song's audio type via
                // TextUtil.isNightMode. Both branches set the background, both text colours and
                // the alpha, so a recycled header never keeps the other scheme.
                if (!TextUtil.isNightMode(topSong.getAudioType())) {
                    holder.topRootLayout.setBackgroundColor(Color.parseColor("#FFFBF4"));
                    holder.audioName.setTextColor(Color.parseColor("#333333"));
                    holder.audioDesc.setTextColor(Color.parseColor("#999999"));
                    holder.audioDesc.setAlpha(1.0f);
                } else {
                    holder.topRootLayout.setBackgroundColor(Color.parseColor("#5051a5"));
                    holder.audioName.setTextColor(Color.WHITE);
                    holder.audioDesc.setTextColor(Color.WHITE);
                    holder.audioDesc.setAlpha(0.7f);
                }
            }
        } else if (viewType == VIEW_TYPE_CONTROL) {
            ControlHolder holder = (ControlHolder) parentHolder;

            // The count covers the whole list. The control row only exists when songs is
            // non-empty, so songs is non-null here.
            holder.audioNumText.setText(String.format("（共%d首）", songs.size()));
            // The icon and label follow the collected flag set through setCollected.
            holder.audioCollectAllBtn.setImageResource(collected ? R.drawable.audio_collect_all_done_img
                    : R.drawable.audio_collect_all_default_img);
            holder.audioCollectText.setText(collected ? "已收藏" : "收藏专辑");

            // These three views carry no tag, so onClick falls back to index 0 for them. That
            // lookup finds a song because this row only exists while the list has at least one
            // entry.
            holder.audioPlayAllView.setOnClickListener(this);
            holder.audioCollectAllView.setOnClickListener(this);
            holder.audioCacheAllView.setOnClickListener(this);
        } else {
            ViewHolder holder = (ViewHolder) parentHolder;

            // Song rows start after the header and control rows, so adapter position 5 binds
            // songs.get(3). The same song index goes into the tags below, and onClick adds 2 back
            // when it notifies changes.
            int position = adapterPosition - 2;
            AudioSongEntity item = songs.get(position);

            holder.songIndex.setText(String.valueOf(item.getSortby()));
            holder.songName.setText(item.getTitle());

            // Only one marker fills the index slot: the animated tip when the song is selected,
            // otherwise the VIP label, the NEW text or the plain index. Every branch sets each
            // marker's visibility, so a recycled row never keeps a stale marker.
            if (item.isSelect()) {
                holder.labelImage.setVisibility(View.GONE);
                holder.labelText.setVisibility(View.GONE);
                holder.songIndex.setVisibility(View.GONE);
                holder.tipImage.setVisibility(View.VISIBLE);
                holder.songName.setTextColor(Color.parseColor("#FF4344"));

                try {
                    // A new GifDrawable is decoded from the resource on every bind of a selected
                    // row. If decoding throws IOException, the trace is printed and tipImage keeps
                    // whatever drawable it already had.
                    GifDrawable gifDrawable = new GifDrawable(context.getResources(), R.drawable.audio_song_play_tag_img);

                    gifDrawable.start();
                    gifDrawable.setLoopCount(65535);
                    holder.tipImage.setImageDrawable(gifDrawable);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                // The VIP label takes precedence over NEW only when showVipTag is on and paid
                // equals 2. With showVipTag off, such a song falls through to the NEW-or-index
                // choice.
                if (showVipTag && item.getPaid() == 2) {
                    holder.labelImage.setVisibility(View.VISIBLE);
                    holder.labelImage.setText(item.getVipTag());
                    holder.labelText.setVisibility(View.GONE);
                    holder.songIndex.setVisibility(View.GONE);
                } else {
                    holder.labelImage.setVisibility(View.GONE);

                    // NEW needs both newType equal to 1 and a listType other than 1. Otherwise the
                    // plain sort index is shown.
                    if (listType != 1 && item.getNewType() == 1) {
                        holder.labelText.setText("NEW");
                        holder.labelText.setVisibility(View.VISIBLE);
                        holder.songIndex.setVisibility(View.GONE);
                    } else {
                        holder.labelText.setVisibility(View.GONE);
                        holder.songIndex.setVisibility(View.VISIBLE);
                    }
                }

                // Resets the name colour the selected branch may have left on this recycled view,
                // and hides the tip.
                holder.songName.setTextColor(Color.parseColor("#333333"));
                holder.tipImage.setVisibility(View.GONE);
            }

            // The popup and the click area swap visibility. INVISIBLE rather than GONE keeps both
            // taking their space in the RelativeLayout, so the row layout does not shift when the
            // popup toggles.
            if (item.isShowPop()) {
                holder.songControlView.setVisibility(View.VISIBLE);
                holder.clickView.setVisibility(View.INVISIBLE);
            } else {
                holder.songControlView.setVisibility(View.INVISIBLE);
                holder.clickView.setVisibility(View.VISIBLE);
            }

            // A collected song shows the extra collected icon and gets the wider popup width
            // (450.0 against 417.6 design units). The smaller value matches clickView's fixed
            // width, and the width is written into the live LayoutParams the holder captured.
            if (item.isCollect()) {
                holder.songHasCollect.setVisibility(View.VISIBLE);
                holder.songCollectBtn.setImageResource(R.drawable.song_collect_done_img);
                holder.songCollectText.setText("已喜欢");
                holder.songControlParams.width = resolution.px2dp2pxWidth(450.0f);
            } else {
                holder.songHasCollect.setVisibility(View.INVISIBLE);
                holder.songCollectBtn.setImageResource(R.drawable.song_collect_default_img);
                holder.songCollectText.setText("喜欢");
                holder.songControlParams.width = resolution.px2dp2pxWidth(417.6f);
            }

            // Each tappable view in the row stores the song index in its tag, so onClick can find
            // the entity without the holder. The tags are rewritten on every bind because a
            // recycled holder may now show a different song.
            holder.controlViewParent.setTag(position);
            holder.controlViewParent.setOnClickListener(this);

            holder.songMenuBtn.setTag(position);
            holder.songMenuBtn.setOnClickListener(this);

            holder.songCollectView.setTag(position);
            holder.songCollectView.setOnClickListener(this);

            holder.songShareView.setTag(position);
            holder.songShareView.setOnClickListener(this);
        }
    }

    @Override
    public int getItemCount() {
        // Returns zero rows for a null or empty list, so neither the header nor the control row
        // appears. Otherwise it is two fixed rows plus one per song, so 10 songs give 12 items.
        return songs != null && !songs.isEmpty() ? songs.size() + 2 : 0;
    }

    /**
     * Replaces the list and its list type and forgets the open-popup index, which may not fit the
     * new list. A full refresh follows because every position may have changed.
     */
    public void setSongs(List<AudioSongEntity> songs, int listType) {
        this.songs = songs;
        this.listType = listType;
        popupPosition = -1;

        // The header always mirrors the first song of the current list.
        if (songs != null && !songs.isEmpty()) {
            topSong = songs.get(0);
        }

        notifyDataSetChanged();
    }

    /**
     * Triggers a full refresh because the label choice of every song row depends on this flag.
     */
    public void setShowVipTag(boolean show) {
        showVipTag = show;
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Control-row views have no tag and map to 0, while song-row views carry the song index
        // set during binding. The item is looked up before the switch, so every click, play-all
        // included, calls songs.get(position).
        int position = v.getTag() != null ? (int) v.getTag() : 0;
        AudioSongEntity item = songs.get(position);

        switch (v.getId()) {
            case R.id.audio_play_all_view:
                if (listener != null) {
                    listener.onPlayAllClick();
                }
                break;
            case R.id.audio_collect_all_view:
                if (listener != null) {
                    listener.onCollectAllClick();
                }
                break;
            case R.id.audio_cache_all_view:
                if (listener != null) {
                    listener.onCacheAllClick();
                }
                break;
            // Marks this song first and then clears any other selected song, so exactly one song
            // ends up selected. Each changed row is redrawn at index + 2, and the popup state is
            // left as it is.
            case R.id.control_view_parent:
                item.setSelect(true);
                notifyItemChanged(position + 2);

                for (int i = 0; i < songs.size(); i++) {
                    if (i != position && songs.get(i).isSelect()) {
                        songs.get(i).setSelect(false);
                        notifyItemChanged(i + 2);
                    }
                }

                if (listener != null) {
                    listener.onSongSelected(position);
                }
                break;
            // Closes the previously opened popup if it belongs to another row, then toggles this
            // one. For example, with the popup open on song 3, tapping the menu on song 5 closes
            // song 3, opens song 5 and sets popupPosition to 5. Tapping song 5 again closes it and
            // resets popupPosition to -1.
            case R.id.song_menu_btn:
                if (popupPosition != -1 && popupPosition != position) {
                    AudioSongEntity lastItem = songs.get(popupPosition);

                    if (lastItem.isShowPop()) {
                        lastItem.setShowPop(false);
                        notifyItemChanged(popupPosition + 2);
                    }
                }

                item.setShowPop(!item.isShowPop());
                popupPosition = item.isShowPop() ? position : -1;
                notifyItemChanged(position + 2);
                break;
            // Collect only notifies the listener. The popup stays open and the row is not redrawn
            // here.
            case R.id.song_collect_view:
                if (listener != null) {
                    listener.onSongCollect(position);
                }
                break;
            // Share notifies the listener first, then closes this row's popup and clears
            // popupPosition.
            case R.id.song_share_view:
                if (listener != null) {
                    listener.onSongShare(position);
                }

                item.setShowPop(false);
                popupPosition = -1;
                notifyItemChanged(position + 2);
                break;
        }
    }

    /**
     * Redraws only the control row at adapter position 1, the only row that reads this flag.
     */
    public void setCollected(boolean collected) {
        this.collected = collected;
        notifyItemChanged(1);
    }

    /**
     * Applies the same single-selection rule as tapping a row, but from the host: other songs are
     * cleared before the target is set, and no listener is called. position is a song index, and
     * the list must be non-null.
     */
    public void selectSong(int position) {
        for (int i = 0; i < songs.size(); i++) {
            if (i != position && songs.get(i).isSelect()) {
                songs.get(i).setSelect(false);
                notifyItemChanged(i + 2);
            }
        }

        songs.get(position).setSelect(true);
        notifyItemChanged(position + 2);
    }

    /**
     * Closes the open popup, if there is one. The size check skips an index that no longer fits
     * the list, and popupPosition is reset even when the entity's flag was already false.
     */
    public void clearPopup() {
        if (popupPosition != -1 && songs != null && songs.size() > popupPosition) {
            AudioSongEntity item = songs.get(popupPosition);

            if (item.isShowPop()) {
                item.setShowPop(false);
                notifyItemChanged(popupPosition + 2);
            }

            popupPosition = -1;
        }
    }

    public void setOnActionListener(AudioActionListener listener) {
        this.listener = listener;
    }

    /**
     * Depends only on the position, not on the data. getItemCount alone decides whether positions
     * 0 and 1 exist.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return VIEW_TYPE_TOP;
        } else if (position == 1) {
            return VIEW_TYPE_CONTROL;
        } else {
            return VIEW_TYPE_SONG;
        }
    }

    /**
     * Every callback that takes a position receives a song index into the list, not an adapter
     * position.
     */
    public interface AudioActionListener {
        void onPlayAllClick();

        void onCollectAllClick();

        void onCacheAllClick();

        void onSongSelected(int position);

        void onSongCollect(int position);

        void onSongShare(int position);
    }

    /**
     * The holder is non-static so its constructor can use the adapter's resolution and write
     * topImageSize.
     */
    public class TopHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.top_root_layout)
        LinearLayout topRootLayout;
        @BindView(R.id.top_item)
        RelativeLayout topItem;
        @BindView(R.id.audio_image)
        ImageLoadView audioImage;
        @BindView(R.id.audio_name)
        TextView audioName;
        @BindView(R.id.audio_desc)
        TextView audioDesc;
        @BindView(R.id.divider)
        View divider;

        public TopHolder(View view) {
            super(view);

            // Assigns the @BindView fields. The layout-param changes below depend on these fields
            // being bound first.
            ButterKnife.bind(this, view);

            // Sizes are design values passed through ResolutionUtil's width, height and text
            // helpers. They are written into the existing LayoutParams once per holder, so binding
            // never resizes the header.
            LinearLayout.LayoutParams topParams = (LinearLayout.LayoutParams) topItem.getLayoutParams();
            topParams.height = resolution.px2dp2pxHeight(475.2f);
            topItem.setPadding(resolution.px2dp2pxWidth(172.8f), 0,
                    resolution.px2dp2pxWidth(172.8f), 0);

            RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) audioImage.getLayoutParams();
            // The cover is square, and the same height-based value is kept in topImageSize for the
            // image loader.
            imageParams.width = topImageSize = imageParams.height = resolution.px2dp2pxHeight(273.6f);
            imageParams.topMargin = resolution.px2dp2pxHeight(129.6f);

            RelativeLayout.LayoutParams nameParams = (RelativeLayout.LayoutParams) audioName.getLayoutParams();
            nameParams.topMargin = resolution.px2dp2pxHeight(144.0f);
            nameParams.leftMargin = resolution.px2dp2pxWidth(72.0f);

            RelativeLayout.LayoutParams descParams = (RelativeLayout.LayoutParams) audioDesc.getLayoutParams();
            descParams.topMargin = resolution.px2dp2pxHeight(51.84f);
            descParams.leftMargin = resolution.px2dp2pxWidth(72.0f);

            LinearLayout.LayoutParams dividerParams = (LinearLayout.LayoutParams) divider.getLayoutParams();
            dividerParams.height = resolution.px2dp2pxHeight(1.44f);

            audioName.setTextSize(resolution.px2sp2px(51.84f));
            audioDesc.setTextSize(resolution.px2sp2px(34.56f));
        }
    }

    /**
     * Fixes the control row's geometry once per holder. Text, icons and click listeners are set in
     * onBindViewHolder.
     */
    public class ControlHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.control_view)
        RelativeLayout controlView;
        @BindView(R.id.audio_play_all_view)
        LinearLayout audioPlayAllView;
        @BindView(R.id.audio_play_all_text)
        TextView audioPlayAllText;
        @BindView(R.id.audio_play_all_btn)
        ImageView audioPlayAllBtn;
        @BindView(R.id.audio_num_text)
        TextView audioNumText;
        @BindView(R.id.audio_collect_all_view)
        LinearLayout audioCollectAllView;
        @BindView(R.id.audio_collect_all_btn)
        ImageView audioCollectAllBtn;
        @BindView(R.id.audio_collect_text)
        TextView audioCollectText;
        @BindView(R.id.audio_cache_all_view)
        LinearLayout audioCacheAllView;
        @BindView(R.id.audio_cache_all_btn)
        ImageView audioCacheAllBtn;
        @BindView(R.id.audio_cache_text)
        TextView audioCacheText;
        @BindView(R.id.divider)
        View divider;

        public ControlHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);

            LinearLayout.LayoutParams controlParams = (LinearLayout.LayoutParams) controlView.getLayoutParams();
            controlParams.height = resolution.px2dp2pxHeight(144.0f);
            controlView.setPadding(resolution.px2dp2pxWidth(172.8f), 0,
                    resolution.px2dp2pxWidth(172.8f), 0);

            LinearLayout.LayoutParams playAllParams = (LinearLayout.LayoutParams) audioPlayAllBtn.getLayoutParams();
            playAllParams.width = playAllParams.height = resolution.px2dp2pxHeight(66.24f);

            LinearLayout.LayoutParams playAllTextParams = (LinearLayout.LayoutParams) audioPlayAllText.getLayoutParams();
            playAllTextParams.leftMargin = resolution.px2dp2pxWidth(34.56f);

            LinearLayout.LayoutParams collectAllParams = (LinearLayout.LayoutParams) audioCollectAllBtn.getLayoutParams();
            collectAllParams.width = collectAllParams.height = resolution.px2dp2pxHeight(63.36f);

            LinearLayout.LayoutParams collectAllTextParams = (LinearLayout.LayoutParams) audioCollectText.getLayoutParams();
            collectAllTextParams.leftMargin = resolution.px2dp2pxWidth(17.28f);

            LinearLayout.LayoutParams cacheAllParams = (LinearLayout.LayoutParams) audioCacheAllBtn.getLayoutParams();
            cacheAllParams.leftMargin = resolution.px2dp2pxWidth(80.64f);
            cacheAllParams.width = cacheAllParams.height = resolution.px2dp2pxHeight(63.36f);

            LinearLayout.LayoutParams cacheAllTextParams = (LinearLayout.LayoutParams) audioCacheText.getLayoutParams();
            cacheAllTextParams.leftMargin = resolution.px2dp2pxHeight(17.28f);

            LinearLayout.LayoutParams dividerParams = (LinearLayout.LayoutParams) divider.getLayoutParams();
            dividerParams.leftMargin = resolution.px2dp2pxWidth(273.6f);
            dividerParams.rightMargin = resolution.px2dp2pxWidth(158.4f);

            // setTextSize(float) treats each value as scaled pixels.
            audioPlayAllText.setTextSize(resolution.px2sp2px(40.32f));
            audioNumText.setTextSize(resolution.px2sp2px(34.56f));
            audioCollectText.setTextSize(resolution.px2sp2px(40.32f));
            audioCacheText.setTextSize(resolution.px2sp2px(40.32f));
        }
    }

    /**
     * Song row holder. Besides the bound views, it keeps songControlParams so binding can change
     * the popup width per song without fetching the params again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.index_view)
        FrameLayout indexView;
        @BindView(R.id.song_index)
        TextView songIndex;
        @BindView(R.id.label_image)
        LabelTypeView labelImage;
        @BindView(R.id.tip_image)
        GifImageView tipImage;
        @BindView(R.id.song_name)
        TextView songName;
        @BindView(R.id.label_text)
        TextView labelText;
        @BindView(R.id.song_has_collect)
        ImageView songHasCollect;
        @BindView(R.id.song_menu_btn)
        ImageView songMenuBtn;
        @BindView(R.id.control_view_parent)
        RelativeLayout controlViewParent;
        @BindView(R.id.click_view)
        View clickView;
        @BindView(R.id.song_collect_btn)
        ImageView songCollectBtn;
        @BindView(R.id.song_collect_text)
        TextView songCollectText;
        @BindView(R.id.song_collect_view)
        LinearLayout songCollectView;
        @BindView(R.id.song_share_btn)
        ImageView songShareBtn;
        @BindView(R.id.song_share_text)
        TextView songShareText;
        @BindView(R.id.song_share_view)
        LinearLayout songShareView;
        @BindView(R.id.song_control_view)
        LinearLayout songControlView;
        @BindView(R.id.divider)
        View divider;

        RelativeLayout.LayoutParams songControlParams;

        public ViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);

            // The row height and both side margins go on the same LinearLayout params of
            // controlViewParent.
            LinearLayout.LayoutParams parentParams = (LinearLayout.LayoutParams) controlViewParent.getLayoutParams();
            parentParams.height = resolution.px2dp2pxHeight(144.0f);

            LinearLayout.LayoutParams parentMarginParams = (LinearLayout.LayoutParams) controlViewParent.getLayoutParams();
            parentMarginParams.leftMargin = resolution.px2dp2pxWidth(172.8f);
            parentMarginParams.rightMargin = resolution.px2dp2pxWidth(172.8f);

            RelativeLayout.LayoutParams indexParams = (RelativeLayout.LayoutParams) indexView.getLayoutParams();
            indexParams.width = resolution.px2dp2pxHeight(80.64f);

            FrameLayout.LayoutParams tipParams = (FrameLayout.LayoutParams) tipImage.getLayoutParams();
            tipParams.width = tipParams.height = resolution.px2dp2pxHeight(40.32f);

            RelativeLayout.LayoutParams nameParams = (RelativeLayout.LayoutParams) songName.getLayoutParams();
            nameParams.leftMargin = resolution.px2dp2pxWidth(34.56f);

            RelativeLayout.LayoutParams menuParams = (RelativeLayout.LayoutParams) songMenuBtn.getLayoutParams();
            menuParams.width = resolution.px2dp2pxHeight(66.24f);

            RelativeLayout.LayoutParams collectParams = (RelativeLayout.LayoutParams) songHasCollect.getLayoutParams();
            collectParams.width = collectParams.height = resolution.px2dp2pxHeight(51.84f);
            collectParams.rightMargin = resolution.px2dp2pxWidth(28.8f);

            // Keeps the popup's live params. Its width is left to binding, which picks it from the
            // collect flag.
            songControlParams = (RelativeLayout.LayoutParams) songControlView.getLayoutParams();
            songControlParams.rightMargin = resolution.px2dp2pxWidth(28.8f);
            songControlParams.height = resolution.px2dp2pxHeight(86.4f);

            RelativeLayout.LayoutParams clickParams = (RelativeLayout.LayoutParams) clickView.getLayoutParams();
            clickParams.rightMargin = resolution.px2dp2pxWidth(28.8f);
            // clickView's width equals the uncollected popup width chosen in binding.
            clickParams.width = resolution.px2dp2pxWidth(417.6f);

            LinearLayout.LayoutParams scParams = (LinearLayout.LayoutParams) songCollectBtn.getLayoutParams();
            scParams.width = scParams.height = resolution.px2dp2pxHeight(51.84f);

            LinearLayout.LayoutParams ssParams = (LinearLayout.LayoutParams) songShareBtn.getLayoutParams();
            ssParams.width = ssParams.height = resolution.px2dp2pxHeight(51.84f);

            LinearLayout.LayoutParams dividerParams = (LinearLayout.LayoutParams) divider.getLayoutParams();
            dividerParams.leftMargin = resolution.px2dp2pxWidth(273.6f);
            dividerParams.rightMargin = resolution.px2dp2pxWidth(158.4f);

            songIndex.setTextSize(resolution.px2sp2px(40.32f));
            songName.setTextSize(resolution.px2sp2px(40.32f));
            songCollectText.setTextSize(resolution.px2sp2px(34.56f));
            songShareText.setTextSize(resolution.px2sp2px(34.56f));

            FrameLayout.LayoutParams labelParams = (FrameLayout.LayoutParams) labelText.getLayoutParams();
            labelParams.width = resolution.px2dp2pxWidth(80.64f);
            labelParams.height = resolution.px2dp2pxHeight(43.2f);
            labelText.setTextSize(resolution.px2sp2px(25.92f));

            // The label type is fixed here, and only its text and visibility change per bind. It
            // starts hidden until a VIP song shows it.
            labelImage.setType(LabelTypeView.TYPE_AUDIO_FREE);
            labelImage.setVisibility(View.GONE);
        }
    }
}
