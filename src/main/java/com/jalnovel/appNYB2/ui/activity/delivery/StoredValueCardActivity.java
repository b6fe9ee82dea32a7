/*
 * Shows the stored-value cards the user can pick from a server list, then returns the chosen card
 * to the calling screen. Setup requests the list with the optional dealer id passed in, and the
 * decrypted JSON reply fills the same list that backs the RecyclerView adapter. Tapping a row puts
 * that card's amount, description, serial number and id into the result intent and closes the
 * screen. The caller can pass in the serial number of a card it already holds, and the adapter
 * receives it along with the list.
 */
package com.jalnovel.appNYB2.ui.activity.delivery;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.jalnovel.appNYB2.R;
import com.jalnovel.appNYB2.base.BaseNewActivity;
import com.jalnovel.appNYB2.javabean.CanuseCardBean;
import com.jalnovel.appNYB2.ui.adapter.CanuseCardAdapter;
import com.jalnovel.appNYB2.util.CommonDialog;
import com.jalnovel.appNYB2.util.CommonUtil;
import com.jalnovel.appNYB2.util.JsonUtil;
import com.jalnovel.appNYB2.util.LogUtil;
import com.jalnovel.appNYB2.util.LoginExpirelUtils;
import com.jalnovel.appNYB2.util.RxDataTool;
import com.jalnovel.appNYB2.util.RxToast;
import com.jalnovel.appNYB2.util.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class StoredValueCardActivity extends BaseNewActivity {

    @Bind(R.id.iv_back)
    ImageButton iv_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.rv_card_list)
    RecyclerView rv_card_list;
    private CanuseCardAdapter canuseCardAdapter;
    /**
     * Shared with the adapter by reference, so row positions from clicks index this list directly,
     * and refreshes must change it in place rather than replace it.
     */
    private ArrayList<CanuseCardBean.DataBean> dataBeanArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stored_value_card;
    }

    @Override
    protected void init() {
        iv_back.setImageResource(R.drawable.back_white);
        tv_title.setText("选择储值卡");
        canuseCard();
    }

    @Override
    protected void initData() {
        canuseCardAdapter = new CanuseCardAdapter(dataBeanArrayList, this);
        rv_card_list.setLayoutManager(new LinearLayoutManager(this));
        rv_card_list.setAdapter(canuseCardAdapter);
        // Each click reads the fields from the backing list at the clicked position and sends them
        // back with result code 200. A caller must check that code and read the four "str_*"
        // extras by these exact keys.
        canuseCardAdapter.setItemClickListener(new CanuseCardAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                String str_card_money = dataBeanArrayList.get(position).getMoney();
                String str_desc = dataBeanArrayList.get(position).getDesc();
                String str_card_sn = dataBeanArrayList.get(position).getCard_sn();
                String str_card_id = dataBeanArrayList.get(position).getId();
                intent.putExtra("str_card_money", str_card_money);
                intent.putExtra("str_desc", str_desc);
                intent.putExtra("str_card_sn", str_card_sn);
                intent.putExtra("str_card_id", str_card_id);
                StoredValueCardActivity.this.setResult(200, intent);
                finish();
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Posts to the card endpoint, with the same values put into both the map and the request
     * params. The "type" value is always "1", and "dealer_uid" is sent only when the starting
     * intent carries a non-empty one.
     */
    private void canuseCard() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        RequestParams params = new RequestParams();
        if (!RxDataTool.isNullString(getIntent().getStringExtra("dealer_uid"))) {
            map.put("dealer_uid", getIntent().getStringExtra("dealer_uid"));
            params.put("dealer_uid", getIntent().getStringExtra("dealer_uid"));
        }
        map.put("type", "1");
        params.put("type", "1");
        netUtils.getReturnJsons(context, "index.php?s=/Shopapp/EmsOrder/canUseCard", params, map,
                new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        try {
                            // The progress dialog closes before parsing, so a reply that fails to
                            // parse still leaves no spinner on screen.
                            CommonDialog.closeProgressDialog();
                            JSONObject jsonObject = StringUtil.getAES_decode(response);
                            LogUtil.e("Kai", "储值卡列表成功数据：" + jsonObject.toString());
                            // The response code is compared as a string, so only "2000" counts as
                            // success.
                            if (jsonObject.getString("code").equals("2000")) {
                                CanuseCardBean canuseCardBean = JsonUtil.getSingleBean(jsonObject.toString(), CanuseCardBean.class);
                                // Old entries are cleared before new ones are added, so a repeat
                                // request replaces the list instead of appending duplicates.
                                if (dataBeanArrayList != null && dataBeanArrayList.size() > 0) {
                                    dataBeanArrayList.clear();
                                }
                                List<CanuseCardBean.DataBean> dataBeans = canuseCardBean.getData();
                                if (dataBeans != null && dataBeans.size() > 0) {
                                    // The caller's current card serial number is handed to the
                                    // adapter only when it is present and the new list has at
                                    // least one card.
                                    if (!RxDataTool.isNullString(getIntent().getStringExtra("str_card_sn"))) {
                                        canuseCardAdapter.setStr_card_sn(getIntent().getStringExtra("str_card_sn"));
                                    }
                                    dataBeanArrayList.addAll(dataBeans);
                                    canuseCardAdapter.notifyDataSetChanged();
                                }
                            } else {
                                // Any other code is read as a number. For example, "4001" is above
                                // 3000 and goes to the login-expiry handler, while "2001" shows
                                // the server's message as a toast. A non-numeric code throws here
                                // and ends up in the catch below.
                                if (Double.parseDouble(jsonObject.getString("code")) > 3000) {
                                    LoginExpirelUtils.getLoginExpirel(context);
                                } else {
                                    RxToast.normal(jsonObject.getString("message"));
                                }
                            }
                        } catch (Exception e) {
                            // Parse errors, missing JSON keys and bad codes are only logged, and
                            // the user sees no message.
                            LogUtil.d("Kai", "可绑定银行卡列表请求失败" + e.toString());
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        // Transport failures show a toast that includes the HTTP status code, then
                        // close the progress dialog.
                        CommonUtil.StartToast(context,
                                "可绑定银行卡列表连接失败" + statusCode);
                        CommonDialog.closeProgressDialog();
                    }

                });
    }
}
