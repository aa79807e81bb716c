/*
 * A TextWatcher that strips every character matching a regex from an EditText after each edit and
 * trims the rest. It reports to an optional FilterListener on every change, on every edit where
 * characters were removed, and after each rewrite.
 */
package com.zalnenia.client.phone.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

public class EditTextFilter implements TextWatcher {

    private EditText editText = null;
    /**
     * A negated class covering U+4E00–U+9FA5, so the default filter removes everything outside
     * that CJK range, spaces and digits included.
     */
    private String chineseOnlyRegex = "[^\u4E00-\u9FA5]";
    private FilterListener listener;
    private static final int MAX_LENGTH = 8;
    private String filterPattern;

    public EditTextFilter(EditText editText) {
        this.editText = editText;
        filterPattern = chineseOnlyRegex;
    }

    public EditTextFilter(EditText editText, String filterPattern, FilterListener listener) {
        this.editText = editText;
        this.filterPattern = filterPattern;
        this.listener = listener;
    }

    public interface FilterListener {
        void onMisMatch();

        void onTextChanged(boolean isEmpty);

        void afterTextChanged(Editable s);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (listener != null) {
            // Reports emptiness of the text as it is before afterTextChanged filters it.
            listener.onTextChanged(TextUtils.isEmpty(s.toString()));
        }

    }

    @Override
    public void afterTextChanged(Editable s) {
        String content = s.toString();

        String filterChinese = filterText(filterPattern, content);

        // The watcher is detached while the Editable is rewritten, because replace() would
        // otherwise fire this watcher again and re-enter afterTextChanged. It is attached again
        // right after.
        editText.removeTextChangedListener(EditTextFilter.this);

        // Trimming happens after the mismatch check, so text that only loses surrounding
        // whitespace does not trigger onMisMatch.
        s.replace(0, s.length(), filterChinese.trim());

        editText.addTextChangedListener(EditTextFilter.this);
        if (listener != null) {
            listener.afterTextChanged(s);
        }
    }

    /**
     * filter specific text in the string
     *
     * @param regex
     * @param content
     * @return
     */
    private String filterText(String regex, String content) {
        String result = content.replaceAll(regex, "");

        // onMisMatch fires once per edit in which at least one character was removed. With no
        // listener, the removal happens silently.
        if (!TextUtils.equals(content, result) && (listener != null)) {
            listener.onMisMatch();
        }

        return result;
    }

    public void setListener(FilterListener listener) {
        this.listener = listener;
    }

}
