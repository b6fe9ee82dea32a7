/*
 * Card management screen that loads the user's bank cards from the getBanks endpoint, lists them,
 * and offers an add-card button. init starts the request; on code 2000 the decrypted reply refills
 * the shared list, a new adapter is attached and a click handler is installed. Tapping a card with
 * agreement id 0 redirects to BindCardActivity for re-binding, and any other card opens
 * ManageBindCardActivity with its name, type, number, id and phone. A money extra received by this
 * screen is forwarded on every outgoing path, and each of those paths finishes this screen.
 */
package com.jalnovel.appNYB2.ui.activity.bank;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.jalnovel.appNYB2.R;
import com.jalnovel.appNYB2.base.BaseNewActivity;
import com.jalnovel.appNYB2.javabean.BandCardBean;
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

public class BindCardNewActivity extends BaseNewActivity implements View.OnClickListener {
    @Bind(R.id.rv_car_list)
    RecyclerView rv_car_list;
    @Bind(R.id.ll_add_card)
    LinearLayout ll_add_card;
    private BandCardListAdapter bandCardListAdapter;
    /**
     * Backs the adapter; the click handler reads it by adapter position.
     */
    private ArrayList<BandCardBean.DataBean> bandCardBeanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        NewWork();
    }

    /**
     * Only delegates to the superclass; this screen does nothing with returned results.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void NewWork() {
        HashMap<String, Object> loadparamsss = new HashMap();
        RequestParams params = new RequestParams();
        netUtils.getReturnJsons(context, "index.php?s=/Shopapp/user/getBanks", params, loadparamsss, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    // Closed first so the dialog goes away even when decoding or parsing throws.
                    CommonDialog.closeProgressDialog();
                    JSONObject jsonObject = StringUtil.getAES_decode(response);
                    LogUtil.e("Dev", "可绑定银行卡列表成功数据：" + jsonObject.toString());
                    if (jsonObject.getString("code").equals("2000")) {
                        BandCardBean bandCardBean = JsonUtil.getSingleBean(jsonObject.toString(), BandCardBean.class);
                        if (bandCardBeanList != null) {
                            // Emptied before addAll so that reloading does not append duplicates.
                            bandCardBeanList.clear();
                        }
                        bandCardBeanList.addAll(bandCardBean.getData());
                        bandCardListAdapter = new BandCardListAdapter(R.layout.item_bandcard, bandCardBeanList);
                        rv_car_list.setLayoutManager(new LinearLayoutManager(context));
                        rv_car_list.setAdapter(bandCardListAdapter);
                        bandCardListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Built before the re-bind check, so its extras matter only when
                                // the card has a non-zero agreement id.
                                Intent intent = new Intent(BindCardNewActivity.this, ManageBindCardActivity.class);
                                intent.putExtra("band_name", bandCardBeanList.get(position).getBank_name());
                                // Type "00" maps to the debit label; anything else maps to the
                                // credit label.
                                if (bandCardBeanList.get(position).getAccttype().equals("00")) {
                                    intent.putExtra("band_type", "借记卡");
                                } else {
                                    intent.putExtra("band_type", "贷记卡");
                                }
                                // The empty-string prefix makes this text non-empty for every
                                // value, so only the comparison with 0 decides; on that path the
                                // intent prepared above is discarded.
                                if(!TextUtils.isEmpty(""+bandCardBeanList.get(position).getAgreeid())) {
                                    if (bandCardBeanList.get(position).getAgreeid() == 0) {
                                        Intent rebindIntent = new Intent(BindCardNewActivity.this, BindCardActivity.class);
                                        // Unlike the list screen, which tags its re-bind intent
                                        // with a withdraw marker, this path forwards only the
                                        // money extra.
                                        if (!TextUtils.isEmpty(getIntent().getStringExtra("money"))) {
                                            rebindIntent.putExtra("money", getIntent().getStringExtra("money"));
                                        }
                                        RxToast.normal("该银行卡未实名认证，请重新绑定银行卡");
                                        startActivity(rebindIntent);
                                        finish();
                                        return;
                                    }
                                }

                                intent.putExtra("band_numbers", bandCardBeanList.get(position).getBc_id());
                                intent.putExtra("band_id", bandCardBeanList.get(position).getId());
                                intent.putExtra("band_phone", bandCardBeanList.get(position).getMobile());
                                if (!TextUtils.isEmpty(getIntent().getStringExtra("money"))) {
                                    intent.putExtra("money", getIntent().getStringExtra("money"));
                                }
                                startActivityForResult(intent, 200);
                                finish();
                            }
                        });
                    } else {
                        // A numeric code above 3000, such as 3002, counts as an expired login; a
                        // lower code such as 2001 shows the server's message. A code that is not a
                        // number throws and is only logged by the catch below.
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
                // A connection failure reports the HTTP status in a toast and closes the progress
                // dialog.
                CommonUtil.StartToast(context, "可绑定银行卡列表连接失败" + statusCode);
                CommonDialog.closeProgressDialog();
            }
        });
    }

    @Override
    protected void initData() {
        // Registers this activity as the listener, so taps on the add-card row arrive in onClick.
        ll_add_card.setOnClickListener(this);
        initTitleBar();
        setTitleBar_back();
        setTitleBar_titletext("银行卡");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_add_card:
                // Adding a card leaves this screen and opens BindCardActivity, carrying the money
                // extra only when it is non-empty.
                Intent intent = new Intent(BindCardNewActivity.this, BindCardActivity.class);
                if (!TextUtils.isEmpty(getIntent().getStringExtra("money"))) {
                    intent.putExtra("money", getIntent().getStringExtra("money"));
                }
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_card_new;
    }
}
