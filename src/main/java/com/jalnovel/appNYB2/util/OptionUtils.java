/*
 * Builds bottom-sheet pickers out of NumberPicker wheels. alertBottomWheelOption fills one wheel
 * from newWheel with the list's texts and hands it to showWheelSheet. showWheelSheet puts any
 * wheel view under a 取消 / 确定 bar in a full-width RxDialog at the bottom of the screen. The 确定
 * listener is the caller's only hook: it runs after the sheet is dismissed and reads the wheel
 * values at that moment.
 */
package com.jalnovel.appNYB2.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jalnovel.appNYB2.R;

import java.util.ArrayList;

/**
 * A sheet at the bottom of the screen with one wheel of options and 取消 / 确定.
 */
public class OptionUtils {

    /**
     * 确定 closes the sheet and passes the index of the option on the wheel; 取消 only closes it.
     */
    public static void alertBottomWheelOption(Context context, ArrayList<String> list, final OnWheelViewClick onWheelViewClick) {
        final NumberPicker wheel = newWheel(context);
        wheel.setMinValue(0);
        // The range 0..size-1 makes the wheel value an index into list, e.g. three options give
        // 0..2; the list needs at least one entry, since NumberPicker rejects a negative maximum.
        wheel.setMaxValue(list.size() - 1);
        wheel.setDisplayedValues(list.toArray(new String[list.size()]));
        showWheelSheet(context, wheel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value is read when 确定 is tapped, so it is the option the wheel rests on
                // then, not the one shown when the sheet opened.
                onWheelViewClick.onClick(v, wheel.getValue());
            }
        });
    }

    /**
     * A sheet at the bottom of the screen: 取消 / 确定 above the wheels. Both close it; 确定 then
     * calls onSure.
     */
    public static void showWheelSheet(Context context, View wheels, final View.OnClickListener onSure) {
        final RxDialog dialog = new RxDialog(context, 1.0F, Gravity.BOTTOM);
        // 16 dp in pixels for the current screen, e.g. 32 px at density 2.0; the same padding goes
        // on all four sides of both buttons.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView tv_cancel = new TextView(context);
        tv_cancel.setText("取消");
        tv_cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv_cancel.setPadding(padding, padding, padding, padding);
        TextView tv_sure = new TextView(context);
        tv_sure.setText("确定");
        tv_sure.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv_sure.setTextColor(ContextCompat.getColor(context, R.color.mainColor));
        tv_sure.setPadding(padding, padding, padding, padding);
        bar.addView(tv_cancel);
        // An empty view of zero size and weight 1 takes all spare width of the bar, which pushes
        // 确定 to the right edge and leaves 取消 on the left.
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 0, 1));
        bar.addView(tv_sure);
        layout.addView(bar);
        layout.addView(wheels, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is dismissed before onSure runs, so the callback sees it already
                // closed while the wheel views still hold their values.
                dialog.dismiss();
                onSure.onClick(v);
            }
        });
        dialog.setContentView(layout);
        dialog.setFullScreenWidth();
        dialog.show();
    }

    /**
     * A wheel that is only scrolled, never typed into.
     */
    public static NumberPicker newWheel(Context context) {
        NumberPicker wheel = new NumberPicker(context);
        // Without wrapping, the first and last options are the ends of the wheel rather than
        // neighbours.
        wheel.setWrapSelectorWheel(false);
        // 只能滚动选择，不能输入
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        return wheel;
    }

    /**
     * postion is the index of the chosen entry in the list given to alertBottomWheelOption.
     */
    public interface OnWheelViewClick {
        void onClick(View view, int postion);
    }
}
