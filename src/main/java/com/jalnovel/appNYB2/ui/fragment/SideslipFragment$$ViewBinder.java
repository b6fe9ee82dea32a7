/*
 * Binds the twelve view fields of SideslipFragment to views found by id in its inflated layout,
 * and clears them again afterwards. bind looks up each id, requires the view to exist, casts it to
 * the field's type and assigns it. unbind nulls the same fields, and SideslipFragment calls it
 * from onDestroyView.
 */
package com.jalnovel.appNYB2.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnovel.appNYB2.R;
import com.jalnovel.appNYB2.ui.view.MySpinner;

/**
 * The generic bound lets the same binder serve SideslipFragment or any subclass, writing its
 * package-visible fields directly.
 */
public class SideslipFragment$$ViewBinder<T extends SideslipFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the layout root passed to ButterKnife.bind. Each pair of lines finds one required id
   * and casts it to the field's declared type. So a layout that lacks any of these ids, or has a
   * view of another type there, makes binding fail before the fragment's initView runs.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_shop_sure, "field 'tv_shop_sure'");
    target.tv_shop_sure = finder.castView(view, R.id.tv_shop_sure, "field 'tv_shop_sure'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel'");
    target.tv_cancel = finder.castView(view, R.id.tv_cancel, "field 'tv_cancel'");
    view = finder.findRequiredView(source, R.id.bt_dialog_sure_red, "field 'bt_dialog_sure_red'");
    target.bt_dialog_sure_red = finder.castView(view, R.id.bt_dialog_sure_red, "field 'bt_dialog_sure_red'");
    view = finder.findRequiredView(source, R.id.bt_dialog_cancel_red, "field 'bt_dialog_cancel_red'");
    target.bt_dialog_cancel_red = finder.castView(view, R.id.bt_dialog_cancel_red, "field 'bt_dialog_cancel_red'");
    view = finder.findRequiredView(source, R.id.listview_1, "field 'listview_1'");
    target.listview_1 = finder.castView(view, R.id.listview_1, "field 'listview_1'");
    view = finder.findRequiredView(source, R.id.listview_2, "field 'listview_2'");
    target.listview_2 = finder.castView(view, R.id.listview_2, "field 'listview_2'");
    // castView must produce a MySpinner here, so the layout has to declare that class at this id.
    view = finder.findRequiredView(source, R.id.sp_shop_brand, "field 'sp_shop_brand'");
    target.sp_shop_brand = finder.castView(view, R.id.sp_shop_brand, "field 'sp_shop_brand'");
    view = finder.findRequiredView(source, R.id.ll_shoplist, "field 'll_shoplist'");
    target.ll_shoplist = finder.castView(view, R.id.ll_shoplist, "field 'll_shoplist'");
    view = finder.findRequiredView(source, R.id.ll_shop_classify, "field 'll_shop_classify'");
    target.ll_shop_classify = finder.castView(view, R.id.ll_shop_classify, "field 'll_shop_classify'");
    view = finder.findRequiredView(source, R.id.ll_sure, "field 'll_sure'");
    target.ll_sure = finder.castView(view, R.id.ll_sure, "field 'll_sure'");
    view = finder.findRequiredView(source, R.id.et_keyword, "field 'et_keyword'");
    target.et_keyword = finder.castView(view, R.id.et_keyword, "field 'et_keyword'");
    view = finder.findRequiredView(source, R.id.tv_shop_classify, "field 'tv_shop_classify'");
    target.tv_shop_classify = finder.castView(view, R.id.tv_shop_classify, "field 'tv_shop_classify'");
  }

  /**
   * Clears exactly the fields bind set, so the fragment stops holding the destroyed view tree;
   * those fields must not be used again until the next bind.
   */
  @Override public void unbind(T target) {
    target.tv_shop_sure = null;
    target.tv_cancel = null;
    target.bt_dialog_sure_red = null;
    target.bt_dialog_cancel_red = null;
    target.listview_1 = null;
    target.listview_2 = null;
    target.sp_shop_brand = null;
    target.ll_shoplist = null;
    target.ll_shop_classify = null;
    target.ll_sure = null;
    target.et_keyword = null;
    target.tv_shop_classify = null;
  }
}
