/*
 * Stand-in for TimePicker of AndroidPicker (cn.qqtheme.framework), which no reachable registry
 * serves: hour and minute wheels within a start and end time. Turning the hour refills the
 * minutes the range allows, keeping the chosen minute where it still fits (or going back to the
 * first when resetWhileWheel is on). onSubmit hands the chosen time to the listener as two-digit
 * hour and minute. Only the members this app calls; mode 3 (24-hour) is the one it uses.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import cn.qqtheme.framework.widget.WheelView;

public class TimePicker extends WheelPicker {
    private int startHour = 0, startMinute = 0;
    private int endHour = 23, endMinute = 59;
    private int selectedHour, selectedMinute;
    private String hourLabel = "", minuteLabel = "";
    private final List<Integer> hours = new ArrayList<>();
    private final List<Integer> minutes = new ArrayList<>();
    private WheelView hourView, minuteView;
    private OnTimePickListener onTimePickListener;

    public interface OnTimePickListener {
        void onTimePicked(String hour, String minute);
    }

    public TimePicker(Activity activity, int mode) {
        super(activity);
        Calendar now = Calendar.getInstance();
        selectedHour = now.get(Calendar.HOUR_OF_DAY);
        selectedMinute = now.get(Calendar.MINUTE);
    }

    public void setRangeStart(int hour, int minute) {
        startHour = hour;
        startMinute = minute;
    }

    public void setRangeEnd(int hour, int minute) {
        endHour = hour;
        endMinute = minute;
    }

    public void setSelectedItem(int hour, int minute) {
        selectedHour = hour;
        selectedMinute = minute;
    }

    public void setLabel(String hourLabel, String minuteLabel) {
        this.hourLabel = hourLabel;
        this.minuteLabel = minuteLabel;
    }

    public void setOnTimePickListener(OnTimePickListener listener) {
        this.onTimePickListener = listener;
    }

    @Override
    protected void makeCenterView(LinearLayout layout) {
        hourView = createWheelView();
        minuteView = createWheelView();
        layout.addView(hourView);
        layout.addView(createLabelView(hourLabel));
        layout.addView(minuteView);
        layout.addView(createLabelView(minuteLabel));
        selectedHour = fill(hourView, hours, startHour, endHour, selectedHour);
        refillMinutes();
        hourView.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int index) {
                selectedHour = hours.get(index);
                if (resetWhileWheel) {
                    selectedMinute = 0;
                }
                refillMinutes();
            }
        });
        minuteView.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int index) {
                selectedMinute = minutes.get(index);
            }
        });
    }

    private void refillMinutes() {
        int min = selectedHour == startHour ? startMinute : 0;
        int max = selectedHour == endHour ? endMinute : 59;
        selectedMinute = fill(minuteView, minutes, min, max, selectedMinute);
    }

    /** Puts min..max as two-digit items on the wheel and selects value, or the nearest end. */
    private static int fill(WheelView wheelView, List<Integer> values, int min, int max, int value) {
        values.clear();
        List<String> items = new ArrayList<>();
        for (int i = min; i <= max; i++) {
            values.add(i);
            items.add(String.format("%02d", i));
        }
        value = Math.max(min, Math.min(max, value));
        wheelView.setItems(items, value - min);
        return value;
    }

    @Override
    public void onSubmit() {
        if (onTimePickListener != null) {
            onTimePickListener.onTimePicked(String.format("%02d", selectedHour),
                    String.format("%02d", selectedMinute));
        }
    }
}
