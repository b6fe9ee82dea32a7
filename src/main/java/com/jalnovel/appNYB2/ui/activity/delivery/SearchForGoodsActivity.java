/*
 * Drives an after-sales request screen. It loads handling types from the server into two option
 * lists, lets the user pick a price adjustment and a handling type in a bottom dialog, and
 * receives a replacement product from a drawer fragment through an EventBus SearchEventBean. The
 * confirm button then takes one of four paths: "返厂" posts at once, "不选" asks for confirmation and
 * posts, "退款" forwards the same fields to AfterSaleRefundActivity, and any other adjustment opens
 * a payment-collection dialog before posting. The selection strings, the goods fields and the
 * single-entry lists methodList and goodsList are shared by these steps, and the lists' sizes
 * decide whether submission is allowed.
 */
package com.jalnovel.appNYB2.ui.activity.delivery;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.jalnovel.appNYB2.R;
import com.jalnovel.appNYB2.base.BaseNewActivity;
import com.jalnovel.appNYB2.eventbus.FinishEventBean;
import com.jalnovel.appNYB2.eventbus.SearchEventBean;
import com.jalnovel.appNYB2.http.NetUtils;
import com.jalnovel.appNYB2.javabean.CustHandleTypesBean;
import com.jalnovel.appNYB2.javabean.ProcessingMethodBean;
import com.jalnovel.appNYB2.ui.adapter.Dialog_ProcessingAdapter;
import com.jalnovel.appNYB2.ui.adapter.ItemSeachForGoodsAdapter;
import com.jalnovel.appNYB2.ui.fragment.Search_for_GoodsFragment;
import com.jalnovel.appNYB2.ui.view.ContainsEmojiEditText;
import com.jalnovel.appNYB2.util.ClearEditText;
import com.jalnovel.appNYB2.util.ClickUtil;
import com.jalnovel.appNYB2.util.CommonDialog;
import com.jalnovel.appNYB2.util.CommonUtil;
import com.jalnovel.appNYB2.util.DialogSureCancel;
import com.jalnovel.appNYB2.util.Dialog_Collection;
import com.jalnovel.appNYB2.util.Dialog_Processing_Method;
import com.jalnovel.appNYB2.util.JsonUtil;
import com.jalnovel.appNYB2.util.LogUtil;
import com.jalnovel.appNYB2.util.LoginExpirelUtils;
import com.jalnovel.appNYB2.util.RxDataTool;
import com.jalnovel.appNYB2.util.RxToast;
import com.jalnovel.appNYB2.util.StringUtil;
import com.jalnovel.appNYB2.util.Utils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchForGoodsActivity extends BaseNewActivity {
    @Bind(R.id.iv_back)
    ImageButton iv_back;
    @Bind(R.id.tv_title)
    TextView tv_title_name;
    @Bind(R.id.ll_processing_method)//处理方式
    LinearLayout ll_processing_method;
    @Bind(R.id.rl_processing_method)
    RecyclerView rl_processing_method;
    @Bind(R.id.et_processing_method)
    ContainsEmojiEditText et_processing_method;//备注
    @Bind(R.id.ll_place_commodity)
    LinearLayout ll_place_commodity;//选择商品布局
    @Bind(R.id.ll_money)
    LinearLayout ll_money;//加价金额布局
    @Bind(R.id.rv_place_commodity)
    RecyclerView rv_place_commodity;//选择商品数据源
    @Bind(R.id.et_moeny)
    ClearEditText et_moeny;//加价金额
    @Bind(R.id.bt_sure)
    Button bt_sure;//确定
    @Bind(R.id.drawer_apply_sale)
    FrameLayout drawer_apply_sale;
    @Bind(R.id.drawer_layout)
    DrawerLayout drawer_layout;
    private int battery_num;
    private EditText et_battery_num;
    /**
     * itemSeachForGoodsAdapter shows methodList in rl_processing_method; goodsAdapter shows
     * goodsList in rv_place_commodity. Both are created in initData and must exist before the
     * dialog sets their click listeners.
     */
    private ItemSeachForGoodsAdapter itemSeachForGoodsAdapter;
    private ItemSeachForGoodsAdapter goodsAdapter;
    /**
     * Name of the chosen price-adjustment option, taken from jiajiaList. upCustomerOrder turns
     * "加价" into differentStatus 1 and "退款" into 2, and sends no status for "不选".
     */
    private String str_jiajia = "";//加价
    private String str_huanxin = "";//换新
    /**
     * Sent to the server as handleTypeId on every submission, including the "返厂" path.
     */
    private String str_huanxin_id = "";//换新id
    /**
     * Filled only by getSeachEventBean. Each entry is a display label with the constant id "1",
     * and the real product id is kept in goodsId.
     */
    private final ArrayList<ProcessingMethodBean> goodsList = new ArrayList<>();
    /**
     * The option lists behind the two ListViews in the processing-method dialog.
     * getCustHandleTypes rebuilds both.
     */
    final ArrayList<ProcessingMethodBean> jiajiaList = new ArrayList<>();
    final ArrayList<ProcessingMethodBean> huanxinList = new ArrayList<>();
    /**
     * goodsId, change_num, unit and str_shop_name are overwritten only by non-empty fields of a
     * SearchEventBean. goodsId and change_num start as empty strings.
     */
    private String goodsId = "";
    private String change_num = "";
    private String unit;
    private String str_shop_name;
    @Bind(R.id.ll_take_num)
    LinearLayout ll_take_num;
    @Bind(R.id.et_take_num)
    EditText et_take_num;//取回电池数量
    /**
     * Upper limit for the amount collected in the payment dialog. saveMoneuy sets it from the
     * entered adjustment amount.
     */
    private double db_credit;//存储最大金额
    /**
     * pay_user, repayment and str_pay_type are written by the payment dialog's listeners and sent
     * only when is_saveMoneuy is true.
     */
    private String pay_user;//收款账号
    private String repayment;//收款金额
    private String str_pay_type;//清算类型

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_for_goods;
    }

    @Override
    protected void init() {
        // 注册Eventbus
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
        if (!RxDataTool.isNullString(getIntent().getStringExtra("cust_take_num"))) {
            et_take_num.setText(getIntent().getStringExtra("cust_take_num"));
            et_take_num.setEnabled(false);
        } else {
            et_take_num.setEnabled(true);
        }
        // Locking the drawer closed stops it from being swiped open. The only way to open it is
        // the goods row click, which calls openDrawer.
        drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // Starts the asynchronous load that fills jiajiaList and huanxinList. Until it succeeds,
        // the processing-method dialog has no options.
        getCustHandleTypes();
        Fragment search_for_goodsFragment = new Search_for_GoodsFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        Bundle bundle = new Bundle();
        bundle.putString("drawer_apply_sale", "");
        search_for_goodsFragment.setArguments(bundle);
        // Puts the product-search fragment into the drawer container; the fragment's selection
        // comes back as a SearchEventBean.
        fragmentManager.beginTransaction().replace(R.id.drawer_apply_sale, search_for_goodsFragment).commit();
        iv_back.setImageResource(R.drawable.back_button);
        tv_title_name.setText("申请售后");
        goodsAdapter = new ItemSeachForGoodsAdapter(goodsList, this);
        GridLayoutManager gridManager1 = new GridLayoutManager(this, 1);
        rv_place_commodity.setLayoutManager(gridManager1);
        rv_place_commodity.setAdapter(goodsAdapter);
        // methodList is a field initializer declared below, so it is already non-null here. It
        // uses two columns, while goods use one.
        itemSeachForGoodsAdapter = new ItemSeachForGoodsAdapter(methodList, this);
        GridLayoutManager gridManager = new GridLayoutManager(this, 2);
        gridManager.setSmoothScrollbarEnabled(false);
        rl_processing_method.setLayoutManager(gridManager);
        rl_processing_method.setAdapter(itemSeachForGoodsAdapter);

    }

    /**
     * Clicks come in through the bound listeners. Only the back button, the method row, the
     * confirm button and the goods row have branches here.
     */
    @OnClick({R.id.iv_back, R.id.ll_place_commodity, R.id.ll_processing_method, R.id.bt_sure, R.id.et_processing_method})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_processing_method:
                dialog();
                break;
            case R.id.bt_sure:
                // The "返厂" path skips the money, method and goods checks and needs only a
                // non-empty quantity.
                if (!str_huanxin.equals("返厂")) {
                    // Checks run in order, and the first one that fails shows its toast. The
                    // amount is required unless the adjustment is "不选", the quantity must be
                    // non-empty and non-zero, and methodList and goodsList must each hold exactly
                    // one entry. Example: with str_jiajia "加价" and an empty amount, the result is
                    // "请输入金额".
                    if (str_jiajia.equals("不选") || !RxDataTool.isNullString(et_moeny.getText().toString().trim())) {
                        if (!RxDataTool.isNullString(et_take_num.getText().toString().trim())) {
                            // A quantity whose value is zero gets the same toast as an empty one.
                            if (RxDataTool.stringToDouble(et_take_num.getText().toString().trim()) != 0) {
                                if (methodList.size() == 1) {
                                    if (goodsList.size() == 1) {
                                        if (str_jiajia.equals("不选")) {
                                            // With "不选", the first two title parts are empty and
                                            // the last flag is false, so confirming submits
                                            // directly. Example: shop name "A", change_num "2",
                                            // unit "pcs" give the content "A x 2( pcs )".
                                            shoudialog("", "", str_huanxin, str_shop_name + " x " + change_num + "( " + unit + " )", false);
                                        } else {
                                            //换新需要加价的调用弹窗组件
                                            shoudialog(str_jiajia + "( ", et_moeny.getText().toString().trim() + "元", " )" + str_huanxin, str_shop_name + " x " + change_num + "(" + unit + ")", true);
                                        }
                                    } else {
                                        RxToast.normal("请选择更换商品");
                                    }
                                } else {
                                    RxToast.normal("请选择处理方式");
                                }
                            } else {
                                RxToast.normal("请输入取回电池数量");
                            }
                        } else {
                            RxToast.normal("请输入取回电池数量");
                        }
                    } else {
                        RxToast.normal("请输入金额");
                    }
                } else {
                    //返厂直接提交
                    if (!RxDataTool.isNullString(et_take_num.getText().toString().trim())) {
                        /**防止连续点击**/
                        if (!ClickUtil.isFastClick()) {
                            is_saveMoneuy = false;
                            upCustomerOrder();
                        } else {
                            RxToast.normal("不可连续点击哦");
                        }
                    } else {
                        RxToast.normal("请输入取回电池数量");
                    }
                }

                break;
            case R.id.ll_place_commodity:
                // The keyboard is hidden before the drawer opens so it does not cover the product
                // list.
                Utils.hideSoftKeyboard(this);
                drawer_layout.openDrawer(drawer_apply_sale);

                break;
        }
    }

    /**
     * Holds at most one label, built when the dialog is confirmed. Tapping that label in
     * rl_processing_method removes it, and the confirm button then asks for a method again.
     */
    private ArrayList<ProcessingMethodBean> methodList = new ArrayList<>();

    private void dialog() {
        // setCancelable(false) stops a back press from closing the dialog.
        final Dialog_Processing_Method dialog_Evaluate = new Dialog_Processing_Method(SearchForGoodsActivity.this, 1.0f, Gravity.BOTTOM);
        dialog_Evaluate.setFullScreenWidth();
        dialog_Evaluate.setCancelable(false);
        //得到布局中对应控件
        ListView listview1 = dialog_Evaluate.getListview1();
        ListView listview2 = dialog_Evaluate.getListview2();
        TextView bt_dialog_sure = dialog_Evaluate.getBt_dialog_sure();
        final Dialog_ProcessingAdapter dialog_processingAdapter1 = new Dialog_ProcessingAdapter(this);
        final Dialog_ProcessingAdapter dialog_processingAdapter2 = new Dialog_ProcessingAdapter(this);
        dialog_processingAdapter1.setList(jiajiaList);
        dialog_processingAdapter2.setList(huanxinList);
        // Both lists highlight their first row, to match the first-item values set just below.
        dialog_processingAdapter1.setSelectItem(0);
        dialog_processingAdapter2.setSelectItem(0);
        listview1.setAdapter(dialog_processingAdapter1);
        listview2.setAdapter(dialog_processingAdapter2);
        if (methodList != null && methodList.size() > 0) {
            methodList.clear();
        }
        // Every time the dialog opens, the previous choice is dropped and the first option of each
        // list is selected. If either list is still empty, the previous strings stay as they were.
        if (jiajiaList.size() > 0 && huanxinList.size() > 0) {
            str_jiajia = jiajiaList.get(0).getName();
            str_huanxin = huanxinList.get(0).getName();
            str_huanxin_id = huanxinList.get(0).getId();
        }
        // These removal listeners are set every time the dialog opens, so they work only after the
        // dialog has been opened at least once.
        itemSeachForGoodsAdapter.setItemClickListener(new ItemSeachForGoodsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                methodList.remove(position);
                itemSeachForGoodsAdapter.notifyDataSetChanged();
            }
        });
        goodsAdapter.setItemClickListener(new ItemSeachForGoodsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                goodsList.remove(position);
                goodsAdapter.notifyDataSetChanged();
            }
        });
        listview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                //将选中项显示为按下状态
                dialog_processingAdapter1.setSelectItem(position);
                // The ListView position indexes jiajiaList directly, because adapter1 was given
                // that list.
                str_jiajia = jiajiaList.get(position).getName();

            }
        });
        listview2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                //将选中项显示为按下状态
                dialog_processingAdapter2.setSelectItem(position);
                str_huanxin = huanxinList.get(position).getName();
                // The name and the id are updated together so that the label and handleTypeId stay
                // consistent.
                str_huanxin_id = huanxinList.get(position).getId();

            }
        });
        //加入确定事件
        bt_dialog_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuffer stringBuffer = new StringBuffer();
                // The label is "返厂" alone. Otherwise it is str_jiajia followed by str_huanxin, or
                // just str_huanxin when "不选" is chosen. The money row is shown only in the markup
                // case; with "不选" it is hidden and emptied, so no amount typed before is sent.
                if (str_huanxin.equals("返厂")) {
                    stringBuffer.append(str_huanxin);
                } else {
                    if (!str_jiajia.equals("不选")) {
                        stringBuffer.append(str_jiajia);
                        stringBuffer.append(str_huanxin);
                        ll_money.setVisibility(View.VISIBLE);
                    } else {
                        ll_money.setVisibility(View.GONE);
                        et_moeny.setText("");
                        stringBuffer.append(str_huanxin);
                    }
                }
                // "返厂" needs no product or amount, so the product and money rows are hidden and
                // cleared. goodsId is kept, but upCustomerOrder does not send it on this path.
                if (str_huanxin.equals("返厂")) {
                    if (methodList != null && methodList.size() > 0) {
                        methodList.clear();
                    }
                    if (goodsList != null && goodsList.size() > 0) {
                        goodsList.clear();
                    }
                    itemSeachForGoodsAdapter.notifyDataSetChanged();
                    goodsAdapter.notifyDataSetChanged();
                    et_moeny.setText("");
                    ll_place_commodity.setVisibility(View.GONE);
                    ll_money.setVisibility(View.GONE);
                } else {
                    ll_place_commodity.setVisibility(View.VISIBLE);
                }
                // The dialog cleared methodList when it opened, so each confirm leaves exactly
                // one method entry. bt_sure requires that size to be exactly 1.
                methodList.add(new ProcessingMethodBean(stringBuffer.toString(), "1"));
                itemSeachForGoodsAdapter.notifyDataSetChanged();
                LogUtil.d("Feng", "处理方式：" + stringBuffer.toString());
                // Confirm is the only action here that closes the dialog.
                dialog_Evaluate.cancel();

            }
        });
        //显示出dialog
        dialog_Evaluate.show();
    }

    /***
     * 提交售后订单信息
     */
    private void upCustomerOrder() {
        //转json格式
        JSONObject jso = new JSONObject();
        // Caller extras are copied only when non-empty, so a missing extra leaves its key out of
        // the request.
        try {
            if (!RxDataTool.isNullString(getIntent().getStringExtra("customerModelId"))) {
                jso.put("customerModelId", getIntent().getStringExtra("customerModelId"));
            }
            if (!RxDataTool.isNullString(getIntent().getStringExtra("customerQuestionId"))) {
                jso.put("customerQuestionId", getIntent().getStringExtra("customerQuestionId"));
            }
            if (!RxDataTool.isNullString(getIntent().getStringExtra("dealer_uid"))) {
                jso.put("dealer_uid", getIntent().getStringExtra("dealer_uid"));
            }
            if (!RxDataTool.isNullString(getIntent().getStringExtra("customerDetails"))) {
                jso.put("customerDetails", getIntent().getStringExtra("customerDetails"));
            }
            // For "返厂", the money, status, goods and change_num keys are all left out.
            if (!str_huanxin.equals("返厂")) {
                if (!RxDataTool.isNullString(et_moeny.getText().toString().trim())) {
                    jso.put("differentMoney", et_moeny.getText().toString().trim());
                }
                // "不选" matches neither branch, so no differentStatus is sent.
                if (str_jiajia.equals("加价")) {
                    jso.put("differentStatus", "1");
                } else if (str_jiajia.equals("退款")) {
                    jso.put("differentStatus", "2");
                }
                if (!RxDataTool.isNullString(goodsId)) {
                    jso.put("goodsId", goodsId);
                }
                jso.put("change_num", change_num);
            }
            jso.put("handleTypeId", str_huanxin_id);
            if (!RxDataTool.isNullString(getIntent().getStringExtra("custorderid"))) {
                jso.put("custorderid", getIntent().getStringExtra("custorderid"));
            }
            if (RxDataTool.isNullString(getIntent().getStringExtra("cust_take_num"))) {
                jso.put("take_num", et_take_num.getText().toString().trim());
            }
            if (!RxDataTool.isNullString(et_processing_method.getText().toString().trim())) {
                jso.put("remark", et_processing_method.getText().toString().trim());
            }
            // The payment fields are included only when the payment dialog's confirm button set
            // the flag right before this call.
            if (is_saveMoneuy) {
                jso.put("repayment", repayment);
                jso.put("pay_user", pay_user);
                jso.put("pay_type", str_pay_type);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Both the success and failure callbacks close the progress dialog.
        netUtils.putReturnJsonNews(context, NetUtils.POST, "index.php?s=/Shopapp/EmsOrder/upCustomerOrder",
                jso, new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        super.onSuccess(statusCode, headers, response);

                        try {
                            /**关闭进度条**/
                            CommonDialog.closeProgressDialog();
                            // The response body is decoded with StringUtil.getAES_decode before
                            // any field is read.
                            JSONObject jso = StringUtil.getAES_decode(response);
                            LogUtil.d("Feng", "提交售后订单：" + jso.toString());
                            String code = jso.getString("code");
                            // On success, a FinishEventBean is posted to subscribers, the battery
                            // after-sales screen opens, and this screen closes.
                            if ("2000".equals(code)) {
                                RxToast.normal("提交成功");
                                EventBus.getDefault().post(new FinishEventBean("finish"));
                                startActivity(new Intent(SearchForGoodsActivity.this, BatteryAfterActivity.class));
                                SearchForGoodsActivity.this.finish();

                            } else {
                                // The code is compared as a number: "3001" goes to the
                                // login-expiry handler, and "2001" shows the server's message. A
                                // code that is not numeric throws, and the catch below also calls
                                // the login-expiry handler.
                                if (Double.parseDouble(jso.getString("code")) > 3000) {
                                    LoginExpirelUtils.getLoginExpirel(SearchForGoodsActivity.this);
                                } else {
                                    RxToast.normal(jso.getString("message"));
                                }

                            }
                        } catch (Exception e) {
                            LogUtil.d("Feng", "提交售后订单" + e.toString());
                            LoginExpirelUtils.getLoginExpirel(SearchForGoodsActivity.this);
                            e.printStackTrace();

                        }

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        CommonUtil.StartToast(context, "连接失败" + statusCode);
                        LogUtil.d("Feng", throwable.toString());
                        LogUtil.d("Feng", "提交售后订单shibai" + responseString);
                        /**关闭进度条**/
                        CommonDialog.closeProgressDialog();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, e, errorResponse);
                        CommonUtil.StartToast(context, "连接失败" + statusCode);
                        LogUtil.d("Feng", e.toString());
                        /**关闭进度条**/
                        CommonDialog.closeProgressDialog();
                    }
                });

    }

    /***
     * 获取处理方式
     * **/
    private void getCustHandleTypes() {
        HashMap<String, Object> params = new HashMap<String, Object>();

        RequestParams mParams = new RequestParams();

        // The handling types fill jiajiaList and huanxinList, which the method dialog reads when it opens.
        netUtils.getReturnJsons(context, "index.php?s=/Shopapp/EmsOrder/getCustHandleTypes", mParams, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    CommonDialog.closeProgressDialog();
                    JSONObject jso = StringUtil.getAES_decode(response);
                    LogUtil.d("Feng", "处理方式成功数据：" + jso.toString());
                    String code = jso.getString("code");
                    // Only code "2000" rebuilds the lists. Otherwise, the old options stay in
                    // place.
                    if (code.equals("2000")) {
                        if (jiajiaList != null && jiajiaList.size() > 0) {
                            jiajiaList.clear();
                        }
                        if (huanxinList != null && huanxinList.size() > 0) {
                            huanxinList.clear();
                        }
                        // Both lists are rebuilt on every successful load. jiajiaList always holds the
                        // fixed options "不选" (id 0), "加价" (id 1) and "退款" (id 2), and huanxinList
                        // comes from the server.
                        jiajiaList.add(new ProcessingMethodBean("不选", "0"));
                        jiajiaList.add(new ProcessingMethodBean("加价", "1"));
                        jiajiaList.add(new ProcessingMethodBean("退款", "2"));
                        CustHandleTypesBean custHandleTypesBean = JsonUtil.getSingleBean(jso.toString(), CustHandleTypesBean.class);
                        List<CustHandleTypesBean.DataBean> data = custHandleTypesBean.getData();
                        // Defaults are set only when the server returned at least one type, so
                        // jiajiaList.get(0) and huanxinList.get(0) both exist.
                        if (data != null && data.size() > 0) {
                            for (int i = 0; i < data.size(); i++) {
                                huanxinList.add(new ProcessingMethodBean(data.get(i).getHandle_type(), data.get(i).getId()));
                            }
                            str_jiajia = jiajiaList.get(0).getName();
                            str_huanxin = huanxinList.get(0).getName();
                            str_huanxin_id = huanxinList.get(0).getId();
                        }


                    } else {
                        // Same code rule as submission, but an exception here is only logged and
                        // does not call the login-expiry handler.
                        if (Double.parseDouble(jso.getString("code")) > 3000) {
                            LoginExpirelUtils.getLoginExpirel(context);
                        } else {
                            RxToast.normal(jso.getString("message"));
                        }
                    }
                } catch (Exception e) {
                    LogUtil.d("Feng", "处理方式请求失败" + e.toString());
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                LogUtil.d("Feng", "处理方式报错信息" + throwable.toString());
                /**关闭进度条**/
                CommonDialog.closeProgressDialog();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                /**关闭进度条**/
                CommonDialog.closeProgressDialog();

            }

        });


    }

    /**
     * Set right before each upCustomerOrder call. Only the payment dialog's confirm button sets it
     * to true.
     */
    private boolean is_saveMoneuy;//是否调用收钱接口

    /***
     * 订单费用
     * **/
    private void saveMoneuy() {
        // Both flags start false, so the payment confirm button is enabled only after an account
        // and an amount have been entered in this dialog.
        bl_phone = false;
        bl_shouqian = false;
        final Dialog_Collection dialog_collection = new Dialog_Collection(SearchForGoodsActivity.this);
        dialog_collection.setcollection(this);
        dialog_collection.setCancelable(false);
        final Spinner sp_clearing = dialog_collection.getSp_clearing();//清算方式
        getsipiner(sp_clearing);
        final Button bt_confirm = dialog_collection.getBt_confirm();//确定
        EditText et_account = dialog_collection.getEt_account();//收款账号
        TextView tv_order_money = dialog_collection.getTv_order_money();//订单金额
        // This path is reached only after the confirm check required a non-empty amount, so
        // db_credit is set here. Example: an entered amount of "50" sets db_credit to 50.0 and
        // shows "50.0" as the remaining credit.
        if (!RxDataTool.isNullString(et_moeny.getText().toString().trim())) {
            String jiageStr = et_moeny.getText().toString().trim();
            tv_order_money.setText(jiageStr);
            db_credit = Double.parseDouble(jiageStr) - Double.parseDouble("0");
            TextView tv_surplus_credit = dialog_collection.getTv_surplus_credit();//剩余授信
            tv_surplus_credit.setText(db_credit + "");
        }
        final ClearEditText et_cellection_shou = dialog_collection.getEt_cellection();//收款金额
        et_account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The confirm button is enabled only when both an account and an amount are
                // present.
                pay_user = editable.toString();
                if (!TextUtils.isEmpty(pay_user)) {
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
        et_cellection_shou.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                repayment = editable.toString();
                if (!TextUtils.isEmpty(repayment)) {
                    // An amount above the limit is replaced by the limit. Example: typing 80
                    // against 50.0 shows a toast and sets the text to "50.0". That text triggers
                    // this listener again, but 50.0 is not above the limit, so the cycle stops
                    // there.
                    if (Double.parseDouble(repayment) > db_credit) {
                        RxToast.normal("最大收款金额为：" + db_credit);
                        et_cellection_shou.setText(db_credit + "");
                        repayment = db_credit + "";
                    }
                    bl_shouqian = true;
                    if (bl_shouqian && bl_phone) {
                        bt_confirm.setEnabled(true);
                    } else {
                        bt_confirm.setEnabled(false);
                    }
                } else {
                    // Emptying the amount clears its flag.
                    bl_shouqian = false;
                }
            }
        });
        dialog_collection.getBt_confirm().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //防止重复点击
                if (!ClickUtil.isFastClick()) {
                    is_saveMoneuy = true;
                    upCustomerOrder();
                } else {
                    RxToast.normal("不可连续点击哦");
                }
                dialog_collection.cancel();
            }
        });
        dialog_collection.getBtDialogCancel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cancel button still submits the order, but without payment fields.
                is_saveMoneuy = false;
                if (!ClickUtil.isFastClick()) {
                    upCustomerOrder();
                } else {
                    RxToast.normal("不可连续点击哦");
                }
                dialog_collection.cancel();
            }
        });
        dialog_collection.show();


    }

    private void getsipiner(Spinner sp_clearing) {
        //第一步：添加一个下拉列表项的list，这里添加的项就是下拉列表的选项
        String[] pay_types = getResources().getStringArray(R.array.pay_type);
        //第二步：为下拉列表定义一个适配器，这里就用到里前面定义的list。
        ArrayAdapter adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, pay_types);
        sp_clearing.setAdapter(adapter);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //第五步：为下拉列表设置各种事件的响应，这个事响应菜单被选中
        sp_clearing.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The selected text itself is stored and later sent as pay_type.
                str_pay_type = adapterView.getItemAtPosition(position).toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }

        });
    }

    /**
     * Shows a confirm dialog whose title is built from three parts. A true isbuxuan means "加价" or
     * "退款" was chosen, and the sure button then branches on that choice. The dialog closes after
     * the sure button whichever branch runs.
     */
    private void shoudialog(String title, String title1, String title2, String content, final boolean isbuxuan) {
        final DialogSureCancel rxDialogSureCancel = new DialogSureCancel(SearchForGoodsActivity.this);
        rxDialogSureCancel.setContent(content);
        rxDialogSureCancel.setTitle(title);
        rxDialogSureCancel.setTitle1(title1);
        rxDialogSureCancel.setTitle2(title2);
        rxDialogSureCancel.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //选了加价或退款
                if (isbuxuan) {
                    //选择了加币之后，选择的退款的情况
                    if (str_jiajia.equals("退款")) {
                        // Before opening the refund screen, the quantity is checked again, using
                        // the untrimmed text.
                        if (RxDataTool.stringToDouble(et_take_num.getText().toString()) != 0) {
                            getIntentCard();
                        } else {
                            RxToast.normal("请输入电池只数");
                        }

                    } else {
                        // Any adjustment other than "退款" here means "加价", which goes through
                        // payment collection before posting.
                        saveMoneuy();
                    }
                } else {
                    //防止重复点击
                    if (!ClickUtil.isFastClick()) {
                        is_saveMoneuy = false;
                        // For "不选", the order is submitted directly, without payment fields.
                        upCustomerOrder();
                    } else {
                        RxToast.normal("不可连续点击哦");

                    }
                }
                rxDialogSureCancel.cancel();
            }
        });
        rxDialogSureCancel.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //取消
                rxDialogSureCancel.cancel();
            }
        });
        rxDialogSureCancel.show();
    }

    private void getIntentCard() {
        // Forwards the same request fields as upCustomerOrder to AfterSaleRefundActivity instead
        // of posting them. differentStatus is fixed at "2", no payment fields are added, and this
        // screen stays open.
        Intent intent = new Intent(this, AfterSaleRefundActivity.class);
        if (!RxDataTool.isNullString(getIntent().getStringExtra("dealer_uid"))) {
            intent.putExtra("dealer_uid", getIntent().getStringExtra("dealer_uid"));
        }
        if (!RxDataTool.isNullString(getIntent().getStringExtra("customerModelId"))) {
            intent.putExtra("customerModelId", getIntent().getStringExtra("customerModelId"));
        }
        if (!RxDataTool.isNullString(getIntent().getStringExtra("customerQuestionId"))) {
            intent.putExtra("customerQuestionId", getIntent().getStringExtra("customerQuestionId"));
        }
        if (!RxDataTool.isNullString(getIntent().getStringExtra("dealer_uid"))) {
            intent.putExtra("dealer_uid", getIntent().getStringExtra("dealer_uid"));
        }
        if (!RxDataTool.isNullString(getIntent().getStringExtra("customerDetails"))) {
            intent.putExtra("customerDetails", getIntent().getStringExtra("customerDetails"));
        }
        intent.putExtra("differentStatus", "2");
        if (!RxDataTool.isNullString(et_moeny.getText().toString().trim())) {
            intent.putExtra("differentMoney", et_moeny.getText().toString().trim());
        }
        intent.putExtra("handleTypeId", str_huanxin_id);
        if (!RxDataTool.isNullString(goodsId)) {
            intent.putExtra("goodsId", goodsId);
        }
        if (!RxDataTool.isNullString(getIntent().getStringExtra("custorderid"))) {
            intent.putExtra("custorderid", getIntent().getStringExtra("custorderid"));
        }
        // Same rule as upCustomerOrder: take_num is sent only when the caller gave no
        // cust_take_num.
        if (RxDataTool.isNullString(getIntent().getStringExtra("cust_take_num"))) {
            intent.putExtra("take_num", et_take_num.getText().toString().trim());
        }
        intent.putExtra("change_num", change_num);
        if (!RxDataTool.isNullString(et_processing_method.getText().toString().trim())) {
            intent.putExtra("remark", et_processing_method.getText().toString().trim());
        }
        startActivity(intent);

    }

    /**
     * Track whether the payment dialog has an account and an amount. Both are reset each time
     * saveMoneuy opens the dialog.
     */
    private boolean bl_phone, bl_shouqian;

    /**
     * Runs on the main thread, so it can update views. Only non-empty event fields overwrite the
     * stored values, and a missing field keeps the previous value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSeachEventBean(SearchEventBean searchEventBean) {
        if (searchEventBean != null) {
            //关闭侧滑
            drawer_layout.closeDrawers();
            if (!RxDataTool.isNullString(searchEventBean.getGoodsId())) {
                goodsId = searchEventBean.getGoodsId();
            }
            if (!RxDataTool.isNullString(searchEventBean.getUnit())) {
                unit = searchEventBean.getUnit();
            }
            if (!RxDataTool.isNullString(searchEventBean.getNum())) {
                change_num = searchEventBean.getNum();
            }
            // The product entry is rebuilt only when the event carries a name. Its label uses
            // change_num as updated just above.
            if (!RxDataTool.isNullString(searchEventBean.getMessage())) {
                str_shop_name = searchEventBean.getMessage();
                LogUtil.d("Feng", "getSeachEventBean:" + str_shop_name);
                if (goodsList != null && goodsList.size() > 0) {
                    goodsList.clear();
                }
                // goodsList holds at most one goods entry because it is cleared first. bt_sure
                // requires exactly one.
                goodsList.add(new ProcessingMethodBean(str_shop_name + " x " + change_num, "1"));
                LogUtil.d("Feng", "goodsList.size:" + goodsList.size());
                if (goodsAdapter != null) {
                    goodsAdapter.notifyDataSetChanged();
                }
            }


        }
    }

}
