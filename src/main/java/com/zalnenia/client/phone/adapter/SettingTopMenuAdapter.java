/*
 * Shows a fixed menu of four entries, each an icon with a label, and sends each tap to its own
 * callback. The icon array and the name array are filled in the constructor and share indices, so
 * an entry's position selects both its picture and its label. Holders scale the icon size, margin
 * and text size when they are created. Binding stores the position in the row's tag, and onClick
 * maps that position to the matching listener method.
 */
package com.zalnenia.client.phone.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.library.utils.ResolutionUtil;

public class SettingTopMenuAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private final Context context;
    private final LayoutInflater inflater;
    private final ResolutionUtil resolutionUtil;

    private final int[] icons;
    private final String[] names;

    private OnMenuClickListener listener;

    public SettingTopMenuAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;

        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());

        // Icons and names must keep the same length and order; getItemCount counts icons, so a
        // shorter names array would throw when a row is bound.
        this.icons = new int[]{
                R.drawable.setting_top_menu_history,
                R.drawable.setting_top_menu_cache,
                R.drawable.setting_top_menu_collect,
                R.drawable.setting_top_menu_sing};
        this.names = new String[]{"历史", "缓存", "收藏", "配音"};
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @NonNull
    public MyViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.setting_top_menu_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindMenuItem((MyViewHolder) holder, position);
    }

    public void bindMenuItem(@NonNull MyViewHolder holder, int position) {
        holder.menuImg.setImageResource(icons[position]);
        holder.menuName.setText(names[position]);
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return icons.length;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, a tap does nothing; positions outside 0 to 3 match no branch and
        // are also ignored.
        int pos = (int) v.getTag();

        if (listener != null) {
            // The branches follow the array order, so reordering icons and names also means
            // reordering these branches.
            if (pos == 0) {
                listener.onHistoryClick();
            } else if (pos == 1) {
                listener.onCacheClick();
            } else if (pos == 2) {
                listener.onCollectClick();
            } else if (pos == 3) {
                listener.onSingClick();
            }
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.menu_img)
        ImageView menuImg;
        @BindView(R.id.menu_name)
        TextView menuName;

        public MyViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) menuImg.getLayoutParams();
            // The icon is square: its width and height get the same scaled value.
            params.width = params.height = resolutionUtil.px2dp2pxWidth(115.2f);
            params.bottomMargin = resolutionUtil.px2dp2pxHeight(20.0f);

            menuName.setTextSize(resolutionUtil.px2sp2px(34.56f));
        }
    }

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        this.listener = listener;
    }

    public interface OnMenuClickListener {
        void onHistoryClick();

        void onCacheClick();

        void onCollectClick();

        void onSingClick();
    }
}
