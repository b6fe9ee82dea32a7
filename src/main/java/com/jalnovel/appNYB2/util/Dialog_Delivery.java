/*
 * Two-button dialog built from dialog_delivery. Every constructor calls initView after the
 * RxDialog constructor, which finds the delivery and cancel buttons and sets the view as content.
 * Callers attach listeners through the getters.
 */
package com.jalnovel.appNYB2.util;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.jalnovel.appNYB2.R;

public class Dialog_Delivery extends RxDialog {


    Button bt_delivery;
    Button bt_cancel;

    public Button getBt_delivery() {
        return bt_delivery;
    }

    /**
     * Swapping the button only changes what getBt_delivery returns, and the button inflated in
     * initView stays on screen, so listeners must go on that one to react to taps.
     */
    public void setBt_delivery(Button bt_delivery) {
        this.bt_delivery = bt_delivery;
    }

    public Button getBt_cancel() {
        return bt_cancel;
    }

    /**
     * The same holds for the cancel button reference.
     */
    public void setBt_cancel(Button bt_cancel) {
        this.bt_cancel = bt_cancel;
    }

    public Dialog_Delivery(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public Dialog_Delivery(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
       initView();
    }

    public Dialog_Delivery(Context context) {
        super(context);
        initView();
    }

    public Dialog_Delivery(Context context, float alpha, int gravity) {
        super(context, alpha, gravity);
        initView();
    }


    private void initView(){
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_delivery, null);
        bt_delivery= (Button) view.findViewById(R.id.bt_delivery);
        bt_cancel= (Button) view.findViewById(R.id.bt_cancel);
        setContentView(view);
    }

}
