/*
 * Withdraws money to a bank card whose details arrive as intent extras. initData shows the bank
 * name, type and masked number. It takes the balance from the "money" extra, or from getUserInfo
 * when that extra is absent. The withdraw button checks the amount against the balance and opens a
 * pay-password dialog, whose confirm button calls withdraw. withdraw posts the amount, the
 * "band_id" extra and a double MD5 of the password. On "2000" the screen returns RESULT_OK and
 * closes. A code above 3000 runs login-expiry handling, and other codes or connection failures
 * show a toast.
 */
package com.jalnovel.appNYB2.ui.activity.pay;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.jalnovel.appNYB2.R;
import com.jalnovel.appNYB2.base.BaseNewActivity;
import com.jalnovel.appNYB2.http.NetUtils;
import com.jalnovel.appNYB2.util.CommonDialog;
import com.jalnovel.appNYB2.util.CommonUtil;
import com.jalnovel.appNYB2.util.Dialog_UnbindCard;
import com.jalnovel.appNYB2.util.LogUtil;
import com.jalnovel.appNYB2.util.LoginExpirelUtils;
import com.jalnovel.appNYB2.util.RxDataTool;
import com.jalnovel.appNYB2.util.RxToast;
import com.jalnovel.appNYB2.util.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现到选中的银行卡
 */
public class WithdrawCashActivity extends BaseNewActivity implements View.OnClickListener {

    private TextView tv_band_name;//银行名称
    private TextView tv_band_type;//银行卡类型
    private TextView tv_band_numbers;//银行卡号
    private TextView tv_balance;//可提现余额
    private EditText et_money;//提现金额
    private Button bt_withdraw;//确认提现

    /**
     * This stays empty until setBalance runs, so before getUserInfo answers, the check in onClick
     * compares against whatever RxDataTool.stringToDouble makes of "".
     */
    private String balance = "";//余额
    /**
     * Each payPassword call builds a new dialog into this field. withdraw and its callback read
     * the password and cancel through it, so they act on the latest dialog.
     */
    private Dialog_UnbindCard dialog_payPassword;//输入支付密码

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_cash;
    }

    @Override
    protected void init() {
        tv_band_name = (TextView) findViewById(R.id.tv_band_name);
        tv_band_type = (TextView) findViewById(R.id.tv_band_type);
        tv_band_numbers = (TextView) findViewById(R.id.tv_band_numbers);
        tv_balance = (TextView) findViewById(R.id.tv_balance);
        et_money = (EditText) findViewById(R.id.et_money);
        bt_withdraw = (Button) findViewById(R.id.bt_withdraw);
    }

    @Override
    protected void initData() {
        initTitleBar();
        setTitleBar_back();
        setTitleBar_titletext("提现");

        // Each extra replaces the layout text only when it is non-empty.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("band_name"))) {
            tv_band_name.setText(getIntent().getStringExtra("band_name"));
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("band_type"))) {
            tv_band_type.setText(getIntent().getStringExtra("band_type"));
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("band_numbers"))) {
            // Only the masked form from BankCard_Asterisk is shown, and the raw number is not kept
            // in a field.
            tv_band_numbers.setText(StringUtil.BankCard_Asterisk(getIntent().getStringExtra("band_numbers")));
        }
        //没有带余额过来就从服务器取
        if (!TextUtils.isEmpty(getIntent().getStringExtra("money"))) {
            setBalance(getIntent().getStringExtra("money"));
        } else {
            getUserInfo();
        }
        bt_withdraw.setOnClickListener(this);
    }

    private void setBalance(String money) {
        balance = money;
        tv_balance.setText("可提现余额：" + money);
    }

    private void getUserInfo() {
        HashMap<String, Object> map = new HashMap<>();
        RequestParams params = new RequestParams();
        // This request shows no progress dialog and overrides no failure callback, so a failed
        // fetch leaves the balance text and field unchanged.
        netUtils.getReturnJsons(context, "index.php?s=/Shopapp/user/getUserInfo", params, map, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    JSONObject json = StringUtil.getAES_decode(response);
                    LogUtil.d("Feng", "余额数据：" + json.toString());
                    if ("2000".equals(json.getString("code"))) {
                        // optString returns "" instead of throwing when "money" is missing, so the
                        // balance then reads as empty.
                        setBalance(json.getJSONObject("data").optString("money"));
                    } else if (Double.parseDouble(json.getString("code")) > 3000D) {
                        LoginExpirelUtils.getLoginExpirel(context);
                    } else {
                        RxToast.normal(json.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_withdraw:
                // Example with balance "100.00": input "0" hits the second branch and "150" hits
                // the third. Input "50" opens the password dialog.
                String money = et_money.getText().toString().trim();
                if (TextUtils.isEmpty(money)) {
                    RxToast.normal("请输入提现金额");
                } else if (RxDataTool.stringToDouble(money) <= 0) {
                    RxToast.normal("请输入正确的提现金额");
                } else if (RxDataTool.stringToDouble(money) > RxDataTool.stringToDouble(balance)) {
                    RxToast.normal("提现金额不能大于余额");
                } else {
                    payPassword();
                }
                break;
        }
    }

    /**
     * 输入支付密码
     */
    private void payPassword() {
        dialog_payPassword = new Dialog_UnbindCard(this);
        // Back and outside touches do not close the dialog. Only its cancel button, or a decoded
        // withdraw response, dismisses it.
        dialog_payPassword.setCancelable(false);
        dialog_payPassword.getTv_sure().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check trims the password, but withdraw hashes the untrimmed text. " 1234 "
                // passes here and is hashed with its spaces.
                if (!TextUtils.isEmpty(dialog_payPassword.getEt_pay_psword().getText().toString().trim())) {
                    withdraw();
                } else {
                    RxToast.normal("请输入支付密码");
                }
            }
        });
        dialog_payPassword.getTv_cancel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_payPassword.cancel();
            }
        });
        dialog_payPassword.show();
    }

    /**
     * 提现
     */
    private void withdraw() {
        // MD5 is applied twice, so the value sent is Md5(Md5(password)), unlike the single MD5
        // used at login.
        String pay_pass = NetUtils.Md5(NetUtils.Md5(dialog_payPassword.getEt_pay_psword().getText().toString()));
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("money", et_money.getText().toString().trim());
            // A missing "band_id" extra gives null, and JSONObject.put with a null value leaves
            // the key out.
            jsonObject.put("bank_id", getIntent().getStringExtra("band_id"));
            jsonObject.put("stpasswd", pay_pass);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        netUtils.putReturnJsonNews(context, NetUtils.POST, "index.php?s=/Shopapp/user/withdraw", jsonObject, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                CommonDialog.showProgressDialog(context);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    JSONObject json = StringUtil.getAES_decode(response);
                    CommonDialog.closeProgressDialog();
                    LogUtil.d("Feng", "提现数据：" + json.toString());
                    // The dialog is closed on every decoded response before the code is checked.
                    // After a rejected password the user must tap withdraw again to re-enter it.
                    dialog_payPassword.cancel();
                    if ("2000".equals(json.getString("code"))) {
                        RxToast.normal(json.getString("message"));
                        // RESULT_OK is set only here. Leaving any other way gives the caller
                        // RESULT_CANCELED.
                        setResult(RESULT_OK);
                        finish();
                    } else if (Double.parseDouble(json.getString("code")) > 3000D) {
                        LoginExpirelUtils.getLoginExpirel(context);
                    } else {
                        RxToast.normal(json.getString("message"));
                    }
                } catch (Exception e) {
                    LogUtil.d("Feng", "提现请求失败" + e.toString());
                    RxToast.normal("请求失败");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // The password dialog stays open on connection failure, so confirming again
                // resends the request.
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
