/*
 * Shows a list of audio songs as rows with an index or label, a title, a playing indicator and a
 * cache button, and reports taps to a listener. Callers pass the list through setSongs, which also
 * chooses whether the index comes from the row position or from each song's sort value. Each bind
 * reads the song's select flag and paid value, and asks the download repository whether the song
 * is recorded, to decide what is shown. Taps on the row and on the cache button both go through
 * the adapter's single onClick, which finds the song from the position stored as the view tag.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.utils.download2.DownloadMusicRepository;
import com.zalnenia.client.phone.widget.LabelTypeView;
import com.zalnenia.library.bean.audio.AudioSongEntity;
import com.zalnenia.library.utils.ResolutionUtil;

import java.io.IOException;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class AudioSongsListAdapter extends RecyclerView.Adapter<AudioSongsListAdapter.ViewHolder> implements View.OnClickListener {

    private Context context;
    private final LayoutInflater inflater;
    private final ResolutionUtil resolution;
    private List<AudioSongEntity> songs;
    /**
     * When true, songs whose paid value is 2 show the label view instead of the index; changed
     * through setVipEnabled.
     */
    private boolean vipEnabled;
    private final DownloadMusicRepository cacheManager;
    private OnSongActionListener actionListener;
    /**
     * Chooses the index text: row position plus one when true, the song's sortby value when false.
     */
    private boolean useListPosition;
    public AudioSongsListAdapter(Context context,boolean vipEnabled) {
        this.context=context;
        inflater= LayoutInflater.from(context);
        resolution= ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        this.vipEnabled=vipEnabled;
        cacheManager=DownloadMusicRepository.getInstance();
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.audio_song_popup_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // getItemCount returns 0 while songs is null, so binding only happens after setSongs has
        // supplied a list.
        AudioSongEntity song=songs.get(position);
        if (useListPosition) {
            // For example, position 0 shows 1.
            holder.songIndex.setText(String.valueOf(position + 1));
        } else {
            holder.songIndex.setText(String.valueOf(song.getSortby()));
        }
        holder.songName.setText(song.getTitle());
        // Every branch sets the visibility of the label, index and tip views, because a recycled
        // holder keeps whatever the previous song left on it.
        if(!song.isSelect()){
            // Both conditions are needed: with vipEnabled false, a paid value of 2 still shows the
            // plain index.
            if(vipEnabled&&song.getPaid()==2){
                holder.labelImage.setVisibility(View.VISIBLE);
                holder.labelImage.setText(song.getVipTag());
                holder.songIndex.setVisibility(View.GONE);
            }else{
                holder.labelImage.setVisibility(View.GONE);
                holder.songIndex.setVisibility(View.VISIBLE);
            }
            holder.tipImage.setVisibility(View.GONE);
            holder.songName.setTextColor(Color.parseColor("#333333"));
        }else{
            holder.labelImage.setVisibility(View.GONE);
            holder.songIndex.setVisibility(View.GONE);
            holder.tipImage.setVisibility(View.VISIBLE);
            holder.songName.setTextColor(Color.parseColor("#FF4344"));
            // A new GifDrawable is built from the resource on every bind of the selected row; if
            // loading throws IOException, the trace is printed and the tip image keeps its
            // previous drawable.
            try {
                GifDrawable gifDrawable=new GifDrawable(
                        context.getResources(),R.drawable.audio_song_play_tag_img);
                gifDrawable.start();
                gifDrawable.setLoopCount(65535);
                holder.tipImage.setImageDrawable(gifDrawable);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The icon switches to the has-cache image when the repository has a download record for
        // the song id.
        holder.songCacheBtn.setImageResource(!cacheManager.isDownloadRecorded(song.getId())
                ?R.drawable.audio_song_cache_btn_img:R.drawable.audio_song_has_cache_btn_img);
        // The position at bind time is stored as the tag so onClick can look the song up; it is
        // refreshed on each rebind.
        holder.controlViewParent.setTag(position);
        holder.controlViewParent.setOnClickListener(this);
        holder.songCacheBtn.setTag(position);
        holder.songCacheBtn.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return songs==null?0:songs.size();
    }

    /**
     * Keeps the passed list by reference and redraws every row, so later changes to that list show
     * up on the next bind.
     */
    public void setSongs(List<AudioSongEntity> songs, boolean useListPosition) {
        this.songs = songs;
        this.useListPosition = useListPosition;
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // A view without a tag falls back to position 0.
        int position=v.getTag()!=null?(int)v.getTag():0;
        final AudioSongEntity song=songs.get(position);
        switch (v.getId()){
            case R.id.control_view_parent:
                // Taps on the row of the selected song are dropped; only other songs reach
                // onSongClick.
                if(!song.isSelect()){
                    if(actionListener!=null){
                        actionListener.onSongClick(song,position);
                    }
                }
                break;
            case R.id.song_cache_btn:
                // The cache button reports whether or not the song is selected.
                if(actionListener!=null){
                    actionListener.onCacheClick(song);
                }
                break;
        }
    }

    public void setVipEnabled(boolean enabled){
        // Redraws only when the value actually changes.
        if(vipEnabled!=enabled){
            this.vipEnabled=enabled;
            notifyDataSetChanged();
        }
    }

    public void setActionListener(OnSongActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Callbacks for taps: onCacheClick for the cache button, and onSongClick with the tapped
     * position for the row.
     */
    public interface OnSongActionListener{
        void onCacheClick(AudioSongEntity song);
        void onSongClick(AudioSongEntity song, int position);
        void onDismiss();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.control_view_parent)
        RelativeLayout controlViewParent;
        @BindView(R.id.song_index)
        TextView songIndex;
        @BindView(R.id.song_name)
        TextView songName;
        @BindView(R.id.song_cache_btn)
        ImageView songCacheBtn;
        @BindView(R.id.label_image)
        LabelTypeView labelImage;
        @BindView(R.id.divider)
        View divider;
        @BindView(R.id.index_view)
        FrameLayout indexView;
        @BindView(R.id.tip_image)
        GifImageView tipImage;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            // Each cast assumes the view's parent in the row layout is the named layout type; a
            // different parent would throw ClassCastException.
            RelativeLayout.LayoutParams parentParams= (RelativeLayout.LayoutParams) controlViewParent.getLayoutParams();
            parentParams.height=resolution.px2dp2pxHeight(144);
            RelativeLayout.LayoutParams indexParams= (RelativeLayout.LayoutParams) indexView.getLayoutParams();
            indexParams.width=resolution.px2dp2pxHeight(80.64f);
            FrameLayout.LayoutParams tipParams= (FrameLayout.LayoutParams) tipImage.getLayoutParams();
            tipParams.width=tipParams.height=resolution.px2dp2pxHeight(40.32f);
            RelativeLayout.LayoutParams songNameParams= (RelativeLayout.LayoutParams) songName.getLayoutParams();
            songNameParams.leftMargin=resolution.px2dp2pxWidth(34.56f);
            songNameParams.rightMargin=resolution.px2dp2pxWidth(34.56f);
            RelativeLayout.LayoutParams cacheParams= (RelativeLayout.LayoutParams) songCacheBtn.getLayoutParams();
            cacheParams.width=cacheParams.height=resolution.px2dp2pxHeight(66.24f);
            cacheParams.rightMargin=resolution.px2dp2pxWidth(51.84f);
            RelativeLayout.LayoutParams dividerParams= (RelativeLayout.LayoutParams) divider.getLayoutParams();
            dividerParams.leftMargin=resolution.px2dp2pxWidth(79.2f);
            // Text sizes go through px2sp2px so they scale with the same helper as the sizes
            // above.
            songIndex.setTextSize(resolution.px2sp2px(40.32f));
            songName.setTextSize(resolution.px2sp2px(40.32f));
            // The label starts hidden with type TYPE_AUDIO_FREE; onBindViewHolder decides per song
            // whether it appears.
            labelImage.setType(LabelTypeView.TYPE_AUDIO_FREE);
            labelImage.setVisibility(View.GONE);
        }
    }
}
