/*
 * Lists a baby's course classes as cards, followed by one extra more card when hasMore is set.
 * Each class card shows a cover, either a star rating or a today marker, a title, and a
 * description built from the paid flag and the class date checked against todayDate. setData
 * supplies the classes together with the index of today's class and the date string. A tap plays a
 * bounce animation and then reports the adapter position to the onItemClickListener. Card and
 * cover sizes are scaled by ResolutionUtil in the holder constructors.
 */
package com.zalnenia.client.phone.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.florent37.viewanimator.AnimationListener;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.utils.AnimationUtil;
import com.zalnenia.client.phone.widget.MyRatingBar;
import com.zalnenia.client.phone.widget.course.CourseTodayView;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;
import com.zalnenia.client.phone.widget.listener.onItemClickListener;
import com.zalnenia.library.bean.classroom.course.DayClassEntity;
import com.zalnenia.library.utils.DateUtils;
import com.zalnenia.library.utils.ResolutionUtil;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

public class CourseClassListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_CLASS = 1;
    /**
     * TYPE_MORE is used only for the extra last position when hasMore is true.
     */
    private static final int TYPE_MORE = 2;
    private final ResolutionUtil resolutionUtil;
    private final LayoutInflater inflater;
    /**
     * Cover corner radius in pixels, scaled once from a design value.
     */
    private final int cornerRadius;
    /**
     * When true, class titles are prefixed with the entity's day string.
     */
    private final boolean showDate;
    private List<DayClassEntity> entities;
    private Context context;
    /**
     * Cover size in pixels, written by each MyViewHolder constructor and read when loading images.
     * Both are zero before the first class holder exists.
     */
    private int coverWidth, coverHeight;
    private int babyId, babyType;
    /**
     * Passed to isNotRightDate, which decides whether the date text gets the 开放 suffix.
     */
    private String todayDate;
    /**
     * The adapter position that shows the today marker instead of the rating. A value outside the
     * list, e.g. -1, marks no row.
     */
    private int todayPosition;
    private onItemClickListener itemClickListener;
    /**
     * Fixed at construction. When true, one extra position is added after the classes.
     */
    private boolean hasMore;

    public CourseClassListAdapter(Context context, int babyId, int babyType, boolean showDate, boolean hasMore) {
        this.context = context;
        this.babyId = babyId;
        this.babyType = babyType;
        this.showDate = showDate;
        this.hasMore = hasMore;
        inflater = LayoutInflater.from(this.context);
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        cornerRadius = resolutionUtil.px2dp2pxWidth(23.04f);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than TYPE_CLASS gets the more layout.
        if (viewType == TYPE_CLASS) {
            View view = inflater.inflate(R.layout.course_class_list_item, parent, false);
            return new MyViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.course_class_list_more_item, parent, false);
            return new MoreHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        // The more row is left unbound here: it carries no data, and nothing in this adapter sets
        // a click listener on it.
        if (getItemViewType(position) == TYPE_CLASS) {
            final MyViewHolder holder = (MyViewHolder) viewHolder;
            DayClassEntity entity = entities.get(position);
            String url = entity.getClassCoverImg();
            holder.itemImage.setCommonCornersImg(context, url, cornerRadius, coverWidth, coverHeight);
            holder.ratingBar.setStar(entity.getStarNum());
            String title;
            // paid 2 marks a free trial class, which shows the free tag and gets a trial prefix on
            // its title. Every other value is treated as a regular class.
            if (entity.getPaid() == 2) {
                holder.typeFreeTagImg.setVisibility(View.VISIBLE);
                holder.itemDescText.setText("免费体验课");
                title = "体验课：" + entity.getClassTitle();
            } else {
                holder.typeFreeTagImg.setVisibility(View.GONE);
                boolean isBuy = entity.isNotRightDate(todayDate);

                String date = entity.getClassDate();
                // Turns a yyyy-MM-dd string into month and day text with 月 and 日. If parsing
                // fails, the raw string is kept. An empty date skips the conversion.
                if (!TextUtils.isEmpty(date)) {
                    try {
                        Date d = DateUtils.stringToDate(date, "yyyy-MM-dd");
                        date = DateUtils.dateToString(d, "MM月dd日");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                holder.itemDescText.setText(isBuy ? date + "开放" : date);
                title = showDate ? entity.getDayStr() + " " + entity.getClassTitle() : entity.getClassTitle();
            }
            holder.itemTitleText.setText(title);
            // Captured so the animation callback, which runs after the tap, can reach the card.
            final View view=holder.itemView;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click listener fires when the bounce animation stops, not at the tap
                    // itself. The stop callback re-enables the view and then reports the position.
                    AnimationUtil.bounceOnce(view, new AnimationListener.Stop() {
                        @Override
                        public void onStop() {
                            if(view!=null){
                                view.setEnabled(true);
                            }
                            if (itemClickListener != null) {
                                // Reports the position captured when this row was last bound.
                                itemClickListener.onItemClick(position);
                            }
                        }
                    });
                }
            });

            // Only the today row swaps the rating for the today view, which is given the baby id
            // and type. Other rows set both visibilities back, so a recycled holder shows the
            // right one.
            if (todayPosition == position) {
                holder.todayImg.setVisibility(View.VISIBLE);
                holder.ratingBar.setVisibility(View.GONE);
                holder.todayImg.setBaby(babyId, babyType);
            } else {
                holder.todayImg.setVisibility(View.GONE);
                holder.ratingBar.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public int getItemCount() {
        // For example, 5 classes with hasMore gives 6 positions, the last being the more card.
        // Null entities give 0 even when hasMore is set.
        return entities == null ? 0 : (hasMore ? entities.size() + 1 : entities.size());
    }

    @Override
    public int getItemViewType(int position) {
        // With hasMore, only the last position (count minus 1) is TYPE_MORE. With 5 classes that
        // is position 5.
        return !hasMore ? TYPE_CLASS : (position == getItemCount() - 1 ? TYPE_MORE : TYPE_CLASS);
    }

    /**
     * Replaces all data and rebinds every row. todayPosition is compared with adapter positions,
     * so it indexes entities.
     */
    public void setData(List<DayClassEntity> entities, int todayPosition, String todayDate) {
        this.entities = entities;
        this.todayPosition = todayPosition;
        this.todayDate = todayDate;
        notifyDataSetChanged();
    }

    public void setItemClickListener(onItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class MoreHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.more_btn)
        ImageView moreBtn;

        @BindView(R.id.item_more_view)
        RelativeLayout itemMoreView;

        /**
         * Sets the more card's side margins and button size from design values. The casts require
         * the container to sit in a FrameLayout and the button in a RelativeLayout.
         */
        public MoreHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            FrameLayout.LayoutParams itemLp = (FrameLayout.LayoutParams) itemMoreView.getLayoutParams();
            itemLp.leftMargin = resolutionUtil.px2dp2pxWidth(57.6f);
            itemLp.rightMargin = resolutionUtil.px2dp2pxWidth(122.4f);

            RelativeLayout.LayoutParams ivLp = (RelativeLayout.LayoutParams) moreBtn.getLayoutParams();
            ivLp.width = resolutionUtil.px2dp2pxWidth(296.64f);
            ivLp.height = resolutionUtil.px2dp2pxHeight(426.24f);
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_title_text)
        TextView itemTitleText;

        @BindView(R.id.item_desc_text)
        TextView itemDescText;

        @BindView(R.id.ratingBar)
        MyRatingBar ratingBar;

        @BindView(R.id.item_desc_view)
        RelativeLayout itemDescView;

        @BindView(R.id.item_image)
        ImageLoadView itemImage;

        @BindView(R.id.type_free_tag_img)
        ImageView typeFreeTagImg;

        @BindView(R.id.today_img)
        CourseTodayView todayImg;

        @BindView(R.id.class_item_view)
        RelativeLayout classItemView;

        @BindView(R.id.item_parent)
        CardView itemParent;

        /**
         * Sizes every part of a class card once per holder. The coverWidth and coverHeight written
         * here are shared adapter fields, used when binding any row.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            FrameLayout.LayoutParams itemLp = (FrameLayout.LayoutParams) classItemView.getLayoutParams();
            itemLp.width = resolutionUtil.px2dp2pxWidth(674f);
            itemLp.height = resolutionUtil.px2dp2pxHeight(573.12f);

            RelativeLayout.LayoutParams ivLp = (RelativeLayout.LayoutParams) itemImage.getLayoutParams();
            coverWidth = resolutionUtil.px2dp2pxWidth(616.32f);
            ivLp.width = coverWidth;
            coverHeight = resolutionUtil.px2dp2pxHeight(347.04f);
            ivLp.height = coverHeight;
            ivLp.topMargin = resolutionUtil.px2dp2pxHeight(28.8f);

            RelativeLayout.LayoutParams titleLp = (RelativeLayout.LayoutParams) itemTitleText.getLayoutParams();
            titleLp.topMargin = resolutionUtil.px2dp2pxHeight(28.8f);
            titleLp.leftMargin = resolutionUtil.px2dp2pxWidth(43.2f);
            titleLp.rightMargin = resolutionUtil.px2dp2pxWidth(43.2f);

            RelativeLayout.LayoutParams descLp = (RelativeLayout.LayoutParams) itemDescView.getLayoutParams();
            descLp.topMargin = resolutionUtil.px2dp2pxHeight(18f);
            descLp.leftMargin = resolutionUtil.px2dp2pxWidth(43.2f);
            descLp.rightMargin = resolutionUtil.px2dp2pxWidth(43.2f);


            // typeFreeTagImg
            RelativeLayout.LayoutParams freeTypeTagLp = (RelativeLayout.LayoutParams) typeFreeTagImg.getLayoutParams();
            freeTypeTagLp.width = resolutionUtil.px2dp2pxWidth(200.16f);
            freeTypeTagLp.height = resolutionUtil.px2dp2pxHeight(77.76f);

            itemTitleText.setTextSize(resolutionUtil.px2sp2px(43.2f));
            itemDescText.setTextSize(resolutionUtil.px2sp2px(34.56f));

            ratingBar.setStarImageSize(resolutionUtil.px2dp2pxWidth(40.32f));
            ratingBar.setStarPadding(resolutionUtil.px2dp2pxWidth(12.96f));

            RelativeLayout.LayoutParams todayImgLp = (RelativeLayout.LayoutParams) todayImg.getLayoutParams();
            todayImgLp.rightMargin = resolutionUtil.px2dp2pxWidth(28.8f);
            todayImgLp.topMargin = resolutionUtil.px2dp2pxHeight(12.96f);

            // The free tag starts hidden; binding shows it only for trial classes.
            typeFreeTagImg.setVisibility(View.GONE);
        }
    }
}
