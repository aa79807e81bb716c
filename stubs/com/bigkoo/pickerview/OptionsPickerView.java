/*
 * Stand-in for OptionsPickerView of Android-PickerView (com.bigkoo.pickerview, Bigkoo), which no
 * reachable registry serves: a one-column option picker shown as a dialog with an
 * android.widget.NumberPicker; confirming hands the chosen option's index to the
 * OnOptionsSelectListener. Only the members this app calls.
 */
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Copies the list given to setPicker and shows each item by String.valueOf in a NumberPicker
 * inside an AlertDialog. The starting index comes from the builder or setSelectOptions and is
 * clamped into range. On OK it reports the picked index as options1, with 0 for the other two
 * columns, and reports nothing when there are no options.
 */
public class OptionsPickerView<T> {
    private final Builder builder;
    private final List<T> options = new ArrayList<>();
    private int selectOption;

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String titleText;
        private int selectOption;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setSelectOptions(int option) {
            this.selectOption = option;
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
        this.selectOption = builder.selectOption;
    }

    public void setPicker(List<T> optionsItems) {
        options.clear();
        options.addAll(optionsItems);
    }

    public void setSelectOptions(int option) {
        this.selectOption = option;
    }

    public void show() {
        final NumberPicker picker = new NumberPicker(builder.context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        String[] items = new String[options.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = String.valueOf(options.get(i));
        }
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(items.length - 1, 0));
        if (items.length > 0) {
            picker.setDisplayedValues(items);
        }
        picker.setValue(Math.max(0, Math.min(selectOption, items.length - 1)));
        picker.setWrapSelectorWheel(false);
        new AlertDialog.Builder(builder.context)
                .setTitle(builder.titleText)
                .setView(picker)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (options.isEmpty()) {
                            return;
                        }
                        selectOption = picker.getValue();
                        builder.listener.onOptionsSelect(selectOption, 0, 0, picker);
                    }
                })
                .show();
    }
}
