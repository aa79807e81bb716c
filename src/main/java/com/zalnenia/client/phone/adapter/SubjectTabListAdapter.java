/*
 * Shows a row of subject tabs built from a list of HobbyTypeEntity and keeps exactly one of them
 * marked selected. onBindViewHolder draws each tab from its entity's name and select flag and
 * stores the row position on the view. onClick reads that position back, rewrites every select
 * flag, redraws the whole list and then reports the choice to the OnTabSelectedListener. The list
 * given to the constructor is kept by reference, so the flags change on the caller's own entities.
 */
package com.zalnenia.client.phone.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.library.bean.custom.HobbyTypeEntity;
import com.zalnenia.library.utils.ResolutionUtil;

import java.util.List;

public class SubjectTabListAdapter extends RecyclerView.Adapter<SubjectTabListAdapter.ViewHolder> implements View.OnClickListener {
	private Context context;
	private final LayoutInflater inflater;
	private final ResolutionUtil resolutionUtil;
	private List<HobbyTypeEntity> tabs;
	
	private OnTabSelectedListener listener;
	
	public SubjectTabListAdapter(Context context,List<HobbyTypeEntity> tabs) {
		this.context = context;
		this.tabs = tabs;
		inflater = LayoutInflater.from(context);
		resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
	}
	
	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return new ViewHolder(inflater.inflate(R.layout.module_activity_subject_tab_item,parent,false));
	}
	
	@Override
	public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
		HobbyTypeEntity entity = tabs.get(position);
		holder.tabItem.setText(entity.getName());
		// A selected tab is disabled, so Android does not deliver its clicks, and tapping the
		// current tab again reports nothing.
		holder.tabItem.setEnabled(!entity.isSelect());
		// The position is stored on every bind because holders are recycled; onClick unboxes it to
		// find the tapped entity.
		holder.tabItem.setTag(position);
		holder.tabItem.setOnClickListener(this);
	}
	
	@Override
	public int getItemCount() {
		return tabs == null ? 0 : tabs.size();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.tab_item:
				int tag = (int) v.getTag();
				// Sets the tapped flag and clears all the others in one pass. For example, tapping
				// index 1 of three tabs leaves false, true, false.
				for (int i = 0; i < tabs.size(); i++) {
					HobbyTypeEntity entity = tabs.get(i);
					entity.setSelect(i == tag);
				}
				// Redraws every row, so the old tab is enabled again and the new one disabled
				// before the listener runs.
				notifyDataSetChanged();
				if(listener != null){
					listener.onTabSelected(tag,tabs.get(tag).getInitiationNo());
				}
				break;
		}
	}
	
	public void setOnTabSelectedListener(OnTabSelectedListener listener){
		this.listener = listener;
	}
	
	
	public class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.tab_item)
		TextView tabItem;
		
		public ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this,itemView);
			RelativeLayout.LayoutParams layoutParams;
			
			// The cast needs tab_item's parent in the item layout to be a RelativeLayout; sizes
			// are set once per holder, not on every bind.
			layoutParams = (RelativeLayout.LayoutParams) tabItem.getLayoutParams();
			layoutParams.height = resolutionUtil.px2dp2pxHeight(86.4f);
			layoutParams.width = resolutionUtil.px2dp2pxWidth(259.2f);
			tabItem.setTextSize(resolutionUtil.px2sp2px(37.44f));
			
		}
	}
	public interface OnTabSelectedListener{
		void onTabSelected(int index,int initiationNo);
	}
}
