/*
 * Shows a fixed menu of three coupon entries, each an icon with a label, and reports the tapped
 * position to an onItemClickListener. The items come from two parallel arrays rather than a data
 * list. getItemCount uses the icon array's length, so labels must hold at least as many entries.
 * Sizes are set once per created row through ResolutionUtil, and the position travels from bind to
 * click as a view tag.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.widget.listener.onItemClickListener;
import com.zalnenia.library.utils.ResolutionUtil;

public class SettingCouponMenuAdapter extends RecyclerView.Adapter<SettingCouponMenuAdapter.MyViewHolder> implements View.OnClickListener {

    private final Context context;
    private final ResolutionUtil resolutionUtil;
    private final LayoutInflater inflater;

    /**
     * Index i of iconIds pairs with index i of labels, so adding a menu entry means adding to both
     * arrays in the same order.
     */
    private final int[] iconIds = new int[]{R.drawable.setting_coupon_menu1,
            R.drawable.setting_coupon_menu2, R.drawable.setting_coupon_menu3};
    private final String[] labels = new String[] {"心意礼包","礼品卡","代金券"};

    private onItemClickListener itemClickListener;

    public SettingCouponMenuAdapter(@NonNull Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = inflater.inflate(R.layout.setting_coupon_menu_item,parent,false);
        return new MyViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.menuImg.setImageResource(iconIds[position]);
        holder.menuName.setText(labels[position]);
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
        // The divider is hidden after every third item: position 2 gives 3 % 3 = 0 and hides it,
        // while positions 0 and 1 keep it.
        holder.line.setVisibility((position+1)%3==0?View.GONE:View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return iconIds.length;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.menu_img)
        ImageView menuImg;
        @BindView(R.id.menu_name)
        TextView menuName;
        @BindView(R.id.line)
        View line;

        public MyViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) menuImg.getLayoutParams();
            // The icon is square, with both sides taken from one width-scaled value.
            lp.width = lp.height =resolutionUtil.px2dp2pxWidth(86.4f);
            lp.bottomMargin = resolutionUtil.px2dp2pxHeight(14.4f);

            menuName.setTextSize(resolutionUtil.px2sp2px(34.56f));

            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) line.getLayoutParams();
            rlp.height = resolutionUtil.px2dp2pxHeight(115.2f);
        }
    }

    @Override
    public void onClick(View v) {
        // The tag set at bind time is the position passed on, so listeners map 0, 1 and 2 to the
        // entries in array order.
        int position = (int) v.getTag();
        if (itemClickListener!=null){
            itemClickListener.onItemClick(position);
        }
    }

    public void setOnItemClickListener(onItemClickListener listener){
        this.itemClickListener = listener;
    }


}
