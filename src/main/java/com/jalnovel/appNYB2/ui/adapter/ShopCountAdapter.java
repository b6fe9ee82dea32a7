/*
 * Fills each row of a BaseQuickAdapter list from a BatteryLeftBean. It puts the item's name into
 * tv_shop_name and its id into tv_shop_count of the row layout passed to the constructor.
 */
package com.jalnovel.appNYB2.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnovel.appNYB2.R;
import com.jalnovel.appNYB2.javabean.tobebean.BatteryLeftBean;

import java.util.List;

public class ShopCountAdapter extends BaseQuickAdapter<BatteryLeftBean, BaseViewHolder> {

    public ShopCountAdapter(int layoutResId, @Nullable List<BatteryLeftBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, BatteryLeftBean item) {
        helper.setText(R.id.tv_shop_name,item.getBattery_left_name())
                .setText(R.id.tv_shop_count,item.getBattery_left_id());
    }
}
