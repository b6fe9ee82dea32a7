/*
 * Connects the after-sale screen's fields to the views in its inflated layout through ButterKnife.
 * bind looks up fifteen views by resource id in the source, casts each one to the type of the
 * matching field on the target and stores it there. unbind sets those same fifteen fields back to
 * null. Both lists must stay in step with the @Bind fields of AfterSaleActivity, so a field added
 * there needs a lookup here and a reset in unbind.
 */
package com.jalnovel.appNYB2.ui.activity.delivery;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnovel.appNYB2.R;

/**
 * The bound T extends AfterSaleActivity lets this binder write the activity's package-private
 * fields directly, so it has to stay in the same package as the activity.
 */
public class AfterSaleActivity$$ViewBinder<T extends AfterSaleActivity> implements ButterKnife.ViewBinder<T> {
	/**
	 * Every lookup is required: findRequiredView fails with the quoted field description when the
	 * id is absent from source, so each id listed here must exist in the layout the activity
	 * inflates. castView takes its result type from the field being assigned, for example
	 * ImageButton for iv_back and LinearLayout for ll_save.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// One local is reused for every lookup; it only carries a view from findRequiredView to
		// castView.
		View view;
		view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
		target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
		view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
		target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
		view = finder.findRequiredView(source, R.id.tv_customer_ordernum, "field 'tv_customer_ordernum'");
		target.tv_customer_ordernum = finder.castView(view, R.id.tv_customer_ordernum, "field 'tv_customer_ordernum'");
		view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
		target.tv_status = finder.castView(view, R.id.tv_status, "field 'tv_status'");
		view = finder.findRequiredView(source, R.id.tv_battery_status, "field 'tv_battery_status'");
		target.tv_battery_status = finder.castView(view, R.id.tv_battery_status, "field 'tv_battery_status'");
		view = finder.findRequiredView(source, R.id.tv_order_addtime, "field 'tv_order_addtime'");
		target.tv_order_addtime = finder.castView(view, R.id.tv_order_addtime, "field 'tv_order_addtime'");
		view = finder.findRequiredView(source, R.id.tv_specifications_model, "field 'tv_specifications_model'");
		target.tv_specifications_model = finder.castView(view, R.id.tv_specifications_model, "field 'tv_specifications_model'");
		view = finder.findRequiredView(source, R.id.tv_product_time, "field 'tv_product_time'");
		target.tv_product_time = finder.castView(view, R.id.tv_product_time, "field 'tv_product_time'");
		view = finder.findRequiredView(source, R.id.tv_guarantee_category, "field 'tv_guarantee_category'");
		target.tv_guarantee_category = finder.castView(view, R.id.tv_guarantee_category, "field 'tv_guarantee_category'");
		view = finder.findRequiredView(source, R.id.tv_customer_details, "field 'tv_customer_details'");
		target.tv_customer_details = finder.castView(view, R.id.tv_customer_details, "field 'tv_customer_details'");
		view = finder.findRequiredView(source, R.id.tv_supplier, "field 'tv_supplier'");
		target.tv_supplier = finder.castView(view, R.id.tv_supplier, "field 'tv_supplier'");
		view = finder.findRequiredView(source, R.id.tv_return_phone, "field 'tv_return_phone'");
		target.tv_return_phone = finder.castView(view, R.id.tv_return_phone, "field 'tv_return_phone'");
		view = finder.findRequiredView(source, R.id.tv_customer_question, "field 'tv_customer_question'");
		target.tv_customer_question = finder.castView(view, R.id.tv_customer_question, "field 'tv_customer_question'");
		view = finder.findRequiredView(source, R.id.ll_save, "field 'll_save'");
		target.ll_save = finder.castView(view, R.id.ll_save, "field 'll_save'");
		view = finder.findRequiredView(source, R.id.ll_order, "field 'll_order'");
		target.ll_order = finder.castView(view, R.id.ll_order, "field 'll_order'");
	}

	/**
	 * Clearing each bound field drops the activity's references to its views, so any code that
	 * reads these fields after unbinding sees null.
	 */
	@Override
	public void unbind(T target) {
		target.iv_back = null;
		target.tv_title = null;
		target.tv_customer_ordernum = null;
		target.tv_status = null;
		target.tv_battery_status = null;
		target.tv_order_addtime = null;
		target.tv_specifications_model = null;
		target.tv_product_time = null;
		target.tv_guarantee_category = null;
		target.tv_customer_details = null;
		target.tv_supplier = null;
		target.tv_return_phone = null;
		target.tv_customer_question = null;
		target.ll_save = null;
		target.ll_order = null;
	}
}
