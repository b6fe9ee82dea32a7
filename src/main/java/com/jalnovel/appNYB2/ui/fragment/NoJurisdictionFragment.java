/*
 * Shows a single centered TextView with a fixed label, built in code instead of inflated from a
 * layout.
 */
package com.jalnovel.appNYB2.ui.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class NoJurisdictionFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new TextView is created on every onCreateView call, so no view or state is kept
        // between calls.
        TextView textView = new TextView(getActivity());
        textView.setGravity(Gravity.CENTER);
        textView.setText("暂无权限");
        return textView;
    }

    /**
     * All three page callbacks are empty, so using this fragment as a page listener has no effect.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
