package com.jalnovel.appNYB2.ui.activity.bank;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnovel.appNYB2.R;

public class ManageBindCardActivity$$ViewBinder<T extends ManageBindCardActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        ((ManageBindCardActivity) target).ll_manage_card = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_manage_card, "field 'll_manage_card'"), R.id.ll_manage_card, "field 'll_manage_card'");
        ((ManageBindCardActivity) target).tv_band_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_band_name, "field 'tv_band_name'"), R.id.tv_band_name, "field 'tv_band_name'");
        ((ManageBindCardActivity) target).tv_band_type = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_band_type, "field 'tv_band_type'"), R.id.tv_band_type, "field 'tv_band_type'");
        ((ManageBindCardActivity) target).tv_band_numbers = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_band_numbers, "field 'tv_band_numbers'"), R.id.tv_band_numbers, "field 'tv_band_numbers'");
        ((ManageBindCardActivity) target).ll_bandcard = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_bandcard, "field 'll_bandcard'"), R.id.ll_bandcard, "field 'll_bandcard'");
    }

    @Override
    public void unbind(T target) {
        ((ManageBindCardActivity) target).ll_manage_card = null;
        ((ManageBindCardActivity) target).tv_band_name = null;
        ((ManageBindCardActivity) target).tv_band_type = null;
        ((ManageBindCardActivity) target).tv_band_numbers = null;
        ((ManageBindCardActivity) target).ll_bandcard = null;
    }
}
