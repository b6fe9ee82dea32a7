/*
 * ButterKnife binder for the card management screen: it finds the card RecyclerView and the
 * add-card LinearLayout in the source, assigns them to the activity's fields, and nulls both on
 * unbind.
 */
package com.jalnovel.appNYB2.ui.activity.bank;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jalnovel.appNYB2.R;

public class BindCardNewActivity$$ViewBinder<T extends BindCardNewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_car_list, "field 'rv_car_list'");
    target.rv_car_list = finder.castView(view, R.id.rv_car_list, "field 'rv_car_list'");
    view = finder.findRequiredView(source, R.id.ll_add_card, "field 'll_add_card'");
    target.ll_add_card = finder.castView(view, R.id.ll_add_card, "field 'll_add_card'");
  }

  /**
   * Drops the activity's references to both bound views.
   */
  @Override public void unbind(T target) {
    target.rv_car_list = null;
    target.ll_add_card = null;
  }
}
