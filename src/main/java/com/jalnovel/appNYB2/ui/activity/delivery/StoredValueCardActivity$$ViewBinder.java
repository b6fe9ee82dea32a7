/*
 * Connects the stored-value card screen's fields to the views in its inflated layout, and clears
 * those references again when unbinding. Each of the three views is required, so a missing id
 * fails during binding instead of leaving a null field.
 */
package com.jalnovel.appNYB2.ui.activity.delivery;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnovel.appNYB2.R;

public class StoredValueCardActivity$$ViewBinder<T extends StoredValueCardActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
        target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
        // The back button's click goes to the activity's onViewClicked handler through
        // ButterKnife's debouncing listener, which drops clicks that come in rapid succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.tv_title = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"),
                R.id.tv_title, "field 'tv_title'");
        target.rv_card_list = finder.castView(finder.findRequiredView(source, R.id.rv_card_list, "field 'rv_card_list'"),
                R.id.rv_card_list, "field 'rv_card_list'");
    }

    @Override
    public void unbind(T target) {
        // Dropping the references keeps the binder from holding on to views after unbinding.
        target.iv_back = null;
        target.tv_title = null;
        target.rv_card_list = null;
    }
}
