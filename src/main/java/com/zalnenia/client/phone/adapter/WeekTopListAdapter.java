/*
 * Shows a ranking list of WeekTopEntity rows, each with a name, a score from getTopUV and a head
 * image, and reports taps with the entity and the current ranking type. setRankingData sets the
 * type and the list together before redrawing, and the type decides how each head image is loaded
 * at bind time. The first three rows show medal images and the rest show their number. Image sizes
 * are computed once in the constructor and shared by the holder's layout and every image load.
 */
package com.zalnenia.client.phone.adapter;

import android.content.Context;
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
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;
import com.zalnenia.library.bean.video.WeekTopEntity;
import com.zalnenia.library.utils.ResolutionUtil;

import java.util.List;

public class WeekTopListAdapter extends RecyclerView.Adapter<WeekTopListAdapter.MyViewHolder> implements View.OnClickListener{
	private final LayoutInflater inflater;
	private final Context context;
	private List<WeekTopEntity> entities;
	private final ResolutionUtil resolutionUtil;
	/**
	 * The square size for head images, used both for the holder's layout params and for the image
	 * request.
	 */
	private final int headImageSize;
	private OnItemClickListener listener;
	/**
	 * The corner radius passed to the audio image load when rankingType is 2.
	 */
	private final int audioCornerRadius;
	/**
	 * Kept alongside the list, so binding and clicks both see the type the current data came with.
	 */
	private int rankingType;
	
	public WeekTopListAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
		headImageSize = resolutionUtil.px2dp2pxWidth(103.68f);
		audioCornerRadius = resolutionUtil.px2dp2pxWidth(15f);
	}
	
	@NonNull
	@Override
	public WeekTopListAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return new MyViewHolder(inflater.inflate(R.layout.week_top_list_item_layout, parent, false));
	}
	
	@Override
	public void onBindViewHolder(@NonNull WeekTopListAdapter.MyViewHolder holder, int position) {
		WeekTopEntity entity = entities.get(position);
		holder.ipName.setText(entity.getName());
		holder.scoreNum.setText(String.valueOf(entity.getTopUV()));
		// Type 2 requests a square of headImageSize with corners rounded by audioCornerRadius; any
		// other type requests a square of headImageSize.
		if(rankingType != 2){
			holder.ipHeadImage.setPlayIpItemImg(context, entity.getHeadImgUrl(),headImageSize, headImageSize);
		}else {
			holder.ipHeadImage.setAudioListImg(context,entity.getHeadImgUrl(),audioCornerRadius,headImageSize);
		}
		// Positions 0 to 2 show a medal drawable and hide the number. Both views are set in every
		// branch because a recycled holder keeps its previous state.
		if (position == 0) {
			holder.rankingImg.setImageResource(R.drawable.week_top_rank_img1);
			holder.rankingImg.setVisibility(View.VISIBLE);
			holder.rankingIndex.setVisibility(View.INVISIBLE);
		} else if (position == 1) {
			holder.rankingImg.setImageResource(R.drawable.week_top_rank_img2);
			holder.rankingImg.setVisibility(View.VISIBLE);
			holder.rankingIndex.setVisibility(View.INVISIBLE);
		} else if (position == 2) {
			holder.rankingImg.setImageResource(R.drawable.week_top_rank_img3);
			holder.rankingImg.setVisibility(View.VISIBLE);
			holder.rankingIndex.setVisibility(View.INVISIBLE);
		} else {
			holder.rankingImg.setVisibility(View.INVISIBLE);
			holder.rankingIndex.setVisibility(View.VISIBLE);
			// Displayed numbers start at 1, so position 3 reads "4".
			holder.rankingIndex.setText(String.valueOf(position + 1));
		}
		// The whole row is clickable, and its position is kept as the tag for onClick.
		holder.itemView.setTag(position);
		holder.itemView.setOnClickListener(this);
	}
	
	@Override
	public int getItemCount() {
		return entities == null ? 0 : entities.size();
	}
	
	/**
	 * Clears the list in place, which also empties the caller's list because setRankingData keeps
	 * the reference. With a null list it only redraws.
	 */
	public void clearItems() {
		if (entities != null)
			entities.clear();
		notifyDataSetChanged();
	}
	
	public void setRankingData(int type,List<WeekTopEntity> entities) {
		this.rankingType = type;
		this.entities = entities;
		notifyDataSetChanged();
	}
	
	@Override
	public void onClick(View v) {
		// The tag is always the Integer set in onBindViewHolder, since only row views get this
		// listener.
		int tag = (int) v.getTag();
		if(listener != null){
			listener.onItemClick(rankingType,entities.get(tag));
		}
	}
	
	public void setOnItemClickListener(OnItemClickListener listener){
		this.listener = listener;
	}
	
	public class MyViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.ranking_img)
		ImageView rankingImg;
		@BindView(R.id.ranking_index)
		TextView rankingIndex;
		@BindView(R.id.ranking_view)
		FrameLayout rankingView;
		@BindView(R.id.ip_head_image)
		ImageLoadView ipHeadImage;
		@BindView(R.id.ip_name)
		TextView ipName;
		@BindView(R.id.score_num)
		TextView scoreNum;
		@BindView(R.id.item_root_layout)
		RelativeLayout itemRootLayout;
		public MyViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
			
			LinearLayout.LayoutParams layoutParams;
			// Sizes are set once per holder. The casts need the parents in the layout to be a
			// LinearLayout, a RelativeLayout and a FrameLayout in turn.
			layoutParams = (LinearLayout.LayoutParams) itemRootLayout.getLayoutParams();
			layoutParams.height = resolutionUtil.px2dp2pxHeight(172.8f);
			
			RelativeLayout.LayoutParams relativeLayoutParams;
			relativeLayoutParams = (RelativeLayout.LayoutParams) rankingView.getLayoutParams();
			relativeLayoutParams.width = resolutionUtil.px2dp2pxWidth(152.64f);
			relativeLayoutParams.leftMargin = resolutionUtil.px2dp2pxWidth(14.4f);
			
			FrameLayout.LayoutParams frameLayoutParams;
			frameLayoutParams = (FrameLayout.LayoutParams) rankingImg.getLayoutParams();
			frameLayoutParams.width = frameLayoutParams.height = resolutionUtil.px2dp2pxWidth(66.24f);
			
			relativeLayoutParams = (RelativeLayout.LayoutParams) ipHeadImage.getLayoutParams();
			// Uses headImageSize, so for non-audio types the square image request matches the
			// view.
			relativeLayoutParams.width = relativeLayoutParams.height = headImageSize;
			relativeLayoutParams.leftMargin = resolutionUtil.px2dp2pxWidth(72f);
			relativeLayoutParams.rightMargin = resolutionUtil.px2dp2pxWidth(34.56f);
			
			relativeLayoutParams = (RelativeLayout.LayoutParams) scoreNum.getLayoutParams();
			relativeLayoutParams.width = resolutionUtil.px2dp2pxWidth(288f);
			relativeLayoutParams.rightMargin = resolutionUtil.px2dp2pxWidth(23.04f);
			
			rankingIndex.setTextSize(resolutionUtil.px2sp2px(34.56f));
			ipName.setTextSize(resolutionUtil.px2sp2px(34.56f));
			scoreNum.setTextSize(resolutionUtil.px2sp2px(34.56f));
		}
	}
	
	public interface OnItemClickListener{
		void onItemClick(int rankingType,WeekTopEntity entity);
	}
}
