/*
 * Fills each battery trade row from a BatteryTradeBean; BaseQuickAdapter inflates the given layout
 * for every item and calls convert to bind it.
 */
package com.jalnovel.appNYB2.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnovel.appNYB2.R;
import com.jalnovel.appNYB2.javabean.BatteryTradeBean;

import java.util.List;

public class BatteryTradeAdapter extends BaseQuickAdapter<BatteryTradeBean,BaseViewHolder> {
    public BatteryTradeAdapter(int layoutResId, @Nullable List<BatteryTradeBean> data) {
        super(layoutResId, data);
    }

    /**
     * Writes the voltage, capacity and battery number texts; each setText returns the helper, so
     * the calls chain.
     */
    @Override
    protected void convert(BaseViewHolder helper, BatteryTradeBean item) {
        helper.setText(R.id.tv_voltage,item.getVoldage())
                .setText(R.id.tv_capacity,item.getCapacity())
                .setText(R.id.tv_battery_num,item.getBatterynum());
    }
}
