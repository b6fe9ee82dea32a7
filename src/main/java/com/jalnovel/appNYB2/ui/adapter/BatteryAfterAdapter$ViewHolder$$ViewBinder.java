/*
 * Binds the four views of one battery list row to the ViewHolder's fields by resource id, and
 * unbind sets them back to null. It runs when the ViewHolder constructor calls ButterKnife.bind on
 * the inflated row. findRequiredView throws if the row layout lacks any of these ids, and it names
 * the field in the message.
 */
package com.jalnovel.appNYB2.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jalnovel.appNYB2.R;

public class BatteryAfterAdapter$ViewHolder$$ViewBinder<T extends BatteryAfterAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_customer_ordernum, "field 'tv_customer_ordernum'");
        target.tv_customer_ordernum = finder.castView(view, R.id.tv_customer_ordernum, "field 'tv_customer_ordernum'");
        view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
        target.tv_status = finder.castView(view, R.id.tv_status, "field 'tv_status'");
        view = finder.findRequiredView(source, R.id.tv_btn_status, "field 'tv_btn_status'");
        target.tv_btn_status = finder.castView(view, R.id.tv_btn_status, "field 'tv_btn_status'");
        view = finder.findRequiredView(source, R.id.ll_battery, "field 'll_battery'");
        target.ll_battery = finder.castView(view, R.id.ll_battery, "field 'll_battery'");
    }

    @Override
    public void unbind(T target) {
        target.tv_customer_ordernum = null;
        target.tv_status = null;
        target.tv_btn_status = null;
        target.ll_battery = null;
    }
}
