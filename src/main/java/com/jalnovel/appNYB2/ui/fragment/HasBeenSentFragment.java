/*
 * Shows a paged, pull-to-refresh expandable list of orders from the getOrderDeliveredList
 * endpoint, ten rows per request, and lets each row open a collection screen, a payment-details
 * screen or a phone call. Resume, pull down, a result with request code 200, a search event, an
 * EventBean with "two" and a successful collection post each clear orderlist, reset mPage to 1 and
 * call NetWork. Pull up increments mPage instead, so the reply is appended. NetWork's reply fills
 * orderlist, and handler message 0 then hands the list to the adapter. The collection dialog's
 * listeners fill str_shouqian, str_phone and str_pay_type, and addLiveOrder posts them with
 * order_sn from the last collect click.
 */
package com.jalnovel.appNYB2.ui.fragment;

import android.Manifest;
import android.app.AlertDialog;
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.jalnovel.appNYB2.R;
import com.jalnovel.appNYB2.common.CommApplication;
import com.jalnovel.appNYB2.eventbus.EventBean;
import com.jalnovel.appNYB2.eventbus.SeekEventBean;
import com.jalnovel.appNYB2.http.NetUtils;
import com.jalnovel.appNYB2.javabean.tobebean.OrderListBean;
import com.jalnovel.appNYB2.ui.activity.delivery.CollectionDatialsActivity;
import com.jalnovel.appNYB2.ui.activity.delivery.CollectionDialogActivity;
import com.jalnovel.appNYB2.ui.adapter.HasbeenSentExAdapter;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * 已送货
 */
public class HasBeenSentFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2 {
    /**
     * Inflated once and kept for the fragment's lifetime; onCreateView returns this same view
     * whenever the fragment's view is recreated.
     */
    private View rootView;
    @Bind(R.id.tv_zanwu)
    TextView tv_zanwu;
    private PullToRefreshExpandableListView mPullRefreshListView;
    private ExpandableListView exlist2;
    /**
     * 1-based page number sent to the server; a reply for page 1 replaces the list, and a reply
     * for a higher page is appended to it.
     */
    private int mPage = 1;
    /**
     * Receives the list-update and fetch messages posted by the reply handler and the pull
     * callbacks; MyHandler decides what each message code does.
     */
    private Handler mHandler = new MyHandler(this);
    private HasbeenSentExAdapter hasbeenSentExAdapter;
    /**
     * Collection amount, account text and chosen pay type, written by the dialog's listeners and
     * read by addLiveOrder.
     */
    private String str_shouqian, str_phone, str_pay_type;

    /**
     * One list shared by every load and click handler; click positions index straight into it, so
     * it must stay in step with the rows the adapter shows.
     */
    private List<OrderListBean.DataBean> orderlist = new ArrayList<>();
    private OrderListBean orderListBean;
    /**
     * True while the account field in the collection dialog holds text; together with bl_shouqian
     * it gates the confirm button.
     */
    private boolean bl_phone = false;
    /**
     * Order number of the last row whose collect button was clicked; addLiveOrder sends it as
     * order_sn.
     */
    private String order_sn;
    private String order_id;
    private String Order_type;
    /**
     * Phone filter from the latest search event; when it is empty, NetWork sends no phone
     * parameter.
     */
    private String str_event_phone;//手机号

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls tv_zanwu; onCreateView binds it again when it reuses the kept root view.
        ButterKnife.unbind(this);
    }

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (rootView != null) {
            // A view can have only one parent, so the cached view is detached from its old
            // container before being returned again; onDestroyView unbound it, so it is bound
            // again.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            ButterKnife.bind(this, rootView);
        } else {
            // First creation only: the view is inflated, bound, registered with EventBus and wired
            // up once, and onDestroy undoes the registration.
            context = getActivity();
            rootView = inflater.inflate(R.layout.fragment_hasbeansent, null);
            ButterKnife.bind(this, rootView);
            EventBus.getDefault().register(this);
            initView();
        }
        return rootView;
    }

    @Override
    public void onResume() {
        // Each return to the foreground restarts from page 1; onPause has already emptied the
        // list.
        mPage = 1;
        if (orderlist != null) {
            orderlist.clear();
        }
        if (hasbeenSentExAdapter != null) {
            hasbeenSentExAdapter.notifyDataSetChanged();
        }
        NetWork();
        super.onResume();
    }

    private void initView() {
        mPullRefreshListView = (PullToRefreshExpandableListView) rootView.findViewById(R.id.exlist_inpager);

        mPullRefreshListView.setOnRefreshListener(this);
        // BOTH enables pull down, which reloads page 1, and pull up, which loads the next page;
        // getLoadingLayoutProxy(false, true) selects the end layout only, so the labels below
        // apply to pull up.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        // 加载显示文字
        mPullRefreshListView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");// 上拉结束时提示
        mPullRefreshListView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载..."); // 上拉加载时提示
        mPullRefreshListView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多..."); // 上拉时的提示

        exlist2 = mPullRefreshListView.getRefreshableView();  //得到ListView的实例
        hasbeenSentExAdapter = new HasbeenSentExAdapter(context);
        exlist2.setAdapter(hasbeenSentExAdapter);
        // Null removes the default expand/collapse arrow from group rows.
        exlist2.setGroupIndicator(null);
        hasbeenSentExAdapter.setItemClickListener(new HasbeenSentExAdapter.OnItemClickListener() {
            //点击收款
            @Override
            public void onDeliveryClick(View view, int position) {
                // These three fields are stored before the check below, so addLiveOrder can later
                // send this row's order_sn.
                order_sn = orderlist.get(position).getOrder_sn();
                order_id = orderlist.get(position).getOrder_id();
                Order_type = orderlist.get(position).getOrder_type();
                // The collection screen opens only for rows that have an order type and whose
                // order_money and repayment differ once parsed; money "100" with repayment "100"
                // opens nothing, while "100" with "30" opens it.
                if (orderlist != null && !TextUtils.isEmpty(orderlist.get(position).getOrder_type()) &&
                        RxDataTool.stringToDouble(orderlist.get(position).getOrder_money()) != RxDataTool.stringToDouble(orderlist.get(position).getRepayment())) {

                    Intent dialog_intent = new Intent(getActivity(), CollectionDialogActivity.class);
                    dialog_intent.putExtra("orderlist", orderlist.get(position));
                    // Type "1" and type "3" each add one flag extra; any other type sends only the
                    // order itself.
                    if (orderlist.get(position).getOrder_type().equals("1")) { //线上订单
                        dialog_intent.putExtra("onlineorder", "onlineorder");
                    }
                    if (orderlist.get(position).getOrder_type().equals("3")) { //售后订单
                        dialog_intent.putExtra("AfterSale", "AfterSale");
                    }
                    // Request code 200 is the value onActivityResult checks; the call is made on
                    // the hosting activity, not on the fragment.
                    getActivity().startActivityForResult(dialog_intent, 200);
                }
            }

            //点击 支付方式
            @Override
            public void onPaytypeClick(View view, int position) {
                // Opens payment details for this row, passing only its order number.
                Intent intent = new Intent(getActivity(), CollectionDatialsActivity.class);
                intent.putExtra("order_sn", orderlist.get(position).getOrder_sn());
                startActivity(intent);
            }

            @Override
            public void onCallphoneClick(View view, int position) {
                // An empty or missing phone leads to the toast; the number is trimmed so stray
                // spaces stay out of the tel: URI.
                if (!TextUtils.isEmpty(orderlist.get(position).getBuyer_phone())) {
                    String phone_str = orderlist.get(position).getBuyer_phone().trim();
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone_str));
                    // 判断是否有拨打电话权限
                    if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        // ACTION_CALL without CALL_PHONE throws a SecurityException, so the user
                        // is only told to enable the permission; no permission request is made
                        // here.
                        ToastUtil.showToast("请开启打电话权限");
                    } else {
                        startActivity(intent); // 进入打电话界面（直接拨出电话）
                    }
                } else {
                    ToastUtil.showToast("暂无电话信息");
                }
            }

        });
    }

    //收款返回后刷新页面
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 200 matches the code used when opening CollectionDialogActivity; on that result the list
        // is reloaded from page 1.
        if (requestCode == 200) {
            RxToast.normal("已返回");
            //刷新页面
            mPage = 1;
            if (orderlist != null) {
                orderlist.clear();
            }
            if (hasbeenSentExAdapter != null) {
                hasbeenSentExAdapter.notifyDataSetChanged();
            }
            NetWork();
        }
    }

    //收款 dialog
    private void showCommentDailog() {
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.AppTheme).create();
        View v = View.inflate(context, R.layout.dialog_collection_new, null);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // The content is set after show() because AlertDialog installs its own layout when it is
        // first shown and would replace a view set earlier.
        window.setContentView(v);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE;
        // Assigning flags, rather than adding to them, leaves FLAG_DIM_BEHIND as the only window
        // flag; dimAmount darkens what is behind the dialog by half.
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.5f;
        window.setAttributes(lp);
        // Only the cancel button gets a listener; it closes the dialog.
        Button bt_dialog_cancel = (Button) v.findViewById(R.id.bt_dialog_cancel);
        bt_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    //请求已送货网络
    private void NetWork() {
        // The same values go into both the map and the RequestParams, and both are handed to
        // getReturnJsons; is_service is fixed at 1 and pagesize at 10.
        HashMap<String, Object> map = new HashMap<>();
        RequestParams rp = new RequestParams();
        int is_service = 1;
        map.put("is_service", is_service);
        map.put("page", mPage);
        map.put("pagesize", 10);
        rp.put("is_service", is_service);
        rp.put("page", mPage);
        rp.put("pagesize", 10);
        // The phone filter is added only after a search has set a non-empty number.
        if (!TextUtils.isEmpty(str_event_phone)){
            map.put("phone",str_event_phone);
            rp.put("phone",str_event_phone);
        }
        // The success callback, its catch and both overridden failure callbacks close this
        // progress dialog.
        CommonDialog.showProgressDialog(context);
        NetUtils.newInstance().getReturnJsons(context, "index.php?s=/Shopapp/EmsOrder/getOrderDeliveredList", rp, map, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    // Fields are read from the object that StringUtil.getAES_decode returns, not
                    // from the raw response.
                    JSONObject object = StringUtil.getAES_decode(response);
                    CommonDialog.closeProgressDialog();
                    // The list is emptied before page 1 is added; a later page is added below.
                    if (orderlist != null && mPage == 1) {
                        orderlist.clear();
                        hasbeenSentExAdapter.notifyDataSetChanged();
                    }
                    // The empty-state label is hidden on every parsed reply and shown again only
                    // for code 2003 with no rows.
                    tv_zanwu.setVisibility(View.GONE);
                    LogUtil.d("Feng", "已送货数据：" + object.toString());
                    // Code "2000" appends this page's rows; a null bean adds nothing, but message
                    // 0 still refreshes the adapter.
                    if ("2000".equals(object.getString("code"))) {
                        orderListBean = JsonUtil.getSingleBeans(object.toString(), OrderListBean.class);
                        if (orderListBean != null) {
                            orderlist.addAll(orderListBean.getData());
                        }
                        mHandler.sendEmptyMessage(0);
                    } else if (Double.parseDouble(object.getString("code")) > 3000) {
                        LoginExpirelUtils.getLoginExpirel_Acticity(getActivity());
                    } else if (Double.parseDouble(object.getString("code")) == 2003) {
                        //已送货没有订单得时候

                        if (orderlist != null && orderlist.size() > 0) {
                            tv_zanwu.setVisibility(View.GONE);
                        } else {
                            tv_zanwu.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Any other code shows the server's message text as a toast.
                        RxToast.normal(object.getString("message"));
                    }
                } catch (Exception e) {
                    LogUtil.d("Feng", "请求失败" + e.toString());
                    CommonDialog.closeProgressDialog();
                    e.printStackTrace();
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

    /**
     * True while the collection amount field holds text; it pairs with bl_phone.
     */
    boolean bl_shouqian = false;

    //显示收款方式框
    private void saveMoneuy(int position) {
        // Both flags restart at false for each new dialog, so neither field counts as filled until
        // it is typed into.
        bl_phone = false;
        bl_shouqian = false;
        //弹出付款信息框
        Dialog_Collection dialog_collection = new Dialog_Collection(getActivity());
        dialog_collection.setcollection(getActivity());
        dialog_collection.setCancelable(false);
        // Fills the dialog's spinner with the pay types; the selected entry goes to str_pay_type.
        getsipiner(dialog_collection.getSp_clearing());
        Button bt_confirm = dialog_collection.getBt_confirm();
        EditText et_account = dialog_collection.getEt_account();
        //应还金额
        TextView tv_order_money = dialog_collection.getTv_order_money();
        String order_money = orderlist.get(position).getOrder_money();
        String repayment = orderlist.get(position).getRepayment();
        //应收
        tv_order_money.setText(order_money);
        //待收
        double db_credit = Double.parseDouble(order_money) - Double.parseDouble(repayment);
        TextView tv_surplus_credit = dialog_collection.getTv_surplus_credit();
        tv_surplus_credit.setText(db_credit + "");

        final ClearEditText et_cellection_shou = dialog_collection.getEt_cellection();
        //判断是否输入了电话收款金额  如果没有输入禁止点击
        et_account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputes bl_phone on each edit and enables confirm only when both fields hold
                // text.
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

        //输入收款监听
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

                    // Input above the cap is replaced by the cap: with db_credit 70.0, typing 80
                    // shows a toast and sets "70.0"; setText calls this listener again, and the
                    // new text passes the check, so the loop stops.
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

        //dialog 确定按钮 点击监听
        dialog_collection.getBt_confirm().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm posts the collection and closes the dialog without waiting for the
                // reply.
                addLiveOrder();
                dialog_collection.cancel();
            }
        });
        //dialog 取消按钮 点击监听
        dialog_collection.getBtDialogCancel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_collection.cancel();
            }
        });
        dialog_collection.show();
    }

    //支付方式 下拉列表信息
    private void getsipiner(Spinner spinner) {
        // Options come from the pay_type string array resource.
        String[] status_str = getResources().getStringArray(R.array.pay_type);

        //将可选内容与ArrayAdapter连接起来
        ArrayAdapter adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, status_str);
        spinner.setAdapter(adapter);
        //设置下拉列表的风格
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //添加事件Spinner事件监听
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // The shown text, not its index, becomes pay_type; Spinner also reports its
                // initial selection, so the first entry is stored once the spinner is laid out.
                str_pay_type = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    //整数值去掉小数部分，其余原样转为字符串
    public String killling(double lingshushu) {
        // The cast truncates toward zero, so a value is whole only if it equals its cast: 3.0
        // gives "3" and 3.5 gives "3.5", while values beyond int range saturate, fail the test and
        // come back as, for example, "3.0E9".
        int intValue = (int) lingshushu;
        if (lingshushu == intValue) {
            return String.valueOf(intValue);
        } else {
            return String.valueOf(lingshushu);
        }
    }

    //本地 收款
    private void addLiveOrder() {
        JSONObject body = new JSONObject();
        try {
            // order_sn is always sent; amount, pay type and account are added only when all three
            // are non-empty, otherwise none of them is sent.
            body.put("order_sn", order_sn);
            if (!TextUtils.isEmpty(str_shouqian) && !TextUtils.isEmpty(str_phone) && !TextUtils.isEmpty(str_pay_type)) {
                body.put("repayment", str_shouqian);
                //付款方式
                body.put("pay_type", str_pay_type);
                // 付款账号字符串
                body.put("pay_user", str_phone.trim());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        NetUtils.newInstance().putReturnJsonNews(context, NetUtils.POST,
                "index.php?s=/Shopapp/EmsOrder/emsReceivables", body, new JsonHttpResponseHandler() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Here the progress dialog opens in onStart, when the request begins,
                        // rather than before the call as in NetWork.
                        CommonDialog.showProgressDialog(context);
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        try {
                            JSONObject object = StringUtil.getAES_decode(response);
                            CommonDialog.closeProgressDialog();
                            LogUtil.d("Feng", "已送货收款数据：" + object.toString());
                            // On "2000" the shared CommApplication.listBattery and the local list
                            // are both cleared, and page 1 is fetched again.
                            if (object.getString("code").equals("2000")) {
                                if (CommApplication.listBattery != null) {
                                    CommApplication.listBattery.clear();
                                }
                                if (orderlist != null) {
                                    orderlist.clear();
                                }
                                mPage = 1;
                                if (hasbeenSentExAdapter != null) {
                                    hasbeenSentExAdapter.notifyDataSetChanged();
                                }
                                NetWork();
                            } else if (Double.parseDouble(object.getString("code")) > 3000) {
                                LoginExpirelUtils.getLoginExpirel_Acticity(getActivity());
                            } else {
                                // Other codes show the server message in an info dialog instead of
                                // a toast.
                                CommonDialog.showInfoDialog(getActivity(), object.getString("message"));
                            }
                        } catch (Exception e) {
                            LogUtil.d("Feng", "请求失败" + e.toString());
                            e.printStackTrace();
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

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Pull down empties the list at once and posts message 4, which fetches page 1.
        mPage = 1;
        if (orderlist != null) {
            orderlist.clear();
        }
        if (hasbeenSentExAdapter != null) {
            hasbeenSentExAdapter.notifyDataSetChanged();
        }
        mHandler.sendEmptyMessage(4);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Pull up moves to the next page; message 5 fetches it, and the reply appends it because
        // only page 1 clears the list.
        mPage++;
        // From the first pull up on, this replaces the bottom pull label set in initView.
        mPullRefreshListView.getLoadingLayoutProxy(false, true).setPullLabel("下拉加载...");// 下拉结束时提示
        mHandler.sendEmptyMessage(5);
    }

    @Override
    public void onPause() {
        // Pending messages are dropped so no queued fetch or list update runs while paused; the
        // list is emptied, and onResume fetches page 1 again.
        mHandler.removeCallbacksAndMessages(null);
        mPullRefreshListView.onRefreshComplete();
        if (orderlist != null) {
            orderlist.clear();
        }

        mPage = 1;
        if (hasbeenSentExAdapter != null) {
            hasbeenSentExAdapter.notifyDataSetChanged();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Undoes the single EventBus registration made when the view was first inflated.
        EventBus.getDefault().unregister(this);
        mHandler.removeCallbacksAndMessages(null);
        ButterKnife.unbind(this);
        mPullRefreshListView.onRefreshComplete();
        if (orderlist != null) {
            orderlist.clear();
        }
        mPage = 1;
        if (hasbeenSentExAdapter != null) {
            hasbeenSentExAdapter.notifyDataSetChanged();
        }
        super.onDestroy();
    }

    //按手机号搜索 eventbus
    @Subscribe()
    public void getSeekEventBean(SeekEventBean seekEventBean) {
        // An empty search message resets the filter to "", so the reload sends no phone parameter.
        if (!TextUtils.isEmpty(seekEventBean.getSeekmessage())) {
            str_event_phone = seekEventBean.getSeekmessage();
        } else {
            str_event_phone = "";
        }
        if (orderlist != null) {
            orderlist.clear();
        }
        mPage = 1;
        if (hasbeenSentExAdapter != null) {
            hasbeenSentExAdapter.notifyDataSetChanged();
        }
        NetWork();
    }


    //刷新列表 eventbus
    @Subscribe
    public void getEventBean(EventBean eventBean){
        if (!TextUtils.isEmpty(eventBean.getMsg())){
            // Only the message "two" triggers a reload; any other message, or an empty one, is
            // ignored.
            if (eventBean.getMsg().equals("two")){
                mPage=1;
                if (orderlist!=null){
                    orderlist.clear();
                }
                if (hasbeenSentExAdapter!=null){
                    hasbeenSentExAdapter.notifyDataSetChanged();
                }
                NetWork();
            }

        }
    }

    //处理UI的handler
    private class MyHandler extends Handler {
        /**
         * The weak reference is read once, in the constructor, and handleMessage checks that
         * stored value.
         */
        private final WeakReference<HasBeenSentFragment> mFragment;
        private HasBeenSentFragment fragment;

        private MyHandler(HasBeenSentFragment fragment) {
            mFragment = new WeakReference<>(fragment);
            this.fragment = mFragment.get();
        }

        @Override
        public void handleMessage(final Message msg) {
            if (fragment == null) {
                return;
            }
            // Code 0 shows the rows already in orderlist; codes 4 and 5 start a fetch and end the
            // pull indicator at once, before the reply arrives.
            switch (msg.what) {
                case 0:
                    hasbeenSentExAdapter.setList(orderlist);
                    hasbeenSentExAdapter.notifyDataSetChanged();
                    break;

                case 4:
                    NetWork();
                    mPullRefreshListView.onRefreshComplete();
                    break;
                case 5:
                    NetWork();
                    mPullRefreshListView.onRefreshComplete();
                    break;
            }
        }
    }


}
