/*
 * Renders search category tabs, each a TextView showing a SearchTypeEntity's name and result
 * count. A tap checks the network, marks the tapped tab as the only selected one, rebinds every
 * row and then tells the OnTabSelectListener that tab's type and count. The adapter works on the
 * list passed to its constructor, so the select flags it writes land on the caller's entities.
 * selectTab sets the flags without notifying, so its change appears at the next rebind.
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
import com.zalnenia.client.phone.entity.SearchTypeEntity;
import com.zalnenia.client.phone.utils.NetworkUtil2;
import com.zalnenia.library.utils.ResolutionUtil;
import com.zalnenia.library.utils.ToastUtil;

import java.util.List;

public class SearchTypeTabAdapter extends RecyclerView.Adapter<SearchTypeTabAdapter.MyViewHolder> implements View.OnClickListener {

    private Context context;
    private final LayoutInflater inflater;
    private List<SearchTypeEntity> tabs;
    private final ResolutionUtil resolutionUtil;

    private OnTabSelectListener tabListener;

    public SearchTypeTabAdapter(@NonNull Context context,List<SearchTypeEntity> list) {
        this.context = context;
        this.tabs = list;
        inflater = LayoutInflater.from(context);
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = inflater.inflate(R.layout.search_type_tab_item,parent,false);
        return new MyViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        SearchTypeEntity entity = tabs.get(position);
        int count = entity.num;
        // Counts above 99 are capped in the label: 150 shows as the name followed by 99+, while 42
        // shows the name followed by 42.
        if(count>99){
            holder.tabItem.setText(entity.name+" 99+");
        }else {
            holder.tabItem.setText(entity.name+" "+count);
        }

        // The selected tab is disabled, so tapping it again delivers no click. The rebind after a
        // tap re-enables the others.
        holder.tabItem.setEnabled(!entity.select);

        holder.tabItem.setTag(position);
        holder.tabItem.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return tabs ==null?0: tabs.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tab_item)
        TextView tabItem;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tabItem.getLayoutParams();
            lp.height = resolutionUtil.px2dp2pxHeight(95.04f);
            lp.width = resolutionUtil.px2dp2pxWidth(292f);
            tabItem.setTextSize(resolutionUtil.px2sp2px(40.32f));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        switch (id){
            case R.id.tab_item:
                // Without a network the tap only shows a toast and returns before any flag
                // changes, so the previous tab stays selected.
                if (!NetworkUtil2.isNetworkAvailable(context)) {
                    ToastUtil.showShortToast(context,context.getResources().getString(R.string.net_error_toast_tip_text));
                    return;
                }

                int position = (int) v.getTag();
                for (int i=0;i< tabs.size();i++){
                    tabs.get(i).select = (i==position);
                }

                // A full rebind is needed because the previously selected tab must also be
                // re-enabled, not only the tapped one.
                notifyDataSetChanged();

                if (tabListener != null){
                    tabListener.onTabSelected(tabs.get(position).type,tabs.get(position).num);
                }
                break;
        }
    }


    public interface OnTabSelectListener{
        void onTabSelected(int type,int size);
    }

    public void setOnTabSelectListener(OnTabSelectListener l){
        this.tabListener = l;
    }

    public void selectTab(int select){
        if (tabs == null){
            return;
        }

        // An index outside the list, such as -1, leaves every tab unselected.
        for (int i=0;i<tabs.size();i++){
            tabs.get(i).select = (i == select);
        }
    }
}
