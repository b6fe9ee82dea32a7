/*
 * Copies the nine row views of a stock list item, looked up by layout id, into the fields of a
 * StockListAdapter.ViewHolder, and later clears those fields; bind runs when the holder is built
 * and unbind releases the views.
 */
package com.jalnovel.appNYB2.ui.adapter;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnovel.appNYB2.R;

public class StockListAdapter$ViewHolder$$ViewBinder<T extends StockListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is filled in two steps: findRequiredView looks the id up under source and fails
   * with the quoted field name if the layout lacks it, then castView casts the view to the field's
   * declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tv_shop_name = finder.castView(finder.findRequiredView(source, R.id.tv_shop_name, "field 'tv_shop_name'"), R.id.tv_shop_name, "field 'tv_shop_name'");
    target.iv_reduce = finder.castView(finder.findRequiredView(source, R.id.iv_reduce, "field 'iv_reduce'"), R.id.iv_reduce, "field 'iv_reduce'");
    target.et_acount = finder.castView(finder.findRequiredView(source, R.id.et_acount, "field 'et_acount'"), R.id.et_acount, "field 'et_acount'");
    target.iv_add = finder.castView(finder.findRequiredView(source, R.id.iv_add, "field 'iv_add'"), R.id.iv_add, "field 'iv_add'");
    target.ll_add_shop = finder.castView(finder.findRequiredView(source, R.id.ll_add_shop, "field 'll_add_shop'"), R.id.ll_add_shop, "field 'll_add_shop'");
    target.tv_stocking = finder.castView(finder.findRequiredView(source, R.id.tv_stocking, "field 'tv_stocking'"), R.id.tv_stocking, "field 'tv_stocking'");
    target.tv_unit = finder.castView(finder.findRequiredView(source, R.id.tv_unit, "field 'tv_unit'"), R.id.tv_unit, "field 'tv_unit'");
    target.tv_total_vehicle = finder.castView(finder.findRequiredView(source, R.id.tv_total_vehicle, "field 'tv_total_vehicle'"), R.id.tv_total_vehicle, "field 'tv_total_vehicle'");
    target.bt_stocking = finder.castView(finder.findRequiredView(source, R.id.bt_stocking, "field 'bt_stocking'"), R.id.bt_stocking, "field 'bt_stocking'");
  }

  /**
   * Nulls every field that bind set, so the holder no longer keeps the row's views alive.
   */
  @Override public void unbind(T target) {
    target.tv_shop_name = null;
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
