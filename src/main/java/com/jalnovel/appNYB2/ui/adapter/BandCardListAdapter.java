/*
 * Fills each bank card row from a BandCardBean.DataBean: the card number masked through
 * StringUtil, the bank name, a debit or credit label picked from the account type, and an
 * unverified marker shown when the agreement id is zero.
 */
package com.jalnovel.appNYB2.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnovel.appNYB2.R;
import com.jalnovel.appNYB2.javabean.BandCardBean;
import com.jalnovel.appNYB2.util.StringUtil;

import java.util.List;

public class BandCardListAdapter extends BaseQuickAdapter<BandCardBean.DataBean, BaseViewHolder> {
    /**
     * Scratch value overwritten on every convert call, so it carries nothing between rows.
     */
    private String str_accttype;

    public BandCardListAdapter(int layoutResId, @Nullable List<BandCardBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BandCardBean.DataBean item) {
        String strBankNumbers = StringUtil.BankCard_Asterisk(item.getBc_id());

        // Only the exact code "00" gives the debit label; any other account type is shown as
        // credit.
        if (item.getAccttype().equals("00")) {
            str_accttype = "借记卡";
        } else {
            str_accttype = "贷记卡";
        }
        TextView tvUnVerified = helper.getView(R.id.tv_unverified);
        // Concatenating with "" never gives an empty string, so this check always passes and only
        // the zero test decides visibility.
        if (!TextUtils.isEmpty("" + item.getAgreeid())) {
            if (item.getAgreeid() == 0) {
                tvUnVerified.setVisibility(View.VISIBLE);
            } else {
                tvUnVerified.setVisibility(View.GONE);
            }
        }

        helper.setText(R.id.tv_band_name, item.getBank_name())
                .setText(R.id.tv_band_type, str_accttype)
                .setText(R.id.tv_band_numbers, strBankNumbers);

    }
}
