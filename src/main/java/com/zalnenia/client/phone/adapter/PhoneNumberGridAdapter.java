/*
 * Builds a fixed twelve-key phone number keypad and keeps the typed digits in inputText. Each
 * bound key stores its position as a tag; click and long-click handlers read it back to decide
 * between appending a digit, deleting and committing, and report each change through
 * KeypadListener. Position 5 is delete and position 11 is commit; the other ten show the digits
 * 1–9 and 0. The handlers call the listener without a null check, so setKeypadListener must be
 * called before any key is pressed.
 */
package com.zalnenia.client.phone.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.GridLayoutManager;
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

public class PhoneNumberGridAdapter extends RecyclerView.Adapter<PhoneNumberGridAdapter.ViewHolder> implements View.OnClickListener, View.OnLongClickListener
{
	/**
	 * Typed digits; starts empty and the handlers stop appending once it reaches 11 characters.
	 */
	private String inputText = "";

	/**
	 * Position of the last key pressed; -1 until the first press.
	 */
	private int selectedKey = -1;
	private LayoutInflater inflater;
	private Context context;
	private ResolutionUtil resolutionUtil;
	public PhoneNumberGridAdapter(Context context)
	{
		inflater = LayoutInflater.from(context);
		this.context = context;
		resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
	}

	@Override
	public PhoneNumberGridAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
	{
		View view = inflater.inflate(R.layout.dialog_phone_number_item, viewGroup, false);
		return new PhoneNumberGridAdapter.ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(PhoneNumberGridAdapter.ViewHolder holder, int position)
	{
		holder.phoneNumber.setTag(position);

		// Default size and color for digit keys; the delete and commit branches below override
		// them.
		holder.phoneNumber.setTextSize(resolutionUtil.px2sp2px(65));
		holder.phoneNumber.setTextColor(context.getResources().getColorStateList(R.color.phone_login_num_text_color_selector));
		// Positions 0–4 show position plus one, so position 0 shows "1" and position 4 shows "5".
		if (position < 5)
		{
			holder.phoneNumber.setText(String.valueOf(position + 1));
			holder.phoneNumber.setTypeface(Typeface.DEFAULT_BOLD);
		}
		else if (position == 5)
		{
			holder.phoneNumber.setText(R.string.phone_login_delete_num_title);
			holder.phoneNumber.setBackgroundResource(R.drawable.corners_bg_for_login_phone_number_delete);
			holder.phoneNumber.setTextColor(Color.WHITE);
			holder.phoneNumber.setTextSize(resolutionUtil.px2sp2px(45));

		}
		else if (position > 5 && position < 10)
		{
			// Positions 6–9 show their own index, so position 6 shows "6"; together with position
			// 10 showing "0", the ten digit keys cover 0–9.
			holder.phoneNumber.setText(String.valueOf(position));
			holder.phoneNumber.setTypeface(Typeface.DEFAULT_BOLD);
		}
		else if (position == 10)
		{
			holder.phoneNumber.setText(String.valueOf(0));
			holder.phoneNumber.setTypeface(Typeface.DEFAULT_BOLD);
		}
		else if (position == 11)
		{
			holder.phoneNumber.setText(R.string.phone_login_commit_code_title);
			holder.phoneNumber.setBackgroundResource(R.drawable.corners_bg_for_login_phone_number_delete);
			holder.phoneNumber.setTextColor(Color.WHITE);
			holder.phoneNumber.setTextSize(resolutionUtil.px2sp2px(45));
		}
		holder.phoneNumber.setOnClickListener(this);
		holder.phoneNumber.setOnLongClickListener(this);
	}

	@Override
	public int getItemCount()
	{
		// Always twelve keys, matching the positions handled in onBindViewHolder.
		return 12;
	}

	@Override
	public void onClick(View view)
	{
		// The tag holds the position set at bind time.
		selectedKey = (int) view.getTag();

		if (selectedKey == 5 || selectedKey == 11)
		{
			//点击了删除键和提交按钮
			if (selectedKey == 5)
			{
				//删除
				if (view instanceof TextView)
				{
					if (TextUtils.isEmpty(inputText))
					{
						// An empty buffer returns without notifying the listener.
						return;
					}
					// Drops the last character, e.g. "138" becomes "13"; onDelete(false) signals a
					// single-character delete.
					inputText = inputText.substring(0, inputText.length() - 1);
					keypadListener.onDelete(false);
				}
			}
			else if (selectedKey == 11)
			{
				//提交
				keypadListener.onCommit();
			}
		}
		else
		{
			if (view instanceof TextView)
			{
				// Input stops at 11 characters; further digit presses return with no callback.
				if (inputText.length() == 11)
				{
					return;
				}
				// Appends the key's label, e.g. "13" plus the key at position 7 gives "137".
				inputText += ((TextView) view).getText().toString();
				keypadListener.onInputChanged(inputText);
			}
		}
	}

	public void setKeypadListener(KeypadListener keypadListener)
	{
		this.keypadListener = keypadListener;
	}

	private KeypadListener keypadListener;

	@Override
	public boolean onLongClick(View view)
	{
		// Same as onClick except that a long press on delete clears the whole buffer.
		selectedKey = (int) view.getTag();
		if (selectedKey == 5 || selectedKey == 11)
		{
			//点击了删除键和提交按钮
			if (selectedKey == 5)
			{
				//删除
				if (view instanceof TextView)
				{
					if (TextUtils.isEmpty(inputText))
					{
						return true;
					}
					// The listener is told before the buffer is emptied; onDelete(true) signals
					// that all input was cleared.
					keypadListener.onDelete(true);
					inputText = "";
				}
			}
			else if (selectedKey == 11)
			{
				//提交
				keypadListener.onCommit();
			}
		}
		else
		{
			if (view instanceof TextView)
			{
				if (inputText.length() == 11)
				{
					return true;
				}
				inputText += ((TextView) view).getText().toString();
				keypadListener.onInputChanged(inputText);
			}
		}
		// Returning true consumes the long press, so the same press does not also deliver a click.
		return true;
	}


	public class ViewHolder extends RecyclerView.ViewHolder
	{
		@BindView(R.id.phone_number)
		TextView phoneNumber;

		public ViewHolder(View itemView)
		{
			super(itemView);
			ButterKnife.bind(ViewHolder.this, itemView);
			GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) phoneNumber.getLayoutParams();
			// Makes each key a square of 120 design pixels, scaled by screen height.
			layoutParams.width = layoutParams.height = resolutionUtil.px2dp2pxHeight(120);
		}
	}

	public static interface KeypadListener
	{
		void onInputChanged(String code);

		void onDelete(boolean isDeletedAll);

		void onCommit();
	}

	/**
	 * Replaces the buffer without any callback; the next key press continues from this value.
	 */
	public void setInputText(String inputText)
	{
		this.inputText = inputText;
	}

}
