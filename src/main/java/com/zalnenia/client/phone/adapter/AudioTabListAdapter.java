/*
 * Shows audio category tabs and marks the tapped one as the only selected tab through each
 * entity's select flag. A tap rewrites the flag on every entity, redraws the list, and then passes
 * the tab's position and type id to the listener. Selected tabs are drawn disabled, which also
 * stops further taps on them.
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
import com.zalnenia.library.bean.audio.AudioTypeEntity;
import com.zalnenia.library.utils.ResolutionUtil;

import java.util.List;

public class AudioTabListAdapter extends RecyclerView.Adapter<AudioTabListAdapter.ViewHolder> implements View.OnClickListener {

    private Context context;
    private List<AudioTypeEntity> tabs;
    private final LayoutInflater inflater;
    private final ResolutionUtil resolution;
    private OnTabSelectedListener tabListener;
    public AudioTabListAdapter(Context context, List<AudioTypeEntity> tabs) {
        this.context=context;
        // The list is kept by reference, and onClick writes select flags into these same entities,
        // so the caller sees the change.
        this.tabs=tabs;
        inflater= LayoutInflater.from(context);
        resolution= ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.module_activity_subject_tab_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AudioTypeEntity tab=tabs.get(position);
        holder.tabItem.setText(tab.audioTypName);
        // A selected tab is disabled, so its look comes from the disabled state and it cannot be
        // tapped again.
        holder.tabItem.setEnabled(!tab.select);
        holder.tabItem.setTag(position);
        holder.tabItem.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return tabs==null?0:tabs.size();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tab_item:
                int position= (int) v.getTag();
                // For example, tapping position 2 of four tabs sets select true on index 2 and
                // false on 0, 1 and 3.
                for(int i=0;i<tabs.size();i++){
                    tabs.get(i).select=i==position;
                }
                // The whole list is redrawn because the previously selected tab is not tracked
                // separately.
                notifyDataSetChanged();
                if(tabListener!=null){
                    // The listener runs after the flags are rewritten, so it sees the new
                    // selection already in place.
                    tabListener.onTabSelected(position,tabs.get(position).audioTypId);
                }
                break;
        }
    }

    public void setTabListener(OnTabSelectedListener tabListener) {
        this.tabListener = tabListener;
    }

    public interface OnTabSelectedListener{
        void onTabSelected(int position, int typeId);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tab_item)
        TextView tabItem;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            // Sizes come from ResolutionUtil, and the cast assumes tab_item's parent is a
            // RelativeLayout.
            RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) tabItem.getLayoutParams();
            params.height=resolution.px2dp2pxHeight(86.4f);
            params.width=resolution.px2dp2pxWidth(259.2f);
            tabItem.setTextSize(resolution.px2sp2px(37.44f));
        }
    }
}
