/*
 * Attaches the sixteen views of the after-sale form to the matching fields of an
 * AddAfterSaleActivity and detaches them again. bind() looks up each id in source through the
 * finder, casts the view it finds to the field's declared type and assigns it. unbind() sets the
 * same sixteen fields back to null. The activity's fields must stay non-private and keep these
 * names and types, because both methods read and write them directly.
 */
package com.jalnovel.appNYB2.ui.activity.delivery;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnovel.appNYB2.R;
import com.jalnovel.appNYB2.ui.view.ClearEditText;

public class AddAfterSaleActivity$$ViewBinder<T extends com.jalnovel.appNYB2.ui.activity.delivery.AddAfterSaleActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id here is required: findRequiredView reports the quoted field description when an id is
   * missing from source. So a layout lacking any of these sixteen views fails during binding
   * rather than leaving a field null.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The ids iv_back and tv_title go into fields named iv_toolbar_back and tv_title_name. The
    // description string follows the field name, not the id.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_toolbar_back'");
    target.iv_toolbar_back = finder.castView(view, R.id.iv_back, "field 'iv_toolbar_back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title_name'");
    target.tv_title_name = finder.castView(view, R.id.tv_title, "field 'tv_title_name'");
    // castView takes its result type from the assigned field. So et_num_code receives an EditText
    // while et_specification and the other et_ fields receive ClearEditText, matching the
    // activity's declarations.
    view = finder.findRequiredView(source, R.id.et_num_code, "field 'et_num_code'");
    target.et_num_code = finder.castView(view, R.id.et_num_code, "field 'et_num_code'");
    view = finder.findRequiredView(source, R.id.et_specification, "field 'et_specification'");
    target.et_specification = finder.castView(view, R.id.et_specification, "field 'et_specification'");
    view = finder.findRequiredView(source, R.id.tv_num_code, "field 'tv_num_code'");
    target.tv_num_code = finder.castView(view, R.id.tv_num_code, "field 'tv_num_code'");
    view = finder.findRequiredView(source, R.id.tv_production_time, "field 'tv_production_time'");
    target.tv_production_time = finder.castView(view, R.id.tv_production_time, "field 'tv_production_time'");
    view = finder.findRequiredView(source, R.id.ll_production_time, "field 'll_production_time'");
    target.ll_production_time = finder.castView(view, R.id.ll_production_time, "field 'll_production_time'");
    view = finder.findRequiredView(source, R.id.et_use_month, "field 'et_use_month'");
    target.et_use_month = finder.castView(view, R.id.et_use_month, "field 'et_use_month'");
    view = finder.findRequiredView(source, R.id.et_branch, "field 'et_branch'");
    target.et_branch = finder.castView(view, R.id.et_branch, "field 'et_branch'");
    view = finder.findRequiredView(source, R.id.et_coefficient, "field 'et_coefficient'");
    target.et_coefficient = finder.castView(view, R.id.et_coefficient, "field 'et_coefficient'");
    view = finder.findRequiredView(source, R.id.et_agency_name, "field 'et_agency_name'");
    target.et_agency_name = finder.castView(view, R.id.et_agency_name, "field 'et_agency_name'");
    view = finder.findRequiredView(source, R.id.et_battery_index, "field 'et_battery_index'");
    target.et_battery_index = finder.castView(view, R.id.et_battery_index, "field 'et_battery_index'");
    view = finder.findRequiredView(source, R.id.et_warranty, "field 'et_warranty'");
    target.et_warranty = finder.castView(view, R.id.et_warranty, "field 'et_warranty'");
    view = finder.findRequiredView(source, R.id.tv_brand, "field 'tv_brand'");
    target.tv_brand = finder.castView(view, R.id.tv_brand, "field 'tv_brand'");
    view = finder.findRequiredView(source, R.id.ll_brand, "field 'll_brand'");
    target.ll_brand = finder.castView(view, R.id.ll_brand, "field 'll_brand'");
    view = finder.findRequiredView(source, R.id.bt_sure, "field 'bt_sure'");
    target.bt_sure = finder.castView(view, R.id.bt_sure, "field 'bt_sure'");
  }

  /**
   * Nulls every field that bind() set, one for one, so the target holds no view references after
   * unbinding. A field added to bind() needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.iv_toolbar_back = null;
    target.tv_title_name = null;
    target.et_num_code = null;
    target.et_specification = null;
    target.tv_num_code = null;
    target.tv_production_time = null;
    target.ll_production_time = null;
    target.et_use_month = null;
    target.et_branch = null;
    target.et_coefficient = null;
    target.et_agency_name = null;
    target.et_battery_index = null;
    target.et_warranty = null;
    target.tv_brand = null;
    target.ll_brand = null;
    target.bt_sure = null;
  }
}
