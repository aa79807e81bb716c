/*
 * Stand-in for DatePicker of AndroidPicker (cn.qqtheme.framework), which no reachable registry
 * serves: year, month and day wheels within a start and end date. Turning the year or month
 * refills the months and days that the range and the month's length allow, keeping the chosen
 * values where they still fit (or going back to the first when resetWhileWheel is on). onSubmit
 * hands the chosen date to the listener as year, two-digit month and two-digit day. Only the
 * members this app calls; mode 0 (year, month, day) is the one it uses.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import cn.qqtheme.framework.widget.WheelView;

public class DatePicker extends WheelPicker {
    private int startYear = 2010, startMonth = 1, startDay = 1;
    private int endYear = 2020, endMonth = 12, endDay = 31;
    private int selectedYear, selectedMonth, selectedDay;
    private String yearLabel = "", monthLabel = "", dayLabel = "";
    private final List<Integer> years = new ArrayList<>();
    private final List<Integer> months = new ArrayList<>();
    private final List<Integer> days = new ArrayList<>();
    private WheelView yearView, monthView, dayView;
    private OnYearMonthDayPickListener onDatePickListener;

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    public DatePicker(Activity activity, int mode) {
        super(activity);
        Calendar now = Calendar.getInstance();
        selectedYear = now.get(Calendar.YEAR);
        selectedMonth = now.get(Calendar.MONTH) + 1;
        selectedDay = now.get(Calendar.DAY_OF_MONTH);
    }

    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    public void setSelectedItem(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
    }

    public void setLabel(String yearLabel, String monthLabel, String dayLabel) {
        this.yearLabel = yearLabel;
        this.monthLabel = monthLabel;
        this.dayLabel = dayLabel;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        this.onDatePickListener = listener;
    }

    @Override
    protected void makeCenterView(LinearLayout layout) {
        yearView = createWheelView();
        monthView = createWheelView();
        dayView = createWheelView();
        layout.addView(yearView);
        layout.addView(createLabelView(yearLabel));
        layout.addView(monthView);
        layout.addView(createLabelView(monthLabel));
        layout.addView(dayView);
        layout.addView(createLabelView(dayLabel));
        selectedYear = Math.max(startYear, Math.min(endYear, selectedYear));
        fill(yearView, years, startYear, endYear, selectedYear);
        refillMonths();
        yearView.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int index) {
                selectedYear = years.get(index);
                if (resetWhileWheel) {
                    selectedMonth = 0;
                    selectedDay = 0;
                }
                refillMonths();
            }
        });
        monthView.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int index) {
                selectedMonth = months.get(index);
                if (resetWhileWheel) {
                    selectedDay = 0;
                }
                refillDays();
            }
        });
        dayView.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int index) {
                selectedDay = days.get(index);
            }
        });
    }

    private void refillMonths() {
        int min = selectedYear == startYear ? startMonth : 1;
        int max = selectedYear == endYear ? endMonth : 12;
        selectedMonth = fill(monthView, months, min, max, selectedMonth);
        refillDays();
    }

    private void refillDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(selectedYear, selectedMonth - 1, 1);
        int min = selectedYear == startYear && selectedMonth == startMonth ? startDay : 1;
        int max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (selectedYear == endYear && selectedMonth == endMonth) {
            max = Math.min(max, endDay);
        }
        selectedDay = fill(dayView, days, min, max, selectedDay);
    }

    /** Puts min..max on the wheel and selects value, or the nearest end when it is out of range. */
    private static int fill(WheelView wheelView, List<Integer> values, int min, int max, int value) {
        values.clear();
        List<String> items = new ArrayList<>();
        for (int i = min; i <= max; i++) {
            values.add(i);
            items.add(String.valueOf(i));
        }
        value = Math.max(min, Math.min(max, value));
        wheelView.setItems(items, value - min);
        return value;
    }

    @Override
    public void onSubmit() {
        if (onDatePickListener != null) {
            onDatePickListener.onDatePicked(String.valueOf(selectedYear),
                    String.format("%02d", selectedMonth), String.format("%02d", selectedDay));
        }
    }
}
