/*
 * Shows the dialog_sendcode layout and hands its four TextViews and one EditText to the caller
 * through getters. The class attaches no listeners and reads no input: the caller wires clicks on
 * the send, cancel and confirm views and reads the code from the EditText. Each constructor calls
 * initView after super, so the getters return the bound views as soon as the object exists.
 */
package com.jalnovel.appNYB2.util;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnovel.appNYB2.R;

public class Dialog_SendSecurityCode extends RxDialog {

    private TextView tv_bind_phone;
    private TextView tv_send_code;
    private TextView tv_cancel;
    private TextView tv_sure;
    private EditText et_security_code;

    public Dialog_SendSecurityCode(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public Dialog_SendSecurityCode(Context context, boolean cancelAble, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelAble, cancelListener);
        initView();
    }

    public Dialog_SendSecurityCode(Context context) {
        super(context);
        initView();
    }

    public Dialog_SendSecurityCode(Context context, float alpha, int gravity) {
        super(context, alpha, gravity);
        initView();
    }

    /**
     * Returned so the caller can fill in the text; nothing in this class sets it.
     */
    public TextView getTv_bind_phone() {
        return tv_bind_phone;
    }

    public TextView getTv_send_code() {
        return tv_send_code;
    }

    public TextView getTv_cancel() {
        return tv_cancel;
    }

    public TextView getTv_sure() {
        return tv_sure;
    }

    public EditText getEt_security_code() {
        return et_security_code;
    }


    private void initView() {
        // The inflated tree becomes the dialog content through setContentView at the end, so the
        // fields point at the views that are actually shown.
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_sendcode, null);
        tv_bind_phone = (TextView) mView.findViewById(R.id.tv_bind_phone);
        tv_send_code = (TextView) mView.findViewById(R.id.tv_send_code);
        tv_cancel = (TextView) mView.findViewById(R.id.tv_cancel);
        tv_sure = (TextView) mView.findViewById(R.id.tv_sure);
        et_security_code = (EditText) mView.findViewById(R.id.et_security_code);
        setContentView(mView);
    }
}
