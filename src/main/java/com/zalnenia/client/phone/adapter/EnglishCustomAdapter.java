/*
 * Drives a RecyclerView from one list of SubVOSBean entries that holds two kinds of row. Any entry
 * carrying an EnglishClass becomes a description card with a title, a corner image and scrolling
 * text. Every other entry becomes a tile with an image, a name, an optional label and a group
 * title. Each holder constructor sizes its views in code and stores some of the sizes in adapter
 * fields, which binding then passes to the image loaders. Taps on a tile reach the adapter's
 * onClick through a position tag, and onClick hands the matching bean to OnItemClickListener.
 */
package com.zalnenia.client.phone.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.widget.LabelTypeView;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;
import com.zalnenia.library.bean.english.EnglishClass;
import com.zalnenia.library.bean.english.EnglishCustom;
import com.zalnenia.library.utils.ResolutionUtil;

import java.util.List;

/**
 * @Description: Type1和Type2局部共有adapter
 */
public class EnglishCustomAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * setData stores the caller's list itself. Row count, view type, binding and click lookup all
     * read this list, and null means no rows.
     */
    List<EnglishCustom.SubVOSBean> subVOSList;
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_DESC = 1;
    /**
     * This field and the two below are written by the holder constructors and read in
     * onBindViewHolder. A holder is always created before it is bound, so each value is set before
     * its first use.
     */
    private int mainImageSize;
    private int descIconWidth;
    private int descIconHeight;
    private Context context;
    private OnItemClickListener itemClickListener;
    private ResolutionUtil resolutionUtil;
    private LayoutInflater inflater;

    /**
     * Replaces the whole list and redraws every row. Passing null shows an empty list.
     */
    public void setData(List<EnglishCustom.SubVOSBean> subVos) {
        this.subVOSList = subVos;
        notifyDataSetChanged();
    }

    /**
     * Empties the same list object that was last passed to setData, so a caller holding that list
     * sees it emptied too. With no list, it only requests a redraw.
     */
    public void clearData(){
        if(subVOSList != null){
            subVOSList.clear();
        }
        notifyDataSetChanged();
    }

    public EnglishCustomAdapter(Context context) {
        this.context = context;
        // The resolution helper is taken from the application instance, while the inflater uses
        // the given context.
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // TYPE_ITEM rows inflate item_english_type2 and TYPE_DESC rows inflate item_english_type1.
        // viewType comes from getItemViewType.
        switch (viewType) {
            case TYPE_ITEM:
                View itemView = inflater.inflate(R.layout.item_english_type2, parent, false);
                viewHolder = new EnglishItemHolder(itemView);
                break;
            case TYPE_DESC:
                View moreView = inflater.inflate(R.layout.item_english_type1, parent, false);
                viewHolder = new DescItemHolder(moreView);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        EnglishCustom.SubVOSBean subVOSBean = subVOSList.get(position);
        // The previous entry is looked up so that a tile can decide whether to show its group
        // title. Position 0 has no previous entry, so this stays null.
        EnglishCustom.SubVOSBean oldSubVOS = null;
        if (position != 0) {
            oldSubVOS = subVOSList.get(position - 1);
        }
        switch (viewType) {
            case TYPE_ITEM:
                EnglishItemHolder englishItemHolder = (EnglishItemHolder) holder;
                englishItemHolder.ipMainImage.setPlayIpItemImg(context, subVOSBean.getMainImg(), mainImageSize, mainImageSize);
                englishItemHolder.ipName.setText(subVOSBean.getName());
                // Every branch sets visibility because a recycled holder keeps the label state of
                // the row it showed before.
                if (subVOSBean.getNewType() == 1) {//新
                    englishItemHolder.labelImage.setType(LabelTypeView.TYPE_IP_NEW);
                    englishItemHolder.labelImage.setVisibility(View.VISIBLE);
                } else if (subVOSBean.getNewType() == 2) {//联
                    englishItemHolder.labelImage.setType(LabelTypeView.TYPE_IP_UPDATE);
                    englishItemHolder.labelImage.setVisibility(View.VISIBLE);
                } else {//正常
                    englishItemHolder.labelImage.setVisibility(View.GONE);
                }
                // The tag is rewritten on each bind because holders move between positions, and
                // the shared onClick relies on it to find the bean.
                englishItemHolder.ipMainView.setTag(position);
                englishItemHolder.ipMainView.setOnClickListener(this);
                // The group title shows only on the first row or where the classification name
                // differs from the row above. For example, names A, A, B give titles "A", blank,
                // "B". The blank is set explicitly to clear text left by recycling.
                if(oldSubVOS == null){
                    englishItemHolder.titleLv.setText(subVOSBean.getClassificationName());
                }else {
                    if(!subVOSBean.getClassificationName().equals(oldSubVOS.getClassificationName())){
                        englishItemHolder.titleLv.setText(subVOSBean.getClassificationName());

                    }else {
                        englishItemHolder.titleLv.setText("");
                    }

                }
                break;
            case TYPE_DESC:
                DescItemHolder descItemHolder = (DescItemHolder) holder;
                // Description cards take all their text and the image from the nested
                // EnglishClass, which getItemViewType has already found non-null at this position.
                EnglishClass englishClass = subVOSBean.getEnglishClass();
                descItemHolder.topRightIcon.setPlayEpisodeImg(context, englishClass.getMainImg(), descIconWidth, descIconHeight);
                descItemHolder.type1Title.setText(englishClass.getName());
                descItemHolder.type2Content.setText(englishClass.getDescp());
                break;
        }

    }

    @Override
    public int getItemCount() {
        return subVOSList == null ? 0 : subVOSList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With no data this returns the TYPE_ITEM default instead of indexing into the list.
        if (subVOSList == null || subVOSList.isEmpty()) {
            return TYPE_ITEM;
        }
        EnglishCustom.SubVOSBean subVOSBean = subVOSList.get(position);
        // Only the presence of an EnglishClass decides the row kind. A bean's other fields play no
        // part.
        if (subVOSBean.getEnglishClass() != null) {
            return TYPE_DESC;
        }
        return TYPE_ITEM;
    }

    @Override
    public void onClick(View v) {
        // The tag holds the position from the last bind. If rows were removed since then, the tag
        // can point past the end, and the size check rejects it.
        int tagPosition = (int) v.getTag();
        if (subVOSList == null || tagPosition > subVOSList.size() - 1) {
            return;
        }
        // Taps are ignored while no listener is set.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(subVOSList.get(tagPosition));
        }
    }

    /**
     * Binds the tile views, then overrides the image size, margins, text sizes and colours from
     * the layout. It also records mainImageSize on the adapter. The label starts hidden until
     * binding decides to show it.
     */
    class EnglishItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ip_main_image)
        ImageLoadView ipMainImage;
        @BindView(R.id.ip_name)
        TextView ipName;
        @BindView(R.id.label_image)
        LabelTypeView labelImage;
        @BindView(R.id.ip_main_view)
        RelativeLayout ipMainView;
        @BindView(R.id.title_lv)
        TextView titleLv;

        public EnglishItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The cast requires the image's parent in item_english_type2 to be a RelativeLayout,
            // or it throws ClassCastException.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ipMainImage.getLayoutParams();
            // The image is square: width and height both take the converted 432 value, and binding
            // passes the same number to setPlayIpItemImg.
            mainImageSize = resolutionUtil.px2dp2pxWidth(432f);
            layoutParams.width = mainImageSize;
            layoutParams.height = mainImageSize;
            layoutParams.leftMargin = resolutionUtil.px2dp2pxWidth(36f);
            layoutParams.rightMargin = resolutionUtil.px2dp2pxWidth(36f);
            layoutParams.topMargin = resolutionUtil.px2dp2pxHeight(60.48f);
            ipName.setTextSize(resolutionUtil.px2sp2px(43.2f));
            ipName.setTextColor(context.getResources().getColor(R.color.color_black));
            titleLv.setTextColor(context.getResources().getColor(R.color.color_black));
            // The title is made bold through its Paint rather than through a bold typeface.
            titleLv.getPaint().setFakeBoldText(true);
            titleLv.setTextSize(resolutionUtil.px2sp2px(50f));

            RelativeLayout.LayoutParams labelParams = (RelativeLayout.LayoutParams) labelImage.getLayoutParams();
            labelParams.topMargin = resolutionUtil.px2dp2pxHeight(40f);
            labelParams.rightMargin = resolutionUtil.px2dp2pxWidth(10f);
            labelImage.setBigStyle(true);
            labelImage.setVisibility(View.GONE);
        }
    }

    /**
     * Sizes the card container, title, corner icon and scrolling description. It also records
     * descIconWidth and descIconHeight, which onBindViewHolder passes to setPlayEpisodeImg.
     */
    class DescItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.type1_title)
        TextView type1Title;
        @BindView(R.id.top_right_icon)
        ImageLoadView topRightIcon;
        @BindView(R.id.type2_content)
        TextView type2Content;
        @BindView(R.id.text_scroll)
        ScrollView textScroll;
        @BindView(R.id.rel_content)
        RelativeLayout relContent;

        public DescItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) relContent.getLayoutParams();
            layoutParams.width = resolutionUtil.px2dp2pxWidth(818.1f);
            layoutParams.height = resolutionUtil.px2dp2pxHeight(676.8f);
            layoutParams.leftMargin = resolutionUtil.px2dp2pxWidth(115.2f);

            //标题
            type1Title.setTextSize(resolutionUtil.px2sp2px(57.6f));
            type1Title.getPaint().setFakeBoldText(true);
            RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) type1Title.getLayoutParams();
            titleParams.topMargin = resolutionUtil.px2dp2pxHeight(72f);
            titleParams.leftMargin = resolutionUtil.px2dp2pxWidth(66.4f);

            //右上角图标
            RelativeLayout.LayoutParams iconParams = (RelativeLayout.LayoutParams) topRightIcon.getLayoutParams();
            descIconWidth = resolutionUtil.px2dp2pxWidth(252f);
            descIconHeight = resolutionUtil.px2dp2pxHeight(180f);
            iconParams.width = descIconWidth;
            iconParams.height = descIconHeight;
            iconParams.rightMargin = resolutionUtil.px2dp2pxWidth(105.26f);
            // A negative top margin moves the icon upward, past the top edge it would otherwise
            // align to.
            iconParams.topMargin = resolutionUtil.px2dp2pxHeight(-28.8f);

            //内容
            type2Content.setTextSize(resolutionUtil.px2sp2px(40.32f));
            // The content text's parent uses FrameLayout params, not RelativeLayout params as the
            // other views here do, so a different cast is needed.
            FrameLayout.LayoutParams contentParams = (FrameLayout.LayoutParams) type2Content.getLayoutParams();
            contentParams.bottomMargin = resolutionUtil.px2dp2pxHeight(105.26f);

            //滑动
            RelativeLayout.LayoutParams scrollParams = (RelativeLayout.LayoutParams) textScroll.getLayoutParams();
            scrollParams.topMargin = resolutionUtil.px2dp2pxHeight(28.8f);
            scrollParams.leftMargin = resolutionUtil.px2dp2pxWidth(66.4f);
            scrollParams.rightMargin = resolutionUtil.px2dp2pxWidth(66.4f);
            scrollParams.bottomMargin = resolutionUtil.px2dp2pxHeight(72f);
        }
    }

    /**
     * Receives the bean of a tapped tile. Description cards get no click handler in this adapter.
     */
    public interface OnItemClickListener {
        void onItemClick(EnglishCustom.SubVOSBean subVOSBean);
    }

    /**
     * onClick reads this field on every tap, so replacing it, or setting it to null, takes effect
     * on the next tap.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
