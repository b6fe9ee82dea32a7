/*
 * Shows the after-sale progress of one customer order. init sets up the back button and then reads
 * three intent extras. A non-empty custOrderId starts a request to the getScheduleById endpoint
 * through NetUtils. The reply is passed through StringUtil.getAES_decode, checked for code "2000",
 * mapped to a SalePlanBean, and its data list fills the RecyclerView through SalePlansAdapter. The
 * other two extras only set label text, and a progress dialog shown before the request is closed
 * in each response callback.
 */
package com.jalnovel.appNYB2.ui.activity.delivery;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.jalnovel.appNYB2.R;
import com.jalnovel.appNYB2.base.BaseNewActivity;
import com.jalnovel.appNYB2.http.NetUtils;
import com.jalnovel.appNYB2.javabean.SalePlanBean;
import com.jalnovel.appNYB2.ui.adapter.SalePlansAdapter;
import com.jalnovel.appNYB2.util.CommonDialog;
import com.jalnovel.appNYB2.util.CommonUtil;
import com.jalnovel.appNYB2.util.JsonUtil;
import com.jalnovel.appNYB2.util.LogUtil;
import com.jalnovel.appNYB2.util.LoginExpirelUtils;
import com.jalnovel.appNYB2.util.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;

import org.json.JSONObject;

public class SalePlanActivity extends BaseNewActivity implements View.OnClickListener{
    @Bind(R.id.iv_back)
    ImageButton iv_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_customer_ordernum)
    TextView tv_customer_ordernum;//客户提货单数
    @Bind(R.id.tv_status)
    TextView tv_status;//按钮状态
    @Bind(R.id.rl_saleList)
    RecyclerView rl_saleList;//数据展示RecycleView
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        onclick();
        initView();
    }

    @Override
    protected void initData() {

    }

    /**
     * Each extra is optional. An empty or missing value leaves the layout's own text in place, and
     * without custOrderId no request is made and the list stays empty.
     */
    private void initView() {

        tv_title.setText("售后进度");
        if(!TextUtils.isEmpty(getIntent().getStringExtra("custOrderId"))){
        NetWork(getIntent().getStringExtra("custOrderId"));
        }
        if(!TextUtils.isEmpty(getIntent().getStringExtra("customer_ordernum"))){
            String customer_ordernum = getIntent().getStringExtra("customer_ordernum");
            tv_customer_ordernum.setText(customer_ordernum);
        }
        if(!TextUtils.isEmpty(getIntent().getStringExtra("btn_status"))){
            String btn_status = getIntent().getStringExtra("btn_status");
            tv_status.setText(btn_status);
        }


    }


    /**
     * The back icon is set here in code, and onClick finishes the activity when it is tapped.
     */
    private void onclick() {
        iv_back.setImageResource(R.drawable.back_button);
        iv_back.setOnClickListener(this);
    }
    /**
     * 网络请求
     * @param custOrderId 进度id
     */
    private void NetWork(String custOrderId) {
        // custOrderId must parse as a decimal int, for example "57" gives 57; anything else throws
        // from parseInt. The same integer goes into both params and smallMap, because
        // getReturnJsons takes both.
        HashMap<String, Object> smallMap = new HashMap<>();
        RequestParams params = new RequestParams();
        CommonDialog.showProgressDialog(context);
        smallMap.put("custOrderId", Integer.parseInt(custOrderId));
        params.put("custOrderId",Integer.parseInt(custOrderId));
        NetUtils.newInstance().getReturnJsons(context, "index.php?s=/Shopapp/Customer/getScheduleById", params, smallMap, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                try {
                    // The dialog is closed first, so it goes away whichever branch follows,
                    // including an exception caught below.
                    CommonDialog.closeProgressDialog();
                    // Only the object returned by getAES_decode is read for code, message and
                    // data, never the raw response.
                    JSONObject mJSONObject = StringUtil.getAES_decode(response);
                    LogUtil.d("Feng", "请求成功数据：" + mJSONObject.toString());
                    String code = mJSONObject.getString("code");
                    // "2000" is matched as a string. Any other code is parsed as a number: "3001"
                    // or "4000" goes to the login-expired handler, "2500" or "3000" shows the
                    // server message as a toast, and a non-numeric code throws into the catch
                    // block.
                    if ("2000".equals(code)) {
                        SalePlanBean salePlanBean = JsonUtil.getSingleBean(mJSONObject.toString(), SalePlanBean.class);

                        // A null bean leaves the list as it was. Otherwise a new adapter and a new
                        // LinearLayoutManager replace whatever the list held.
                        if (salePlanBean != null) {
                            SalePlansAdapter salePlansAdapter = new SalePlansAdapter(salePlanBean.getData(), SalePlanActivity.this.context);
                            rl_saleList.setLayoutManager(new LinearLayoutManager(SalePlanActivity.this.context));
                            rl_saleList.setAdapter(salePlansAdapter);
                        }

                    } else if (Double.parseDouble(code) > 3000.0) {
                        LoginExpirelUtils.getLoginExpirel(SalePlanActivity.this.context);
                    } else {
                        CommonUtil.StartToast(SalePlanActivity.this.context, mJSONObject.getString("message"));
                    }

                } catch (Exception e) {
                    // Decoding errors, missing keys and non-numeric codes end here; they are only
                    // logged, and the user sees no message.
                    LogUtil.d("Feng", "请求失败" + e.toString());
                    CommonDialog.closeProgressDialog();
                    e.printStackTrace();
                }

            }

            // Used when the reply is not JSON; it logs the raw text and closes the dialog without
            // telling the user.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                LogUtil.d("Feng", "请求失败2" + responseString);
                CommonDialog.closeProgressDialog();
            }

            // JSON error replies only close the dialog.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                CommonDialog.closeProgressDialog();
            }
        });
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale_plan;
    }

    @Override
    public void onClick(View v) {
        // Only iv_back has this activity as its listener, so only that id is handled.
        switch (v.getId()){
            //返回
            case R.id.iv_back:
                finish();
                break;


        }
    }
}
