/*
 * Fills the annotated view fields of a SalePlanActivity from a layout. bind looks up each of the
 * five ids in source through the finder, which requires the view to be present, and casts it to
 * the field's declared type. The quoted field label is what the finder reports when an id is
 * missing. unbind sets the same five fields back to null, so the activity keeps no view references
 * after it.
 */
package com.jalnovel.appNYB2.ui.activity.delivery;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnovel.appNYB2.R;

public class SalePlanActivity$$ViewBinder<T extends SalePlanActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_customer_ordernum, "field 'tv_customer_ordernum'");
    target.tv_customer_ordernum = finder.castView(view, R.id.tv_customer_ordernum, "field 'tv_customer_ordernum'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
    target.tv_status = finder.castView(view, R.id.tv_status, "field 'tv_status'");
    view = finder.findRequiredView(source, R.id.rl_saleList, "field 'rl_saleList'");
    target.rl_saleList = finder.castView(view, R.id.rl_saleList, "field 'rl_saleList'");
  }

  @Override public void unbind(T target) {
    target.iv_back = null;
    target.tv_title = null;
    target.tv_customer_ordernum = null;
    target.tv_status = null;
    target.rl_saleList = null;
  }
}
