package com.jalnovel.appNYB2.ui.fragment;

import android.support.v4.view.ViewPager;

/**
 * Page change callbacks are accepted but do nothing here.
 */
public class NoJurisdictionFragment extends BaseFragment implements ViewPager.OnPageChangeListener {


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
