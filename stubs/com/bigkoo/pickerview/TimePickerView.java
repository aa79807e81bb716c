/*
 * Stand-in for TimePickerView of Android-PickerView (com.bigkoo.pickerview, Bigkoo), which no
 * reachable registry serves: a date picker shown as a dialog (android.app.DatePickerDialog),
 * limited to the range date, opening on the set date, and handing the picked date to the
 * OnTimeSelectListener. Only the members this app calls; YEAR_MONTH_DAY is the type it uses.
 */
package com.bigkoo.pickerview;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {
    private final Builder builder;
    private Calendar date;

    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** YEAR_MONTH_DAY, the only type here, is what the date dialog shows. */
        public Builder setType(Type type) {
            return this;
        }

        /** The date dialog does not wrap around at the ends of its range. */
        public Builder isCyclic(boolean cyclic) {
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    private TimePickerView(Builder builder) {
        this.builder = builder;
        this.date = builder.date;
    }

    public void setDate(Calendar date) {
        this.date = date;
    }

    public void show() {
        Calendar initial = date != null ? date : Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(builder.context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(android.widget.DatePicker view, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                picked.clear();
                picked.set(year, month, dayOfMonth);
                builder.listener.onTimeSelect(picked.getTime(), view);
            }
        }, initial.get(Calendar.YEAR), initial.get(Calendar.MONTH), initial.get(Calendar.DAY_OF_MONTH));
        if (builder.startDate != null) {
            dialog.getDatePicker().setMinDate(builder.startDate.getTimeInMillis());
        }
        if (builder.endDate != null) {
            dialog.getDatePicker().setMaxDate(builder.endDate.getTimeInMillis());
        }
        dialog.show();
    }
}
