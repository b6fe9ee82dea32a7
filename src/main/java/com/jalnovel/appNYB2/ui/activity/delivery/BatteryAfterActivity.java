/*
 * Lists customer orders from getCustomerOrders for one phone number in a pull-to-refresh list that
 * loads ten rows per page, and lets the user open an order or start a new application by scanning
 * a code. Paging state lives in mPage and list: onResume and pull-down reset both to page 1,
 * pull-up advances mPage, and each fetch appends its rows to list before message 1 on MyHandler
 * refreshes the adapter. Pull gestures reach NetWork through MyHandler after a one-second delay.
 * Tapping a row either fetches that order's details and opens SearchForGoodsActivity, or opens
 * AfterSaleActivity with the row's fields.
 */
package com.jalnovel.appNYB2.ui.activity.delivery;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.jalnovel.appNYB2.R;
import com.jalnovel.appNYB2.base.BaseNewActivity;
import com.jalnovel.appNYB2.http.NetUtils;
import com.jalnovel.appNYB2.javabean.AfterSaleBean;
import com.jalnovel.appNYB2.javabean.BatteryAfterBean;
import com.jalnovel.appNYB2.ui.activity.login.LoginActivity;
import com.jalnovel.appNYB2.ui.adapter.BatteryAfterAdapter;
import com.jalnovel.appNYB2.util.CommonDialog;
import com.jalnovel.appNYB2.util.CommonUtil;
import com.jalnovel.appNYB2.util.JsonUtil;
import com.jalnovel.appNYB2.util.LogUtil;
import com.jalnovel.appNYB2.util.LoginExpirelUtils;
import com.jalnovel.appNYB2.util.RxToast;
import com.jalnovel.appNYB2.util.SharedPreferenceUtil;
import com.jalnovel.appNYB2.util.StringUtil;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import cz.msebera.android.httpclient.Header;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 电池售后
 */

public class BatteryAfterActivity extends BaseNewActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2 {
    /**
     * Created in initView over the same list object, so rows added to list reach the adapter once
     * it is notified.
     */
    private BatteryAfterAdapter adapter;

    @Bind(R.id.exlist_inpager)
    PullToRefreshListView mPullRefreshListView;
    // 页数
    private int mPage = 1;
    /**
     * Holds every row loaded since the last reset to page 1; fetches append here and the row click
     * indexes into it, so its order must match the adapter's rows.
     */
    private ArrayList<BatteryAfterBean.DataBean.RecordBean> list = new ArrayList<>();
    /**
     * Created in the field initializer with this activity; delayed messages 4 and 5 from the pull
     * callbacks and message 1 from a finished fetch are all handled on the looper of the thread
     * that constructs the activity.
     */
    private Handler mHandler = new MyHandler(this);
    /**
     * Shared by the row click and the detail-fetch callback; each path builds a fresh Intent into
     * it before starting the next screen.
     */
    private Intent intent = null;

    @Bind(R.id.iv_toolbar_back)
    ImageButton iv_toolbar_back;
    @Bind(R.id.tv_title_name)
    TextView tv_title_name;
    @Bind(R.id.bt_headset)
    ImageButton bt_headset;
    /**
     * Request code for the scanner; onActivityResult acts only on results carrying this same
     * value.
     */
    private int REQUEST_CODE_SCAN = 111;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_battery_after;
    }

    @Override
    protected void init() {
        // Both calls use the @Bind view fields, so those must already be bound when init runs.
        onclick();
        initView();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        // Reloads from page 1 every time the screen comes back to the front. Earlier rows are
        // dropped, and the list told so, before the fetch appends the new ones.
        mPage = 1;
        if (list != null && list.size() > 0) {
            list.clear();
            adapter.notifyDataSetChanged();
        }
        NetWork();
        super.onResume();
    }

    private void initView() {
        bt_headset.setBackgroundResource(R.mipmap.apply);
        bt_headset.setVisibility(View.VISIBLE);
        bt_headset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BatteryAfterActivity.this, CaptureActivity.class);
                // ZxingConfig是扫码配置类
                ZxingConfig config = new ZxingConfig();
                config.setPlayBeep(true);//是否播放扫描声音
                config.setShake(true);//是否震动
                config.setDecodeBarCode(false);//是否扫描条形码
                config.setReactColor(R.color.white);//设置扫描框四个角的颜色
                config.setFrameLineColor(R.color.white);//设置扫描框边框颜色
                config.setFullScreenScan(false);//是否全屏扫描  设为false则只会在扫描框中扫描
                intent.putExtra("zxingConfig", config);
                intent.putExtra("SCAN_FORMATS", "DATA_MATRIX");
                // The scanned text comes back through onActivityResult under REQUEST_CODE_SCAN.
                startActivityForResult(intent, REQUEST_CODE_SCAN);
            }
        });
        tv_title_name.setText("电池售后");
        mPullRefreshListView.setOnRefreshListener(this);
        // 设置拉动模式
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        // getLoadingLayoutProxy(false, true) targets only the footer layout, so these three labels
        // apply to pull-up loading while the header keeps its own texts.
        mPullRefreshListView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        mPullRefreshListView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        mPullRefreshListView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多...");
        adapter = new BatteryAfterAdapter(list, context);
        mPullRefreshListView.setAdapter(adapter);
        mPullRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The pull-to-refresh list's header takes position 0, so position - 1 indexes list.
                // Orders still 待检测 fetch their details from the server first; other statuses open
                // AfterSaleActivity directly.
                if (list.get(position - 1).getStatus().equals("待检测")) {
                    NetWork(list.get(position - 1).getCust_order_id());
                } else {
                    intent = new Intent(BatteryAfterActivity.this, AfterSaleActivity.class);
                    intent.putExtra("batteryStr", list.get(position - 1).getCust_order_id());
                    intent.putExtra("customer_ordernum", list.get(position - 1).getCustomer_ordernum());
                    intent.putExtra("status", list.get(position - 1).getStatus());
                    // Different_code is put only when non-empty, so AfterSaleActivity finds the
                    // extra missing rather than empty.
                    if (!TextUtils.isEmpty(list.get(position - 1).getDifferent_code())) {
                        intent.putExtra("Different_code", list.get(position - 1).getDifferent_code());
                    }
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Looks up one order by its cust_order_id and, when code "2000" yields a non-null bean, opens
     * SearchForGoodsActivity with the dealer, model, details, order id, take number and question
     * id from it. The id string must parse as an int; parseInt runs after the progress dialog is
     * shown.
     */
    private void NetWork(String custorderid) {
        //接收的对象
        HashMap<String, Object> receivemap = new HashMap<>();
        //提交的参数
        final RequestParams parama = new RequestParams();
        CommonDialog.showProgressDialog(context);
        receivemap.put("custOrderId", Integer.parseInt(custorderid));
        parama.put("custOrderId", Integer.parseInt(custorderid));
        //调用 网络框架
        NetUtils.newInstance().getReturnJsons(context, "index.php?s=/Shopapp/Customer/getCustInfoById", parama, receivemap, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    CommonDialog.closeProgressDialog();
                    // The reply is decoded with getAES_decode before code is read; any exception
                    // here, including a non-numeric code in parseDouble, is caught, logged and
                    // closes the dialog.
                    JSONObject decodeResult = StringUtil.getAES_decode(response);
                    LogUtil.d("Feng", "请求成功数据：" + decodeResult.toString());
                    String code = decodeResult.getString("code");
                    if ("2000".equals(code)) {
                        AfterSaleBean afterSaleBean = JsonUtil.getSingleBean(decodeResult.toString(), AfterSaleBean.class);
                        if(afterSaleBean!=null){
                            AfterSaleBean.DataBean data = afterSaleBean.getData();
                            intent = new Intent(BatteryAfterActivity.this, SearchForGoodsActivity.class);
                            intent.putExtra("dealer_uid",data.getApply_user_id());
                            intent.putExtra("customerModelId",data.getCustomer_model_id());
                            intent.putExtra("customerDetails",data.getCustomer_details());
                            intent.putExtra("custorderid",data.getCust_order_id());
                            intent.putExtra("cust_take_num",data.getTake_num());//取货单ID
                            intent.putExtra("customerQuestionId",data.getCustomer_question_id());//问题类型ID

                            startActivity(intent);
                        }
                    } else if (Double.parseDouble(code) > 3000) {
                        LoginExpirelUtils.getLoginExpirel(context);
                    }else{
                        CommonUtil.StartToast(context,decodeResult.getString("message"));
                    }
                } catch (Exception e) {
                    LogUtil.d("Feng", "请求失败" + e.toString());
                    CommonDialog.closeProgressDialog();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String
                    responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                LogUtil.d("Feng", "请求失败2" + responseString);
                CommonDialog.closeProgressDialog();
            }


            // Besides closing the dialog as the string overload does, this overload also shows a
            // generic failure toast.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                RxToast.normal("请求失败");
                LogUtil.d("Feng", "请求失败2" + throwable.toString());
                CommonDialog.closeProgressDialog();
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes on its down action and returns true, so the default back handling
        // does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    // 设置点击事件
    private void onclick() {
        iv_toolbar_back.setImageResource(R.drawable.back_button);
        iv_toolbar_back.setOnClickListener(this);
    }

    // 数据请求方法
    private void NetWork() {
        //接收的对象
        HashMap<String, Object> receivemap = new HashMap<>();
        //提交的参数
        final RequestParams parama = new RequestParams();
        CommonDialog.showProgressDialog(context);
        receivemap.put("page", mPage);
        receivemap.put("pagesize", 10);
        receivemap.put("requestType", 3);
        if (!TextUtils.isEmpty(getIntent().getStringExtra("str_phone"))) {
            receivemap.put("phone", getIntent().getStringExtra("str_phone"));
            parama.put("phone", getIntent().getStringExtra("str_phone"));
        } else {
            if (!TextUtils.isEmpty(SharedPreferenceUtil.getString(context, "WD_PHONE", ""))) {
                String phone = SharedPreferenceUtil.getString(context, "WD_PHONE", "");
                receivemap.put("phone", phone);
                parama.put("phone", phone);
            }
        }
        // The map and the RequestParams end up with the same page, pagesize, requestType and phone
        // values.
        parama.put("requestType", 3);
        parama.put("page", mPage);
        parama.put("pagesize", 10);
        //调用 网络框架
        NetUtils.newInstance().getReturnJsons(context, "index.php?s=/Shopapp/Customer/getCustomerOrders", parama, receivemap, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    CommonDialog.closeProgressDialog();
                    JSONObject decodeResult = StringUtil.getAES_decode(response);
                    LogUtil.d("Feng", "电池售后订单列表成功数据：" + decodeResult.toString());
                    String code = decodeResult.getString("code");
                    if ("2000".equals(code)) {
                        BatteryAfterBean batteryAfterBean = JsonUtil.getSingleBean(decodeResult.toString(), BatteryAfterBean.class);
                        // Rows are appended, not replaced: after two pull-ups from page 1 the
                        // request asks for page 3, and its records go after the twenty already
                        // held before message 1 redraws the list.
                        list.addAll(batteryAfterBean.getData().getRecord());
                        mHandler.sendEmptyMessage(1);
                    } else if (Double.parseDouble(code) > 3000) {
                        RxToast.normal(decodeResult.getString("message"));
                        Intent intent = new Intent(context, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        CommonUtil.StartToast(context,decodeResult.getString("message"));
                    }
                } catch (Exception e) {
                    LogUtil.d("Feng", "请求失败" + e.toString());
                    CommonDialog.closeProgressDialog();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String
                    responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                LogUtil.d("Feng", "请求失败2" + responseString);
                CommonDialog.closeProgressDialog();
            }


            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                RxToast.normal("请求失败");
                LogUtil.d("Feng", "请求失败2" + throwable.toString());
                CommonDialog.closeProgressDialog();
            }
        });

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Restarts at page 1 and empties the rows at once, telling the list so. The fetch runs
        // 1000 ms later through message 4.
        mPage = 1;
        if (list != null && list.size() > 0) {
            list.clear();
            adapter.notifyDataSetChanged();
        }
        // The list is already empty during the one-second wait before the fetch.
        mHandler.sendEmptyMessageDelayed(4, 1000);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // mPage goes up before the delayed fetch, so message 5 asks for the next page, for example
        // 2 after 1.
        mPage++;
        //设置上拉加载时的提示信息
        mPullRefreshListView.getLoadingLayoutProxy(false, true).setPullLabel("下拉加载...");
        mHandler.sendEmptyMessageDelayed(5, 1000);
    }

    /**
     * Runs the deferred work of the pull callbacks and the adapter refresh after a fetch, reading
     * the outer activity's list, adapter and list view directly.
     */
    private class MyHandler extends Handler {
        private final WeakReference<BatteryAfterActivity> mActivity;
        private BatteryAfterActivity activity;

        private MyHandler(BatteryAfterActivity batteryAfterActivity) {
            mActivity = new WeakReference<>(batteryAfterActivity);
            // activity is read from the weak reference once, here, and handleMessage checks only
            // this stored value.
            activity = mActivity.get();
        }

        @Override
        public void handleMessage(Message msg) {
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                // Message 1 hands list to the adapter again and redraws it.
                case 1:
                    adapter.setList(list);
                    adapter.notifyDataSetChanged();
                    break;
                // Messages 4 and 5 both call NetWork and then onRefreshComplete right after
                // NetWork returns, so the pull indicator is reset once the request has been
                // started.
                case 4:
                    NetWork();
                    mPullRefreshListView.onRefreshComplete();
                    break;
                case 5:
                    NetWork();
                    mPullRefreshListView.onRefreshComplete();
                    break;
                default:
                    break;

            }
        }

    }

    @Override
    public void onClick(View view) {
        // Only the back button is registered with this listener; any other id does nothing.
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
                finish();
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理扫描结果
        if (requestCode == REQUEST_CODE_SCAN) {
            // A cancelled scan or a null data intent is ignored.
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    String content = data.getStringExtra("codedContent");
                    LogUtil.d("Feng", "扫描结果：" + content);
                    // Two literal values of the scanned text route to BarcodeScannerActivity or to
                    // an ApplySaleActivity without extras; any other text opens ApplySaleActivity
                    // with that text as the result extra.
                    if (content.equals("扫码枪")) {
                        Intent intent = new Intent(BatteryAfterActivity.this, BarcodeScannerActivity.class);
                        startActivity(intent);
                    } else if (content.equals("手动录入")) {
                        Intent intent = new Intent(BatteryAfterActivity.this, ApplySaleActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(BatteryAfterActivity.this, ApplySaleActivity.class);
                        intent.putExtra("result", content);
                        startActivity(intent);
                    }
                }
            }
        }
    }
}
