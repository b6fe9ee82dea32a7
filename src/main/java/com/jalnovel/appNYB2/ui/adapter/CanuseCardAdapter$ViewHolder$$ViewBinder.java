/*
 * Fills the five view fields of a CanuseCardAdapter.ViewHolder from one card row, and clears them
 * again. bind fetches each id with findRequiredView, so a layout missing any of them fails the
 * bind instead of leaving a null field. castView gives each view its field's type, and the quoted
 * name only labels a failure. unbind nulls the same five fields so the holder lets go of the row's
 * views.
 */
package com.jalnovel.appNYB2.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnovel.appNYB2.R;

public class CanuseCardAdapter$ViewHolder$$ViewBinder<T extends CanuseCardAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_card_name, "field 'tv_card_name'");
    target.tv_card_name = finder.castView(view, R.id.tv_card_name, "field 'tv_card_name'");
    view = finder.findRequiredView(source, R.id.tv_card_money, "field 'tv_card_money'");
    target.tv_card_money = finder.castView(view, R.id.tv_card_money, "field 'tv_card_money'");
    view = finder.findRequiredView(source, R.id.tv_card_sn, "field 'tv_card_sn'");
    target.tv_card_sn = finder.castView(view, R.id.tv_card_sn, "field 'tv_card_sn'");
    view = finder.findRequiredView(source, R.id.iv_check_number, "field 'iv_check_number'");
    target.iv_check_number = finder.castView(view, R.id.iv_check_number, "field 'iv_check_number'");
    view = finder.findRequiredView(source, R.id.ll_card, "field 'll_card'");
    target.ll_card = finder.castView(view, R.id.ll_card, "field 'll_card'");
  }

  /**
   * Must clear every field that bind sets.
   */
  @Override public void unbind(T target) {
    target.tv_card_name = null;
    target.tv_card_money = null;
    target.tv_card_sn = null;
    target.iv_check_number = null;
    target.ll_card = null;
  }
}
