/*
 * Shows sing records as rows with cover, accompaniment name and duration, and handles taps and
 * multi-select. RecyclerView callbacks route to createItemViewHolder and bindItemViewHolder;
 * binding reads the editing flag and selectedPositions from the base class and stores the row
 * position as the item view's tag, which onClick reads back. In edit mode a tap toggles that
 * position in selectedPositions, rebinds the row and reports the selection state to the listener;
 * otherwise the tap is passed on as an item click. selectAll reports the same way after the base
 * class updates the selection.
 */
package com.zalnenia.client.phone.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.HistoryBaseAdapter;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;
import com.zalnenia.client.phone.widget.listener.HistoryItemListener;
import com.zalnenia.library.bean.sing.SingRecordEntity;
import com.zalnenia.library.utils.DateUtils;

public class MySingV2Adapter extends HistoryBaseAdapter<MySingV2Adapter.ViewHolder, SingRecordEntity> implements View.OnClickListener
{

	/**
	 * Cover size and corner radius, scaled from design pixels once per adapter; the holder sizes
	 * its image container with the same width and height that each image load requests.
	 */
	private final int imageWidth = resolution.px2dp2pxWidth(288);
	private final int imageHeight = resolution.px2dp2pxWidth(161.28f);
	private final int imageRadius = resolution.px2dp2pxWidth(14.4f);

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
	{
		return createItemViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, int position)
	{
		bindItemViewHolder(holder, position);
	}

	public MySingV2Adapter(Context context)
	{
		super(context);
	}

	@NonNull
	public ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType)
	{
		View view = inflater.inflate(R.layout.module_activity_history_video_item, parent, false);
		return new ViewHolder(view);
	}

	/**
	 * Sets checkbox visibility from edit mode, loads the cover only when it changed, then fills
	 * title and duration and registers this adapter as the row's click handler.
	 */
	public void bindItemViewHolder(@NonNull ViewHolder holder, int position)
	{
		//如果编辑，出现多选框
		if (!editing)
		{
			holder.itemCheckbox.setVisibility(View.GONE);
		} else
		{
			holder.itemCheckbox.setVisibility(View.VISIBLE);
			// The checkbox only mirrors selectedPositions; toggling happens in onClick, which then
			// rebinds this row.
			holder.itemCheckbox.setChecked(selectedPositions.contains(position));
		}

		SingRecordEntity entity = items.get(position);
		//封面未变时不重复加载
		if (!TextUtils.equals(entity.getCoverUrl(), (String) holder.itemImage.getTag(R.id.item_image)))
		{
			holder.itemImage.setTag(R.id.item_image, entity.getCoverUrl());
			holder.itemImage.setHistoryListImg(context, entity.getCoverUrl(), imageRadius, imageWidth, imageHeight);
		}

		holder.itemTitle.setText(entity.getAccompanyName());
		holder.descView.setVisibility(View.VISIBLE);
		// Durations of "0", "1", empty or containing any non-digit hide the text but keep its
		// space (INVISIBLE). isEmpty is tested before isDigitsOnly, so a null duration never
		// reaches it. For "95", parseInt gives 95 and DateUtils.timeParse formats it.
		if ("0".equals(entity.getDuration()) || "1".equals(entity.getDuration()) || TextUtils.isEmpty(entity.getDuration()) || !TextUtils.isDigitsOnly(entity.getDuration()))
		{
			holder.itemDesc.setVisibility(View.INVISIBLE);
		} else
		{
			holder.itemDesc.setVisibility(View.VISIBLE);
			holder.itemDesc.setText(DateUtils.timeParse(Integer.parseInt(entity.getDuration())));
		}
		// The position tag lets one shared listener, this adapter, tell rows apart in onClick.
		holder.itemView.setTag(position);
		holder.itemView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		// The position recorded at the row's last bind.
		int position = (Integer) v.getTag();
		if (editing)
		{
			//选中当前
			if (!selectedPositions.contains(position))
			{
				selectedPositions.add(position);
			} else
			{
				// The cast to Integer makes remove drop this value rather than the element at that
				// index.
				selectedPositions.remove((Integer) position);
			}
			// Rebinds the row so its checkbox shows the toggled state.
			notifyItemChanged(position);
			//如果回调
			if (itemListener != null)
			{
				// Reports whether every row is now selected and how many are.
				itemListener.onSelect(isAllSelected(), selectedPositions.size());
			}
		} else
		{
			//如果回调
			if (itemListener != null)
			{
				itemListener.onItemClick(position);
			}
		}
	}

	@Override
	public void selectAll(boolean isSelectedAll)
	{
		// The base class updates the selection first, so the counts reported below already reflect
		// it.
		super.selectAll(isSelectedAll);
		//如果回调
		if (itemListener != null)
		{
			itemListener.onSelect(isAllSelected(), selectedPositions.size());
		}
	}

	/**
	 * When null, clicks and selection changes are handled but not reported.
	 */
	private HistoryItemListener itemListener;

	public void setItemListener(HistoryItemListener itemListener)
	{
		this.itemListener = itemListener;
	}

	/**
	 * Holds one row's views; the constructor applies all scaled sizes, margins and text sizes
	 * once, so binding only sets content.
	 */
	public class ViewHolder extends RecyclerView.ViewHolder
	{
		@BindView(R.id.item_checkbox)
		CheckBox itemCheckbox;
		@BindView(R.id.item_image)
		ImageLoadView itemImage;
		@BindView(R.id.item_image_view)
		FrameLayout itemImageView;
		@BindView(R.id.item_title)
		TextView itemTitle;
		@BindView(R.id.item_tag_img)
		ImageView itemTagImg;
		@BindView(R.id.item_desc)
		TextView itemDesc;
		@BindView(R.id.desc_view)
		LinearLayout descView;
		@BindView(R.id.item_content_view)
		RelativeLayout itemContentView;
		@BindView(R.id.item_root_layout)
		RelativeLayout itemRootLayout;

		public ViewHolder(View itemView)
		{
			super(itemView);
			// Must run first, since every later line reads a bound field.
			ButterKnife.bind(ViewHolder.this, itemView);
			//初始化参数
			itemRootLayout
					.setPadding(resolution.px2dp2pxWidth(66.24f),
							0, resolution.px2dp2pxWidth(66.24f), 0);
			((RelativeLayout.LayoutParams) itemCheckbox.getLayoutParams()).rightMargin = resolution.px2dp2pxWidth(20.16f);
			int padding = resolution.px2dp2pxWidth(14.4f);
			itemCheckbox
					.setPadding(padding, padding, padding, padding);
			// A drawable passed to setCompoundDrawables draws only inside the bounds set on it, so
			// it is given a 57.6 by 57.6 scaled square before use.
			Drawable img_on = context.getResources().getDrawable(
					R.drawable.selector_history_item_checkbox);
			img_on.setBounds(0, 0, resolution.px2dp2pxHeight(57.6f),
					resolution.px2dp2pxHeight(57.6f));
			//做这一步，必须要做的,否则不会显示.
			itemCheckbox.setCompoundDrawables(img_on, null, null, null);


			((RelativeLayout.LayoutParams) itemContentView.getLayoutParams()).height = resolution.px2dp2pxHeight(230.4f);

			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) itemImageView
					.getLayoutParams();
			// Same size that bindItemViewHolder requests for the cover, so the loaded image fits
			// the container.
			layoutParams.width = imageWidth;
			layoutParams.height = imageHeight;
			layoutParams.rightMargin = resolution.px2dp2pxWidth(34.56f);

			((LinearLayout.LayoutParams) descView.getLayoutParams()).topMargin = resolution.px2dp2pxHeight(11.52f);

			LinearLayout.LayoutParams tagParams = (LinearLayout.LayoutParams) itemTagImg.getLayoutParams();
			tagParams.width = tagParams.height = resolution.px2dp2pxWidth(28.8f);
			tagParams.rightMargin = resolution.px2dp2pxWidth(12.96f);

			// Text sizes are scaled from design pixels the same way as the layout sizes.
			itemTitle.setTextSize(resolution.px2sp2px(37.44f));
			itemDesc.setTextSize(resolution.px2sp2px(34.56f));
		}
	}
}
