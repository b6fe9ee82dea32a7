/*
 * Binds each OrderListBean.DataBean from the javabean package, not the tobebean one used by the
 * expandable order adapter, into the given row layout, filling gname, phone and address;
 * BaseQuickAdapter holds the list and view holders.
 */
package com.jalnovel.appNYB2.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnovel.appNYB2.R;
import com.jalnovel.appNYB2.javabean.OrderListBean;

import java.util.List;

public class OrderListAdapter extends BaseQuickAdapter<OrderListBean.DataBean, BaseViewHolder> {
    public OrderListAdapter(int layoutResId, @Nullable List<OrderListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListBean.DataBean item) {
        helper.setText(R.id.tv_order_name, item.getGname())
                .setText(R.id.tv_order_phone,item.getPhone())
                .setText(R.id.tv_order_address,item.getAddress());
    }

}
