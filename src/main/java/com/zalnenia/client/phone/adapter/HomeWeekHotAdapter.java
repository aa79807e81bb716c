/*
 * Feeds a RecyclerView with HomeDataEntity.subject items shown as image cards, with a ranking
 * badge on the first three. bindData stores the home entry and its list and refreshes every row.
 * Each new MyViewHolder sizes its card and writes that width and height into adapter fields, which
 * bindItem then passes to the image loader. Taps go to the adapter itself, which reads the row
 * position from the view tag and forwards entry, item and position to the registered listener.
 */
package com.zalnenia.client.phone.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;
import com.zalnenia.client.phone.widget.listener.HomeItemClickListener;
import com.zalnenia.library.bean.home.HomeDataEntity;
import com.zalnenia.library.utils.ResolutionUtil;

import java.util.List;

public class HomeWeekHotAdapter extends RecyclerView.Adapter implements View.OnClickListener {
	
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Shared by every row: each new holder writes these and bindItem reads them, so they stay 0
	 * until a holder exists.
	 */
	private int itemWidth;
	private int itemHeight;
	/**
	 * Read only while a holder is constructed, so it must be set before rows are created to change
	 * their size.
	 */
	private boolean useLargeSize;
	private List<HomeDataEntity.subject> subjects;
	private ResolutionUtil resolutionUtil;
	private HomeDataEntity homeData;
	private HomeItemClickListener itemClickListener;
	
	
	public HomeWeekHotAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
	}
	
	public void setUseLargeSize(boolean useLargeSize) {
		this.useLargeSize = useLargeSize;
	}
	
	/**
	 * Stores the caller's list itself, not a copy; a null list shows no rows because getItemCount
	 * then returns 0.
	 */
	public void bindData(HomeDataEntity homeData, List<HomeDataEntity.subject> epiList) {
		this.homeData = homeData;
		this.subjects = epiList;
		notifyDataSetChanged();
	}
	
	@Override
	public @NonNull RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return createItemHolder(parent, viewType);
	}
	
	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		bindItem((MyViewHolder) holder, position);
	}
	
	public @NonNull MyViewHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
		View view = inflater.inflate(R.layout.module_activity_home_week_hot_item, parent, false);
		return new MyViewHolder(view);
	}
	
	public void bindItem(@NonNull MyViewHolder holder, int position) {
		HomeDataEntity.subject epi = subjects.get(position);
		
		holder.episodeItemImage.setPlayEpisodeImg(context, epi.getSubModelImg(), itemWidth, itemHeight);
		// The tag carries the bind-time position to onClick, letting one adapter listener serve
		// all rows.
		holder.itemView.setTag(position);
		holder.itemView.setOnClickListener(this);
		
		// the first three items get a ranking badge
		if (position == 0) {
			holder.rankingImg.setImageResource(R.drawable.home_week_hot_rank1);
			holder.rankingImg.setVisibility(View.VISIBLE);
		} else if (position == 1) {
			holder.rankingImg.setImageResource(R.drawable.home_week_hot_rank2);
			holder.rankingImg.setVisibility(View.VISIBLE);
		} else if (position == 2) {
			holder.rankingImg.setImageResource(R.drawable.home_week_hot_rank3);
			holder.rankingImg.setVisibility(View.VISIBLE);
		} else {
			// Later rows must hide the badge explicitly: a holder bound at 1 and recycled to 5
			// would otherwise keep the second badge.
			holder.rankingImg.setVisibility(View.GONE);
		}
	}
	
	@Override
	public int getItemCount() {
		return subjects == null ? 0 : subjects.size();
	}
	
	@Override
	public void onClick(View v) {
		// Unboxes the Integer set in bindItem; tapping the third card gives 2, and subjects.get(2)
		// is sent.
		int position = (int) v.getTag();
		if (itemClickListener != null) {
			itemClickListener.onBannerClick(homeData, subjects.get(position), position);
		}
	}
	
	public void setItemClickListener(HomeItemClickListener listener) {
		itemClickListener = listener;
	}
	
	public class MyViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.episode_item_image)
		ImageLoadView episodeItemImage;
		@BindView(R.id.episode_item_parent)
		CardView episodeItemParent;
		@BindView(R.id.ranking_img)
		ImageView rankingImg;
		
		public MyViewHolder(View view) {
			super(view);
			// Must run first, since the sizing below reads episodeItemParent and rankingImg, which
			// stay null until bound.
			ButterKnife.bind(this, view);
			
			FrameLayout.LayoutParams parentParam = (FrameLayout.LayoutParams) episodeItemParent.getLayoutParams();
			if (useLargeSize) {
				itemWidth = resolutionUtil.px2dp2pxWidth(504);
				itemHeight = resolutionUtil.px2dp2pxHeight(685.44f);
			} else {
				itemWidth = resolutionUtil.px2dp2pxWidth(452.16f);
				itemHeight = resolutionUtil.px2dp2pxHeight(619.2f);
			}
			parentParam.width = itemWidth;
			parentParam.height = itemHeight;
			parentParam.topMargin = resolutionUtil.px2dp2pxHeight(20.16f);
			
			FrameLayout.LayoutParams rankParam = (FrameLayout.LayoutParams) rankingImg.getLayoutParams();
			rankParam.topMargin = resolutionUtil.px2dp2pxHeight(12);
			rankParam.width = resolutionUtil.px2dp2pxWidth(113.76f);
			rankParam.height = resolutionUtil.px2dp2pxHeight(119.52f);
			rankParam.rightMargin = resolutionUtil.px2dp2pxWidth(18.72f);
		}
	}
}
