/*
 * Fills the six view fields of a Battery_RightAdapter.ViewHolder from one row view, and clears
 * them again later. bind looks up each id with findRequiredView, so a layout that lacks any of
 * these ids makes the bind fail instead of leaving a null field. castView then gives the view the
 * field's type, and the quoted field name only serves to describe a failure. unbind nulls the same
 * six fields, so the holder no longer keeps the row's views.
 */
package com.jalnovel.appNYB2.ui.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnovel.appNYB2.R;

public class Battery_RightAdapter$ViewHolder$$ViewBinder<T extends Battery_RightAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_battery, "field 'iv_battery'");
    target.iv_battery = finder.castView(view, R.id.iv_battery, "field 'iv_battery'");
    view = finder.findRequiredView(source, R.id.tv_battery_name, "field 'tv_battery_name'");
    target.tv_battery_name = finder.castView(view, R.id.tv_battery_name, "field 'tv_battery_name'");
    view = finder.findRequiredView(source, R.id.tv_battery_peice, "field 'tv_battery_peice'");
    target.tv_battery_peice = finder.castView(view, R.id.tv_battery_peice, "field 'tv_battery_peice'");
    view = finder.findRequiredView(source, R.id.iv_remove, "field 'iv_remove'");
    target.iv_remove = finder.castView(view, R.id.iv_remove, "field 'iv_remove'");
    // The adapter stores the row position in this EditText's tag, and its listeners read the
    // position back from there.
    view = finder.findRequiredView(source, R.id.et_acount, "field 'et_acount'");
    target.et_acount = finder.castView(view, R.id.et_acount, "field 'et_acount'");
    view = finder.findRequiredView(source, R.id.iv_add, "field 'iv_add'");
    target.iv_add = finder.castView(view, R.id.iv_add, "field 'iv_add'");
  }

  /**
   * Must clear every field that bind sets, so a field added above needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.iv_battery = null;
    target.tv_battery_name = null;
    target.tv_battery_peice = null;
    target.iv_remove = null;
    target.et_acount = null;
    target.iv_add = null;
  }
}
