/*
 * Binds and releases the views of a SeachShopListAdapter.ViewHolder for ButterKnife. bind finds
 * each of the six required views in source by its id, casts it to the type of the matching field
 * and stores it in target. unbind sets the same six fields back to null.
 */
package com.jalnovel.appNYB2.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jalnovel.appNYB2.R;

public class SeachShopListAdapter$ViewHolder$$ViewBinder<T extends SeachShopListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error carrying the given field description when the layout
    // has no view with that id, so every id listed here must exist in the row layout.
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'tv_goods_name'");
    target.tv_goods_name = finder.castView(view, R.id.tv_goods_name, "field 'tv_goods_name'");
    view = finder.findRequiredView(source, R.id.tv_unit, "field 'tv_unit'");
    target.tv_unit = finder.castView(view, R.id.tv_unit, "field 'tv_unit'");
    view = finder.findRequiredView(source, R.id.tv_goods_money, "field 'tv_goods_money'");
    target.tv_goods_money = finder.castView(view, R.id.tv_goods_money, "field 'tv_goods_money'");
    view = finder.findRequiredView(source, R.id.tv_goods_num, "field 'tv_goods_num'");
    target.tv_goods_num = finder.castView(view, R.id.tv_goods_num, "field 'tv_goods_num'");
    view = finder.findRequiredView(source, R.id.et_goods_num, "field 'et_goods_num'");
    target.et_goods_num = finder.castView(view, R.id.et_goods_num, "field 'et_goods_num'");
    view = finder.findRequiredView(source, R.id.ll_shoplist, "field 'll_shoplist'");
    target.ll_shoplist = finder.castView(view, R.id.ll_shoplist, "field 'll_shoplist'");
  }

  @Override public void unbind(T target) {
    target.tv_goods_name = null;
    target.tv_unit = null;
    target.tv_goods_money = null;
    target.tv_goods_num = null;
    target.et_goods_num = null;
    target.ll_shoplist = null;
  }
}
