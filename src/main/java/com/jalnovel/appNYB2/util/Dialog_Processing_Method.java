/*
 * Dialog built from pop_processing_method with two ListViews and a TextView used as the confirm
 * control. Each constructor runs initView after RxDialog's constructor, which looks these views up
 * and sets the layout as content. No adapters or listeners are set here, so the caller supplies
 * both lists' adapters and the confirm handling through the getters.
 */
package com.jalnovel.appNYB2.util;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnovel.appNYB2.R;

public class Dialog_Processing_Method extends RxDialog {


    ListView listview1;
    ListView listview2;

    /**
     * This is a TextView, not a Button, so callers attach a click listener to it directly.
     */
    TextView bt_dialog_sure;

    public TextView getBt_dialog_sure() {
        return bt_dialog_sure;
    }

    public Dialog_Processing_Method(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public Dialog_Processing_Method(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    public Dialog_Processing_Method(Context context) {
        super(context);
        initView();
    }

    public Dialog_Processing_Method(Context context, float alpha, int gravity) {
        super(context, alpha, gravity);
        initView();
    }

    public ListView getListview1() {
        return listview1;
    }

    public ListView getListview2() {
        return listview2;
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_processing_method, null);

        listview1 = (ListView) view.findViewById(R.id.listview1);
        listview2 = (ListView) view.findViewById(R.id.listview2);
        bt_dialog_sure = (TextView) view.findViewById(R.id.bt_dialog_sure);

        setContentView(view);
    }

}
