/*
 * Feeds a RecyclerView of drama entries shown as square cover tiles, where the first entry can
 * instead appear as one wide image. appendItems fills dataList and sets newTypeEnabled from
 * whether a search string was given. getItemViewType uses that flag and the first entry's newType
 * to choose the row kind, and the span lookup installed on attach gives the wide row two grid
 * columns. Holder constructors compute pixel sizes into adapter fields that binding later passes
 * to the image loader. Clicks on either row kind log an analytics event and then hand the entry to
 * the registered listener.
 */
package com.zalnenia.client.phone.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.utils.AnalyticsUtils;
import com.zalnenia.client.phone.widget.LabelTypeView;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;
import com.zalnenia.library.bean.video.IpDramaEntity;
import com.zalnenia.library.utils.ResolutionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IpListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {
    private final LayoutInflater inflater;
    private Context context;
    private List<IpDramaEntity> dataList;
    private OnIpItemClickListener itemClickListener;
    private boolean labelEnabled;
    /**
     * Tile edge length in pixels. It stays zero until the first IpItemHolder is constructed; every
     * normal bind after that uses it for both cover dimensions.
     */
    private int itemSize;
    private final ResolutionUtil resolutionUtil;
    /**
     * Wide image size, written by each BingImgItemHolder constructor and read when binding
     * position 0.
     */
    private int bigImageWidth;
    private int bigImageHeight;
    /**
     * Also the getNewType value that marks the first entry as a wide row. The same value 1 picks
     * the new label on normal tiles.
     */
    public static final int TYPE_BIG_IMAGE = 1;
    private static final int TYPE_NORMAL = 2;
    /**
     * True only while the latest appendItems call got a null or empty search string; while false,
     * every row is a normal tile.
     */
    private boolean newTypeEnabled;

    public IpListAdapter(Context context, boolean labelEnabled) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        this.labelEnabled = labelEnabled;
        dataList = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can become a wide row. Example: after appendItems(list, "") whose first
        // entry has newType 1, position 0 returns TYPE_BIG_IMAGE and every other position returns
        // TYPE_NORMAL. After appendItems(list, "abc"), all positions return TYPE_NORMAL.
        if (newTypeEnabled) {
            if (position == 0) {
                if (dataList.get(position).getNewType() == TYPE_BIG_IMAGE) {
                    return TYPE_BIG_IMAGE;
                }else {
                    return TYPE_NORMAL;
                }
            }else {
                return TYPE_NORMAL;
            }
        }else {
            return TYPE_NORMAL;
        }
    }
    /**
     * Reports whether the list starts with a wide row, using the same test as getItemViewType for
     * position 0. It returns false for an empty or released list, or when the wide row is switched
     * off.
     */
    public boolean hasNewBigItem() {
        if (newTypeEnabled) {
            if (dataList == null || dataList.isEmpty()){
                return false;
            }
            return dataList.get(0).getNewType() == TYPE_BIG_IMAGE;
        }else {
            return false;
        }
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        // Each view type gets its own layout and holder class. The holder constructors also set
        // the shared size fields that are read at bind time.
        if (viewType == TYPE_BIG_IMAGE) {
            itemView = inflater.inflate(R.layout.module_activity_subject_list_newbigitem, parent, false);
            return new BingImgItemHolder(itemView);
        }else {
            itemView = inflater.inflate(R.layout.module_activity_subject_list_newitem, parent, false);
            return new IpItemHolder(itemView);
        }

    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is worked out again from the data, not from the holder class. The casts below
        // depend on getItemViewType giving the same answer as when this holder was created.
        int viewType = getItemViewType(position);
        // Binding is skipped while the list is empty or released, and a null entry is left
        // unbound.
        if(dataList == null || dataList.isEmpty()) {
            return;
        }
        final IpDramaEntity item = dataList.get(position);
        if (item != null) {
            switch (viewType) {
                case TYPE_BIG_IMAGE:
                    BingImgItemHolder newBigImageHolder = (BingImgItemHolder) holder;
                    // bigImageWidth and bigImageHeight are already set, because this holder's
                    // constructor ran before its first bind.
                    newBigImageHolder.img.setPlayEpisodeImg(context, item.getNewImgUrl(), bigImageWidth, bigImageHeight);
                    // A new listener is attached on every bind, so a click reports the entry shown
                    // now and not one from an earlier use of this recycled holder.
                    newBigImageHolder.img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HashMap<String,String> map = new HashMap<>();
                            map.put("ipid",String.valueOf(item.getIpId()));
                            // The event is logged with the entry's ipId even when no listener is
                            // set.
                            AnalyticsUtils.onEventWithMap(ZalneNiaApplication.getInstance(), "U12_3.0new", map);
                            if (null != itemClickListener) {
                                itemClickListener.onItemClick(item);
                            }

                        }
                    });
                    break;
                case TYPE_NORMAL:
                    IpItemHolder ipItemHolder = (IpItemHolder) holder;
                    ipItemHolder.ipName.setText(item.getName());
                    ipItemHolder.ipMainImage.setPlayIpItemImg(context, item.getHeadImg(), itemSize, itemSize);
                    // Every branch sets the label's visibility, because a recycled holder may
                    // still show the label of its previous entry. newType 1 shows the new label, 2
                    // shows the update label, and any other value hides it.
                    if (item.getNewType() == 1) {
                        ipItemHolder.labelImage.setType(LabelTypeView.TYPE_IP_NEW);
                        ipItemHolder.labelImage.setVisibility(View.VISIBLE);
                    }else if (item.getNewType() == 2) {
                        ipItemHolder.labelImage.setType(LabelTypeView.TYPE_IP_UPDATE);
                        ipItemHolder.labelImage.setVisibility(View.VISIBLE);
                    }else {
                        ipItemHolder.labelImage.setVisibility(View.GONE);
                    }

                    // The click target is the whole row container, not just the image.
                    ipItemHolder.ipMainView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            HashMap<String,String> map = new HashMap<>();
                            map.put("ipid",String.valueOf(item.getIpId()));
                            AnalyticsUtils.onEventWithMap(ZalneNiaApplication.getInstance(), "U12_3.0ip", map);
                            if (null != itemClickListener) {
                                itemClickListener.onItemClick(item);
                            }
                        }
                    });
                    break;
            }
        }
    }

    public void appendItems(List<IpDramaEntity> items, String fileSearch) {
        // A null or empty search string turns on the wide first row. Any other value turns it off
        // for the whole list, including rows appended earlier.
        if (TextUtils.isEmpty(fileSearch)) {
            newTypeEnabled = true;
        }else {
            newTypeEnabled = false;
        }
        // Only the appended range is announced. Example: with 10 rows and 5 new items, rows 10 to
        // 14 are reported as inserted.
        int start = dataList.size();
        dataList.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    public void clearItems() {
        dataList.clear();
        notifyDataSetChanged();
    }

    /**
     * Drops the list entirely. Afterwards getItemCount returns 0 and binding returns early.
     * Nothing here notifies the view.
     */
    public void release() {
        if (dataList != null) {
            dataList.clear();
            dataList = null;
        }
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Square cover tile row. Its constructor sets the image size, margins, title text style and
     * label margins once per holder, so binds only change content.
     */
    class IpItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ip_main_image)
        ImageLoadView ipMainImage;
        @BindView(R.id.ip_name)
        TextView ipName;
        @BindView(R.id.label_image)
        LabelTypeView labelImage;
        @BindView(R.id.ip_main_view)
        RelativeLayout ipMainView;
        public IpItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ipMainImage.getLayoutParams();
            // Writes the shared itemSize field that onBindViewHolder passes as both loader
            // dimensions.
            itemSize = resolutionUtil.px2dp2pxWidth(259.2f);
            layoutParams.width = itemSize;
            layoutParams.height = itemSize;

            layoutParams.leftMargin = resolutionUtil.px2dp2pxWidth(36f);
            layoutParams.rightMargin = resolutionUtil.px2dp2pxWidth(36f);
            ipName.setTextSize(resolutionUtil.px2sp2px(34.56f));
            ipName.setTextColor(context.getResources().getColor(R.color.color_black));

            RelativeLayout.LayoutParams layoutParamsTitle = (RelativeLayout.LayoutParams) ipName.getLayoutParams();
            layoutParamsTitle.topMargin = resolutionUtil.px2dp2pxHeight(23.8f);

            RelativeLayout.LayoutParams layoutParamsLabel = (RelativeLayout.LayoutParams) labelImage.getLayoutParams();
            layoutParamsLabel.rightMargin = resolutionUtil.px2dp2pxWidth(10f);
            layoutParamsLabel.topMargin = resolutionUtil.px2dp2pxHeight(5f);
            // The label starts hidden; each bind decides whether to show it.
            labelImage.setVisibility(View.GONE);
        }

    }

    /**
     * Wide image row holder, created only for the TYPE_BIG_IMAGE view type.
     */
    class BingImgItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.big_img)
        ImageLoadView img;
        public BingImgItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            RelativeLayout.LayoutParams imageLayoutParams = (RelativeLayout.LayoutParams) img.getLayoutParams();
            // Width and height go through separate width and height conversions. They are stored
            // on the adapter for the loader call at bind time.
            bigImageWidth = resolutionUtil.px2dp2pxWidth(830.88f);
            bigImageHeight = resolutionUtil.px2dp2pxHeight(619.2f);
            imageLayoutParams.width = bigImageWidth;
            imageLayoutParams.height = bigImageHeight;
        }

    }


    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        Log.d("onAttachedsss", "getSpanSize ");
        // The span lookup is installed only for grid layouts; other layout managers keep their own
        // sizing.
        if (layoutManager instanceof GridLayoutManager) {

            Log.d("onAttachedsss", "getSpanSize2 ");
            ((GridLayoutManager)layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Uses the same type rule as binding, so the wide first row takes two spans
                    // and every other row takes one.
                    int itemViewType = getItemViewType(position);
                    Log.d("onAttachedsss", "positon ->" + position+ " type -->" + itemViewType);
                    // the big image item spans two columns
                    if (itemViewType == TYPE_BIG_IMAGE) {

                        return 2;
                    }else {
                        return 1;
                    }

                }
            });
        }

    }

    /**
     * Stores the flag and rebinds every row.
     */
    public void setLabelEnabled(boolean labelEnabled) {
        this.labelEnabled = labelEnabled;
        notifyDataSetChanged();
    }


    public interface OnIpItemClickListener{
        void onItemClick(IpDramaEntity item);
    }

    /**
     * Passing null stops forwarding clicks; analytics events are still logged.
     */
    public void setOnIpItemClickListener(OnIpItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
