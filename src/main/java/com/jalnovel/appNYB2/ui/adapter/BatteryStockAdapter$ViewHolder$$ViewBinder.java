/*
 * Looks up ten views of a stocking list row by resource id and stores them in the matching fields
 * of BatteryStockAdapter.ViewHolder, then clears those fields again on unbind. ButterKnife.bind in
 * the holder's constructor drives bind and passes the row view as the source. Unbind mirrors bind
 * field for field.
 */
package com.jalnovel.appNYB2.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnovel.appNYB2.R;

public class BatteryStockAdapter$ViewHolder$$ViewBinder<T extends BatteryStockAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found with findRequiredView, so a row layout that lacks any of these ids fails
   * binding instead of leaving a field null. castView then converts the view to the field's
   * declared type: TextView, ImageView, EditText, LinearLayout or Button.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tv_shop_name'");
    target.tv_shop_name = finder.castView(view, R.id.tv_shop_name, "field 'tv_shop_name'");
    view = finder.findRequiredView(source, R.id.tv_inventory, "field 'tv_inventory'");
    target.tv_inventory = finder.castView(view, R.id.tv_inventory, "field 'tv_inventory'");
    view = finder.findRequiredView(source, R.id.iv_reduce, "field 'iv_reduce'");
    target.iv_reduce = finder.castView(view, R.id.iv_reduce, "field 'iv_reduce'");
    view = finder.findRequiredView(source, R.id.et_acount, "field 'et_acount'");
    target.et_acount = finder.castView(view, R.id.et_acount, "field 'et_acount'");
    view = finder.findRequiredView(source, R.id.iv_add, "field 'iv_add'");
    target.iv_add = finder.castView(view, R.id.iv_add, "field 'iv_add'");
    view = finder.findRequiredView(source, R.id.ll_add_shop, "field 'll_add_shop'");
    target.ll_add_shop = finder.castView(view, R.id.ll_add_shop, "field 'll_add_shop'");
    view = finder.findRequiredView(source, R.id.tv_stocking, "field 'tv_stocking'");
    target.tv_stocking = finder.castView(view, R.id.tv_stocking, "field 'tv_stocking'");
    view = finder.findRequiredView(source, R.id.tv_unit, "field 'tv_unit'");
    target.tv_unit = finder.castView(view, R.id.tv_unit, "field 'tv_unit'");
    view = finder.findRequiredView(source, R.id.tv_total_vehicle, "field 'tv_total_vehicle'");
    target.tv_total_vehicle = finder.castView(view, R.id.tv_total_vehicle, "field 'tv_total_vehicle'");
    view = finder.findRequiredView(source, R.id.bt_stocking, "field 'bt_stocking'");
    target.bt_stocking = finder.castView(view, R.id.bt_stocking, "field 'bt_stocking'");
  }

  /**
   * Sets the same ten fields back to null, dropping the holder's references to the row's views;
   * the holder's countWatcher field is left as it is.
   */
  @Override
  public void unbind(T target) {
    target.tv_shop_name = null;
    target.tv_inventory = null;
    target.iv_reduce = null;
    target.et_acount = null;
    target.iv_add = null;
    target.ll_add_shop = null;
    target.tv_stocking = null;
    target.tv_unit = null;
    target.tv_total_vehicle = null;
    target.bt_stocking = null;
  }
}
