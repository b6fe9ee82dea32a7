/*
 * Dialog for entering a changed amount. Getters hand out the order-money and remaining-credit
 * labels, the amount field and the confirm and cancel buttons, and the caller sets texts and
 * handles clicks. Every constructor passes its arguments to RxDialog and then calls initView, so
 * the getters return the inflated views from construction on.
 */
package com.jalnovel.appNYB2.util;

import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalnovel.appNYB2.R;

public class Dialog_Alter_Price extends RxDialog {

    TextView tv_order_money;
    ClearEditText et_cellection;
    TextView tv_surplus_credit;
    Button bt_confirm;
    Button bt_dialog_cancel;

    public Button getBt_dialog_cancel() {
        return bt_dialog_cancel;
    }

    public TextView getTv_order_money() {
        return tv_order_money;
    }

    public ClearEditText getEt_cellection() {
        return et_cellection;
    }

    public TextView getTv_surplus_credit() {
        return tv_surplus_credit;
    }

    public Button getBt_confirm() {
        return bt_confirm;
    }

    public Dialog_Alter_Price(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public Dialog_Alter_Price(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    public Dialog_Alter_Price(Context context) {
        super(context);
        initView();
    }

    public Dialog_Alter_Price(Context context, float alpha, int gravity) {
        super(context, alpha, gravity);
        initView();
    }

    private void initView() {
        // The layout is inflated with a null parent, so root layout attributes that need a
        // parent's layout params are not applied. The views found below belong to this tree, which
        // setContentView then installs.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_alter_price, null);
        tv_order_money = (TextView) view.findViewById(R.id.tv_order_money);
        et_cellection = (ClearEditText) view.findViewById(R.id.et_cellection);
        tv_surplus_credit = (TextView) view.findViewById(R.id.tv_surplus_credit);
        bt_confirm = (Button) view.findViewById(R.id.bt_confirm);
        bt_dialog_cancel = (Button) view.findViewById(R.id.bt_dialog_cancel);
        // setFilters replaces any filters declared in the layout with CashierInputFilter alone.
        InputFilter[] filters={new CashierInputFilter()};
        et_cellection.setFilters(filters);
        setContentView(view);
    }

}
