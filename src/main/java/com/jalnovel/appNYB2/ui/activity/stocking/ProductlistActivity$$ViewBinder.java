/*
 * Fills the seven @Bind fields of ProductlistActivity from its layout and clears them again.
 * ButterKnife calls bind with a finder and a source, and each view is looked up by its layout id
 * and cast to its field's type. unbind later sets the same seven fields back to null.
 */
package com.jalnovel.appNYB2.ui.activity.stocking;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnovel.appNYB2.R;
import com.yyydjk.library.DropDownMenu;

public class ProductlistActivity$$ViewBinder<T extends com.jalnovel.appNYB2.ui.activity.stocking.ProductlistActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView stops with an error when an id is absent from the layout, and castView does
   * the same on a type mismatch; the string passed to each names the field in that error. The
   * lookups are independent, so their order does not matter.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dropDownMenu, "field 'dropDownMenu'");
    target.dropDownMenu = finder.castView(view, R.id.dropDownMenu, "field 'dropDownMenu'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.et_hunk, "field 'et_hunk'");
    target.et_hunk = finder.castView(view, R.id.et_hunk, "field 'et_hunk'");
    view = finder.findRequiredView(source, R.id.tv_screen, "field 'tv_screen'");
    target.tv_screen = finder.castView(view, R.id.tv_screen, "field 'tv_screen'");
    view = finder.findRequiredView(source, R.id.tv_add_shop, "field 'tv_add_shop'");
    target.tv_add_shop = finder.castView(view, R.id.tv_add_shop, "field 'tv_add_shop'");
    view = finder.findRequiredView(source, R.id.drawer_content, "field 'drawer_content'");
    target.drawer_content = finder.castView(view, R.id.drawer_content, "field 'drawer_content'");
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawer_layout'");
    target.drawer_layout = finder.castView(view, R.id.drawer_layout, "field 'drawer_layout'");
  }

  /**
   * Drops every view reference taken in bind, so the activity keeps none of them after unbinding;
   * any later use of these fields sees null.
   */
  @Override
  public void unbind(T target) {
    target.dropDownMenu = null;
    target.iv_back = null;
    target.et_hunk = null;
    target.tv_screen = null;
    target.tv_add_shop = null;
    target.drawer_content = null;
    target.drawer_layout = null;
  }
}
