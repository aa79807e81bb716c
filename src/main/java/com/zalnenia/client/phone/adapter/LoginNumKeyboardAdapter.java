/*
 * Supplies a twelve-key phone-style number pad to a RecyclerView: positions 0 to 8 show digits 1
 * to 9, position 10 shows 0, position 11 shows a delete icon, and position 9 stays blank. Both
 * views in every cell carry their position as a tag and share this adapter as click and long-click
 * listener, so onClick and onLongClick read the tag to decide what to report. Key presses leave
 * the adapter only through a NumKeyListener set by setNumKeyListener, and with none set, taps are
 * ignored.
 */
package com.zalnenia.client.phone.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.library.utils.ResolutionUtil;

public class LoginNumKeyboardAdapter extends RecyclerView.Adapter<LoginNumKeyboardAdapter.MyViewHolder> implements View.OnClickListener, View.OnLongClickListener {

    private final ResolutionUtil resolution;
    private final LayoutInflater inflater;
    private Context context;
    private NumKeyListener listener;

    public LoginNumKeyboardAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        resolution = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = inflater.inflate(R.layout.login_phone_num_keyboard_item, parent, false);
        return new MyViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Digit keys are offset by one, so position 4 shows "5". The else branch covers position 9
        // and hides both views.
        if (position >= 0 && position <= 8) {
            holder.numText.setVisibility(View.VISIBLE);
            holder.numDeleteBtn.setVisibility(View.INVISIBLE);
            holder.numText.setText(String.valueOf(position + 1));
        } else if (position == 10) {
            holder.numText.setVisibility(View.VISIBLE);
            holder.numDeleteBtn.setVisibility(View.INVISIBLE);
            holder.numText.setText(String.valueOf(0));
        } else if (position == 11) {
            holder.numText.setVisibility(View.INVISIBLE);
            holder.numDeleteBtn.setVisibility(View.VISIBLE);
        } else {
            holder.numText.setVisibility(View.INVISIBLE);
            holder.numDeleteBtn.setVisibility(View.INVISIBLE);
        }
        // Tags and listeners are set again on every bind because holders are recycled, and the
        // handlers below trust the tag rather than the holder.
        holder.numText.setTag(position);
        holder.numDeleteBtn.setTag(position);
        holder.numText.setOnClickListener(this);
        holder.numDeleteBtn.setOnClickListener(this);
        holder.numDeleteBtn.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (tag == null) {
            return;
        }
        int position = (int) tag;
        // The digit is read back from the label text rather than recomputed, so a tap at position
        // 10 reports "0". The instanceof check limits this to the label, because the icon at these
        // positions carries the same tag.
        if ((position >= 0 && position <= 8) || position == 10) {
            if (v instanceof TextView && listener != null) {
                listener.onNumberClick(((TextView) v).getText().toString());
            }
        } else if (position == 11) {
            if (v instanceof ImageView && listener != null) {
                listener.onDeleteClick(false);
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        Object tag = v.getTag();
        if (tag == null) {
            return false;
        }
        // Only the delete key reacts to a long press, reporting isLong as true. Returning false
        // leaves the event unconsumed, so the click listener can also fire when the press ends.
        if ((int) tag == 11) {
            if (v instanceof ImageView && listener != null) {
                listener.onDeleteClick(true);
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return 12;
    }

    public void setNumKeyListener(NumKeyListener listener) {
        this.listener = listener;
    }

    public interface NumKeyListener {
        void onNumberClick(String number);

        void onDeleteClick(boolean isLong);

        void onClear();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.num_text)
        TextView numText;
        @BindView(R.id.num_delete_btn)
        ImageView numDeleteBtn;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Text size and a square key size are scaled through ResolutionUtil from fixed design
            // values, and both views get the same width and height.
            numText.setTextSize(resolution.px2sp2px(75f));
            FrameLayout.LayoutParams textParams = (FrameLayout.LayoutParams) numText.getLayoutParams();
            FrameLayout.LayoutParams btnParams = (FrameLayout.LayoutParams) numDeleteBtn.getLayoutParams();
            int keySize = resolution.px2dp2pxHeight(144f);
            btnParams.height = keySize;
            btnParams.width = keySize;
            textParams.height = keySize;
            textParams.width = keySize;
        }
    }
}
