/*
 * Shows a paged, pull-to-refresh expandable list of delivery orders loaded from
 * getOrderDeliveredList, optionally limited by the StartTime and EndTime intent extras, and lets
 * the user sign for an order, open its collection details or call the buyer. NetWork appends each
 * decoded page to orderlist and posts message 0 to MyHandler, which hands the list to the adapter.
 * Pull gestures reset or advance mPage and post delayed messages 4 or 5, which run NetWork again.
 * Signing either posts to setOrderService at once or opens CollectionDialogActivity, whose result
 * clears the list and reloads page 1. The item click stores order_id, Order_type and order_sn, and
 * Setdelivery and addLiveOrder read them later, so both depend on an earlier click.
 */
package com.jalnovel.appNYB2.ui.activity.delivery;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.jalnovel.appNYB2.R;
import com.jalnovel.appNYB2.base.BaseNewActivity;
import com.jalnovel.appNYB2.common.CommApplication;
import com.jalnovel.appNYB2.http.NetUtils;
import com.jalnovel.appNYB2.javabean.tobebean.OrderListBean;
import com.jalnovel.appNYB2.ui.adapter.SeekResultExAdapter;
import com.jalnovel.appNYB2.util.ClearEditText;
import com.jalnovel.appNYB2.util.CommonDialog;
import com.jalnovel.appNYB2.util.Dialog_Collection;
import com.jalnovel.appNYB2.util.JsonUtil;
import com.jalnovel.appNYB2.util.LogUtil;
import com.jalnovel.appNYB2.util.LoginExpirelUtils;
import com.jalnovel.appNYB2.util.RxDataTool;
import com.jalnovel.appNYB2.util.RxToast;
import com.jalnovel.appNYB2.util.StringUtil;
import com.jalnovel.appNYB2.util.ToastUtil;

import cz.msebera.android.httpclient.Header;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * des:搜索结果界面
 */
public class SeekResultActivity extends BaseNewActivity
        implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2 {
    /**
     * Filled from R.id.iv_back by the generated view binder and set back to null on unbind;
     * tv_title is handled the same way.
     */
    @Bind(R.id.iv_back)
    ImageButton iv_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    private PullToRefreshExpandableListView mPullRefreshListView;
    private ExpandableListView exlist2;
    private SeekResultExAdapter seekResultExAdapter;
    /**
     * Page sent with every NetWork call. It starts at 1, is reset to 1 on pull-down and after each
     * completed sign or payment, and is incremented before each pull-up load.
     */
    private int mPage = 1;
    /**
     * Created during field initialization, so MyHandler receives this activity while it is still
     * being constructed and is bound to the looper of the thread that builds the activity.
     */
    private Handler mHandler = new MyHandler(this);
    /**
     * Holds every page loaded so far. The positions passed to the adapter's click callbacks are
     * used directly as indexes into this list.
     */
    private List<OrderListBean.DataBean> orderlist = new ArrayList<>();
    private OrderListBean orderListBean;
    /**
     * order_id and Order_type are copied from the clicked order in onDeliveryClick and sent by
     * Setdelivery, which parses Order_type as an int.
     */
    private String order_id;
    private String Order_type;
    //收款分类
    private String str_pay_type;
    //收款金额
    private String str_shouqian;
    //客户结算银行卡或者支付宝账号
    private String str_phone;
    /**
     * bl_shouqian and bl_phone record whether the amount field and the account field in the
     * collection dialog hold text; the confirm button is enabled only when both are true.
     */
    boolean bl_shouqian;
    /**
     * Copied from the clicked order and sent by addLiveOrder as the order_sn of the payment
     * record.
     */
    private String order_sn;
    private boolean bl_phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_seek_result;
    }

    /**
     * Sets up the title bar: shows the back button with a white arrow and sends its clicks to
     * onClick, which finishes the activity.
     */
    @Override
    protected void initData() {
        tv_title.setText("搜索");
        iv_back.setVisibility(View.VISIBLE);
        iv_back.setImageResource(R.drawable.back_white);
        iv_back.setOnClickListener(this);

    }

    /**
     * Sets the list to refresh from both ends, attaches the adapter, requests the first page and
     * then registers the adapter's item callbacks.
     */
    @Override
    protected void init() {

        mPullRefreshListView = (PullToRefreshExpandableListView) findViewById(R.id.exlist_inpager);
        //设置刷新和加载的监听
        mPullRefreshListView.setOnRefreshListener(this);
        //设置刷新或加载
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        //设置提示正在加载
        mPullRefreshListView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        //设置正在刷新
        mPullRefreshListView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        //加载的松开事件
        mPullRefreshListView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多...");


        //得到listview
        exlist2 = mPullRefreshListView.getRefreshableView();
        seekResultExAdapter = new SeekResultExAdapter(context);
        exlist2.setAdapter(seekResultExAdapter);
        // Passing null removes the default expand/collapse arrow from group rows.
        exlist2.setGroupIndicator(null);
        // Requests page 1, since mPage is still 1 here. The rows arrive asynchronously through
        // MyHandler message 0.
        NetWork();
        seekResultExAdapter.setItemClickListener(new SeekResultExAdapter.OnItemClickListener() {
            @Override
            public void onDeliveryClick(View view, int position) {
                // A click is rejected when there are no orders or the order has no is_service
                // value, because every branch below depends on that value.
                if (orderlist == null || orderlist.size() <= 0
                        || TextUtils.isEmpty(orderlist.get(position).getIs_service())) {
                    RxToast.normal("暂无信息");
                    return;
                }
                // These fields are stored before branching so that Setdelivery, and addLiveOrder
                // through order_sn, act on the clicked order.
                order_sn = orderlist.get(position).getOrder_sn();
                Order_type = orderlist.get(position).getOrder_type();
                order_id = orderlist.get(position).getOrder_id();
                //是否售后订单 已售后 1 没有售后 0
                if (orderlist.get(position).getIs_service().equals("0")) {
                    //普通订单
                    if (orderlist != null && !TextUtils.isEmpty(orderlist.get(position).getOrder_type())) {
                        // For normal orders the two amounts are compared as numbers after
                        // RxDataTool.stringToDouble. If they are equal, the order is signed at
                        // once; otherwise CollectionDialogActivity is opened with request code
                        // 200.
                        if (RxDataTool.stringToDouble(orderlist.get(position).getOrder_money())
                                == RxDataTool.stringToDouble(orderlist.get(position).getRepayment())) {
                            //金额相等直接签收
                            Setdelivery();
                        } else if (RxDataTool.stringToDouble(orderlist.get(position).getOrder_money()) != RxDataTool.stringToDouble(orderlist.get(position).getRepayment())) {
                            //金额不相等，提示
                            Intent intent = new Intent(SeekResultActivity.this, CollectionDialogActivity.class);
                            // The extras tell CollectionDialogActivity which screen started it and
                            // pass the whole order bean. For putExtra to accept the bean, it must
                            // be Serializable or Parcelable.
                            intent.putExtra("ToBeSentFragment", "ToBeSentFragment");
                            intent.putExtra("orderlist", orderlist.get(position));
                            // In this branch order_type "1" adds onlineorder and "3" adds
                            // AfterSale.
                            if (orderlist.get(position).getOrder_type().equals("1")) {
                                intent.putExtra("onlineorder", "onlineorder");
                            }
                            if (orderlist.get(position).getOrder_type().equals("3")) {
                                intent.putExtra("AfterSale", "AfterSale");
                            }
                            // onActivityResult never checks request code 200, so any result,
                            // including a cancel, reloads page 1.
                            startActivityForResult(intent, 200);
                        }
                    } else {
                        // An order with no order_type skips the amount check and is signed
                        // directly.
                        Setdelivery();//直接签收
                    }
                } else if (orderlist.get(position).getIs_service().equals("1")) {
                    //售后订单
                    if (orderlist != null && !TextUtils.isEmpty(orderlist.get(position).getOrder_type())) {
                        // After-sale orders compare the amounts as strings. For example, "50" and
                        // "50.0" count as different and open the dialog, while identical strings
                        // fall through with no action.
                        if (!orderlist.get(position).getOrder_money().equals(orderlist.get(position).getRepayment())) {
                            //金额不相等，提示
                            Intent intent = new Intent(SeekResultActivity.this, CollectionDialogActivity.class);
                            intent.putExtra("ToBeSentFragment", "ToBeSentFragment");
                            intent.putExtra("orderlist", orderlist.get(position));
                            if (orderlist.get(position).getOrder_type().equals("1")) {
                                intent.putExtra("onlineorder", "onlineorder");
                            }
                            if (orderlist.get(position).getOrder_type().equals("3")) {
                                intent.putExtra("AfterSale", "AfterSale");
                            }
                            startActivityForResult(intent, 200);
                        }
                    }

                }
            }

            @Override
            public void onPaytypeClick(View view, int position) {
                // Opens the collection details screen for this order, identified only by its
                // order_sn.
                Intent intent1 = new Intent(SeekResultActivity.this, CollectionDatialsActivity.class);
                intent1.putExtra("order_sn", orderlist.get(position).getOrder_sn());
                startActivity(intent1);
            }


            @Override
            public void onCallphoneClick(View view, int position) {
                // The call goes out through ACTION_CALL only if CALL_PHONE is already granted. No
                // permission request is made here; the user is only asked by toast to enable it.
                if (!TextUtils.isEmpty(orderlist.get(position).getBuyer_phone())) {
                    String phone = orderlist.get(position).getBuyer_phone().trim();

                    // The trimmed number is placed in a tel: URI.
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                    if (ActivityCompat.checkSelfPermission(SeekResultActivity.this, Manifest.permission.CALL_PHONE)
                            == PackageManager.PERMISSION_GRANTED) {

                        startActivity(intent);
                    } else {
                        ToastUtil.showToast("请开启打电话权限");
                    }
                    return;
                } else {
                    ToastUtil.showToast("暂无电话信息");
                }

            }
        });
    }

    //直接签收
    private void Setdelivery() {
        // Posts order_id and order_type to setOrderService to sign for the last clicked order. If
        // Order_type is not numeric, parseInt throws after order_id has been added, the exception
        // is only printed, and the request is sent without order_type.
        JSONObject object = new JSONObject();
        try {

            object.put("order_id", order_id);
            object.put("order_type", Integer.parseInt(Order_type));

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The response is AES-decoded by StringUtil before its code is read. Code 2000 clears
        // CommApplication.listBattery, shows the server message and reloads from page 1. A code
        // above 3000 goes to LoginExpirelUtils, and any other code is shown in an info dialog.
        NetUtils.newInstance().putReturnJsonNews(context, NetUtils.POST, "index.php?s=/Shopapp/EmsOrder/setOrderService",
                object, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                // The progress dialog opened here is closed in onSuccess and in both onFailure
                // overloads.
                CommonDialog.showProgressDialog(context);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    JSONObject object = StringUtil.getAES_decode(response);
                    CommonDialog.closeProgressDialog();
                    LogUtil.d("Feng", "未收货送达数据：" + object.toString());
                    // If a code other than "2000" is not numeric, parseDouble throws into the
                    // catch below, which shows the generic failure dialog.
                    if (object.getString("code").equals("2000")) {
                        if (CommApplication.listBattery != null) {
                            CommApplication.listBattery.clear();
                        }
                        RxToast.normal(object.getString("message"));
                        // Resetting mPage and clearing orderlist before NetWork matters, because
                        // NetWork appends. Without the clear, the new page 1 would be added after
                        // the old rows.
                        mPage = 1;
                        if (orderlist != null) {
                            orderlist.clear();
                        }
                        if (seekResultExAdapter != null) {
                            seekResultExAdapter.notifyDataSetChanged();
                        }
                        NetWork();

                    } else if (Double.parseDouble(object.getString("code")) > 3000.0) {
                        LoginExpirelUtils.getLoginExpirel(context);
                    } else {
                        CommonDialog.showInfoDialog(SeekResultActivity.this, object.getString("message"));
                    }
                } catch (Exception e1) {
                    LogUtil.d("Feng", "请求失败" + e1.toString());
                    CommonDialog.showInfoDialog(SeekResultActivity.this, "请求失败");
                    e1.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // On transport failure only the progress dialog is closed; the user sees no
                // message.
                super.onFailure(statusCode, headers, responseString, throwable);
                LogUtil.d("Feng", "请求失败2" + responseString);
                CommonDialog.closeProgressDialog();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                CommonDialog.closeProgressDialog();
            }
        });

    }

    //回调刷新页面
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs for every result, whatever the request or result code. It clears the list and
        // fetches page 1 again so the signed or paid order shows its new state.
        super.onActivityResult(requestCode, resultCode, data);
        mPage = 1;
        if (orderlist != null) {
            orderlist.clear();
        }
        if (seekResultExAdapter != null) {
            seekResultExAdapter.notifyDataSetChanged();
        }
        NetWork();
    }

    //未收款 签收存款
    private void saveMoneuy_weisong(int position, final String service) {
        // Both flags start false, so the confirm button is enabled only after both the account
        // field and the amount field get text in this dialog.
        bl_phone = false;
        bl_shouqian = false;
        final Dialog_Collection dialog_collection = new Dialog_Collection(this);
        dialog_collection.setcollection(SeekResultActivity.this);
        dialog_collection.setCancelable(false);
        // Fills the dialog's spinner from the pay_type array. Its selection listener sets
        // str_pay_type, which addLiveOrder needs before it sends payment details.
        getsipiner(dialog_collection.getSp_clearing());
        final Button bt_confirm = dialog_collection.getBt_confirm();
        final EditText et_account = dialog_collection.getEt_account();
        TextView tv_order_money = dialog_collection.getTv_order_money();
        String order_money = orderlist.get(position).getOrder_money();
        String repayment = orderlist.get(position).getRepayment();
        tv_order_money.setText(order_money);
        final double db_credit;
        // The remaining amount is order_money minus repayment; for example, "100" and "30" give
        // 70.0. Both strings must parse as doubles, or this throws before the dialog is shown.
        db_credit = Double.parseDouble(order_money) - Double.parseDouble(repayment);
        Math.rint(db_credit);
        dialog_collection.getTv_surplus_credit().setText(db_credit + "");


        final ClearEditText et_cellection_shou = dialog_collection.getEt_cellection();
        //收款账号
        et_account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stores the account text for addLiveOrder, then enables confirm only if an amount
                // has also been entered.
                str_phone = s.toString();
                if (!TextUtils.isEmpty(str_phone)) {
                    bl_phone = true;
                } else {
                    bl_phone = false;
                }
                if (bl_shouqian && bl_phone) {
                    bt_confirm.setEnabled(true);
                } else {
                    bt_confirm.setEnabled(false);
                }


            }
        });
        //和收款金额
        et_cellection_shou.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                str_shouqian = s.toString();
                if (!TextUtils.isEmpty(str_shouqian)) {
                    // Amounts above the remaining credit are clamped. Typing 80 when db_credit is
                    // 70.0 shows a toast, sets the field to "70.0" and stores that value. setText
                    // runs this watcher again with 70.0, which passes the check.
                    if (Double.parseDouble(str_shouqian) > db_credit) {
                        RxToast.normal("最大收款金额为：" + db_credit);
                        et_cellection_shou.setText(db_credit + "");
                        str_shouqian = db_credit + "";
                    }
                    bl_shouqian = true;
                    if (bl_shouqian && bl_phone) {
                        bt_confirm.setEnabled(true);
                    } else {
                        bt_confirm.setEnabled(false);
                    }
                } else {
                    bl_shouqian = false;
                }
            }
        });
//        确定按钮
        dialog_collection.getBt_confirm().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm records the payment first; addLiveOrder then signs the order itself when
                // service is "0".
                addLiveOrder(service);
                dialog_collection.cancel();
            }
        });
//        取消按钮
        dialog_collection.getBtDialogCancel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel still signs the order when service is "0", just without sending a payment
                // record.
                if (service.equals("0")) {
                    Setdelivery();
                }
                dialog_collection.cancel();
            }
        });

        dialog_collection.show();
    }

    private void addLiveOrder(final String service) {
        // Sends order_sn to emsReceivables. repayment, pay_type and the trimmed account (as
        // pay_user) are added only when all three are non-empty; otherwise only order_sn is sent.
        JSONObject object = new JSONObject();
        try {
            object.put("order_sn", order_sn);
            if (!TextUtils.isEmpty(str_shouqian) && !TextUtils.isEmpty(str_phone)
                    && !TextUtils.isEmpty(str_pay_type)) {
                object.put("repayment", String.valueOf(str_shouqian));
                object.put("pay_type", str_pay_type);
                object.put("pay_user", str_phone.trim());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        NetUtils.newInstance().putReturnJsonNews(context, NetUtils.POST, "index.php?s=/Shopapp/EmsOrder/emsReceivables",
                object, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                CommonDialog.showProgressDialog(context);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    JSONObject object = StringUtil.getAES_decode(response);
                    CommonDialog.closeProgressDialog();
                    LogUtil.d("Feng", "未收货收款数据：" + object.toString());
                    if (object.getString("code").equals("2000")) {
                        if (CommApplication.listBattery != null) {
                            CommApplication.listBattery.clear();
                        }
                        // With service "0", a successful payment goes on to Setdelivery, which
                        // reloads the list after its own success. Any other service reloads page 1
                        // right away.
                        if (service.equals("0")) {
                            Setdelivery();
                        } else {
                            if (orderlist != null) {
                                orderlist.clear();
                            }
                            mPage = 1;
                            if (seekResultExAdapter != null) {
                                seekResultExAdapter.notifyDataSetChanged();
                            }
                            NetWork();
                        }


                    } else if (Double.parseDouble(object.getString("code")) > 3000.0) {
                        LoginExpirelUtils.getLoginExpirel(context);
                    } else {
                        CommonDialog.showInfoDialog(SeekResultActivity.this, object.getString("message"));
                    }
                } catch (Exception e1) {
                    LogUtil.d("Feng", "请求失败" + e1.toString());
                    CommonDialog.showInfoDialog(SeekResultActivity.this, "请求失败");
                    e1.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                LogUtil.d("Feng", "请求失败2" + responseString);
                CommonDialog.closeProgressDialog();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                CommonDialog.closeProgressDialog();
            }
        });
    }

    //收款分类
    private void getsipiner(Spinner spinner) {
        // Reads the pay_type string array from resources. Each spinner selection stores the chosen
        // text, not its index, in str_pay_type.
        String[] array = getResources().getStringArray(R.array.pay_type);

        //创建一个数组适配器

        ArrayAdapter adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, array);
        //为适配器设置下拉列表下拉时的菜单样式。
        spinner.setAdapter(adapter);
        // The drop-down style is set on the adapter after it is attached; it takes effect when the
        // list opens.
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //为spinner绑定监听器
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                //获取选择的项的值
                str_pay_type = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    //请求数据
    private void NetWork() {
        // The same page, pagesize and optional time range go into both map and params, and
        // getReturnJsons receives both. The time bounds are added only when both the StartTime and
        // EndTime extras are non-empty.
        HashMap<String, Object> map = new HashMap<>();
        RequestParams params = new RequestParams();
        map.put("page", mPage);
        map.put("pagesize", 10);
        if (!TextUtils.isEmpty(getIntent().getStringExtra("StartTime")) && !TextUtils.isEmpty(getIntent().getStringExtra("EndTime"))) {
            String StartTime = getIntent().getStringExtra("StartTime");
            String EndTime = getIntent().getStringExtra("EndTime");
            map.put("start_time", StartTime);
            params.put("start_time", StartTime);

            map.put("end_time", EndTime);
            params.put("end_time", EndTime);
        }

        params.put("page", mPage);
        params.put("pagesize", 10);
        // The progress dialog is opened before the request rather than in onStart. It is closed on
        // success, in the exception catch and in both failure callbacks.
        CommonDialog.showProgressDialog(context);
        NetUtils.newInstance().getReturnJsons(context,
                "index.php?s=/Shopapp/EmsOrder/getOrderDeliveredList", params, map,
                new JsonHttpResponseHandler() {


                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        try {
                            JSONObject object = StringUtil.getAES_decode(response);
                            CommonDialog.closeProgressDialog();
                            LogUtil.d("Feng", "待送货数据：" + object.toString());
                            if ("2000".equals(object.getString("code"))) {
                                // Each successful page is appended, never swapped in, so callers
                                // must clear orderlist and reset mPage themselves before asking
                                // for page 1.
                                orderListBean = JsonUtil.getSingleBean(object.toString(), OrderListBean.class);
                                if (orderListBean != null) {
                                    orderlist.addAll(orderListBean.getData());
                                }

                                // The adapter update is sent as message 0 to MyHandler instead of
                                // being done here.
                                mHandler.sendEmptyMessage(0);
                            } else if (Double.parseDouble(object.getString("code")) > 3000.0) {
                                // As in the other handlers, a code above 3000 goes to
                                // LoginExpirelUtils; other codes only show the server message as a
                                // toast.
                                LoginExpirelUtils.getLoginExpirel(context);
                            } else {
                                RxToast.normal(object.getString("message"));
                            }
                        } catch (Exception e1) {
                            LogUtil.d("Feng", "请求失败" + e1.toString());
                            CommonDialog.closeProgressDialog();
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        LogUtil.d("Feng", "请求失败2" + responseString);
                        CommonDialog.closeProgressDialog();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        CommonDialog.closeProgressDialog();
                    }
                });
    }


    //下拉刷新的监听
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // The list is cleared and redrawn at once, and message 4 fetches page 1 again 1000 ms
        // later.
        mPage = 1;
        if (orderlist != null && orderlist.size() > 0) {
            orderlist.clear();
        }
        if (seekResultExAdapter != null) {
            seekResultExAdapter.notifyDataSetChanged();
        }
        //下拉请求数据
        mHandler.sendEmptyMessageDelayed(4, 1000);
    }

    //上拉加载的监听
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // mPage is increased before the request, so message 5, sent after 1000 ms, fetches the
        // next page and appends it to the rows already shown.
        mPage++;
        mPullRefreshListView.getLoadingLayoutProxy(false, true).setPullLabel("下拉加载...");
        //上拉请求数据
        mHandler.sendEmptyMessageDelayed(5, 1000);
    }

    /**
     * Dispatches on msg.what: 4 and 5 both call NetWork and end the pull animation, and 0 gives
     * orderlist to the adapter and redraws it. Other values are ignored.
     */
    private class MyHandler extends Handler {
        private final WeakReference<SeekResultActivity> mActivity;
        private SeekResultActivity activity;

        private MyHandler(SeekResultActivity activity) {

            mActivity = new WeakReference<SeekResultActivity>(activity);

            // The activity is read from the weak reference once, at construction, and
            // handleMessage's null check tests this stored value.
            this.activity = mActivity.get();

        }

        @Override
        public void handleMessage(Message msg) {

            if (activity == null) {
                return;
            }

            switch (msg.what) {

                case 4:
                    //刷新
                    NetWork();
                    // onRefreshComplete runs as soon as NetWork has sent its asynchronous request,
                    // so the pull indicator closes while the page is still loading and the
                    // progress dialog stays up.
                    mPullRefreshListView.onRefreshComplete();
                    break;
                case 5:
                    //加载
                    NetWork();
                    mPullRefreshListView.onRefreshComplete();
                    break;
                case 0:
                    // The adapter receives the orderlist reference after every loaded page,
                    // followed by a redraw.
                    seekResultExAdapter.setList(orderlist);
                    seekResultExAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * In the code shown, only the back button registers this listener (in initData); its click
     * finishes the activity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.iv_back:
                this.finish();
                break;
            default:
                break;
        }
    }
}
