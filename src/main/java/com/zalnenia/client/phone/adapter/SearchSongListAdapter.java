/*
 * Shows song search results in a RecyclerView, one row per SearchDramaEntity with its title and
 * album title, and reports taps to an OnSearchResultListener. The list starts empty. setData
 * replaces it, addData appends a page and clear empties it, and each calls the matching notify
 * method so the rows redraw. Each row carries its adapter position as a view tag, which the
 * adapter's own click handler reads back to pick the entity. Row height and text sizes come from
 * ResolutionUtil in the holder constructor.
 */
package com.zalnenia.client.phone.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.widget.listener.OnSearchResultListener;
import com.zalnenia.library.bean.search.SearchDramaEntity;
import com.zalnenia.library.utils.ResolutionUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchSongListAdapter extends RecyclerView.Adapter<SearchSongListAdapter.MyViewHolder> implements View.OnClickListener {

    private Context context;
    /**
     * Starts as an empty list, so addData and clear work before any setData. After setData it is
     * the caller's list itself, not a copy, so addData and clear then modify that list.
     */
    private List<SearchDramaEntity> songs;
    private final LayoutInflater inflater;
    private final ResolutionUtil resolutionUtil;

    private int itemWidth;
    private int itemHeight;

    private OnSearchResultListener resultListener;

    public SearchSongListAdapter(@NonNull Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        songs = new ArrayList<>();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = inflater.inflate(R.layout.module_activity_song_list_item, parent, false);
        return new MyViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        SearchDramaEntity entity = songs.get(position);
        holder.songName.setText(entity.getTitle());
        holder.audioName.setText("专辑："+entity.getAlbumTitle());
        // The position tag is what onClick reads back. It is reset on each bind because recycled
        // rows move between positions.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return songs==null?0:songs.size();
    }

    public void setData(List<SearchDramaEntity> list){
        this.songs = list;
        notifyDataSetChanged();
    }

    public void addData(List<SearchDramaEntity> list){
        // The size before appending is the first new index: with 10 rows and 5 added, rows 10 to
        // 14 are reported as inserted.
        int start = songs.size();
        songs.addAll(list);
        notifyItemRangeInserted(start,list.size());
    }

    public void clear(){
        songs.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();

        if (resultListener != null){
            resultListener.onClick(position,songs.get(position));
        }
    }

    /**
     * Inner, not static, so the constructor can use the adapter's resolutionUtil. It resizes the
     * row and both text sizes once per created view, not on every bind.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.song_name)
        TextView songName;
        @BindView(R.id.audio_name)
        TextView audioName;
        @BindView(R.id.divider)
        View divider;
        @BindView(R.id.item_parent)
        RelativeLayout itemParent;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) itemParent.getLayoutParams();
            lp.height = resolutionUtil.px2dp2pxHeight(152.64f);

            songName.setTextSize(resolutionUtil.px2sp2px(43.2f));

            audioName.setTextSize(resolutionUtil.px2sp2px(34.56f));
        }
    }

    public void setOnSearchResultListener(OnSearchResultListener listener){
        this.resultListener = listener;
    }
}
