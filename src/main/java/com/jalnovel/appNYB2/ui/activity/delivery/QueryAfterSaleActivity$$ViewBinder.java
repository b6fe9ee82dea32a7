/*
 * Attaches the views of the order and after-sale layout to a QueryAfterSaleActivity's fields and
 * clears them again. For each field, bind finds the required view in the source by its id, casts
 * it to the field's type and assigns it. This binder attaches no listeners. The activity registers
 * its own click handlers in init, which uses iv_back, tv_battery_afater, bt_add_user and
 * tv_check_history, so those fields must already be bound by then. unbind nulls the same fields in
 * the same order.
 */
package com.jalnovel.appNYB2.ui.activity.delivery;

import butterknife.ButterKnife;

import com.jalnovel.appNYB2.R;

public class QueryAfterSaleActivity$$ViewBinder<T extends QueryAfterSaleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails if the layout has no view with this id. The quoted description names
    // the missing field in the error.
    target.iv_back = finder.castView(finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'"), R.id.iv_back, "field 'iv_back'");
    target.tv_title = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
    target.tv_battery_afater = finder.castView(finder.findRequiredView(source, R.id.tv_battery_afater, "field 'tv_battery_afater'"), R.id.tv_battery_afater, "field 'tv_battery_afater'");
    target.tv_store_name = finder.castView(finder.findRequiredView(source, R.id.tv_store_name, "field 'tv_store_name'"), R.id.tv_store_name, "field 'tv_store_name'");
    target.tv_name = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'"), R.id.tv_name, "field 'tv_name'");
    target.tv_phone = finder.castView(finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'"), R.id.tv_phone, "field 'tv_phone'");
    target.tv_address = finder.castView(finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'"), R.id.tv_address, "field 'tv_address'");
    target.ll_selecter_address = finder.castView(finder.findRequiredView(source, R.id.ll_selecter_address, "field 'll_selecter_address'"), R.id.ll_selecter_address, "field 'll_selecter_address'");
    target.tv_detailed_addresss = finder.castView(finder.findRequiredView(source, R.id.tv_detailed_addresss, "field 'tv_detailed_addresss'"), R.id.tv_detailed_addresss, "field 'tv_detailed_addresss'");
    target.tv_freight = finder.castView(finder.findRequiredView(source, R.id.tv_freight, "field 'tv_freight'"), R.id.tv_freight, "field 'tv_freight'");
    target.ll_count = finder.castView(finder.findRequiredView(source, R.id.ll_count, "field 'll_count'"), R.id.ll_count, "field 'll_count'");
    target.bt_add_user = finder.castView(finder.findRequiredView(source, R.id.bt_add_user, "field 'bt_add_user'"), R.id.bt_add_user, "field 'bt_add_user'");
    target.tv_check_history = finder.castView(finder.findRequiredView(source, R.id.tv_check_history, "field 'tv_check_history'"), R.id.tv_check_history, "field 'tv_check_history'");
    // The activity declares drawer_layout as a LinearLayout. castView fails if the view with this
    // id in the layout is a different type.
    target.drawer_layout = finder.castView(finder.findRequiredView(source, R.id.drawer_layout, "field 'drawer_layout'"), R.id.drawer_layout, "field 'drawer_layout'");
  }

  /**
   * Nulls every field that bind set, so the activity keeps no view references after it is unbound.
   */
  @Override
  public void unbind(T target) {
    target.iv_back = null;
    target.tv_title = null;
    target.tv_battery_afater = null;
    target.tv_store_name = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_address = null;
    target.ll_selecter_address = null;
    target.tv_detailed_addresss = null;
    target.tv_freight = null;
    target.ll_count = null;
    target.bt_add_user = null;
    target.tv_check_history = null;
    target.drawer_layout = null;
  }
}
