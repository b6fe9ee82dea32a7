/*
 * Binds the back button, title and RecyclerView of a CollectionDatialsActivity and wires the back
 * button to its onViewClicked method, then nulls the three fields on unbind.
 */
package com.jalnovel.appNYB2.ui.activity.delivery;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnovel.appNYB2.R;

public class CollectionDatialsActivity$$ViewBinder<T extends CollectionDatialsActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
		target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
		// DebouncingOnClickListener ignores repeat clicks until the first one has been handled, so
		// a quick double tap reaches onViewClicked only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked();
			}
		});
		target.tv_title = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
		target.rv_collection_list = finder.castView(finder.findRequiredView(source, R.id.rv_collection_list, "field 'rv_collection_list'"), R.id.rv_collection_list, "field 'rv_collection_list'");
	}

	@Override
	public void unbind(T target) {
		target.iv_back = null;
		target.tv_title = null;
		target.rv_collection_list = null;
	}
}
