/*
 * Shows a row of tabs from a caller-owned list of EnglishClass entries. Binding sets each tab's
 * name and disables the tab whose entry is marked selected. A tap goes through onClick, which
 * rewrites the selection flags in that same list so only the tapped entry is selected, redraws all
 * rows, and then reports the position and class id to OnTabSelectListener.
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
import com.zalnenia.library.bean.english.EnglishClass;
import com.zalnenia.library.utils.ResolutionUtil;

import java.util.List;

public class EnglishTabListAdapter extends RecyclerView.Adapter<EnglishTabListAdapter.ViewHolder> implements View.OnClickListener {

    private final LayoutInflater inflater;
    private Context context;
    private List<EnglishClass> tabClasses;
    private final ResolutionUtil resolutionUtil;

    public EnglishTabListAdapter(Context context, List<EnglishClass> list) {
        this.context = context;
        this.tabClasses = list;
        inflater = LayoutInflater.from(context);
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.module_activity_subject_tab_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        EnglishClass englishClass = tabClasses.get(position);
        holder.tabItem.setText(englishClass.getName());
        // The selected tab is disabled, and a disabled view does not deliver clicks, so tapping
        // the current tab reports nothing again.
        holder.tabItem.setEnabled(!englishClass.isSelect());
        // The bound position is stored as the tag, and onClick reads it back to index the list.
        holder.tabItem.setTag(position);
        holder.tabItem.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return tabClasses == null ? 0 : tabClasses.size();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tab_item) {
            int tag = (int) v.getTag();
            // The flags are written into the caller's list. For example, tapping tag 2 of four
            // tabs leaves false, false, true, false.
            for (int i = 0; i < tabClasses.size(); i++) {
                tabClasses.get(i).setSelect(i == tag);
            }
            // A full redraw is used because at least two rows change their enabled state: the old
            // tab and the new one.
            notifyDataSetChanged();

            // The listener is called after the redraw is requested, and only if one has been set.
            if (onTabSelectListener != null) {
                onTabSelectListener.onTabSelected(tag, tabClasses.get(tag).getId());
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tab_item)
        TextView tabItem;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The cast requires tab_item's parent to be a RelativeLayout. The height, width and
            // text size set here replace the layout's values.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tabItem.getLayoutParams();
            layoutParams.height = resolutionUtil.px2dp2pxHeight(86.4f);
            layoutParams.width = resolutionUtil.px2dp2pxWidth(259.2f);
            tabItem.setTextSize(resolutionUtil.px2sp2px(37.44f));

        }
    }

    private OnTabSelectListener onTabSelectListener;

    public interface OnTabSelectListener {
        void onTabSelected(int position, int classId);
    }

    public void setOnTabSelectListener(OnTabSelectListener onTabSelectListener) {
        this.onTabSelectListener = onTabSelectListener;
    }
}
