/*
 * Adds an input filter that removes code points in several emoji-related ranges from each edit.
 * init appends the filter to the filters the view already has, in all three constructors. The
 * filter walks the inserted text one code point at a time, so a surrogate pair is kept or dropped
 * as a whole.
 */
package com.jalnovel.appNYB2.ui.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An EditText that refuses emoji: they are dropped from whatever is typed or pasted, the rest
 * of the text is kept. The filter is added after those the layout sets (e.g. maxLength).
 */
public class ContainsEmojiEditText extends EditText {

    public ContainsEmojiEditText(Context context) {
        super(context);
        init();
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        InputFilter[] filters = getFilters();
        InputFilter[] newFilters = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, newFilters, 0, filters.length);
        newFilters[filters.length] = new EmojiFilter();
        setFilters(newFilters);
    }

    private static class EmojiFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder kept = new StringBuilder();
            boolean dropped = false;
            int i = start;
            // Steps by code point, so a supplementary character such as U+1F600 is tested as one
            // value and both of its chars are skipped together.
            while (i < end) {
                int codePoint = Character.codePointAt(source, i);
                if (isEmoji(codePoint)) {
                    dropped = true;
                } else {
                    kept.appendCodePoint(codePoint);
                }
                i += Character.charCount(codePoint);
            }
            // null keeps the edit unchanged; a built string replaces it and loses any spans the
            // source had. For example, "a" + U+1F600 + "b" becomes "ab".
            return dropped ? kept.toString() : null;
        }
    }

    /**
     * Pictographs, symbols and dingbats, and the joiners and selectors that build emoji
     * sequences.
     */
    private static boolean isEmoji(int codePoint) {
        // A single character such as U+2764 is dropped even without a following variation
        // selector, because 0x2600–0x27BF contains it.
        return (codePoint >= 0x1F000 && codePoint <= 0x1FAFF)
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)
                || (codePoint >= 0x2300 && codePoint <= 0x23FF)
                || (codePoint >= 0xFE00 && codePoint <= 0xFE0F)
                || (codePoint >= 0xE0020 && codePoint <= 0xE007F)
                || codePoint == 0x200D
                || codePoint == 0x20E3;
    }
}
