/*
 * Connects the three views the order-list activity uses to its fields. bind looks up each view by
 * ID in the source and casts it to the field's type. unbind sets those same three fields back to
 * null.
 */
package com.jalnovel.appNYB2.ui.activity.delivery;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnovel.appNYB2.R;

public class OrderListActivity$$ViewBinder<T extends com.jalnovel.appNYB2.ui.activity.delivery.OrderListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup carries a description of its field, so a missing ID is reported by field name.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.rv_order_list, "field 'rv_order_list'");
    target.rv_order_list = finder.castView(view, R.id.rv_order_list, "field 'rv_order_list'");
  }

  @Override
  public void unbind(T target) {
    target.iv_back = null;
    target.tv_title = null;
    target.rv_order_list = null;
  }
}
