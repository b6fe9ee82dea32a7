/*
 * Builds a dialog in code on RxDialog: centred content text, a thin divider, and a full-width 确定
 * text that serves as the button. The caller fills the content with setContent and attaches
 * behaviour to the view from getSureView; nothing here dismisses the dialog on that tap.
 */
package com.jalnovel.appNYB2.util;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnovel.appNYB2.R;

/**
 * A message with one 确定 button. The caller sets the content and the button's click listener.
 */
public class DialogSure extends RxDialog {

    private TextView mContentView;
    private TextView mSureView;

    public DialogSure(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        Context context = getContext();
        // All sizes go through dp, so 16 becomes 16 px at density 1 and 48 px at density 3.
        int padding = dp(16);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setMinimumWidth(dp(280));

        mContentView = new TextView(context);
        mContentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mContentView.setTextColor(Color.DKGRAY);
        mContentView.setGravity(Gravity.CENTER);
        mContentView.setPadding(padding, dp(24), padding, dp(24));
        layout.addView(mContentView);

        View line = new View(context);
        line.setBackgroundColor(Color.LTGRAY);
        // The divider is 1 px tall, not 1 dp, so it stays a hairline at every density.
        layout.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

        mSureView = new TextView(context);
        mSureView.setText("确定");
        mSureView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mSureView.setTextColor(ContextCompat.getColor(context, R.color.toolbar_red));
        mSureView.setGravity(Gravity.CENTER);
        mSureView.setPadding(0, dp(12), 0, dp(12));
        layout.addView(mSureView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        setContentView(layout);
    }

    private int dp(int value) {
        // The cast truncates: 16 dp at density 1.5 gives exactly 24 px, but 1 dp at density 1.5
        // gives 1 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }

    public void setContent(String content) {
        mContentView.setText(content);
    }

    public TextView getSureView() {
        return mSureView;
    }
}
