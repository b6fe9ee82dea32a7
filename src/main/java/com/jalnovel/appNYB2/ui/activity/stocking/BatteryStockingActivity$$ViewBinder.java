/*
 * Fills the twelve view fields of BatteryStockingActivity from an inflated view tree, and clears
 * them again. bind looks up each id in source through the Finder, casts the view to the field's
 * declared type and assigns it. unbind sets the same twelve fields to null. Every id is required,
 * so a layout that lacks any of them stops binding with an error whose message uses the quoted
 * field description.
 */
package com.jalnovel.appNYB2.ui.activity.stocking;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalnovel.appNYB2.R;

/**
 * The bound T admits BatteryStockingActivity and any subclass, because only fields declared on
 * that class are written.
 */
public class BatteryStockingActivity$$ViewBinder<T extends BatteryStockingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Fields are assigned in order. If a lookup fails partway, the fields before it stay set and the
   * ones after it stay null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.et_hunk, "field 'et_hunk'");
    target.et_hunk = finder.castView(view, R.id.et_hunk, "field 'et_hunk'");
    view = finder.findRequiredView(source, R.id.tv_screen, "field 'tv_screen'");
    target.tv_screen = finder.castView(view, R.id.tv_screen, "field 'tv_screen'");
    // The id exlist_inpager is not named after its field, so the description string carries the
    // field name mPullRefreshListView into any error message.
    view = finder.findRequiredView(source, R.id.exlist_inpager, "field 'mPullRefreshListView'");
    target.mPullRefreshListView = finder.castView(view, R.id.exlist_inpager, "field 'mPullRefreshListView'");
    view = finder.findRequiredView(source, R.id.drawer_content, "field 'drawer_content'");
    target.drawer_content = finder.castView(view, R.id.drawer_content, "field 'drawer_content'");
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawer_layout'");
    target.drawer_layout = finder.castView(view, R.id.drawer_layout, "field 'drawer_layout'");
    view = finder.findRequiredView(source, R.id.iv_car_click, "field 'iv_car_click'");
    target.iv_car_click = finder.castView(view, R.id.iv_car_click, "field 'iv_car_click'");
    view = finder.findRequiredView(source, R.id.tv_count_click, "field 'tv_count_click'");
    target.tv_count_click = finder.castView(view, R.id.tv_count_click, "field 'tv_count_click'");
    view = finder.findRequiredView(source, R.id.fl_famt, "field 'fl_famt'");
    target.fl_famt = finder.castView(view, R.id.fl_famt, "field 'fl_famt'");
    view = finder.findRequiredView(source, R.id.tv_stocking_num, "field 'tv_stocking_num'");
    target.tv_stocking_num = finder.castView(view, R.id.tv_stocking_num, "field 'tv_stocking_num'");
    view = finder.findRequiredView(source, R.id.tv_car_num, "field 'tv_car_num'");
    target.tv_car_num = finder.castView(view, R.id.tv_car_num, "field 'tv_car_num'");
    view = finder.findRequiredView(source, R.id.ll_car, "field 'll_car'");
    target.ll_car = finder.castView(view, R.id.ll_car, "field 'll_car'");
  }

  /**
   * Until bind runs again, any access to these fields sees null, so the activity must not touch
   * its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.iv_back = null;
    target.et_hunk = null;
    target.tv_screen = null;
    target.mPullRefreshListView = null;
    target.drawer_content = null;
    target.drawer_layout = null;
    target.iv_car_click = null;
    target.tv_count_click = null;
    target.fl_famt = null;
    target.tv_stocking_num = null;
    target.tv_car_num = null;
    target.ll_car = null;
  }
}
