/*
 * Phone-number input that rewrites its text on every change into 3-4-4 digit groups separated by
 * spaces, moving the cursor to make up for inserted or removed spaces. onTextChanged calls
 * setText, which re-enters the listener; the second pass finds the text already formatted and
 * changes nothing. getFormatText returns the digits alone.
 */
package com.zalnenia.client.phone.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 用于登录的输入手机号码的edit
 * 输入 3，4空格，8，9空格
 */

public class LoginPhoneEdit extends AppCompatEditText {

    public LoginPhoneEdit(Context context) {
        super(context);
        init(context);
    }

    public LoginPhoneEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoginPhoneEdit(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null || s.length() == 0) return;
                StringBuilder sb = new StringBuilder();
                //按 3-4-4 格式重新排列号码中的空格
                for (int i = 0; i < s.length(); i++) {
                    // Keeps every non-space, plus a space only at index 3 or 8. When a character
                    // lands at length 4 or 9, a space is inserted before it, so typing 13812345678
                    // gives 138 1234 5678.
                    if (i == 3 || i == 8 || s.charAt(i) != ' ') {
                        sb.append(s.charAt(i));
                        if ((sb.length() == 4 || sb.length() == 9) && sb.charAt(sb.length() - 1) != ' ') {
                            sb.insert(sb.length() - 1, ' ');
                        }
                    }
                }
                if (!sb.toString().equals(s.toString())) {
                    // Example: typing 1 at start 3 gives s = 1381 with before 0. sb = 138 1 has a
                    // space at 3, so index goes from 4 to 5 and the cursor lands after the new
                    // digit.
                    int index = start + 1;
                    //sb表示格式化后的电话号码，s表示当前输入的内容
                    if (start < sb.length() && sb.charAt(start) == ' ') {
                        //因为加了空格之后sb相当于原来的s多了一个空格，因此光标要相应的变化
                        //如果用户是添加字符，那么光标就要右移一位
                        if (before == 0) {
                            index++;
                            //如果用户是删除字符，那么光标就往左移动一位
                        } else {
                            index--;
                        }
                        //如果s本来有空格的，那么sb里面就跟s一样有空格，那么就判断如果去掉了一位，说明是删除了一位
                    } else if (before == 1) {
                        index--;
                    }

                    LoginPhoneEdit.this.setText(sb.toString());
                    LoginPhoneEdit.this.setSelection(Math.min(index, sb.length()));
                }

                // Removes a group space left at the end by a deletion. Deleting the last digit of
                // 138 1 at start 4 leaves 138 plus a space, which becomes 138 with the cursor at
                // 3.
                if ((sb.length() == 4 || sb.length() == 9) && sb.charAt(sb.length() - 1) == ' ') {
                    LoginPhoneEdit.this.setText(sb.deleteCharAt(sb.length() - 1));
                    LoginPhoneEdit.this.setSelection(start + 1 - 2);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    /**
     * Removes every +86 occurrence and every non-digit, so +86 138 1234 5678 returns 13812345678.
     */
    public String getFormatText() {
        String phone = getText().toString();
        Pattern p = Pattern.compile("(\\+86)|[^0-9]");
        Matcher m = p.matcher(phone);
        phone = m.replaceAll("");
        return phone;
    }
}
