/*
 * Binds ToBeSentFragment's tv_zanwu view for ButterKnife: bind looks the view up in the source and
 * casts it, and unbind sets the field back to null.
 */
package com.jalnovel.appNYB2.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnovel.appNYB2.R;

public class ToBeSentFragment$$ViewBinder<T extends ToBeSentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_zanwu, "field 'tv_zanwu'");
    target.tv_zanwu = finder.castView(view, R.id.tv_zanwu, "field 'tv_zanwu'");
  }

  /**
   * Reached through ButterKnife.unbind in the fragment's onDestroyView, so tv_zanwu stays null
   * until the next onCreateView binds it again.
   */
  @Override public void unbind(T target) {
    target.tv_zanwu = null;
  }
}
