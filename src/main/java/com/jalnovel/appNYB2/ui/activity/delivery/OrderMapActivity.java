/*
 * Fetches the orders still waiting for delivery from the server and lists each order's buyer name
 * and address as a two-line row. No map is drawn. init wires an adapter to the shared orderlist,
 * and initData sets the title and makes the first request. Each page that comes back with exactly
 * ten orders triggers the next request with mPage raised by one, and every page is appended to the
 * same list. The "no orders" text is shown only while that list is empty after a response.
 */
package com.jalnovel.appNYB2.ui.activity.delivery;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.jalnovel.appNYB2.R;
import com.jalnovel.appNYB2.base.BaseNewActivity;
import com.jalnovel.appNYB2.javabean.tobebean.OrderListBean;
import com.jalnovel.appNYB2.util.CommonDialog;
import com.jalnovel.appNYB2.util.JsonUtil;
import com.jalnovel.appNYB2.util.LogUtil;
import com.jalnovel.appNYB2.util.LoginExpirelUtils;
import com.jalnovel.appNYB2.util.RxToast;
import com.jalnovel.appNYB2.util.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 订单地图：没有地图，列出待送订单的收货人和地址
 */
public class OrderMapActivity extends BaseNewActivity {

    private ListView lv_order_map;
    private TextView tv_zanwu;//暂无待送订单
    private ArrayAdapter<OrderListBean.DataBean> adapter;
    /**
     * This is the adapter's backing list, so rows appear through addAll plus notifyDataSetChanged.
     * Putting a new list object in this field would not reach the adapter.
     */
    private List<OrderListBean.DataBean> orderlist = new ArrayList<>();
    /**
     * The next page to request, starting at 1. Only the success path with a full page raises it.
     */
    private int mPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_map;
    }

    @Override
    protected void init() {
        lv_order_map = (ListView) findViewById(R.id.lv_order_map);
        tv_zanwu = (TextView) findViewById(R.id.tv_zanwu);
        // The base ArrayAdapter inflates simple_list_item_2, and getView overwrites both text
        // views, so a row never shows the bean's toString.
        adapter = new ArrayAdapter<OrderListBean.DataBean>(context, android.R.layout.simple_list_item_2, android.R.id.text1, orderlist) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                OrderListBean.DataBean order = getItem(position);
                ((TextView) view.findViewById(android.R.id.text1)).setText(order.getBuyer_gname());
                ((TextView) view.findViewById(android.R.id.text2)).setText(order.getAddress());
                return view;
            }
        };
        lv_order_map.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        initTitleBar();
        setTitleBar_back();
        setTitleBar_titletext("订单地图");
        NetWork();
    }

    /**
     * 待送订单，一页10条，取满一页就接着取下一页
     */
    private void NetWork() {
        HashMap<String, Object> map = new HashMap<>();
        RequestParams params = new RequestParams();
        // The same three values go into both map and params, and getReturnJsons receives both.
        map.put("is_service", 0);
        map.put("page", mPage);
        map.put("pagesize", 10);
        params.put("is_service", 0);
        params.put("page", mPage);
        params.put("pagesize", 10);
        netUtils.getReturnJsons(context, "index.php?s=/Shopapp/EmsOrder/getOrderDeliveredList", params, map, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                CommonDialog.showProgressDialog(context);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    // The response is decoded with StringUtil.getAES_decode before any field is
                    // read. The progress dialog is closed after decoding.
                    JSONObject object = StringUtil.getAES_decode(response);
                    CommonDialog.closeProgressDialog();
                    LogUtil.d("Feng", "订单地图数据：" + object.toString());
                    // A code of "2000" is success and above 3000 goes to login expiry. 2003 is
                    // ignored silently, and any other code shows the server message. For example,
                    // "2003" is not above 3000 and equals 2003, so no toast appears. A non-numeric
                    // code makes parseDouble throw, which the catch only logs.
                    if ("2000".equals(object.getString("code"))) {
                        OrderListBean orderListBean = JsonUtil.getSingleBean(object.toString(), OrderListBean.class);
                        if (orderListBean != null && orderListBean.getData() != null) {
                            orderlist.addAll(orderListBean.getData());
                            adapter.notifyDataSetChanged();
                            // Example with 23 orders: pages 1 and 2 return 10 each and trigger the
                            // next call, and page 3 returns 3, which stops the loop. Each
                            // recursive call shows the progress dialog again in onStart.
                            if (orderListBean.getData().size() == 10) {
                                mPage++;
                                NetWork();
                            }
                        }
                    } else if (Double.parseDouble(object.getString("code")) > 3000.0) {
                        LoginExpirelUtils.getLoginExpirel_Acticity(OrderMapActivity.this);
                    } else if (Double.parseDouble(object.getString("code")) != 2003.0) {
                        RxToast.normal(object.getString("message"));
                    }
                    // This runs after every decoded response, including non-2000 codes, so it
                    // reflects everything gathered so far.
                    tv_zanwu.setVisibility(orderlist.size() > 0 ? View.GONE : View.VISIBLE);
                } catch (Exception e) {
                    LogUtil.d("Feng", "请求失败" + e.toString());
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Both failure overloads only close the dialog. Paging stops at the failed page
                // and the empty-state text keeps its last state.
                super.onFailure(statusCode, headers, responseString, throwable);
                CommonDialog.closeProgressDialog();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                CommonDialog.closeProgressDialog();
            }
        });
    }
}
