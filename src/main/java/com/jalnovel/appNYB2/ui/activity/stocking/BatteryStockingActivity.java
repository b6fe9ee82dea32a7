/*
 * Shows a paged, searchable list of stock goods loaded from the getCarPinList endpoint, and lets
 * the user submit the goods held in the shared CommApplication.stockingBattery list as a stocking
 * order. Searches, pull gestures and closing the dialog each reset or advance mPage and then post
 * a message to MyHandler, which calls getCarpinList. Each successful reply appends rows to
 * getCarPainList and posts message 0 so that the adapter redraws. TextchangeCallback and
 * TextchangeDialogCallback total the shared list into the page's counters and the dialog's
 * counters. addCarPinList posts the picked goods as an order; on success it empties the shared
 * list and returns to ProductlistActivity.
 */
package com.jalnovel.appNYB2.ui.activity.stocking;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.jalnovel.appNYB2.R;
import com.jalnovel.appNYB2.base.BaseNewActivity;
import com.jalnovel.appNYB2.common.CommApplication;
import com.jalnovel.appNYB2.http.NetUtils;
import com.jalnovel.appNYB2.javabean.GetCarPinListBean;
import com.jalnovel.appNYB2.ui.adapter.BatteryStockAdapter;
import com.jalnovel.appNYB2.ui.adapter.BatteryStockRVAdapter;
import com.jalnovel.appNYB2.ui.adapter.StockListAdapter;
import com.jalnovel.appNYB2.util.CommonDialog;
import com.jalnovel.appNYB2.util.Dialog_StockList;
import com.jalnovel.appNYB2.util.JsonUtil;
import com.jalnovel.appNYB2.util.LogUtil;
import com.jalnovel.appNYB2.util.LoginExpirelUtils;
import com.jalnovel.appNYB2.util.RxDataTool;
import com.jalnovel.appNYB2.util.RxToast;
import com.jalnovel.appNYB2.util.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BatteryStockingActivity extends BaseNewActivity implements PullToRefreshBase.OnRefreshListener2, Serializable {

    /**
     * One-based page number sent as "page". Every search, pull-down and dialog close resets it to
     * 1, and each pull-up raises it by one.
     */
    private int mPage = 1;
    private BatteryStockAdapter batteryStockAdapter;
    private BatteryStockRVAdapter batteryStockRVAdapter;
    private StockListAdapter stockListAdapter;
    /**
     * Holds the rows of every page loaded so far. Replies append to it, so it must be cleared
     * before a page-1 load, or page 1 would follow the old rows.
     */
    private ArrayList<GetCarPinListBean.DataBeanX.DataBean> getCarPainList = new ArrayList<>();
    private Dialog_StockList dialog_stockList;

    /**
     * Carries message code 0 (redraw the list) and codes 4 and 5 (reload). It is built on the
     * thread that creates the activity, so list work posted through it runs on that thread.
     */
    private Handler mHandler = new MyHandler(BatteryStockingActivity.this);
    /**
     * Goods type filter taken from the "st_id" extra. It is sent only when sign_id is also set,
     * and text searches set it to "" to drop both filters.
     */
    private String str_id;
    private String sign_id;
    /**
     * Default goods keyword from the "keyword" extra; any text typed in et_hunk overrides it.
     */
    private String keyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        //刷新
        mPage = 1;
        if (getCarPainList != null && getCarPainList.size() > 0) {
            getCarPainList.clear();
        }
        // Message 4 runs getCarpinList after a one-second delay.
        mHandler.sendEmptyMessageDelayed(4, 1000);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        //上拉加载更多
        mPage++;
        // Page numbers advance by one. After two pull-ups from a fresh list, the next request asks
        // for page 3 with a pagesize of 10.
        mPullRefreshListView.getLoadingLayoutProxy(false, true).setPullLabel("下拉加载...");
        mHandler.sendEmptyMessageDelayed(5, 1000);
    }

    /**
     * Dispatches the activity's list messages to the activity taken from the weak reference at
     * construction, and does nothing if that reference was already empty.
     */
    private static class MyHandler extends Handler {
        private BatteryStockingActivity activity;
        private final WeakReference<BatteryStockingActivity> mActivity;

        private MyHandler(BatteryStockingActivity activity) {
            mActivity = new WeakReference<BatteryStockingActivity>(activity);
            this.activity = mActivity.get();
        }

        @Override
        public void handleMessage(Message msg) {
            if (activity == null) return;
            switch (msg.what) {
                case 0:
                    // Hands the accumulated rows to the adapter and ends the refresh animation
                    // once data has arrived.
                    activity.batteryStockAdapter.setListBattery(activity.getCarPainList);
                    activity.batteryStockAdapter.notifyDataSetChanged();
                    activity.mPullRefreshListView.onRefreshComplete();
                    break;
                case 4:
                    // The request is asynchronous, so the refresh indicator stops here before the
                    // reply arrives; case 0 stops it again once the data lands.
                    activity.getCarpinList();
                    activity.mPullRefreshListView.onRefreshComplete();
                    break;
                case 5:
                    // Pull-up uses the same load as case 4. The two differ only in whether mPage
                    // was reset or raised and whether the list was cleared first.
                    activity.getCarpinList();
                    activity.mPullRefreshListView.onRefreshComplete();
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Dropping every pending message keeps a delayed reload (code 4 or 5) from running after
        // the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void init() {
        context = this;
        // Each extra replaces its field only when non-empty, so a missing or empty extra leaves
        // the field null.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("st_id")))
            str_id = getIntent().getStringExtra("st_id");
        if (!TextUtils.isEmpty(getIntent().getStringExtra("sign_id")))
            sign_id = getIntent().getStringExtra("sign_id");
        if (!TextUtils.isEmpty(getIntent().getStringExtra("keyword")))
            keyword = getIntent().getStringExtra("keyword");

        // Shows the totals of goods already picked before the first page is requested. Both calls
        // read view fields, so those views must already be bound.
        TextchangeCallback();
        getCarpinList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_battery_stocking;
    }

    @Override
    protected void initData() {
        batteryStockAdapter = new BatteryStockAdapter(context);
        stockListAdapter = new StockListAdapter(this);
        mPullRefreshListView.setOnRefreshListener(this);
        // BOTH enables pull-down, which reloads from page 1, and pull-up, which loads the next
        // page; each goes to its OnRefreshListener2 callback.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshListView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");//刚开始上拉时显示的提示
        mPullRefreshListView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");//加载过程中提示
        mPullRefreshListView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多...");//上拉到一定距离提示

        mPullRefreshListView.setAdapter(batteryStockAdapter);

        iv_back.setImageResource(R.drawable.back_white);
        tv_screen.setText("搜索");

        tv_screen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A search needs non-blank text. It restarts at page 1, empties the list and
                // clears str_id.
                if (!TextUtils.isEmpty(et_hunk.getText().toString().trim())) {
                    //初始化页面
                    mPage = 1;
                    if (getCarPainList != null && getCarPainList.size() > 0) {
                        getCarPainList.clear();
                    }
                    // With str_id empty, the goodsType and goodsSign pair is left out of the
                    // request, so the search covers every category.
                    str_id = "";
                    // Unlike the pull callbacks, this message is sent without delay, so the load
                    // starts at once.
                    mHandler.sendEmptyMessage(4);
                } else {
                    RxToast.normal("请输入搜索内容");
                }

            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back opens a new ProductlistActivity and then finishes, rather than returning
                // through the back stack.
                startActivity(new Intent(BatteryStockingActivity.this, ProductlistActivity.class));
                finish();
            }
        });

        iv_car_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog();
            }
        });

        // IME_ACTION_SEARCH gives the keyboard a search key, which the editor listener below
        // handles.
        et_hunk.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        et_hunk.setInputType(InputType.TYPE_CLASS_TEXT);
        et_hunk.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action or an Enter key event triggers a search. Both a search and
                // empty input return true to consume the action, so no Enter key follows to load
                // a second time.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode())) {
                    if (!TextUtils.isEmpty(et_hunk.getText().toString().trim())) {
                        mPage = 1;
                        //初始化页面
                        if (getCarPainList != null && getCarPainList.size() > 0) {
                            getCarPainList.clear();
                        }
                        str_id = "";
                        mHandler.sendEmptyMessage(4);
                    } else {
                        RxToast.normal("请输入搜索内容");
                        return true;
                    }
                    return true;
                }
                return false;
            }
        });

        et_hunk.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of getCompoundDrawables is the right-hand drawable; the array order is
                // left, top, right, bottom.
                Drawable drawable = et_hunk.getCompoundDrawables()[2];
                //如果右边没有图片，不再处理
                if (drawable == null)
                    return false;
                //如果不是抬起事件，不再处理
                if (event.getAction() != MotionEvent.ACTION_UP)
                    return false;
                // Hit test for the right icon: with width 600, right padding 20 and a 48-pixel
                // icon, a release at any x above 532 starts a search.
                if (event.getX() > et_hunk.getWidth() - et_hunk.getPaddingRight() - drawable.getIntrinsicWidth()) {
                    if (!TextUtils.isEmpty(et_hunk.getText().toString().trim())) {
                        //初始化页面
                        mPage = 1;
                        if (getCarPainList != null && getCarPainList.size() > 0) {
                            getCarPainList.clear();
                        }
                        str_id = "";
                        mHandler.sendEmptyMessage(4);
                    } else {
                        RxToast.normal("请输入搜索内容");
                        return false;
                    }
                }
                // Every path returns false, which leaves the touch to the EditText, so focus and
                // cursor placement still work.
                return false;
            }
        });
    }

    private void dialog() {
        // A new dialog is built on every tap and replaces the reference TextchangeDialogCallback
        // writes into.
        dialog_stockList = new Dialog_StockList(this, 1.0F, Gravity.BOTTOM);
        dialog_stockList.setFullScreenWidth();
        ListView lv_stocklist = dialog_stockList.getLv_stocklist();
        // The dialog's adapter gets a new list holding the shared entries present at this moment,
        // rather than the shared list itself.
        List<GetCarPinListBean.DataBeanX.DataBean> list = new ArrayList<>();
        list.clear();
        list.addAll(CommApplication.stockingBattery);
        lv_stocklist.setAdapter(stockListAdapter);
        stockListAdapter.setListBattery(list);

        dialog_stockList.getBt_stocking().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An order is sent only when the shared list holds at least one entry.
                if (CommApplication.stockingBattery.size() > 0) {
                    addCarPinList();
                } else {
                    RxToast.normal("请添加商品");
                }
            }
        });

        dialog_stockList.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Closing the dialog reloads page 1 so that the list reflects any change made in
                // the dialog. str_id is left as it is, so a category filter from the extras still
                // applies.
                mPage = 1;
                if (getCarPainList != null && getCarPainList.size() > 0) {
                    getCarPainList.clear();
                }
                mHandler.sendEmptyMessage(4);
            }
        });
        dialog_stockList.show();
    }

    //获取库存商品列表
    private void getCarpinList() {
        HashMap<String, Object> map = new HashMap<>();
        RequestParams params = new RequestParams();
        // keyword is put first and the typed text second. The HashMap keeps the later value, so
        // typed "B" wins over an extra keyword "A".
        if (!TextUtils.isEmpty(keyword)) {
            map.put("goodsKeyword", keyword);
            params.put("goodsKeyword", keyword);
        }
        if (!TextUtils.isEmpty(et_hunk.getText().toString().trim())) {
            map.put("goodsKeyword", et_hunk.getText().toString().trim());
            params.put("goodsKeyword", et_hunk.getText().toString().trim());
        }
        // Both ids must be present and must be decimal integer strings; Integer.parseInt throws
        // NumberFormatException for any other text.
        if (!TextUtils.isEmpty(str_id) && !TextUtils.isEmpty(sign_id)) {
            map.put("goodsSign", Integer.parseInt(sign_id));
            map.put("goodsType", Integer.parseInt(str_id));
            params.put("goodsSign", Integer.parseInt(sign_id));
            params.put("goodsType", Integer.parseInt(str_id));
        }
        // The same page values go into both map and params, and both are passed to getReturnJsons.
        map.put("pagesize", 10);
        map.put("page", mPage);
        params.put("page", mPage);
        params.put("pagesize", 10);
        // Each callback below closes this progress dialog, whether decoding succeeds, throws or
        // the request fails.
        CommonDialog.showProgressDialog(context);
        NetUtils.newInstance().getReturnJsons(context, "index.php?s=/Shopapp/Stock/getCarPinList", params, map, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    // The reply first passes through StringUtil.getAES_decode, and code, message
                    // and data are read from its result.
                    JSONObject aes_decode = StringUtil.getAES_decode(response);
                    CommonDialog.closeProgressDialog();
                    LogUtil.d("Feng", "车销商品列表成功数据：" + aes_decode.toString());
                    // Only the code "2000" counts as success; only then are rows parsed and
                    // appended.
                    if ("2000".equals(aes_decode.getString("code"))) {
                        GetCarPinListBean getCarPinListBean = JsonUtil.getSingleBean(aes_decode.toString(), GetCarPinListBean.class);
                        // A successful reply without data adds no rows and posts no message 0, so
                        // the adapter is not refreshed.
                        if (getCarPinListBean.getData() != null && getCarPinListBean.getData().getData() != null) {
                            List<GetCarPinListBean.DataBeanX.DataBean> list = getCarPinListBean.getData().getData();

                            // Appends rather than replaces; callers clear the list before any
                            // page-1 load.
                            getCarPainList.addAll(list);
                            mHandler.sendEmptyMessage(0);
                        }
                    } else {
                        //大于3000的全部跳转到登录界面
                        if (Double.parseDouble(aes_decode.getString("code")) > 3000) {
                            LoginExpirelUtils.getLoginExpirel(context);
                        } else {
                            RxToast.normal(aes_decode.getString("message"));
                        }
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
                LogUtil.d("Feng", "车销商品列表请求失败2" + responseString);
                CommonDialog.closeProgressDialog();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                RxToast.normal("请求失败");
                LogUtil.d("Feng", "车销商品列表请求失败2" + throwable.toString());
                CommonDialog.closeProgressDialog();
            }
        });
    }

    public void TextchangeCallback() {
        // The totals come from the shared CommApplication list, not from the page list.
        List<GetCarPinListBean.DataBeanX.DataBean> list = CommApplication.stockingBattery;
        LogUtil.d("Feng", list.toString());
        if (list.size() != 0) {
            int count_goods_num = 0;
            int count_car_num = 0;
            // Example: entries with count 2 and car_num "3", and count 1 and car_num "0", give a
            // goods total of 3 and a car total of 2+3+1+0 = 6.
            for (int i = 0; i < list.size(); i++) {
                GetCarPinListBean.DataBeanX.DataBean data = list.get(i);
                count_goods_num = count_goods_num + data.getCount();
                count_car_num = count_car_num + data.getCount() + RxDataTool.stringToInt(data.getCar_num());
                // The badge is rewritten on every pass, so after the loop it holds the full goods
                // total.
                tv_count_click.setVisibility(View.VISIBLE);
                tv_count_click.setText(count_goods_num + "");
                iv_car_click.setClickable(true);
            }
            tv_stocking_num.setText(count_goods_num + "");
            tv_car_num.setText(String.valueOf(count_car_num));
        } else {
            // An empty list shows zeros, hides the badge and makes the car icon unclickable, so
            // the dialog cannot be opened.
            tv_stocking_num.setText("0");
            tv_car_num.setText("0");
            iv_car_click.setClickable(false);
            tv_count_click.setVisibility(View.GONE);
        }
    }

    public void TextchangeDialogCallback() {
        // Computes the same totals as TextchangeCallback but writes them into the dialog's views.
        List<GetCarPinListBean.DataBeanX.DataBean> list = CommApplication.stockingBattery;
        LogUtil.d("Feng", list.toString());
        if (list.size() != 0) {
            int count_goods_num = 0;
            int count_car_num = 0;
            for (int i = 0; i < list.size(); i++) {
                GetCarPinListBean.DataBeanX.DataBean data = list.get(i);
                count_goods_num = count_goods_num + data.getCount();
                count_car_num = count_car_num + data.getCount() + RxDataTool.stringToInt(data.getCar_num());
                // dialog_stockList stays null until dialog() first runs, and each view getter is
                // checked because it may return null. tv_stocking_num is written under the
                // tv_count_click check.
                if (dialog_stockList != null) {
                    if (dialog_stockList.getTv_count_click() != null) {
                        dialog_stockList.getTv_count_click().setText(count_goods_num + "");
                        dialog_stockList.getTv_stocking_num().setText(count_goods_num + "");
                        dialog_stockList.getTv_count_click().setVisibility(View.VISIBLE);
                    }

                    if (dialog_stockList.getTv_car_num() != null) {
                        dialog_stockList.getTv_car_num().setText(count_car_num + "");
                    }
                }
            }
        } else {
            // With nothing picked, the dialog shows zeros and hides its badge, again only if the
            // dialog and its views exist.
            if (dialog_stockList != null) {
                if (dialog_stockList.getTv_count_click() != null) {
                    dialog_stockList.getTv_count_click().setText("0");
                    dialog_stockList.getTv_stocking_num().setText("0");
                    dialog_stockList.getTv_count_click().setVisibility(View.GONE);
                }

                if (dialog_stockList.getTv_car_num() != null) {
                    dialog_stockList.getTv_car_num().setText("0");
                }
            }
        }
    }

    private void addCarPinList() {
        // Request body: "order_sn" is "BHD" followed by StringUtil.autoOrderId(), and "goods" is
        // an array with one object per shared entry, holding "id" and "goods_num".
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_sn", "BHD" + StringUtil.autoOrderId());
            JSONArray jsonArray = new JSONArray();
            List<GetCarPinListBean.DataBeanX.DataBean> list = CommApplication.stockingBattery;

            for (int i = 0; i < CommApplication.stockingBattery.size(); i++) {
                JSONObject goodsJson = new JSONObject();
                goodsJson.put("id", list.get(i).getId());
                // The count is sent as a string, so a count of 2 becomes "2".
                goodsJson.put("goods_num", String.valueOf(list.get(i).getCount()));
                jsonArray.put(goodsJson);
            }
            jsonObject.put("goods", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent as a POST of the JSON object through putReturnJsonNews; no progress dialog is shown
        // for this request.
        NetUtils.newInstance().putReturnJsonNews(BatteryStockingActivity.this, NetUtils.POST, "index.php?s=/Shopapp/Stock/addCarPinList", jsonObject, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    JSONObject aes_decode = StringUtil.getAES_decode(response);
                    LogUtil.d("Feng", "确认备货成功数据：" + aes_decode.toString());
                    if ("2000".equals(aes_decode.getString("code"))) {

                        RxToast.normal("备货成功");
                        // The shared list is emptied only after a "2000" reply, so a rejected
                        // order keeps the picked goods for another try.
                        CommApplication.stockingBattery.clear();
                        startActivity(new Intent(BatteryStockingActivity.this, ProductlistActivity.class));
                        finish();

                    } else {
                        //大于3000的全部跳转到登录界面
                        if (Double.parseDouble(aes_decode.getString("code")) > 3000) {
                            LoginExpirelUtils.getLoginExpirel(BatteryStockingActivity.this);
                        } else {
                            RxToast.normal(aes_decode.getString("message"));
                        }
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
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                LogUtil.d("Feng", "车销明细列表数据" + throwable.toString());
                CommonDialog.closeProgressDialog();
            }
        });

    }

    @Bind(R.id.iv_back)
    ImageButton iv_back;//返回
    @Bind(R.id.et_hunk)
    EditText et_hunk;//款号输入框
    @Bind(R.id.tv_screen)
    TextView tv_screen;//搜索
    @Bind(R.id.exlist_inpager)
    PullToRefreshListView mPullRefreshListView; //刷新
    @Bind(R.id.drawer_content)
    FrameLayout drawer_content;
    @Bind(R.id.drawer_layout)
    DrawerLayout drawer_layout;
    @Bind(R.id.iv_car_click)
    ImageView iv_car_click;//车销车图标
    @Bind(R.id.tv_count_click)
    TextView tv_count_click;//车销数量角标
    @Bind(R.id.fl_famt)
    RelativeLayout fl_famt;
    @Bind(R.id.tv_stocking_num)
    TextView tv_stocking_num;//备货总数
    /**
     * Shows the car total computed by TextchangeCallback, which adds each entry's count to its
     * parsed car_num.
     */
    @Bind(R.id.tv_car_num)
    TextView tv_car_num;
    @Bind(R.id.ll_car)
    LinearLayout ll_car;
}
