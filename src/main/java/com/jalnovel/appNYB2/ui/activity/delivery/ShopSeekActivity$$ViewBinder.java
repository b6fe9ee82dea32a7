/*
 * Connects ShopSeekActivity's ten view fields to the views in its layout. bind finds each id in
 * source, casts the view to the field's type and stores it in that field. unbind sets every one of
 * those fields back to null. The quoted field name passed with each id is the text a failed lookup
 * or cast reports.
 */
package com.jalnovel.appNYB2.ui.activity.delivery;

import android.view.View;

import butterknife.ButterKnife;

import com.jalnovel.appNYB2.R;

public class ShopSeekActivity$$ViewBinder<T extends com.jalnovel.appNYB2.ui.activity.delivery.ShopSeekActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: ButterKnife's findRequiredView throws when the id is not found in
   * source, so a layout missing any of these ten ids fails here instead of leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView turns the plain View into the field's declared type, here the PullToRefreshListView
    // behind mPullRefreshListView, and names the field if the cast fails.
    view = finder.findRequiredView(source, R.id.exlist_inpager, "field 'mPullRefreshListView'");
    target.mPullRefreshListView = finder.castView(view, R.id.exlist_inpager, "field 'mPullRefreshListView'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.et_hunk, "field 'et_hunk'");
    target.et_hunk = finder.castView(view, R.id.et_hunk, "field 'et_hunk'");
    view = finder.findRequiredView(source, R.id.drawer_content, "field 'drawer_content'");
    target.drawer_content = finder.castView(view, R.id.drawer_content, "field 'drawer_content'");
    view = finder.findRequiredView(source, R.id.tv_screen, "field 'tv_screen'");
    target.tv_screen = finder.castView(view, R.id.tv_screen, "field 'tv_screen'");
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawer_layout'");
    target.drawer_layout = finder.castView(view, R.id.drawer_layout, "field 'drawer_layout'");
    view = finder.findRequiredView(source, R.id.rl_toolbar, "field 'rlToolbar'");
    target.rlToolbar = finder.castView(view, R.id.rl_toolbar, "field 'rlToolbar'");
    view = finder.findRequiredView(source, R.id.iv_car_click, "field 'iv_car_click'");
    target.iv_car_click = finder.castView(view, R.id.iv_car_click, "field 'iv_car_click'");
    view = finder.findRequiredView(source, R.id.tv_count_click, "field 'tv_count_click'");
    target.tv_count_click = finder.castView(view, R.id.tv_count_click, "field 'tv_count_click'");
    view = finder.findRequiredView(source, R.id.fl_famt, "field 'flFamt'");
    target.flFamt = finder.castView(view, R.id.fl_famt, "field 'flFamt'");
  }

  /**
   * Clears exactly the fields bind set, in the same order, so the target keeps no view references
   * afterwards; source is not touched.
   */
  @Override public void unbind(T target) {
    target.mPullRefreshListView = null;
    target.iv_back = null;
    target.et_hunk = null;
    target.drawer_content = null;
    target.tv_screen = null;
    target.drawer_layout = null;
    target.rlToolbar = null;
    target.iv_car_click = null;
    target.tv_count_click = null;
    target.flFamt = null;
  }
}
