/*
 * Stand-in for WheelPicker of AndroidPicker (cn.qqtheme.framework), which no reachable registry
 * serves: the base of the date and time pickers. It keeps the look settings that are handed to
 * each wheel, builds the row of wheels and their labels once for getContentView(), and leaves the
 * wheels and the submit to the subclass. Only the members this app calls.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qqtheme.framework.widget.WheelView;

public abstract class WheelPicker {
    protected final Activity activity;
    private boolean useWeight = true;
    private int textPadding = -1;
    private int gravity = Gravity.CENTER;
    private int offset = 3;
    private WheelView.DividerConfig dividerConfig;
    private int textColorFocus = 0xFF0288CE;
    private int textColorNormal = 0xFF999999;
    private int labelTextColor = 0xFF0288CE;
    private float textSize = 16;
    private float lineSpaceMultiplier = 2.0f;
    private boolean cycleDisable = true;
    protected boolean resetWhileWheel = true;
    private LinearLayout contentView;

    public WheelPicker(Activity activity) {
        this.activity = activity;
    }

    public void setUseWeight(boolean useWeight) {
        this.useWeight = useWeight;
    }

    public void setTextPadding(int textPadding) {
        this.textPadding = textPadding;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setDividerConfig(WheelView.DividerConfig config) {
        this.dividerConfig = config;
    }

    public void setTextColor(int textColorFocus, int textColorNormal) {
        this.textColorFocus = textColorFocus;
        this.textColorNormal = textColorNormal;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setLineSpaceMultiplier(float multiplier) {
        this.lineSpaceMultiplier = multiplier;
    }

    public void setLabelTextColor(int labelTextColor) {
        this.labelTextColor = labelTextColor;
    }

    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
    }

    public void setResetWhileWheel(boolean resetWhileWheel) {
        this.resetWhileWheel = resetWhileWheel;
    }

    protected WheelView createWheelView() {
        WheelView wheelView = new WheelView(activity);
        wheelView.setUseWeight(useWeight);
        if (textPadding >= 0) {
            wheelView.setTextPadding(textPadding);
        }
        wheelView.setGravity(gravity);
        wheelView.setOffset(offset);
        if (dividerConfig != null) {
            wheelView.setDividerConfig(dividerConfig);
        }
        wheelView.setTextColor(textColorNormal, textColorFocus);
        wheelView.setTextSize(textSize);
        wheelView.setLineSpaceMultiplier(lineSpaceMultiplier);
        wheelView.setCycleDisable(cycleDisable);
        return wheelView;
    }

    protected TextView createLabelView(String label) {
        TextView labelView = new TextView(activity);
        labelView.setTextColor(labelTextColor);
        labelView.setTextSize(textSize);
        labelView.setText(label);
        return labelView;
    }

    /** The wheels with their labels, laid out side by side; built on the first call. */
    public View getContentView() {
        if (contentView == null) {
            contentView = new LinearLayout(activity);
            contentView.setOrientation(LinearLayout.HORIZONTAL);
            contentView.setGravity(Gravity.CENTER);
            makeCenterView(contentView);
        }
        return contentView;
    }

    protected abstract void makeCenterView(LinearLayout layout);

    public abstract void onSubmit();
}
