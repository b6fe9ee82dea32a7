/*
 * Builds a two-button dialog in code on RxDialog. From top to bottom it has a title line of three
 * bold parts side by side, centred content text, a divider, and a row with 取消 and 确定. The three
 * title setters fill their parts separately, and only title1 is drawn in money_red. Both buttons
 * are plain TextViews; the caller gets them through getCancelView and getSureView to attach
 * clicks, since nothing here dismisses the dialog.
 */
package com.jalnovel.appNYB2.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnovel.appNYB2.R;

/**
 * A question with 取消 and 确定. The title line is made of three parts shown one after the other
 * (title, title1 in red, title2), e.g. "加价( " "100元" " )换新". The caller sets the buttons'
 * click listeners.
 */
public class DialogSureCancel extends RxDialog {

    private TextView mTitleView;
    private TextView mTitle1View;
    private TextView mTitle2View;
    private TextView mContentView;
    private TextView mCancelView;
    private TextView mSureView;

    public DialogSureCancel(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        Context context = getContext();
        int padding = dp(16);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setMinimumWidth(dp(280));

        // The title parts are centred as a group; an unset part holds no text and takes no width,
        // so setTitle alone gives a one-part title.
        LinearLayout titleLine = new LinearLayout(context);
        titleLine.setOrientation(LinearLayout.HORIZONTAL);
        titleLine.setGravity(Gravity.CENTER);
        // There is no bottom padding because the content text's 24 dp top padding already
        // separates it from the title.
        titleLine.setPadding(padding, padding, padding, 0);
        mTitleView = newTitlePart(context, Color.BLACK);
        mTitle1View = newTitlePart(context, ContextCompat.getColor(context, R.color.money_red));
        mTitle2View = newTitlePart(context, Color.BLACK);
        titleLine.addView(mTitleView);
        titleLine.addView(mTitle1View);
        titleLine.addView(mTitle2View);
        layout.addView(titleLine);

        mContentView = new TextView(context);
        mContentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mContentView.setTextColor(Color.DKGRAY);
        mContentView.setGravity(Gravity.CENTER);
        mContentView.setPadding(padding, dp(24), padding, dp(24));
        layout.addView(mContentView);

        View line = new View(context);
        line.setBackgroundColor(Color.LTGRAY);
        layout.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        mCancelView = newButton(context, "取消", Color.DKGRAY);
        mSureView = newButton(context, "确定", ContextCompat.getColor(context, R.color.toolbar_red));
        // Width 0 with weight 1 on both buttons splits the space left after the 1 px divider
        // evenly, so a 561 px row gives each button 280 px.
        buttons.addView(mCancelView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        View divider = new View(context);
        divider.setBackgroundColor(Color.LTGRAY);
        buttons.addView(divider, new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT));
        buttons.addView(mSureView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(buttons);

        setContentView(layout);
    }

    /**
     * Shared style for the three title parts; only the colour differs between them.
     */
    private TextView newTitlePart(Context context, int color) {
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setTextColor(color);
        return textView;
    }

    private TextView newButton(Context context, String text, int color) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setTextColor(color);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, dp(12), 0, dp(12));
        return textView;
    }

    /**
     * The same conversion as in DialogSure; results are truncated to whole pixels.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }

    /**
     * Overrides Dialog.setTitle, so the text goes into the first title part of this layout instead
     * of the window's own title.
     */
    @Override
    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }

    public void setTitle1(String title1) {
        // The text is used as given, so any spacing around it has to be in the neighbouring parts.
        mTitle1View.setText(title1);
    }

    public void setTitle2(String title2) {
        mTitle2View.setText(title2);
    }

    public void setContent(String content) {
        mContentView.setText(content);
    }

    /**
     * Returned so the caller can attach a click listener; the dialog stays open after a tap unless
     * that listener dismisses it.
     */
    public TextView getCancelView() {
        return mCancelView;
    }

    public TextView getSureView() {
        return mSureView;
    }
}
