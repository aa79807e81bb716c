/*
 * Lists month cards, each with a title, a report area and a nested grid of week classes.
 * onBindViewHolder fills the report area from the month's date state, then builds a fresh
 * CourseWeekListAdapter for the nested RecyclerView and hands it the same WeekSelectListener.
 * Report taps and week taps therefore reach one listener. Data comes in through setMonthList,
 * which redraws every card. The listener should be set before binding, because nested adapters
 * only receive the value held at bind time.
 */
package com.zalnenia.client.phone.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.utils.ShareSpaceItemDecoration;
import com.zalnenia.library.bean.classroom.course.MonthClassEntity;
import com.zalnenia.library.bean.classroom.course.WeekClassEntity;
import com.zalnenia.library.utils.ResolutionUtil;

import java.util.List;

public class CourseMonthListAdapter extends RecyclerView.Adapter<CourseMonthListAdapter.MyViewHolder>{

    private final LayoutInflater inflater;
    private final Context context;
    private List<MonthClassEntity> monthList;
    private final ResolutionUtil resolution;
    /**
     * Shared with every nested week adapter: onMonthSelected serves report taps here, and
     * onWeekSelected serves week taps in the nested lists.
     */
    private CourseWeekListAdapter.WeekSelectListener weekSelectListener;

    public CourseMonthListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        resolution = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
    }

    @Override
    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.course_month_list_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final MonthClassEntity month = monthList.get(position);
        holder.monthTitle.setText(month.getCycleName());
        // Report date not reached yet: both report texts turn grey, the date line is shown and the
        // new-report tip is hidden. If rptDate equals the placeholder literal it is shown
        // unchanged; otherwise the fixed suffix is appended after the date.
        if (!month.isRightDate()) {
            //敬请期待
            holder.reportTitle.setTextColor(Color.parseColor("#999999"));
            holder.reportDate.setTextColor(Color.parseColor("#999999"));

            holder.reportDate.setVisibility(View.VISIBLE);
            String rptDate = month.getRptDate();
            holder.reportDate.setText("敬请期待".equals(rptDate) ? "敬请期待" : rptDate + "生成");
            holder.reportTipNew.setVisibility(View.GONE);
        } else {
            // Report available: the date line is hidden and the title turns dark. The tip shows
            // only when getInitReport() is 1; any other value hides it.
            holder.reportDate.setVisibility(View.GONE);
            holder.reportTitle.setTextColor(Color.parseColor("#333333"));
            holder.reportTipNew.setVisibility(month.getInitReport() == 1 ? View.VISIBLE : View.GONE);
        }
        // month is final, so each listener reports the month of this bind. Rebinding a recycled
        // holder replaces the listener.
        holder.reportView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (weekSelectListener != null) {
                    weekSelectListener.onMonthSelected(month);
                }

            }
        });
        List<WeekClassEntity> weekClass = month.getWeekClass();
        // A null week list and an empty one both hide the nested grid. The other branch sets it
        // back to visible for recycled holders.
        if (weekClass == null || weekClass.size() == 0) {
            holder.classList.setVisibility(View.GONE);
        } else {
            holder.classList.setVisibility(View.VISIBLE);
            // Each bind adds exactly one spacing decoration, so the one left by the previous bind
            // is removed first. Without this, recycled holders would stack decorations and the
            // spacing would keep growing.
            if (holder.classList.getItemDecorationCount() != 0) {
                holder.classList.removeItemDecorationAt(0);
            }
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.classList.getLayoutParams();

            // Up to 4 weeks use 2 columns with a wider left margin and gap, so 4 weeks give 2 rows
            // of 2. Five or more use 3 columns with narrower spacing, so 5 weeks give a row of 3
            // and a row of 2.
            if (weekClass.size() <= 4) {
                layoutParams.leftMargin = resolution.px2dp2pxWidth(124);
                holder.classList.setLayoutManager(new GridLayoutManager(context, 2));
                holder.classList.addItemDecoration(new ShareSpaceItemDecoration(resolution.px2dp2pxWidth(129.92f), resolution.px2dp2pxHeight(25.92f), 2));
            } else {
                layoutParams.leftMargin = resolution.px2dp2pxWidth(52);
                holder.classList.setLayoutManager(new GridLayoutManager(context, 3));
                holder.classList.addItemDecoration(new ShareSpaceItemDecoration(resolution.px2dp2pxWidth(46.4f), resolution.px2dp2pxHeight(25.92f), 3));
            }
            // A new adapter on every bind, carrying this month's cycle so week taps report it. The
            // listener value is copied now, so a later setOnWeekSelectListener only reaches this
            // grid after a rebind.
            CourseWeekListAdapter adapter = new CourseWeekListAdapter(context, weekClass, month.getCycle());
            holder.classList.setAdapter(adapter);
            adapter.setOnWeekSelectListener(weekSelectListener);
        }


    }

    @Override
    public int getItemCount() {
        return monthList == null ? 0 : monthList.size();
    }

    /**
     * Keeps the given list itself and redraws every card; null gives zero items.
     */
    public void setMonthList(List<MonthClassEntity> monthList) {
        this.monthList = monthList;
        notifyDataSetChanged();
    }

    public void setOnWeekSelectListener(CourseWeekListAdapter.WeekSelectListener listener) {
        this.weekSelectListener = listener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.root_view)
        RelativeLayout rootView;
        @BindView(R.id.month_title)
        TextView monthTitle;
        @BindView(R.id.class_list)
        RecyclerView classList;
        @BindView(R.id.report_title)
        TextView reportTitle;
        @BindView(R.id.report_date)
        TextView reportDate;
        @BindView(R.id.report_view)
        LinearLayout reportView;
        @BindView(R.id.report_tip_new)
        ImageView reportTipNew;

        /**
         * Sizes the card and scales the title, list, report and tip margins, the tip size and
         * three text sizes, once per holder.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            FrameLayout.LayoutParams itemParams = (FrameLayout.LayoutParams) rootView.getLayoutParams();
            itemParams.width = resolution.px2dp2pxWidth(720f);
            itemParams.height = resolution.px2dp2pxHeight(849.6f);
            RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) monthTitle.getLayoutParams();
            titleParams.topMargin = resolution.px2dp2pxHeight(66.24f);
            RelativeLayout.LayoutParams listParams = (RelativeLayout.LayoutParams) classList.getLayoutParams();
            listParams.topMargin = resolution.px2dp2pxHeight(61.92f);
            RelativeLayout.LayoutParams reportParams = (RelativeLayout.LayoutParams) reportView.getLayoutParams();
            reportParams.bottomMargin = resolution.px2dp2pxHeight(64f);
            RelativeLayout.LayoutParams tipParams = (RelativeLayout.LayoutParams) reportTipNew.getLayoutParams();
            tipParams.width = tipParams.height = resolution.px2dp2pxWidth(40.32f);
            tipParams.bottomMargin = resolution.px2dp2pxHeight(94f);

            monthTitle.setTextSize(resolution.px2sp2px(57.6f));
            reportTitle.setTextSize(resolution.px2sp2px(43.2f));
            reportDate.setTextSize(resolution.px2sp2px(34.56f));
        }
    }
}
