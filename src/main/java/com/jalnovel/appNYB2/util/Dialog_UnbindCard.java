/*
 * Shows the dialog_unbindcard layout with cancel and confirm TextViews and an EditText, and hands
 * each one to the caller through a getter. Each constructor calls initView after super, so the
 * fields are bound before the object is used. The dialog attaches no listeners of its own.
 */
package com.jalnovel.appNYB2.util;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnovel.appNYB2.R;

public class Dialog_UnbindCard extends RxDialog {


    private TextView tv_cancel;
    private TextView tv_sure;
    private EditText et_pay_psword;

    public Dialog_UnbindCard(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public Dialog_UnbindCard(Context context, boolean cancelAble, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelAble, cancelListener);
        initView();
    }

    public Dialog_UnbindCard(Context context) {
        super(context);
        initView();
    }

    public Dialog_UnbindCard(Context context, float alpha, int gravity) {
        super(context, alpha, gravity);
        initView();
    }

    public TextView getTv_cancel() {
        return tv_cancel;
    }

    public TextView getTv_sure() {
        return tv_sure;
    }

    /**
     * Returns the live EditText, so any text read from it reflects what is typed at that moment;
     * the dialog neither stores nor clears it.
     */
    public EditText getEt_pay_psword() {
        return et_pay_psword;
    }

    private void initView() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_unbindcard, null);
        tv_cancel=(TextView) mView.findViewById(R.id.tv_cancel);
        tv_sure=(TextView) mView.findViewById(R.id.tv_sure);
        et_pay_psword = (EditText) mView.findViewById(R.id.et_pay_psword);

        setContentView(mView);
    }
}
