// Stand-in for BottomDialog (not served by any registry here): only the members this app calls, written from its callers.
package com.capton.bd;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A dialog showing a layout across the bottom of the screen.
 */
public class BottomDialog extends Dialog {

    private final View contentView;

    private BottomDialog(Context context, int layoutResId) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        contentView = LayoutInflater.from(context).inflate(layoutResId, null);
        setContentView(contentView);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** The view inflated from the Builder's layout. */
    public View getContentView() {
        return contentView;
    }

    public static class Builder {
        private final Context context;
        private int layoutResId;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public BottomDialog create() {
            return new BottomDialog(context, layoutResId);
        }
    }
}
