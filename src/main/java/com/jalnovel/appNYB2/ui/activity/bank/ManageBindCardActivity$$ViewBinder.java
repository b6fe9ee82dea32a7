/*
 * Connects ManageBindCardActivity's five annotated view fields to its layout for Butter Knife.
 * bind looks up each id in source, casts the view to the field's type and stores it on the target.
 * unbind clears the same fields.
 */
package com.jalnovel.appNYB2.ui.activity.bank;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnovel.appNYB2.R;

public class ManageBindCardActivity$$ViewBinder<T extends ManageBindCardActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field name when the id is absent, so every listed
        // id must exist in the inflated layout.
        target.ll_manage_card = finder.castView(finder.findRequiredView(source, R.id.ll_manage_card, "field 'll_manage_card'"), R.id.ll_manage_card, "field 'll_manage_card'");
        target.tv_band_name = finder.castView(finder.findRequiredView(source, R.id.tv_band_name, "field 'tv_band_name'"), R.id.tv_band_name, "field 'tv_band_name'");
        target.tv_band_type = finder.castView(finder.findRequiredView(source, R.id.tv_band_type, "field 'tv_band_type'"), R.id.tv_band_type, "field 'tv_band_type'");
        target.tv_band_numbers = finder.castView(finder.findRequiredView(source, R.id.tv_band_numbers, "field 'tv_band_numbers'"), R.id.tv_band_numbers, "field 'tv_band_numbers'");
        target.ll_bandcard = finder.castView(finder.findRequiredView(source, R.id.ll_bandcard, "field 'll_bandcard'"), R.id.ll_bandcard, "field 'll_bandcard'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to its views, so they must not be
        // used after unbind.
        target.ll_manage_card = null;
        target.tv_band_name = null;
        target.tv_band_type = null;
        target.tv_band_numbers = null;
        target.ll_bandcard = null;
    }
}
