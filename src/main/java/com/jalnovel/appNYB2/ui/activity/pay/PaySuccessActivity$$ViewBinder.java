/*
 * Binds the activity's three text views by id from the source, and unbind nulls them so the
 * activity holds no views afterwards; bind must run before the activity reads those fields.
 */
package com.jalnovel.appNYB2.ui.activity.pay;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnovel.appNYB2.R;

public class PaySuccessActivity$$ViewBinder<T extends com.jalnovel.appNYB2.ui.activity.pay.PaySuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent, so a layout
    // lacking any of these views stops binding here.
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
    target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
    view = finder.findRequiredView(source, R.id.tv_band_name, "field 'tv_band_name'");
    target.tv_band_name = finder.castView(view, R.id.tv_band_name, "field 'tv_band_name'");
    view = finder.findRequiredView(source, R.id.tv_count_down, "field 'tv_count_down'");
    target.tv_count_down = finder.castView(view, R.id.tv_count_down, "field 'tv_count_down'");
  }

  @Override public void unbind(T target) {
    target.tv_money = null;
    target.tv_band_name = null;
    target.tv_count_down = null;
  }
}
