package com.jalnovel.appNYB2.util;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

/**
 * Base of the app's dialogs. It only sets up the window: no title bar and a plain white
 * background. The subclasses build their own content and call setContentView.
 */
public class RxDialog extends android.app.Dialog {

    public RxDialog(Context context, int themeResId) {
        super(context, themeResId);
        initWindow();
    }

    public RxDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initWindow();
    }

    public RxDialog(Context context) {
        super(context);
        initWindow();
    }

    /**
     * alpha is the window's opacity (1.0 is opaque) and gravity its place on the screen, e.g.
     * (context, 1.0F, Gravity.BOTTOM) for a sheet at the bottom.
     */
    public RxDialog(Context context, float alpha, int gravity) {
        super(context);
        initWindow();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = alpha;
        layoutParams.gravity = gravity;
        getWindow().setAttributes(layoutParams);
    }

    /**
     * The title feature must be dropped before the subclass calls setContentView.
     */
    private void initWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    /**
     * Stretches the dialog across the whole width of the screen.
     */
    public void setFullScreenWidth() {
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);
    }

    /**
     * Sizes the collection form to 85% of the width of the screen the context shows, so that its
     * fields are wide enough to type amounts and accounts into.
     */
    public void setcollection(Context context) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85);
        getWindow().setAttributes(layoutParams);
    }
}
