/*
 * Drives a RecyclerView of selectable tabs, where each row shows a name, a static cover and, on
 * the selected row, a GIF that plays once. Rows are inflated and sized in the holder constructor,
 * then styled in bindTabItem from each entity's select flag. A click stores the tapped position in
 * selectedPosition, makes the clicked entity the only selected one, redraws every row and reports
 * the position and entity id to the listener. The asynchronous GIF callback checks
 * selectedPosition so that a late load does not show on a row that is no longer selected.
 */
package com.zalnenia.client.phone.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;
import com.zalnenia.library.bean.sing.SingPkgEntity;
import com.zalnenia.library.utils.LogUtil;
import com.zalnenia.library.utils.ResolutionUtil;

import java.util.List;

/**
 * 唱歌课顶部选择列表
 */
public class SingTabListAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private Context context;
    private List<SingPkgEntity> entities;
    private final LayoutInflater inflater;
    /**
     * Starts at 0. Row styling reads the entities' select flags, while the GIF callback compares
     * against this value.
     */
    private int selectedPosition;// 选中的item
    private OnTabSelectListener onTabSelectListener;
    private final ResolutionUtil resolutionUtil;
    /**
     * Written by each MyViewHolder constructor and read by loadCoverImage, so they stay 0 until
     * the first holder exists.
     */
    private int itemWidth;
    private int itemHeight;

    public SingTabListAdapter(Context context, List<SingPkgEntity> entities) {
        this.context = context;
        this.entities = entities;
        inflater = LayoutInflater.from(context);
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
    }

    public void setOnTabSelectListener(SingTabListAdapter.OnTabSelectListener listener) {
        this.onTabSelectListener = listener;
    }

    public void setSelectedPosition(int position) {
        // Only this field changes here; the entities' select flags that drive row styling are left
        // as they are.
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

	@Override
	public int getItemCount() {
		// A null list gives an empty tab bar rather than a crash.
		return entities!=null?entities.size():0;
	}

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createTabViewHolder(parent, viewType);
    }

    @NonNull
    public MyViewHolder createTabViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(inflater.inflate(R.layout.module_activity_sing_tab_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns MyViewHolder.
        bindTabItem((MyViewHolder) holder, position);
    }

    public void bindTabItem(@NonNull MyViewHolder holder, final int position) {
        final SingPkgEntity entity = entities.get(position);

        holder.tabSelectItem.setText(entity.getName());

        boolean isSelected = entity.isSelect();
        // A disabled view delivers no clicks, so tapping the tab that is already selected does not
        // notify the listener again.
        holder.itemView.setEnabled(!isSelected);
        String coverUrl = entity.getCoverUrl();
        String dynamicImg = entity.getDynamicImg();
        loadCoverImage(holder.tabImage, coverUrl);
        // Holders are recycled, so a row that last showed a GIF must be reset to its static cover
        // before being restyled.
        holder.tabImage.setVisibility(View.VISIBLE);
        holder.tabGifImage.setVisibility(View.INVISIBLE);
        if (isSelected) {
            holder.tabSelectItem.setTextSize(resolutionUtil.px2sp2px(45.44f));
            holder.tabSelectItem.setTextColor(Color.parseColor("#222222"));
            holder.tabSelectItem.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            // The match is case-sensitive, so a URL such as x.GIF leaves the selected row on its
            // static cover.
            if (!TextUtils.isEmpty(dynamicImg) && dynamicImg.endsWith(".gif")) {
                loadGifImage(holder.tabGifImage, holder.tabImage, dynamicImg, position);
            }
        } else {
            holder.tabSelectItem.setTextSize(resolutionUtil.px2sp2px(37.44f));
            holder.tabSelectItem.setTextColor(Color.parseColor("#666666"));
            holder.tabSelectItem.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        // onClick reads this position back. Every click redraws all rows, so the tags are
        // refreshed each time.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
        // Only a labels value of exactly 2 shows the badge; any other value hides it.
        if (entity.getLabels() == 2) {
            holder.ivTablistNew.setVisibility(View.VISIBLE);
        } else {
            holder.ivTablistNew.setVisibility(View.GONE);
        }
    }

    private void loadGifImage(final ImageLoadView gifImage, final ImageLoadView staticImage, String coverUrl, final int position) {
        gifImage.setGif(context, coverUrl, new RequestListener() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                return false;//不足自由处理时   false代表 由Glide自动处理，  true 代表自主处理
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                return showGif((GifDrawable)resource, model, target, dataSource, isFirstResource);
            }

            // Every path returns false, so Glide also delivers the drawable to its target as
            // usual.
            public boolean showGif(final GifDrawable drawable, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {

                if (gifImage == null) {
                    return false;
                }
                // isDestroyed exists only from API 17, which is why the version is checked before
                // calling it.
                if (context instanceof Activity) {
                    if (((Activity) context).isFinishing()
                            || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ((Activity) context).isDestroyed())) {
                        return false;
                    }
                }
                // Example: tab 2 is selected and its GIF is loading when tab 4 is tapped;
                // selectedPosition becomes 4, so this late callback for position 2 shows the
                // static cover again.
                if (position != selectedPosition) {
                    LogUtil.LogI("onResourceReady", "不是当前点击的");
                    staticImage.setVisibility(View.VISIBLE);
                    gifImage.setVisibility(View.INVISIBLE);
                    return false;
                }
                gifImage.setTag(R.id.tab_gif_image, drawable);
                staticImage.setVisibility(View.INVISIBLE);
                gifImage.setVisibility(View.VISIBLE);
                gifImage.setImageDrawable(drawable);

                // Stopping first and setting one loop makes the GIF play once from the start.
                // startFromFirstFrame refuses a running drawable, which is why the code checks
                // isRunning and falls back to start.
                drawable.stop();
                drawable.setLoopCount(1);
                try {
                    if (!drawable.isRunning()) {
                        drawable.startFromFirstFrame();
                    } else {
                        drawable.start();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    drawable.start();
                }
                return false;
            }



        });
    }


    private void loadCoverImage(ImageLoadView iv, String coverUrl) {
        // The size comes from the fields that the holder constructor fills in.
        iv.setCommonImg(context, coverUrl, itemWidth, itemHeight);
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() == null) {
            return;
        }
        int position = (int) v.getTag();
        // The loop sets every flag, clearing all others, so exactly one entity is selected when
        // the rows are redrawn.
        selectedPosition = position;
        // 更新数据并且刷新
        for (int i = 0; i < entities.size(); i++) {
            boolean isSelected = i == position;
            entities.get(i).setSelect(isSelected);
        }
        notifyDataSetChanged();

        if (onTabSelectListener != null) {
            // The listener receives the entity's id as topicId alongside the row position.
            onTabSelectListener.onTabSelected(position, entities.get(position).getId());
        }
    }

    /**
     * The class is non-static so that its constructor can write the adapter's itemWidth and
     * itemHeight; every holder computes the same values.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_content)
        RelativeLayout rlContent;
        @BindView(R.id.tab_image)
        ImageLoadView tabImage;
        @BindView(R.id.tab_gif_image)
        ImageLoadView tabGifImage;
        @BindView(R.id.tab_select_item)
        TextView tabSelectItem;
        @BindView(R.id.iv_tablist_new)
        ImageView ivTablistNew;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemWidth = resolutionUtil.px2dp2pxWidth(230.40f);
            itemHeight = resolutionUtil.px2dp2pxHeight(172.80f);


            RelativeLayout.LayoutParams ivParams = (RelativeLayout.LayoutParams) tabImage.getLayoutParams();
            RelativeLayout.LayoutParams tv_tabGifParams = (RelativeLayout.LayoutParams) tabGifImage.getLayoutParams();
            // The chained assignments give both image views the same size, so the GIF lies exactly
            // over the cover.
            ivParams.width = tv_tabGifParams.width = itemWidth;
            ivParams.height = tv_tabGifParams.height = itemHeight;
            RelativeLayout.LayoutParams tv_tabSelectParams = (RelativeLayout.LayoutParams) tabSelectItem.getLayoutParams();
            tv_tabSelectParams.topMargin = resolutionUtil.px2dp2pxHeight(5.76f);
            // This initial style is overwritten by bindTabItem on every bind.
            tabSelectItem.setTextSize(resolutionUtil.px2sp2px(45.44f));
            tabSelectItem.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    public interface OnTabSelectListener {
        void onTabSelected(int position, int topicId);
    }
}
