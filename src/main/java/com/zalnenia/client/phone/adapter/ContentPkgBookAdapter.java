/*
 * Shows book covers as fixed-size cards in a RecyclerView, capped at 15 items, and reports the
 * tapped position to an onItemClickListener. setBooks stores the caller's list reference without
 * notifying the RecyclerView, so the caller decides when to refresh. Each MyViewHolder sizes its
 * card through ResolutionUtil and records that size in the adapter's itemWidth and itemHeight.
 * bindItem then passes that size to the image loader.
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
import com.zalnenia.library.bean.book.BookListEntity;
import com.zalnenia.library.utils.ResolutionUtil;

import java.util.List;

public class ContentPkgBookAdapter extends RecyclerView.Adapter {
    private final LayoutInflater inflater;
    private final ResolutionUtil resolution;
    /**
     * Written by each MyViewHolder constructor and read by bindItem.
     */
    private int itemWidth;
    private int itemHeight;

    /**
     * Kept by reference, not copied, so changes to the caller's list show up at the next bind.
     */
    private List<BookListEntity> books;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((MyViewHolder) holder, position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    private Context context;
    public ContentPkgBookAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        resolution = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
    }

    @NonNull
    public MyViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView = inflater.inflate(R.layout.module_activity_subject_book_item, parent, false);
        return new MyViewHolder(convertView);
    }

    private onItemClickListener itemClickListener;
    public void bindItem(@NonNull MyViewHolder holder, final int position) {
        BookListEntity book = books.get(position);

        // The cover URL is cached as a view tag keyed by the image id, so a recycled holder
        // already showing the same URL skips reloading. On first bind the tag is null, so any
        // non-null URL loads.
        if (!TextUtils.equals(book.getCoverUrl(), (String) holder.episodeItemImage.getTag(R.id.episode_item_image))) {
            holder.episodeItemImage.setTag(R.id.episode_item_image, book.getCoverUrl());
            holder.episodeItemImage.setPlayEpisodeImg(context, book.getCoverUrl(), itemWidth, itemHeight);
        }

        // A new listener is set on each bind and captures position as it was at this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Example: 20 books reports 15, 7 books reports 7, and a null list reports 0.
        return books == null ? 0 : books.size() > 15 ? 15 : books.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.episode_item_image)
        ImageLoadView episodeItemImage;
        @BindView(R.id.episode_item_parent)
        CardView episodeItemParent;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Zero elevation removes the card's shadow.
            episodeItemParent.setCardElevation(0);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) episodeItemParent.getLayoutParams();
            params.width = resolution.px2dp2pxWidth(368.64F);
            params.height = resolution.px2dp2pxWidth(308.16F);
            params.rightMargin = resolution.px2dp2pxWidth(43.2f);

            // Saved for bindItem, which hands them to setPlayEpisodeImg as the image size.
            itemWidth = params.width;
            itemHeight = params.height;
        }
    }

    public void setBooks(List<BookListEntity> books) {
        this.books = books;
    }

    public void setItemClickListener(onItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
