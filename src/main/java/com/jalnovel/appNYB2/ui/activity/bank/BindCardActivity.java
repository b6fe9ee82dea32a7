/*
 * Collects the details of a bank card, checks them on submit and posts them to
 * Shopapp/user/addUserBank. init wires the three click targets and initData builds the title bar
 * and starts in debit mode; after that isCreditCard, changed only by setCardType, decides which
 * checks run and which fields are sent. A successful reply opens a card list chosen by the tixian
 * extra, forwards any money extra and closes this screen.
 */
package com.jalnovel.appNYB2.ui.activity.bank;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.jalnovel.appNYB2.R;
import com.jalnovel.appNYB2.base.BaseNewActivity;
import com.jalnovel.appNYB2.http.NetUtils;
import com.jalnovel.appNYB2.util.BandCardJuDgeUtils;
import com.jalnovel.appNYB2.util.CommonDialog;
import com.jalnovel.appNYB2.util.CommonUtil;
import com.jalnovel.appNYB2.util.LogUtil;
import com.jalnovel.appNYB2.util.LoginExpirelUtils;
import com.jalnovel.appNYB2.util.RxToast;
import com.jalnovel.appNYB2.util.StringUtil;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定银行卡
 */
public class BindCardActivity extends BaseNewActivity implements View.OnClickListener {
    EditText etName;//持卡人姓名
    TextView tvChooseBank;//选择银行
    EditText etBankNum;//银行卡号
    EditText etPhone;//预留手机号
    Button btSubmit;//提交
    EditText etPeoplenum;//身份证号
    TextView tv_card_type;//卡类型
    LinearLayout ll_card_type;//选择卡类型
    /**
     * Shown only while isCreditCard is true; setCardType switches it between VISIBLE and GONE, and
     * in debit mode its fields are neither checked nor sent.
     */
    LinearLayout ll_is_credit_card;//信用卡才填的内容
    EditText et_validity;//有效期
    EditText et_security_code;//安全码

    /**
     * setCardType is the only writer, and it sets this flag, the type label and the credit row
     * together, so the three stay in step.
     */
    private boolean isCreditCard = false;//是否信用卡

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_card;
    }

    @Override
    protected void init() {
        tvChooseBank.setOnClickListener(this);
        ll_card_type.setOnClickListener(this);
        btSubmit.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // initTitleBar must run before setTitleBar_back and setTitleBar_titletext, which use the
        // views it finds.
        initTitleBar();
        setTitleBar_back();
        setTitleBar_titletext("绑定银行卡");
        // Puts the screen in debit mode so the credit rows start hidden, whatever the layout's
        // default is.
        setCardType(false);
    }

    /**
     * 借记卡/信用卡，信用卡要填有效期和安全码
     */
    private void setCardType(boolean credit) {
        isCreditCard = credit;
        tv_card_type.setText(credit ? "信用卡" : "借记卡");
        ll_is_credit_card.setVisibility(credit ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_choose_bank://选择银行
                // The dialog lists the string array resource and the tapped index picks the same
                // entry, so the chosen bank name is copied as it stands into tvChooseBank and
                // later sent as bank_name.
                final String[] banks = getResources().getStringArray(R.array.bank_names);
                new AlertDialog.Builder(context)
                        .setTitle("选择银行")
                        .setItems(banks, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                tvChooseBank.setText(banks[which]);
                            }
                        })
                        .show();
                break;
            case R.id.ll_card_type://选择卡类型
                new AlertDialog.Builder(context)
                        .setTitle("选择卡类型")
                        .setItems(new String[]{"借记卡", "信用卡"}, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Item 0 is debit and item 1 is credit, so which == 1 switches to
                                // credit mode; picking debit again hides the credit fields.
                                setCardType(which == 1);
                            }
                        })
                        .show();
                break;
            case R.id.bt_submit://提交
                // Checks run in order and stop at the first failure, whose message is the only one
                // shown; every value is trimmed, so input of only spaces counts as empty.
                if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                    RxToast.normal("请输入持卡人姓名");
                } else if (TextUtils.isEmpty(tvChooseBank.getText().toString().trim())) {
                    RxToast.normal("请选择银行");
                } else if (TextUtils.isEmpty(etBankNum.getText().toString().trim())) {
                    RxToast.normal("请输入银行卡号");
                } else if (!BandCardJuDgeUtils.checkBankCard(etBankNum.getText().toString().trim())) {
                    RxToast.normal("请输入正确的银行卡号");
                } else if (TextUtils.isEmpty(etPeoplenum.getText().toString().trim())) {
                    RxToast.normal("请输入身份证号");
                } else if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                    RxToast.normal("请输入银行预留手机号");
                } else if (isCreditCard && TextUtils.isEmpty(et_validity.getText().toString().trim())) {
                    RxToast.normal("请输入信用卡有效期");
                } else if (isCreditCard && TextUtils.isEmpty(et_security_code.getText().toString().trim())) {
                    RxToast.normal("请输入信用卡安全码");
                } else {
                    addUserBank();
                }
                break;
        }
    }

    /**
     * 绑卡，成功后回到银行卡列表（提现时回到提现的银行卡列表），带上充值金额
     */
    private void addUserBank() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("name", etName.getText().toString().trim());
            jsonObject.put("bank_name", tvChooseBank.getText().toString().trim());
            jsonObject.put("bc_id", etBankNum.getText().toString().trim());
            jsonObject.put("mobile", etPhone.getText().toString().trim());
            jsonObject.put("idcard", etPeoplenum.getText().toString().trim());
            // A credit card sends accttype "01" with validity and cvv2; a debit card sends "00"
            // and no expiry or security code, the same "00" for debit that BandCardBean reads
            // back.
            if (isCreditCard) {
                jsonObject.put("accttype", "01");
                jsonObject.put("validity", et_validity.getText().toString().trim());
                jsonObject.put("cvv2", et_security_code.getText().toString().trim());
            } else {
                jsonObject.put("accttype", "00");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request goes through the netUtils that BaseNewActivity created; the handler's
        // callbacks then drive the progress dialog and the outcome.
        netUtils.putReturnJsonNews(context, NetUtils.POST, "index.php?s=/Shopapp/user/addUserBank", jsonObject, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                CommonDialog.showProgressDialog(context);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    // The reply body is decoded with StringUtil.getAES_decode before any field is
                    // read; code and message both come from the decoded object.
                    JSONObject json = StringUtil.getAES_decode(response);
                    CommonDialog.closeProgressDialog();
                    LogUtil.d("Feng", "绑定银行卡数据：" + json.toString());
                    // code is compared as text: "2000" means the card was bound; any other code is
                    // parsed as a number, so "3001" goes to LoginExpirelUtils and "2001" only
                    // shows the message.
                    if ("2000".equals(json.getString("code"))) {
                        RxToast.normal(json.getString("message"));
                        Intent intent;
                        // A tixian extra of "withdraw" leads to BindCardListActivity; any other
                        // value, or none, opens BindCardNewActivity.
                        if ("withdraw".equals(getIntent().getStringExtra("tixian"))) {
                            intent = new Intent(BindCardActivity.this, BindCardListActivity.class);
                        } else {
                            intent = new Intent(BindCardActivity.this, BindCardNewActivity.class);
                        }
                        // money is forwarded only when it is present and not empty, so otherwise
                        // the next screen gets no money extra.
                        if (!TextUtils.isEmpty(getIntent().getStringExtra("money"))) {
                            intent.putExtra("money", getIntent().getStringExtra("money"));
                        }
                        startActivity(intent);
                        finish();
                    } else if (Double.parseDouble(json.getString("code")) > 3000D) {
                        LoginExpirelUtils.getLoginExpirel(context);
                    } else {
                        RxToast.normal(json.getString("message"));
                    }
                } catch (Exception e) {
                    // A non-numeric code, a missing key or a decode error ends here, with a
                    // generic failure toast.
                    LogUtil.d("Feng", "绑定银行卡请求失败" + e.toString());
                    RxToast.normal("请求失败");
                    e.printStackTrace();
                }
            }

            // Covers replies that were not JSON; the overload below covers JSON error bodies, and
            // both close the dialog and show the same toast.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                CommonDialog.closeProgressDialog();
                CommonUtil.StartToast(context, "连接失败");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                CommonDialog.closeProgressDialog();
                CommonUtil.StartToast(context, "连接失败");
            }
        });
    }
}
