/*
 * Shows a list of PlaySetMenu entries, each as an icon above a name, and reports taps to an
 * OnMenuSelectListener. onCreateViewHolder and onBindViewHolder delegate to createHolder and
 * bindHolder, which are public so they can also be called directly. bindHolder fills the row from
 * the list and stores its index as the row tag. onClick uses that tag to look up the entry and
 * pass its position and type to the listener.
 */
package com.zalnenia.client.phone.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.zalnenia.client.phone.entity.PlaySetMenu;
import com.zalnenia.library.utils.ResolutionUtil;

import java.util.List;

public class PlaySetMenuListAdapter extends RecyclerView.Adapter<PlaySetMenuListAdapter.ViewHolder> implements View.OnClickListener {

    private Context context;

    private final LayoutInflater inflater;

    private List<PlaySetMenu> menus;

    private PlaySetMenuListAdapter.OnMenuSelectListener menuListener;

    private final ResolutionUtil resolutionUtil;

    public PlaySetMenuListAdapter(Context context, List<PlaySetMenu> menus) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        // The caller's list is kept as is; a null list yields zero rows.
        this.menus = menus;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @NonNull
    public ViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.play_set_menu_item, parent, false);
        return new ViewHolder(view);
    }

    public void bindHolder(@NonNull ViewHolder holder, int position) {
        PlaySetMenu menu = menus.get(position);
        holder.menuImg.setImageResource(menu.imgResId);
        holder.menuName.setText(menu.name);
        // Disabled entries get the lighter grey text; enable affects only the colour, so their
        // taps still reach onClick.
        holder.menuName.setTextColor(Color.parseColor(menu.enable ? "#666666" : "#d5d5d5"));
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return menus == null ? 0 : menus.size();
    }

    @Override
    public void onClick(View v) {
        // The tag is the index written by bindHolder; tapping row 1, for example, sends (1,
        // menus.get(1).type) to the listener.
        int position = (int) v.getTag();
        if (menuListener != null) {
            menuListener.onSelect(position, menus.get(position).type);
        }
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.menu_img)
        ImageView menuImg;
        @BindView(R.id.menu_name)
        TextView menuName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            LinearLayout.LayoutParams imgLsp = (LinearLayout.LayoutParams) menuImg.getLayoutParams();
            // The icon is square, with both sides scaled from 112.32 by the height factor; its
            // parent must be a LinearLayout for this cast.
            imgLsp.width = imgLsp.height = resolutionUtil.px2dp2pxHeight(112.32f);
            imgLsp.bottomMargin = resolutionUtil.px2dp2pxHeight(23.04f);
            menuName.setTextSize(resolutionUtil.px2sp2px(34.56f));
        }
    }

    public void setOnMenuListener(OnMenuSelectListener listener) {
        this.menuListener = listener;
    }

    public interface OnMenuSelectListener {
        void onSelect(int position, int type);
    }
}
