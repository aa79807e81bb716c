/*
 * Shows audio search results as square covers with titles, backed by a list that callers can
 * replace, extend or empty. Each holder constructor sizes its views from fixed pixel values
 * through ResolutionUtil. It also stores the image width and corner radius in adapter fields,
 * which binding passes to the image loader. The adapter is the click listener for every row:
 * binding tags the row view with its position, and onClick reads that tag to report the position
 * and entity to the search result listener.
 */
package com.zalnenia.client.phone.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.widget.LabelTypeView;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;
import com.zalnenia.client.phone.widget.listener.OnSearchResultListener;
import com.zalnenia.library.bean.search.SearchDramaEntity;
import com.zalnenia.library.utils.ResolutionUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchAudioListAdapter extends RecyclerView.Adapter<SearchAudioListAdapter.MyViewHolder> implements View.OnClickListener {

    private final Context context;
    private final LayoutInflater inflater;
    private List<SearchDramaEntity> dramaList;
    private OnSearchResultListener searchResultListener;
    private final ResolutionUtil resolutionUtil;
    private int imageWidth;
    private int cornerRadius;

    public SearchAudioListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getContext());
        // Starts non-null so that appendData and clear work before any setData call.
        dramaList = new ArrayList<>();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.module_activity_audio_list_item2, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        SearchDramaEntity entity = dramaList.get(position);
        holder.episodeItemName.setText(entity.getTitle());
        holder.episodeItemImage.setAudioListImg(context, entity.getCoverUrl(), cornerRadius, imageWidth);
        // onClick reads this tag. Appended items go after the existing ones, so earlier tags stay
        // valid.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return dramaList == null ? 0 : dramaList.size();
    }

    public void setData(List<SearchDramaEntity> dramaList) {
        this.dramaList = dramaList;
        notifyDataSetChanged();
    }

    /**
     * Adds to the end of the current list and notifies only the new range. For example, 20 rows
     * plus 10 new ones gives notifyItemRangeInserted(20, 10). If the current list came from
     * setData, that caller's list object grows too.
     */
    public void appendData(List<SearchDramaEntity> dramaList) {
        int start = this.dramaList.size();
        this.dramaList.addAll(dramaList);
        notifyItemRangeInserted(start, dramaList.size());
    }

    /**
     * Empties the stored list in place, so a list passed to setData is emptied as well.
     */
    public void clear() {
        dramaList.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        if (searchResultListener != null) {
            searchResultListener.onClick(position, dramaList.get(position));
        }
    }

    public void setOnSearchResultListener(OnSearchResultListener searchResultListener) {
        this.searchResultListener = searchResultListener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.episode_item_image)
        ImageLoadView episodeItemImage;
        @BindView(R.id.label_image)
        LabelTypeView labelImage;
        @BindView(R.id.image_parent)
        FrameLayout imageParent;
        @BindView(R.id.episode_item_name)
        TextView episodeItemName;
        @BindView(R.id.item_root_layout)
        LinearLayout itemRootLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The cover is square: this value sets both the root width and the image container
            // height, and it is also the size handed to the loader.
            imageWidth = resolutionUtil.px2dp2pxWidth(259.2f);
            FrameLayout.LayoutParams itemRootLP = (FrameLayout.LayoutParams) itemRootLayout.getLayoutParams();
            itemRootLP.width = imageWidth;
            LinearLayout.LayoutParams imageParentLP = (LinearLayout.LayoutParams) imageParent.getLayoutParams();
            imageParentLP.height = imageWidth;
            LinearLayout.LayoutParams episodeNameLP = (LinearLayout.LayoutParams) episodeItemName.getLayoutParams();
            episodeNameLP.topMargin = resolutionUtil.px2dp2pxHeight(28.8f);

            //标题文字处理
            episodeItemName.setTextSize(resolutionUtil.px2sp2px(34.56f));

            FrameLayout.LayoutParams labelLP = (FrameLayout.LayoutParams) labelImage.getLayoutParams();
            labelLP.rightMargin = resolutionUtil.px2dp2pxWidth(31.68f);

            // The label is hidden for every row of this list.
            labelImage.setVisibility(View.GONE);

            // Corner radius handed to setAudioListImg on every bind.
            cornerRadius = resolutionUtil.px2dp2pxWidth(14.4f);
        }
    }
}
