/*
 * A bottom edit bar with two buttons: one toggles select-all and one deletes. init inflates the
 * layout, binds the buttons and puts the bar in its starting state. User clicks arrive through
 * onViewClicked and are passed to an optional OnBottomClickListener. The owner drives what the bar
 * shows through setDeleteNum, changeSelectState and reset, and none of these notify the listener.
 */
package com.zalnenia.client.phone.widget.history;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.library.utils.ResolutionUtil;

/**
 * 底部编辑View
 */

public class BottomControllerView extends LinearLayout {

    /**
     * Both buttons are assigned by ButterKnife.bind in init and are null before that call, so no
     * code that touches them may run earlier.
     */
    @BindView(R.id.select_all_btn)
    TextView selectAllBtn;
    @BindView(R.id.delete_btn)
    TextView deleteBtn;

    /**
     * Holds the current select-all state. Each select-all click flips it, and changeSelectState
     * overwrites it, so external calls and clicks share one value and the next click toggles from
     * whichever set it last.
     */
    private boolean isSelect;
    private OnBottomClickListener clickListener;

    public BottomControllerView(Context context) {
        super(context);
        init(context);
    }

    public BottomControllerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BottomControllerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor funnels here. The buttons exist only after the layout has been inflated
     * into this view and bound, so sizing and labelling must come after those steps.
     */
    private void init(Context context) {
        ResolutionUtil resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(LinearLayout.HORIZONTAL);
        setBackground(getResources().getDrawable(R.drawable.corners_bg_for_bottom_edit_view));

        // Passing this as the root attaches the inflated children directly to this LinearLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_bottom_controller_view,this);
        ButterKnife.bind(this,view);

        selectAllBtn.setTextSize(resolutionUtil.px2sp2px(43.2f));
        deleteBtn.setTextSize(resolutionUtil.px2sp2px(43.2f));

        // The bar starts with a disabled delete button and the select-all label. reset() restores
        // this same state.
        setDeleteNum(0);
        isSelect = false;
    }

    @OnClick({R.id.select_all_btn, R.id.delete_btn})
    public void onViewClicked(View view) {
        // For select-all, the stored state flips first, then the label changes, then the listener
        // gets the new value. For delete, the click is only forwarded, because enabling is left to
        // setDeleteNum. A disabled delete button delivers no click, so onDelete never fires while
        // the count is zero.
        switch (view.getId()) {
            case R.id.select_all_btn:
                isSelect = !isSelect;
                changeSelectState(isSelect);
                if(clickListener != null) {
                    clickListener.onSelectAll(isSelect);
                }
                break;
            case R.id.delete_btn:
                if(clickListener != null) {
                    clickListener.onDelete();
                }
                break;
        }
    }

    /**
     * A count above zero enables the button and appends the count, so 3 gives the label ending in
     * "(3)". Zero or a negative count disables the button and shows the bare label.
     */
    public void setDeleteNum(int num) {
        if(num > 0) {
            deleteBtn.setEnabled(true);
            deleteBtn.setText("删除 (" + num + ")");
        } else {
            deleteBtn.setEnabled(false);
            deleteBtn.setText("删除");
        }
    }

    public void changeSelectState(boolean isSelect) {
        this.isSelect = isSelect;
        selectAllBtn.setText(isSelect ? "取消全选" : "全选");
    }

    /**
     * Restores the starting state without calling the listener.
     */
    public void reset() {
        setDeleteNum(0);
        changeSelectState(false);
    }

    /**
     * May be null; clicks then only change the bar itself.
     */
    public void setOnBottomClickListener(OnBottomClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnBottomClickListener {
        void onSelectAll(boolean isSelectAll);
        void onDelete();
    }
}
