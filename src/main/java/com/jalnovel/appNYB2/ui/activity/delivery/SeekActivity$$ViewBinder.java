/*
 * Does the same for SeekActivity. bind finds each of the five required views by id in source,
 * casts it to its field type and assigns it; the two date fields are plain TextViews. unbind
 * clears those same five fields to null.
 */
package com.jalnovel.appNYB2.ui.activity.delivery;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnovel.appNYB2.R;

public class SeekActivity$$ViewBinder<T extends SeekActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.et_startname, "field 'et_startname'");
    target.et_startname = finder.castView(view, R.id.et_startname, "field 'et_startname'");
    view = finder.findRequiredView(source, R.id.et_endname, "field 'et_endname'");
    target.et_endname = finder.castView(view, R.id.et_endname, "field 'et_endname'");
    view = finder.findRequiredView(source, R.id.bt_save, "field 'bt_save'");
    target.bt_save = finder.castView(view, R.id.bt_save, "field 'bt_save'");
  }

  @Override public void unbind(T target) {
    target.iv_back = null;
    target.tv_title = null;
    target.et_startname = null;
    target.et_endname = null;
    target.bt_save = null;
  }
}
