/*
 * Shows a buyer's store, contact, address and freight details and starts the after-sale flow,
 * either from the list entries or through a Data Matrix scan. initData takes the buyer from the
 * "selUserInfoBean" intent extra. If that extra is absent, it falls back to a saved shop or a
 * saved order entry in SharedPreferenceUtil. getData then fills the views and stores the phone and
 * buyer id. The after-sale and history entries both open BatteryAfterActivity with that phone
 * number. The add button starts the zxing CaptureActivity for a result, and onActivityResult sends
 * the scanned text to BarcodeScannerActivity or ApplySaleActivity and closes this screen.
 */
package com.jalnovel.appNYB2.ui.activity.delivery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jalnovel.appNYB2.R;
import com.jalnovel.appNYB2.base.BaseNewActivity;
import com.jalnovel.appNYB2.javabean.OrderListBean;
import com.jalnovel.appNYB2.javabean.tobebean.BatteryLeftBean;
import com.jalnovel.appNYB2.javabean.tobebean.Battery_new;
import com.jalnovel.appNYB2.javabean.tobebean.SelUserInfoBean;
import com.jalnovel.appNYB2.ui.adapter.ShopCountAdapter;
import com.jalnovel.appNYB2.util.ClearEditText;
import com.jalnovel.appNYB2.util.LogUtil;
import com.jalnovel.appNYB2.util.SharedPreferenceUtil;
import com.jalnovel.appNYB2.util.StringUtil;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 查询售后界面
 */

public class QueryAfterSaleActivity extends BaseNewActivity implements View.OnClickListener {
    @Bind(R.id.iv_back)
    ImageButton iv_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_battery_afater)
    TextView tv_battery_afater;
    @Bind(R.id.tv_store_name)
    TextView tv_store_name;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    @Bind(R.id.tv_address)
    TextView tv_address;
    @Bind(R.id.ll_selecter_address)
    LinearLayout ll_selecter_address;
    @Bind(R.id.tv_detailed_addresss)
    TextView tv_detailed_addresss;
    @Bind(R.id.tv_freight)
    TextView tv_freight;
    @Bind(R.id.ll_count)
    LinearLayout ll_count;
    @Bind(R.id.bt_add_user)
    Button bt_add_user;
    @Bind(R.id.tv_check_history)
    TextView tv_check_history;
    @Bind(R.id.drawer_layout)
    LinearLayout drawer_layout;

    private EditText et_account;
    private ClearEditText et_cellection;
    private EditText et_cellection_shou;
    private double db_max_order_price;
    private InputMethodManager inputMethodManager;
    private double db_freight;
    private List<Battery_new> listBattery;
    private ShopCountAdapter shopCountAdapter;
    /**
     * Set only in getData and passed as the "str_phone" extra. It stays null when initData finds
     * no data source.
     */
    private String str_phone;
    private String str_pay_type;
    private double db_order_money;
    private String str_shouqian;
    private double db_cellection;
    private String buyer_uid;

    /**
     * The request code that onActivityResult checks to recognise the scanner's reply.
     */
    private int REQUEST_CODE_SCAN = 111;

    private ArrayList<BatteryLeftBean> batteryLeftBeans = new ArrayList<>();
    private double db_format;
    private String format = "";
    /**
     * Holds the freight after normalisation in getData, and is never empty once getData has run.
     */
    private String freight = "0";
    private String cellection = "";
    private boolean bl_phone = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_query_afater_sale;
    }

    @Override
    protected void init() {
        // Registers this activity as the click handler. The generated binder attaches none, so
        // only these four views respond to onClick.
        iv_back.setVisibility(View.VISIBLE);
        iv_back.setImageResource(R.drawable.back_white);
        iv_back.setOnClickListener(this);
        tv_battery_afater.setOnClickListener(this);
        bt_add_user.setOnClickListener(this);
        tv_check_history.setOnClickListener(this);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        tv_title.setText("增加订单");
    }

    boolean bl_shouqian = false;
    private boolean is_shoukuan = false;
    private String str_xiugai_peice = "";

    @Override
    protected void initData() {
        // Returns null when the extra is missing, and only then are the saved fallbacks tried. An
        // extra of any other type leaves the views blank.
        Serializable serializableExtra = getIntent().getSerializableExtra("selUserInfoBean");
        if (serializableExtra != null) {
            if (serializableExtra instanceof SelUserInfoBean) {
                getData(((SelUserInfoBean) serializableExtra).getData());
            }
        } else {
            // 无传入数据时，依次取本地保存的店铺信息或订单信息
            if (SharedPreferenceUtil.getMainShop(context, "shop") != null) {
                SelUserInfoBean mainShop = SharedPreferenceUtil.getMainShop(context, "shop");
                if (mainShop != null) {
                    getData(mainShop.getData());
                }
            } else if (SharedPreferenceUtil.getMainShop(context, "orderlistbean") != null) {
                OrderListBean.DataBean dataBean = SharedPreferenceUtil.getOrderListBean(context, "orderlistbean");
                if (dataBean != null) {
                    // Copies the saved order's address, freight and contact fields into a shop
                    // DataBean, so getData treats both sources the same way.
                    SelUserInfoBean.DataBean shop = new SelUserInfoBean.DataBean();
                    shop.setAddress(dataBean.getAddress());
                    shop.setCity(dataBean.getCity());
                    shop.setFreight(dataBean.getFreight());
                    shop.setGname(dataBean.getGname());
                    shop.setId(dataBean.getId());
                    shop.setPhone(dataBean.getPhone());
                    shop.setUname(dataBean.getUname());
                    shop.setProvince(dataBean.getProvince());
                    shop.setCounty(dataBean.getCounty());
                    getData(shop);
                }
            }
        }
    }

    private void getData(SelUserInfoBean.DataBean shop) {
        // A null or empty freight becomes "0", so the later equals and parse calls always get
        // text.
        if (!TextUtils.isEmpty(shop.getFreight())) {
            freight = shop.getFreight();
        } else {
            freight = "0";
        }
        // The free-shipping marker "免运费" is shown as it is, while the stored freight becomes "0".
        // Any other value is shown with a yuan sign, so "15" displays as "￥15".
        if (freight.equals("免运费")) {
            freight = "0";
            tv_freight.setText(shop.getFreight());
        } else {
            tv_freight.setText("￥" + freight);
        }
        db_freight = StringUtil.stringToDouble(freight);

        tv_name.setText(shop.getUname());
        str_phone = shop.getPhone();
        // Stores the phone in preferences under "WD_PHONE" as well as in str_phone, so it can be
        // read after this screen closes.
        SharedPreferenceUtil.saveString(context, "WD_PHONE", str_phone);
        tv_phone.setText(shop.getPhone());
        // Province, city and county are joined with no separator.
        tv_address.setText(shop.getProvince() + shop.getCity() + shop.getCounty());
        tv_detailed_addresss.setText(shop.getAddress());
        tv_store_name.setText(shop.getGname());
        buyer_uid = shop.getId();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_battery_afater:
                Intent intent = new Intent(this, BatteryAfterActivity.class);
                intent.putExtra("str_phone", str_phone);
                startActivity(intent);
                break;

            // Does the same as the after-sale entry: it opens BatteryAfterActivity with the same
            // phone extra.
            case R.id.tv_check_history:
                Intent intent1 = new Intent(this, BatteryAfterActivity.class);
                intent1.putExtra("str_phone", str_phone);
                startActivity(intent1);
                break;
            case R.id.bt_add_user: {
                // Sets up the scanner to beep and vibrate, scan full-screen with white frame and
                // highlight colours, and not decode barcodes. It also asks for the DATA_MATRIX
                // format.
                Intent intent2 = new Intent(this, CaptureActivity.class);
                ZxingConfig config = new ZxingConfig();
                config.setPlayBeep(true);
                config.setShake(true);
                config.setDecodeBarCode(false);
                config.setReactColor(R.color.white);
                config.setFrameLineColor(R.color.white);
                config.setFullScreenScan(true);
                intent2.putExtra("zxingConfig", config);
                intent2.putExtra("SCAN_FORMATS", "DATA_MATRIX");
                // The scanned text comes back through onActivityResult under REQUEST_CODE_SCAN.
                startActivityForResult(intent2, REQUEST_CODE_SCAN);
            }
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.d("Feng", "扫描结果：");
        // A cancelled scan or a reply to any other request is ignored, and the screen stays open.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            LogUtil.d("Feng", "扫描结果：");
            if (data != null) {
                // content must be non-null, because equals is called on it directly.
                String content = data.getStringExtra("codedContent");
                LogUtil.d("Feng", "扫描结果：" + content);
                // "扫码枪" (scanner gun) and "手动录入" (manual entry) are commands rather than codes.
                // They open the scanner-gun screen or an empty application form. Any other text is
                // passed to ApplySaleActivity as "result". Every branch closes this screen.
                if (content.equals("扫码枪")) {
                    startActivity(new Intent(this, BarcodeScannerActivity.class));
                    finish();
                } else if (content.equals("手动录入")) {
                    startActivity(new Intent(this, ApplySaleActivity.class));
                    finish();
                } else {
                    Intent intent = new Intent(this, ApplySaleActivity.class);
                    intent.putExtra("result", content);
                    startActivity(intent);
                    finish();
                }
            }
        }
    }
}
