/*
 * Collects payment for an order made from the batteries passed in the intent, optionally with a
 * trade-in of old batteries, and posts it to the server. init reads the battery list and the order
 * amount string. initData then wires the pay-type spinner, the trade-in grid and a MyTextWatcher
 * per field; the watchers keep the collected amount plus the trade-in amount at or below the order
 * amount and show what remains. Cancel and confirm both end in addLiveOrder. A reply with code
 * 2000 opens a delivery dialog; its cancel button, or a Setdelivery reply with code 2000, returns
 * to MainActivity with extra id 1.
 */
package com.jalnovel.appNYB2.ui.activity.delivery;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.jalnovel.appNYB2.javabean.tobebean.Battery_new;
import com.jalnovel.appNYB2.ui.activity.main.BaseActivity;
import com.jalnovel.appNYB2.ui.activity.main.MainActivity;
import com.jalnovel.appNYB2.ui.adapter.BatteryTradeAdapter;
import com.jalnovel.appNYB2.ui.view.MySpinner;
import com.jalnovel.appNYB2.util.CashierInputFilter;
import com.jalnovel.appNYB2.util.ClearEditText;
import com.jalnovel.appNYB2.util.CommonDialog;
import com.jalnovel.appNYB2.util.Dialog_Delivery;
import com.jalnovel.appNYB2.util.LogUtil;
import com.jalnovel.appNYB2.util.LoginExpirelUtils;
import com.jalnovel.appNYB2.util.RxDataTool;
import com.jalnovel.appNYB2.util.RxToast;
import com.jalnovel.appNYB2.util.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

//收款
public class CollectionOrderDialogActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.iv_back)
    ImageButton iv_back;

    @Bind(R.id.tv_title)
    TextView tv_title;

    /**
     * Shows the order amount exactly as received in the format extra.
     */
    @Bind(R.id.tv_order_money)
    TextView tv_order_money;

    //收款金额
    @Bind(R.id.et_cellection)
    ClearEditText et_cellection;

    //剩余授信
    @Bind(R.id.tv_surplus_credit)
    TextView tv_surplus_credit;

    //收钱账号
    @Bind(R.id.et_cellection_account)
    EditText et_cellection_account;
    //是否旧电池抵价
    @Bind(R.id.checkbox_is_price)
    CheckBox checkbox_is_price;
    //旧电池抵价金额
    @Bind(R.id.et_trade_money)
    ClearEditText et_trade_money;
    //电压
    @Bind(R.id.et_voltage)
    ClearEditText et_voltage;
    //容量
    @Bind(R.id.et_capacity)
    ClearEditText et_capacity;
    //电池数量
    @Bind(R.id.et_battery_count)
    ClearEditText et_battery_count;
    //添加电池
    @Bind(R.id.im_batterty_add)
    ImageView im_batterty_add;
    //取消
    @Bind(R.id.bt_dialog_cancel)
    Button bt_dialog_cancel;
    //确定收款
    @Bind(R.id.bt_collection_sure)
    Button bt_collection_sure;

    //显示旧电池列表
    @Bind(R.id.ll_battery_trade)
    LinearLayout ll_battery_trade;
    //旧电池列表
    @Bind(R.id.rv_battery_trade)
    RecyclerView rv_battery_trade;


    //余额
    private double db_credit = 0;
    private double db_credit_new = 0;
     //旧电池
    private double db_trade_money = 0;
    //订单金额
    private double db_order_money = 0;
    private double db_repayment = 0;
    //输入收钱金额
    private double db_shouqian = 0;


    //用户选择的电池
    private List<Battery_new> listBattery;
    /**
     * Order amount text from the intent. It is parsed into db_credit, displayed in tv_order_money
     * and sent unchanged as order_money.
     */
    private String format;

    /**
     * str_shouqian holds the collected-amount text and is rewritten when the watcher clamps it;
     * addLiveOrder sends it as repayment. str_trade_money holds the raw trade-in text.
     */
    private String str_trade_money, str_shouqian;
    /**
     * Set by MyTextWatcher to whether the collected amount, the account and the trade-in amount
     * fields currently hold text.
     */
    private boolean isBl_cellection, isBl_Cellection_Account, isBl_Trade_Money;
    /**
     * Reused across submissions; addLiveOrder empties it before rebuilding the trade-in
     * description.
     */
    private StringBuffer stringBuffer_battery = new StringBuffer();
    /**
     * Created by dialog_Delivery and dismissed in Setdelivery's callbacks, so Setdelivery only
     * runs once this dialog exists.
     */
    private Dialog_Delivery dialog_delivery;
    //支付类型
    private String str_pay_type;
    //是否选择收款
    private boolean is_shoukuan;
/**
 * Assigned in initData after the checkbox listener that refers to it is registered. That works
 * because the listener only fires on a later user tap.
 */
private  BatteryTradeAdapter batteryTradeAdapter;
    /**
     * Trade-in entries given to the adapter. addLiveOrder checks its size and reads each entry's
     * voltage, capacity and count.
     */
    private ArrayList<BatteryTradeBean> tradeBeanArrayList = new ArrayList<>();
    /**
     * Total count of trade-in batteries, recomputed on each confirmed submission.
     */
    private int int_dijia = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks the views up in
        // it.
        setContentView(R.layout.activity_collection_dialog);
        ButterKnife.bind(this);

        init();

    }


    protected void init() {

        listBattery = new ArrayList<>();
        // The result of getSerializableExtra replaces the new list made on the line above.
        // addLiveOrder iterates listBattery to build the goods array.
        listBattery = (List<Battery_new>) getIntent().getSerializableExtra("listBattery");
        format = getIntent().getStringExtra("format");
            // db_credit is the cap for collected plus trade-in money. MyTextWatcher recomputes it
            // from format on every edit.
            db_credit = RxDataTool.stringToDouble(format);

        tv_order_money.setText(format);
        initData();
    }


    protected void initData() {
        // The spinner is not a bound field, so it is found by id here and filled by getsipiner.
        getsipiner((MySpinner) findViewById(R.id.sp_clearing));
        im_batterty_add.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        bt_dialog_cancel.setOnClickListener(this);
        bt_collection_sure.setOnClickListener(this);

        // The trade-in area stays hidden until the checkbox is ticked.
        ll_battery_trade.setVisibility(View.GONE);

        //旧转新复选框
        checkbox_is_price.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    ll_battery_trade.setVisibility(View.VISIBLE);
                }else{
                    ll_battery_trade.setVisibility(View.GONE);
                    et_voltage.setText("");
                    et_trade_money.setText("");
                    tradeBeanArrayList.clear();
                    batteryTradeAdapter.notifyDataSetChanged();

                    et_battery_count.setText("");
                    et_capacity.setText("");
                }
            }
        });



        // The trade-in entries show in a grid of two columns.
        rv_battery_trade.setLayoutManager(new GridLayoutManager(this,2));
         batteryTradeAdapter=new BatteryTradeAdapter(R.layout.item_battery_trade,tradeBeanArrayList);
        rv_battery_trade.setAdapter(batteryTradeAdapter);

        batteryTradeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping an entry deletes it. position indexes the same list the adapter
                // displays.
                tradeBeanArrayList.remove(position);
                batteryTradeAdapter.notifyDataSetChanged();
            }
        });



        tv_title.setText("收款");
        iv_back.setVisibility(View.VISIBLE);
        iv_back.setImageResource(R.drawable.back_white);

        //金额输入监听
        et_battery_count.addTextChangedListener(new MyTextWatcher(et_battery_count));
        // Every field gets its own watcher so afterTextChanged can switch on view.getId(). Only
        // et_cellection, et_cellection_account and et_trade_money have a case there; the other
        // fields only cause db_credit to be recomputed.
        et_cellection.addTextChangedListener(new MyTextWatcher(et_cellection));
        et_cellection_account.addTextChangedListener(new MyTextWatcher(et_cellection_account));
        et_trade_money.addTextChangedListener(new MyTextWatcher(et_trade_money));

        et_battery_count.addTextChangedListener(new MyTextWatcher(et_battery_count));
        et_voltage.addTextChangedListener(new MyTextWatcher(et_voltage));
        //小数点后面的位数
        InputFilter[] filters = new InputFilter[]{new CashierInputFilter()};
        // The filter applies only to the two money fields, not to the battery spec fields.
        et_cellection.setFilters(filters);
        et_trade_money.setFilters(filters);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.im_batterty_add:


                // All three spec fields must hold non-blank text before an entry can be added;
                // otherwise a toast asks for the full spec and nothing changes.
                if (TextUtils.isEmpty(et_battery_count.getText().toString().trim())||
                        TextUtils.isEmpty(et_voltage.getText().toString().trim())||
                        TextUtils.isEmpty(et_capacity.getText().toString().trim()) ){
                    RxToast.normal("请输入完整的电池规格");
                    return;
                }


                String voltage = et_voltage.getText().toString().trim();
                String capacity = et_capacity.getText().toString().trim();
                String batteryCount = et_battery_count.getText().toString().trim();

                BatteryTradeBean batteryTradeBean = new BatteryTradeBean(voltage, capacity, batteryCount);


                // addData appends the trimmed values as one entry and refreshes the grid. The spec
                // fields are then cleared so the next entry starts empty.
                batteryTradeAdapter.addData(batteryTradeBean);

                et_voltage.setText("");
                et_battery_count.setText("");
                et_capacity.setText("");



                break;

            case R.id.bt_dialog_cancel:

                // Cancel still submits the order, but with is_shoukuan false, so addLiveOrder
                // leaves out the payment and trade-in fields.
                is_shoukuan = false;
                addLiveOrder();


                break;
            case R.id.bt_collection_sure:
                // A collected amount that parses to 0 is treated like cancel: the order is sent
                // without payment data.
                if (RxDataTool.stringToDouble(et_cellection.getText().toString()) == 0) {
                    is_shoukuan = false;
                    addLiveOrder();

                    return;
                }
                // For a nonzero amount the payee account is required. The submission then carries
                // payment data if the pay type and str_shouqian are also set.
                is_shoukuan = true;
                if (!TextUtils.isEmpty(et_cellection.getText().toString().trim())) {
                    if (TextUtils.isEmpty(et_cellection_account.getText().toString().trim())) {
                        RxToast.normal("请填写收款人账号");
                        return;
                    }
                    addLiveOrder();
                } else {
                    addLiveOrder();
                }


                break;
        }
    }

    /**
     * Builds one JSON order: the goods from listBattery, and the payment fields when is_shoukuan
     * is set and the account, pay type and str_shouqian are non-empty. It also adds order_money,
     * buyer_uid and, under the same is_shoukuan flag, the trade-in fields. Two checks return early
     * with a toast and send nothing: entries with no trade-in amount, and a nonzero amount with no
     * entries. An exception while building is only printed, and the partly filled object is still
     * posted.
     */
    private void addLiveOrder() {
        JSONObject jb_orderlist = new JSONObject();
        //商品

        JSONArray array_goods = new JSONArray();

        try {
                for (int i = 0; i < listBattery.size(); i++) {
                    JSONObject object_goods = new JSONObject();

                    object_goods.put("goods_id", listBattery.get(i).getId());
                    object_goods.put("goods_num", listBattery.get(i).getCount());
                    // killling drops a zero fraction, so a price of 12.0 is sent as "12" and 12.5
                    // as "12.5".
                    object_goods.put("goods_price", killling(listBattery.get(i).getPrice()));

                    array_goods.put(object_goods);
                }
            if (array_goods != null) {
                jb_orderlist.put("goods", array_goods);
            }

//线下收款时
            if (!TextUtils.isEmpty(et_cellection_account.getText().toString().trim()) &&
                    !TextUtils.isEmpty(str_pay_type)&&
                    !TextUtils.isEmpty(str_shouqian)&&is_shoukuan) {
                // pay_type is the spinner's display text, repayment is the collected-amount text,
                // and pay_user is the trimmed account.
                jb_orderlist.put("pay_type", str_pay_type);
                jb_orderlist.put("repayment",String.valueOf(str_shouqian));
                jb_orderlist.put("pay_user",et_cellection_account.getText().toString().trim());
            }


            // Entries exist but no amount was typed: the request is not sent.
            if (tradeBeanArrayList.size()>0&&TextUtils.isEmpty(et_trade_money.getText().toString().trim())) {
                RxToast.normal("请输入旧电池抵价金额");
                return;
            }



            // The order amount goes out as the original intent string, not as a parsed number.
            jb_orderlist.put("order_money",String.valueOf(format));
            jb_orderlist.put("buyer_uid",getIntent().getStringExtra("buyer_uid"));




            // A nonzero trade-in amount with no entries also stops the submission.
            if (!TextUtils.isEmpty(et_trade_money.getText().toString().trim())
                    &&0.0 != RxDataTool.stringToDouble(et_trade_money.getText().toString().trim())
                    ) {
                if (tradeBeanArrayList.size() == 0) {
                    RxToast.normal("请输入旧电池规格");
                    return;
                }
            }




            if (tradeBeanArrayList.size()>0
                    &&!TextUtils.isEmpty(et_trade_money.getText().toString().trim())
                    &&0.0 != RxDataTool.stringToDouble(et_trade_money.getText().toString().trim())
                    ) {

                if (is_shoukuan) {
                    // 每次提交重新统计旧电池描述和数量
                    stringBuffer_battery.setLength(0);
                    int_dijia = 0;
                    // Each entry becomes voltage, "V", capacity, "Ah", count, "只;". Example:
                    // entries 48/20/2 and 60/32/1 give "48V20Ah2只;60V32Ah1只;" with dijia_num 3.
                    for (int i = 0; i < tradeBeanArrayList.size(); i++) {
                        stringBuffer_battery.append(tradeBeanArrayList.get(i).getVoldage()).append("V")
                                .append(tradeBeanArrayList.get(i).getCapacity()).append("Ah")
                                .append(tradeBeanArrayList.get(i).getBatterynum()).append("只").append(";");

                        int_dijia =int_dijia +RxDataTool.stringToInt(tradeBeanArrayList.get(i).getBatterynum());
                    }
                    jb_orderlist.put("dijia_desc", stringBuffer_battery.toString());
                    jb_orderlist.put("dijia_num", int_dijia);
                    jb_orderlist.put("dijia_money",et_trade_money.getText().toString().trim());

                }
            }

        } catch (Exception e) {
            // The request below is still sent after an exception here.
            e.printStackTrace();

        }


        NetUtils.newInstance().putReturnJsonNews(context, NetUtils.POST, "index.php?s=/Shopapp/EmsOrder/addLiveOrder",
                jb_orderlist, new JsonHttpResponseHandler() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The progress dialog opens when the request starts. Each callback closes
                        // it, except the success path when decoding fails before the close call.
                        CommonDialog.showProgressDialog(context);
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        try {
                            // The response body is decoded with getAES_decode before any field is
                            // read.
                            JSONObject jb = StringUtil.getAES_decode(response);
                            CommonDialog.closeProgressDialog();

                            LogUtil.d("Feng", "生成线下订单数据：" + jb.toString());
                            // Only the string "2000" takes this branch. It empties the shared
                            // CommApplication.listBattery, shows the server message and passes the
                            // data string to dialog_Delivery as the order id.
                            if (jb.getString("code").equals("2000")) {

                                if (CommApplication.listBattery != null) {
                                    CommApplication.listBattery.clear();
                                }
                                RxToast.normal(jb.getString("message"));

                                String data = jb.getString("data");

                                dialog_Delivery(data);

                            } else {
                                // Other codes are parsed as numbers: above 3000 the login-expiry
                                // handler runs, otherwise the message is shown. A code that does
                                // not parse lands in the catch below.
                                if (Double.parseDouble(jb.getString("code"))>3000) {
                                    LoginExpirelUtils.getLoginExpirel(context);
                                }else {
                                    RxToast.normal(jb.getString("message"));
                                }

                            }

                        } catch (Exception e) {
                            // Any decode, key or parse error ends here and shows a generic failure
                            // dialog.
                            LogUtil.d("Feng", "请求失败" + e.toString());
                            CommonDialog.showInfoDialog(CollectionOrderDialogActivity.this,"请求失败");
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        // Only logs and closes the progress dialog; no message reaches the user.
                        LogUtil.d("Feng", "请求失败2");
                        CommonDialog.closeProgressDialog();
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        CommonDialog.closeProgressDialog();
                    }
                });

    }


    /**
     * Asks what to do with the order just created. setCancelable(false) means back or an outside
     * tap cannot close it, so one of the two buttons must be used.
     */
    private void dialog_Delivery(String orderId) {
        dialog_delivery = new Dialog_Delivery(this);
        dialog_delivery.setCancelable(false);

        dialog_delivery.getBt_cancel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_delivery.dismiss();
                // Cancel skips the service step and goes straight to MainActivity with id 1,
                // finishing this screen.
                Intent intent = new Intent(CollectionOrderDialogActivity.this, MainActivity.class);
                intent.putExtra("id", 1);
                startActivity(intent);
                finish();
            }
        });

        dialog_delivery.getBt_delivery().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // orderId is the data string from addLiveOrder's reply.
                Setdelivery(orderId);
            }
        });

        dialog_delivery.show();
    }


    /**
     * Sends the order id with order_type "2". On code 2000 it clears the shared battery list and
     * returns to MainActivity with id 1. Codes above 3000 use the activity variant of the
     * login-expiry handler, and other codes show the server message.
     */
    private void Setdelivery(String orderId) {
        JSONObject setdevvery = new JSONObject();
        try {
            setdevvery.put("order_id", orderId);
            setdevvery.put("order_type", "2");

        } catch (Exception e) {
            e.printStackTrace();
        }
        NetUtils.newInstance().putReturnJsonNews(context, NetUtils.POST, "index.php?s=/Shopapp/EmsOrder/setOrderService",
                setdevvery, new JsonHttpResponseHandler() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        CommonDialog.showProgressDialog(context);
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        try {
                            JSONObject jb = StringUtil.getAES_decode(response);
                            CommonDialog.closeProgressDialog();

                            LogUtil.d("Feng", "未收货送达数据：" + jb.toString());

                            // The dialog is dismissed after any decoded reply, success or not; on
                            // another code the user stays on this screen.
                            dialog_delivery.dismiss();
                            if (jb.getString("code").equals("2000")) {

                                if (CommApplication.listBattery != null) {
                                    CommApplication.listBattery.clear();
                                }

                                Intent send = new Intent(CollectionOrderDialogActivity.this, MainActivity.class);
                                send.putExtra("id", 1);
                                startActivity(send);
                                finish();
                                // The toast is shown after finish(), so it outlives this activity.
                                RxToast.normal(jb.getString("message"));
                            } else {
                                if (Double.parseDouble(jb.getString("code"))>3000) {
                                    LoginExpirelUtils.getLoginExpirel_Acticity(CollectionOrderDialogActivity.this);
                                }else {
                                    RxToast.normal(jb.getString("message"));
                                }

                            }

                        } catch (Exception e) {
                            LogUtil.d("Feng", "请求失败" + e.toString());
                            CommonDialog.showInfoDialog(CollectionOrderDialogActivity.this,"请求失败");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        LogUtil.d("Feng", "请求失败2" + responseString);
                        // Both failure callbacks dismiss the delivery dialog and the progress
                        // dialog, leaving the user on this screen.
                        dialog_delivery.dismiss();
                        CommonDialog.closeProgressDialog();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        LogUtil.d("Feng", "请求失败2" + throwable.toString());
                        dialog_delivery.dismiss();
                        CommonDialog.closeProgressDialog();
                    }
                });
    }


    /**
     * Fills the spinner from the pay_type string array and records each selection in str_pay_type,
     * which addLiveOrder sends as pay_type.
     */
    private void getsipiner(Spinner spinner) {
        final String[] pay_type = getResources().getStringArray(R.array.pay_type);
        ArrayAdapter adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, pay_type);
        spinner.setAdapter(adapter);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the item's text, not its position.
                str_pay_type = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    //TextWatcher  监听编辑框内容的变化，
    // 每当 EditText 在内容发生变化时，
    // TextWatcher 知道该什么内容
    // 以及知道这些内容将要做什么样的变化
    class MyTextWatcher implements TextWatcher {

        /**
         * The field this watcher serves; afterTextChanged switches on its id.
         */
        View view;

        public MyTextWatcher(View view) {
            this.view = view;
        }

        //在文本改变之前被调用， charSequence：输入框中的内容
        // CharSequence 是字符串接口，包含四个方法：charAt(), length() ,subSequence() 以及 toString()
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        //文本发生变化后被调用，用来监听输入框的文字变化
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }


        @Override
        public void afterTextChanged(Editable editable) {

            // Re-reading format on each edit keeps the cap at the order amount whatever happened
            // before.
            db_credit = RxDataTool.stringToDouble(format);


            switch (view.getId()) {
                // Clamps the collected amount so that collected plus trade-in stays at or below
                // db_credit. Example: with an order of 100 and a trade-in of 30, typing 80 gives
                // 110 > 100. The field is reset to "70.0", the remaining amount to "0.0" and
                // str_shouqian to "70.0".
                case R.id.et_cellection://收款
                    str_shouqian = editable.toString();
                    if (!TextUtils.isEmpty(str_shouqian)) {

                        db_shouqian = RxDataTool.stringToDouble(str_shouqian);

                        if (!TextUtils.isEmpty(db_trade_money + "") && !String.valueOf(db_trade_money).equals("0.0")) {
                            //有旧电池抵现 +没有旧电池抵现
                            if ((db_shouqian + db_trade_money > db_credit)) {
                                RxToast.normal("最大收款金额为：" + (db_credit - db_trade_money));
                                // setText re-enters this watcher. With 70 + 30 = 100 the clamp
                                // branch no longer applies, and the remaining amount is
                                // recalculated as 0.0.
                                et_cellection.setText("" + (db_credit - db_trade_money));
                                tv_surplus_credit.setText("0.0");
                                str_shouqian = (db_credit - db_trade_money)+"";
                            } else {
                                tv_surplus_credit.setText((db_credit - (db_shouqian + db_trade_money)) + "");
                            }
                        } else {
                            // With no trade-in, typing 150 against 100 sets the field to "100.0".
                            // The re-entry then shows 0.0 remaining.
                            if (db_shouqian > db_credit) {
                                RxToast.normal("最大收款金额为：" + db_credit);
                                et_cellection.setText("" + db_credit);
                            } else {
                                tv_surplus_credit.setText((db_credit - db_shouqian) + "");
                            }
                        }
                        isBl_cellection = true;
                    } else {
                        isBl_cellection = false;
                        // An emptied field counts as zero collected, so the remaining amount falls
                        // back to the order amount minus any trade-in.
                        db_shouqian = 0.0;

                        if (!TextUtils.isEmpty(db_trade_money + "") && !String.valueOf(db_trade_money).equals("0.0")) {
                            tv_surplus_credit.setText((db_credit - db_trade_money) + "");
                        } else {
                            tv_surplus_credit.setText("" + db_credit);
                        }


                    }
                    break;
                case R.id.et_cellection_account:
                    if (!TextUtils.isEmpty(editable.toString())) {
                        // Only records whether an account is present; the confirm button checks
                        // the field text itself.
                        isBl_Cellection_Account = true;
                    } else {
                        isBl_Cellection_Account = false;
                    }

                    break;

                // Mirrors the collected-amount case with the roles swapped. Example: with an order
                // of 100 and 50 collected, typing 60 gives 110 > 100. The field is reset to
                // "50.0", the toast reports a maximum of 50 and the remaining amount shows 0.0.
                case R.id.et_trade_money://旧电池
                    str_trade_money = editable.toString();
                    if (!TextUtils.isEmpty(str_trade_money)) {

                        db_trade_money = RxDataTool.stringToDouble(str_trade_money);
                        if (!TextUtils.isEmpty(db_shouqian + "") && !String.valueOf(db_shouqian).equals("0.0")) {
                            if ((db_shouqian + db_trade_money > db_credit)) {
                                RxToast.normal("最大收款金额为：" + (db_credit - db_shouqian));
                                et_trade_money.setText((db_credit - db_shouqian) + "");
                                tv_surplus_credit.setText("0.0");
                            } else {
                                tv_surplus_credit.setText((db_credit - (db_shouqian + db_trade_money)) + "");
                            }

                        } else {
                            if (db_trade_money > db_credit) {
                                RxToast.normal("最大收款金额为：" + db_credit);
                                // With nothing collected, a trade-in above the order amount is cut
                                // down to the order amount.
                                et_trade_money.setText("" + db_credit);
                            } else {
                                tv_surplus_credit.setText((db_credit - db_trade_money) + "");
                            }
                        }
                        isBl_Trade_Money = true;
                    } else {

                        // An emptied trade-in field counts as zero, so the remaining amount is the
                        // order amount minus whatever was collected.
                        db_trade_money = 0.0;

                        if (!TextUtils.isEmpty(db_shouqian + "") && !String.valueOf(db_shouqian).equals("0.0")) {
                            tv_surplus_credit.setText((db_credit - db_shouqian) + "");
                        } else {
                            tv_surplus_credit.setText("" + db_credit);
                        }
                        isBl_Trade_Money = false;
                    }
                    break;
            }
        }

    }


    /**
     * Truncates to int and compares. Equal means no fractional part, so 3.0 becomes "3";
     * otherwise, as with 3.25, the double's own text is returned.
     */
    public String killling(double d) {
        int i = (int) d;
        if (d == i) {
            return String.valueOf(i);
        } else {
            return String.valueOf(d);
        }

    }
}
