/*
 * Fills the four view fields of a BatteryAfterActivity from its layout in bind and clears them
 * again in unbind. Each lookup is required, so a layout missing any of these ids makes bind fail
 * with the quoted field description instead of leaving a null field.
 */
package com.jalnovel.appNYB2.ui.activity.delivery;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalnovel.appNYB2.R;

public class BatteryAfterActivity$$ViewBinder<T extends BatteryAfterActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		target.iv_toolbar_back = finder.castView(finder.findRequiredView(source, R.id.iv_toolbar_back, "field 'iv_toolbar_back'"), R.id.iv_toolbar_back, "field 'iv_toolbar_back'");
		target.tv_title_name = finder.castView(finder.findRequiredView(source, R.id.tv_title_name, "field 'tv_title_name'"), R.id.tv_title_name, "field 'tv_title_name'");
		target.bt_headset = finder.castView(finder.findRequiredView(source, R.id.bt_headset, "field 'bt_headset'"), R.id.bt_headset, "field 'bt_headset'");
		// The list field takes its view from the exlist_inpager id, not from an id matching the
		// field name.
		target.mPullRefreshListView = finder.castView(finder.findRequiredView(source, R.id.exlist_inpager, "field 'mPullRefreshListView'"), R.id.exlist_inpager, "field 'mPullRefreshListView'");
	}

	@Override
	public void unbind(T target) {
		target.iv_toolbar_back = null;
		target.tv_title_name = null;
		target.bt_headset = null;
		target.mPullRefreshListView = null;
	}
}
