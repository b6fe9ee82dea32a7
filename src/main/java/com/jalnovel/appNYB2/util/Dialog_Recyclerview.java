/*
 * Builds a dialog whose content is inflated from dialog_custquestion and exposes its RecyclerView
 * and an ImageView to the caller. Every constructor runs initView right after the superclass
 * constructor, so both views are bound before any getter or setter can be called.
 */
package com.jalnovel.appNYB2.util;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.jalnovel.appNYB2.R;

public class Dialog_Recyclerview extends RxDialog {
    private RecyclerView rl_discountlist;
    private ImageView iv_chahao;


    public Dialog_Recyclerview(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public Dialog_Recyclerview(Context context, boolean cancelAble, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelAble, cancelListener);
        initView();
    }

    public Dialog_Recyclerview(Context context) {
        super(context);
        initView();
    }

    public Dialog_Recyclerview(Context context, float alpha, int gravity) {
        super(context, alpha, gravity);
        initView();
    }

    public RecyclerView getRecyclerview() {
        return rl_discountlist;
    }
    /**
     * Only attaches the listener. The dialog sets no click behaviour on iv_chahao itself, so a tap
     * does nothing until this is called.
     */
    public void setchahaoListener(View.OnClickListener onClickListener) {

        iv_chahao.setOnClickListener(onClickListener);
    }


    private void initView() {
        // Passing a null root means the layout_* attributes on the layout's top view are not
        // applied here; the view is attached to the window by setContentView below.
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_custquestion, null);
        rl_discountlist = (RecyclerView) mView.findViewById(R.id.rl_discountlist);
        iv_chahao = (ImageView) mView.findViewById(R.id.iv_chahao);

        setContentView(mView);
    }
}
