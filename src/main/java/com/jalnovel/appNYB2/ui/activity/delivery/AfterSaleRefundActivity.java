/*
 * Lets the user choose where an after-sale refund goes, either back to the client or onto a stored
 * value card, and then submits the after-sale order. initData shows the price difference passed in
 * by the caller. Tapping the card option launches StoredValueCardActivity with request code 200,
 * and onActivityResult stores the returned card and shows its details. Confirming builds a JSON
 * body from the launching Intent's extras plus the chosen card id and POSTs it. On success it
 * broadcasts a finish event, opens BatteryAfterActivity and closes this screen. isCard,
 * str_card_sn and str_card_id are the shared state that ties the click handlers, the picker result
 * and the request together.
 */
package com.jalnovel.appNYB2.ui.activity.delivery;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.jalnovel.appNYB2.R;
import com.jalnovel.appNYB2.base.BaseNewActivity;
import com.jalnovel.appNYB2.eventbus.FinishEventBean;
import com.jalnovel.appNYB2.http.NetUtils;
import com.jalnovel.appNYB2.util.ClickUtil;
import com.jalnovel.appNYB2.util.CommonDialog;
import com.jalnovel.appNYB2.util.CommonUtil;
import com.jalnovel.appNYB2.util.LogUtil;
import com.jalnovel.appNYB2.util.LoginExpirelUtils;
import com.jalnovel.appNYB2.util.RxDataTool;
import com.jalnovel.appNYB2.util.RxToast;
import com.jalnovel.appNYB2.util.StringUtil;

import cz.msebera.android.httpclient.Header;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AfterSaleRefundActivity extends BaseNewActivity {


    @Bind(R.id.iv_back)
    ImageButton iv_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_money)
    TextView tv_money;
    @Bind(R.id.iv_client)
    ImageView iv_client;
    @Bind(R.id.iv_stored_value_card)
    ImageView iv_stored_value_card;

    @Bind(R.id.ll_stored_value_card)
    LinearLayout ll_stored_value_card;
    @Bind(R.id.tv_card_name)
    TextView tv_card_name;
    @Bind(R.id.tv_card_money)
    TextView tv_card_money;
    @Bind(R.id.tv_card_sn)
    TextView tv_card_sn;
    @Bind(R.id.bt_sure)
    Button bt_sure;
    @Bind(R.id.ll_card)
    LinearLayout ll_card;
    /**
     * str_card_sn and str_card_id come back from the card picker. str_card_sn is also sent to the
     * picker on its next launch, and it is cleared when the client option is chosen.
     */
    private String str_card_sn;
    private String str_money;
    private String str_desc;
    private String str_card_id;

    /**
     * Becomes true as soon as the card option is tapped, before any card has returned. While it is
     * true, upCustomerOrder adds card_id.
     */
    boolean isCard = false;

    @Override
    protected void init() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        iv_back.setImageResource(R.drawable.back_white);
        tv_title.setText("选择储值卡");
        // The raw "differentMoney" extra is shown after a yuan sign, so "12.50" is displayed as
        // ￥12.50. If the extra is absent or empty, the text view keeps its layout value.
        if (!RxDataTool.isNullString(getIntent().getStringExtra("differentMoney"))) {
            tv_money.setText("￥" + getIntent().getStringExtra("differentMoney"));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_after_sale_refund;
    }


    @OnClick({R.id.iv_back, R.id.bt_sure, R.id.iv_client, R.id.iv_stored_value_card, R.id.ll_stored_value_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_sure:
                // ClickUtil.isFastClick gates submission so rapid taps do not send several orders.
                // When it reports a fast click, only a toast is shown.
                if (!ClickUtil.isFastClick()) {
                    upCustomerOrder();
                } else {
                    RxToast.normal("不可连续点击哦");
                }

                break;
            // Choosing the client swaps the two check icons, hides the card panel and clears the
            // card number so the next picker launch has no preselection. str_card_id keeps its
            // value, but with isCard false it stays out of the request.
            case R.id.iv_client:
                iv_client.setImageDrawable(getResources().getDrawable(R.mipmap.iv_check_true));
                iv_stored_value_card.setImageDrawable(getResources().getDrawable(R.mipmap.iv_check_false));
                ll_card.setVisibility(View.GONE);
                str_card_sn = "";
                isCard = false;
                break;
            case R.id.iv_stored_value_card:
            // Both the icon and its surrounding row open the card picker.
            case R.id.ll_stored_value_card:
                getintent();
                break;
        }
    }

    /**
     * Marks the card option as chosen before the picker returns. It then starts
     * StoredValueCardActivity with request code 200, forwarding dealer_uid and the current card
     * number when they are non-empty.
     */
    private void getintent() {
        isCard = true;
        iv_client.setImageDrawable(getResources().getDrawable(R.mipmap.iv_check_false));
        iv_stored_value_card.setImageDrawable(getResources().getDrawable(R.mipmap.iv_check_true));
        Intent i = new Intent(this, StoredValueCardActivity.class);
        if (!RxDataTool.isNullString(getIntent().getStringExtra("dealer_uid"))) {
            i.putExtra("dealer_uid", getIntent().getStringExtra("dealer_uid"));
        }
        if (!RxDataTool.isNullString(str_card_sn)) {
            i.putExtra("str_card_sn", str_card_sn);
        }
        startActivityForResult(i, 200);
    }

    /**
     * Each key is added only when its source is non-empty, so absent extras are left out of the
     * body rather than sent as empty strings. "card_id" is sent only with the card option chosen.
     */
    private void upCustomerOrder() {
        JSONObject object = new JSONObject();
        try {
            if (!RxDataTool.isNullString(getIntent().getStringExtra("customerModelId"))) {
                object.put("customerModelId", getIntent().getStringExtra("customerModelId"));
            }
            if (!RxDataTool.isNullString(getIntent().getStringExtra("customerQuestionId"))) {
                object.put("customerQuestionId", getIntent().getStringExtra("customerQuestionId"));
            }
            if (!RxDataTool.isNullString(getIntent().getStringExtra("dealer_uid"))) {
                object.put("dealer_uid", getIntent().getStringExtra("dealer_uid"));
            }
            if (!RxDataTool.isNullString(getIntent().getStringExtra("customerDetails"))) {
                object.put("customerDetails", getIntent().getStringExtra("customerDetails"));
            }
            if (!RxDataTool.isNullString(getIntent().getStringExtra("differentStatus"))) {
                object.put("differentStatus", getIntent().getStringExtra("differentStatus"));
            }
            if (!RxDataTool.isNullString(getIntent().getStringExtra("differentMoney"))) {
                object.put("differentMoney", getIntent().getStringExtra("differentMoney"));
            }
            if (!RxDataTool.isNullString(getIntent().getStringExtra("handleTypeId"))) {
                object.put("handleTypeId", getIntent().getStringExtra("handleTypeId"));
            }
            if (!RxDataTool.isNullString(getIntent().getStringExtra("goodsId"))) {
                object.put("goodsId", getIntent().getStringExtra("goodsId"));
            }
            if (!RxDataTool.isNullString(getIntent().getStringExtra("custorderid"))) {
                object.put("custorderid", getIntent().getStringExtra("custorderid"));
            }
            if (!RxDataTool.isNullString(getIntent().getStringExtra("take_num"))) {
                object.put("take_num", getIntent().getStringExtra("take_num"));
            }
            if (!RxDataTool.isNullString(getIntent().getStringExtra("change_num"))) {
                object.put("change_num", getIntent().getStringExtra("change_num"));
            }

            if (!RxDataTool.isNullString(getIntent().getStringExtra("remark"))) {
                object.put("remark", getIntent().getStringExtra("remark"));
            }
            if (isCard && !RxDataTool.isNullString(str_card_id)) {
                object.put("card_id", str_card_id);
            }

        } catch (JSONException e) {
            // A JSONException keeps whatever keys were already added, and the request below is
            // still sent.
            e.printStackTrace();
        }
        // The decrypted response is handled in onSuccess; transport or HTTP errors go to one of
        // the two onFailure overloads.
        netUtils.putReturnJsonNews(context, NetUtils.POST, "index.php?s=/Shopapp/EmsOrder/upCustomerOrder", object, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);


                try {
                    // The progress dialog is closed before decoding, so it is dismissed even when
                    // decoding or parsing throws below.
                    CommonDialog.closeProgressDialog();
                    // The response body is decoded with StringUtil.getAES_decode before any field
                    // is read.
                    JSONObject jsonObject = StringUtil.getAES_decode(response);
                    LogUtil.d("Feng", "提交售后订单：" + jsonObject.toString());
                    // Code "2000" means success. FinishEventBean("finish") is posted so EventBus
                    // subscribers can react, then BatteryAfterActivity is opened and this screen
                    // finishes.
                    if ("2000".equals(jsonObject.getString("code"))) {
                        RxToast.normal("提交成功");

                        EventBus.getDefault().post(new FinishEventBean("finish"));
                        Intent i = new Intent(AfterSaleRefundActivity.this, BatteryAfterActivity.class);
                        startActivity(i);
                        finish();
                    } else if (Double.parseDouble(jsonObject.getString("code")) > 3000) {
                        LoginExpirelUtils.getLoginExpirel(context);
                    } else {
                        RxToast.normal(jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    LogUtil.d("Feng", "提交售后订单" + e.toString());
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                CommonUtil.StartToast(context, "连接失败" + statusCode);
                LogUtil.d("Feng", throwable.toString());
                LogUtil.d("Feng", "请求失败：" + responseString);
                CommonDialog.closeProgressDialog();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                CommonUtil.StartToast(context, "连接失败" + statusCode);
                LogUtil.d("Feng", throwable.toString());
                CommonDialog.closeProgressDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The block runs when either code equals 200, so a picker that closes with any result
        // still enters it. Only a non-null data Intent changes the card fields. With no data,
        // isCard stays true and card_id is sent only if an earlier selection left str_card_id set.
        if (resultCode == 200 || requestCode == 200) {
            if (data != null) {
                str_money = data.getStringExtra("str_card_money");//返回面额
                str_desc = data.getStringExtra("str_desc");//返回描述
                // The card panel is shown with the description, face value and number. str_card_id
                // is not displayed; it is kept only for the request body.
                ll_card.setVisibility(View.VISIBLE);
                str_card_sn = data.getStringExtra("str_card_sn");
                str_card_id = data.getStringExtra("str_card_id");
                tv_card_name.setText(str_desc);
                tv_card_money.setText("面额(元)：" + str_money);
                tv_card_sn.setText("编号：" + str_card_sn);
            }

        }
    }
}
