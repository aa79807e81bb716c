/*
 * Drives a ten-cell keypad of the digits 0–9 used to answer an arithmetic check. Each tap appends
 * the tapped digit to inputBuffer and compares the buffer with the string form of
 * RandomUtils.getProduct(). A correct prefix marks the digit and reports progress, a full match
 * reports success and unlocks, and any mismatch clears the buffer and all marks. Marked digits are
 * kept in checkedStates and read back by bindMathItem to choose each cell's background, so every
 * change is followed by a notify call to redraw.
 */
package com.zalnenia.client.phone.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.utils.AnalyticsUtils;
import com.zalnenia.client.phone.utils.RandomUtils;
import com.zalnenia.client.phone.widget.listener.PlayUnLockListener;
import com.zalnenia.library.utils.ResolutionUtil;

import java.util.ArrayList;
import java.util.List;

public class ArithmeticCheckMathGridAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * Holds the last tapped digit, or -1 after a wrong answer resets the input.
     */
    private int currentValue = -1;
    private ResolutionUtil resolution;
    private Context context;

    /**
     * Keys are the digits tapped so far in the current attempt; only the keys are read, and the
     * stored values are always true.
     */
    private SparseBooleanArray checkedStates;

    /**
     * Holds the digits typed so far, in tap order. A repeated digit appears twice here but only
     * once in checkedStates.
     */
    private String inputBuffer = "";
    private LayoutInflater inflater;
    private InputListener inputListener;
    private PlayUnLockListener unlockListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindMathItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public ArithmeticCheckMathGridAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        resolution = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());

        checkedStates = new SparseBooleanArray();
    }

    /**
     * Scans the keys, so a digit counts as checked no matter what value was stored for it.
     */
    public boolean isChecked(int key) {
        return getCheckedNumbers().contains(key);
    }

    public List<Integer> getCheckedNumbers() {
        List<Integer> checkedNumbers = new ArrayList<>(checkedStates.size());
        for (int i = 0; i < checkedStates.size(); i++) {
            int key = checkedStates.keyAt(i);
            checkedNumbers.add(key);
        }
        return checkedNumbers;
    }

    public void clearChecked() {
        checkedStates.clear();
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View convertView = inflater.inflate(R.layout.dialog_arithmetic_check_view_math_item, parent, false);
        return new ViewHolder(convertView);
    }

    public void bindMathItem(ViewHolder holder, int position) {
        // The position doubles as the digit: cell 7 shows "7" and carries tag 7, which onClick
        // reads back.
        int number = position;

        holder.mathNumber.setTag(number);
        holder.mathNumber.setText(String.valueOf(number));

        if (isChecked(number)) {
            holder.mathNumber.setBackgroundResource(R.drawable.corners_bg_for_arithmetic_check_view_num_checked);
        } else {
            holder.mathNumber.setBackgroundResource(R.drawable.corners_bg_for_arithmetic_check_view_num_default);
        }

        holder.mathNumber.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The tag is the Integer set in bindMathItem, and unboxing it gives the tapped digit.
        currentValue = (int) v.getTag();

        inputBuffer += String.valueOf(currentValue);

        // Typed digits are checked against the expected answer as they come in
        String randomValue = String.valueOf(RandomUtils.getProduct());

        // Partial input. With an answer of 42, tapping 4 gives "4", which is a prefix, so 4 is
        // reported and marked. Tapping 5 first would fail the prefix test and reset everything.
        if (randomValue.length() > inputBuffer.length()) {
            if (randomValue.startsWith(inputBuffer)) {
                // inputListener is used without a null check, so setInputListener must be called
                // before the first tap; unlockListener is optional.
                inputListener.input(inputBuffer);
                checkedStates.put(currentValue, true);
                // Because position equals digit, this redraws only the tapped cell.
                notifyItemChanged(currentValue);
            } else {
                inputListener.inputError();
                inputBuffer = "";
                currentValue = -1;
                clearChecked();
                notifyDataSetChanged();
            }
        } else if (inputBuffer.length() == randomValue.length()) {
            if (inputBuffer.equals(randomValue)) {
                inputListener.input(inputBuffer);
                checkedStates.put(currentValue, true);
                notifyItemChanged(currentValue);
                if (null != unlockListener) {
                    unlockListener.unlockSuccess();
                }
                inputListener.inputSuccess();
                AnalyticsUtils.onEvent(context, "U5_calculate_right");
            } else {
                // A wrong full-length answer resets the same state as a wrong prefix, and also
                // logs the wrong-answer event.
                inputBuffer = "";
                currentValue = -1;
                notifyDataSetChanged();
                inputListener.inputError();
                clearChecked();
                AnalyticsUtils.onEvent(context, "U5_calculate_wrong");
            }
        }
    }


    public void setUnlockListener(PlayUnLockListener unlockListener) {
        this.unlockListener = unlockListener;
    }

    public void setInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }

    @Override
    public int getItemCount() {
        // Fixed at ten cells, one per digit 0–9, which matches the position-as-digit rule in
        // bindMathItem.
        return 10;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.math_number)
        TextView mathNumber;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The cast requires the item layout to place math_number inside a LinearLayout.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) (mathNumber.getLayoutParams());
            // ResolutionUtil scales the cell size and text size from design pixel values.
            lp.width = lp.height = resolution.px2dp2pxWidth(115f);
            mathNumber.setTextSize(resolution.px2sp2px(69f));
        }
    }

    public interface InputListener {
        void input(String input);

        void inputError();

        void inputSuccess();
    }
}
