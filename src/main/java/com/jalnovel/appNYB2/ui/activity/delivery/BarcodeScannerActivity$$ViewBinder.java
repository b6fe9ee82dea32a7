/*
 * Connects BarcodeScannerActivity's toolbar icon and title fields to their layout views by id.
 * unbind clears both references; no click listeners are attached here.
 */
package com.jalnovel.appNYB2.ui.activity.delivery;

import butterknife.ButterKnife;

import com.jalnovel.appNYB2.R;

public class BarcodeScannerActivity$$ViewBinder<T extends BarcodeScannerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.iv_toolbar_back = finder.castView(finder.findRequiredView(source, R.id.iv_toolbar_back, "field 'iv_toolbar_back'"), R.id.iv_toolbar_back, "field 'iv_toolbar_back'");
    target.tv_title_name = finder.castView(finder.findRequiredView(source, R.id.tv_title_name, "field 'tv_title_name'"), R.id.tv_title_name, "field 'tv_title_name'");
  }

  @Override
  public void unbind(T target) {
    target.iv_toolbar_back = null;
    target.tv_title_name = null;
  }
}
