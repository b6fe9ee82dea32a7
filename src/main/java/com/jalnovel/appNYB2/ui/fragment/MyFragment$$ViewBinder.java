/*
 * Fills 21 view fields of MyFragment from a layout and clears them again, attaching no listeners.
 * bind looks up each view by id, casts it to its field's type and assigns it. unbind nulls the
 * same fields. Where a field name differs from its id, as with iv_imagehead into imageview or
 * imgbtn_left into iv_back, the id alone decides which view is bound.
 */
package com.jalnovel.appNYB2.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnovel.appNYB2.R;
import com.jalnovel.appNYB2.ui.view.CircleImageView;

public class MyFragment$$ViewBinder<T extends MyFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The lookups do not depend on one another, so their order does not matter, but every id must be
   * present in source or binding fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView converts the view to the field's declared type; if the layout holds a different
    // widget class under this id, it fails and names the quoted field.
    view = finder.findRequiredView(source, R.id.rl_money, "field 'rlMoney'");
    target.rlMoney = finder.castView(view, R.id.rl_money, "field 'rlMoney'");
    view = finder.findRequiredView(source, R.id.rl_carmes_my, "field 'rlCarmesMy'");
    target.rlCarmesMy = finder.castView(view, R.id.rl_carmes_my, "field 'rlCarmesMy'");
    view = finder.findRequiredView(source, R.id.rl_replacepw_my, "field 'rlReplacepwMy'");
    target.rlReplacepwMy = finder.castView(view, R.id.rl_replacepw_my, "field 'rlReplacepwMy'");
    view = finder.findRequiredView(source, R.id.rl_outlogin, "field 'rlOutlogin'");
    target.rlOutlogin = finder.castView(view, R.id.rl_outlogin, "field 'rlOutlogin'");
    view = finder.findRequiredView(source, R.id.tv_moneynum_my, "field 'tv_moneynum_my'");
    target.tv_moneynum_my = finder.castView(view, R.id.tv_moneynum_my, "field 'tv_moneynum_my'");
    view = finder.findRequiredView(source, R.id.tv_adress_name, "field 'tv_adress_name'");
    target.tv_adress_name = finder.castView(view, R.id.tv_adress_name, "field 'tv_adress_name'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.tv_xxadress, "field 'tv_xxadress'");
    target.tv_xxadress = finder.castView(view, R.id.tv_xxadress, "field 'tv_xxadress'");
    // The header image's id and field name differ, so a layout change must keep iv_imagehead, not
    // imageview.
    view = finder.findRequiredView(source, R.id.iv_imagehead, "field 'imageview'");
    target.imageview = finder.castView(view, R.id.iv_imagehead, "field 'imageview'");
    view = finder.findRequiredView(source, R.id.bt_addandget_my, "field 'btAddandgetMy'");
    target.btAddandgetMy = finder.castView(view, R.id.bt_addandget_my, "field 'btAddandgetMy'");
    view = finder.findRequiredView(source, R.id.iv_bankcrad_my, "field 'ivBankcradMy'");
    target.ivBankcradMy = finder.castView(view, R.id.iv_bankcrad_my, "field 'ivBankcradMy'");
    view = finder.findRequiredView(source, R.id.tv_bank_stuts, "field 'tvBankStuts'");
    target.tvBankStuts = finder.castView(view, R.id.tv_bank_stuts, "field 'tvBankStuts'");
    view = finder.findRequiredView(source, R.id.tv_bankcrad_my, "field 'tvBankcradMy'");
    target.tvBankcradMy = finder.castView(view, R.id.tv_bankcrad_my, "field 'tvBankcradMy'");
    view = finder.findRequiredView(source, R.id.iv_plus_my, "field 'ivPlusMy'");
    target.ivPlusMy = finder.castView(view, R.id.iv_plus_my, "field 'ivPlusMy'");
    view = finder.findRequiredView(source, R.id.tv_replace_my, "field 'tvReplaceMy'");
    target.tvReplaceMy = finder.castView(view, R.id.tv_replace_my, "field 'tvReplaceMy'");
    view = finder.findRequiredView(source, R.id.rl_bankcrad, "field 'rlBankcrad'");
    target.rlBankcrad = finder.castView(view, R.id.rl_bankcrad, "field 'rlBankcrad'");
    view = finder.findRequiredView(source, R.id.rl_wdlist_my, "field 'rlWdlist'");
    target.rlWdlist = finder.castView(view, R.id.rl_wdlist_my, "field 'rlWdlist'");
    view = finder.findRequiredView(source, R.id.rl_alreadyget_my, "field 'rlAlreadyget'");
    target.rlAlreadyget = finder.castView(view, R.id.rl_alreadyget_my, "field 'rlAlreadyget'");
    view = finder.findRequiredView(source, R.id.rl_questions_my, "field 'rlQuestions_my'");
    target.rlQuestions_my = finder.castView(view, R.id.rl_questions_my, "field 'rlQuestions_my'");
    view = finder.findRequiredView(source, R.id.ll_paypasswd, "field 'llPaypasswd'");
    target.llPaypasswd = finder.castView(view, R.id.ll_paypasswd, "field 'llPaypasswd'");
    // The left header button is stored in the field named iv_back; renaming the id in the layout
    // requires changing both lines here.
    view = finder.findRequiredView(source, R.id.imgbtn_left, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.imgbtn_left, "field 'iv_back'");
  }

  /**
   * Nulls every field set in bind, in the same order; a field added to bind but left out here
   * would keep its view referenced after the fragment's view is destroyed.
   */
  @Override public void unbind(T target) {
    target.rlMoney = null;
    target.rlCarmesMy = null;
    target.rlReplacepwMy = null;
    target.rlOutlogin = null;
    target.tv_moneynum_my = null;
    target.tv_adress_name = null;
    target.tv_phone = null;
    target.tv_xxadress = null;
    target.imageview = null;
    target.btAddandgetMy = null;
    target.ivBankcradMy = null;
    target.tvBankStuts = null;
    target.tvBankcradMy = null;
    target.ivPlusMy = null;
    target.tvReplaceMy = null;
    target.rlBankcrad = null;
    target.rlWdlist = null;
    target.rlAlreadyget = null;
    target.rlQuestions_my = null;
    target.llPaypasswd = null;
    target.iv_back = null;
  }
}
