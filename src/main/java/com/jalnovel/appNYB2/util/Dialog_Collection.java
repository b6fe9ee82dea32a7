/*
 * Collection dialog built from dialog_collection. Getters hand out a spinner, the order-money and
 * remaining-credit labels, an amount field limited by CashierInputFilter, a remark field, and the
 * confirm and cancel buttons. Each constructor forwards to RxDialog and then runs initView, so the
 * fields are set before any caller reads them. Filling the spinner, setting texts and wiring
 * clicks are left to the caller.
 */
package com.jalnovel.appNYB2.util;

import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalnovel.appNYB2.R;

public class Dialog_Collection extends RxDialog {

    Spinner sp_clearing;
    Button bt_confirm;

    TextView tv_order_money;
    TextView tv_surplus_credit;
    ClearEditText et_cellection;
    EditText et_account;

    Button btDialogCancel;
    public Spinner getSp_clearing() {
        return sp_clearing;
    }

    public Button getBt_confirm() {
        return bt_confirm;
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

    /**
     * Replacing the field only changes what getTv_order_money returns, and the inflated label
     * stays in the content view, so text set on the new view shows only if that view is itself on
     * screen.
     */
    public void setTv_order_money(TextView tv_order_money) {
        this.tv_order_money = tv_order_money;
    }

    /**
     * As with setTv_order_money, only the reference returned by getTv_surplus_credit changes.
     */
    public void setTv_surplus_credit(TextView tv_surplus_credit) {
        this.tv_surplus_credit = tv_surplus_credit;
    }

    public Button getBtDialogCancel() {
        return btDialogCancel;
    }

    public EditText getEt_account() {
        return et_account;
    }

    public Dialog_Collection(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public Dialog_Collection(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    public Dialog_Collection(Context context) {
        super(context);
        initView();
    }

    public Dialog_Collection(Context context, float alpha, int gravity) {
        super(context, alpha, gravity);
        initView();

    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_collection, null);

        sp_clearing= (Spinner) view.findViewById(R.id.sp_clearing);
        tv_order_money= (TextView) view.findViewById(R.id.tv_order_money);
        tv_surplus_credit= (TextView) view.findViewById(R.id.tv_surplus_credit);
        et_cellection= (ClearEditText) view.findViewById(R.id.et_cellection);
        et_account= (EditText) view.findViewById(R.id.et_account);//备注
        InputFilter[] filters={new CashierInputFilter()};
        // The amount field's filters are replaced by CashierInputFilter alone before
        // setContentView shows the view.
        et_cellection.setFilters(filters);
        bt_confirm= (Button) view.findViewById(R.id.bt_confirm);
        btDialogCancel= (Button) view.findViewById(R.id.bt_dialog_cancel);
        setContentView(view);
    }



}
