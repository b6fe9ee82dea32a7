/*
 * Logs a user in with phone and password. onClick requires both fields, and Login posts the phone
 * with an MD5 of the password. A "2000" response stores uid, login_salt, access_token and ems_id
 * in shared preferences, then opens WelcomeActivity and finishes. WelcomeActivity reads the stored
 * yh_id and loginSalt to decide whether to come back here, so these saves are what end the login
 * loop. Other codes show the server message, and connection failures show a generic toast.
 */
package com.jalnovel.appNYB2.ui.activity.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.jalnovel.appNYB2.R;
import com.jalnovel.appNYB2.base.BaseNewActivity;
import com.jalnovel.appNYB2.http.NetUtils;
import com.jalnovel.appNYB2.util.CommonDialog;
import com.jalnovel.appNYB2.util.CommonUtil;
import com.jalnovel.appNYB2.util.LogUtil;
import com.jalnovel.appNYB2.util.RxToast;
import com.jalnovel.appNYB2.util.SharedPreferenceUtil;
import com.jalnovel.appNYB2.util.StringUtil;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录：手机号+密码，成功后保存NetUtils读取的四个登录参数并回到首页
 */
public class LoginActivity extends BaseNewActivity implements View.OnClickListener {

    private EditText et_phone;//手机号
    private EditText et_password;//密码
    private Button bt_login;//登录

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void init() {
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_password = (EditText) findViewById(R.id.et_password);
        bt_login = (Button) findViewById(R.id.bt_login);
    }

    @Override
    protected void initData() {
        bt_login.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_login:
                // The phone is trimmed before the check, but the password is not. A password made
                // only of spaces therefore passes, and its spaces are hashed as typed.
                if (TextUtils.isEmpty(et_phone.getText().toString().trim())) {
                    RxToast.normal("请输入手机号");
                } else if (TextUtils.isEmpty(et_password.getText().toString())) {
                    RxToast.normal("请输入密码");
                } else {
                    Login();
                }
                break;
        }
    }

    /**
     * 登录，密码以MD5传递
     */
    private void Login() {
        // If a put throws, the exception is only printed and the request is still sent with the
        // keys added so far.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", et_phone.getText().toString().trim());
            jsonObject.put("password", NetUtils.Md5(et_password.getText().toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        netUtils.putReturnJson_Login(context, NetUtils.POST, "index.php?s=/Shopapp/user/login", jsonObject, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                CommonDialog.showProgressDialog(context);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    // The progress dialog is closed only after decoding succeeds.
                    JSONObject json = StringUtil.getAES_decode(response);
                    CommonDialog.closeProgressDialog();
                    LogUtil.d("Feng", "登录数据：" + json.toString());
                    // Only a "2000" code reads data. getString throws if a field is missing, and
                    // saves made before that point remain. For example, with ems_id absent, yh_id,
                    // loginSalt and app_token are already stored when the catch shows "请求失败".
                    if ("2000".equals(json.getString("code"))) {
                        JSONObject data = json.getJSONObject("data");
                        SharedPreferenceUtil.saveString(context, "yh_id", data.getString("uid"));
                        SharedPreferenceUtil.saveString(context, "loginSalt", data.getString("login_salt"));
                        SharedPreferenceUtil.saveString(context, "app_token", data.getString("access_token"));
                        SharedPreferenceUtil.saveString(context, "ems_id", data.getString("ems_id"));
                        // finish removes the login screen, so back from the home screen does not
                        // return to it.
                        startActivity(new Intent(LoginActivity.this, WelcomeActivity.class));
                        finish();
                    } else {
                        RxToast.normal(json.getString("message"));
                    }
                } catch (Exception e) {
                    LogUtil.d("Feng", "登录请求失败" + e.toString());
                    RxToast.normal("请求失败");
                    e.printStackTrace();
                }
            }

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
