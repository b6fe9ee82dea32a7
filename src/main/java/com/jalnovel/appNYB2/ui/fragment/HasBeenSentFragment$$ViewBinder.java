/*
 * Binds HasBeenSentFragment's tv_zanwu field to the view with id tv_zanwu inside the source;
 * findRequiredView raises an error if that view is missing, and unbind sets the field back to
 * null.
 */
package com.jalnovel.appNYB2.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jalnovel.appNYB2.R;

public class HasBeenSentFragment$$ViewBinder<T extends HasBeenSentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_zanwu, "field 'tv_zanwu'");
    target.tv_zanwu = finder.castView(view, R.id.tv_zanwu, "field 'tv_zanwu'");
  }

  @Override public void unbind(T target) {
    target.tv_zanwu = null;
  }
}
