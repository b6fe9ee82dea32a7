/*
 * Connects GiveGoodsFragment's widget fields to views in its inflated layout, and releases them
 * again. bind looks up each required view by resource id, casts it to the field's type and stores
 * it on the fragment; the calendar icon also gets a click listener that calls the fragment's
 * onViewClicked. unbind nulls the same eight fields, so the fragment stops holding those views
 * once its view is torn down.
 */
package com.jalnovel.appNYB2.ui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnovel.appNYB2.R;

public class GiveGoodsFragment$$ViewBinder<T extends GiveGoodsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, using the quoted description in its error, when the id is absent
    // from source, so every id below must exist in the layout being bound.
    view = finder.findRequiredView(source, R.id.tv_delive, "field 'tv_delive'");
    target.tv_delive = finder.castView(view, R.id.tv_delive, "field 'tv_delive'");
    view = finder.findRequiredView(source, R.id.iv_order_add, "field 'iv_order_add'");
    target.iv_order_add = finder.castView(view, R.id.iv_order_add, "field 'iv_order_add'");
    view = finder.findRequiredView(source, R.id.et_hunk, "field 'et_hunk'");
    target.et_hunk = finder.castView(view, R.id.et_hunk, "field 'et_hunk'");
    view = finder.findRequiredView(source, R.id.tl_layout, "field 'tl_layout'");
    target.tl_layout = finder.castView(view, R.id.tl_layout, "field 'tl_layout'");
    view = finder.findRequiredView(source, R.id.vp_pager, "field 'vp_pager'");
    target.vp_pager = finder.castView(view, R.id.vp_pager, "field 'vp_pager'");
    view = finder.findRequiredView(source, R.id.iv_calendar, "field 'ivCalendar' and method 'onViewClicked'");
    target.ivCalendar = finder.castView(view, R.id.iv_calendar, "field 'ivCalendar'");
    // The debouncing listener drops a repeat tap that arrives before the previous click has been
    // released, so a double tap cannot start the search screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.tv_title_map, "field 'tv_title_map'");
    target.tv_title_map = finder.castView(view, R.id.tv_title_map, "field 'tv_title_map'");
  }

  /**
   * Any field added to bind must also be nulled here, or the fragment keeps a destroyed view
   * alive.
   */
  @Override public void unbind(T target) {
    target.tv_delive = null;
    target.iv_order_add = null;
    target.et_hunk = null;
    target.tl_layout = null;
    target.vp_pager = null;
    target.ivCalendar = null;
    target.iv_back = null;
    target.tv_title_map = null;
  }
}
