/*
 * Connects AfterSaleRefundActivity's eleven view fields to views in the inflated layout, and
 * routes five of them to the activity's single click handler. For each field, bind looks the view
 * up by id, casts it to the field's type and stores it on the target. For the clickable views it
 * then attaches a listener that forwards to target.onViewClicked, where the view id picks the
 * action. unbind only clears the fields. The ids here must match the activity's @Bind and @OnClick
 * annotations and the layout.
 */
package com.jalnovel.appNYB2.ui.activity.delivery;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnovel.appNYB2.R;

public class AfterSaleRefundActivity$$ViewBinder<T extends AfterSaleRefundActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, and the description string is
    // what its error names. The local view is reused so the listener is attached to the exact view
    // just stored in the field.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled on the main thread, so a very fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views get no listener; the activity fills their text later.
    target.tv_title = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
    target.tv_money = finder.castView(finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'"), R.id.tv_money, "field 'tv_money'");
    view = finder.findRequiredView(source, R.id.iv_client, "field 'iv_client' and method 'onViewClicked'");
    target.iv_client = finder.castView(view, R.id.iv_client, "field 'iv_client'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_stored_value_card, "field 'iv_stored_value_card' and method 'onViewClicked'");
    target.iv_stored_value_card = finder.castView(view, R.id.iv_stored_value_card, "field 'iv_stored_value_card'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_stored_value_card, "field 'll_stored_value_card' and method 'onViewClicked'");
    target.ll_stored_value_card = finder.castView(view, R.id.ll_stored_value_card, "field 'll_stored_value_card'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_card_name = finder.castView(finder.findRequiredView(source, R.id.tv_card_name, "field 'tv_card_name'"), R.id.tv_card_name, "field 'tv_card_name'");
    target.tv_card_money = finder.castView(finder.findRequiredView(source, R.id.tv_card_money, "field 'tv_card_money'"), R.id.tv_card_money, "field 'tv_card_money'");
    target.tv_card_sn = finder.castView(finder.findRequiredView(source, R.id.tv_card_sn, "field 'tv_card_sn'"), R.id.tv_card_sn, "field 'tv_card_sn'");
    view = finder.findRequiredView(source, R.id.bt_sure, "field 'bt_sure' and method 'onViewClicked'");
    target.bt_sure = finder.castView(view, R.id.bt_sure, "field 'bt_sure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ll_card = finder.castView(finder.findRequiredView(source, R.id.ll_card, "field 'll_card'"), R.id.ll_card, "field 'll_card'");
  }

  /**
   * Clears only the field references so the activity stops holding the views; the listeners set in
   * bind are not touched here.
   */
  @Override
  public void unbind(T target) {
    target.iv_back = null;
    target.tv_title = null;
    target.tv_money = null;
    target.iv_client = null;
    target.iv_stored_value_card = null;
    target.ll_stored_value_card = null;
    target.tv_card_name = null;
    target.tv_card_money = null;
    target.tv_card_sn = null;
    target.bt_sure = null;
    target.ll_card = null;
  }
}
