/*
 * Lists plain strings one per row, each shown as its index, two dashes and the text. setItems
 * swaps in a new list and refreshes the view. The holder sets its text size once, when it is
 * created, through the outer adapter's resolutionUtil.
 */
package com.zalnenia.client.phone.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.library.utils.ResolutionUtil;

import java.util.List;

/**
 * Declared with the raw adapter type, so onBindViewHolder receives a plain holder and has to cast
 * it.
 */
public class TestNetAdapter extends RecyclerView.Adapter{
	private List<String> items;
	private Context context;
	private ResolutionUtil resolutionUtil;
	
	public TestNetAdapter(Context context) {
		this.context = context;
		resolutionUtil=ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
		
	}
	
	public void setItems(List<String> items) {
		this.items = items;
		notifyDataSetChanged();
	}
	
	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return  new HelpHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_test_net, parent, false));
		
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

		if(items != null && items.size() != 0){
			// The cast always holds because onCreateViewHolder only ever makes HelpHolder,
			// whatever viewType is.
			HelpHolder helpHolder= (HelpHolder) holder;
			// Position 0 holding "abc" is shown as "0--abc".
			helpHolder.textView.setText(position + "--"+items.get(position));
		}
	
	}

	@Override
	public int getItemCount() {
		return items==null?0:items.size();
	}
	
	
	/**
	 * This is an inner, non-static class, which is what lets it read the adapter's resolutionUtil.
	 */
	class HelpHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.text_net_text)
		TextView  textView;
		HelpHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
			
			textView.setTextSize(resolutionUtil.px2sp2px(41f));
		}
	}
}
