/*
 * Binds the search activity's four annotated fields to their views: bind looks each one up in
 * source by resource id and casts it to the field's type, and unbind sets the same fields back to
 * null. findRequiredView throws when an id is absent from the layout, and the quoted field name
 * goes into that error message.
 */
package com.jalnovel.appNYB2.ui.activity.stocking;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnovel.appNYB2.R;

public class SearchForActivity$$ViewBinder<T extends SearchForActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
        target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
        view = finder.findRequiredView(source, R.id.et_hunk, "field 'et_hunk'");
        target.et_hunk = finder.castView(view, R.id.et_hunk, "field 'et_hunk'");
        view = finder.findRequiredView(source, R.id.tv_screen, "field 'tv_screen'");
        target.tv_screen = finder.castView(view, R.id.tv_screen, "field 'tv_screen'");
        view = finder.findRequiredView(source, R.id.rv_seach_list, "field 'rv_seach_list'");
        target.rv_seach_list = finder.castView(view, R.id.rv_seach_list, "field 'rv_seach_list'");
    }

    @Override
    public void unbind(T target) {
        target.iv_back = null;
        target.et_hunk = null;
        target.tv_screen = null;
        target.rv_seach_list = null;
    }
}
