/*
 * Shows one bound bank card passed in by intent extras and offers two actions: a top-up charged to
 * that card after SMS verification, and unbinding the card with the pay password. Taps reach
 * onClick, which opens the SMS dialog when a "money" extra is present and the unbind sheet
 * otherwise. The unbind path runs relieveBindDialog, then RelieveBind, then Deluserbank. bank_pay
 * serves every SMS stage, choosing pay_type from the typed code and the resend label, and carries
 * thpinfo, orderid and ispaymoney between requests; sendDialog must run first because bank_pay
 * reads the code field and label it stores.
 */
package com.jalnovel.appNYB2.ui.activity.bank;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.capton.bd.BottomDialog;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.jalnovel.appNYB2.R;
import com.jalnovel.appNYB2.base.BaseNewActivity;
import com.jalnovel.appNYB2.http.NetUtils;
import com.jalnovel.appNYB2.ui.activity.pay.PaySuccessActivity;
import com.jalnovel.appNYB2.util.CommonDialog;
import com.jalnovel.appNYB2.util.CommonUtil;
import com.jalnovel.appNYB2.util.Dialog_SendSecurityCode;
import com.jalnovel.appNYB2.util.Dialog_UnbindCard;
import com.jalnovel.appNYB2.util.LogUtil;
import com.jalnovel.appNYB2.util.LoginExpirelUtils;
import com.jalnovel.appNYB2.util.RxToast;
import com.jalnovel.appNYB2.util.StringUtil;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 管理银行卡
 */
public class ManageBindCardActivity extends BaseNewActivity implements View.OnClickListener {

    @Bind(R.id.ll_manage_card)
    LinearLayout ll_manage_card;//管理银行卡

    /**
     * Set true only by the confirm button, and cleared by the resend button or after a successful
     * confirm. bank_pay's success handler opens the payment-success screen only while it is true.
     */
    private boolean ispaymoney=false;//是否要充值（发送验证码为false，输入验证码为true）

    @Bind(R.id.tv_band_name)
    TextView tv_band_name;//银行名称

    @Bind(R.id.tv_band_type)
    TextView tv_band_type;//银行卡类型

    @Bind(R.id.tv_band_numbers)
    TextView tv_band_numbers;//银行卡号

    @Bind(R.id.ll_bandcard)
    LinearLayout ll_bandcard;//立即充值

    /**
     * Filled from the data of a successful bank_pay reply and sent back on the later SMS and
     * confirm requests.
     */
    private String thpinfo,orderid;//绑卡付款参数

    /**
     * Its text doubles as state: bank_pay treats the label written in initButten's onFinish as
     * meaning a new code may be sent.
     */
    private TextView tv_send_code;//发送验证码
    private EditText et_security_code;//验证码
    private CountDownTimer timer;//倒计时

    /**
     * Kept as a field because Deluserbank reads the password from it and cancels it after a
     * successful unbind, so RelieveBind must create it first.
     */
    private Dialog_UnbindCard dialog_unbindCard;//解绑银行卡的dialog

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manage_bind_card;
    }

    @Override
    protected void init() {
        // Expects a non-null "band_numbers" extra of at least four characters; for sixteen
        // characters, substring(12, 16) gives the last four, and a shorter or missing value throws
        // here.
        String cardID=getIntent().getStringExtra("band_numbers");
        LogUtil.d("Feng","银行卡后4位："+cardID.substring(cardID.length()-4,cardID.length()));
    }

    /**
     * 解绑选项弹框
     */
    private void relieveBindDialog() {
        // The bottom sheet is shown before its rows are looked up; the unbind row opens the
        // password dialog and then dismisses the sheet, while cancel only dismisses it.
        final BottomDialog.Builder builder = new BottomDialog.Builder(this);
        builder.setContentView(R.layout.dialog_relievebind);
        final BottomDialog bottomDialog = builder.create();
        bottomDialog.show();
        View mContentView = bottomDialog.getContentView();
        LinearLayout ll_cancal= (LinearLayout) mContentView.findViewById(R.id.ll_cancel);
        LinearLayout ll_relievebind= (LinearLayout) mContentView.findViewById(R.id.ll_relievebind);

        ll_cancal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        ll_relievebind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RelieveBind();
                bottomDialog.dismiss();
            }
        });
    }

    /**
     * 发送验证码
     */
    private void sendDialog() {
        // A fresh dialog is built on each tap, and its code field and resend label are stored in
        // fields that bank_pay reads; no request is sent until the user taps resend or confirm.
        final Dialog_SendSecurityCode dialog_sendSecurityCode=new Dialog_SendSecurityCode(this);
        et_security_code=dialog_sendSecurityCode.getEt_security_code();

        dialog_sendSecurityCode.setCancelable(false);
        // The phone from the "band_phone" extra is shown masked by StringUtil.getPhone_Asterisk.
        dialog_sendSecurityCode.getTv_bind_phone().setText(StringUtil.getPhone_Asterisk(getIntent().getStringExtra("band_phone")));
        //重新获取验证码
        tv_send_code=dialog_sendSecurityCode.getTv_send_code();
        tv_send_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initButten();
                // Clearing the code first makes bank_pay skip the confirm branch and request an
                // SMS instead; resetting ispaymoney keeps that reply from opening the
                // payment-success screen.
                et_security_code.setText("");
                ispaymoney=false;
                bank_pay();
            }
        });
        //确定
        dialog_sendSecurityCode.getTv_sure().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm needs a non-empty code; with ispaymoney set, a successful reply whose
                // message is not the wrong-code text leads to PaySuccessActivity.
                if (!TextUtils.isEmpty(et_security_code.getText().toString())){
                    ispaymoney=true;
                    bank_pay();
                }else {
                    RxToast.normal("请输入验证码");
                }
            }
        });
        //取消
        dialog_sendSecurityCode.getTv_cancel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_sendSecurityCode.dismiss();
            }
        });
        dialog_sendSecurityCode.show();
    }


    /**
     * 倒计时
     */
    private void initButten() {
        // Counts down 60 seconds with one tick per second; onTick shows whole seconds left, so
        // 59,999 ms remaining displays "(59S)", and keeps the label disabled until onFinish
        // enables it again.
        timer=new CountDownTimer(60*1000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_send_code.setEnabled(false);//无法点击
                tv_send_code.setTextColor(getResources().getColor(R.color.txt_101010));//字体变色
                tv_send_code.setText("("+(millisUntilFinished / 1000)+"S)");//时间
            }

            @Override
            public void onFinish() {
                tv_send_code.setTextColor(getResources().getColor(R.color.text_green));//字体变色
                // bank_pay compares against this exact text to pick the SMS-sending stage, so the
                // two strings must stay equal.
                tv_send_code.setText("重新获取");
                tv_send_code.setEnabled(true);//可以点击
            }
        }.start();
    }

    /**
     * 解绑
     */
    private void RelieveBind() {
        // Each call replaces the field with a new dialog; cancel closes it without sending a
        // request.
        dialog_unbindCard=new Dialog_UnbindCard(this);
        dialog_unbindCard.setCancelable(false);
        //确定
        dialog_unbindCard.getTv_sure().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a non-blank password is submitted; the check trims spaces, while
                // Deluserbank hashes the text as typed.
                if (!TextUtils.isEmpty(dialog_unbindCard.getEt_pay_psword().getText().toString().trim())){
                    Deluserbank();
                }else {
                    RxToast.normal("请输入支付密码");
                }
            }
        });
        //取消
        dialog_unbindCard.getTv_cancel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_unbindCard.cancel();
            }
        });
        dialog_unbindCard.show();
    }

    /***
     * 解绑银行卡
     */
    private void Deluserbank() {
        // The typed password is passed twice through NetUtils.Md5 and sent as "stpasswd", with the
        // "band_id" extra sent as "bank_id".
        String pay_pass = NetUtils.Md5(NetUtils.Md5(dialog_unbindCard.getEt_pay_psword().getText().toString()));
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("stpasswd",pay_pass);
            jsonObject.put("bank_id",getIntent().getStringExtra("band_id"));
        } catch (JSONException e) {
        }
        netUtils.putReturnJsonNews(context, NetUtils.POST, "index.php?s=/Shopapp/user/delUserBank", jsonObject, new JsonHttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    // The reply is decrypted by StringUtil.getAES_decode before its "code" is
                    // read; any exception while parsing is only printed, and the dialog stays
                    // open.
                    JSONObject json=StringUtil.getAES_decode(response);
                    LogUtil.d("Feng","解绑银行卡成功数据："+json.toString());
                    // Code "2000" means the card was unbound: the dialog closes,
                    // BindCardNewActivity opens and this screen finishes.
                    if ("2000".equals(json.getString("code"))){//解绑成功
                        RxToast.normal(json.getString("message"));
                        dialog_unbindCard.cancel();
                        Intent intent=new Intent(ManageBindCardActivity.this, BindCardNewActivity.class);
                        startActivity(intent);
                        finish();
                    }  else if (Double.parseDouble(json.getString("code"))>3000D){
                        LoginExpirelUtils.getLoginExpirel(context); //过期
                    }else {
                        CommonUtil.StartToast(context,json.getString("message"));
                        CommonDialog.closeProgressDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                CommonUtil.StartToast(context,"连接失败");
            }
        });
    }

    @Override
    protected void initData() {
        initTitleBar();
        setTitleBar_back();
        setTitleBar_titletext("银行卡");

        // Each label is set only when its extra is non-empty, otherwise the layout's own text
        // stays; the card number is shown masked by StringUtil.BankCard_Asterisk.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("band_name"))){
            tv_band_name.setText(getIntent().getStringExtra("band_name"));
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("band_type"))){
            tv_band_type.setText(getIntent().getStringExtra("band_type"));
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("band_numbers"))){
            tv_band_numbers.setText(StringUtil.BankCard_Asterisk(getIntent().getStringExtra("band_numbers")));
        }
        // Both rows share onClick, which switches on the view id.
        ll_bandcard.setOnClickListener(this);
        ll_manage_card.setOnClickListener(this);
    }

    /**
     * 立即充值
     */
    private void bank_pay(){
        // "money" and "bank_id" come from the extras and are left out when empty.
        JSONObject jsonObject=new JSONObject();
        try {
            if (!TextUtils.isEmpty(getIntent().getStringExtra("money"))){
                jsonObject.put("money",getIntent().getStringExtra("money"));
            }
            if (!TextUtils.isEmpty(getIntent().getStringExtra("band_id"))){
                jsonObject.put("bank_id",getIntent().getStringExtra("band_id"));
            }
            // A typed code sends PAYAGREECONFIRM with the code; an empty code while the resend
            // label shows sends PAYSMSAGREE; anything else sends PAYAPPLYAGREE. Both of the first
            // two stages attach thpinfo and orderid when earlier replies supplied them.
            if (!TextUtils.isEmpty(et_security_code.getText().toString().trim())){//如果验证码不为空
                jsonObject.put("smscode",et_security_code.getText().toString().trim());
                jsonObject.put("pay_type","PAYAGREECONFIRM");
                if (!TextUtils.isEmpty(thpinfo)){
                    jsonObject.put("thpinfo",thpinfo);
                }
                if (!TextUtils.isEmpty(orderid)){
                    jsonObject.put("orderid",orderid);
                }
            }else if (!TextUtils.isEmpty(tv_send_code.getText().toString())&&tv_send_code.getText().toString().equals("重新获取")){//如果验证码为空就开始发送验证码,重新获取是变为可以发送的时候
                jsonObject.put("pay_type","PAYSMSAGREE");
                if (!TextUtils.isEmpty(thpinfo)){
                    jsonObject.put("thpinfo",thpinfo);
                }
                if (!TextUtils.isEmpty(orderid)){
                    jsonObject.put("orderid",orderid);
                }
            }else {
                jsonObject.put("pay_type","PAYAPPLYAGREE");//否则直接点开
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        NetUtils.newInstance().putReturnJsonNews(context, NetUtils.POST, "index.php?s=/Shopapp/ThridParty/bank_pay", jsonObject, new JsonHttpResponseHandler(){
            @Override
            public void onStart() {
                super.onStart();
                // The progress dialog shown here is closed in the success handler and in both
                // failure overloads.
                CommonDialog.showProgressDialog(context);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    JSONObject json=StringUtil.getAES_decode(response);
                    CommonDialog.closeProgressDialog();
                    LogUtil.d("Feng","银行卡充值数据："+json.toString());
                    if (json.getString("code").equals("2000")){
                        JSONObject data=json.getJSONObject("data");
                        // thpinfo is emptied first, so a reply without it drops the older value;
                        // orderid has no such reset and keeps its last value.
                        thpinfo="";
                        //获取绑卡付款参数
                        if (data.has("thpinfo")){
                            thpinfo=data.getString("thpinfo");
                        }
                        if (data.has("orderid")){
                            orderid=data.getString("orderid");
                        }
                        // Only when ispaymoney is set and the message is not the wrong-code text,
                        // the card name, amount and number extras pass to PaySuccessActivity and
                        // this screen finishes.
                        if (!(json.getString("message")).equals("短信验证码错误")){
                            if (ispaymoney){
                                ispaymoney=false;
                                Intent intent=new Intent(ManageBindCardActivity.this,PaySuccessActivity.class);
                                intent.putExtra("band_name",getIntent().getStringExtra("band_name"));//银行卡名字
                                intent.putExtra("money",getIntent().getStringExtra("money"));//支付金额
                                intent.putExtra("band_numbers",getIntent().getStringExtra("band_numbers"));//银行卡号
                                startActivity(intent);
                                finish();
                            }
                        }

                        // The server message is toasted unless it is empty or the literal text
                        // "null".
                        if (!TextUtils.isEmpty(json.getString("message"))&&!json.getString("message").equals("null")){
                            RxToast.normal(json.getString("message"));
                        }
                    }else if (Double.parseDouble(json.getString("code"))>3000D){
                        LoginExpirelUtils.getLoginExpirel(context); //登录过期重新登录
                    }else {
                        CommonDialog.showInfoDialog(ManageBindCardActivity.this,json.getString("message"));
                    }
                } catch (Exception e) {
                    LogUtil.d("Feng","银行卡充值请求失败::"+e.toString());
                    CommonDialog.showInfoDialog(ManageBindCardActivity.this,"请求失败");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // Transport failures only log and close the progress dialog; the user sees no
                // message.
                LogUtil.d("Feng","银行卡充值请求失败2::"+responseString);
                CommonDialog.closeProgressDialog();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                CommonDialog.closeProgressDialog();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // With a non-empty "money" extra this row opens the SMS dialog; without one it opens
            // the unbind sheet, which the manage row always opens.
            case R.id.ll_bandcard://立即充值
                //如果充值金额有的话
                if (!TextUtils.isEmpty(getIntent().getStringExtra("money"))){
                    sendDialog();
                }else {
                    relieveBindDialog();
                }
                break;
            case R.id.ll_manage_card://解绑银行卡
                relieveBindDialog();
                break;
        }
    }
}
