/*
 * Starts an order by first finding a customer: it searches by a keyword taken from the Intent's
 * phone extra or the search box, and it falls back to a manual entry form for a new customer.
 * initData wires the search box, and IsImport adds text watchers that enable the add button only
 * while four fields hold valid input. NetWork sends the lookup. One match is stored and the order
 * or after-sale query screen opens; several matches open a list; code 2003 reveals the manual
 * form. The region picker in onClick fills the region codes and names that addLiveOrder needs.
 * addLiveOrder posts the new customer, stores a bean under "shop" and opens the next screen.
 */
package com.jalnovel.appNYB2.ui.activity.delivery;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.jalnovel.appNYB2.R;
import com.jalnovel.appNYB2.base.BaseNewActivity;
import com.jalnovel.appNYB2.common.CommApplication;
import com.jalnovel.appNYB2.http.NetUtils;
import com.jalnovel.appNYB2.javabean.OrderListBean;
import com.jalnovel.appNYB2.javabean.tobebean.SelUserInfoBean;
import com.jalnovel.appNYB2.util.CashierInputFilter;
import com.jalnovel.appNYB2.util.CommonDialog;
import com.jalnovel.appNYB2.util.JsonUtil;
import com.jalnovel.appNYB2.util.LogUtil;
import com.jalnovel.appNYB2.util.LoginExpirelUtils;
import com.jalnovel.appNYB2.util.PickerView.CityInfoModel;
import com.jalnovel.appNYB2.util.PickerView.DistrictInfoModel;
import com.jalnovel.appNYB2.util.PickerView.ProvinceInfoModel;
import com.jalnovel.appNYB2.util.PickerView.TimePickerViewUtils;
import com.jalnovel.appNYB2.util.RxToast;
import com.jalnovel.appNYB2.util.SharedPreferenceUtil;
import com.jalnovel.appNYB2.util.StringUtil;
import com.jalnovel.appNYB2.util.Utils;
import com.jalnovel.appNYB2.util.ValidateUtil;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddOrderActivity extends BaseNewActivity implements View.OnClickListener {

    @Bind(R.id.iv_back)
    ImageButton iv_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.et_hunk)
    EditText et_hunk;
    @Bind(R.id.tv_manual_cha)
    TextView tv_manual_cha;
    @Bind(R.id.rl_seek)
    RelativeLayout rl_seek;
    @Bind(R.id.rl_details)
    RelativeLayout rl_details;
    @Bind(R.id.et_store_name)
    EditText et_store_name;
    @Bind(R.id.et_name)
    EditText et_name;
    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.tv_address)
    TextView tv_address;
    @Bind(R.id.ll_selecter_address)
    LinearLayout ll_selecter_address;
    @Bind(R.id.et_detailed_addresss)
    EditText et_detailed_addresss;
    @Bind(R.id.et_freight)
    EditText et_freight;
    @Bind(R.id.bt_add_user)
    Button bt_add_user;

    /**
     * Region codes as trimmed strings, set only by the picker callback and null until a region is
     * picked. addLiveOrder parses them to int.
     */
    private String province;
    private String city;
    private String county;

    /**
     * Display names of the picked region, set together with the codes above and copied into the
     * stored bean after a successful add.
     */
    private String province_name;
    private String city_name;
    private String county_name;
    /**
     * Customer id returned by the add request; it is forwarded as an extra and saved under
     * "AFTER_SALE_UID".
     */
    private String userId;
    private InputMethodManager inputMethodManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_order;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        // setFilters replaces any filters the layout gave et_freight, leaving only this one on the
        // freight input.
        InputFilter[] filters = {new CashierInputFilter()};
        et_freight.setFilters(filters);
        tv_title.setText("增加订单");
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        iv_back.setVisibility(View.VISIBLE);
        iv_back.setImageResource(R.drawable.back_white);
        iv_back.setOnClickListener(this);
        ll_selecter_address.setOnClickListener(this);
        // Makes the keyboard show a search key, which is the action the editor listener below
        // checks for.
        et_hunk.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // 监听搜索框
        et_hunk.setInputType(EditorInfo.TYPE_CLASS_TEXT);
        et_hunk.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // The first test catches the keyboard's search action. The second catches a
                // hardware Enter key; event is null for plain keyboard actions, hence the null
                // check.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // A keyword that is empty or only whitespace shows a toast instead of
                    // querying, and the action is still consumed.
                    if (!TextUtils.isEmpty(et_hunk.getText().toString().trim())){
                        NetWork();
                    }else{

                        RxToast.normal("请输入搜索内容");

                        return  true;
                    }

                    // Consumed as well, so no Enter key follows the action to look up again.
                    return true;
                }

                return false;
            }
        });
        // 点击搜索框右边的图标进行搜索
        et_hunk.setOnTouchListener(new View.OnTouchListener() {

            // Treats a tap on the right-hand compound drawable as a search request.
            // getCompoundDrawables orders its entries left, top, right, bottom.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 右侧图标
                final Drawable drawable = et_hunk
                        .getCompoundDrawables()[2];
                if (drawable == null) {
                    return false;
                }else {
                    if (event.getAction() != MotionEvent.ACTION_UP) {
                        return false;
                    }else {

                        // The tap counts only if it lands inside the icon's horizontal span.
                        // Example: width 600, right padding 20 and icon width 48 give a threshold
                        // of 532, so a touch at x = 540 searches and one at x = 500 does not.
                        if (event.getX() > et_hunk.getWidth()
                                - et_hunk.getPaddingRight()
                                - drawable.getIntrinsicWidth()) {
                            // 点击搜索图标
                            if (!TextUtils.isEmpty(et_hunk.getText().toString().trim())){
                                NetWork();
                            }else{

                                RxToast.normal("请输入搜索内容");

                            }
                        }
                    }

                }


                // Always returns false so the EditText still handles the touch itself (focus,
                // cursor placement), even after a search was started.
                return false;
            }
        });
        IsImport();
    }
    /**
     * Latest raw, untrimmed text of each watched field, written by the watchers in IsImport.
     */
    private String str_store_name;
    private String str_name;
    private String str_phone;
    private String str_detailed_addresss;

    /**
     * One validity flag per watched field, all false at first. The add button is enabled only
     * while all four are true.
     */
    private boolean is_store_name;
    private boolean is_str_name;
    private boolean is_phone;
    private boolean is_detailed_addresss;
    /**
     * Each time the screen resumes with an "order_again_id" extra, it repeats the lookup. The
     * success paths finish the activity, so this normally leads straight on to another screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(getIntent().getStringExtra("order_again_id"))){
            NetWork();
        }
    }

    /**
     * 查询用户信息
     */

    private void NetWork() {
        // The keyword goes into both the map and the request params. The Intent's phone extra
        // takes priority over the search text; with neither present, the request is sent without a
        // keyword.
        HashMap<String, Object> map = new HashMap<>();
        RequestParams requestParams = new RequestParams();
        if (!TextUtils.isEmpty(getIntent().getStringExtra("order_again_phone"))) {
            String order_again_phone = getIntent().getStringExtra("order_again_phone");
            map.put("keyword", order_again_phone);
            requestParams.put("keyword",order_again_phone);
        }else if(!TextUtils.isEmpty(et_hunk.getText().toString().trim())){

            map.put("keyword", et_hunk.getText().toString().trim());
            requestParams.put("keyword", et_hunk.getText().toString().trim());
        }

        String url;
        url= "index.php?s=/Shopapp/EmsOrder/selUserInfo";
        NetUtils.newInstance().getReturnJsons(context, url, requestParams, map, new JsonHttpResponseHandler() {
            @SuppressWarnings("unused")
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    // The response is decoded first; every field read below comes from the decoded
                    // object.
                    JSONObject jsonObjectResult = StringUtil
                            .getAES_decode(response);

                    LogUtil.d("Feng"," 添加用户查询信息成功数据："+jsonObjectResult.toString());
                    if ("2000"
                            .equals(jsonObjectResult.getString("code"))) {

                        // Both stored keys are cleared before the data is examined, so they hold
                        // nothing from earlier unless this response sets one. A code-2000 reply
                        // with an empty data list changes nothing else, and the screen stays open.
                        SharedPreferenceUtil.saveShopBean(context, "orderlistbean", null);
                        OrderListBean orderListBean = JsonUtil.getSingleBean(jsonObjectResult.toString(), OrderListBean.class);

                        SharedPreferenceUtil.saveShopBean(context, "shop", null);
                        if (orderListBean!=null&&orderListBean.getData()!=null){
                            // More than one match opens the list screen with the whole bean and
                            // the after_sale flag. "order_again_id" is not forwarded on this path.
                            if (orderListBean.getData().size()>1){
                                Intent intent=new Intent(AddOrderActivity.this,OrderListActivity.class);
                                if (!TextUtils.isEmpty(getIntent().getStringExtra("after_sale"))){
                                    intent.putExtra("after_sale", "after_sale");
                                }
                                intent.putExtra("orderListBean", orderListBean);
                                startActivity(intent);
                                finish();

                            }else if(orderListBean.getData().size()==1){
                                Intent intent;
                                if (!TextUtils.isEmpty(getIntent().getStringExtra("after_sale"))) {
                                    intent = new Intent(AddOrderActivity.this, QueryAfterSaleActivity.class);
                                } else {
                                    intent = new Intent(AddOrderActivity.this, QueryOrderActivity.class);
                                }

                                if (!TextUtils.isEmpty(getIntent().getStringExtra("order_again_id"))) {
                                    intent.putExtra("order_again_id", getIntent().getStringExtra("order_again_id"));
                                }
                                OrderListBean.DataBean dataBean = orderListBean.getData().get(0);

                                if (!TextUtils.isEmpty(orderListBean.getData().get(0).getId())){
                                    SharedPreferenceUtil.saveString(context, "AFTER_SALE_UID", orderListBean.getData().get(0).getId());
                                }


                                SharedPreferenceUtil.setOrderListBean(context, "orderlistbean", dataBean);

                                startActivity(intent);
                                finish();
                            }


                        }


                    } else {
                        // The code is parsed as a number. For example, "3001" goes to the
                        // login-expiry handling, "2003" reveals the manual entry form, and any
                        // other code only shows the message. A non-numeric code throws and lands
                        // in the catch below.
                        if (Double.parseDouble(jsonObjectResult.getString("code")) > 3000) {
                            LoginExpirelUtils.getLoginExpirel(AddOrderActivity.this.context);
                        } else {
                            if (Double.parseDouble(jsonObjectResult.getString("code")) == 2003){
                                RxToast.normal(jsonObjectResult.getString("message"));
                                // On code 2003 the detail form and the manual-entry hint become
                                // visible, and the search box is cleared for the manual entry.
                                rl_details.setVisibility(View.VISIBLE);
                                tv_manual_cha.setVisibility(View.VISIBLE);
                                et_hunk.setText("");

                            }else {
                                RxToast.normal(jsonObjectResult.getString("message"));
                            }
                        }

                    }
                } catch (Exception e) {
                    LogUtil.d("Feng", "请求失败" + e.toString());
                    // Any failure while reading the reply (missing key, bad number, failed decode)
                    // goes to the activity-level login-expiry handling.
                    LoginExpirelUtils.getLoginExpirel_Acticity(AddOrderActivity.this);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  String responseString, Throwable throwable) {
                // This overload only logs: the user gets no toast when the request itself fails.
                super.onFailure(statusCode, headers, responseString, throwable);
                LogUtil.d("Feng", "请求失败2" + responseString);

            }
        });
    }


    /**
     * 添加一个新用户
     */

    private void addLiveOrder() {
        // The progress dialog opens first. Each branch of the JSONObject success handler, each
        // overridden failure handler and the parameter-error path below close it again.
        CommonDialog.showProgressDialog(this);
        JSONObject params = new JSONObject();
        try {
            // Values are trimmed here, while the watchers judged them untrimmed, so a field
            // holding only spaces passes the button check and is sent empty.
            params.put("phone", et_phone.getText().toString().trim());
            params.put("gname", et_store_name.getText().toString().trim());
            params.put("uname", et_name.getText().toString().trim());
            params.put("address", et_detailed_addresss.getText().toString().trim());
            // The region codes from the picker are sent as integers. With no region picked the
            // code is missing, parsing throws and nothing is sent.
            params.put("province", Integer.parseInt(province));
            params.put("city", Integer.parseInt(city));
            params.put("county", Integer.parseInt(county));
            // Freight is sent only when something was typed; otherwise the key is left out of the
            // request.
            if (!TextUtils.isEmpty(et_freight.getText().toString().trim())){
                params.put("freight", et_freight.getText().toString().trim());
            }



        } catch (Exception e) {
            e.printStackTrace();
            CommonDialog.closeProgressDialog();
            RxToast.normal("请选择省/市/区");
            return;
        }
        String url;
        url= "index.php?s=/Shopapp/EmsOrder/addUserInfo";

        // Sends the parameters as a POST with a JSON body, unlike the lookup in NetWork.
        NetUtils.newInstance().putReturnJsonNews( context, NetUtils.POST, url, params, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  JSONObject response) {
                // 解析获取数据, 刷新界面
                super.onSuccess(statusCode, headers, response);
                try {
                    JSONObject json = StringUtil.getAES_decode(response);

                    LogUtil.d("Feng","添加一个新用户数据："+json.toString());
                    if (json.getString("code").equals("2000")) {
                        CommonDialog.closeProgressDialog();


                        // Empties the shared battery list held in CommApplication after a
                        // successful add, if that list exists.
                        if (CommApplication.listBattery!=null){
                            CommApplication.listBattery.clear();
                        }

                        SharedPreferenceUtil.saveShopBean(context,"shop",null);
                        Intent intent ;
                        if (!TextUtils.isEmpty(getIntent().getStringExtra("after_sale"))){
                            intent = new Intent(AddOrderActivity.this, QueryAfterSaleActivity.class);
                        }else {
                            intent = new Intent(AddOrderActivity.this, QueryOrderActivity.class);
                        }

                        // A missing "data" object throws here, and the catch shows the "请求失败"
                        // dialog. If data has no "userId", userId keeps its earlier value and the
                        // Intent gets no userId extra.
                        JSONObject data = json.getJSONObject("data");

                        if (data.has("userId")){
                            userId = data.getString("userId");
                            intent.putExtra("userId", userId);
                            SharedPreferenceUtil.saveString(context, "AFTER_SALE_UID", userId);
                        }
                        // 保存查询个人信息到实例化中
                        SelUserInfoBean selUserInfoBean=new SelUserInfoBean();
                        SelUserInfoBean.DataBean dataBean=new SelUserInfoBean.DataBean();
                        dataBean.setAddress(et_detailed_addresss.getText().toString().trim());
                        dataBean.setPhone(et_phone.getText().toString().trim());
                        dataBean.setGname(et_store_name.getText().toString().trim());
                        dataBean.setUname(et_name.getText().toString().trim());
                        // The names are non-null here, because the picker sets them together with
                        // the codes that the parse step above already required.
                        dataBean.setProvince(province_name.trim());
                        dataBean.setCity(city_name.trim());
                        dataBean.setCounty(county_name.trim());
                        if (!TextUtils.isEmpty(et_freight.getText().toString().trim())){
                            dataBean.setFreight(et_freight.getText().toString().trim());

                        }else{
                            // With no freight entered, the stored bean holds the label "免运费" (free
                            // shipping) instead of an amount.
                            dataBean.setFreight("免运费");
                        }


                        dataBean.setId(userId);
                        selUserInfoBean.setData(dataBean);
                        // The bean replaces the null written under "shop" a few lines above, so
                        // that key ends up describing the customer just added.
                        SharedPreferenceUtil.saveShopBean(context, "shop", selUserInfoBean);

                        AddOrderActivity.this.startActivity(intent);
                        finish();
                    } else {
                        // Codes above 3000 go to the login-expiry handling, other failures show
                        // the server message; both close the dialog.
                        if (Double.parseDouble(json.getString("code")) > 3000) {
                            CommonDialog.closeProgressDialog();
                            LoginExpirelUtils.getLoginExpirel(AddOrderActivity.this.context);
                        } else {
                            // Codes of 3000 or below show the server's message in a dialog, then
                            // close the progress dialog.
                            CommonDialog.showInfoDialog(AddOrderActivity.this, json.getString("message"));
                            CommonDialog.closeProgressDialog();
                        }

                    }
                } catch (Exception e) {
                    LogUtil.d("Feng", "请求失败" + e.toString());
                    CommonDialog.closeProgressDialog();
                    CommonDialog.showInfoDialog(AddOrderActivity.this, "请求失败");
                    e.printStackTrace();
                }


            }

            // Each failure overload closes the progress dialog before delegating to the base
            // handler and logging.
            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  String responseString, Throwable throwable) {
                CommonDialog.closeProgressDialog();
                super.onFailure(statusCode, headers, responseString, throwable);
                LogUtil.d("Feng", "请求失败" + responseString);

            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable throwable, JSONObject errorResponse) {
                LogUtil.d("Feng", "请求失败1" + statusCode);
                CommonDialog.closeProgressDialog();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable throwable, JSONArray errorResponse) {

                LogUtil.d("Feng", "请求失败2" + errorResponse.toString());
                CommonDialog.closeProgressDialog();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }
        });

    }

    /**
     * Adds the same check to four fields. After each edit a watcher stores the text, updates that
     * field's flag, and sets the add button's enabled state to the AND of all four flags. Freight
     * and region are not part of this check; the region is checked only at submit, by the parse in
     * addLiveOrder.
     */
    private void IsImport() {
        //1. 店名:
        et_store_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                str_store_name = s.toString();
                if (!TextUtils.isEmpty(str_store_name)){
                 is_store_name=true;
                }else{
                    is_store_name=false;

                }
                if (is_store_name&&is_str_name&&is_detailed_addresss&&is_phone){
                    bt_add_user.setEnabled(true);
                }else{
                    bt_add_user.setEnabled(false);
                }

            }
        });      //2. 收件人:
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                str_name = s.toString();
                if (!TextUtils.isEmpty(str_name)){
                    is_str_name=true;
                }else{
                    is_str_name=false;

                }
                if (is_store_name&&is_str_name&&is_detailed_addresss&&is_phone){
                    bt_add_user.setEnabled(true);
                }else{
                    bt_add_user.setEnabled(false);
                }
            }
        });   //3. 联系电话:
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                str_phone = s.toString();
                // The phone counts as valid only at exactly 11 characters, whatever they are. For
                // example, "1381234567" (10 characters) keeps the button disabled. The stricter
                // mobile check runs on click.
                if (!TextUtils.isEmpty(str_phone)&&str_phone.length()==11){
                    is_phone=true;
                }else{
                    is_phone=false;

                }
                if (is_store_name&&is_str_name&&is_detailed_addresss&&is_phone){
                    bt_add_user.setEnabled(true);
                }else{
                    bt_add_user.setEnabled(false);
                }

            }
        });    //4. 详细地址:
        et_detailed_addresss.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                str_detailed_addresss = s.toString();
                if (!TextUtils.isEmpty(str_detailed_addresss)){
                    is_detailed_addresss=true;
                }else{
                    is_detailed_addresss=false;

                }
                if (is_store_name&&is_str_name&&is_detailed_addresss&&is_phone){
                    bt_add_user.setEnabled(true);
                }else{
                    bt_add_user.setEnabled(false);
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
            case R.id.bt_add_user:
                // The untrimmed phone must pass ValidateUtil.isMobile, or an info dialog shows the
                // mobile_error string and nothing is sent.
                if (ValidateUtil.isMobile(et_phone.getText().toString())){
                // When Utils.isClickable() allows it, the form is submitted. Otherwise the button
                // is disabled and nothing is sent.
                if (Utils.isClickable()) {
                    bt_add_user.setEnabled(true);
                    addLiveOrder();


                } else {
                    bt_add_user.setEnabled(false);

                }}else{
                    CommonDialog.showInfoDialog(AddOrderActivity.this, getResources().getString(R.string.mobile_error));

                }
                break;
            case R.id.ll_selecter_address:
                // The soft keyboard is hidden first so it does not cover the picker.
                Utils.hideSoftKeyboard(AddOrderActivity.this);
                TimePickerViewUtils.showBindOption(this, new TimePickerViewUtils.ShowPickerCallBack() {
                    @Override
                    public void selectCallBack(CityInfoModel provinceModel, ProvinceInfoModel cityModel, DistrictInfoModel districtModel) {
                        LogUtil.d("Feng", "city:" + provinceModel.getName() + provinceModel.getZipcode() + "--province:" + cityModel.getName() + cityModel.getZipcode() + "--district:" + districtModel.getName() + districtModel.getZipcode());
                        // The picker passes three models in order. The first gives the province
                        // code and name, the second the city and the third the county. The codes
                        // are stored as trimmed strings for addLiveOrder to parse.
                        province = provinceModel.getZipcode().trim();
                        city = cityModel.getZipcode().trim();
                        county = districtModel.getZipcode().trim();

                        province_name = provinceModel.getName().trim();
                        city_name = cityModel.getName().trim();
                        county_name = districtModel.getName().trim();

                        // The address line shows the three names joined without separators.
                        tv_address.setText(provinceModel.getName() + cityModel.getName() + districtModel.getName());
                    }
                });

                break;

        }
    }
}
