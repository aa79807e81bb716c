/*
 * Stand-in for WheelView of AndroidPicker (cn.qqtheme.framework, gzu-liyujiang), which no
 * reachable registry serves: a scrolling wheel of text items the user picks one of, built on
 * android.widget.NumberPicker. Text colour, size, padding, gravity, cycling and the divider's
 * thickness are applied; NumberPicker always shows one item above and below the selection, so the
 * offset, line spacing and skew settings have no effect. Only the members this app calls.
 */
package cn.qqtheme.framework.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.List;

public class WheelView extends NumberPicker {
    private boolean useWeight = true;
    private OnItemSelectListener onItemSelectListener;

    public interface OnItemSelectListener {
        void onSelected(int index);
    }

    public static class DividerConfig {
        protected int color = 0xFF83CDE6;
        protected float ratio = 0.1f;
        protected float thick = 2;

        public DividerConfig setColor(int color) {
            this.color = color;
            return this;
        }

        public DividerConfig setRatio(float ratio) {
            this.ratio = ratio;
            return this;
        }

        public DividerConfig setThick(float thick) {
            this.thick = thick;
            return this;
        }
    }

    public WheelView(Context context) {
        super(context);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        super.setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (onItemSelectListener != null) {
                    onItemSelectListener.onSelected(newVal);
                }
            }
        });
    }

    public void setItems(List<String> items, int index) {
        setItems(items.toArray(new String[0]), index);
    }

    public void setItems(String[] items, int index) {
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(items.length - 1, 0));
        setDisplayedValues(items.length == 0 ? null : items);
        setValue(Math.max(0, Math.min(index, items.length - 1)));
    }

    public int getSelectedIndex() {
        return getValue();
    }

    public void setUseWeight(boolean useWeight) {
        this.useWeight = useWeight;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewGroup.LayoutParams params = getLayoutParams();
        if (useWeight && params instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) params).weight = 1;
            params.width = 0;
            setLayoutParams(params);
        }
    }

    public void setCycleDisable(boolean cycleDisable) {
        setWrapSelectorWheel(!cycleDisable);
    }

    /**
     * The normal colour is dropped here: NumberPicker.setTextColor gives every item the focus
     * colour, whereas the AndroidPicker wheel draws the unselected items in normalColor and only
     * the selected one in focusColor.
     */
    public void setTextColor(int normalColor, int focusColor) {
        setTextColor(focusColor);
    }

    /** Size in sp. */
    @Override
    public void setTextSize(float textSize) {
        super.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
                getResources().getDisplayMetrics()));
    }

    public void setTextPadding(int textPadding) {
        setPadding(textPadding, getPaddingTop(), textPadding, getPaddingBottom());
    }

    public void setOffset(int offset) {
    }

    public void setLineSpaceMultiplier(float multiplier) {
    }

    public void setTextSkewXOffset(int skewX) {
    }

    /**
     * Only thick is used, as the divider height in pixels; the colour and ratio that the
     * AndroidPicker wheel draws its divider with have no effect here.
     */
    public void setDividerConfig(DividerConfig config) {
        setSelectionDividerHeight((int) config.thick);
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.onItemSelectListener = listener;
    }
}
