/*
 * Shows the week classes of one month, each with an image and a subject title, and passes taps to
 * a WeekSelectListener together with the month cycle given at construction. The week list and the
 * cycle are fixed for each instance, and CourseMonthListAdapter creates a new instance for every
 * month it binds. The image size is computed in each holder's constructor and read by every bind.
 */
package com.zalnenia.client.phone.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.utils.PhoneUiHelper;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;
import com.zalnenia.library.bean.classroom.course.MonthClassEntity;
import com.zalnenia.library.bean.classroom.course.WeekClassEntity;
import com.zalnenia.library.utils.ResolutionUtil;

import java.util.List;

public class CourseWeekListAdapter extends RecyclerView.Adapter<CourseWeekListAdapter.MyViewHolder> {

    private List<WeekClassEntity> weekList;
    private final LayoutInflater inflater;
    private Context context;
    /**
     * Month cycle that is passed back unchanged with every week tap.
     */
    private int cycle;
    private final ResolutionUtil resolution;
    private WeekSelectListener weekSelectListener;
    /**
     * Scaled image side length. Every holder constructor writes the same value here, and
     * onBindViewHolder reads it; it stays 0 until the first holder exists, which RecyclerView
     * creates before any bind.
     */
    private int imageSize;

    public CourseWeekListAdapter(Context context, List<WeekClassEntity> weekList, int cycle) {
        this.context = context;
        this.weekList = weekList;
        inflater = LayoutInflater.from(context);
        this.cycle = cycle;
        resolution = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
    }

    @Override
    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.course_week_list_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final WeekClassEntity week = weekList.get(position);
        // Loads the subject image at the square size computed when the holder was created.
        holder.classImage.setCourseWeekImg(context, week.getSubjectImg(), imageSize, imageSize);
        holder.classTitle.setText(week.getSubject());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early when PhoneUiHelper.isFastClick() reports true. week is captured
                // for each bind, so a tap reports this item's entry along with the cycle.
                if (PhoneUiHelper.isFastClick()) return;
                if (weekSelectListener != null) {
                    weekSelectListener.onWeekSelected(cycle, week);
                }

            }
        });
    }



    @Override
    public int getItemCount() {
        return weekList == null ? 0 : weekList.size();
    }

    public void setOnWeekSelectListener(WeekSelectListener listener) {
        this.weekSelectListener = listener;
    }

    /**
     * Callbacks for a tapped week, together with its month cycle, and for a tapped month report.
     * This adapter only calls onWeekSelected.
     */
    public interface WeekSelectListener {
        void onWeekSelected(int cycle, WeekClassEntity week);
        void onMonthSelected(MonthClassEntity month);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.class_image)
        ImageLoadView classImage;
        @BindView(R.id.class_title)
        TextView classTitle;
        @BindView(R.id.root_view)
        RelativeLayout rootView;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            FrameLayout.LayoutParams itemParam = (FrameLayout.LayoutParams) rootView.getLayoutParams();
            itemParam.width = resolution.px2dp2pxWidth(178.24f);
            RelativeLayout.LayoutParams imageParam = (RelativeLayout.LayoutParams) classImage.getLayoutParams();
            imageSize = resolution.px2dp2pxWidth(129.6f);
            imageParam.width = imageParam.height = imageSize;
            classTitle.setTextSize(resolution.px2sp2px(34.56f));
        }
    }


}
