/*
 * Confirms a new delivery order for one buyer: it shows the buyer's details and freight, lists the
 * goods held in the shared CommApplication.listBattery, and lets the user override the total
 * through a price dialog. init wires the clicks and the side drawer, and when order_again_id is
 * present it fetches an earlier order's goods and appends them to that shared list. initData fills
 * the buyer from an intent extra or saved preferences, then initBattery totals the goods. The
 * fields format, db_freight, cellection and str_xiugai_peice carry amounts between the price
 * dialog, getMoney, which hands the total to CollectionOrderDialogActivity, and the collection
 * dialog, whose buttons call addLiveOrder to post the order.
 */
package com.jalnovel.appNYB2.ui.activity.delivery;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.jalnovel.appNYB2.R;
import com.jalnovel.appNYB2.base.BaseNewActivity;
import com.jalnovel.appNYB2.common.CommApplication;
import com.jalnovel.appNYB2.http.NetUtils;
import com.jalnovel.appNYB2.javabean.OrderAgainBean;
import com.jalnovel.appNYB2.javabean.OrderListBean;
import com.jalnovel.appNYB2.javabean.tobebean.BatteryLeftBean;
import com.jalnovel.appNYB2.javabean.tobebean.Battery_new;
import com.jalnovel.appNYB2.javabean.tobebean.SelUserInfoBean;
import com.jalnovel.appNYB2.ui.activity.main.MainActivity;
import com.jalnovel.appNYB2.ui.adapter.ShopCountAdapter;
import com.jalnovel.appNYB2.ui.fragment.SideslipFragment;
import com.jalnovel.appNYB2.util.ClearEditText;
import com.jalnovel.appNYB2.util.CommonDialog;
import com.jalnovel.appNYB2.util.Dialog_Alter_Price;
import com.jalnovel.appNYB2.util.Dialog_Collection;
import com.jalnovel.appNYB2.util.JsonUtil;
import com.jalnovel.appNYB2.util.LogUtil;
import com.jalnovel.appNYB2.util.LoginExpirelUtils;
import com.jalnovel.appNYB2.util.RxToast;
import com.jalnovel.appNYB2.util.SharedPreferenceUtil;
import com.jalnovel.appNYB2.util.StringUtil;
import com.jalnovel.appNYB2.util.Utils;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 核实订单。
 */
public class QueryOrderActivity extends BaseNewActivity implements View.OnClickListener{

    @Bind(R.id.iv_back)
    ImageButton iv_back;
    @Bind(R.id.tv_title)
    TextView tv_title;

    @Bind(R.id.tv_store_name)
    TextView tv_store_name;                             //店名

    @Bind(R.id.tv_name)
    TextView tv_name;                                   //姓名

    @Bind(R.id.tv_phone)
    TextView tv_phone;                                  //联系方式

    @Bind(R.id.tv_address)
    TextView tv_address;                                //地址：xx省xx县(区)

    @Bind(R.id.ll_selecter_address)
    LinearLayout ll_selecter_address;

    @Bind(R.id.tv_detailed_addresss)
    TextView tv_detailed_addresss;                      //详细地址

    @Bind(R.id.tv_freight)
    TextView tv_freight;                                //运费

    @Bind(R.id.tv_shop_count)
    TextView tv_shop_count;                             //已选择xx件商品

    @Bind(R.id.tv_alter_price)
    TextView tv_alter_price;                            //修改价格

    @Bind(R.id.bt_add_user)
    Button bt_add_user;                                 //生成订单按钮

    @Bind(R.id.ll_add_shop)
    LinearLayout ll_add_shop;                           //添加商品

    @Bind(R.id.ll_count)
    LinearLayout ll_count;                              //底部计算

    @Bind(R.id.lv_order_List)
    RecyclerView lv_order_List;                         //核实电池出库订单列表

    @Bind(R.id.drawer_content)
    FrameLayout drawer_content;

    @Bind(R.id.drawer_layout)
    DrawerLayout drawer_layout;

    /**
     * Rebuilt on every initBattery call that finds goods, wrapping batteryLeftBeans.
     */
    private ShopCountAdapter shopCountAdapter;

    @Bind(R.id.tv_shop_selector_num)
    TextView tv_shop_selector_num;                      //共xx件,该TextView时刻和已选择商品几件相同

    @Bind(R.id.tv_order_money)
    TextView tv_order_money;                            //xx件生成订单按钮上方的总价

    @Bind(R.id.tv_order_freight)
    TextView tv_order_freight;                          //生成订单。运费显示


    /**
     * db_format is the goods total rounded to two decimals and stays 0 until initBattery sees
     * goods. db_order_money is the amount actually sent on, recomputed in getMoney and saveMoneuy.
     */
    private double db_order_money,db_format;              //总价格,商品总价格
    private InputMethodManager inputMethodManager;

    @Bind(R.id.tv_battery_afater)
    TextView tv_battery_afater;

    /**
     * Freight as text. getData turns "免运费" and empty values into "0" before parsing it into
     * db_freight.
     */
    private String freight="0";
    /**
     * After initBattery this is the very list held in CommApplication.listBattery, not a copy.
     * Changes made here are shared.
     */
    private List<Battery_new> listBattery;
    /**
     * Stays null until alter_price has opened once. getMoney and saveMoneuy read non-null as "the
     * price dialog was used".
     */
    private ClearEditText et_cellection;//修改价格输入框
    /**
     * Goods total plus freight, set each time alter_price opens.
     */
    private double db_max_order_price;//最大收款金额




    /**
     * Input for the received amount in the collection dialog. Its watcher clamps the value to
     * db_order_money.
     */
    private EditText et_cellection_shou;//收款金额



    /**
     * Text of the received amount, possibly rewritten by the clamp. It is submitted as repayment
     * only when the other payment conditions in addLiveOrder hold.
     */
    private String str_shouqian;//收前金额
    private EditText et_account;//付款账号
    /**
     * Last item picked in the payment-type spinner; null until a selection is reported.
     */
    private String str_pay_type;
    /**
     * Raw text of the price dialog field, updated on every keystroke and emptied by 取消, so only
     * a confirmed amount outlives the dialog. Empty means no typed amount.
     */
    private String cellection="";     //修改价格数量
    /**
     * Goods total as "0.00"-style text, set only by initBattery when goods exist. The callers that
     * parse it are gated on a non-empty list.
     */
    private String format="";//商品单价总额
    /**
     * db_cellection is the goods amount before freight, taken either from the typed value or from
     * format.
     */
    private double db_cellection,db_freight;//收款金额+运费
    private String str_phone;         //电话号码

    /**
     * Display rows of goods name and count. They are cleared and rebuilt by initBattery so
     * repeated calls do not duplicate rows.
     */
    private ArrayList<BatteryLeftBean> batteryLeftBeans=new ArrayList<>();



    /**
     * Taken from the buyer DataBean id in getData and sent as buyer_uid.
     */
    private String buyer_uid;//供货商ID


    @Override
    protected int getLayoutId() {
        return R.layout.activity_query_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void init() {

        iv_back.setVisibility(View.VISIBLE);
        iv_back.setImageResource(R.drawable.back_white);

        iv_back.setOnClickListener(this);

        tv_battery_afater.setOnClickListener(this);



        bt_add_user.setOnClickListener(this);
        ll_add_shop.setOnClickListener(this);
        tv_alter_price.setOnClickListener(this);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        tv_title.setText("增加订单");

        // replace means the drawer container holds only this SideslipFragment, which is given an
        // empty departmentName argument.
        Fragment left_fragment = new SideslipFragment();
        FragmentManager fm = getSupportFragmentManager();
        Bundle bundle = new Bundle();
        bundle.putString("departmentName","");
        left_fragment.setArguments(bundle);
        fm.beginTransaction().replace(R.id.drawer_content, left_fragment).commit();

        // The extra is read again inside orderAgain as the order_id parameter.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("order_again_id"))) {
            orderAgain();
        }
    }

    /**
     * Collects the items rebuilt from the order-again response before they are appended to
     * listBattery as one block.
     */
    private List<Battery_new> listBattery_Order_Again=new ArrayList<>();
    /**
     * 再来一单
     */
    private void orderAgain(){

        // order_id is put both into map and into RequestParams, and both are passed to
        // getReturnJsons.
        HashMap<String, Object> map = new HashMap<>();
        RequestParams params = new RequestParams();
        try {
            map.put("order_id",getIntent().getStringExtra("order_again_id"));
            params.put("order_id",getIntent().getStringExtra("order_again_id"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        NetUtils.newInstance().getReturnJsons(context, "index.php?s=/shopapp/EmsOrder/getCartGoods", params,
                map, new JsonHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
                CommonDialog.showProgressDialog(context);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    // The response is decoded through StringUtil.getAES_decode before its code is
                    // read. Code "2000" is success, a numeric code above 3000 means the login has
                    // expired, and anything else shows the server message. For example, "3001"
                    // parses to 3001.0, which is above 3000, so it leads to the login-expiry
                    // handler.
                    JSONObject jsonObject = StringUtil.getAES_decode(response);
                    CommonDialog.closeProgressDialog();
                    LogUtil.d("Feng", "再来一单订单数据：" + jsonObject.toString());
                    if (jsonObject.getString("code").equals("2000")) {
                        OrderAgainBean orderAgain = JsonUtil.getSingleBean(jsonObject.toString(),OrderAgainBean.class);
                        List<OrderAgainBean.DataBeanX.DataBean> listData=orderAgain.getData().getData();
                        // A server notice is shown as a dialog even when there are no items to
                        // add.
                        if(!TextUtils.isEmpty(orderAgain.getData().getNotice())){
                            CommonDialog.showInfoDialog(QueryOrderActivity.this,orderAgain.getData().getNotice());
                        }

                        if(listData!=null&&listData.size()>0){
                            // Each response item becomes a Battery_new with name as norms, parsed
                            // price, id and count, weight 0, and maxnum. A bad number throws into
                            // the catch before addAll runs, so that response appends nothing to
                            // listBattery.
                            for(int i=0;i<listData.size();i++){
                                Battery_new battery_new=new Battery_new();
                                battery_new.setNorms(listData.get(i).getGoods_name());
                                battery_new.setPrice(Double.parseDouble(listData.get(i).getGoods_price()));
                                battery_new.setId(Integer.parseInt(listData.get(i).getGoods_id()));
                                battery_new.setBuy_image(listData.get(i).getGoods_img());
                                battery_new.setCount(Integer.parseInt(listData.get(i).getGoods_num()));
                                battery_new.setWeight(0);
                                battery_new.setMaxnum(listData.get(i).getGoods_all_num());
                                listBattery_Order_Again.add(battery_new);
                            }
                            listBattery.addAll(listBattery_Order_Again);
                        }

                        // Recomputes the count, totals and list so the appended items appear on
                        // screen.
                        initBattery();


                    } else if(Double.parseDouble(jsonObject.getString("code"))>3000){
                        LoginExpirelUtils.getLoginExpirel(context);
                    } else {
                        RxToast.normal(jsonObject.getString("message"));

                    }


                } catch (Exception e) {
                    // Decoding and parsing errors, including a non-numeric code, end here as a
                    // "请求失败" toast.
                    LogUtil.d("Feng", "请求失败" + e.toString());
                    RxToast.normal("请求失败");

                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable e) {
                // Network failures only close the progress dialog; no message is shown.
                super.onFailure(statusCode, headers, res, e);
                LogUtil.d("Feng", "请求失败2" + res);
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
    protected void initData() {

        Object selUserInfoBean = getIntent().getSerializableExtra("selUserInfoBean");

        if (selUserInfoBean != null) {                                    //处于选择业务员
            // If the extra exists but is some other type, no buyer is loaded and the saved entries
            // are not tried.
            if (selUserInfoBean instanceof SelUserInfoBean) {
                SelUserInfoBean.DataBean dataBean = ((SelUserInfoBean) selUserInfoBean).getData();

                getData(dataBean);
            }
        } else if(SharedPreferenceUtil.getMainShop(context,"shop")!=null){
          SelUserInfoBean mSelUserInfoBean=SharedPreferenceUtil.getMainShop(context,"shop");
            if(mSelUserInfoBean!=null){
                SelUserInfoBean.DataBean dataBean = mSelUserInfoBean.getData();
                getData(dataBean);
            }
        } else if(SharedPreferenceUtil.getMainShop(context,"orderlistbean")!=null){
            OrderListBean.DataBean mOrderListBean=SharedPreferenceUtil.getOrderListBean(context,"orderlistbean");
            if(mOrderListBean!=null){

                // Copies nine fields of the saved order entry into a SelUserInfoBean.DataBean so
                // that getData handles both sources the same way.
                SelUserInfoBean.DataBean dataBean=new SelUserInfoBean.DataBean();
                dataBean.setAddress(mOrderListBean.getAddress());
                dataBean.setCity(mOrderListBean.getCity());
                dataBean.setFreight(mOrderListBean.getFreight());
                dataBean.setGname(mOrderListBean.getGname());
                dataBean.setId(mOrderListBean.getId());
                dataBean.setPhone(mOrderListBean.getPhone());
                dataBean.setUname(mOrderListBean.getUname());
                dataBean.setProvince(mOrderListBean.getProvince());
                dataBean.setCounty(mOrderListBean.getCounty());

                getData(dataBean);
            }
        }



        // Runs after getData, so the total first shown by getData (freight plus a db_format of 0)
        // is replaced here with goods plus freight.
        initBattery();

    }

    /**
     * Reads the shared goods list, then updates the count labels, the total and the list adapter.
     * An empty list hides the totals and disables the order button.
     */
    private void initBattery() {
        listBattery = CommApplication.listBattery;
        if (listBattery.size() > 0) {
            int countAll = 0;
            double total = 0;

            for (Battery_new battery_new : listBattery) {
                countAll += battery_new.getCount();
                // Example: two items at 12.5 and one at 3.0 give total 28.0, so format is "28.00"
                // and db_format is 28.0. With freight 5, tv_order_money shows "33.0", because
                // String.valueOf(double) is used.
                total += battery_new.getPrice() * battery_new.getCount();
                // The pattern "#####0.00" always prints two decimals and at least one integer
                // digit. Because format is rewritten on every pass, its value after the loop is
                // the full total.
                DecimalFormat df = new DecimalFormat("#####0.00");
                format = df.format(total);
                db_format = Double.parseDouble(format);
            }
            {
                tv_shop_count.setText("已选择" + countAll + "件商品");
                tv_shop_selector_num.setText("共" + countAll + "件");

                // db_freight is whatever getData last set, or 0 if no buyer was loaded.
                tv_order_money.setText(String.valueOf(db_format + db_freight));
            }
            batteryLeftBeans.clear();
            for(int i=0;i<listBattery.size();i++)
            {
                batteryLeftBeans.add(
                        new BatteryLeftBean(listBattery.get(i).getNorms(),String.valueOf(listBattery.get(i).getCount()))
                );
            }

            shopCountAdapter=new ShopCountAdapter(R.layout.item_queryorder_shop,batteryLeftBeans);
            lv_order_List.setLayoutManager(new LinearLayoutManager(context));
            lv_order_List.setAdapter(shopCountAdapter);
            bt_add_user.setEnabled(true);
            ll_count.setVisibility(View.VISIBLE);
        }
        else
        {
            // Leaves format and db_format untouched, but nothing that parses them can be reached
            // from the disabled button.
            ll_count.setVisibility(View.GONE);
            bt_add_user.setEnabled(false);
            tv_order_money.setText("0.00");
        }
    }

    private void getData(SelUserInfoBean.DataBean dataBean) {

        // Example: freight "免运费" becomes "0", and the labels show "免运费" without a currency sign.
        // Freight "8" shows "￥8" and sets db_freight to 8.0.
        if(!TextUtils.isEmpty(dataBean.getFreight())) {
            freight = dataBean.getFreight();
        } else {
            freight = "0";
        }

        if(freight.equals("免运费")) {
            freight="0";
            tv_freight.setText(dataBean.getFreight());
            tv_order_freight.setText(dataBean.getFreight());
        }
        else
        {
            tv_freight.setText("￥"+dataBean.getFreight());
            tv_order_freight.setText("￥"+dataBean.getFreight());
        }
        db_freight= StringUtil.stringToDouble(freight);
        tv_order_money.setText(String.valueOf(db_format+(db_freight)));

        tv_name.setText(dataBean.getUname());
        this.str_phone=dataBean.getPhone();
        // The phone is saved under "WD_PHONE" and kept in str_phone, which is passed on to
        // BatteryAfterActivity.
        SharedPreferenceUtil.saveString(context, "WD_PHONE",str_phone);
        tv_phone.setText(dataBean.getPhone());
        // Province, city and county are joined with no separator.
        tv_address.setText(dataBean.getProvince()+dataBean.getCity()+dataBean.getCounty());
        tv_detailed_addresss.setText(dataBean.getAddress());
        tv_store_name.setText(dataBean.getGname());

        buyer_uid=dataBean.getId();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_add_user:
                getMoney();

                break;
            case R.id.iv_back:
                QueryOrderActivity.this.finish();
                break;

            case R.id.ll_add_shop:
                // The keyboard is hidden before the goods drawer slides open.
                Utils.hideSoftKeyboard(this);
                drawer_layout.openDrawer(drawer_content);

                break;
            case R.id.tv_alter_price:
                if(listBattery.size()>0) {

                    // Example: format "3.00" with freight 5 shows the "不可低于运费" toast, while
                    // "28.00" opens the price dialog.
                    if(Double.parseDouble(format)>=(db_freight)) {
                        alter_price();
                    } else {
                        RxToast.normal("目前选择商品不可低于运费");
                    }

                } else {
                    RxToast.normal("目前没有选择商品");

                }

                break;

            case R.id.tv_battery_afater:
                Intent batteryIntent=new Intent(QueryOrderActivity.this,BatteryAfterActivity.class);
                batteryIntent.putExtra("str_phone",str_phone);
                startActivity(batteryIntent);
                break;

            default:
                break;
        }
    }

    /**
     * Amount confirmed in the price dialog; empty until 确定 is pressed. It replaces the computed
     * total as is, with no freight added.
     */
    private String str_xiugai_peice="";

    /**
     * 生成订单事件，计算订单金额后进入收款页面
     */
    private void getMoney() {

        // Example: format "28.00", freight 5 and no edit give 33.0. After confirming "30",
        // cellection is also "30", so this first gives 35.0, and the override below then sets it
        // to 30.0.
        if(! TextUtils.isEmpty(cellection)) {
            db_cellection = Double.parseDouble(cellection);
        }
        else {
            db_cellection = Double.parseDouble(format);
        }
        db_order_money=(db_cellection)+db_freight;

        if(et_cellection!=null) {
            if (!TextUtils.isEmpty(str_xiugai_peice)) {
                db_order_money = Double.parseDouble(str_xiugai_peice.trim());
            }

        }

            // The list goes out through a Serializable cast, so its runtime type must implement
            // Serializable. The "format" extra carries the final order total, freight included,
            // not the goods-only total.
            Intent intent = new Intent(this, CollectionOrderDialogActivity.class);

            Bundle bundle = new Bundle();
            bundle.putSerializable("listBattery", (Serializable) listBattery);
            intent.putExtra("format", db_order_money + "");
            intent.putExtra("buyer_uid", buyer_uid + "");
            intent.putExtras(bundle);
            startActivity(intent);

    }



    /**
     * 修改金额
     */

    private void alter_price() {
        // The dialog cannot be dismissed by back or outside taps, so only its two buttons close
        // it.
        final Dialog_Alter_Price dialog_alterPrice =new Dialog_Alter_Price(QueryOrderActivity.this);

        dialog_alterPrice.setCancelable(false);

        TextView tv_order_money=dialog_alterPrice.getTv_order_money();

        // Goods plus freight is shown by default. A previously confirmed amount is shown instead
        // when one exists.
        db_max_order_price=Double.parseDouble(format)+db_freight;
        tv_order_money.setText(""+db_max_order_price);                     //收款最大金额

        if(et_cellection!=null) {
            if (!TextUtils.isEmpty(str_xiugai_peice.trim())) {

                db_order_money = Double.parseDouble(str_xiugai_peice.trim());
                tv_order_money.setText("" + db_order_money);
            }else {

                tv_order_money.setText(""+db_max_order_price);
            }

        } else {

            tv_order_money.setText(""+db_max_order_price);

        }


        final Button bt_confirm =dialog_alterPrice.getBt_confirm();
        TextView tv_surplus_credit =dialog_alterPrice.getTv_surplus_credit();
        // This dialog shows the freight text in its surplus-credit view.
        tv_surplus_credit.setText(freight);

        // Reassigned on every opening, which also marks that the dialog has been used.
        et_cellection=dialog_alterPrice.getEt_cellection();

        et_cellection.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Confirm is enabled only for a non-empty value that is at least the freight and
                // not zero. With freight 5, "4" is refused and "5" is accepted; with freight 0,
                // "0" is still refused.
                cellection = s.toString();

                if (!TextUtils.isEmpty(cellection)) {

                    double money =StringUtil.stringToDouble(cellection);

                    if(db_freight>money) {
                        bt_confirm.setEnabled(false);
                    } else {

                        if(money==0) {
                            bt_confirm.setEnabled(false);
                        } else {
                            bt_confirm.setEnabled(true);
                        }
                        cellection=s.toString();
                    }

                } else {
                    LogUtil.d("Feng", "sss");
                    bt_confirm.setEnabled(false);
                }
            }
        });


        bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The amount is committed only here, copied from cellection. The outer
                // tv_order_money must be qualified with QueryOrderActivity.this because a local of
                // the same name shadows it in alter_price.
                Toast.makeText(context,"确定",Toast.LENGTH_SHORT).show();
                str_xiugai_peice=cellection;
                QueryOrderActivity.this.tv_order_money.setText(str_xiugai_peice);
                dialog_alterPrice.cancel();
            }
        });

        dialog_alterPrice.getBt_dialog_cancel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing cellection means getMoney falls back to format. Any amount confirmed
                // earlier in str_xiugai_peice is kept.
                cellection="";
                dialog_alterPrice.cancel();
            }
        });
        dialog_alterPrice.show();

    }



    /**
     * 选择付款方式
     */
    private void saveMoneuy() {

        // Asks how much has been collected, then submits the order. Confirm marks it as paid,
        // while cancel still submits it without payment data.
        final Dialog_Collection dialog_collection =new Dialog_Collection(this);
        dialog_collection.setcollection(this);

        dialog_collection.setCancelable(false);


        Spinner sp_clearing=dialog_collection.getSp_clearing();
        getsipiner(sp_clearing);



        final Button bt_confirm=dialog_collection.getBt_confirm();

        // Account edits only re-evaluate the confirm button. bl_phone is set from whether
        // str_shouqian is non-empty; the account text itself is not checked here.
        et_account =dialog_collection.getEt_account();


        et_account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                s.toString();

                if(!TextUtils.isEmpty(str_shouqian)) {
                    bl_phone=true;
                }
                else
                {
                    bl_phone=false;
                }

                if(bl_shouqian&&bl_phone) {
                    bt_confirm.setEnabled(true);
                }
                else
                {
                    bt_confirm.setEnabled(false);
                }

            }
        });

        final TextView tv_surplus_credit =dialog_collection.getTv_surplus_credit();
        // Same amount rule as getMoney: the typed or formatted goods amount plus freight,
        // overridden by a confirmed price.
        if(! TextUtils.isEmpty(cellection)) {
            db_cellection = Double.parseDouble(cellection);
        }
        else {
            db_cellection = Double.parseDouble(format);
        }
        db_order_money=(db_cellection)+db_freight;


        TextView tv_orderm_money =dialog_collection.getTv_order_money();

        if(et_cellection!=null) {
            if (!TextUtils.isEmpty(str_xiugai_peice)) {
                db_order_money = Double.parseDouble(str_xiugai_peice.trim());
                tv_orderm_money.setText("" + db_order_money);
            }else {

                tv_orderm_money.setText("" + db_order_money);
            }

        } else {

            tv_orderm_money.setText("" + db_order_money);

        }


        et_cellection_shou=dialog_collection.getEt_cellection();


        et_cellection_shou.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: with db_order_money 33.0, typing "40" shows the maximum toast, rewrites
                // the field to "33.0" and shows "0.00" left. That setText runs this watcher again
                // with "33.0", which is not above the limit. Typing "20" shows "13.00" left.
                str_shouqian =s.toString();
                if(! TextUtils.isEmpty(str_shouqian)) {

                    double sq = Double.parseDouble(str_shouqian);

                    if(sq>db_order_money) {
                        RxToast.normal("最大收款金额为："+db_order_money);
                        et_cellection_shou.setText(""+db_order_money);
                        str_shouqian=""+db_order_money;

                        tv_surplus_credit.setText("0.00");

                    }

                    else
                    {
                        double db_sq=(db_order_money)-sq;
                        DecimalFormat df = new DecimalFormat("#####0.00");
                        // This local format shadows the field, so the goods total text stays
                        // unchanged.
                        String format = df.format(db_sq);
                        tv_surplus_credit.setText(""+format);
                    }

                    bl_shouqian=true;

                    if (bl_shouqian && bl_phone) {
                        bt_confirm.setEnabled(true);
                    } else {
                        bt_confirm.setEnabled(false);
                    }

                } else {

                    // Clearing the field resets the flag but leaves the confirm button as it was.
                    bl_shouqian=false;

                }
            }
        });

        dialog_collection.getBt_confirm().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // is_shoukuan selects whether the payment fields may go into the request.
                is_shoukuan=true;
                addLiveOrder();
                dialog_collection.cancel();
            }
        });

        dialog_collection.getBtDialogCancel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cancel still submits the order, but without payment data because is_shoukuan is
                // false.
                is_shoukuan=false;

                addLiveOrder();
                dialog_collection.cancel();
            }
        });
        dialog_collection.show();

    }

    /**
     * Enable flags shared by the two watchers in saveMoneuy. Confirm is enabled only when both are
     * true.
     */
    private boolean bl_phone=false;
    boolean bl_shouqian=false;
    private boolean is_shoukuan=false;                  //判断是否已收款

    /**
     * 设置付款方式下拉列表
     *
     * @param sp_clearing
     */

    private void getsipiner(Spinner sp_clearing) {
        // Options come from R.array.pay_type, and the chosen text is kept in str_pay_type.
        String[] cardlist = getResources().getStringArray(R.array.pay_type);
        ArrayAdapter<String> adp = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, cardlist);
        sp_clearing.setAdapter(adp);

        // 设置下拉列表样式

        adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);


        sp_clearing.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                str_pay_type = parent.getItemAtPosition(position).toString();

            }



            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });



    }

    public String killling(double value) {

        // Prints whole values without a decimal part: 12.0 gives "12" and 12.5 gives "12.5". For a
        // value beyond int range, such as 3e9, the cast saturates, the equality fails and "3.0E9"
        // is returned.
        int whole = (int) value;
        if (value == whole) {
            return String.valueOf(whole);
        } else {
            return String.valueOf(value);
        }
    }

    private void addLiveOrder() {

        // Builds the order body: one goods entry per listBattery item, optional payment fields,
        // and always order_money and buyer_uid. et_account must already be set, so saveMoneuy has
        // to run first. If building the JSON throws, the request is still sent with whatever was
        // filled in.
        JSONObject jo = new JSONObject();

        JSONArray ja=new JSONArray();


        try {
            for (int i=0;i<listBattery.size();i++){
                JSONObject goods = new JSONObject();
                goods.put("goods_id",listBattery.get(i).getId());
                goods.put("goods_num",listBattery.get(i).getCount());
                // Prices pass through killling, so whole prices go out without ".0".
                goods.put("goods_price",killling(listBattery.get(i).getPrice()));
                ja.put(goods);
            }
            if(ja!=null) {
                jo.put("goods", ja);
            }

            //当输入了付款账号，选择了收款方式，才把收款金额提交上去
            if((!TextUtils.isEmpty(et_account.getText().toString().trim()))&& (!TextUtils.isEmpty(str_pay_type))&&(!TextUtils.isEmpty(str_shouqian))&&is_shoukuan){


            // Payment fields are added only when there is an account, a payment type and a
            // received amount, and confirm was pressed.
            jo.put("pay_type", str_pay_type);
            jo.put("repayment", String.valueOf(str_shouqian));
            jo.put("pay_user", et_account.getText().toString().trim());
            }


            // The total sent is the db_order_money last set by saveMoneuy, including any confirmed
            // price override.
            jo.put("order_money", String.valueOf(db_order_money));
            jo.put("buyer_uid", buyer_uid);



        } catch (Exception e) {
            e.printStackTrace();
        }

        NetUtils.newInstance().putReturnJsonNews(context, NetUtils.POST, "index.php?s=/Shopapp/EmsOrder/addLiveOrder", jo, new JsonHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
                CommonDialog.showProgressDialog(context);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    JSONObject jsonObject = StringUtil.getAES_decode(response);
                    CommonDialog.closeProgressDialog();
                    LogUtil.d("Feng", "生成线下订单数据：" + jsonObject.toString());
                    // On "2000" it returns to MainActivity with id 1 and closes this screen. The
                    // other codes are handled as in orderAgain.
                    if (jsonObject.getString("code").equals("2000")) {


                        RxToast.normal(jsonObject.getString("message"));
                        Intent intent = new Intent(QueryOrderActivity.this, MainActivity.class);
                        intent.putExtra("id", 1);
                        startActivity(intent);
                        QueryOrderActivity.this.finish();


                    } else if(Double.parseDouble(jsonObject.getString("code"))>3000){
                        LoginExpirelUtils.getLoginExpirel(context);
                    } else {
                        RxToast.normal(jsonObject.getString("message"));

                    }


                } catch (Exception e) {
                    LogUtil.d("Feng", "请求失败" + e.toString());
                    // Here a parse error shows an info dialog, whereas orderAgain shows a toast.
                    CommonDialog.showInfoDialog(QueryOrderActivity.this, "请求失败");

                    e.printStackTrace();
                }
            }

            // A network failure only closes the progress dialog, and the screen stays open.
            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable e) {
                super.onFailure(statusCode, headers, res, e);
                LogUtil.d("Feng", "请求失败2" + res);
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
