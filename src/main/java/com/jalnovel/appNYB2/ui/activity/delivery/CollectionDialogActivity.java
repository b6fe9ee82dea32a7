/*
 * Collects payment for one order that arrives through the intent, optionally with a trade-in
 * credit for old batteries, and posts it to the server. initView reads the order and sets the
 * remaining credit to order money minus amount already repaid. MyTextWatcher keeps the collected
 * amount plus the trade-in amount within that credit and updates the remaining-credit label. The
 * confirm button sends either a normal or an after-sale collection request. After success, or
 * after a zero amount, the order is marked delivered through Setdelivery when the intent carries
 * "ToBeSentFragment"; otherwise the activity simply closes. The db_* fields, str_shouqian,
 * str_pay_type and tradeBeanArrayList hold the state that these steps share.
 */
package com.jalnovel.appNYB2.ui.activity.delivery;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.jalnovel.appNYB2.R;
import com.jalnovel.appNYB2.common.CommApplication;
import com.jalnovel.appNYB2.http.NetUtils;
import com.jalnovel.appNYB2.javabean.BatteryTradeBean;
import com.jalnovel.appNYB2.javabean.tobebean.OrderListBean;
import com.jalnovel.appNYB2.ui.activity.main.BaseActivity;
import com.jalnovel.appNYB2.ui.adapter.BatteryTradeAdapter;
import com.jalnovel.appNYB2.ui.view.MySpinner;
import com.jalnovel.appNYB2.util.CashierInputFilter;
import com.jalnovel.appNYB2.util.ClearEditText;
import com.jalnovel.appNYB2.util.CommonDialog;
import com.jalnovel.appNYB2.util.LogUtil;
import com.jalnovel.appNYB2.util.LoginExpirelUtils;
import com.jalnovel.appNYB2.util.RxDataTool;
import com.jalnovel.appNYB2.util.RxToast;
import com.jalnovel.appNYB2.util.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Acts as its own click listener; initData registers it on four views (add battery, back, cancel,
 * confirm), and onClick dispatches on their ids.
 */
public class CollectionDialogActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_back)
    ImageButton iv_back;//返回
    @Bind(R.id.tv_title)
    TextView tv_title;//标题
    @Bind(R.id.et_cellection_account)
    EditText et_cellection_account;//收款人账号
    @Bind(R.id.checkbox_is_price)
    CheckBox checkbox_is_price;
    @Bind(R.id.ll_old_battery)
    LinearLayout ll_old_battery;

    @Bind(R.id.sp_clearing)
    MySpinner sp_clearing;//结算通道
    @Bind(R.id.et_cellection)
    ClearEditText et_cellection;//实收金额
    @Bind(R.id.et_trade_money)
    ClearEditText et_trade_money;//抵价金额
    @Bind(R.id.bt_collection_sure)
    Button bt_collection_sure;//确定
    @Bind(R.id.bt_dialog_cancel)
    Button bt_dialog_cancel;//取消
    @Bind(R.id.tv_surplus_credit)
    TextView tv_surplus_credit;//剩余额度
    @Bind(R.id.et_voltage)
    ClearEditText et_voltage;//电压
    @Bind(R.id.et_capacity)
    ClearEditText et_capacity;//容量
    @Bind(R.id.et_battery_count)
    ClearEditText et_battery_count;//数量
    @Bind(R.id.im_batterty_add)
    ImageView im_batterty_add;
    @Bind(R.id.rv_battery_trade)
    RecyclerView rv_battery_trade;
    @Bind(R.id.tv_order_money)
    TextView tv_order_money;//订单金额
    @Bind(R.id.scrollview)
    ScrollView scrollview;
    @Bind(R.id.ll_battery_trade)
    LinearLayout ll_battery_trade;

    /**
     * Holds the collected amount as the watcher last accepted it, including the capped value after
     * an over-limit entry, and this text is what gets sent as the payment amount.
     */
    private String str_shouqian;//实收金额
    private String str_trade_money;//抵价金额
    private String str_pay_type;//结算通道
    private String str_url;//请求网址
    /**
     * Recomputed as order money minus repayment at the start of every afterTextChanged, so each
     * limit check starts from the base credit and never from what the label shows.
     */
    private double db_credit = 0.00;//剩余额度
    private double db_credit_new = 0.00;//记录剩余额度
    /**
     * db_trade_money and db_shouqian hold the last parsed values of the two amount fields. Each
     * watcher branch reads the other field's value so that the sum of the two can be capped.
     */
    private double db_trade_money = 0.00;//抵价金额
    private double db_order_money = 0.00;//订单总额
    private double db_repayment = 0.00;//已还款金额
    private double db_shouqian = 0.00;//实收金额
    /**
     * Reset to zero and summed again from the trade-in list on every submit that includes a
     * trade-in.
     */
    private int int_dijia = 0;//电池总数量

    private OrderListBean.DataBean orderListBean;

    private boolean isBl_cellection,//实收金额
            isBl_Trade_Money,//抵价金额
            isBl_Cellection_Account;//收款人账号

    /**
     * Passed to batteryTradeAdapter at construction. Items are removed from it directly on tap,
     * and its size decides the trade-in checks at submit time.
     */
    private ArrayList<BatteryTradeBean> tradeBeanArrayList = new ArrayList<>();
    private BatteryTradeAdapter batteryTradeAdapter;
    /**
     * Created in initView only when a valid order extra is present; it is cleared and rebuilt on
     * each submit that includes a trade-in.
     */
    private StringBuffer stringBuffer_battery;//电池规格

    /**
     * setContentView must run before ButterKnife.bind, and bind must run before initView, because
     * initView and initData use the bound fields right away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_dialog);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * initData runs first so that batteryTradeAdapter exists before the checkbox listener can call
     * it. context is assigned before getsipiner, which builds its ArrayAdapter with it.
     */
    private void initView() {
        initData();
        context = this;
        Serializable order = getIntent().getSerializableExtra("orderlist");
        // When the extra is missing or of another type, orderListBean stays null and no credit,
        // spinner or checkbox setup happens.
        if (order instanceof OrderListBean.DataBean) {
            orderListBean = (OrderListBean.DataBean) order;
            getsipiner(sp_clearing);
            String order_money = orderListBean.getOrder_money();//订单金额
            String repayment = orderListBean.getRepayment();//已还款金额
            db_order_money = RxDataTool.stringToDouble(order_money);
            db_repayment = RxDataTool.stringToDouble(repayment);
            // Example: order money "500" and repayment "120" give db_credit 380.0, which is the
            // most that the collected amount plus the trade-in amount may reach.
            db_credit = db_order_money - db_repayment;
            db_credit_new = db_order_money - db_repayment;
            tv_surplus_credit.setText(RxDataTool.format2Decimals(String.valueOf(db_credit)));
            stringBuffer_battery = new StringBuffer();
            tv_order_money.setText(order_money);//设置订单金额
            // The trade-in section starts hidden and is shown only while the checkbox is checked.
            ll_battery_trade.setVisibility(View.GONE);
            checkbox_is_price.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        ll_battery_trade.setVisibility(View.VISIBLE);
                    } else {
                        // Unchecking clears the trade-in amount, which fires its watcher and
                        // resets db_trade_money and the label. It also empties the battery list
                        // and the three spec fields.
                        ll_battery_trade.setVisibility(View.GONE);
                        et_trade_money.setText("");
                        tradeBeanArrayList.clear();
                        batteryTradeAdapter.notifyDataSetChanged();
                        et_battery_count.setText("");
                        et_capacity.setText("");
                        et_voltage.setText("");
                    }
                }
            });
        }
    }

    /**
     * A non-empty "AfterSale" extra hides both the trade-in section and the old-battery section.
     * Listeners, filters and the adapter are set up either way.
     */
    private void initData() {
        //判断是否是售后订单
        if (!RxDataTool.isNullString(getIntent().getStringExtra("AfterSale"))) {
            ll_battery_trade.setVisibility(View.GONE);
            ll_old_battery.setVisibility(View.GONE);
        }
        im_batterty_add.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        bt_dialog_cancel.setOnClickListener(this);
        bt_collection_sure.setOnClickListener(this);
        // One CashierInputFilter array is shared by both amount fields, so the same input limits
        // apply to the collected amount and to the trade-in amount.
        InputFilter[] filters = {new CashierInputFilter()};
        et_cellection.setFilters(filters);
        et_trade_money.setFilters(filters);
        tv_title.setText("收款");
        iv_back.setVisibility(View.VISIBLE);
        iv_back.setImageResource(R.drawable.back_white);
        // The watchers on et_battery_count and et_voltage match no case in afterTextChanged, so
        // for those fields the watcher only recomputes db_credit.
        et_battery_count.addTextChangedListener(new MyTextWatcher(et_battery_count));

        et_cellection.addTextChangedListener(new MyTextWatcher(et_cellection));
        et_cellection_account.addTextChangedListener(new MyTextWatcher(et_cellection_account));
        et_trade_money.addTextChangedListener(new MyTextWatcher(et_trade_money));
        et_battery_count.addTextChangedListener(new MyTextWatcher(et_battery_count));
        et_voltage.addTextChangedListener(new MyTextWatcher(et_voltage));

        // Shows the added battery specs in a two-column grid.
        rv_battery_trade.setLayoutManager(new GridLayoutManager(this, 2));//两列
        batteryTradeAdapter = new BatteryTradeAdapter(R.layout.item_battery_trade, tradeBeanArrayList);
        rv_battery_trade.setAdapter(batteryTradeAdapter);

        // Tapping an entry removes it at that position. If the list becomes empty, a later submit
        // with a non-zero trade-in amount is rejected.
        batteryTradeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                tradeBeanArrayList.remove(position);
                batteryTradeAdapter.notifyDataSetChanged();
            }
        });

    }


    /**
     * 返回键退出
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key on ACTION_DOWN returns result code 200 to the caller and closes the
        // activity; all other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            setResult(200);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_dialog_cancel://取消
                // Cancelling still marks the order delivered when opened from "ToBeSentFragment".
                // Without that extra, the activity only closes.
                if (!TextUtils.isEmpty(getIntent().getStringExtra("ToBeSentFragment"))) {
                    Setdelivery();
                } else {
                    finish();
                }
                break;
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.bt_collection_sure://确定
                // A collected amount of zero skips payment and behaves exactly like cancel.
                if (RxDataTool.stringToDouble(et_cellection.getText().toString()) == 0) {
                    if (!TextUtils.isEmpty(getIntent().getStringExtra("ToBeSentFragment"))) {
                        Setdelivery();
                    } else {
                        finish();
                    }
                } else {
                    // A non-empty amount needs a payee account; without one, a toast is shown and
                    // no request is sent.
                    if (!TextUtils.isEmpty(et_cellection.getText().toString().trim()) && TextUtils.isEmpty(et_cellection_account.getText().toString().trim())) {
                        RxToast.normal("请填写收款人账号");
                        return;
                    }
                    // The same "AfterSale" extra that hid the trade-in views also selects the
                    // after-sale endpoint here.
                    if (!RxDataTool.isNullString(getIntent().getStringExtra("AfterSale"))) {
                        addLiveOrder_After_Sale();
                    } else {
                        addLiveOrder();
                    }
                }
                break;
            case R.id.im_batterty_add://添加电池
                // A battery entry needs voltage, capacity and count all filled in; if any is
                // blank, a toast is shown and nothing is added.
                if (TextUtils.isEmpty(et_battery_count.getText().toString().trim()) || TextUtils.isEmpty(et_voltage.getText().toString().trim()) || TextUtils.isEmpty(et_capacity.getText().toString().trim())) {
                    RxToast.normal("请输入完整的电池规格");
                    return;
                }
                //获取电压
                String voltage = et_voltage.getText().toString().trim();
                //获取容量
                String capacity = et_capacity.getText().toString().trim();
                //获取数量
                String batterynum = et_battery_count.getText().toString().trim();
                //第一个参数是电压
                batteryTradeAdapter.addData(new BatteryTradeBean(voltage, capacity, batterynum));
                // The spec fields are cleared after each add so the next battery can be entered
                // from scratch.
                et_voltage.setText("");
                et_battery_count.setText("");
                et_capacity.setText("");
                break;
        }
    }

    /**
     * One watcher class serves every field: the view given at construction is matched by id in
     * afterTextChanged to choose which state to update.
     */
    class MyTextWatcher implements TextWatcher {
        View view;

        public MyTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            db_credit = db_order_money - db_repayment;
            switch (view.getId()) {
                case R.id.et_cellection://实收金额
                    str_shouqian = editable.toString();
                    // Example with credit 380 and trade-in 100: typing 300 exceeds 380, so a toast
                    // is shown and the field is set to "280.0". That setText fires this watcher
                    // again with 280, which fits exactly; then the label is forced to "0.0" and
                    // str_shouqian becomes "280.0".
                    if (!TextUtils.isEmpty(str_shouqian)) {
                        db_shouqian = RxDataTool.stringToDouble(str_shouqian);
                        // String.valueOf of a zero double is "0.0", so this condition only tests
                        // whether a non-zero trade-in amount is present.
                        if (!TextUtils.isEmpty(db_trade_money + "") && !String.valueOf(db_trade_money).equals("0.0")) {
                            if (db_shouqian + db_trade_money > db_credit) {
                                RxToast.normal("最大收款金额为：" + (db_credit - db_trade_money));
                                et_cellection.setText((db_credit - db_trade_money) + "");
                                tv_surplus_credit.setText("0.0");
                                str_shouqian = (db_credit - db_trade_money) + "";
                            } else {
                                tv_surplus_credit.setText(RxDataTool.format2Decimals(db_credit - (db_shouqian + db_trade_money) + ""));
                            }
                        } else {
                            // With no trade-in, the collected amount alone is capped at db_credit.
                            // The setText call re-enters the watcher with the capped value, and
                            // that pass updates the label.
                            if (db_shouqian > db_credit) {
                                RxToast.normal("最大收款金额为：" + db_credit);
                                et_cellection.setText(db_credit + "");
                            } else {
                                tv_surplus_credit.setText(RxDataTool.format2Decimals(db_credit - db_shouqian + ""));
                            }
                        }


                    } else {
                        // When the field is emptied, db_shouqian is reset to zero and the label
                        // shows the credit minus any trade-in amount.
                        isBl_cellection = false;
                        db_shouqian = 0;
                        if (!TextUtils.isEmpty(db_trade_money + "") && !String.valueOf(db_trade_money).equals("0.0")) {
                            tv_surplus_credit.setText(RxDataTool.format2Decimals(db_credit - db_trade_money + ""));
                        } else {
                            tv_surplus_credit.setText(RxDataTool.format2Decimals(db_credit + ""));
                        }
                    }
                    break;
                case R.id.et_cellection_account://收款人账号
                    if (!TextUtils.isEmpty(editable.toString())) {
                        isBl_Cellection_Account = true;
                    } else {
                        isBl_Cellection_Account = false;
                    }
                    break;
                // Mirrors the collected-amount case with the roles swapped. Example: credit 380
                // with 300 already collected, then typing 100 caps the trade-in at "80.0".
                // str_trade_money is not overwritten with the capped value.
                case R.id.et_trade_money://抵价金额
                    str_trade_money = editable.toString();
                    if (!TextUtils.isEmpty(str_trade_money)) {
                        db_trade_money = RxDataTool.stringToDouble(str_trade_money);
                        if (!TextUtils.isEmpty(db_shouqian + "") && !String.valueOf(db_shouqian).equals("0.0")) {
                            if (db_shouqian + db_trade_money > db_credit) {
                                RxToast.normal("最大收款金额为：" + (db_credit - db_shouqian));
                                et_trade_money.setText((db_credit - db_shouqian) + "");
                                tv_surplus_credit.setText("0.0");
                            } else {
                                tv_surplus_credit.setText(RxDataTool.format2Decimals(db_credit - (db_shouqian + db_trade_money) + ""));
                            }
                        } else {
                            //判断输入的钱是否大于剩余额度
                            if (db_trade_money > db_credit) {
                                RxToast.normal("最大收款金额为：" + db_credit);
                                et_trade_money.setText(db_credit + "");
                            } else {
                                tv_surplus_credit.setText(RxDataTool.format2Decimals(db_credit - db_trade_money + ""));
                            }
                        }
                        isBl_Trade_Money = true;
                    } else {
                        // When the field is emptied, the trade-in is reset to zero so the
                        // collected-amount checks stop subtracting it.
                        db_trade_money = 0.00;
                        if (!TextUtils.isEmpty(db_shouqian + "") && !String.valueOf(db_shouqian).equals("0.0")) {
                            tv_surplus_credit.setText(RxDataTool.format2Decimals(db_credit - db_shouqian + ""));
                        } else {
                            tv_surplus_credit.setText(RxDataTool.format2Decimals(db_credit + ""));
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 收款
     * 如果穿过来的字段是为onlineorder，则改为在线订单，未传过来此字段则是配送订单
     */
    private void addLiveOrder() {
        //添加参数
        JSONObject params = new JSONObject();
        // Builds the normal collection request. Any validation failure returns before the request
        // is sent.
        try {
            params.put("order_sn", orderListBean.getOrder_sn());//订单编号
            // The "onlineorder" extra must equal "onlineorder" to choose the online-order
            // endpoint; any other value uses the delivery-order endpoint.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("onlineorder")) && getIntent().getStringExtra("onlineorder").equals("onlineorder")) {
                str_url = "index.php?s=/Shopapp/EmsOrder/emsReceivablesOnOrder";
            } else {
                str_url = "index.php?s=/Shopapp/EmsOrder/emsReceivables";
            }

            // Payment fields are added only when a pay type has been selected and an amount is
            // typed. The amount sent is str_shouqian, the value that the watcher accepted.
            if (!TextUtils.isEmpty(str_pay_type) && !TextUtils.isEmpty(et_cellection.getText().toString().trim())) {
                params.put("repayment", str_shouqian + "");//收款金额
                params.put("pay_type", str_pay_type);//收款类型
                params.put("pay_user", et_cellection_account.getText().toString().trim());
            }
            //有抵价但是没有填入价格
            if (tradeBeanArrayList.size() > 0 && TextUtils.isEmpty(et_trade_money.getText().toString().trim())) {
                RxToast.normal("请输入旧电池抵价金额");
                return;
            }
            //有抵价但是没有填入规格
            if (!TextUtils.isEmpty(et_trade_money.getText().toString().trim()) && !"0.0".equals(et_trade_money.getText().toString().trim()) && !"0.00".equals(et_trade_money.getText().toString().trim()) && !"0".equals(et_trade_money.getText().toString().trim()) && !"0.".equals(et_trade_money.getText().toString().trim()) && tradeBeanArrayList.size() == 0) {
                RxToast.normal("请输入旧电池规格");
                return;
            } else if (tradeBeanArrayList.size() > 0 && !TextUtils.isEmpty(et_trade_money.getText().toString().trim()) && !"0.0".equals(et_trade_money.getText().toString().trim()) && !"0".equals(et_trade_money.getText().toString().trim()) && !"0.00".equals(et_trade_money.getText().toString().trim()) && !"0.".equals(et_trade_money.getText().toString().trim())) {
                // Example: entries (48, 20, 2) and (60, 32, 1) produce the description
                // "48V20Ah2只;60V32Ah1只;" and a dijia_num of 3.
                stringBuffer_battery.setLength(0);
                int_dijia = 0;
                for (int i = 0; i < tradeBeanArrayList.size(); i++) {
                    stringBuffer_battery.append(tradeBeanArrayList.get(i).getVoldage() + "V");
                    stringBuffer_battery.append(tradeBeanArrayList.get(i).getCapacity() + "Ah");
                    stringBuffer_battery.append(tradeBeanArrayList.get(i).getBatterynum() + "只" + ";");
                    int_dijia += RxDataTool.stringToInt(tradeBeanArrayList.get(i).getBatterynum());
                }
                params.put("dijia_num", int_dijia);//旧电池数量
                params.put("dijia_desc", stringBuffer_battery.toString());//旧电池规格
                params.put("dijia_money", et_trade_money.getText().toString().trim());//旧电池金额
            }

            LogUtil.d("AppLog", "请求网址：" + str_url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The response is decoded with StringUtil.getAES_decode before its code is read. The
        // progress dialog opens in onStart and is closed in onSuccess and in both onFailure
        // overloads.
        NetUtils.newInstance().putReturnJsonNews(context, NetUtils.POST, str_url, params,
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
                            response = StringUtil.getAES_decode(response);
                            CommonDialog.closeProgressDialog();
                            LogUtil.d("AppLog", "CollectionDialogActivity收款数据：" + response.toString());
                            // Code "2000" means success. A numeric code above 3000 goes to
                            // login-expiry handling, and any other code shows the server message
                            // in a dialog.
                            if (response.getString("code").equals("2000")) {
                                RxToast.normal(response.getString("message"));
                                if (!TextUtils.isEmpty(getIntent().getStringExtra("ToBeSentFragment"))) {
                                    Setdelivery();
                                } else {
                                    finish();
                                }

                            } else if (Double.parseDouble(response.getString("code")) > 3000) {
                                LoginExpirelUtils.getLoginExpirel_Acticity(CollectionDialogActivity.this);
                            } else {
                                CommonDialog.showInfoDialog(CollectionDialogActivity.this, response.getString("message"));
                            }
                        } catch (Exception e) {
                            LogUtil.d("AppLog", "请求失败" + e.toString());
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                        super.onFailure(statusCode, headers, responseBody, error);
                        LogUtil.d("AppLog", "请求失败2" + responseBody);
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
     * 售后订单收款
     */
    private void addLiveOrder_After_Sale() {
        //添加参数
        JSONObject params = new JSONObject();
        // Same parameters and checks as addLiveOrder, except the order is keyed by "custOrderId"
        // from the order id and the amount is sent as "money" to a fixed after-sale endpoint.
        try {
            params.put("custOrderId", orderListBean.getOrder_id());//订单id
            if (!TextUtils.isEmpty(str_pay_type) && !TextUtils.isEmpty(et_cellection.getText().toString().trim())) {
                params.put("money", str_shouqian + "");//收款金额
                params.put("pay_type", str_pay_type);//收款类型
                params.put("pay_user", et_cellection_account.getText().toString().trim());
            }
            //有抵价但是没有填入价格
            if (tradeBeanArrayList.size() > 0 && TextUtils.isEmpty(et_trade_money.getText().toString().trim())) {
                RxToast.normal("请输入旧电池抵价金额");
                return;
            }
            //有抵价但是没有填入规格
            if (!TextUtils.isEmpty(et_trade_money.getText().toString().trim()) && !"0.0".equals(et_trade_money.getText().toString().trim()) && !"0.00".equals(et_trade_money.getText().toString().trim()) && !"0".equals(et_trade_money.getText().toString().trim()) && !"0.".equals(et_trade_money.getText().toString().trim()) && tradeBeanArrayList.size() == 0) {
                RxToast.normal("请输入旧电池规格");
                return;
            } else if (tradeBeanArrayList.size() > 0 && !TextUtils.isEmpty(et_trade_money.getText().toString().trim()) && !"0.0".equals(et_trade_money.getText().toString().trim()) && !"0".equals(et_trade_money.getText().toString().trim()) && !"0.00".equals(et_trade_money.getText().toString().trim()) && !"0.".equals(et_trade_money.getText().toString().trim())) {
                stringBuffer_battery.setLength(0);
                int_dijia = 0;
                for (int i = 0; i < tradeBeanArrayList.size(); i++) {
                    stringBuffer_battery.append(tradeBeanArrayList.get(i).getVoldage() + "V");
                    stringBuffer_battery.append(tradeBeanArrayList.get(i).getCapacity() + "Ah");
                    stringBuffer_battery.append(tradeBeanArrayList.get(i).getBatterynum() + "只" + ";");
                    int_dijia += RxDataTool.stringToInt(tradeBeanArrayList.get(i).getBatterynum());
                }
                params.put("dijia_num", int_dijia);//旧电池数量
                params.put("dijia_desc", stringBuffer_battery.toString());//旧电池规格
                params.put("dijia_money", et_trade_money.getText().toString().trim());//旧电池金额
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Success handling matches the normal collection: a toast, then Setdelivery or finish
        // depending on "ToBeSentFragment".
        NetUtils.newInstance().putReturnJsonNews(context, NetUtils.POST, "index.php?s=/Shopapp/EmsOrder/upCustMoney", params,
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
                            response = StringUtil.getAES_decode(response);
                            CommonDialog.closeProgressDialog();
                            LogUtil.d("AppLog", "售后订单收款数据：" + response.toString());
                            if (response.getString("code").equals("2000")) {
                                RxToast.normal(response.getString("message"));
                                if (!TextUtils.isEmpty(getIntent().getStringExtra("ToBeSentFragment"))) {
                                    Setdelivery();
                                } else {
                                    finish();
                                }

                            } else if (Double.parseDouble(response.getString("code")) > 3000) {
                                LoginExpirelUtils.getLoginExpirel_Acticity(CollectionDialogActivity.this);
                            } else {
                                CommonDialog.showInfoDialog(CollectionDialogActivity.this, response.getString("message"));
                            }
                        } catch (Exception e) {
                            LogUtil.d("AppLog", "售后订单收款数据请求失败" + e.toString());
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                        super.onFailure(statusCode, headers, responseBody, error);
                        LogUtil.d("AppLog", "售后订单收款数据请求失败2" + responseBody);
                        CommonDialog.closeProgressDialog();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        LogUtil.d("AppLog", "售后订单收款数据请求失败2" + throwable.toString());
                        CommonDialog.closeProgressDialog();
                    }
                });
    }

    /**
     * 设置派送成功
     */
    private void Setdelivery() {
        //添加参数
        JSONObject params = new JSONObject();

        try {

            // order_type is parsed to an int; a parse failure is caught and printed, and the
            // request is still sent without it.
            params.put("order_id", orderListBean.getOrder_id());//订单id
            params.put("order_type", Integer.parseInt(orderListBean.getOrder_type()));//订单类型

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Marks the order delivered. This request follows a successful collection, a zero amount,
        // or a cancel from the "ToBeSentFragment" path.
        NetUtils.newInstance().putReturnJsonNews(context, NetUtils.POST, "index.php?s=/Shopapp/EmsOrder/setOrderService", params,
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
                            response = StringUtil.getAES_decode(response);
                            CommonDialog.closeProgressDialog();
                            LogUtil.d("AppLog", "未收货送达数据：" + response.toString());
                            if (response.getString("code").equals("2000")) {
                                // On success, the shared CommApplication.listBattery is cleared if
                                // present, then the activity finishes and the toast is shown.
                                if (CommApplication.listBattery != null) {
                                    CommApplication.listBattery.clear();
                                }
                                finish();
                                RxToast.normal(response.getString("message"));
                            } else if (Double.parseDouble(response.getString("code")) > 3000) {
                                LoginExpirelUtils.getLoginExpirel_Acticity(CollectionDialogActivity.this);
                            } else {
                                CommonDialog.showInfoDialog(CollectionDialogActivity.this, response.getString("message"));
                            }
                        } catch (Exception e) {
                            // Unlike the collection requests, a response that cannot be read here
                            // also shows a generic failure dialog.
                            LogUtil.d("AppLog", "请求失败" + e.toString());
                            CommonDialog.showInfoDialog(CollectionDialogActivity.this, "请求失败");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                        super.onFailure(statusCode, headers, responseBody, error);
                        LogUtil.d("AppLog", "请求失败2" + responseBody);
                        LogUtil.d("AppLog", "请求失败2" + error.toString());
                        CommonDialog.closeProgressDialog();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        LogUtil.d("AppLog", "请求失败2" + throwable.toString());
                        CommonDialog.closeProgressDialog();
                    }
                });
    }

    /**
     * 获取结算通道的数据
     */
    private void getsipiner(Spinner spClearing) {
        // Entries come from the pay_type string array. The selected display text itself is stored
        // in str_pay_type and sent as pay_type, and it stays null until the spinner reports a
        // selection.
        final String[] payTypes = getResources().getStringArray(R.array.pay_type);
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, payTypes);
        spClearing.setAdapter(adapter);
        // 设置下拉列表的样式
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // 监听下拉列表的改变事件
        spClearing.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
                str_pay_type = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    @Override
    protected void onDestroy() {
        // Views are unbound before super.onDestroy, which sets the bound fields to null; request
        // callbacks that arrive later must not rely on them.
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
