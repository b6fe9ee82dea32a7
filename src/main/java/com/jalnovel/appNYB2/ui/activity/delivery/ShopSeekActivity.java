/*
 * Shows a searchable, paged list of goods fetched from the getAllGoods endpoint ten items at a
 * time. Each request combines the search text, an intent keyword and optional sign/st ids. Resume,
 * a search action and pull-down reload page 1 through NetWork, which replaces listBattery. Pull-up
 * advances mPage and calls NetWorkMore, which appends to it. Both callbacks then send message 0 so
 * MyHandler gives the list to the adapter. The cart badge is rebuilt from the app-wide
 * CommApplication.listBattery, a SideslipFragment fills the side drawer, and an EventBus "finish"
 * message closes the screen.
 */
package com.jalnovel.appNYB2.ui.activity.delivery;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import com.jalnovel.appNYB2.eventbus.EventBean;
import com.jalnovel.appNYB2.http.NetUtils;
import com.jalnovel.appNYB2.javabean.tobebean.Battery_new;
import com.jalnovel.appNYB2.javabean.tobebean.GetAllGoodsBean;
import com.jalnovel.appNYB2.ui.adapter.Battery_RightAdapter;
import com.jalnovel.appNYB2.ui.fragment.SideslipFragment;
import com.jalnovel.appNYB2.util.CommonDialog;
import com.jalnovel.appNYB2.util.JsonUtil;
import com.jalnovel.appNYB2.util.LogUtil;
import com.jalnovel.appNYB2.util.LoginExpirelUtils;
import com.jalnovel.appNYB2.util.RxToast;
import com.jalnovel.appNYB2.util.StringUtil;
import com.jalnovel.appNYB2.util.Utils;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class ShopSeekActivity extends BaseNewActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2, Serializable {

    @Bind(R.id.exlist_inpager)
    PullToRefreshListView mPullRefreshListView;
    @Bind(R.id.iv_back)
    ImageButton iv_back;
    @Bind(R.id.et_hunk)
    EditText et_hunk;

    @Bind(R.id.drawer_content)
    FrameLayout drawer_content;

    @Bind(R.id.tv_screen)
    TextView tv_screen;

    @Bind(R.id.drawer_layout)
    DrawerLayout drawer_layout;
    @Bind(R.id.rl_toolbar)
    RelativeLayout rlToolbar;     //标题栏
    @Bind(R.id.iv_car_click)
    ImageView iv_car_click;
    @Bind(R.id.tv_count_click)
    TextView tv_count_click;
    @Bind(R.id.fl_famt)
    RelativeLayout flFamt;    //购物车控件
    private InputMethodManager inputMethodManager;
    private Battery_RightAdapter battery_rightAdapter;

    /**
     * The 1-based page number sent as page. It is reset to 1 for every fresh search and raised by
     * one on each pull-up.
     */
    private int mPage = 1;
    /**
     * Default search term from the launching intent; in each request, non-blank text in et_hunk
     * overwrites it under the same key.
     */
    private String keyword = "";
    /**
     * Filter ids stay strings as read from the intent. They are sent, converted to int, only when
     * both sign_id and str_id are non-empty.
     */
    private String sign_id = "";
    private String str_id = "";

    /**
     * Backing list for the adapter. NetWork replaces its contents and NetWorkMore appends to them.
     */
    private List<Battery_new> listBattery = new ArrayList<>();
    /**
     * Created while the activity is constructed, so it posts to the main thread's looper. Message
     * 0 shows results, 4 reloads page 1 and 5 fetches the next page.
     */
    private Handler mHandler = new MyHandler(this);
    private class MyHandler extends Handler {
        private final WeakReference<ShopSeekActivity> mActivity;
        private ShopSeekActivity activity;
        private MyHandler(ShopSeekActivity activity)
        {
            mActivity = new WeakReference<ShopSeekActivity>(activity);
            this.activity = mActivity.get();
        }

        @Override
        public void handleMessage(Message msg) {
            if (activity == null) {
                return;
            }
            switch (msg.what) {

                // Both request callbacks send this only after filling listBattery, so the adapter
                // always receives the list in its finished state for that reply.
                case 0:
                    battery_rightAdapter.setListBattery(listBattery);
                    battery_rightAdapter.notifyDataSetChanged();
                    mPullRefreshListView.onRefreshComplete();
                    break;
                // onRefreshComplete runs as soon as the request is sent, not when it answers, so
                // the pull indicator closes while the progress dialog may still be up.
                case 4:
                    NetWork();
                    mPullRefreshListView.onRefreshComplete();
                    break;
                case 5:
                    NetWorkMore();
                    mPullRefreshListView.onRefreshComplete();
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Registering here lets onEventMainThread receive EventBean posts; onDestroy unregisters,
     * which pairs with this call.
     */
    @Subscribe
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void init() {
        // context must be set before the adapter is built, and NetWork later passes it to the
        // progress dialog and the request.
        context = this;
        battery_rightAdapter = new Battery_RightAdapter(context);

        // Each extra replaces its default only when present and non-empty, so a missing extra
        // leaves "". The "st_id" extra is stored in str_id.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("st_id"))) {
            str_id = getIntent().getStringExtra("st_id");
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("sign_id"))) {
            sign_id = getIntent().getStringExtra("sign_id");
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("keyword"))) {
            keyword = getIntent().getStringExtra("keyword");
        }
    }

    /**
     * This runs on first show and on every return to the front. It clears the results, reloads
     * from page 1 and recomputes the cart badge from the shared list.
     */
    @Override
    protected void onResume() {

        //非空判断
        if (listBattery != null) {
            if (listBattery.size() > 0) {
                listBattery.clear();
            }
        }

        //执行网络请求
        mPage = 1;
        // NetWork only starts the request; the rows appear later, when its callback sends message
        // 0.
        NetWork();
        // Running this on each resume keeps the cart badge in step with the shared CommApplication
        // list.
        TextchangeCallback();
        super.onResume();
    }

    @Override
    protected void initData() {
        mPullRefreshListView.setOnRefreshListener(this);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // BOTH enables pull-down (onPullDownToRefresh) and pull-up (onPullUpToRefresh).
        // getLoadingLayoutProxy(false, true) selects only the bottom loading layout, so the three
        // labels apply to pull-up alone.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshListView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        mPullRefreshListView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        mPullRefreshListView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多...");

        mPullRefreshListView.setAdapter(battery_rightAdapter);

        iv_back.setVisibility(View.VISIBLE);
        iv_back.setImageResource(R.drawable.back_white);
        iv_back.setOnClickListener(this);
        iv_car_click.setOnClickListener(this);
        tv_screen.setOnClickListener(this);

        // The drawer that tv_screen opens holds a SideslipFragment with an empty departmentName;
        // replace swaps out any fragment already in drawer_content.
        Fragment left_fragment = new SideslipFragment();
        FragmentManager fm = getSupportFragmentManager();
        Bundle bundle = new Bundle();
        bundle.putString("departmentName", "");
        left_fragment.setArguments(bundle);
        fm.beginTransaction().replace(R.id.drawer_content, left_fragment).commit();

        //软键盘显示搜索键
        et_hunk.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        //设置单行
        et_hunk.setInputType(EditorInfo.TYPE_CLASS_TEXT);

        et_hunk.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Send or Enter also starts a search. event is null for plain IME actions, hence
                // the check.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    mPage = 1;
                    if (listBattery != null) {
                        if (listBattery.size() > 0) {
                            listBattery.clear();
                        }
                    }
                    NetWork();
                    // Returning true consumes the action so the IME's default handling does not
                    // also run.
                    return true;
                } else {
                    return false;
                }
            }
        });
        et_hunk.setOnTouchListener(new View.OnTouchListener() {


            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // getCompoundDrawables returns left, top, right, bottom, so index 2 is the
                // right-hand icon.
                Drawable drawable = et_hunk.getCompoundDrawables()[2];
                //如果右边没有图片，不再处理
                if (drawable == null) {
                    return false;
                }
                //如果不是抬起事件，不再处理
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }
                //点击右侧图标时重新搜索
                if (event.getX() > et_hunk.getWidth()
                        - et_hunk.getPaddingRight()
                        - drawable.getIntrinsicWidth()) {
                    mPage = 1;
                    if (listBattery != null) {
                        listBattery.clear();
                    }
                    NetWork();

                }
                // Returns false even on a hit so the EditText still gets the touch for focus and
                // cursor placement.
                return false;
            }
        });
    }

    /**
     * Sums getCount over the app-wide CommApplication.listBattery into the badge text and makes
     * the cart icon clickable. Example: items with counts 2 and 3 show "5". If the shared list is
     * empty, the badge is hidden and the icon is set unclickable. The local listBattery hides the
     * field, so search results play no part here.
     */
    public void TextchangeCallback() {

        List<Battery_new> listBattery = CommApplication.listBattery;
        if (listBattery.size() != 0) {
            int count_num = 0;
            double count_price = 0.00;
            for (Battery_new battery : listBattery) {
                count_num = count_num + battery.getCount();
                count_price = count_price + battery.getPrice() * battery.getCount();
                double test_ = battery.getWeight();
                int myCount = battery.getCount();
                tv_count_click.setVisibility(View.VISIBLE);
                tv_count_click.setText(count_num + "");
                iv_car_click.setClickable(true);
                DecimalFormat myformat = new DecimalFormat("#####0.00");
                String text_ = myformat.format(count_price);
            }
        } else {
            iv_car_click.setClickable(false);
            tv_count_click.setVisibility(View.GONE);

        }
    }

    //下拉刷新
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // The page resets and the list empties at once, but the reload waits for message 4 one
        // second later.
        mPage = 1;

        if (listBattery != null) {
            if (listBattery.size() > 0) {
                listBattery.clear();
            }
        }
        mHandler.sendEmptyMessageDelayed(4, 1000);
    }

    //上拉加载更多
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The page is advanced before the delayed message 5, so NetWorkMore requests the next page.
        mPage += 1;
        // The bottom label is changed for later pulls; initData set it to a different text.
        mPullRefreshListView.getLoadingLayoutProxy(false, true).setPullLabel("下拉加载...");
        mHandler.sendEmptyMessageDelayed(5, 1000);
    }

    /**
     * Puts the same fields into both keyValues and RequestParams for getReturnJsons. Example:
     * intent keyword "abc" and typed "xyz" send keyword=xyz, page=mPage, pagesize=10.
     */
    private void NetWork() {
        HashMap<String, Object> keyValues = new HashMap<>();
        RequestParams params = new RequestParams();
        if (!TextUtils.isEmpty(keyword)) {
            keyValues.put("keyword", keyword);
            params.put("keyword", keyword);
        }

        if (!TextUtils.isEmpty(et_hunk.getText().toString().trim())) {
            keyValues.put("keyword", et_hunk.getText().toString().trim());
            params.put("keyword", et_hunk.getText().toString().trim());
        }
        // Integer.parseInt throws NumberFormatException if either id is not an integer string.
        // This runs before the request, outside the callbacks' try, so nothing here catches it.
        if (!TextUtils.isEmpty(str_id) && !TextUtils.isEmpty(sign_id)) {
            keyValues.put("sign_id", Integer.parseInt(sign_id));
            keyValues.put("st_id", Integer.parseInt(str_id));
            params.put("sign_id", Integer.parseInt(sign_id));
            params.put("st_id", Integer.parseInt(str_id));
        }

        keyValues.put("pagesize", 10);
        keyValues.put("page", mPage);
        params.put("page", mPage);
        params.put("pagesize", 10);

        // The dialog opened here is closed after decoding, in the catch, and in both overridden
        // onFailure methods.
        CommonDialog.showProgressDialog(context);
        NetUtils.newInstance().getReturnJsons(context, "index.php?s=/Shopapp/EmsOrder/getAllGoods", params, keyValues, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    // Clearing here, before decoding, means a reply always replaces the list. A
                    // failed decode or an error code leaves it empty, and message 0 is not sent.
                    if (listBattery != null) {
                        listBattery.clear();
                    }
                    JSONObject jsonObject = StringUtil.getAES_decode(response);

                    CommonDialog.closeProgressDialog();
                    LogUtil.d("Feng", "查询商品信息成功数据：" + jsonObject.toString());
                    // "2000" is success. Any other code is parsed as a number: "3001" (above 3000)
                    // starts login-expiry handling, "2500" shows the server message, and a
                    // non-numeric code throws into the catch.
                    if ("2000".equals(jsonObject.getString("code"))) {


                        GetAllGoodsBean bean = JsonUtil.getSingleBean(jsonObject.toString(), GetAllGoodsBean.class);
                        if (bean != null) {
                            List<GetAllGoodsBean.DataBean.GoodsResBean> goods_res = bean.getData().getGoods_res();

                            // Price and goods_id are parsed from strings. A bad value throws into
                            // the catch, keeps the rows added so far and skips message 0.
                            for (int j = 0; j < bean.getData().getGoods_res().size(); j++) {
                                Battery_new battery = new Battery_new();
                                battery.setPrice(Double.parseDouble(goods_res.get(j).getPrice()));
                                battery.setNorms(goods_res.get(j).getGoods_name());
                                battery.setId(Integer.parseInt(goods_res.get(j).getGoods_id()));   //商品ID
                                battery.setBuy_image(goods_res.get(j).getImg());           //商品图片
                                battery.setMaxnum(goods_res.get(j).getNum());
                                // Weight is not in the reply, so each row gets 0.00.
                                battery.setWeight(0.00);
                                listBattery.add(battery);
                            }

                        }


                        // Sent even when bean is null, which shows the emptied list.
                        mHandler.sendEmptyMessage(0);
                    } else if (Double.parseDouble(jsonObject.getString("code")) > 3000) {
                        LoginExpirelUtils.getLoginExpirel(context);
                    } else {
                        RxToast.normal(jsonObject.getString("message"));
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
                RxToast.normal("请求失败");
                LogUtil.d("Feng", "请求失败2" + throwable.toString());
                CommonDialog.closeProgressDialog();

            }
        });
    }

    /**
     * Same request as NetWork for the already advanced mPage. The reply is appended without
     * clearing first, so earlier pages stay above the new rows.
     */
    private void NetWorkMore() {
        HashMap<String, Object> keyValues = new HashMap<>();
        RequestParams params = new RequestParams();
        if (!TextUtils.isEmpty(keyword)) {
            keyValues.put("keyword", keyword);
            params.put("keyword", keyword);
        }

        if (!TextUtils.isEmpty(et_hunk.getText().toString().trim())) {
            keyValues.put("keyword", et_hunk.getText().toString().trim());
            params.put("keyword", et_hunk.getText().toString().trim());
        }

        if (!TextUtils.isEmpty(str_id) && !TextUtils.isEmpty(sign_id)) {
            keyValues.put("sign_id", Integer.parseInt(sign_id));
            keyValues.put("st_id", Integer.parseInt(str_id));
            params.put("sign_id", Integer.parseInt(sign_id));
            params.put("st_id", Integer.parseInt(str_id));
        }

        keyValues.put("pagesize", 10);
        keyValues.put("page", mPage);
        params.put("page", mPage);
        params.put("pagesize", 10);

        CommonDialog.showProgressDialog(context);
        NetUtils.newInstance().getReturnJsons(context, "index.php?s=/Shopapp/EmsOrder/getAllGoods", params, keyValues, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {

                    JSONObject jsonObject = StringUtil.getAES_decode(response);

                    CommonDialog.closeProgressDialog();
                    LogUtil.d("Feng", "查询商品信息成功数据：" + jsonObject.toString());
                    // Codes are handled exactly as in NetWork. An error here leaves the earlier
                    // pages in place, because nothing was cleared.
                    if ("2000".equals(jsonObject.getString("code"))) {


                        GetAllGoodsBean bean = JsonUtil.getSingleBean(jsonObject.toString(), GetAllGoodsBean.class);
                        if (bean != null) {
                            List<GetAllGoodsBean.DataBean.GoodsResBean> goods_res = bean.getData().getGoods_res();

                            for (int j = 0; j < bean.getData().getGoods_res().size(); j++) {
                                Battery_new battery = new Battery_new();
                                battery.setPrice(Double.parseDouble(goods_res.get(j).getPrice()));
                                battery.setNorms(goods_res.get(j).getGoods_name());
                                battery.setId(Integer.parseInt(goods_res.get(j).getGoods_id()));   //商品ID
                                battery.setBuy_image(goods_res.get(j).getImg());            //商品图片
                                battery.setMaxnum(goods_res.get(j).getNum());
                                battery.setWeight(0.00);
                                listBattery.add(battery);
                            }

                        }


                        // An empty page adds no rows. mPage stays advanced either way, so the next
                        // pull-up asks for the page after it.
                        mHandler.sendEmptyMessage(0);
                    } else if (Double.parseDouble(jsonObject.getString("code")) > 3000) {
                        LoginExpirelUtils.getLoginExpirel(context);
                    } else {
                        RxToast.normal(jsonObject.getString("message"));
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
                RxToast.normal("请求失败");
                LogUtil.d("Feng", "请求失败2" + throwable.toString());
                CommonDialog.closeProgressDialog();

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Back starts QueryOrderActivity as a new activity and then finishes this one;
                // onKeyDown does the same for the hardware back key.
                Intent i = new Intent(ShopSeekActivity.this, QueryOrderActivity.class);
                startActivity(i);
                finish();
                break;
            case R.id.tv_screen:
                // The keyboard is hidden first so it does not stay over the drawer being opened.
                Utils.hideSoftKeyboard(ShopSeekActivity.this);
                drawer_layout.openDrawer(drawer_content);
                break;

            case R.id.iv_car_click:   //点击购物车
                // Opens the cart screen. TextchangeCallback sets this icon clickable only while
                // the shared cart list has items.
                startActivity(new Intent(ShopSeekActivity.this, ProcurementActivity.class));
                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the ACTION_DOWN of back is consumed here. Returning true stops the default back
        // handling, so the screen closes only through finish.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            Intent i = new Intent(ShopSeekActivity.this, QueryOrderActivity.class);
            startActivity(i);
            finish();

            return true;
        }

        // Every other key, including the rest of back's events, gets the default handling.
        return super.onKeyDown(keyCode, event);
    }

    //接收EventBus消息，收到finish时关闭页面
    @Subscribe
    public void onEventMainThread(EventBean eventBean) {
        String msg = eventBean.getMsg();
        // Any message other than "finish" is ignored.
        if (("finish").equals(msg)) {
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate, so no events are delivered to this activity
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
        // A reload or next page still waiting on its one-second delay is dropped with the screen.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        // The layout for this screen, which must contain every id the view binder looks up.
        return R.layout.activity_shop_seek;
    }


}
