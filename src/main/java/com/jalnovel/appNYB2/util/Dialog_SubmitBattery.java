/*
 * Shows the dialog_submitbattery layout and exposes its two TextViews and one EditText so the
 * caller can attach click listeners and read the entered number. Each constructor calls initView
 * after super, so all three fields are bound once construction returns.
 */
package com.jalnovel.appNYB2.util;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnovel.appNYB2.R;

public class Dialog_SubmitBattery extends RxDialog {
   private TextView tv_no_take;
   private TextView bt_sure;
    private EditText et_battery_num;

    public Dialog_SubmitBattery(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public Dialog_SubmitBattery(Context context, boolean cancelAble, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelAble, cancelListener);
        initView();
    }

    public Dialog_SubmitBattery(Context context) {
        super(context);
        initView();
    }

    public Dialog_SubmitBattery(Context context, float alpha, int gravity) {
        super(context, alpha, gravity);
        initView();
    }

    public TextView getTv_no_take() {
        return tv_no_take;
    }

    public TextView getBt_sure() {
        return bt_sure;
    }

    /**
     * Returns the EditText itself. Callers read its current text when they need it, and the dialog
     * does no parsing or checking of it.
     */
    public EditText getEt_battery_num() {
        return et_battery_num;
    }

    private void initView() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_submitbattery, null);
        tv_no_take=(TextView) mView.findViewById(R.id.tv_no_take);
        bt_sure=(TextView) mView.findViewById(R.id.bt_sure);
        et_battery_num=(EditText) mView.findViewById(R.id.et_battery_num);

        setContentView(mView);
    }
}
