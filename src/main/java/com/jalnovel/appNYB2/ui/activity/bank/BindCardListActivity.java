/*
 * Screen that fetches the user's bank cards from the getBanks endpoint and lists them so that one
 * can be picked for withdrawal. init starts the request; the success handler decrypts the reply,
 * refills the shared card list, attaches a fresh adapter and installs the click handler. A tapped
 * card with agreement id 0 is sent to re-binding, and any other card opens WithdrawCashActivity
 * with that card's details and any money amount this screen was started with. Both paths finish
 * this screen.
 */
package com.jalnovel.appNYB2.ui.activity.bank;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.jalnovel.appNYB2.R;
import com.jalnovel.appNYB2.base.BaseNewActivity;
import com.jalnovel.appNYB2.javabean.BandCardBean;
import com.jalnovel.appNYB2.ui.activity.pay.WithdrawCashActivity;
import com.jalnovel.appNYB2.ui.adapter.BandCardListAdapter;
import com.jalnovel.appNYB2.util.CommonDialog;
import com.jalnovel.appNYB2.util.CommonUtil;
import com.jalnovel.appNYB2.util.JsonUtil;
import com.jalnovel.appNYB2.util.LogUtil;
import com.jalnovel.appNYB2.util.LoginExpirelUtils;
import com.jalnovel.appNYB2.util.RxToast;
import com.jalnovel.appNYB2.util.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class BindCardListActivity extends BaseNewActivity {
    @Bind(R.id.rv_car_list)
    RecyclerView rv_car_list;
    private BandCardListAdapter bandCardListAdapter;
    /**
     * Backs the adapter and is read by index in the click handler, so positions reported by the
     * adapter map directly onto it.
     */
    private ArrayList<BandCardBean.DataBean> bandCardBeanList = new ArrayList<>();
    /**
     * Kept as a field that the click handler reassigns; each tap builds a new Intent.
     */
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        NewWork();
    }

    @Override
    protected void initData() {
        initTitleBar();
        setTitleBar_back();
        setTitleBar_titletext("银行卡");
    }

    private void NewWork() {
        HashMap<String, Object> loadparamsss = new HashMap();
        RequestParams params = new RequestParams();
        // netUtils and context are inherited from BaseNewActivity; no request parameters are sent.
        netUtils.getReturnJsons(context, "index.php?s=/Shopapp/user/getBanks", params, loadparamsss, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    // The progress dialog is closed before any parsing, so it is dismissed even if
                    // decoding or a later step throws.
                    CommonDialog.closeProgressDialog();
                    JSONObject jsonObject = StringUtil.getAES_decode(response);
                    LogUtil.e("Dev", "可绑定银行卡列表成功数据：" + jsonObject.toString());
                    if (jsonObject.getString("code").equals("2000")) {
                        BandCardBean bandCardBean = JsonUtil.getSingleBean(jsonObject.toString(), BandCardBean.class);
                        if (bandCardBeanList != null) {
                            // Clearing before addAll keeps a repeated load from duplicating cards.
                            bandCardBeanList.clear();
                        }
                        bandCardBeanList.addAll(bandCardBean.getData());
                        bandCardListAdapter = new BandCardListAdapter(R.layout.item_bandcard,bandCardBeanList);
                        rv_car_list.setLayoutManager(new LinearLayoutManager(context));
                        rv_car_list.setAdapter(bandCardListAdapter);
                        bandCardListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                                intent = null;
                                intent = new Intent(BindCardListActivity.this, WithdrawCashActivity.class);
                                // Prefixing an empty string makes the tested text non-empty for
                                // every value, so only the comparison with 0 below decides whether
                                // the card must be re-bound.
                                if(!TextUtils.isEmpty(""+bandCardBeanList.get(position).getAgreeid())) {
                                    if (bandCardBeanList.get(position).getAgreeid() == 0) {
                                        RxToast.normal("该银行卡未实名认证，请重新绑定银行卡");
                                        intent = new Intent(BindCardListActivity.this, BindCardActivity.class);
                                        intent.putExtra("tixian", "withdraw");
                                        startActivity(intent);
                                        finish();
                                        return;
                                    }
                                }
                                intent.putExtra("band_name", bandCardBeanList.get(position).getBank_name());
                                // Account type "00" gets the debit-card label; every other value,
                                // including unexpected ones, gets the credit-card label.
                                if (bandCardBeanList.get(position).getAccttype().equals("00")) {
                                    intent.putExtra("band_type", "借记卡");
                                } else {
                                    intent.putExtra("band_type", "贷记卡");
                                }

                                intent.putExtra("band_numbers", bandCardBeanList.get(position).getBc_id());
                                intent.putExtra("band_id", bandCardBeanList.get(position).getId());
                                intent.putExtra("band_phone", bandCardBeanList.get(position).getMobile());
                                // The amount passed in by the caller is forwarded only when it is
                                // present and non-empty.
                                if (!TextUtils.isEmpty(getIntent().getStringExtra("money"))) {
                                    intent.putExtra("money", getIntent().getStringExtra("money"));
                                }
                                startActivityForResult(intent,200);
                                finish();
                            }
                        });
                    } else {
                        // Codes are compared as numbers: "3001" becomes 3001.0 and triggers the
                        // expired-login handling, while "2001" shows the server message. A
                        // non-numeric code throws NumberFormatException, which the catch below
                        // only logs.
                        if(Double.parseDouble(jsonObject.getString("code"))>3000) {
                            LoginExpirelUtils.getLoginExpirel(context);
                        }else {
                            RxToast.normal(jsonObject.getString("message"));
                        }
                    }
                } catch (Exception e) {
                    LogUtil.d("Dev", "可绑定银行卡列表请求失败" + e.toString());
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // On a transport failure the HTTP status code is appended to the toast text and
                // the progress dialog is closed.
                CommonUtil.StartToast(context, "可绑定银行卡列表连接失败" + statusCode);
                CommonDialog.closeProgressDialog();
            }
        });
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_card_list;
    }

}
