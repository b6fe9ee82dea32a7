/*
 * Shows the store's profile, balance and first bound bank card, and starts the recharge,
 * withdrawal, card and logout flows. onResume sends two independent requests through the inherited
 * netUtils, one for user info and one for cards. Each reply is decoded by StringUtil.getAES_decode
 * and then branches on its code: "2000" fills the views, above 3000 it goes to LoginExpirelUtils,
 * and anything else toasts the server's message. The replies store money and hasCard, which
 * onClick reads later, so both depend on the last reply that succeeded.
 */
package com.jalnovel.appNYB2.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.jalnovel.appNYB2.R;
import com.jalnovel.appNYB2.javabean.BandCardBean;
import com.jalnovel.appNYB2.ui.activity.bank.BindCardActivity;
import com.jalnovel.appNYB2.ui.activity.bank.BindCardListActivity;
import com.jalnovel.appNYB2.ui.activity.bank.BindCardNewActivity;
import com.jalnovel.appNYB2.ui.activity.login.LoginActivity;
import com.jalnovel.appNYB2.ui.activity.login.WelcomeActivity;
import com.jalnovel.appNYB2.ui.view.CircleImageView;
import com.jalnovel.appNYB2.util.JsonUtil;
import com.jalnovel.appNYB2.util.LogUtil;
import com.jalnovel.appNYB2.util.LoginExpirelUtils;
import com.jalnovel.appNYB2.util.RxDataTool;
import com.jalnovel.appNYB2.util.RxToast;
import com.jalnovel.appNYB2.util.SharedPreferenceUtil;
import com.jalnovel.appNYB2.util.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 我的：门店信息、余额、银行卡，充值、提现、退出登录
 */
public class MyFragment extends BaseFragment implements View.OnClickListener {
    /**
     * View fields used by the click listener and the reply handlers; the handlers test
     * tv_moneynum_my and tvBankStuts for null before touching any view.
     */
    RelativeLayout rlMoney;//余额
    RelativeLayout rlCarmesMy;
    RelativeLayout rlReplacepwMy;
    RelativeLayout rlOutlogin;//退出登录
    TextView tv_moneynum_my;//余额
    TextView tv_adress_name;//门店名称
    TextView tv_phone;//电话
    TextView tv_xxadress;//地址
    CircleImageView imageview;//头像
    Button btAddandgetMy;//提现
    ImageView ivBankcradMy;
    TextView tvBankStuts;//是否绑卡
    TextView tvBankcradMy;//银行卡
    ImageView ivPlusMy;//添加银行卡
    TextView tvReplaceMy;
    RelativeLayout rlBankcrad;//银行卡
    RelativeLayout rlWdlist;
    RelativeLayout rlAlreadyget;
    RelativeLayout rlQuestions_my;
    LinearLayout llPaypasswd;
    ImageButton iv_back;//返回

    /**
     * Balance text from the last successful user-info reply; it stays "" until then and is passed
     * to the withdrawal screen as its money extra.
     */
    private String money = "";//余额
    /**
     * Set only by getBanks replies: true when the card list has at least one entry, false after
     * showNoCard; the card row and plus icon read it to pick a screen.
     */
    private boolean hasCard = false;//是否已绑定银行卡

    /**
     * Keeps the inflated root and the activity in the BaseFragment fields that netUtils and the
     * handlers use, then wires the clicks; the data itself is loaded in onResume, which runs after
     * this.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_my, container, false);
        context = getActivity();
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * Routes six views to onClick; recharge starts from the balance row, not from a button.
     */
    private void initView() {
        iv_back.setOnClickListener(this);
        rlMoney.setOnClickListener(this);
        btAddandgetMy.setOnClickListener(this);
        rlBankcrad.setOnClickListener(this);
        ivPlusMy.setOnClickListener(this);
        rlOutlogin.setOnClickListener(this);
    }

    /**
     * 每次回到页面都刷新（绑卡、充值、提现之后）
     */
    @Override
    public void onResume() {
        super.onResume();
        // The two requests run independently and their replies may arrive in either order; each
        // one updates only its own views and field.
        getUserInfo();
        getBanks();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * 门店信息和余额
     */
    private void getUserInfo() {
        // Empty map and params: this screen adds no fields of its own to the request.
        HashMap<String, Object> map = new HashMap<>();
        RequestParams params = new RequestParams();
        // Only onSuccess is overridden, so a failed request leaves the texts and money as they
        // were.
        netUtils.getReturnJsons(context, "index.php?s=/Shopapp/user/getUserInfo", params, map, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    // The reply is decoded before any field is read; a decode or JSON error lands
                    // in the catch below and is only logged.
                    JSONObject json = StringUtil.getAES_decode(response);
                    LogUtil.d("Feng", "个人信息数据：" + json.toString());
                    if (tv_moneynum_my == null) {//页面已关闭
                        return;
                    }
                    // The code is first compared as a string and then parsed as a number, so
                    // "3001" counts as an expired login and "2001" shows the server's message,
                    // while a non-numeric code throws and is logged.
                    if ("2000".equals(json.getString("code"))) {
                        JSONObject data = json.getJSONObject("data");
                        // optString gives "" for a missing key, so a reply without money empties
                        // the balance text instead of failing.
                        money = data.optString("money");
                        tv_adress_name.setText(data.optString("gname"));
                        tv_phone.setText(data.optString("phone"));
                        tv_xxadress.setText(data.optString("address"));
                        tv_moneynum_my.setText(money);
                    } else if (Double.parseDouble(json.getString("code")) > 3000) {
                        // Passes the host activity, which LoginExpirelUtils finishes after
                        // clearing the login keys and opening the login screen.
                        LoginExpirelUtils.getLoginExpirel_Acticity(getActivity());
                    } else {
                        RxToast.normal(json.getString("message"));
                    }
                } catch (Exception e) {
                    LogUtil.d("Feng", "个人信息请求失败" + e.toString());
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 银行卡绑定情况
     */
    private void getBanks() {
        HashMap<String, Object> map = new HashMap<>();
        RequestParams params = new RequestParams();
        netUtils.getReturnJsons(context, "index.php?s=/Shopapp/user/getBanks", params, map, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    JSONObject json = StringUtil.getAES_decode(response);
                    LogUtil.d("Feng", "银行卡数据：" + json.toString());
                    if (tvBankStuts == null) {//页面已关闭
                        return;
                    }
                    if ("2000".equals(json.getString("code"))) {
                        // The whole decoded reply, not just data, is mapped to BandCardBean; a
                        // reply that does not fit gives null and falls to showNoCard.
                        BandCardBean bandCardBean = JsonUtil.getSingleBean(json.toString(), BandCardBean.class);
                        if (bandCardBean != null && bandCardBean.getData() != null && bandCardBean.getData().size() > 0) {
                            // Only the first card is shown: with two cards, only data[0]'s bank
                            // name and its number passed through StringUtil.BankCard_Asterisk
                            // appear.
                            BandCardBean.DataBean card = bandCardBean.getData().get(0);
                            hasCard = true;
                            tvBankStuts.setText("已绑定");
                            tvBankcradMy.setText(card.getBank_name() + " " + StringUtil.BankCard_Asterisk(card.getBc_id()));
                            tvBankcradMy.setVisibility(View.VISIBLE);
                            tvReplaceMy.setVisibility(View.VISIBLE);
                        } else {
                            showNoCard();
                        }
                    } else if (Double.parseDouble(json.getString("code")) > 3000) {
                        LoginExpirelUtils.getLoginExpirel_Acticity(getActivity());
                    } else if (Double.parseDouble(json.getString("code")) == 2003) {
                        showNoCard();
                    } else {
                        RxToast.normal(json.getString("message"));
                    }
                } catch (Exception e) {
                    LogUtil.d("Feng", "银行卡请求失败" + e.toString());
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Also resets hasCard, so once a reply shows no card, the next tap on the card row opens
     * BindCardActivity.
     */
    private void showNoCard() {
        hasCard = false;
        tvBankStuts.setText("未绑定");
        tvBankcradMy.setVisibility(View.GONE);
        tvReplaceMy.setVisibility(View.GONE);
    }

    /**
     * 充值：输入金额后选银行卡
     */
    private void showRecharge() {
        // The decimal-number keyboard does not limit the number of digits or decimals, so the text
        // is passed on exactly as typed, apart from the trim.
        final EditText et_money = new EditText(context);
        et_money.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        et_money.setHint("请输入充值金额");
        new AlertDialog.Builder(context)
                .setTitle("充值")
                .setView(et_money)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 确定 closes the dialog on every tap, so an empty or non-positive amount
                        // only shows a toast and the user has to open the dialog again.
                        String str_money = et_money.getText().toString().trim();
                        if (TextUtils.isEmpty(str_money)) {
                            RxToast.normal("请输入充值金额");
                        } else if (RxDataTool.stringToDouble(str_money) <= 0) {
                            RxToast.normal("请输入正确的充值金额");
                        } else {
                            // The amount goes as the String extra "money", the same key the
                            // withdrawal flow uses to pass the balance.
                            Intent intent = new Intent(context, BindCardNewActivity.class);
                            intent.putExtra("money", str_money);
                            startActivity(intent);
                        }
                    }
                })
                .show();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.imgbtn_left://返回首页
                // Finishing the host activity keeps this screen out of the back stack once
                // WelcomeActivity opens.
                startActivity(new Intent(getActivity(), WelcomeActivity.class));
                getActivity().finish();
                break;
            case R.id.rl_money://充值
                showRecharge();
                break;
            case R.id.bt_addandget_my://提现
                intent = new Intent(getActivity(), BindCardListActivity.class);
                // Sends "" when no user-info reply has succeeded yet.
                intent.putExtra("money", money);
                startActivity(intent);
                break;
            case R.id.rl_bankcrad://银行卡
            case R.id.iv_plus_my://添加银行卡
                // Before the first getBanks reply hasCard is false, so either view opens
                // BindCardActivity.
                if (hasCard) {
                    startActivity(new Intent(getActivity(), BindCardNewActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), BindCardActivity.class));
                }
                break;
            case R.id.rl_outlogin://退出登录
                // Removes the same four keys that LoginExpirelUtils clears, but opens
                // LoginActivity without clearing the task; only the host activity is finished.
                SharedPreferenceUtil.remove(context, "yh_id");
                SharedPreferenceUtil.remove(context, "loginSalt");
                SharedPreferenceUtil.remove(context, "app_token");
                SharedPreferenceUtil.remove(context, "ems_id");
                startActivity(new Intent(getActivity(), LoginActivity.class));
                getActivity().finish();
                break;
        }
    }
}
