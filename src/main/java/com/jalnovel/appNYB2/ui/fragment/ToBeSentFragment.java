/*
 * Shows the paged list of orders awaiting delivery in a pull-to-refresh expandable list, and lets
 * the user send an order to setOrderService, call the buyer or reorder. Every reload path
 * (onResume, pull-down, search and bus events, a successful delivery) sets mPage to 1 and empties
 * orderlist before calling NetWork. Pull-up raises mPage, so the next response is appended. Each
 * response is decoded with StringUtil.getAES_decode and branched on its code string, and a loaded
 * page posts message 0 to MyHandler, which hands orderlist to the adapter. The fragment registers
 * with EventBus on its first onCreateView and unregisters in onDestroy.
 */
package com.jalnovel.appNYB2.ui.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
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
import com.jalnovel.appNYB2.ui.activity.delivery.AddOrderActivity;
import com.jalnovel.appNYB2.ui.activity.delivery.CollectionDialogActivity;
import com.jalnovel.appNYB2.ui.adapter.TobesentExAdapter;
import com.jalnovel.appNYB2.util.CommonDialog;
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

/*
 * 待发货
 *
 */

public class ToBeSentFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2 {
    private PullToRefreshExpandableListView mPullRefreshListView;
    /**
     * Page number sent as page, starting at 1. Every reload path sets it back to 1, and only
     * onPullUpToRefresh raises it. NetWork reads it again when a response arrives, so the value at
     * that moment decides whether the response replaces or extends orderlist.
     */
    private int mPage = 1;
    private OrderListBean orderListBean;
    private View rootView;
    private TobesentExAdapter tobesentExAdapter;
    private ExpandableListView exlist2;
    private Handler mHandler = new MyHandler(this);
    /**
     * Orders from all pages loaded so far, in the order the responses arrived. The group positions
     * that the adapter reports are used as indexes into this list.
     */
    private List<OrderListBean.DataBean> orderlist = new ArrayList<>();
    private boolean bl_phone = false;
    boolean bl_shouqian = false;
    /**
     * Phone filter taken from the last SeekEventBean. NetWork sends it only when it is non-empty,
     * and onPullDownToRefresh clears it.
     */
    private String str_event_phone;
    private String str_phone;
    private String str_shouqian;

    private String order_sn;//订单编号
    private String order_id;//订单id
    private String Order_type;//订单类型
    private String str_pay_type;//支付类型

    /**
     * Placeholder that NetWork shows when code 2003 comes back and no orders are loaded. It is
     * null between onDestroyView and the next onCreateView.
     */
    @Bind(R.id.tv_zanwu)
    TextView tv_zanwu;

    /**
     * Unbinding nulls tv_zanwu but keeps rootView, which onCreateView detaches and binds again if
     * the view is recreated.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.d("FENGCHAO", "ToBeSentFragment::::onCreateView");
        // rootView is kept across view recreation. It is detached from its old parent first,
        // because a View that already has a parent cannot be added to another one, and bound
        // again, because onDestroyView unbinds it.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            ButterKnife.bind(this, rootView);
        } else {
            // EventBus registration and initView run only on the first inflate, so
            // registration happens once and pairs with the unregister in onDestroy.
            rootView = inflater.inflate(R.layout.fragment_tobesent, null);
            // context is set only on the first inflate. initView, the adapter and every request
            // use this same value afterwards.
            context = getActivity();
            ButterKnife.bind(this, rootView);
            EventBus.getDefault().register(this);
            initView();
        }
        return rootView;
    }

    /**
     * Called once per fragment instance, from the first onCreateView. It makes this fragment the
     * list's OnRefreshListener2 and routes the adapter's three item callbacks to delivery, phone
     * call and reorder.
     */
    private void initView() {
        mPullRefreshListView = (PullToRefreshExpandableListView) rootView.findViewById(R.id.exlist_inpager);
        // 设置刷新监听，支持下拉刷新和上拉加载
        mPullRefreshListView.setOnRefreshListener(this);
        // BOTH turns on pull-down, which onPullDownToRefresh handles as a reload of page 1, and
        // pull-up, which onPullUpToRefresh handles as the next page.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        // 设置上拉加载时的提示信息
        mPullRefreshListView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        // 设置正在加载时的提示信息
        mPullRefreshListView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        // 设置松开刷新时的提示信息
        mPullRefreshListView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多...");

        exlist2 = mPullRefreshListView.getRefreshableView();
        tobesentExAdapter = new TobesentExAdapter(context);
        exlist2.setAdapter(tobesentExAdapter);
        // Passing null removes the default expand/collapse arrow from every group row.
        exlist2.setGroupIndicator(null);
        tobesentExAdapter.setItemClickListener(new TobesentExAdapter.OnItemClickListener() {
            @Override
            public void onDeliveryClick(View view, int groupPosition) {
                // groupPosition indexes orderlist directly. The fields are stored because
                // Setdelivery takes no arguments and reads them.
                order_sn = orderlist.get(groupPosition).getOrder_sn();
                order_id = orderlist.get(groupPosition).getOrder_id();
                Order_type = orderlist.get(groupPosition).getOrder_type();
                if (orderlist != null && !TextUtils.isEmpty(orderlist.get(groupPosition).getOrder_type())) {
                    // An order whose order_money equals its repayment, after both are parsed to
                    // double, is sent to Setdelivery at once. For example, "100.00" and "100" both
                    // give 100.0 and deliver directly, while "100" and "80" open the collection
                    // dialog instead.
                    if (RxDataTool.stringToDouble(orderlist.get(groupPosition).getOrder_money()) ==
                            (RxDataTool.stringToDouble(orderlist.get(groupPosition).getRepayment()))) {
                        Setdelivery();
                    } else {
                        Intent intent = new Intent(getActivity(), CollectionDialogActivity.class);
                        intent.putExtra("orderlist", orderlist.get(groupPosition));
                        intent.putExtra("ToBeSentFragment", "ToBeSentFragment");
                        // Type "1" and type "3" each add their own marker extra for the dialog.
                        // Any other type sends only the order and the source tag.
                        if (orderlist.get(groupPosition).getOrder_type().equals("1")) {
                            intent.putExtra("onlineorder", "onlineorder");
                        }
                        if (orderlist.get(groupPosition).getOrder_type().equals("3")) {
                            intent.putExtra("AfterSale", "AfterSale");
                        }
                        // This is started on the activity, so the result for request code 200 goes
                        // to the activity's onActivityResult and not to this fragment.
                        getActivity().startActivityForResult(intent, 200);
                    }
                } else {
                    // An empty order type skips the money check. Setdelivery then fails to parse
                    // Order_type and sends order_id alone.
                    Setdelivery();
                }
            }

            @Override
            public void onCallphoneClick(View view, int groupPosition) {
                if (!TextUtils.isEmpty(orderlist.get(groupPosition).getBuyer_phone())) {
                    String phone = orderlist.get(groupPosition).getBuyer_phone().trim();
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                    // If CALL_PHONE is not granted, only a toast is shown and the permission is
                    // not requested here.
                    if (ActivityCompat.checkSelfPermission(getActivity(),
                            android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ToastUtil.showToast("请开启打电话权限");
                        return;
                    }
                    startActivity(intent);
                } else {
                    ToastUtil.showToast("暂无电话信息");
                }
            }

            @Override
            public void onOrderAgainClick(View view, int groupPosition) {
                // A reorder needs a non-empty order id. The buyer phone may be empty and is passed
                // on unchanged.
                if (!TextUtils.isEmpty(orderlist.get(groupPosition).getOrder_id())) {
                    orderAgain(orderlist.get(groupPosition).getOrder_id(), orderlist.get(groupPosition).getBuyer_phone());
                } else {
                    RxToast.normal("无法重新下单");
                }
            }
        });


    }


    //重新下单
    private void orderAgain(final String order_id, final String order_phone) {

        HashMap<String, Object> map = new HashMap<>();
        RequestParams params = new RequestParams();
        try {
            map.put("order_id", order_id);
            params.put("order_id", order_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        NetUtils.newInstance().getReturnJsons(context, "index.php?s=/shopapp/EmsOrder/getCartGoods", params, map, new JsonHttpResponseHandler() {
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
                    LogUtil.d("Feng", "再来一单订单数据：" + object.toString());
                    // Codes arrive as strings. "2000" succeeds, any other code that parses above
                    // 3000.0 (for example "3001") starts the login-expired flow, and the rest show
                    // the server message. A non-numeric code makes parseDouble throw, and the
                    // catch shows "请求失败".
                    if (object.getString("code").equals("2000")) {
                        Intent intent = new Intent(getActivity(), AddOrderActivity.class);
                        if (TextUtils.isEmpty(order_id)) {
                            RxToast.normal("无法重新下单");
                        } else {
                            intent.putExtra("order_again_id", order_id);
                            intent.putExtra("order_again_phone", order_phone);
                            startActivity(intent);
                        }

                    } else if (Double.parseDouble(object.getString("code")) > 3000.0) {
                        LoginExpirelUtils.getLoginExpirel_Acticity(getActivity());
                    } else {
                        RxToast.normal(object.getString("message"));
                    }
                } catch (Exception e) {
                    LogUtil.d("Feng", "请求失败" + e.toString());
                    RxToast.normal("请求失败");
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
                RxToast.normal("请求失败");
                LogUtil.d("Feng", "请求失败2" + throwable.toString());
                CommonDialog.closeProgressDialog();
            }
        });
    }


    @Override
    public void onResume() {
        // Each return to the foreground drops the shown orders and reloads page 1 with the current
        // phone filter. onPause has already emptied the list as well.
        if (orderlist != null) {
            orderlist.clear();
        }
        mPage = 1;
        if (tobesentExAdapter != null) {
            tobesentExAdapter.notifyDataSetChanged();
        }

        // NetWork opens its own progress dialog, so the load starts here, before super.onResume,
        // without any other setup.
        NetWork();
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Requests one page with pagesize 10 and is_service 0, adding phone only when the filter is
     * set, and puts the same values into both map and params. On "2000" the page's orders are
     * appended and message 0 refreshes the adapter through MyHandler. The dialog opened here is
     * closed on the success path, in its catch and in both failure overloads.
     */
    private void NetWork() {
        HashMap<String, Object> map = new HashMap<>();
        RequestParams params = new RequestParams();

        map.put("is_service", 0);
        map.put("page", mPage);
        map.put("pagesize", 10);
        if (!TextUtils.isEmpty(str_event_phone)) {
            map.put("phone", str_event_phone);
            params.put("phone", str_event_phone);
        }
        params.put("is_service", 0);
        params.put("page", mPage);
        params.put("pagesize", 10);
        CommonDialog.showProgressDialog(context);
        NetUtils.newInstance().getReturnJsons(context, "index.php?s=/Shopapp/EmsOrder/getOrderDeliveredList", params, map, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    JSONObject object = StringUtil.getAES_decode(response);
                    CommonDialog.closeProgressDialog();
                    // Cleared again on a response to page 1; a later page is added below.
                    if (orderlist != null && mPage == 1) {
                        orderlist.clear();
                        tobesentExAdapter.notifyDataSetChanged();
                    }
                    LogUtil.d("Feng", "待送货数据：" + object.toString());
                    if ("2000".equals(object.getString("code"))) {
                        tv_zanwu.setVisibility(View.GONE);
                        orderListBean = JsonUtil.getSingleBean(object.toString(), OrderListBean.class);
                        if (orderListBean != null) {
                            orderlist.addAll(orderListBean.getData());
                        }
                        mHandler.sendEmptyMessage(0);
                    } else if (Double.parseDouble(object.getString("code")) > 3000.0) {
                        LoginExpirelUtils.getLoginExpirel_Acticity(getActivity());
                    } else if (Double.parseDouble(object.getString("code")) == 2003.0) {
                        if (orderlist != null && orderlist.size() > 0) {
                            tv_zanwu.setVisibility(View.GONE);
                        } else {
                            tv_zanwu.setVisibility(View.VISIBLE);
                        }
                    } else {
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
                LogUtil.d("Feng", "请求失败3:::" + statusCode);
                CommonDialog.closeProgressDialog();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }
        });
    }

    /**
     * Posts order_id and the integer order_type, set by onDeliveryClick, as JSON to
     * setOrderService. On "2000" it empties CommApplication.listBattery, resets paging and reloads
     * page 1. Other codes show their message in an info dialog rather than a toast.
     */
    private void Setdelivery() {
        JSONObject object = new JSONObject();
        try {
            object.put("order_id", order_id);
            // If Order_type is null or not an integer string, parseInt throws after order_id has
            // already been put, so the request still goes out without order_type.
            object.put("order_type", Integer.parseInt(Order_type));
        } catch (Exception e) {
            e.printStackTrace();
        }
        NetUtils.newInstance().putReturnJsonNews(context, NetUtils.POST, "index.php?s=/Shopapp/EmsOrder/setOrderService", object,
                new JsonHttpResponseHandler() {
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
                            LogUtil.d("Feng", "未收货送达数据：" + object.toString());
                            if (object.getString("code").equals("2000")) {
                                //清空已扫电池列表
                                if (CommApplication.listBattery != null) {
                                    CommApplication.listBattery.clear();
                                }
                                RxToast.normal(object.getString("message"));
                                mPage = 1;
                                if (orderlist != null) {
                                    orderlist.clear();
                                }
                                if (tobesentExAdapter != null) {
                                    tobesentExAdapter.notifyDataSetChanged();
                                }
                                //重新请求数据
                                NetWork();

                            } else if (Double.parseDouble(object.getString("code")) > 3000.0) {
                                LoginExpirelUtils.getLoginExpirel_Acticity(getActivity());
                            } else {
                                CommonDialog.showInfoDialog(getActivity(), object.getString("message"));
                            }
                        } catch (Exception e) {
                            LogUtil.d("Feng", "请求失败" + e.toString());
                            CommonDialog.showInfoDialog(getActivity(), "请求失败");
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
        mPage = 1;
        if (orderlist != null) {
            orderlist.clear();
        }
        if (tobesentExAdapter != null) {
            tobesentExAdapter.notifyDataSetChanged();
        }
        str_event_phone = "";
        mHandler.sendEmptyMessageDelayed(4, 100);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        mPage++;
        mPullRefreshListView.getLoadingLayoutProxy(false, true).setPullLabel("下拉加载...");
        mHandler.sendEmptyMessage(5);
    }


    @Override
    public void onPause() {
        mHandler.removeCallbacksAndMessages(null);
        mPullRefreshListView.onRefreshComplete();
        if (orderlist != null) {
            orderlist.clear();
        }
        mPage = 1;
        if (tobesentExAdapter != null) {
            tobesentExAdapter.notifyDataSetChanged();
        }

        super.onPause();
    }

    @Override
    public void onDestroy() {

        // Pairs with the single register call on the first onCreateView.
        EventBus.getDefault().unregister(this);
        mHandler.removeCallbacksAndMessages(null);
        mPullRefreshListView.onRefreshComplete();
        if (orderlist != null) {
            orderlist.clear();
        }
        mPage = 1;
        if (tobesentExAdapter != null) {
            tobesentExAdapter.notifyDataSetChanged();
        }

        super.onDestroy();
    }

    /**
     * Handler() binds to the looper of the thread that constructs the fragment, and as an inner
     * class it uses the fragment's fields directly. Message 0 publishes orderlist to the adapter;
     * 4 and 5 start a load and end the pull gesture.
     */
    private class MyHandler extends Handler {

        private ToBeSentFragment fragment;
        private final WeakReference<ToBeSentFragment> mFragment;

        private MyHandler(ToBeSentFragment fragment) {
            mFragment = new WeakReference<>(fragment);
            this.fragment = mFragment.get();
        }

        @Override
        public void handleMessage(Message msg) {
            if (fragment == null) {
                return;
            }
            switch (msg.what) {
                case 0:
                    // setList gives the adapter the current orderlist before the redraw, so rows
                    // appended in NetWork become visible.
                    tobesentExAdapter.setList(orderlist);
                    tobesentExAdapter.notifyDataSetChanged();
                    break;
                case 4:
                    // 下拉刷新
                    NetWork();
                    // onRefreshComplete runs as soon as the request is queued, so the pull
                    // indicator hides before the response arrives. NetWork's progress dialog
                    // covers the wait.
                    mPullRefreshListView.onRefreshComplete();
                    break;
                case 5:
                    // 上拉刷新
                    NetWork();
                    mPullRefreshListView.onRefreshComplete();
                    break;
            }
        }
    }

    @Subscribe
    public void getSeekEventBean(SeekEventBean seekEventBean) {
        if (!TextUtils.isEmpty(seekEventBean.getSeekmessage())) {
            str_event_phone = seekEventBean.getSeekmessage();
        } else {
            str_event_phone = "";
        }
        if (orderlist != null) {
            orderlist.clear();
        }

        mPage = 1;
        if (tobesentExAdapter != null) {
            tobesentExAdapter.notifyDataSetChanged();
        }
        NetWork();
    }

    @Subscribe
    public void getEventBean(EventBean eventBean) {
        if (!TextUtils.isEmpty(eventBean.getMsg())) {
            if (eventBean.getMsg().equals("one")) {
                if (orderlist != null) {
                    orderlist.clear();
                }
                if (tobesentExAdapter != null) {
                    tobesentExAdapter.notifyDataSetChanged();
                }
            }
            mPage = 1;
            NetWork();
        }
    }
}
