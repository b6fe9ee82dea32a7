/*
 * Attaches the procurement layout's views to a ProcurementActivity and later detaches them. bind
 * finds each required view in the source by id, casts it to the field's declared type and stores
 * it on the target. The back button also gets a click listener that calls the target's
 * onViewClicked. unbind nulls the same fields that bind filled, so the activity stops holding
 * references to the views.
 */
package com.jalnovel.appNYB2.ui.activity.delivery;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnovel.appNYB2.R;

public class ProcurementActivity$$ViewBinder<T extends ProcurementActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string goes into the library's error message if the layout has no view with
    // this id or the view is not the field's type. Binding stops at that point.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // DebouncingOnClickListener drops further clicks that arrive before it re-enables itself. A
    // view keeps only one click listener, so this listener and the activity's own
    // setOnClickListener(this) call on iv_back replace each other, and the one set last wins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tv_title = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
    target.rv_car_list = finder.castView(finder.findRequiredView(source, R.id.rv_car_list, "field 'rv_car_list'"), R.id.rv_car_list, "field 'rv_car_list'");
    target.bt_save_car = finder.castView(finder.findRequiredView(source, R.id.bt_save_car, "field 'bt_save_car'"), R.id.bt_save_car, "field 'bt_save_car'");
    target.ll_car = finder.castView(finder.findRequiredView(source, R.id.ll_car, "field 'll_car'"), R.id.ll_car, "field 'll_car'");
    target.iv_car_click = finder.castView(finder.findRequiredView(source, R.id.iv_car_click, "field 'iv_car_click'"), R.id.iv_car_click, "field 'iv_car_click'");
    target.tv_count_click = finder.castView(finder.findRequiredView(source, R.id.tv_count_click, "field 'tv_count_click'"), R.id.tv_count_click, "field 'tv_count_click'");
    target.tv_max_price = finder.castView(finder.findRequiredView(source, R.id.tv_max_price, "field 'tv_max_price'"), R.id.tv_max_price, "field 'tv_max_price'");
    target.fl_famt = finder.castView(finder.findRequiredView(source, R.id.fl_famt, "field 'fl_famt'"), R.id.fl_famt, "field 'fl_famt'");
  }

  /**
   * Clears every field that bind assigned, including iv_back, so none of them points at a view
   * after the activity lets go of it.
   */
  @Override
  public void unbind(T target) {
    target.iv_back = null;
    target.tv_title = null;
    target.rv_car_list = null;
    target.bt_save_car = null;
    target.ll_car = null;
    target.iv_car_click = null;
    target.tv_count_click = null;
    target.tv_max_price = null;
    target.fl_famt = null;
  }
}
