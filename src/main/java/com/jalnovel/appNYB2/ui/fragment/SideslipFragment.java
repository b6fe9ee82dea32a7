/*
 * Runs a goods filter panel. On every resume it fetches the category tree from getGoodsAllType and
 * fills the left list with top categories and the right list with the tapped category's
 * subcategories. After the user confirms a subcategory, it fetches that subcategory's brands from
 * getGoodsSign into the spinner. Network callbacks refill leftList, rightList and shop_brand_list,
 * then post message 0, 1 or 2 to MyHandler, which hands the lists to adapters and sets default
 * selections. battery_id, battery_name and str_brand carry the current choice between these steps,
 * and the confirm button turns them and the keyword into Intent extras for the next activity.
 */
package com.jalnovel.appNYB2.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.jalnovel.appNYB2.R;
import com.jalnovel.appNYB2.http.NetUtils;
import com.jalnovel.appNYB2.javabean.tobebean.BatteryLeftBean;
import com.jalnovel.appNYB2.javabean.tobebean.GetGoodsAllTypeBean;
import com.jalnovel.appNYB2.javabean.tobebean.ShopBrandBean;
import com.jalnovel.appNYB2.ui.activity.delivery.ShopSeekActivity;
import com.jalnovel.appNYB2.ui.activity.stocking.BatteryStockingActivity;
import com.jalnovel.appNYB2.ui.activity.stocking.ProductlistActivity;
import com.jalnovel.appNYB2.ui.adapter.Battery_leftAdapter;
import com.jalnovel.appNYB2.ui.adapter.Spinner_ShopBrandAdapter;
import com.jalnovel.appNYB2.ui.view.MySpinner;
import com.jalnovel.appNYB2.util.CommonDialog;
import com.jalnovel.appNYB2.util.JsonUtil;
import com.jalnovel.appNYB2.util.LogUtil;
import com.jalnovel.appNYB2.util.LoginExpirelUtils;
import com.jalnovel.appNYB2.util.RxDataTool;
import com.jalnovel.appNYB2.util.RxToast;
import com.jalnovel.appNYB2.util.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * The view fields are package-visible because SideslipFragment$$ViewBinder assigns them directly;
 * they are valid only between onCreateView and onDestroyView.
 */
public class SideslipFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.tv_shop_sure)
    TextView tv_shop_sure;
    @Bind(R.id.tv_cancel)
    TextView tv_cancel;
    @Bind(R.id.bt_dialog_sure_red)
    TextView bt_dialog_sure_red;
    @Bind(R.id.bt_dialog_cancel_red)
    TextView bt_dialog_cancel_red;
    @Bind(R.id.listview_1)
    ListView listview_1;
    @Bind(R.id.listview_2)
    ListView listview_2;
    @Bind(R.id.sp_shop_brand)
    MySpinner sp_shop_brand;
    @Bind(R.id.ll_shoplist)
    LinearLayout ll_shoplist;
    @Bind(R.id.ll_shop_classify)
    LinearLayout ll_shop_classify;
    @Bind(R.id.ll_sure)
    LinearLayout ll_sure;
    @Bind(R.id.et_keyword)
    EditText et_keyword;
    @Bind(R.id.tv_shop_classify)
    TextView tv_shop_classify;
    /**
     * Looked up in the hosting activity's layout rather than this fragment's, so findViewById
     * yields null if the activity has no such id.
     */
    private DrawerLayout mDrawerLayout;
    private FrameLayout mDrawerContent;
    /**
     * The last parsed category tree. getRight indexes its data by left-list position, so a
     * successful getGoodsAllType response must arrive before any left-list tap.
     */
    private GetGoodsAllTypeBean getGoodsAllTypeBean;
    /**
     * A no-argument Handler is tied to the Looper of the thread creating the fragment, so the
     * network callbacks' messages are handled there, together with the adapter updates.
     */
    private Handler mHandler = new MyHandler(this);
    /**
     * Refilled in place by the category callback and by getRight, then passed to the adapters by
     * MyHandler.
     */
    private ArrayList<BatteryLeftBean> leftList = new ArrayList<>();
    private ArrayList<BatteryLeftBean> rightList = new ArrayList<>();
    private Battery_leftAdapter leftAdapter;
    private Battery_leftAdapter rightAdapter;
    private Spinner_ShopBrandAdapter spinner_shopBrandAdapter;
    /**
     * Spinner entries, read by position in the selection listener. Before brands load, and after a
     * form reset, it holds only a placeholder with an empty id.
     */
    private List<BatteryLeftBean> shop_brand_list;
    private List<BatteryLeftBean> shop_classify_list;
    /**
     * The chosen subcategory. battery_id is parsed as an int for getGoodsSign and sent as the
     * st_id extra on confirm.
     */
    private String battery_id;
    private String battery_name;
    /**
     * The chosen brand id. Empty means no brand, which switches the confirm button to keyword-only
     * mode.
     */
    private String str_brand;
    private boolean first, first_brand;
    private boolean is_one;
    private InputMethodManager inputMethodManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        // Inflating with a null parent means the root's layout_ attributes are not applied against
        // a container.
        view = inflater.inflate(R.layout.fragment_sideslip, null);
        mDrawerLayout = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
        mDrawerContent = (FrameLayout) getActivity().findViewById(R.id.drawer_content);
        // Must run before initView, because initData dereferences every bound field.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        initData();
    }

    /**
     * Sets adapters and listeners once per view creation; the data itself arrives later, from the
     * request started in onResume.
     */
    private void initData() {
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        bt_dialog_cancel_red.setOnClickListener(this);
        spinner_shopBrandAdapter = new Spinner_ShopBrandAdapter(context);
        sp_shop_brand.setAdapter(spinner_shopBrandAdapter);
        leftAdapter = new Battery_leftAdapter(context);
        rightAdapter = new Battery_leftAdapter(context);
        listview_1.setAdapter(leftAdapter);
        listview_2.setAdapter(rightAdapter);
        ll_shop_classify.setOnClickListener(this);
        tv_shop_classify.setOnClickListener(this);
        shop_brand_list = new ArrayList<>();
        // Placeholder with an empty id: while it is selected str_brand stays empty, so confirm
        // needs a keyword.
        shop_brand_list.add(new BatteryLeftBean("选择品牌", ""));
        spinner_shopBrandAdapter.setList(shop_brand_list);
        first = true;
        first_brand = true;
        sp_shop_brand.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reads shop_brand_list by position, so the list handed to the spinner adapter and
                // this list must stay in step.
                str_brand = shop_brand_list.get(position).getBattery_left_id();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        listview_1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Highlights the row and then rebuilds the right list. getRight posts message 1,
                // which resets the subcategory selection to its first row.
                leftAdapter.setSelectItem(position);
                getRight(position);
            }
        });
        listview_2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                rightAdapter.setSelectItem(position);
                // Only records the choice; nothing is requested until tv_shop_sure is tapped.
                battery_name = rightList.get(position).getBattery_left_name();
                battery_id = rightList.get(position).getBattery_left_id();
            }
        });
        bt_dialog_sure_red.setOnClickListener(this);
        tv_shop_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shop_classify_list != null && shop_classify_list.size() > 0) {
                    shop_classify_list.clear();
                }
                // Does nothing until some subcategory id exists. Example: with battery_id "12" it
                // shows battery_name as the label, requests brands for st_id 12 and switches back
                // to the form panel.
                if (!TextUtils.isEmpty(battery_id)) {
                    tv_shop_classify.setText(battery_name);
                    getGoodsSign(Integer.parseInt(battery_id));
                    ll_shoplist.setVisibility(View.GONE);
                    ll_sure.setVisibility(View.VISIBLE);
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to the form without touching battery_id or battery_name, so a
                // subcategory tapped just before stays recorded while the label and the brands
                // stay as they were.
                ll_shoplist.setVisibility(View.GONE);
                ll_sure.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Rebuilds the subcategory list for the category at position. If that category has no
     * subcategories, the list is shown empty and no message is posted, so battery_id and
     * battery_name keep their earlier values.
     */
    private void getRight(int position) {
        // Cleared and refreshed first, so the right list shows empty while it is rebuilt for the
        // new position.
        if (rightList != null && rightList.size() > 0) {
            rightList.clear();
            rightAdapter.notifyDataSetChanged();
        }
        List<GetGoodsAllTypeBean.DataBean> data = getGoodsAllTypeBean.getData();
        if (data.get(position).getSecond().size() > 0) {
            for (int index = 0; index < data.get(position).getSecond().size(); index++) {
                // Each second-level entry becomes one row, holding its st_name and st_id.
                rightList.add(new BatteryLeftBean(data.get(position).getSecond().get(index).getSt_name(), data.get(position).getSecond().get(index).getSt_id()));
            }
            // Message 1 gives the list to the adapter and makes its first row the current
            // subcategory.
            mHandler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches the category tree on every resume, such as after returning from another
        // screen.
        ShopappNetWork();
    }

    private void ShopappNetWork() {
        // Both the map and the params are left empty, so this request carries no arguments.
        HashMap<String, Object> map = new HashMap<>();
        RequestParams params = new RequestParams();
        // Each shown callback path closes this dialog again: success, the catch block and both
        // failure overloads.
        CommonDialog.showProgressDialog(context);
        NetUtils.newInstance().getReturnJsons(context, "index.php?s=/Shopapp/EmsOrder/getGoodsAllType", params, map, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    JSONObject responseData_json = StringUtil.getAES_decode(response);
                    CommonDialog.closeProgressDialog();
                    // Cleared before the response code is checked, whatever branch follows.
                    if (leftList != null && leftList.size() > 0) {
                        leftList.clear();
                    }
                    LogUtil.d("Dev", "查询商品分类成功数据：" + responseData_json.toString());
                    // Only the exact string "2000" parses the data. A numeric code above 3000 goes
                    // to LoginExpirelUtils, and any other code shows the message field as a toast.
                    if ("2000".equals(responseData_json.getString("code"))) {
                        getGoodsAllTypeBean = JsonUtil.getSingleBean(responseData_json.toString(), GetGoodsAllTypeBean.class);
                        if (getGoodsAllTypeBean != null) {
                            List<GetGoodsAllTypeBean.DataBean> data = getGoodsAllTypeBean.getData();
                            for (int index = 0; index < data.size(); index++) {
                                leftList.add(new BatteryLeftBean(data.get(index).getSt_name(), data.get(index).getSt_id()));
                            }
                            // Message 0 gives leftList to the adapter on the handler's thread.
                            mHandler.sendEmptyMessage(0);
                        }
                    } else if (Double.parseDouble(responseData_json.getString("code")) > 3000) {
                        //登录过期
                        LoginExpirelUtils.getLoginExpirel(context);
                    } else {
                        RxToast.normal(responseData_json.getString("message"));
                    }
                } catch (Exception e) {
                    // Reached on any JSON or parsing error in the steps above, including a missing
                    // code or message key.
                    LogUtil.d("Dev", "请求失败" + e.toString());
                    CommonDialog.closeProgressDialog();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                LogUtil.d("Dev", "请求失败2" + responseString);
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
     * 获取品牌信息
     */
    private void getGoodsSign(int st_id) {
        HashMap<String, Object> map = new HashMap<>();
        RequestParams params = new RequestParams();
        // st_id goes into both the map and the request params.
        map.put("st_id", st_id);
        params.put("st_id", st_id);
        CommonDialog.showProgressDialog(context);
        NetUtils.newInstance().getReturnJsons(context, "index.php?s=/Shopapp/EmsOrder/getGoodsSign", params, map, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    JSONObject responseData_json = StringUtil.getAES_decode(response);
                    CommonDialog.closeProgressDialog();
                    LogUtil.d("Dev", "查询商品品牌成功数据：" + responseData_json.toString());
                    if ("2000".equals(responseData_json.getString("code"))) {
                        // Cleared only on a success code, so an error response leaves the previous
                        // entries, or the placeholder, in place.
                        if (shop_brand_list != null && shop_brand_list.size() > 0) {
                            shop_brand_list.clear();
                        }
                        ShopBrandBean shopBrandBean = JsonUtil.getSingleBean(responseData_json.toString(), ShopBrandBean.class);
                        if (shopBrandBean != null) {
                            List<ShopBrandBean.DataBean> data = shopBrandBean.getData();
                            for (int index = 0; index < data.size(); index++) {
                                // Unlike initData and the cancel button, this adds no placeholder,
                                // so position 0 is a real brand after a successful load.
                                shop_brand_list.add(new BatteryLeftBean(data.get(index).getSname(), data.get(index).getId()));
                            }
                            mHandler.sendEmptyMessage(2);
                        }
                    } else if (Double.parseDouble(responseData_json.getString("code")) > 3000) {
                        //登录过期
                        LoginExpirelUtils.getLoginExpirel(context);
                    } else {
                        RxToast.normal(responseData_json.getString("message"));
                    }
                } catch (Exception e) {
                    LogUtil.d("Dev", "请求失败" + e.toString());
                    CommonDialog.closeProgressDialog();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                LogUtil.d("Dev", "请求失败2" + responseString);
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
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields; handler messages still pending after this are dropped only in
        // onDestroy.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            // Resets the form: clears the keyword, restores the category label, reduces the brand
            // list to the placeholder and empties str_brand. battery_id is left unchanged.
            case R.id.bt_dialog_cancel_red:
                if (shop_brand_list != null) {
                    shop_brand_list.clear();
                }
                et_keyword.setText("");
                tv_shop_classify.setText("选择商品分类");
                shop_brand_list.add(new BatteryLeftBean("选择品牌", ""));
                str_brand = "";
                spinner_shopBrandAdapter.notifyDataSetChanged();
                ll_shoplist.setVisibility(View.GONE);
                ll_sure.setVisibility(View.VISIBLE);
                break;
            case R.id.bt_dialog_sure_red:
                // The argument keys pick the target. A ProductlistActivity key sends the search to
                // BatteryStockingActivity, a BatteryStockingActivity key sends it to
                // ProductlistActivity, and with neither key it goes to ShopSeekActivity.
                Bundle bundle = getArguments();
                if (bundle != null) {
                    if (!RxDataTool.isNullString(bundle.getString("ProductlistActivity"))) {
                        intent = new Intent(getActivity(), BatteryStockingActivity.class);
                    } else if (!RxDataTool.isNullString(bundle.getString("BatteryStockingActivity"))) {
                        intent = new Intent(getActivity(), ProductlistActivity.class);
                    } else {
                        intent = new Intent(getActivity(), ShopSeekActivity.class);
                    }
                }
                // With a brand, st_id, sign_id and the optional trimmed keyword are sent. Without
                // a brand, the keyword is required. Example: keyword "  ab " is sent as "ab",
                // while a blank keyword makes the tap return and do nothing.
                if (!TextUtils.isEmpty(str_brand)) {
                    intent.putExtra("st_id", battery_id);
                    intent.putExtra("sign_id", str_brand);
                    if (!TextUtils.isEmpty(et_keyword.getText().toString().trim())) {
                        intent.putExtra("keyword", et_keyword.getText().toString().trim());
                    }
                    startActivity(intent);
                    // Finishing the host after starting the next activity means back navigation
                    // skips this screen.
                    getActivity().finish();
                } else {
                    if (TextUtils.isEmpty(et_keyword.getText().toString().trim())) {
                        return;
                    }
                    intent.putExtra("keyword", et_keyword.getText().toString().trim());
                    startActivity(intent);
                    getActivity().finish();
                }
                break;
            case R.id.ll_shop_classify:
            case R.id.tv_shop_classify:
                // Swaps to the category picker panel; tv_shop_sure and tv_cancel swap back.
                ll_shoplist.setVisibility(View.VISIBLE);
                ll_sure.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The null token removes every pending message, so no queued list update runs after the
        // fragment is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Receives the list-ready messages posted by the network callbacks and getRight and applies
     * them to the adapters; the what codes 0, 1 and 2 mean categories, subcategories and brands.
     */
    private class MyHandler extends Handler {
        private final WeakReference<SideslipFragment> mFragment;
        private SideslipFragment fragment;

        private MyHandler(SideslipFragment fragment) {
            mFragment = new WeakReference<SideslipFragment>(fragment);
            this.fragment = mFragment.get();
        }

        @Override
        public void handleMessage(Message msg) {
            if (fragment == null) {
                return;
            }
            switch (msg.what) {
                // Category load done: on the first load pre-select the first category and fill its
                // subcategories. getRight(0) posts message 1, so battery_id ends up as the first
                // subcategory by default; a reload on resume keeps the user's choice.
                case 0:
                    leftAdapter.setList(leftList);
                    if (first) {
                        first = false;
                        leftAdapter.setSelectItem(0);
                        getRight(0);
                    }
                    leftAdapter.notifyDataSetChanged();
                    break;
                // Posted only after rightList has gained at least one row, so get(0) exists. This
                // replaces any earlier subcategory choice with that first row.
                case 1:
                    rightAdapter.setList(rightList);
                    battery_name = rightList.get(0).getBattery_left_name();
                    battery_id = rightList.get(0).getBattery_left_id();
                    rightAdapter.setSelectItem(0);
                    rightAdapter.notifyDataSetChanged();
                    break;
                case 2:
                    // Pre-select the first brand so str_brand is set without the user touching the
                    // spinner; with no brands there is none to send.
                    str_brand = shop_brand_list.isEmpty() ? "" : shop_brand_list.get(0).getBattery_left_id();
                    spinner_shopBrandAdapter.setList(shop_brand_list);
                    spinner_shopBrandAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    }
}
