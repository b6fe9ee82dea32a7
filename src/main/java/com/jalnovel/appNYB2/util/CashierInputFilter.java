package com.jalnovel.appNYB2.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Money input: digits with at most one point and two decimals, no leading zeros, and no more
 * than MAX_VALUE. Of an insertion that would break this, only the part that fits is kept, so
 * setText("99.99000001") shows "99.99". Deleting is always allowed.
 */
public class CashierInputFilter implements InputFilter {
    // 最大金额
    private static final double MAX_VALUE = 99999999.99;
    // 整数部分不以多余的0开头，小数最多两位
    private static final Pattern MONEY = Pattern.compile("^(0|[1-9]\\d*)(\\.\\d{0,2})?$");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (start == end) {
            return null;
        }
        String before = dest.subSequence(0, dstart).toString();
        String after = dest.subSequence(dend, dest.length()).toString();
        for (int i = end; i > start; i--) {
            if (isMoney(before + source.subSequence(start, i) + after)) {
                return i == end ? null : source.subSequence(start, i);
            }
        }
        return "";
    }

    private boolean isMoney(String text) {
        return text.length() == 0 || (MONEY.matcher(text).matches() && Double.parseDouble(text) <= MAX_VALUE);
    }
}
