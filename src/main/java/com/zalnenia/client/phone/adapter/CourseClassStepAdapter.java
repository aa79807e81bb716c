/*
 * Shows a row of class steps, each with an icon, a title and a star, and sends taps to a
 * StepClickListener; a step number is always position + 1. State comes in through setDayClass,
 * setCurrentStep and setFinished, and each of these stores its value and then redraws every item.
 * onBindViewHolder reads currentStep, finished, isReview and dayClass to choose the icon, the text
 * color, the star and the outcome of a tap. setDayClass must be called before the first bind,
 * because every bind reads the stars from dayClass. Item sizes, margins and text sizes are scaled
 * through ResolutionUtil when each holder is created.
 */
package com.zalnenia.client.phone.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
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
import com.zalnenia.client.phone.utils.PhoneUiHelper;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;
import com.zalnenia.client.phone.widget.listener.onItemClickListener;
import com.zalnenia.library.bean.classroom.course.DayClassEntity;
import com.zalnenia.library.utils.ResolutionUtil;

public class CourseClassStepAdapter extends RecyclerView.Adapter<CourseClassStepAdapter.MyViewHolder> {

    private FrameLayout.LayoutParams itemLayoutParams;
    /**
     * Highest unlocked step, counted from 1. Steps 1 through currentStep are highlighted and
     * treated as unlocked; the default of 1 unlocks only the first step.
     */
    private int currentStep = 1;
    private boolean finished;
    /**
     * Indexed by position, like normalIcons and activeIcons. Each array must have at least as many
     * entries as normalIcons, because normalIcons alone sets the item count.
     */
    private int[] titles;
    private int[] normalIcons;
    private int[] activeIcons;
    private final LayoutInflater inflater;
    private Context context;
    private StepClickListener clickListener;
    /**
     * In review mode every step is drawn with its normal icon and grey title, and any tap goes to
     * onReview whatever currentStep is.
     */
    private boolean isReview;
    private final ResolutionUtil resolution;
    private DayClassEntity dayClass;

    public CourseClassStepAdapter(Context context, int[] normalIcons, int[] activeIcons, int[] textValue, boolean isReview) {
        this.context = context;
        this.normalIcons = normalIcons;
        this.activeIcons = activeIcons;
        this.titles = textValue;
        this.isReview = isReview;
        inflater = LayoutInflater.from(context);
        resolution = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());

    }

    @Override
    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.course_class_step_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Example: with currentStep 2, positions 0 and 1 get the active icon and dark text, and
        // position 2 gets the normal icon and grey text. Both branches set the color and the icon,
        // so a recycled holder never keeps the look of the previous item.
        if (!isReview && (currentStep >= (position + 1))) {
            //高亮
            holder.titleName.setTextColor(Color.parseColor("#333333"));
            holder.itemImage.setDrawableImg(context, context.getResources().getDrawable(activeIcons[position]));
        } else {
            holder.titleName.setTextColor(Color.parseColor("#999999"));
            holder.itemImage.setDrawableImg(context, context.getResources().getDrawable(normalIcons[position]));
        }

        // The star is looked up by the 1-based step number. dayClass is dereferenced here, so it
        // must have been set before any bind.
        if (dayClass.isHasStar(position + 1)) {
            holder.stepStar.setImageResource(R.drawable.course_class_step_star_light);
        } else {
            holder.stepStar.setImageResource(R.drawable.course_class_step_star_default);
        }
        holder.titleName.setText(titles[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Returns early when PhoneUiHelper.isFastClick() reports true. Otherwise the view
                // stays disabled until the bounce animation's stop callback runs, so the same item
                // cannot be tapped again mid-animation.
                if (PhoneUiHelper.isFastClick()) return;

                view.setEnabled(false);
                AnimationUtil.bounceSoft(view, new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        if (view != null) {
                            view.setEnabled(true);
                        }
                        // The listener is read when the animation stops, so a listener set after
                        // binding still gets taps. Checks run in order: review mode first; then a
                        // step above currentStep gets onStepLocked with its number; then an
                        // unlocked step calls onFinished when finished is true, and onItemClick
                        // with the 1-based step otherwise.
                        if (clickListener != null) {
                            if (isReview) {
                                clickListener.onReview(holder.itemView);
                            } else {
                                if (currentStep < (position + 1)) {
                                    clickListener.onStepLocked(position + 1, holder.itemView);
                                } else {
                                    if (finished) {
                                        clickListener.onFinished();

                                    } else {
                                        clickListener.onItemClick(position + 1);
                                    }
                                }
                            }

                        }
                    }
                });

            }
        });
        FrameLayout.LayoutParams holderParams = (FrameLayout.LayoutParams) holder.classItemView.getLayoutParams();
        if (holderParams != null) {
            // Only the last item gets the scaled extra right margin. Every other item gets back
            // baseRightMargin; this is needed because holders are recycled, and a holder that once
            // showed the last item would otherwise keep the larger margin.
            holderParams.rightMargin = position == (normalIcons.length - 1) ? resolution.px2dp2pxWidth(40) : holder.baseRightMargin;
            holder.classItemView.setLayoutParams(holderParams);
        }
    }

    @Override
    public int getItemCount() {
        // The item count follows normalIcons only, and a null array gives an empty list.
        return normalIcons == null ? 0 : normalIcons.length;
    }

    public void setCurrentStep(int step) {
        this.currentStep = step;
        notifyDataSetChanged();
    }

    /**
     * Maps earned stars to the unlocked step: starNum 0 gives step 1, 1 gives step 2 (or 3 when
     * isFailStep2 is true), and any other value, such as 2, gives step 3. This overwrites any
     * value set earlier through setCurrentStep.
     */
    public void setDayClass(DayClassEntity dayClass) {
        this.dayClass = dayClass;
        // Unlock steps according to the stars already earned
        if (dayClass.getStarNum() == 1) {
            this.currentStep = dayClass.isFailStep2() ? 3 : 2;
        } else if (dayClass.getStarNum() == 0) {
            this.currentStep = 1;
        } else {
            this.currentStep = 3;
        }
        notifyDataSetChanged();
    }

    /**
     * finished only changes what a tap on an unlocked step does; the redraw still rebinds every
     * item.
     */
    public void setFinished(boolean finished) {
        this.finished = finished;
        notifyDataSetChanged();
    }

    public void setOnStepClickListener(StepClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Callbacks for the tap outcomes other than onItemClick. onItemClick is inherited and receives
     * the 1-based step number.
     */
    public interface StepClickListener extends onItemClickListener {
        void onFinished();

        void onStepLocked(int step, View view);

        void onReview(View view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.class_item_view)
        RelativeLayout classItemView;
        @BindView(R.id.item_image)
        ImageLoadView itemImage;
        @BindView(R.id.title_view)
        RelativeLayout titleView;
        @BindView(R.id.title_name)
        TextView titleName;
        @BindView(R.id.step_star)
        ImageView stepStar;
        /**
         * Right margin from the inflated layout, read at creation before any bind changes it, so
         * onBindViewHolder can restore it.
         */
        int baseRightMargin;

        /**
         * Binds the views, then makes the item square and scales the title and star margins, the
         * star size and the text size, all once per holder.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemLayoutParams = (FrameLayout.LayoutParams) classItemView.getLayoutParams();
            itemLayoutParams.width = itemLayoutParams.height = resolution.px2dp2pxWidth(518.4f);
            itemLayoutParams.leftMargin = resolution.px2dp2pxWidth(40);
            baseRightMargin = itemLayoutParams.rightMargin;
            RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
            titleParams.leftMargin = resolution.px2dp2pxWidth(43.2f);
            titleParams.bottomMargin = resolution.px2dp2pxHeight(24.48f);
            RelativeLayout.LayoutParams starParams = (RelativeLayout.LayoutParams) stepStar.getLayoutParams();
            starParams.width = starParams.height = resolution.px2dp2pxWidth(67.68f);
            starParams.leftMargin = resolution.px2dp2pxWidth(14.4f);
            titleName.setTextSize(resolution.px2sp2px(43.2f));
        }
    }

}
