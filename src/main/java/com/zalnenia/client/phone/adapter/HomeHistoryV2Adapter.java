/*
 * Fills four episode card slots from a recommendation list, each showing an image, a name and
 * either a label or a type icon, and forwards taps to a HomeItemClickListener. Once setItems has
 * been called the adapter reports four positions whatever the list length. Slots past the end of
 * the list get a tag and a click listener but no content, and onClick ignores them. Holder
 * constructors size the card through resolutionUtil and store the image size in shared fields used
 * when loading. Type 0 entries call onIpClick and log an analytics event, and other types call
 * onHistoryClick with id and language.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.utils.AnalyticsUtils;
import com.zalnenia.client.phone.widget.LabelTypeView;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;
import com.zalnenia.client.phone.widget.listener.HomeItemClickListener;
import com.zalnenia.library.bean.home.HomeDataEntity;
import com.zalnenia.library.utils.ResolutionUtil;

import java.util.List;

public class HomeHistoryV2Adapter extends RecyclerView.Adapter implements View.OnClickListener {

	private final LayoutInflater layoutInflater;
	private final Context context;
	/**
	 * Null until setItems is called, and getItemCount returns zero until then.
	 */
	private List<HomeDataEntity.recommend> items;
	private HomeItemClickListener clickListener;
	private final ResolutionUtil resolutionUtil;

	/**
	 * Derived in each holder constructor as the card width and the card height minus the title
	 * height, and shared by all holders.
	 */
	private int itemWidth, itemHeight;

	public HomeHistoryV2Adapter(Context context) {
		this.layoutInflater = LayoutInflater.from(context);
		this.context = context;
		this.resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
	}

	public void setItems(List<HomeDataEntity.recommend> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return createItemViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		bindViewHolder((ViewHolder) holder, position);
	}

	@NonNull
	public ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
		View itemView = layoutInflater.inflate(R.layout.module_activity_home_episode_item, parent, false);
		return new ViewHolder(itemView);
	}

	public void bindViewHolder(@NonNull ViewHolder holder, int position) {
		// Tag and listener are set before the range check, so empty slots also receive taps, which
		// onClick then drops.
		holder.itemView.setTag(position);
		holder.itemView.setOnClickListener(this);

		// With two entries, positions 2 and 3 return here.
		if (position > items.size() - 1)
			return;
		HomeDataEntity.recommend item = items.get(position);
		holder.episodeItemImage.setPlayEpisodeImg(context, item.getSubModelImg(), itemWidth, itemHeight);
		holder.episodeItemName.setText(item.getName());
		// For type 0 a newType of 1 shows the new label, 2 shows the update label, and any other
		// value shows a fixed text label, so type 0 cards always carry a label.
		if (item.getType() == 0) {
			holder.typeImage.setVisibility(View.GONE);
			if (item.getNewType() == 1) {
				holder.labelImage.setType(LabelTypeView.TYPE_VIDEO_NEW);
				holder.labelImage.setVisibility(View.VISIBLE);
			} else if (item.getNewType() == 2) {
				holder.labelImage.setType(LabelTypeView.TYPE_VIDEO_UPDATE);
				holder.labelImage.setVisibility(View.VISIBLE);
			} else {
				holder.labelImage.setType(LabelTypeView.TYPE_VIDEO_TEXT_LABEL);
				holder.labelImage.setText("推荐");
				holder.labelImage.setVisibility(View.VISIBLE);
			}
		} else {
			holder.typeImage.setVisibility(View.VISIBLE);
			holder.labelImage.setVisibility(View.GONE);
		}
	}

	/**
	 * A one-entry list still yields four slots, and a list longer than four shows only its first
	 * four.
	 */
	@Override
	public int getItemCount() {
		// always four slots once data has been set
		return items == null ? 0 : 4;
	}

	@Override
	public void onClick(View v) {
		int position = (int) v.getTag();
		// The size check keeps taps on empty slots from reaching the list.
		if (clickListener != null && position < items.size()) {
			if (items.get(position).getType() == 0) {
				clickListener.onIpClick(items.get(position).getId());
				// The analytics event is sent only on the type 0 path, after the listener call.
				AnalyticsUtils.onEvent(ZalneNiaApplication.getInstance(), "U2_recommend1_3.0");
			} else {
				clickListener.onHistoryClick(items.get(position).getId(), items.get(position).getLang());
			}
		}
	}

	public void setOnItemClickListener(HomeItemClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public class ViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.episode_item_parent)
		CardView episodeItemParent;
		@BindView(R.id.episode_item_image)
		ImageLoadView episodeItemImage;
		@BindView(R.id.episode_item_name)
		TextView episodeItemName;
		@BindView(R.id.sing_tag)
		ImageView singTag;
		@BindView(R.id.label_text)
		TextView labelText;
		@BindView(R.id.label_image)
		LabelTypeView labelImage;
		@BindView(R.id.type_image)
		ImageView typeImage;

		/**
		 * Runs once per created holder, sizing the card, title, type icon and labels, then
		 * recording the image size for binding.
		 */
		public ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
			episodeItemName.setTextSize(resolutionUtil.px2sp2px(34.56f));

			FrameLayout.LayoutParams layoutParamsParent = (FrameLayout.LayoutParams) episodeItemParent.getLayoutParams();
			layoutParamsParent.width = resolutionUtil.px2dp2pxWidth(394.56f);
			// The card height also uses the width conversion.
			layoutParamsParent.height = resolutionUtil.px2dp2pxWidth(295f);

			LinearLayout.LayoutParams layoutParamsTitle = (LinearLayout.LayoutParams) episodeItemName.getLayoutParams();
			layoutParamsTitle.height = resolutionUtil.px2dp2pxWidth(72f);

			LinearLayout.LayoutParams layoutParamsType = (LinearLayout.LayoutParams) typeImage.getLayoutParams();
			layoutParamsType.width = layoutParamsType.height = resolutionUtil.px2dp2pxWidth(34.56f);
			layoutParamsType.rightMargin = resolutionUtil.px2dp2pxWidth(14.4f);

			FrameLayout.LayoutParams layoutParamsLabelText = (FrameLayout.LayoutParams) labelText.getLayoutParams();
			layoutParamsLabelText.height = resolutionUtil.px2dp2pxWidth(51.84f);
			layoutParamsLabelText.topMargin = resolutionUtil.px2dp2pxWidth(12f);
			layoutParamsLabelText.rightMargin = resolutionUtil.px2dp2pxWidth(31.68f);
			// labelText starts hidden.
			labelText.setVisibility(View.GONE);
			labelText.setTextSize(resolutionUtil.px2sp2px(31.68f));

			FrameLayout.LayoutParams layoutParamsLabelImage = (FrameLayout.LayoutParams) labelImage.getLayoutParams();
			layoutParamsLabelImage.topMargin = resolutionUtil.px2dp2pxHeight(12f);
			layoutParamsLabelImage.rightMargin = resolutionUtil.px2dp2pxWidth(31.68f);
			labelImage.setVisibility(View.GONE);

			// image fills the card above the title
			itemWidth = layoutParamsParent.width;
			// A card of 400 by 300 px with a 70 px title gives an image request of 400 by 230.
			itemHeight = layoutParamsParent.height - layoutParamsTitle.height;
		}
	}
}
