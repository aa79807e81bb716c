/*
 * Shows a list of IPCustomEntity rows, each with an image, a name, a checkbox and a right-hand
 * label. It keeps each entity's checkedType and the hasChecked flags of its vds entries in step
 * with the user's taps. Checking a row marks all its vds entries and then picks checkedType 0, 1
 * or 2; unchecking a row resets everything to 0. Each change ends in refreshCount, which sets the
 * changed flag and reports the selected and total row counts to the OnIPChangeListener. Entities
 * are edited in place, so getEntities returns the same edited list.
 */
package com.zalnenia.client.phone.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;
import com.zalnenia.library.bean.playsheet.IPCustomEntity;
import com.zalnenia.library.utils.ResolutionUtil;

import java.util.List;

public class CustomIPAdapter extends RecyclerView.Adapter {

    private List<IPCustomEntity> entities;
    private Context context;
    private LayoutInflater inflater;
    private ResolutionUtil resolutionUtil;
    /**
     * Pixel size of the square row image. Each holder constructor writes it and onBindViewHolder
     * reads it, so it is set before any bind happens.
     */
    private int imageSize;
    /**
     * Starts false and becomes true on the first refreshCount. Nothing in this class sets it back.
     */
    private boolean changed;
    private OnIPChangeListener listener;

    public CustomIPAdapter(Context context) {
        this.context = context;
        resolutionUtil = ResolutionUtil.getInstance(context);
        inflater = LayoutInflater.from(context);
        changed = false;
    }

    public void setEntities(List<IPCustomEntity> entities) {
        this.entities = entities;
        notifyDataSetChanged();
    }
    /**
     * Replaces the entity at position, redraws that row and recomputes the selection count. It
     * does nothing until setEntities has supplied a list, and position must lie within the list or
     * List.set throws.
     */
    public void updateEntity(int position, IPCustomEntity entity) {
        if(entities != null) {
            entities.set(position, entity);
            notifyItemChanged(position);
            refreshCount();
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_custom_ip, viewGroup, false);
        return new IPCustomHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Empty or unset data leaves the row as it was inflated.
        if(entities == null || entities.isEmpty()) {
            return;
        }
        // The listeners below act on this captured entity until the holder is bound again.
        final IPCustomEntity entity = entities.get(viewHolder.getAdapterPosition());
        final IPCustomHolder ipHolder = (IPCustomHolder)viewHolder;
        // Clears the listener left by an earlier bind of this recycled holder. Without this, the
        // setChecked calls below would run that listener against the old entity.
        ipHolder.itemCheckbox.setOnCheckedChangeListener(null);

        // A tap anywhere on the row reports the current adapter position and the bound entity,
        // without changing any selection state.
        ipHolder.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onEntityChanged(viewHolder.getAdapterPosition(), entity);
                }
            }
        });

        ipHolder.itemImg.setPlayIpItemImg(context, entity.getHeadImg(), imageSize, imageSize);
        ipHolder.itemText.setText(entity.getName());

        // checkedType 0 shows the unselected look and 1 shows the all-seasons label. Any other
        // value counts the vds entries whose hasChecked is 1; for example, flags 1, 0, 1 give a
        // label with 2. A null vds list falls back to the unselected look.
        if(entity.getCheckedType() == 0) {
            Log.d("ipCustomEntity", "==0  " + entity.getName());
            ipHolder.itemRightBtn.setText("选择剧集");
            ipHolder.itemCheckbox.setChecked(false);

        } else if(entity.getCheckedType() == 1) {
            ipHolder.itemRightBtn.setText("已选全季");
            ipHolder.itemCheckbox.setChecked(true);
            Log.d("ipCustomEntity", "==1  " + entity.getName());
        } else {
            List<IPCustomEntity.VdsBean> vds = entity.getVds();
            if(vds != null) {
                int checkedCount = 0;
                int size = vds.size();
                for (int j = 0; j < size; j++) {
                    if (vds.get(j).getHasChecked() == 1) {
                        checkedCount++;
                    }
                }
                ipHolder.itemRightBtn.setText("已选" + checkedCount + "季");
                ipHolder.itemCheckbox.setChecked(true);
            } else {
                ipHolder.itemRightBtn.setText("选择剧集");
                ipHolder.itemCheckbox.setChecked(false);
            }

        }

        // This listener is added only after the checked state above is set, so binding itself does
        // not trigger it.
        ipHolder.itemCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.d("checkboxstate", "-->" + ipHolder.itemCheckbox.isChecked());
                // Checking marks every vds entry, so checkedCount equals the vds size. With 5
                // entries and getSeasonCount 5 the type becomes 1; with 3 entries and 5 seasons it
                // becomes 2 with a count of 3; with no vds list it becomes 0.
                if (isChecked) {
                    int checkedCount = 0;
                    if (entity.getVds() != null)
                    for (IPCustomEntity.VdsBean bean : entity.getVds()) {
                        bean.setHasChecked(1);
                        checkedCount++;
                    }
                    if (checkedCount == 0) {
                        entity.setCheckedType(0);
                        ipHolder.itemRightBtn.setText("选择剧集");
                    } else if (checkedCount == entity.getSeasonCount()) {
                        entity.setCheckedType(1);
                        ipHolder.itemRightBtn.setText("已选全季");
                    } else {
                        entity.setCheckedType(2);
                        ipHolder.itemRightBtn.setText("已选" + checkedCount + "季");
                    }

                    if(listener != null) {
                        listener.onEntityChecked(entity);
                    }

                } else {
                    // Unchecking always resets the entity to type 0 and clears every vds flag.
                    // onEntityChecked is not called on this path.
                    entity.setCheckedType(0);
                    if (entity.getVds() != null)
                    for (IPCustomEntity.VdsBean bean : entity.getVds()) {
                        bean.setHasChecked(0);
                    }
                    ipHolder.itemRightBtn.setText("选择剧集");
                }

                refreshCount();
            }
        });

        // Tapping the image toggles the checkbox and applies the same entity updates. setChecked
        // also fires the checked-change listener attached above, which runs its own update,
        // refreshCount and, when checking, onEntityChecked.
        ipHolder.itemImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ipHolder.itemCheckbox.isChecked()) {
                    ipHolder.itemCheckbox.setChecked(false);
                    entity.setCheckedType(0);
                    if (entity.getVds() != null)
                    for (IPCustomEntity.VdsBean bean : entity.getVds()) {
                        bean.setHasChecked(0);
                    }
                    ipHolder.itemRightBtn.setText("选择剧集");
                } else {
                    ipHolder.itemCheckbox.setChecked(true);
                    int checkedCount = 0;
                    if (entity.getVds() != null)
                    for (IPCustomEntity.VdsBean bean : entity.getVds()) {
                        bean.setHasChecked(1);
                        checkedCount++;
                    }
                    if (checkedCount == 0) {
                        entity.setCheckedType(0);
                        ipHolder.itemRightBtn.setText("选择剧集");
                    } else if (checkedCount == entity.getSeasonCount()) {
                        entity.setCheckedType(1);
                        ipHolder.itemRightBtn.setText("已选全季");
                    } else {
                        entity.setCheckedType(2);
                        ipHolder.itemRightBtn.setText("已选" + checkedCount + "季");
                    }

                }

                refreshCount();
            }
        });
    }
    /**
     * Counts the entities with checkedType 1 or 2 and passes that count and the list size to the
     * listener; for example, types 0, 1, 2, 0 give onCountChanged(2, 4). It iterates entities
     * directly, so setEntities must have been called with a non-null list first.
     */
    private void refreshCount() {
        Log.d("upDateCount", "更新");
        changed = true;
        int selectedIPCount = 0;
        for(IPCustomEntity entity : entities) {
            if((entity.getCheckedType() == 1 || entity.getCheckedType() == 2)) {
                selectedIPCount++;
            }
        }
        if(listener != null) {
            listener.onCountChanged(selectedIPCount, entities.size());
        }
    }
    public boolean isChanged() {
        return changed;
    }

    @Override
    public int getItemCount() {
        return entities == null ? 0 : entities.size();
    }

    public List<IPCustomEntity> getEntities() {
        return entities;
    }

    /**
     * ButterKnife fills the annotated fields through the generated binding. The constructor then
     * scales paddings, margins, view sizes and text sizes through ResolutionUtil.
     */
    class IPCustomHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_checkbox)
        CheckBox itemCheckbox;
        @BindView(R.id.item_img)
        ImageLoadView itemImg;
        @BindView(R.id.item_text)
        TextView itemText;
        @BindView(R.id.item_right_btn)
        TextView itemRightBtn;
        @BindView(R.id.item_bottom_line)
        View itemBottomLine;
        View rootView;
        public IPCustomHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            ButterKnife.bind(this, itemView);

            final int padding = resolutionUtil.px2dp2pxWidth(14.4f);
            itemCheckbox.setPadding(padding, padding, padding, padding);
            Drawable drawable = context.getResources().getDrawable(R.drawable.selector_history_item_checkbox);
            // The checkbox drawable gets square bounds from the height-scaled value. It needs
            // explicit bounds because setCompoundDrawables uses the bounds as given.
            drawable.setBounds(0, 0, resolutionUtil.px2dp2pxHeight(57.6f), resolutionUtil.px2dp2pxHeight(57.6f));
            itemCheckbox.setCompoundDrawables(drawable, null, null, null);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) itemImg.getLayoutParams();
            imageSize = resolutionUtil.px2dp2pxWidth(115.2f);
            layoutParams.width = imageSize;
            layoutParams.height = imageSize;
            layoutParams.leftMargin = resolutionUtil.px2dp2pxWidth(20.0f);
            layoutParams.topMargin = resolutionUtil.px2dp2pxHeight(28.8f);
            layoutParams.bottomMargin = resolutionUtil.px2dp2pxHeight(28.8f);


            itemText.setTextSize(resolutionUtil.px2sp2px(37.44f));
            itemText.setTextColor(context.getResources().getColor(R.color.color_black));
            RelativeLayout.LayoutParams textLayout = (RelativeLayout.LayoutParams)itemText.getLayoutParams();
            textLayout.leftMargin = resolutionUtil.px2dp2pxWidth(14.0f);

            itemRightBtn.setTextSize(resolutionUtil.px2sp2px(34.56f));
            itemRightBtn.setTextColor(Color.parseColor("#5A5F82"));
        }

        View getRootView() {
            return rootView;
        }
    }

    public void setOnIPChangeListener(OnIPChangeListener listener) {
        this.listener = listener;
    }


    /**
     * onEntityChanged comes from a row tap, and onCountChanged comes from refreshCount with the
     * selected and total row counts. onEntityChecked comes only when a row's box becomes checked.
     */
    public interface OnIPChangeListener {
        void onEntityChanged(int position, IPCustomEntity entity);
        void onCountChanged(int selectCount, int count);
        void onEntityChecked(IPCustomEntity entity);
    }
}
