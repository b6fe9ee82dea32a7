/*
 * Wires eleven views, found by resource id, into fields of a BindCardActivity and clears them
 * again. bind looks up each view in the source, casts it to the field's type and assigns it.
 * unbind nulls the same fields, so bind must run before those fields are read.
 */
package com.jalnovel.appNYB2.ui.activity.bank;

import android.view.View;

import butterknife.ButterKnife;

import com.jalnovel.appNYB2.R;

/**
 * The type bound T lets one binder serve BindCardActivity and its subclasses; every field it
 * writes must be reachable from this package, so none can be private.
 */
public class BindCardActivity$$ViewBinder<T extends BindCardActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view here is required: findRequiredView fails with an error naming the quoted field when
   * the id is absent from source, and castView fails when the view is not of the field's type, so
   * layout changes must keep these ids and types matching.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.tv_choose_bank, "field 'tvChooseBank'");
    target.tvChooseBank = finder.castView(view, R.id.tv_choose_bank, "field 'tvChooseBank'");
    view = finder.findRequiredView(source, R.id.et_bank_num, "field 'etBankNum'");
    target.etBankNum = finder.castView(view, R.id.et_bank_num, "field 'etBankNum'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'btSubmit'");
    target.btSubmit = finder.castView(view, R.id.bt_submit, "field 'btSubmit'");
    view = finder.findRequiredView(source, R.id.et_peoplenum, "field 'etPeoplenum'");
    target.etPeoplenum = finder.castView(view, R.id.et_peoplenum, "field 'etPeoplenum'");
    view = finder.findRequiredView(source, R.id.tv_card_type, "field 'tv_card_type'");
    target.tv_card_type = finder.castView(view, R.id.tv_card_type, "field 'tv_card_type'");
    view = finder.findRequiredView(source, R.id.ll_card_type, "field 'll_card_type'");
    target.ll_card_type = finder.castView(view, R.id.ll_card_type, "field 'll_card_type'");
    view = finder.findRequiredView(source, R.id.ll_is_credit_card, "field 'll_is_credit_card'");
    target.ll_is_credit_card = finder.castView(view, R.id.ll_is_credit_card, "field 'll_is_credit_card'");
    view = finder.findRequiredView(source, R.id.et_validity, "field 'et_validity'");
    target.et_validity = finder.castView(view, R.id.et_validity, "field 'et_validity'");
    view = finder.findRequiredView(source, R.id.et_security_code, "field 'et_security_code'");
    target.et_security_code = finder.castView(view, R.id.et_security_code, "field 'et_security_code'");
  }

  /**
   * Nulling each field bound above releases the activity's references to the view hierarchy; the
   * fields stay null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.etName = null;
    target.tvChooseBank = null;
    target.etBankNum = null;
    target.etPhone = null;
    target.btSubmit = null;
    target.etPeoplenum = null;
    target.tv_card_type = null;
    target.ll_card_type = null;
    target.ll_is_credit_card = null;
    target.et_validity = null;
    target.et_security_code = null;
  }
}
