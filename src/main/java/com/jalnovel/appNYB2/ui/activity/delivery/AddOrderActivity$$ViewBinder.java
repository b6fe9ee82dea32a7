/*
 * Binds the fourteen annotated view fields of the add-order screen to their views by resource id,
 * and clears them again on unbind. bind looks up each id in the source with findRequiredView and
 * then casts the result to the field's type with castView. unbind sets the same fields back to
 * null. The field names must match the package-private fields of the activity, because the binder
 * assigns them directly.
 */
package com.jalnovel.appNYB2.ui.activity.delivery;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnovel.appNYB2.R;

/**
 * Generic over T so the same binder serves AddOrderActivity and any subclass of it. It writes the
 * package-private fields directly, so it has to stay in the same package as the activity.
 */
public class AddOrderActivity$$ViewBinder<T extends AddOrderActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the field in the description string when the id is
   * absent from the source. A layout missing any one of these views therefore stops binding for
   * the whole screen.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    // castView checks the found view against the field's declared type. A layout that uses another
    // widget class for this id fails here, with the same field name in the error.
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.et_hunk, "field 'et_hunk'");
    target.et_hunk = finder.castView(view, R.id.et_hunk, "field 'et_hunk'");
    view = finder.findRequiredView(source, R.id.tv_manual_cha, "field 'tv_manual_cha'");
    target.tv_manual_cha = finder.castView(view, R.id.tv_manual_cha, "field 'tv_manual_cha'");
    view = finder.findRequiredView(source, R.id.rl_seek, "field 'rl_seek'");
    target.rl_seek = finder.castView(view, R.id.rl_seek, "field 'rl_seek'");
    view = finder.findRequiredView(source, R.id.rl_details, "field 'rl_details'");
    target.rl_details = finder.castView(view, R.id.rl_details, "field 'rl_details'");
    view = finder.findRequiredView(source, R.id.et_store_name, "field 'et_store_name'");
    target.et_store_name = finder.castView(view, R.id.et_store_name, "field 'et_store_name'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.ll_selecter_address, "field 'll_selecter_address'");
    target.ll_selecter_address = finder.castView(view, R.id.ll_selecter_address, "field 'll_selecter_address'");
    view = finder.findRequiredView(source, R.id.et_detailed_addresss, "field 'et_detailed_addresss'");
    target.et_detailed_addresss = finder.castView(view, R.id.et_detailed_addresss, "field 'et_detailed_addresss'");
    view = finder.findRequiredView(source, R.id.et_freight, "field 'et_freight'");
    target.et_freight = finder.castView(view, R.id.et_freight, "field 'et_freight'");
    view = finder.findRequiredView(source, R.id.bt_add_user, "field 'bt_add_user'");
    target.bt_add_user = finder.castView(view, R.id.bt_add_user, "field 'bt_add_user'");
  }

  /**
   * Nulls exactly the fields assigned in bind, so the activity drops its view references once
   * unbinding happens.
   */
  @Override public void unbind(T target) {
    target.iv_back = null;
    target.tv_title = null;
    target.et_hunk = null;
    target.tv_manual_cha = null;
    target.rl_seek = null;
    target.rl_details = null;
    target.et_store_name = null;
    target.et_name = null;
    target.et_phone = null;
    target.tv_address = null;
    target.ll_selecter_address = null;
    target.et_detailed_addresss = null;
    target.et_freight = null;
    target.bt_add_user = null;
  }
}
