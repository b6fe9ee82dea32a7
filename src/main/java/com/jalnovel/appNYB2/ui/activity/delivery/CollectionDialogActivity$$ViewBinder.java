/*
 * Connects the view fields of CollectionDialogActivity to the views in its layout, and later
 * releases them. bind looks up each layout id in source through the ButterKnife Finder, then casts
 * the view to the type of the matching target field and assigns it. unbind sets the same fields
 * back to null so the activity no longer holds its views. Both methods must cover the same set of
 * fields, and that set must match the @Bind fields declared in the activity.
 */
package com.jalnovel.appNYB2.ui.activity.delivery;

import android.view.View;

import butterknife.ButterKnife;

import com.jalnovel.appNYB2.R;

/**
 * Generic over T so one binder serves CollectionDialogActivity and any subclass. It writes the
 * target's package-private fields directly, so those fields cannot be made private while this
 * binder assigns them.
 */
public class CollectionDialogActivity$$ViewBinder<T extends CollectionDialogActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Runs once per bind call, with source being the object whose view tree is searched. Each field
   * takes two steps, find and then cast, and the quoted description is the field name the Finder
   * uses in its error when a required view cannot be used.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView is used for every field, so an id missing from the inflated layout makes
    // binding fail here instead of leaving a null field for later code to trip on.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");

    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");

    view = finder.findRequiredView(source, R.id.tv_order_money, "field 'tv_order_money'");
    target.tv_order_money = finder.castView(view, R.id.tv_order_money, "field 'tv_order_money'");

    view = finder.findRequiredView(source, R.id.sp_clearing, "field 'sp_clearing'");
    target.sp_clearing = finder.castView(view, R.id.sp_clearing, "field 'sp_clearing'");

    view = finder.findRequiredView(source, R.id.et_cellection, "field 'et_cellection'");
    target.et_cellection = finder.castView(view, R.id.et_cellection, "field 'et_cellection'");

    view = finder.findRequiredView(source, R.id.tv_surplus_credit, "field 'tv_surplus_credit'");
    target.tv_surplus_credit = finder.castView(view, R.id.tv_surplus_credit, "field 'tv_surplus_credit'");

    view = finder.findRequiredView(source, R.id.et_cellection_account, "field 'et_cellection_account'");
    target.et_cellection_account = finder.castView(view, R.id.et_cellection_account, "field 'et_cellection_account'");

    view = finder.findRequiredView(source, R.id.checkbox_is_price, "field 'checkbox_is_price'");
    target.checkbox_is_price = finder.castView(view, R.id.checkbox_is_price, "field 'checkbox_is_price'");

    view = finder.findRequiredView(source, R.id.et_trade_money, "field 'et_trade_money'");
    target.et_trade_money = finder.castView(view, R.id.et_trade_money, "field 'et_trade_money'");

    view = finder.findRequiredView(source, R.id.et_voltage, "field 'et_voltage'");
    target.et_voltage = finder.castView(view, R.id.et_voltage, "field 'et_voltage'");

    view = finder.findRequiredView(source, R.id.et_capacity, "field 'et_capacity'");
    target.et_capacity = finder.castView(view, R.id.et_capacity, "field 'et_capacity'");

    view = finder.findRequiredView(source, R.id.et_battery_count, "field 'et_battery_count'");
    target.et_battery_count = finder.castView(view, R.id.et_battery_count, "field 'et_battery_count'");

    view = finder.findRequiredView(source, R.id.im_batterty_add, "field 'im_batterty_add'");
    target.im_batterty_add = finder.castView(view, R.id.im_batterty_add, "field 'im_batterty_add'");

    view = finder.findRequiredView(source, R.id.bt_dialog_cancel, "field 'bt_dialog_cancel'");
    target.bt_dialog_cancel = finder.castView(view, R.id.bt_dialog_cancel, "field 'bt_dialog_cancel'");

    view = finder.findRequiredView(source, R.id.bt_collection_sure, "field 'bt_collection_sure'");
    target.bt_collection_sure = finder.castView(view, R.id.bt_collection_sure, "field 'bt_collection_sure'");

    view = finder.findRequiredView(source, R.id.ll_battery_trade, "field 'll_battery_trade'");
    target.ll_battery_trade = finder.castView(view, R.id.ll_battery_trade, "field 'll_battery_trade'");

    view = finder.findRequiredView(source, R.id.ll_old_battery, "field 'll_old_battery'");
    target.ll_old_battery = finder.castView(view, R.id.ll_old_battery, "field 'll_old_battery'");

    view = finder.findRequiredView(source, R.id.rv_battery_trade, "field 'rv_battery_trade'");
    target.rv_battery_trade = finder.castView(view, R.id.rv_battery_trade, "field 'rv_battery_trade'");

    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
  }

  /**
   * Clears exactly the nineteen fields that bind assigned. After this returns, any listener or
   * callback that still reads these fields on the target sees null.
   */
  @Override
  public void unbind(T target) {
    target.iv_back = null;
    target.tv_title = null;
    target.tv_order_money = null;
    target.sp_clearing = null;
    target.et_cellection = null;
    target.tv_surplus_credit = null;
    target.et_cellection_account = null;
    target.checkbox_is_price = null;
    target.et_trade_money = null;
    target.et_voltage = null;
    target.et_capacity = null;
    target.et_battery_count = null;
    target.im_batterty_add = null;
    target.bt_dialog_cancel = null;
    target.bt_collection_sure = null;
    target.ll_battery_trade = null;
    target.ll_old_battery = null;
    target.rv_battery_trade = null;
    target.scrollview = null;
  }
}
