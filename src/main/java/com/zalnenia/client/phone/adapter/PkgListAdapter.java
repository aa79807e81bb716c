/*
 * Shows a list of package entries as cards with an image, a name and a "new" label, forwarding
 * taps with the row position. setEntities replaces the list and refreshes the whole view. Each
 * holder constructor computes the card size and writes it into the shared imageWidth and
 * imageHeight fields, which onBindViewHolder passes to every image load. These stay zero until the
 * first holder is created, but since a holder is created before it is bound, binding always sees
 * them set.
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
import com.zalnenia.client.phone.widget.LabelTypeView;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;
import com.zalnenia.client.phone.widget.listener.onItemClickListener;
import com.zalnenia.library.bean.video.PkgEntity;
import com.zalnenia.library.utils.ResolutionUtil;

import java.util.List;

public class PkgListAdapter extends RecyclerView.Adapter<PkgListAdapter.MyViewHolder> implements View.OnClickListener
{

	private onItemClickListener itemClickListener;

	private List<PkgEntity> entities;

	private final LayoutInflater inflater;

	private final Context context;

	private final ResolutionUtil resolutionUtil;

	/**
	 * Image size taken from the card: full card width, and card height minus the name bar, e.g.
	 * scaled 806.4 by 374.4 − 77.76. Every holder writes the same values.
	 */
	private int imageWidth;
	private int imageHeight;

	public PkgListAdapter(Context context)
	{
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
	}


	/**
	 * The list is kept as given, not copied, so later changes to it need another setEntities call
	 * to show.
	 */
	public void setEntities(List<PkgEntity> entities)
	{
		this.entities = entities;
		notifyDataSetChanged();
	}

	@NonNull
	@Override
	public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
	{
		View itemView = inflater.inflate(R.layout.module_activity_play_episode_item, parent, false);
		return new MyViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(@NonNull MyViewHolder holder, int position)
	{
		PkgEntity entity = entities.get(position);
		holder.episodeItemName.setText(entity.getName());
		holder.mImg.setPlayEpisodeImg(context, entity.getMainImg(), imageWidth, imageHeight);
		// Shown only when newLabel is 1; set on every bind so a recycled holder does not keep the
		// previous row's label.
		holder.labelImage.setVisibility(entity.getNewLabel() == 1 ? View.VISIBLE : View.GONE);
		holder.itemView.setTag(position);
		holder.itemView.setOnClickListener(this);
	}

	@Override
	public int getItemCount()
	{
		// A null list shows as empty, so the adapter can be attached before setEntities.
		return entities == null ? 0 : entities.size();
	}

	public class MyViewHolder extends RecyclerView.ViewHolder
	{
		@BindView(R.id.episode_item_parent)
		CardView episodeItemParent;
		@BindView(R.id.episode_item_image)
		ImageLoadView mImg;
		@BindView(R.id.episode_item_cache_tip)
		ImageView episodeItemCacheTip;
		@BindView(R.id.episode_item_name)
		TextView episodeItemName;
		@BindView(R.id.label_image)
		LabelTypeView labelImage;

		public MyViewHolder(View itemView)
		{
			super(itemView);
			ButterKnife.bind(MyViewHolder.this, itemView);
			//初始化
			episodeItemName.setTextSize(resolutionUtil.px2sp2px(34.56f));

			FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) episodeItemParent.getLayoutParams();
			layoutParams.width = resolutionUtil.px2dp2pxWidth(806.4f);
			layoutParams.height = resolutionUtil.px2dp2pxWidth(374.4f);

			episodeItemName.setPadding(resolutionUtil.px2dp2pxWidth(23.04f), 0, resolutionUtil.px2dp2pxWidth(23.04f), 0);
			LinearLayout.LayoutParams nameParams = (LinearLayout.LayoutParams) episodeItemName.getLayoutParams();
			nameParams.height = resolutionUtil.px2dp2pxWidth(77.76f);

			// The image fills the card width and the space above the name bar.
			imageWidth = layoutParams.width;
			imageHeight = layoutParams.height - nameParams.height;

			FrameLayout.LayoutParams labelParams = (FrameLayout.LayoutParams) labelImage.getLayoutParams();
			labelParams.topMargin = resolutionUtil.px2dp2pxHeight(10f);
			labelParams.rightMargin = resolutionUtil.px2dp2pxWidth(35);

			// The label type is fixed here; it stays hidden until bind shows it for new entries.
			labelImage.setType(LabelTypeView.TYPE_VIDEO_NEW);
			labelImage.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v)
	{
		// The position recorded when the row was bound.
		int position = (int) v.getTag();
		if (itemClickListener != null)
		{
			itemClickListener.onItemClick(position);
		}
	}

	/**
	 * When unset, taps are ignored.
	 */
	public void setOnItemClickListener(onItemClickListener listener)
	{
		this.itemClickListener = listener;
	}
}
