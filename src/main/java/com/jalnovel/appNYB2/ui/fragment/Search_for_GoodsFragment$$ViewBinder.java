/*
 * Wires the views of Search_for_GoodsFragment's layout into the fragment's fields by resource id,
 * and clears those fields again. bind looks up each required view through the Finder, casts it to
 * the field's type and stores it on the target. For the two dialog buttons it also installs click
 * listeners that forward to onViewClicked. unbind nulls the same eight fields that bind set.
 */
package com.jalnovel.appNYB2.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.flexbox.FlexboxLayout;
import com.jalnovel.appNYB2.R;

import org.angmarch.views.NiceSpinner;

/**
 * The type bound to T must be the fragment or a subclass, since bind writes its package-visible
 * fields directly.
 */
public class Search_for_GoodsFragment$$ViewBinder<T extends Search_for_GoodsFragment> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The description string is only used in the message Finder reports when the id is absent
		// from the inflated layout.
		view = finder.findRequiredView(source, R.id.nice_spinner1, "field 'nice_spinner1'");
		target.nice_spinner1 = finder.castView(view, R.id.nice_spinner1, "field 'nice_spinner1'");
		view = finder.findRequiredView(source, R.id.nice_spinner2, "field 'nice_spinner2'");
		target.nice_spinner2 = finder.castView(view, R.id.nice_spinner2, "field 'nice_spinner2'");
		view = finder.findRequiredView(source, R.id.fl_voltage, "field 'fl_voltage'");
		target.fl_voltage = finder.castView(view, R.id.fl_voltage, "field 'fl_voltage'");
		view = finder.findRequiredView(source, R.id.fl_ah_list, "field 'fl_ah_list'");
		target.fl_ah_list = finder.castView(view, R.id.fl_ah_list, "field 'fl_ah_list'");
		view = finder.findRequiredView(source, R.id.rv_shop_list, "field 'rv_shop_list'");
		target.rv_shop_list = finder.castView(view, R.id.rv_shop_list, "field 'rv_shop_list'");
		// The description names both the field and the method because this view feeds both a field
		// and the onViewClicked handler.
		view = finder.findRequiredView(source, R.id.bt_dialog_cancel_red, "field 'bt_dialog_cancel_red' and method 'onViewClicked'");
		target.bt_dialog_cancel_red = finder.castView(view, R.id.bt_dialog_cancel_red, "field 'bt_dialog_cancel_red'");
		// ButterKnife's DebouncingOnClickListener drops repeated clicks that arrive before the
		// first has been handled, so a double tap runs onViewClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
				View clicked
			) {
				target.onViewClicked(clicked);
			}
		});
		view = finder.findRequiredView(source, R.id.bt_dialog_sure_red, "field 'bt_dialog_sure_red' and method 'onViewClicked'");
		target.bt_dialog_sure_red = finder.castView(view, R.id.bt_dialog_sure_red, "field 'bt_dialog_sure_red'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
				View clicked
			) {
				target.onViewClicked(clicked);
			}
		});
		view = finder.findRequiredView(source, R.id.ll_sure, "field 'll_sure'");
		target.ll_sure = finder.castView(view, R.id.ll_sure, "field 'll_sure'");
	}

	@Override
	public void unbind(T target) {
		// Only the fields are cleared; the click listeners set in bind stay attached to the views.
		target.nice_spinner1 = null;
		target.nice_spinner2 = null;
		target.fl_voltage = null;
		target.fl_ah_list = null;
		target.rv_shop_list = null;
		target.bt_dialog_cancel_red = null;
		target.bt_dialog_sure_red = null;
		target.ll_sure = null;
	}
}
