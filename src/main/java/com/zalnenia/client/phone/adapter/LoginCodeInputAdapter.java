/*
 * Shows a fixed row of four cells for a login code, each cell holding one entered character or
 * staying blank. The characters live in codeDigits. setCode, appendDigit and deleteDigit change
 * that list, rebind all cells, and then tell the listener whether all four cells are filled.
 * getCode joins the stored characters back into one string.
 */
package com.zalnenia.client.phone.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.library.utils.ResolutionUtil;

import java.util.ArrayList;

public class LoginCodeInputAdapter extends RecyclerView.Adapter {
    private Context context;
    private final LayoutInflater inflater;
    private final ArrayList<String> codeDigits;
    private final ResolutionUtil resolutionUtil;
    private OnCodeInputListener listener;
    /**
     * Both the cell count and the cap on stored characters. getItemCount always returns it, so
     * blank cells show where digits are missing.
     */
    private final int maxCodeLength = 4;

    public LoginCodeInputAdapter(Context context) {
          this.context = context;
        inflater = LayoutInflater.from(context);
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        codeDigits = new ArrayList<>();
    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = inflater.inflate(R.layout.login_code_input_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myHolder = (MyViewHolder) holder;
        // Cells past the entered digits are cleared, which also resets recycled cells.
        if (position < codeDigits.size()) {
            myHolder.numText.setText(codeDigits.get(position));
        } else {
            myHolder.numText.setText("");
        }
    }

    /**
     * Replaces the whole code, keeps at most four characters, and always notifies the listener.
     * Example: "123456" stores 1, 2, 3 and 4 and reports filled; null or empty stores nothing and
     * reports not filled.
     */
    public void setCode(String code) {
        codeDigits.clear();
        if (!TextUtils.isEmpty(code)) {
            char[] chars = code.toCharArray();
            for (int i = 0; i < chars.length; i++) {
                if (i < maxCodeLength) {
                    codeDigits.add(String.valueOf(chars[i]));
                }
            }
        }
        notifyDataSetChanged();
        if (listener != null) {
            listener.onCodeFilled(codeDigits.size() == maxCodeLength);
        }
    }
    public void appendDigit(String number) {
        // A digit added to a full code is dropped with no rebind and no callback. The argument is
        // stored as given, so one cell can show more than one character.
        if (codeDigits.size() < maxCodeLength) {
            codeDigits.add(number);
            notifyDataSetChanged();
            if (listener != null) {
                listener.onCodeFilled(codeDigits.size() == maxCodeLength);
            }
        }

    }
    public void deleteDigit(boolean isDeleteAll) {
        // On an empty code nothing changes and the listener is not called. Otherwise it removes
        // the last digit, or all digits when isDeleteAll is true.
        if (codeDigits.size() > 0) {
            if (!isDeleteAll) {
                codeDigits.remove(codeDigits.size() - 1);
            }else {
                codeDigits.clear();
            }
            notifyDataSetChanged();
            if (listener != null) {
                listener.onCodeFilled(codeDigits.size() == maxCodeLength);
            }
        }

    }
    /**
     * Returns an empty string when no digits are stored.
     */
    public String getCode() {
        StringBuilder stringBuilder = new StringBuilder();
        for (String code : codeDigits) {
            stringBuilder.append(code);
        }
        return stringBuilder.toString();
    }

    @Override
    public int getItemCount() {
        return maxCodeLength;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.num_text)
        TextView numText;
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The cell size is set once per holder; both width and height use the width
            // conversion.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) numText.getLayoutParams();
            layoutParams.width = resolutionUtil.px2dp2pxWidth(115.2f);
            layoutParams.height = resolutionUtil.px2dp2pxWidth(144f);
            numText.setTextSize(resolutionUtil.px2sp2px(65f));
        }
    }
    public interface OnCodeInputListener {
        void onCodeFilled(boolean isFilled);
    }

    public void setOnCodeInputListener(OnCodeInputListener listener) {
        this.listener = listener;
    }

}
