/*
 * Shows up to four recommendation entries as tiles with a square image, a title and a badge, and
 * forwards taps to a HomeListAdapter.HomeItemListener. Each tile stores its position as a tag and
 * uses the adapter itself as its click listener, so onClick reads the tag back to find the entry.
 * Entries of type 0 show a new or update label and call onSectionClicked. Any other type shows a
 * type icon, looks up the last play record through the hosting BaseActivity for the audio badge,
 * and calls onPositionClicked with id and language.
 */
package com.zalnenia.client.phone.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.BaseActivity;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.entity.GreenPlayRecord;
import com.zalnenia.client.phone.widget.LabelTypeView;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;
import com.zalnenia.library.bean.home.HomeDataEntity;
import com.zalnenia.library.utils.ResolutionUtil;

import java.util.List;

public class HomeHistoryListAdapter extends RecyclerView.Adapter implements View.OnClickListener {
	private LayoutInflater layoutInflater;
	private Context context;
	/**
	 * Null until setItems is called, and getItemCount then returns zero, so no bind or click ever
	 * reads it while null.
	 */
	private List<HomeDataEntity.recommend> items;

	private HomeListAdapter.HomeItemListener clickListener;

	/**
	 * Square side length, overwritten by every holder constructor and read when binding the image.
	 */
	private int imageSize;
	private ResolutionUtil resolutionUtil;

	public HomeHistoryListAdapter(Context context) {
		this.layoutInflater = LayoutInflater.from(context);
		this.context = context;
		// The helper is fetched with the application instance, not with the context passed in.
		resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
	}

	public void setItems(List<HomeDataEntity.recommend> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createItemViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindViewHolder((ViewHolder) holder, position);
	}

	public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
		View itemView = layoutInflater.inflate(R.layout.module_activity_home_ip_item, parent, false);
		return new ViewHolder(itemView);
	}

	public void bindViewHolder(ViewHolder holder, int position) {
		// The tag holds the position at bind time, and onClick casts it back to an int.
		holder.itemView.setTag(position);
		holder.itemView.setOnClickListener(this);

		HomeDataEntity.recommend item = items.get(position);
		holder.mImg.setPlayIpItemImg(context, item.getHeadImg(), imageSize, imageSize);
		holder.ipItemTitle.setText(item.getName());
		// For type 0 a newType of 1 shows the new label, 2 shows the update label, and any other
		// value hides the label.
		if (item.getType() == 0) {
			holder.typeImage.setVisibility(View.GONE);
			if (item.getNewType() == 1) {
				holder.labelImage.setType(LabelTypeView.TYPE_IP_NEW);
				holder.labelImage.setVisibility(View.VISIBLE);
			} else if (item.getNewType() == 2) {
				holder.labelImage.setType(LabelTypeView.TYPE_IP_UPDATE);
				holder.labelImage.setVisibility(View.VISIBLE);
			} else {
				holder.labelImage.setVisibility(View.GONE);
			}
			holder.labelAudio.setVisibility(View.GONE);
		} else {
			holder.typeImage.setVisibility(View.VISIBLE);
			holder.labelImage.setVisibility(View.GONE);
			GreenPlayRecord playRecord = null;
			// The play record is looked up only when the context is a BaseActivity, and otherwise
			// the audio badge stays hidden.
			if (context instanceof BaseActivity) {
				playRecord = ((BaseActivity) context).getLastPlayRecord(item.getId(), item.getLang());
			}
			// The audio badge appears only when a record exists and its type is 3.
			if (playRecord != null && playRecord.getType() == 3) {
				holder.labelAudio.setVisibility(View.VISIBLE);
			} else {
				holder.labelAudio.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * With six entries only positions 0 to 3 are bound and clickable.
	 */
	@Override
	public int getItemCount() {
		// at most four slots once data has been set
		return items == null ? 0 : Math.min(items.size(), 4);
	}

	@Override
	public void onClick(View v) {
		// The type of the tapped entry decides which callback runs, and nothing happens while no
		// listener is set.
		int position = (int) v.getTag();
		if (clickListener != null) {
			if (items.get(position).getType() == 0) {
				clickListener.onSectionClicked(items.get(position).getId());
			} else {
				clickListener.onPositionClicked(items.get(position).getId(), items.get(position).getLang());
			}
		}
	}

	public void setOnItemClickListener(HomeListAdapter.HomeItemListener clickListener) {
		this.clickListener = clickListener;
	}

	public class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.home_ip_item_image)
		ImageLoadView mImg;
		@BindView(R.id.home_ip_item_title_view)
		LinearLayout ipItemTitleView;
		@BindView(R.id.home_ip_item_title)
		TextView ipItemTitle;
		@BindView(R.id.type_image)
		ImageView typeImage;
		@BindView(R.id.label_audio)
		ImageView labelAudio;
		@BindView(R.id.label_image)
		LabelTypeView labelImage;

		/**
		 * Runs once per created holder and sizes the image, title area, type icon, label and audio
		 * badge before binding.
		 */
		public ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
			ipItemTitle.setTextSize(resolutionUtil.px2sp2px(37.44f));

			RelativeLayout.LayoutParams layoutParamsImage = (RelativeLayout.LayoutParams) mImg.getLayoutParams();
			// Both sides of the image use the width conversion, which keeps it square.
			imageSize = resolutionUtil.px2dp2pxWidth(311.04f);
			layoutParamsImage.width = imageSize;
			layoutParamsImage.height = imageSize;

			RelativeLayout.LayoutParams layoutParamsTitle = (RelativeLayout.LayoutParams) ipItemTitleView.getLayoutParams();
			layoutParamsTitle.width = resolutionUtil.px2dp2pxWidth(322.56f);
			layoutParamsTitle.height = resolutionUtil.px2dp2pxHeight(69.12f);

			LinearLayout.LayoutParams layoutParamsType = (LinearLayout.LayoutParams) typeImage.getLayoutParams();
			// The type icon is square too, sized from the width conversion.
			layoutParamsType.width = layoutParamsType.height = resolutionUtil.px2dp2pxWidth(34.56f);

			RelativeLayout.LayoutParams layoutParamsLabel = (RelativeLayout.LayoutParams) labelImage.getLayoutParams();
			layoutParamsLabel.topMargin = resolutionUtil.px2dp2pxHeight(31.68f);
			// The label starts hidden, and bind shows it only for type 0 entries whose newType is
			// 1 or 2.
			labelImage.setVisibility(View.GONE);

			RelativeLayout.LayoutParams layoutParamsAudio = (RelativeLayout.LayoutParams) labelAudio.getLayoutParams();
			layoutParamsAudio.width = resolutionUtil.px2dp2pxWidth(69.12f);
			layoutParamsAudio.height = resolutionUtil.px2dp2pxHeight(69.12f);
			layoutParamsAudio.topMargin = resolutionUtil.px2dp2pxHeight(32f);
		}
	}
}
