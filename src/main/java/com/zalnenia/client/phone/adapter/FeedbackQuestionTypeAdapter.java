/*
 * Lists feedback question types as checkboxes. Selection lives in the select flag of each
 * FeedbackTypeEntity in the caller's list. Binding copies each flag into its checkbox. The change
 * callback writes the user's choice back, and when a box is checked it clears every other selected
 * entry. getSelectedType reads the chosen type's text from the same flags.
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
import com.zalnenia.client.phone.entity.FeedbackTypeEntity;
import com.zalnenia.library.utils.ResolutionUtil;

import java.util.List;

public class FeedbackQuestionTypeAdapter extends RecyclerView.Adapter<FeedbackQuestionTypeAdapter.ViewHolder> implements CompoundButton.OnCheckedChangeListener {

    private final LayoutInflater inflater;
    private Context context;
    private List<FeedbackTypeEntity> feedbackTypes;
    private final ResolutionUtil resolutionUtil;
    private int selectedPosition = -1;

    public FeedbackQuestionTypeAdapter(Context context, List<FeedbackTypeEntity> feedbackTypes) {
        this.context = context;
        this.feedbackTypes = feedbackTypes;
        inflater = LayoutInflater.from(context);
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.setting_feedback_question_type_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FeedbackTypeEntity feedbackTypeEntity = feedbackTypes.get(position);
        holder.itemCb.setText(feedbackTypeEntity.getType());
        // The tag and listener are set before setChecked because setChecked can fire
        // onCheckedChanged on a recycled box. The callback then reads this row's position, and
        // since the flag already matches the new state, the write-back changes nothing.
        holder.itemCb.setTag(position);
        holder.itemCb.setOnCheckedChangeListener(this);
        holder.itemCb.setChecked(feedbackTypeEntity.isSelect());
    }

    @Override
    public int getItemCount() {
        return feedbackTypes == null ? 0 : feedbackTypes.size();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        int tag = (int) compoundButton.getTag();
        // Checking a box clears every other selected entry and redraws only those rows. For
        // example, with row 1 selected, checking row 3 sets row 1 false, calls
        // notifyItemChanged(1), then sets row 3 true. The tapped row is not notified because its
        // box already shows the change.
        if (checked) {
               //只能选中一个
            for (int i = 0; i< feedbackTypes.size(); i++) {
                if (i != tag) {
                    if (feedbackTypes.get(i).isSelect()) {
                        feedbackTypes.get(i).setSelect(false);
                        notifyItemChanged(i);
                    }
                }
            }
            feedbackTypes.get(tag).setSelect(true);
        } else {
            // After an uncheck, no entry may be selected, and getSelectedType then returns an
            // empty string.
            feedbackTypes.get(tag).setSelect(false);
        }

    }

    /**
     * Returns the type text of the first selected entry in list order.
     */
    public String getSelectedType() {
        String type = "";
        for (FeedbackTypeEntity feedbackTypeEntity : feedbackTypes) {
            if (feedbackTypeEntity.isSelect()) {
                type = feedbackTypeEntity.getType();
                break;
            }
        }
        return type;
    }



    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_cb)
        CheckBox itemCb;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) itemCb.getLayoutParams();
            // The top and bottom margins get the same converted 23 value.
            layoutParams.topMargin = layoutParams.bottomMargin = resolutionUtil.px2dp2pxHeight(23f);
            Drawable drawable = context.getResources().getDrawable(R.drawable.setting_feedback_question_type_cb_selector);
            // setCompoundDrawables draws with the bounds already on the drawable, so the bounds
            // must be set first. Both sides use the height conversion of 57.6, which gives a
            // square box icon.
            drawable.setBounds(0, 0, resolutionUtil.px2dp2pxHeight(57.6f), resolutionUtil.px2dp2pxHeight(57.6f));
            itemCb.setCompoundDrawables(drawable, null, null, null);
            itemCb.setCompoundDrawablePadding(resolutionUtil.px2dp2pxWidth(23f));
            itemCb.setTextSize(resolutionUtil.px2sp2px(34.50f));
        }
    }

}
