/*
 * Shows a single-choice list of timing options as check boxes and reports the chosen index. The
 * labels array supplies both the row text and the item count, and the values array is stored
 * beside it. The selected index lives in the adapter: binding checks and disables the matching
 * row. A check on another row moves the selection through setSelectedPosition, which refreshes
 * only the old and new rows before the listener is told.
 */
package com.zalnenia.client.phone.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.widget.listener.onItemClickListener;
import com.zalnenia.library.utils.ResolutionUtil;

public class AudioTimingTypeAdapter extends RecyclerView.Adapter<AudioTimingTypeAdapter.MyViewHolder> implements CompoundButton.OnCheckedChangeListener {
    private final Context context;
    private final LayoutInflater inflater;
    private final ResolutionUtil resolution;
    /**
     * Starts at 0, so the first row is shown selected until setSelectedPosition is called.
     */
    private int selectedPosition;
    private int []values;
    private String[] labels;
    private onItemClickListener itemClickListener;
    public AudioTimingTypeAdapter(Context context, int[] values, String[] labels) {
        this.context=context;
        inflater= LayoutInflater.from(context);
        this.values=values;
        this.labels=labels;
        resolution= ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.audio_timing_type_item,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        holder.itemCb.setText(labels[position]);
        // The listener is removed before setChecked so that restoring a recycled row's state does
        // not fire onCheckedChanged and move the selection.
        holder.itemCb.setOnCheckedChangeListener(null);
        if(position==selectedPosition){
            holder.itemCb.setChecked(true);
            // Disabling the checked row keeps the user from clearing the selection by tapping it
            // again.
            holder.itemCb.setEnabled(false);
        }else{
            holder.itemCb.setChecked(false);
            holder.itemCb.setEnabled(true);
        }
        holder.itemCb.setTag(position);
        holder.itemCb.setOnCheckedChangeListener(this);
    }

    @Override
    public int getItemCount() {
        // labels must not be null; values plays no part in the count.
        return labels.length;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int position= (int) buttonView.getTag();
        // Uncheck events are ignored; the old row is unchecked by the rebind that
        // setSelectedPosition triggers.
        if(isChecked){
            setSelectedPosition(position);
            if(itemClickListener!=null){
                // The listener runs after the selection is updated, so it sees the new position
                // already applied.
                itemClickListener.onItemClick(position);
            }
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        // The same position does nothing. For example, moving from 0 to 3 refreshes row 0 and row
        // 3 only.
        if(selectedPosition!=this.selectedPosition){
            int tempPosition=this.selectedPosition;
            this.selectedPosition = selectedPosition;
            notifyItemChanged(tempPosition);
            notifyItemChanged(selectedPosition);
        }
    }


    public void setOnItemClickListener(onItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.item_cb)
        CheckBox itemCb;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) itemCb.getLayoutParams();
            params.leftMargin=resolution.px2dp2pxWidth(64f);
            itemCb.setPadding(0,resolution.px2dp2pxHeight(14.4f),0
                    ,resolution.px2dp2pxHeight(14.4f));
            // The drawable gets explicit bounds because setCompoundDrawables draws it at the
            // bounds set here rather than its intrinsic size.
            Drawable leftDrawable=context.getResources().getDrawable(R.drawable.audio_timing_checkbox);
            leftDrawable.setBounds(0,0,resolution.px2dp2pxHeight(67f),resolution.px2dp2pxHeight(67f));
            itemCb.setCompoundDrawables(leftDrawable,null,null,null);
            itemCb.setCompoundDrawablePadding(resolution.px2dp2pxWidth(25f));
            itemCb.setTextSize(resolution.px2sp2px(40.32f));
        }
    }
}
