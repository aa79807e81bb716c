/*
 * Shows a row of home menu entries, each an icon above a name, and marks at most one as selected
 * with dark bold text. setSubjects supplies the list, and selectByContentType chooses which entry
 * is highlighted. A tap hands the tapped subject to the menu listener without moving the
 * highlight.
 */
package com.zalnenia.client.phone.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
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
import com.zalnenia.client.phone.widget.home.HomeNavigationView;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;
import com.zalnenia.library.bean.home.HomeDataEntity;
import com.zalnenia.library.utils.ResolutionUtil;

import java.util.List;

public class HomeTopMenuListAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private List<HomeDataEntity.subject> subjects;
    private final Context context;
    private final LayoutInflater inflater;
    private HomeNavigationView.HomeMenuListener menuListener;
    /**
     * This starts at 0 by Java's default, so the first entry is highlighted until
     * selectByContentType runs. A value of -1 highlights nothing, and setSubjects leaves this
     * field unchanged.
     */
    private int selectedPosition;
    private final ResolutionUtil resolutionUtil;
    /**
     * Computed once from the design value 126.72. It serves as the icon view's width and height
     * and as the load size for remote icons, so the image matches its view.
     */
    private final int menuSize;

    public HomeTopMenuListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        menuSize = resolutionUtil.px2dp2pxWidth(126.72F);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createMenuViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((MyViewHolder) holder, position);
    }

    @NonNull
    public MyViewHolder createMenuViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.home_top_menu_item, parent, false);
        return new MyViewHolder(view);
    }

    public void bindItem(@NonNull MyViewHolder holder, int position) {
        HomeDataEntity.subject subject = subjects.get(position);

        //是否是本地静态图标
        if (subject.isLocal()) {
            holder.menuImg.setDrawableImg(context, context.getResources().getDrawable(subject.getLocalImg()));
        } else {
            holder.menuImg.setPlayEpisodeImg(context, subject.getSubModelImg(), menuSize, menuSize);
        }
        holder.menuName.setText(subject.getName());
        //是否选中
        if (selectedPosition == position) {
            holder.menuName.setTextColor(Color.parseColor("#222222"));
            holder.menuName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            holder.menuName.setTextColor(Color.parseColor("#666666"));
            holder.menuName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return subjects == null ? 0 : subjects.size();
    }


    @Override
    public void onClick(View v) {
        // The tag holds the position from the last bind, and the subject at that index is passed
        // on. The highlight moves only through selectByContentType.
        int position = (int) v.getTag();
        if (menuListener != null) {
            menuListener.onMenu(subjects.get(position));
        }
    }

    public void setSubjects(List<HomeDataEntity.subject> subjects) {
        this.subjects = subjects;
        notifyDataSetChanged();
    }

    /**
     * Returns the list object the adapter holds, not a copy.
     */
    public List<HomeDataEntity.subject> getSubjects() {
        return subjects;
    }

    /**
     * 选中第一个内容类型相同的菜单，没有则不选中
     */
    public void selectByContentType(int contentType) {
        // For example, with content types 3, 5, 5 and contentType 5, the loop stops at index 1.
        // With contentType 7, or with a null list, the value stays -1 and no entry is bold. The
        // whole list is redrawn in either case.
        selectedPosition = -1;
        if (subjects != null) {
            for (int i = 0; i < subjects.size(); i++) {
                if (subjects.get(i).getContentType() == contentType) {
                    selectedPosition = i;
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    public void setMenuListener(HomeNavigationView.HomeMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.menu_img)
        ImageLoadView menuImg;
        @BindView(R.id.menu_name)
        TextView menuName;
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // These casts require both views to sit in a RelativeLayout. The icon gets the square
            // menuSize, and the name gets a top margin converted from the height value 115.2.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) menuImg.getLayoutParams();
            layoutParams.width = layoutParams.height = menuSize;
            RelativeLayout.LayoutParams nameParams = (RelativeLayout.LayoutParams) menuName.getLayoutParams();
            nameParams.topMargin = resolutionUtil.px2dp2pxHeight(115.2F);
            menuName.setTextSize(resolutionUtil.px2sp2px(34.56F));
        }

    }
}
