/*
 * Looks up each required view of an ApplySaleActivity layout by resource id and stores it, cast to
 * the field's declared type, in the matching field of the target; unbind later sets those same
 * fourteen fields back to null. The quoted text passed with each id is what ButterKnife's finder
 * puts in its error when a required view is missing, so bind fails at once rather than leaving a
 * field null.
 */
package com.jalnovel.appNYB2.ui.activity.delivery;

import android.view.View;

import butterknife.ButterKnife;

import com.jalnovel.appNYB2.R;

public class ApplySaleActivity$$ViewBinder<T extends ApplySaleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for every lookup; castView casts it to the declared type of the
    // field being assigned, so a view of another class under that id fails at bind time.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // The title view has id tv_title but is stored in tv_title_name, so the description names the
    // field, not the id.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title_name'");
    target.tv_title_name = finder.castView(view, R.id.tv_title, "field 'tv_title_name'");
    view = finder.findRequiredView(source, R.id.et_applysale, "field 'et_applysale'");
    target.et_applysale = finder.castView(view, R.id.et_applysale, "field 'et_applysale'");
    view = finder.findRequiredView(source, R.id.bt_sure, "field 'bt_sure'");
    target.bt_sure = finder.castView(view, R.id.bt_sure, "field 'bt_sure'");
    view = finder.findRequiredView(source, R.id.tv_specifications_model, "field 'tv_specifications_model'");
    target.tv_specifications_model = finder.castView(view, R.id.tv_specifications_model, "field 'tv_specifications_model'");
    view = finder.findRequiredView(source, R.id.tv_product_time, "field 'tv_product_time'");
    target.tv_product_time = finder.castView(view, R.id.tv_product_time, "field 'tv_product_time'");
    view = finder.findRequiredView(source, R.id.tv_production, "field 'tv_production'");
    target.tv_production = finder.castView(view, R.id.tv_production, "field 'tv_production'");
    view = finder.findRequiredView(source, R.id.tv_month_num, "field 'tv_month_num'");
    target.tv_month_num = finder.castView(view, R.id.tv_month_num, "field 'tv_month_num'");
    view = finder.findRequiredView(source, R.id.tv_guarantee_category, "field 'tv_guarantee_category'");
    target.tv_guarantee_category = finder.castView(view, R.id.tv_guarantee_category, "field 'tv_guarantee_category'");
    view = finder.findRequiredView(source, R.id.ll_complaint_type, "field 'll_complaint_type'");
    target.ll_complaint_type = finder.castView(view, R.id.ll_complaint_type, "field 'll_complaint_type'");
    view = finder.findRequiredView(source, R.id.ll_mainlist, "field 'll_mainlist'");
    target.ll_mainlist = finder.castView(view, R.id.ll_mainlist, "field 'll_mainlist'");
    view = finder.findRequiredView(source, R.id.rl_question, "field 'rl_question'");
    target.rl_question = finder.castView(view, R.id.rl_question, "field 'rl_question'");
    view = finder.findRequiredView(source, R.id.et_reason, "field 'et_reason'");
    target.et_reason = finder.castView(view, R.id.et_reason, "field 'et_reason'");
    view = finder.findRequiredView(source, R.id.tv_process_later, "field 'tv_process_later'");
    target.tv_process_later = finder.castView(view, R.id.tv_process_later, "field 'tv_process_later'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops this target's references to the views of its layout; the list
    // matches the fields bind assigns.
    target.iv_back = null;
    target.tv_title_name = null;
    target.et_applysale = null;
    target.bt_sure = null;
    target.tv_specifications_model = null;
    target.tv_product_time = null;
    target.tv_production = null;
    target.tv_month_num = null;
    target.tv_guarantee_category = null;
    target.ll_complaint_type = null;
    target.ll_mainlist = null;
    target.rl_question = null;
    target.et_reason = null;
    target.tv_process_later = null;
  }
}
