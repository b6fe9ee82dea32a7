/*
 * Shows a paged, searchable list of goods that can be filtered by period and sorted by sales, and
 * posts a picked row with a quantity to the server. init sets up the side drawer, the two
 * drop-down lists and the pull-to-refresh list, then loads page 1; initData wires the search box,
 * the buttons and the row callbacks. Filtering, sorting, searching, pull-to-refresh and a
 * successful submit all reload through MyHandler message 3, which resets the page, clears the
 * shared list and fetches again. Every fetch appends to getGoossBySupuidBeanList, and message 0
 * pushes that list to the adapter.
 */
package com.jalnovel.appNYB2.ui.activity.stocking;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.jalnovel.appNYB2.R;
import com.jalnovel.appNYB2.base.BaseNewActivity;
import com.jalnovel.appNYB2.http.NetUtils;
import com.jalnovel.appNYB2.javabean.GetCarBinGoodsBean;
import com.jalnovel.appNYB2.ui.adapter.GirdDropDownAdapter;
import com.jalnovel.appNYB2.ui.adapter.ProductListAdapter;
import com.jalnovel.appNYB2.ui.fragment.SideslipFragment;
import com.jalnovel.appNYB2.util.CommonDialog;
import com.jalnovel.appNYB2.util.JsonUtil;
import com.jalnovel.appNYB2.util.LogUtil;
import com.jalnovel.appNYB2.util.LoginExpirelUtils;
import com.jalnovel.appNYB2.util.RxDataTool;
import com.jalnovel.appNYB2.util.RxToast;
import com.jalnovel.appNYB2.util.StringUtil;
import com.jalnovel.appNYB2.util.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yyydjk.library.DropDownMenu;

import cz.msebera.android.httpclient.Header;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//备货系统添加商品
public class ProductlistActivity extends BaseNewActivity implements View.OnClickListener {

    @Bind(R.id.dropDownMenu)
    DropDownMenu dropDownMenu;
    @Bind(R.id.iv_back)
    ImageButton iv_back;
    @Bind(R.id.et_hunk)
    EditText et_hunk;
    @Bind(R.id.tv_screen)
    TextView tv_screen;
    @Bind(R.id.tv_add_shop)
    TextView tv_add_shop;
    @Bind(R.id.drawer_content)
    FrameLayout drawer_content;
    @Bind(R.id.drawer_layout)
    DrawerLayout drawer_layout;
    /**
     * These two are not bound by ButterKnife; init takes them from the inflated item_recycler
     * view, which becomes the drop-down menu's content area.
     */
    private RecyclerView rv_shop_list;
    private SmartRefreshLayout refreshLayout;
    private ProductListAdapter productListAdapter;

    /**
     * Tab titles, matched by index to popupViews, so the first tab opens the period list and the
     * second opens the sales list.
     */
    private String[] headers = {"统计周期", "销量"};
    private List<View> popupViews = new ArrayList<>();
    private String[] periods = {"今天", "本月", "本季", "本年"};
    private String[] salesOrders = {"销量从高到低", "销量从低到高"};
    /**
     * Quantity last reported by a row's edit box through onEditextClick, and that row's position;
     * a confirm on another row sends no quantity.
     */
    private String num;
    private int numPosition;
    /**
     * Shared with the adapter, which is built on this same list; only message 3 clears it, and
     * each fetch appends its page to the end.
     */
    private ArrayList<GetCarBinGoodsBean.DataBeanX.DataBean> getGoossBySupuidBeanList = new ArrayList<>();
    /**
     * Message codes: 0 redraws the list, 1 ends the refresh animation, 2 fetches the next page, 3
     * reloads from page 1.
     */
    private Handler mHandler = new MyHandler(this);
    /**
     * Starts as 4, so the first load uses 今天, the first entry in periods.
     */
    private String cycle = "4";//1本月 2本季 3本年 4今天
    private String sort = "asc";//asc 升序  desc 降序
    /**
     * Raised by load-more and reset to 1 by message 3. For example, after two load-mores the
     * request asks for page 3 with pagesize 10, which is rows 21 to 30.
     */
    private int mPage = 1;//第几页
    private String carpin_id;//加入车销拼货链表id

    @Override
    protected int getLayoutId() {
        return R.layout.activity_productlist;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        // Puts a new SideslipFragment into drawer_content, the drawer that tv_screen opens;
        // replace removes any fragment already in that container.
        Fragment defaultContentFragment = new SideslipFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("ProductlistActivity", "ProductlistActivity");
        defaultContentFragment.setArguments(bundle);
        transaction.replace(R.id.drawer_content, defaultContentFragment).commit();

        final ListView periodView = new ListView(this);//统计周期
        final ListView salesView = new ListView(this);//按销量排序


        final GirdDropDownAdapter periodAdapter = new GirdDropDownAdapter(this, Arrays.asList(periods));

        periodView.setDividerHeight(0);
        periodView.setAdapter(periodAdapter);
        periodView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                periodAdapter.setCheckItem(position);
                // Position 0 shows the header text 统计周期 on the tab instead of 今天.
                dropDownMenu.setTabText(position == 0 ? headers[0] : periods[position]);
                // Matches on the text rather than the position, so cycle stays correct if periods
                // is reordered.
                if (periods[position].equals("本月")) {
                    cycle = "1";
                } else if (periods[position].equals("本季")) {
                    cycle = "2";
                } else if (periods[position].equals("本年")) {
                    cycle = "3";
                } else if (periods[position].equals("今天")) {
                    cycle = "4";
                }
                mHandler.sendEmptyMessage(3);
                dropDownMenu.closeMenu();
            }
        });

        final GirdDropDownAdapter salesAdapter = new GirdDropDownAdapter(this, Arrays.asList(salesOrders));

        salesView.setDividerHeight(0);
        salesView.setAdapter(salesAdapter);
        salesView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                salesAdapter.setCheckItem(position);
                dropDownMenu.setTabText(salesOrders[position]);
                dropDownMenu.closeMenu();
                // Any choice other than 销量从低到高 sends desc; for example, salesOrders[0], 销量从高到低,
                // sets desc.
                if (salesOrders[position].equals("销量从低到高")) {
                    sort = "asc";
                } else {
                    sort = "desc";

                }
                mHandler.sendEmptyMessage(3);
            }
        });

        // The order of these adds must follow headers, period list first and then the sales list.
        popupViews.add(periodView);
        popupViews.add(salesView);

        //init context view
        View contentView = LayoutInflater.from(this).inflate(R.layout.item_recycler, null);
        rv_shop_list = (RecyclerView) contentView.findViewById(R.id.rv_shop_list);
        refreshLayout = (SmartRefreshLayout) contentView.findViewById(R.id.refreshLayout);
        // Must run after refreshLayout is found, since it sets listeners on it.
        refresh();
        //init dropdownview
        dropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, contentView);
        // The first load is made directly with cycle 4, sort asc and page 1, and it adds a keyword
        // only if the box already holds text.
        getGoodsBySupuid();


    }

    private void refresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Waits 1000 ms and then reloads from page 1; message 3 also ends the refresh
                // animation.
                mHandler.sendEmptyMessageDelayed(3, 1000);

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page is raised before the delayed message 2, so that fetch asks for the new
                // page.
                mPage++;
                mHandler.sendEmptyMessageDelayed(2, 1000);
            }
        });
    }

    @Override
    protected void initData() {
        et_hunk.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        et_hunk.setInputType(EditorInfo.TYPE_CLASS_TEXT);
        et_hunk.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // An empty query shows a toast and a non-empty one reloads page 1; both return true
                // to consume the action, so no Enter key follows to load a second time.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() ==
                        KeyEvent.KEYCODE_ENTER)) {
                    //点击搜索要做的操作
                    if (!TextUtils.isEmpty(et_hunk.getText().toString().trim())) {
                        mHandler.sendEmptyMessage(3);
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
                // Index 2 of getCompoundDrawables is the right-hand drawable; with none set,
                // touches pass through untouched.
                Drawable drawable = et_hunk.getCompoundDrawables()[2];
                if (drawable == null) {
                    return false;
                }

                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }
                // Hits only when the touch lands on the icon at the right edge. For example, with
                // width 600, right padding 20 and a 48-pixel icon, a touch needs x greater than
                // 532.
                if (event.getX() > et_hunk.getWidth() - et_hunk.getPaddingRight()
                        - drawable.getIntrinsicWidth()) {
                    if (!TextUtils.isEmpty(et_hunk.getText().toString().trim())) {
                        mHandler.sendEmptyMessage(3);

                    } else {
                        RxToast.normal("请输入搜索内容");

                    }
                }

                // Returns false even on a hit, so the EditText still handles the touch itself,
                // such as focus and cursor placement.
                return false;
            }
        });
        iv_back.setVisibility(View.VISIBLE);
        iv_back.setImageResource(R.drawable.back_white);
        tv_screen.setOnClickListener(this);
        tv_screen.setText("添加");
        iv_back.setOnClickListener(this);
        et_hunk.setOnClickListener(this);
        // Gives the adapter the same list that the fetches fill, so message 0 only has to notify
        // it.
        productListAdapter = new ProductListAdapter(getGoossBySupuidBeanList, this);
        rv_shop_list.setLayoutManager(new LinearLayoutManager(this));
        rv_shop_list.setAdapter(productListAdapter);
        productListAdapter.setItemClickListener(new ProductListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The clicked row supplies carpin_id, and the quantity too if it was typed there.
                carpin_id = getGoossBySupuidBeanList.get(position).getId();
                if (position != numPosition) {
                    num = null;
                }
                // setCarPinGoods reads the num and carpin_id fields as they stand at this moment.
                setCarPinGoods();
            }

            @Override
            public void onEditextClick(int position, String num) {
                // An emptied box clears the quantity only if it is the row that holds it.
                if (num != null || position == numPosition) {
                    ProductlistActivity.this.num = num;
                    numPosition = position;
                }
            }
        });


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_screen:
                // Hides the keyboard before opening the drawer, so the keyboard does not cover the
                // drawer.
                Utils.hideSoftKeyboard(this);
                //侧滑布局打开
                drawer_layout.openDrawer(drawer_content);
                break;
        }
    }

    /**
     * 获取车销明细分页列表
     */
    private void getGoodsBySupuid() {
        // Every value is put into both maps, and both are handed to getReturnJsons.
        HashMap<String, Object> netParams = new HashMap<>();
        RequestParams params = new RequestParams();
        // A keyword is sent only when the trimmed box text is not null or empty by
        // RxDataTool.isNullString; cycle and sort below follow the same rule.
        if (!RxDataTool.isNullString(et_hunk.getText().toString().trim())) {
            String keyword = et_hunk.getText().toString().trim();
            netParams.put("keyword", keyword);
            params.put("keyword", keyword);
        }
        //统计周期
        if (!RxDataTool.isNullString(cycle)) {
            netParams.put("cycle", cycle);
            params.put("cycle", cycle);
        }
        //销量排序
        if (!RxDataTool.isNullString(sort)) {
            netParams.put("sort", sort);
            params.put("sort", sort);
        }

        netParams.put("page", mPage);
        params.put("page", mPage);

        // The page size is fixed at 10 and must match the page arithmetic of load-more.
        netParams.put("pagesize", 10);
        params.put("pagesize", 10);

        netUtils.getReturnJsons(context, "index.php?s=/Shopapp/Stock/getCarBinGoods",
                params, netParams, new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        try {
                            // The dialog closes before decoding, so it closes even if decoding
                            // throws.
                            CommonDialog.closeProgressDialog();
                            JSONObject jb = StringUtil.getAES_decode(response);
                            LogUtil.d("Feng", "车销明细列表数据：" + jb.toString());
                            // Rows are appended only when count is present and the data list is
                            // not empty; an empty page leaves the list as it is, yet message 0
                            // still redraws.
                            if (jb.getString("code").equals("2000")) {
                                GetCarBinGoodsBean bean = JsonUtil.getSingleBean(jb.toString(), GetCarBinGoodsBean.class);
                                if (bean.getData().getCount() != null && bean.getData().getData().size() > 0) {
                                    getGoossBySupuidBeanList.addAll(bean.getData().getData());
                                    tv_add_shop.setVisibility(View.GONE);
                                    dropDownMenu.setVisibility(View.VISIBLE);
                                }
                                mHandler.sendEmptyMessage(0);
                            } else if (Double.parseDouble(jb.getString("code")) > 3000) {
                                LoginExpirelUtils.getLoginExpirel(ProductlistActivity.this);
                                mHandler.sendEmptyMessage(0);

                            } else {
                                // Any other code, such as 2001, hides the menu, shows tv_add_shop
                                // and toasts the server message.
                                tv_add_shop.setVisibility(View.VISIBLE);
                                dropDownMenu.setVisibility(View.GONE);
                                mHandler.sendEmptyMessage(0);
                                RxToast.normal(jb.getString("message"));
                            }
                        } catch (Exception e) {
                            LogUtil.d("Feng", "可绑定银行卡列表请求失败" + e.toString());
                            // A decode or parse error shows tv_add_shop and hides the menu without
                            // sending message 0, so the list is not redrawn.
                            tv_add_shop.setVisibility(View.VISIBLE);
                            dropDownMenu.setVisibility(View.GONE);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                                          JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        LogUtil.d("Feng", "车销明细列表数据" + throwable.toString());
                        // A JSON failure calls LoginExpirelUtils whatever the status code is.
                        LoginExpirelUtils.getLoginExpirel(ProductlistActivity.this);
                        tv_add_shop.setVisibility(View.VISIBLE);
                        dropDownMenu.setVisibility(View.GONE);
                        CommonDialog.closeProgressDialog();

                    }
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        LogUtil.d("Feng", "车销明细列表数据" + responseString.toString());
                        // A string failure only logs and closes the dialog, leaving both views as
                        // they were.
                        CommonDialog.closeProgressDialog();
                    }
                });
    }

    /**
     * 按所选商品和输入数量提交车销拼货备货
     */
    private void setCarPinGoods() {
        JSONObject js = new JSONObject();
        try {
            // Each submit builds a fresh order number, BTD followed by StringUtil.autoOrderId.
            js.put("order_sn", "BTD" + StringUtil.autoOrderId());
            // With num null, org.json put removes the key, so the body carries no num at all.
            js.put("num", num);
            js.put("carpin_id", carpin_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        NetUtils.newInstance().putReturnJsonNews(this, NetUtils.POST, "index.php?s=/Shopapp/Stock/setCarPinGoods",
                js, new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        try {
                            JSONObject jb = StringUtil.getAES_decode(response);
                            LogUtil.d("Feng", "盘点调差备货成功数据：" + jb.toString());
                            // On success it reloads from page 1 through message 3, so the list
                            // shows the server's updated rows.
                            if ("2000".equals(jb.getString("code"))) {
                                mHandler.sendEmptyMessage(3);
                            } else if (Double.parseDouble(jb.getString("code")) > 3000) {
                                LoginExpirelUtils.getLoginExpirel(ProductlistActivity.this);
                            } else {
                                RxToast.normal(jb.getString("message"));
                            }
                        } catch (Exception e) {
                            LogUtil.d("Feng", "请求失败" + e.toString());
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                                          JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        LogUtil.d("Feng", "车销明细列表数据" + throwable.toString());
                        // Only this failure path closes the progress dialog; the string failure
                        // below only logs.
                        CommonDialog.closeProgressDialog();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        LogUtil.d("Feng", "请求失败2" + responseString);
                    }
                });
    }

    /**
     * Created as a field initializer during activity construction, so it binds to the main
     * thread's looper and its messages run on the UI thread.
     */
    private class MyHandler extends Handler {
        private final WeakReference<ProductlistActivity> mActivity;
        private ProductlistActivity activity;

        private MyHandler(ProductlistActivity activity) {
            mActivity = new WeakReference<ProductlistActivity>(activity);
            this.activity = mActivity.get();
        }

        @Override
        public void handleMessage(Message msg) {
            // Any message is dropped if no activity reference is held.
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case 0:
                    // Passes the same list back and redraws every row.
                    productListAdapter.setList(getGoossBySupuidBeanList);
                    productListAdapter.notifyDataSetChanged();

                    break;
                case 1:
                    refreshLayout.finishRefresh();
                    break;
                case 2:
                    getGoodsBySupuid();
                    // The request is asynchronous, so the footer spinner stops as soon as the
                    // request is sent; the rows come later through message 0.
                    refreshLayout.finishLoadMore();
                    break;

                case 3:
                    mPage = 1;
                    // Clears the list before fetching, so page 1 replaces the old rows instead of
                    // being appended to them.
                    if (getGoossBySupuidBeanList != null && getGoossBySupuidBeanList.size() > 0) {
                        getGoossBySupuidBeanList.clear();
                    }
                    getGoodsBySupuid();
                    refreshLayout.finishRefresh();
                    break;
                default:
                    break;

            }
        }
    }

    @Override
    public void onDestroy() {
        // Removes pending messages, including the delayed 2 and 3, so none run after the activity
        // is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
