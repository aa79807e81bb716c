/*
 * An EditText that groups a typed phone number as 3-4-4 digits separated by spaces, such as 138
 * 1234 5678, and getFormatText returns it without the separators. A touch listener lets a tap be
 * handled while the input type is briefly TYPE_NULL. A TextWatcher rewrites the text after each
 * change and places the cursor again.
 */
package com.zalnenia.client.phone.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneEditText extends AppCompatEditText {


    public PhoneEditText(Context context) {
        super(context);
        init();
    }

    public PhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    private void init() {

        setOnTouchListener(new OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                int inputType = PhoneEditText.this.getInputType();

                //Disable standard keyboard hack
                PhoneEditText.this.setInputType(InputType.TYPE_NULL);

                //Handle press and call default event handler
                PhoneEditText.this.onTouchEvent(event);

                //Restore input type
                PhoneEditText.this.setInputType(inputType);

                //Return consumed
                return true;
            }
        });
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null || s.length() == 0) return;
                // Rebuilds the text from every non-space character plus whatever sits at indexes 3
                // and 8, and inserts a space before the fourth and the ninth character of the
                // result. Typing 1381 gives 138 1.
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < s.length(); i++) {
                    if (i == 3 || i == 8 || s.charAt(i) != ' ') {
                        sb.append(s.charAt(i));
                        if ((sb.length() == 4 || sb.length() == 9)
                                && sb.charAt(sb.length() - 1) != ' ') {
                            sb.insert(sb.length() - 1, ' ');
                        }
                    }
                }
                String target = sb.toString();
                // setText re-enters this method with the formatted text, which then matches and
                // ends the recursion. The cursor lands one past the change, moved across an
                // inserted space. Typing a fourth digit after 138 has start 3, before 0 and a
                // space at index 3, so index becomes 5, just after 138 1.
                if (!target.equals(s.toString())) {
                    int index = (start + 1);
                    if (start < sb.length() && sb.charAt(start) == ' ') {
                        if (before == 0) {
                            index++;
                        } else {
                            index--;
                        }
                    } else {
                        if (before == 1) {
                            index--;
                        }
                    }
                    setText(target);
                    setSelection(Math.min(index, target.length()));
                }
                // Removes a trailing separator left behind by a deletion. Deleting the last digit
                // of 138 1 (start 4) leaves 138 with the cursor at 3.
                if ((sb.length() == 4 || sb.length() == 9)
                        && sb.charAt(sb.length() - 1) == ' ') {
                    setText(sb.deleteCharAt(sb.length() - 1));
                    setSelection(start + 1 - 2);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public String getFormatText() {
        String num = getText().toString();
        // Removes every +86 and every non-digit, so +86 138 1234 5678 becomes 13812345678.
        Pattern p = Pattern.compile("(\\+86)|[^0-9]");
        Matcher m = p.matcher(num);
        return m.replaceAll("");
    }


}
