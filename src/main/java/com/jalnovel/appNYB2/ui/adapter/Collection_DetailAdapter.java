/*
 * Binds each payment record to a row, showing pay type, time and payer. The amount appears as the
 * money type joined directly to the money value, with no separator.
 */
package com.jalnovel.appNYB2.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnovel.appNYB2.R;
import com.jalnovel.appNYB2.javabean.tobebean.Collection_DetailBean;

import java.util.List;

public class Collection_DetailAdapter extends BaseQuickAdapter<Collection_DetailBean.DataBean,BaseViewHolder> {
    public Collection_DetailAdapter(int layoutResId, @Nullable List<Collection_DetailBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Collection_DetailBean.DataBean item) {

        helper.setText(R.id.tv_payment, item.getPay_type())
                .setText(R.id.tv_payment_time,item.getTime())
                .setText(R.id.tv_payment_phone, item.getPay_user())
                .setText(R.id.tv_payment_money, item.getMoney_type()+item.getMoney());
    }
}
