/*
 * Shows a list of episode covers as cards, each sized from a scaled width, and loads a cover image
 * only when its URL changes. The owner supplies data with setEpisodes and a click callback with
 * setOnItemClickListener. onCreateViewHolder and onBindViewHolder forward to createItemHolder and
 * bindItem, and the holder constructor computes the shared item size that bindItem passes to the
 * image loader.
 */
package com.zalnenia.client.phone.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;
import com.zalnenia.client.phone.widget.listener.onItemClickListener;
import com.zalnenia.library.bean.video.EpisodeEntity;
import com.zalnenia.library.utils.ResolutionUtil;

import java.util.List;

public class SubjectDetailBookAdapter extends RecyclerView.Adapter {
    private Context context;
    private final ResolutionUtil resolutionUtil;
    private final LayoutInflater inflater;
    private List< EpisodeEntity > episodes;
    private onItemClickListener itemClickListener;
    /**
     * Item size in pixels, written by every MyViewHolder constructor and read in bindItem; both
     * dimensions come from px2dp2pxWidth, so they scale together with screen width.
     */
    private int itemWidth;
    private int itemHeight;

    public SubjectDetailBookAdapter ( Context context ) {
        this.context = context;
        inflater = LayoutInflater.from ( this.context );
        resolutionUtil = ResolutionUtil.getInstance ( ZalneNiaApplication.getInstance () );
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder ( @NonNull ViewGroup viewGroup , int i ) {
        // viewType is ignored because every row uses the same book item layout.
        return createItemHolder ( viewGroup , i );
    }

    @NonNull
    public MyViewHolder createItemHolder ( @NonNull ViewGroup viewGroup , int i ) {
        View inflate = inflater.inflate ( R.layout.module_activity_subject_book_item , viewGroup , false );
        return new MyViewHolder ( inflate );
    }

    @Override
    public void onBindViewHolder ( @NonNull RecyclerView.ViewHolder viewHolder , int i ) {
        bindItem ( ( MyViewHolder ) viewHolder , i );
    }

    public void bindItem ( @NonNull final MyViewHolder viewHolder , final int position ) {
        EpisodeEntity episodeEntity = episodes.get ( position );

        // The last URL loaded is kept as a tag on the image view, so a recycled holder showing the
        // same cover skips the reload; TextUtils.equals treats two nulls as equal.
        if ( !TextUtils.equals ( episodeEntity.getCoverUrl () , ( String ) viewHolder.episodeItemImage.getTag ( R.id.episode_item_image ) ) ) {
            viewHolder.episodeItemImage.setTag ( R.id.episode_item_image , episodeEntity.getCoverUrl () );
            viewHolder.episodeItemImage.setPlayEpisodeImg ( context , episodeEntity.getCoverUrl () , itemWidth , itemHeight );
        }

        // The listener is replaced on each bind and reports the bind-time position, which indexes
        // the episodes list.
        viewHolder.itemView.setOnClickListener ( new View.OnClickListener () {
            @Override
            public void onClick ( View v ) {
                if ( itemClickListener != null ) {
                    itemClickListener.onItemClick ( position );
                }
            }
        } );
    }

    @Override
    public int getItemCount () {
        // A null list gives zero rows, so the adapter is empty until setEpisodes runs.
        return episodes == null ? 0 : episodes.size ();
    }

    public void setEpisodes ( List< EpisodeEntity > episodes ) {
        // Only stores the reference and does not notify, so replacing the list after the first
        // layout needs the caller to call notifyDataSetChanged.
        this.episodes = episodes;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView ( R.id.episode_item_image )
        ImageLoadView episodeItemImage;
        @BindView ( R.id.episode_item_parent )
        CardView episodeItemParent;

        public MyViewHolder ( View inflate ) {
            super ( inflate );
            ButterKnife.bind ( this , inflate );

            episodeItemParent.setCardElevation ( 0f );

            FrameLayout.LayoutParams layoutParams = ( FrameLayout.LayoutParams ) episodeItemParent.getLayoutParams ();
            itemWidth = resolutionUtil.px2dp2pxWidth ( 368.64f );
            itemHeight = resolutionUtil.px2dp2pxWidth ( 308.16f );
            layoutParams.width = itemWidth;
            layoutParams.height = itemHeight;
        }
    }

    public void setOnItemClickListener ( onItemClickListener itemClickListener ) {
        this.itemClickListener = itemClickListener;

    }
}
