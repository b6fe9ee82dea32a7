/*
 * Binds the twelve views of a product list row onto a ProductListAdapter.ViewHolder and releases
 * them again. bind is reached through ButterKnife.bind in the holder's constructor. For each field
 * it finds the view by resource id in the row and casts it to the field's declared type, such as
 * LinearLayout for ll_add_shop. unbind sets the same twelve fields back to null.
 */
package com.jalnovel.appNYB2.ui.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnovel.appNYB2.R;

public class ProductListAdapter$ViewHolder$$ViewBinder<T extends com.jalnovel.appNYB2.ui.adapter.ProductListAdapter.ViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // Every view is required. If the row layout lacks one of these ids, binding fails with the
    // quoted text naming the field, so any layout change must keep all twelve ids.
    View view;
    view = finder.findRequiredView(source, R.id.iv_shop_img, "field 'iv_shop_img'");
    target.iv_shop_img = finder.castView(view, R.id.iv_shop_img, "field 'iv_shop_img'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tv_shop_name'");
    target.tv_shop_name = finder.castView(view, R.id.tv_shop_name, "field 'tv_shop_name'");
    view = finder.findRequiredView(source, R.id.iv_reduce, "field 'iv_reduce'");
    target.iv_reduce = finder.castView(view, R.id.iv_reduce, "field 'iv_reduce'");
    view = finder.findRequiredView(source, R.id.et_acount, "field 'et_acount'");
    target.et_acount = finder.castView(view, R.id.et_acount, "field 'et_acount'");
    view = finder.findRequiredView(source, R.id.iv_add, "field 'iv_add'");
    target.iv_add = finder.castView(view, R.id.iv_add, "field 'iv_add'");
    view = finder.findRequiredView(source, R.id.ll_add_shop, "field 'll_add_shop'");
    target.ll_add_shop = finder.castView(view, R.id.ll_add_shop, "field 'll_add_shop'");
    view = finder.findRequiredView(source, R.id.tv_adjustment, "field 'tv_adjustment'");
    target.tv_adjustment = finder.castView(view, R.id.tv_adjustment, "field 'tv_adjustment'");
    view = finder.findRequiredView(source, R.id.tv_unit, "field 'tv_unit'");
    target.tv_unit = finder.castView(view, R.id.tv_unit, "field 'tv_unit'");
    view = finder.findRequiredView(source, R.id.tv_stocking, "field 'tv_stocking'");
    target.tv_stocking = finder.castView(view, R.id.tv_stocking, "field 'tv_stocking'");
    view = finder.findRequiredView(source, R.id.tv_shipment, "field 'tv_shipment'");
    target.tv_shipment = finder.castView(view, R.id.tv_shipment, "field 'tv_shipment'");
    view = finder.findRequiredView(source, R.id.tv_final_shipment, "field 'tv_final_shipment'");
    target.tv_final_shipment = finder.castView(view, R.id.tv_final_shipment, "field 'tv_final_shipment'");
    view = finder.findRequiredView(source, R.id.tv_first_shipment, "field 'tv_first_shipment'");
    target.tv_first_shipment = finder.castView(view, R.id.tv_first_shipment, "field 'tv_first_shipment'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the references lets the holder outlive the binding without keeping the row's views
    // alive.
    target.iv_shop_img = null;
    target.tv_shop_name = null;
    target.iv_reduce = null;
    target.et_acount = null;
    target.iv_add = null;
    target.ll_add_shop = null;
    target.tv_adjustment = null;
    target.tv_unit = null;
    target.tv_stocking = null;
    target.tv_shipment = null;
    target.tv_final_shipment = null;
    target.tv_first_shipment = null;
  }
}
