/*
 * ButterKnife binder that finds the RecyclerView with id rv_car_list in the given source, assigns
 * it to the activity's field, and clears that field on unbind.
 */
package com.jalnovel.appNYB2.ui.activity.bank;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.jalnovel.appNYB2.R;

public class BindCardListActivity$$ViewBinder<T extends BindCardListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the field if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.rv_car_list, "field 'rv_car_list'");
    target.rv_car_list = finder.castView(view, R.id.rv_car_list, "field 'rv_car_list'");
  }

  @Override public void unbind(T target) {
    target.rv_car_list = null;
  }
}
