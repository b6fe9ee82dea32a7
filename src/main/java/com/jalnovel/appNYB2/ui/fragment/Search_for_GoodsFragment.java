/*
 * Lets the user narrow a list of goods by one voltage chip, one capacity chip and two type
 * spinners, type a quantity on one row, and post that choice on EventBus. onCreateView binds the
 * views and getData wires the list, starts the attribute and type requests, and hooks both
 * spinners. Every filter change calls getGoodsBySupuid, which sends only the filters that are set.
 * On success it refills the list shared with the adapter in place and sends message 0 to mHandler,
 * which redraws the list and drops the typed quantity. The confirm button reads str_shop_count and
 * shop_position, which are written by the adapter's edit callback.
 */
package com.jalnovel.appNYB2.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.jalnovel.appNYB2.R;
import com.jalnovel.appNYB2.eventbus.SearchEventBean;
import com.jalnovel.appNYB2.javabean.EvaluateBean;
import com.jalnovel.appNYB2.javabean.GetBatteryAttrBean;
import com.jalnovel.appNYB2.javabean.GetGoodsTypeBean;
import com.jalnovel.appNYB2.javabean.GetGoossBySupuidBean;
import com.jalnovel.appNYB2.ui.adapter.SeachShopListAdapter;
import com.jalnovel.appNYB2.util.CommonDialog;
import com.jalnovel.appNYB2.util.JsonUtil;
import com.jalnovel.appNYB2.util.LogUtil;
import com.jalnovel.appNYB2.util.LoginExpirelUtils;
import com.jalnovel.appNYB2.util.RxDataTool;
import com.jalnovel.appNYB2.util.RxToast;
import com.jalnovel.appNYB2.util.StringUtil;
import com.jalnovel.appNYB2.util.VersionUtils;

import cz.msebera.android.httpclient.Header;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.angmarch.views.NiceSpinner;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * ClassName:Search_for_GoodsFragment
 * Description: 搜索商品
 */
public class Search_for_GoodsFragment extends BaseFragment {
    /**
     * Looked up in the host activity rather than in this fragment's layout, in onCreateView.
     */
    private FrameLayout mDrawerContent;
    private DrawerLayout mDrawerLayout;
    /**
     * The bound fields are package-visible so the generated ViewBinder in the same package can
     * assign and null them.
     */
    @Bind(R.id.nice_spinner1)
    NiceSpinner nice_spinner1;
    @Bind(R.id.nice_spinner2)
    NiceSpinner nice_spinner2;
    @Bind(R.id.fl_voltage)
    FlexboxLayout fl_voltage;
    @Bind(R.id.fl_ah_list)
    FlexboxLayout fl_ah_list;
    @Bind(R.id.rv_shop_list)
    RecyclerView rv_shop_list;
    @Bind(R.id.bt_dialog_cancel_red)
    TextView bt_dialog_cancel_red;
    @Bind(R.id.bt_dialog_sure_red)
    TextView bt_dialog_sure_red;
    @Bind(R.id.ll_sure)
    LinearLayout ll_sure;

    private SeachShopListAdapter seachShopListAdapter;
    /**
     * Name of the checked voltage chip, sent as "first"; an empty value means no voltage filter is
     * sent.
     */
    private String str_voltage;//电压
    private String str_ah;//容量ah
    /**
     * Last quantity typed in the list and its row, set by onEditextClick; reset to "" and 0 on
     * reset and after each list reload.
     */
    private String str_shop_count;//购买商品数量
    private String str_goodstype;//购买商品类型
    private String str_goodstype2;//购买商品类型
    private int shop_position;//购买商品位置
    /**
     * Backs the chips in fl_voltage; each bean's checked flag decides how its chip is drawn.
     */
    private List<EvaluateBean> voltageList = new ArrayList<EvaluateBean>();
    private List<EvaluateBean> ahList = new ArrayList<EvaluateBean>();

    /**
     * The same list object is handed to the adapter, so it is cleared and refilled in place and
     * never reassigned.
     */
    private ArrayList<GetGoossBySupuidBean.DataBean> getGoossBySupuidBeanList = new ArrayList<GetGoossBySupuidBean.DataBean>();

    /**
     * Filled from the stpid 107 response and read by selected position in nice_spinner1's
     * listener; spinnerList2 does the same for 114 and nice_spinner2.
     */
    private ArrayList<GetGoodsTypeBean.DataBean> spinnerList1 = new ArrayList<GetGoodsTypeBean.DataBean>();
    private ArrayList<GetGoodsTypeBean.DataBean> spinnerList2 = new ArrayList<GetGoodsTypeBean.DataBean>();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the ViewBinder's unbind, so every bound view field is null after this.
        ButterKnife.unbind(this);
    }

    /**
     * The click listeners for both buttons are installed by the ViewBinder.
     */
    @OnClick({R.id.bt_dialog_cancel_red,R.id.bt_dialog_sure_red})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_dialog_cancel_red://重置
                // Redrawing each chip with isCancel true unchecks it and empties str_voltage and
                // str_ah, so the reload below carries only the spinner type filters.
                checkLabeel_cancel();
                checkLabeel1_cancel();
                // The request is asynchronous; the deselect and count reset below happen at once,
                // and mHandler repeats them when the response arrives.
                getGoodsBySupuid();
                seachShopListAdapter.setSelectItem(-1);
                str_shop_count="";
                shop_position=0;
                seachShopListAdapter.notifyDataSetChanged();
                break;
            case R.id.bt_dialog_sure_red://确定
                // Nothing is posted until a quantity has been typed in some row.
                if(RxDataTool.isNullString(str_shop_count)){
                    break;
                }
                // The goods name, typed count, goods id and unit all come from the row at
                // shop_position in the shared list.
                EventBus.getDefault().post(new SearchEventBean(getGoossBySupuidBeanList.get(shop_position).getGoods_name(),
                        str_shop_count,getGoossBySupuidBeanList.get(shop_position).getGoods_id(),getGoossBySupuidBeanList.get(shop_position).getUnit()));
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        view = inflater.inflate(R.layout.fragment_search_for_goods, null);
        mDrawerLayout = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
        mDrawerContent = (FrameLayout) getActivity().findViewById(R.id.drawer_content);
        // Binding must come before initView, since getData uses rv_shop_list and both spinners.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        getData();
    }

    /**
     * 初始化列表并网络请求获取筛选项与商品类型数据
     */
    private void getData() {
        // The adapter gets the list that getGoodsBySupuid later refills.
        seachShopListAdapter = new SeachShopListAdapter(getGoossBySupuidBeanList, getActivity());
        rv_shop_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_shop_list.setAdapter(seachShopListAdapter);
        seachShopListAdapter.setItemClickListener(new SeachShopListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }

            @Override
            public void onEditextClick(int position, String str_count) {
                str_shop_count = str_count;
                shop_position = position;
            }
        });
        // These three requests are started together with nothing ordering their responses.
        getBatteryAttr();
        // 107 fills nice_spinner1 and 114 fills nice_spinner2, by the branch in getGoodsType.
        getGoodsType(107);
        getGoodsType(114);
        nice_spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Assumes position in nice_spinner1 matches position in spinnerList1. Picking
                // a type reloads the goods list with all current filters.
                str_goodstype = spinnerList1.get(position).getSt_id();
                getGoodsBySupuid();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        nice_spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Same as the first spinner, but the id goes to str_goodstype2 and is sent as
                // "goodstype2".
                str_goodstype2 = spinnerList2.get(position).getSt_id();
                getGoodsBySupuid();
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs after onCreateView, so on first display the type lists and goods are
        // requested again right after getData's requests.
        getGoodsType(107);
        getGoodsType(114);
        // Resetting both chip rows clears the voltage and capacity filters before the reload, so
        // goods come back filtered only by the spinner types.
        checkLabeel_cancel();
        checkLabeel1_cancel();
        getGoodsBySupuid();
    }

    //车辆电压
    private void addChildToFlexboxLayout(final EvaluateBean bean, boolean isCancel) {
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.item_evaluate, null);
        final TextView tv = (TextView) inflate.findViewById(R.id.tv);
        tv.setText(bean.name);
        inflate.setTag(bean);
        if (isCancel) {
            str_voltage = "";
            bean.checked = false;
        }
        // Checked chips use shape_evaluate_lable with white text; unchecked ones use
        // shape_evaluate_item with the light text color.
        if (bean.checked) {
            tv.setBackgroundResource(R.drawable.shape_evaluate_lable);
            tv.setTextColor(VersionUtils.getColor(R.color.white));
        } else {
            tv.setBackgroundResource(R.drawable.shape_evaluate_item);
            tv.setTextColor(VersionUtils.getColor(R.color.colorTextPrimaryMoreLight));
        }
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The clicked bean is checked and the others in voltageList are unchecked, so at
                // most one voltage chip ends up checked before the row is redrawn.
                bean.checked = true;
                str_voltage = bean.name;
                // The goods request starts before the row is redrawn; its response is handled
                // later through mHandler.
                getGoodsBySupuid();
                LogUtil.d("Feng", "bean.name" + bean.name);
                for (EvaluateBean item : voltageList) {
                    // Beans are compared with equals, so only the clicked bean keeps its checked
                    // flag.
                    if (item.equals(bean)) {
                        continue;
                    } else {
                        item.checked = false;
                        LogUtil.d("Feng", "bean.name2:" + bean.name);
                    }
                }
                // The whole row is rebuilt from voltageList, and the new chips capture the same
                // bean objects.
                checkLabeel();
            }
        });
        fl_voltage.addView(inflate);
    }

    private void checkLabeel() {
        // Old chips are removed first, or each redraw would append a second copy of the row.
        fl_voltage.removeAllViews();
        for (EvaluateBean item : voltageList) {
            addChildToFlexboxLayout(item, false);
        }
    }

    private void checkLabeel_cancel() {
        fl_voltage.removeAllViews();
        for (EvaluateBean item : voltageList) {
            addChildToFlexboxLayout(item, true);
        }
    }

    ///电池容量
    private void addChildToFlexboxLayout1(final EvaluateBean bean, boolean isCancel) {
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.item_evaluate, null);
        final TextView tv = (TextView) inflate.findViewById(R.id.tv);
        tv.setText(bean.name);
        inflate.setTag(bean);
        if (isCancel) {
            str_ah = "";
            bean.checked = false;
        }
        if (bean.checked) {
            tv.setBackgroundResource(R.drawable.shape_evaluate_lable);
            tv.setTextColor(VersionUtils.getColor(R.color.white));
        } else {
            tv.setBackgroundResource(R.drawable.shape_evaluate_item);
            tv.setTextColor(VersionUtils.getColor(R.color.colorTextPrimaryMoreLight));
        }
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks this capacity chip, sends its name as "end", and unchecks every other
                // bean in ahList before redrawing.
                bean.checked = true;
                str_ah = bean.name;
                getGoodsBySupuid();
                for (EvaluateBean item : ahList) {
                    if (item.equals(bean)) {
                        continue;
                    } else {
                        item.checked = false;
                    }
                }
                checkLabeel1();
            }
        });
        fl_ah_list.addView(inflate);
    }

    private void checkLabeel1() {
        fl_ah_list.removeAllViews();
        for (EvaluateBean item : ahList) {
            addChildToFlexboxLayout1(item, false);
        }
    }

    private void checkLabeel1_cancel() {
        fl_ah_list.removeAllViews();
        for (EvaluateBean item : ahList) {
            addChildToFlexboxLayout1(item, true);
        }
    }

    @Override
    public void onDestroy() {
        // Drops any pending message 0 so the list is not redrawn after the fragment is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    /**
     * Created as the fragment is constructed; getGoodsBySupuid posts its results here.
     */
    private Handler mHandler = new MyHandler(this);

    private class MyHandler extends Handler {
        private final WeakReference<Search_for_GoodsFragment> mFragment;
        private Search_for_GoodsFragment fragment;

        private MyHandler(Search_for_GoodsFragment fragment) {
            mFragment = new WeakReference<Search_for_GoodsFragment>(fragment);
            this.fragment = mFragment.get();
        }

        @Override
        public void handleMessage(Message msg) {
            // The fragment is captured once, in the constructor, from the fragment that built this
            // handler.
            if (fragment == null) {
                return;
            }

            switch (msg.what) {
                // 0 means the goods list was refilled. The adapter gets the same list object back
                // and redraws; as on reset, the count and position typed before are dropped.
                case 0:
                    seachShopListAdapter.setList(getGoossBySupuidBeanList);
                    seachShopListAdapter.setSelectItem(-1);
                    str_shop_count="";
                    shop_position=0;
                    break;
            }
        }
    }

    /**
     * 获取电压和电量属性
     */
    private void getBatteryAttr() {
        // This request carries no filters; both parameter holders are passed empty.
        String serverUrl = "index.php?s=/Shopapp/EmsOrder/getBatteryAttr";
        HashMap<String, Object> paramsMap = new HashMap<>();
        RequestParams paramsSign = new RequestParams();
        netUtils.getReturnJsons(context, serverUrl, paramsSign, paramsMap,
                new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        try {
                            // The progress dialog is closed before decoding, so a decode or parse
                            // error further down still leaves it closed.
                            CommonDialog.closeProgressDialog();
                            // The body is decoded by StringUtil.getAES_decode before any field is
                            // read.
                            JSONObject jsonObject = StringUtil.getAES_decode(response);
                            LogUtil.d("Feng", "商品属性成功数据：" + jsonObject.toString());
                            // "2000" is success. Any other code that parses above 3000, such as
                            // "3001", goes to LoginExpirelUtils; a lower one, such as "1001",
                            // shows the server's message. A non-numeric code throws here and ends
                            // in the catch below.
                            if (jsonObject.getString("code").equals("2000")) {
                                GetBatteryAttrBean getBatteryAttrBean = JsonUtil.getSingleBean(jsonObject.toString(), GetBatteryAttrBean.class);
                                GetBatteryAttrBean.DataBean dataBean = getBatteryAttrBean.getData();
                                // Voltage chips come from "first" and capacity chips from "end",
                                // the same keys sent back as filters in getGoodsBySupuid. A null
                                // or empty array adds no chips. The lists and chips of an earlier
                                // view go first.
                                voltageList.clear();
                                ahList.clear();
                                fl_voltage.removeAllViews();
                                fl_ah_list.removeAllViews();
                                if (dataBean.getFirst() != null && dataBean.getFirst().size() > 0) {
                                    for (int i = 0; i < dataBean.getFirst().size(); i++) {
                                        voltageList.add(new EvaluateBean(dataBean.getFirst().get(i)));
                                    }
                                }

                                if (dataBean.getEnd() != null && dataBean.getEnd().size() > 0) {
                                    for (int i = 0; i < dataBean.getEnd().size(); i++) {
                                        ahList.add(new EvaluateBean(dataBean.getEnd().get(i)));
                                    }
                                }
                                // Chips are drawn only after both lists are filled.
                                for (int i = 0; i < voltageList.size(); i++) {
                                    // Each chip is drawn with isCancel false, so it keeps its
                                    // bean's checked flag; new beans come from the response.
                                    addChildToFlexboxLayout(voltageList.get(i), false);
                                }
                                for (int i = 0; i < ahList.size(); i++) {
                                    addChildToFlexboxLayout1(ahList.get(i), false);
                                }
                            } else if(Double.parseDouble(jsonObject.getString("code"))>3000){
                                LoginExpirelUtils.getLoginExpirel(context);
                            }else{
                                RxToast.normal( jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            LogUtil.d("Feng", "可绑定银行卡列表请求失败" + e.toString());
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        // A failure with a JSON body goes to LoginExpirelUtils. A failure with a
                        // text body, or with none (no network), only closes the dialog.
                        if (errorResponse != null) {
                            LoginExpirelUtils.getLoginExpirel(context);
                        }
                        CommonDialog.closeProgressDialog();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        CommonDialog.closeProgressDialog();
                    }
                });
    }

    /**
     * 获取商品列表
     */
    private void getGoodsBySupuid() {
        String serverUrl = "index.php?s=/Shopapp/EmsOrder/getGoodsBySupUid";
        HashMap<String, Object> paramsMap = new HashMap<>();
        RequestParams paramsSign = new RequestParams();
        // Each filter goes into both paramsMap and paramsSign under the same key, and only when it
        // is set. For example, with only a voltage chip checked, just "first" is sent.
        if (!RxDataTool.isNullString(str_voltage)) {
            paramsMap.put("first", str_voltage);
            paramsSign.put("first", str_voltage);
        }
        if (!RxDataTool.isNullString(str_ah)) {
            paramsMap.put("end", str_ah);
            paramsSign.put("end", str_ah);
        }
        if (!RxDataTool.isNullString(str_goodstype)) {
            // The spinner's st_id strings are converted with RxDataTool.stringToInt and sent as
            // numbers.
            paramsMap.put("goodstype", RxDataTool.stringToInt(str_goodstype));
            paramsSign.put("goodstype", RxDataTool.stringToInt(str_goodstype));
        }
        if (!RxDataTool.isNullString(str_goodstype2)) {
            paramsMap.put("goodstype2", RxDataTool.stringToInt(str_goodstype2));
            paramsSign.put("goodstype2", RxDataTool.stringToInt(str_goodstype2));
        }
        netUtils.getReturnJsons(context, serverUrl, paramsSign, paramsMap,
                new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        try {
                            CommonDialog.closeProgressDialog();
                            JSONObject jsonObject = StringUtil.getAES_decode(response);
                            LogUtil.d("Feng", "售后商品列表数据：" + jsonObject.toString());
                            if (jsonObject.getString("code").equals("2000")) {
                                GetGoossBySupuidBean getGoossBySupuidBean = JsonUtil.getSingleBean(jsonObject.toString(), GetGoossBySupuidBean.class);
                                // Cleared in place rather than replaced, because the adapter holds
                                // this same list object.
                                if (getGoossBySupuidBeanList != null && getGoossBySupuidBeanList.size() > 0) {
                                    getGoossBySupuidBeanList.clear();
                                }

                                // A null or empty data array leaves the list empty, and message 0
                                // is still sent, so the adapter shows no rows.
                                if (getGoossBySupuidBean.getData() != null && getGoossBySupuidBean.getData().size() > 0) {
                                    getGoossBySupuidBeanList.addAll(getGoossBySupuidBean.getData());
                                }
                                // The adapter update and the quantity reset are done by mHandler,
                                // not here.
                                mHandler.sendEmptyMessage(0);
                            } else if(Double.parseDouble(jsonObject.getString("code"))>3000){
                                LoginExpirelUtils.getLoginExpirel(context);
                            }else{
                                RxToast.normal( jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            LogUtil.d("Feng", "可绑定银行卡列表请求失败" + e.toString());
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        if (errorResponse != null) {
                            LoginExpirelUtils.getLoginExpirel(context);
                        }
                        CommonDialog.closeProgressDialog();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        CommonDialog.closeProgressDialog();
                    }
                });
    }

    /**
     * 获取商品类型以及商品系列
     */
    private void getGoodsType(final int stpid) {
        // stpid decides which spinner the response fills: 107 fills the first, 114 the second, and
        // any other value is parsed but fills nothing.
        String serverUrl = "index.php?s=/Shopapp/EmsOrder/getGoodsType";
        HashMap<String, Object> paramsMap = new HashMap<>();
        RequestParams paramsSign = new RequestParams();
        paramsMap.put("stpid", stpid);
        paramsSign.put("stpid", stpid);
        netUtils.getReturnJsons(context, serverUrl, paramsSign, paramsMap,
                new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        try {
                            CommonDialog.closeProgressDialog();
                            JSONObject jsonObject = StringUtil.getAES_decode(response);
                            LogUtil.d("Feng", "商品类型与系列成功数据：" + jsonObject.toString());
                            if (jsonObject.getString("code").equals("2000")) {
                                // The name lists are built fresh for each response, then handed to
                                // the spinner.
                                ArrayList<String> spinnerNames1 = new ArrayList<>();
                                ArrayList<String> spinnerNames2 = new ArrayList<>();
                                GetGoodsTypeBean getGoodsTypeBean = JsonUtil.getSingleBean(jsonObject.toString(), GetGoodsTypeBean.class);
                                List<GetGoodsTypeBean.DataBean> dataBeanList = getGoodsTypeBean.getData();
                                if (dataBeanList != null && dataBeanList.size() > 0) {
                                    if (stpid == 107) {
                                        for (int i = 0; i < dataBeanList.size(); i++) {
                                            spinnerList1.addAll(dataBeanList);
                                            spinnerNames1.add(dataBeanList.get(i).getSt_name());
                                        }
                                        // attachDataSource replaces the spinner's entries with
                                        // these names.
                                        nice_spinner1.attachDataSource(spinnerNames1);
                                    } else if (stpid == 114) {
                                        for (int i = 0; i < dataBeanList.size(); i++) {
                                            spinnerList2.addAll(dataBeanList);
                                            spinnerNames2.add(dataBeanList.get(i).getSt_name());
                                        }
                                        nice_spinner2.attachDataSource(spinnerNames2);
                                    }
                                }
                            } else if(Double.parseDouble(jsonObject.getString("code"))>3000){
                                LoginExpirelUtils.getLoginExpirel(context);
                            }else{
                                RxToast.normal( jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            LogUtil.d("Feng", "可绑定银行卡列表请求失败" + e.toString());
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        // Same failure handling as in getBatteryAttr: a JSON error body goes to
                        // LoginExpirelUtils, and the dialog is closed either way.
                        if (errorResponse != null) {
                            LoginExpirelUtils.getLoginExpirel(context);
                        }
                        CommonDialog.closeProgressDialog();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        CommonDialog.closeProgressDialog();
                    }
                });
    }
}
