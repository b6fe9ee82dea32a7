package com.jalnovel.appNYB2.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The layouts of this package name it; it is the clear-button EditText of util.
 */
public class ClearEditText extends com.jalnovel.appNYB2.util.ClearEditText {

    public ClearEditText(Context context) {
        super(context);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
