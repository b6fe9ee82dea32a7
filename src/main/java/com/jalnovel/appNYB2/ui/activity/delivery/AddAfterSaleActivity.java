/*
 * Collects a battery's production code and after-sale details, then either forwards a code the
 * server recognizes to ApplySaleActivity or posts the filled-in record. init() wires the clicks
 * and a watcher that mirrors the code into tv_num_code, requests the brand list, then applies the
 * "applysale" extra and adds a watcher that checks the code one second after the last edit. Names
 * in brandNames share indices with addCustModelBean's items, and picking a brand stores that
 * item's id in api_sign_id. The confirm button validates the required fields before Addcustmodel()
 * posts them. Each response is decoded with StringUtil.getAES_decode and branched on its "code"
 * field.
 */
package com.jalnovel.appNYB2.ui.activity.delivery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bigkoo.pickerview.TimePickerView;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.jalnovel.appNYB2.R;
import com.jalnovel.appNYB2.base.BaseNewActivity;
import com.jalnovel.appNYB2.http.NetUtils;
import com.jalnovel.appNYB2.javabean.AddCustModelBean;
import com.jalnovel.appNYB2.ui.view.ClearEditText;
import com.jalnovel.appNYB2.util.CommonDialog;
import com.jalnovel.appNYB2.util.DialogSure;
import com.jalnovel.appNYB2.util.JsonUtil;
import com.jalnovel.appNYB2.util.LogUtil;
import com.jalnovel.appNYB2.util.LoginExpirelUtils;
import com.jalnovel.appNYB2.util.OptionUtils;
import com.jalnovel.appNYB2.util.RxDataTool;
import com.jalnovel.appNYB2.util.RxToast;
import com.jalnovel.appNYB2.util.StringUtil;
import com.jalnovel.appNYB2.util.Utils;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc 添加新的售后电池数量
 */

public class AddAfterSaleActivity extends BaseNewActivity implements View.OnClickListener {
    @Bind(R.id.iv_back)
    ImageButton iv_toolbar_back;
    @Bind(R.id.tv_title)
    TextView tv_title_name;
    @Bind(R.id.et_num_code)
    EditText et_num_code;
    @Bind(R.id.et_specification)
    ClearEditText et_specification;
    @Bind(R.id.tv_num_code)
    TextView tv_num_code;
    @Bind(R.id.tv_production_time)
    TextView tv_production_time;
    @Bind(R.id.ll_production_time)
    LinearLayout ll_production_time;
    @Bind(R.id.et_use_month)
    ClearEditText et_use_month;
    @Bind(R.id.et_branch)
    ClearEditText et_branch;
    @Bind(R.id.et_coefficient)
    ClearEditText et_coefficient;
    @Bind(R.id.et_agency_name)
    ClearEditText et_agency_name;
    @Bind(R.id.et_battery_index)
    ClearEditText et_battery_index;
    @Bind(R.id.et_warranty)
    ClearEditText et_warranty;
    @Bind(R.id.tv_brand)
    TextView tv_brand;
    @Bind(R.id.ll_brand)
    LinearLayout ll_brand;
    @Bind(R.id.bt_sure)
    Button bt_sure;
    /**
     * Holds the picked production date in the form returned by StringUtil.dataOnes. It stays empty
     * until a date is chosen, and while it is empty Addcustmodel() leaves out product_time.
     */
    private String productTime = "";
    private static String TAG = "Feng";
    private InputMethodManager inputMethodManager;
    /**
     * Brand display names, filled in response order by getGoodsSign(). Position i names the same
     * brand as addCustModelBean.getData().get(i).
     */
    private ArrayList<String> brandNames = new ArrayList<>();
    /**
     * The value 0, which is the int default, means no brand is picked and blocks submission in
     * onClick. A brand whose id parses to 0 is treated the same way.
     */
    private int api_sign_id;//品牌
    /**
     * The last brand response that came back with "2000". Openoption() reads item ids from it by
     * the wheel position.
     */
    private AddCustModelBean addCustModelBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Returns the layout id that BaseNewActivity asks for when building this screen.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_after_sale_add;
    }

    @Override
    protected void init() {
        // onClick() runs before initView(), so its mirroring watcher is already attached when
        // initView() sets the code from the intent extra. The debounced lookup watcher is attached
        // only after that text is set, so a prefilled code does not trigger a server check until
        // the user edits it.
        onClick();
        getGoodsSign();//获取品牌
        initView();
    }

    private void initView() {
        iv_toolbar_back.setImageResource(R.drawable.back_button);
        tv_title_name.setText("申请售后");
        if (!TextUtils.isEmpty(getIntent().getStringExtra("applysale"))) {
            String result = getIntent().getStringExtra("applysale");
            //设置生产码
            et_num_code.setText(result);
            tv_num_code.setText(result);
        }
        inputMethodManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        et_num_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d(TAG, "onTextChanged() returned: ");
                // Each change cancels the pending mRunnable and schedules it again 1000 ms later.
                // For example, typing five characters 200 ms apart gives one lookup about a second
                // after the fifth.
                mHandler.removeCallbacks(mRunnable);
                mHandler.postDelayed(mRunnable, 1000);
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.d(TAG, "onTextChanged() returned: 2222");
            }
        });
    }

    /**
     * The what value that handleMessage treats as "editing paused". Messages with any other value
     * are ignored.
     */
    private static int EDIT_OK = 200;
    /**
     * Created without an explicit Looper during field initialization, so it delivers to the looper
     * of the thread that creates the activity, and getBatteryModel() runs there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (EDIT_OK == msg.what) {
                getBatteryModel();

            }
        }
    };

    /**
     * Only relays to mHandler as a message, so the lookup runs from handleMessage rather than
     * inside the delayed callback itself.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            mHandler.sendEmptyMessage(EDIT_OK);
        }
    };

    /**
     * Posts the trimmed code as batteryStr. A "2000" reply means the code is known: the form is
     * skipped, ApplySaleActivity opens with the code under "result", and this activity finishes.
     */
    private void getBatteryModel() {
        //提交参数
        JSONObject json = new JSONObject();
        try {
            json.put("batteryStr", et_num_code.getText().toString().trim());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetUtils.newInstance().putReturnJsonNews(this, NetUtils.POST, "index.php?s=/Shopapp/Customer/getBatteryModel", json, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, final JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    JSONObject json = StringUtil.getAES_decode(response);
                    LogUtil.d("Feng", "订单投诉成功数据：" + json.toString());
                    // The branches are tried in order. "2000" forwards to ApplySaleActivity. Any
                    // code whose numeric value exceeds 3000 (for example "3001", which parses to
                    // 3001.0) goes to LoginExpirelUtils. "2013" does nothing and leaves the form
                    // open, and anything else shows the server message. A non-numeric code throws
                    // NumberFormatException, which the catch only logs.
                    if ("2000".equals(json.getString("code"))) {
                        Intent intent = new Intent(AddAfterSaleActivity.this, ApplySaleActivity.class);
                        intent.putExtra("result", et_num_code.getText().toString().trim());
                        startActivity(intent);
                        finish();
                    } else if (Double.parseDouble(json.getString("code")) > 3000) {
                        //登陆过期
                        LoginExpirelUtils.getLoginExpirel(context);
                    } else if ("2013".equals(json.getString("code"))) {
                    } else {
                        showdialog(json.getString("message"));

                    }
                } catch (Exception e) {
                    LogUtil.d("Feng", "请求失败" + e.toString());
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                LogUtil.d("Feng", "请求失败2" + responseString);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                RxToast.normal("请求失败");
                LogUtil.d("Feng", "请求失败2" + throwable.toString());
            }
        });
    }

    /**
     * Registers this activity for the back, date, brand and confirm clicks. It also attaches the
     * watcher that copies the trimmed code into tv_num_code after every change.
     */
    private void onClick() {
        iv_toolbar_back.setOnClickListener(this);
        ll_production_time.setOnClickListener(this);
        ll_brand.setOnClickListener(this);
        bt_sure.setOnClickListener(this);
        //生产码
        et_num_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tv_num_code.setText(s.toString().trim());
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_production_time://生产时间
                Utils.hideSoftKeyboard(this);
                time();
                break;
            case R.id.ll_brand://品牌
                Utils.hideSoftKeyboard(this);
                Openoption();
                break;
            case R.id.bt_sure://确定
                // The checks run in order and stop at the first failure with a single dialog:
                // code, then specification, then battery count, then brand. Use month, branch,
                // coefficient, agency, warranty and date are optional and never block submission.
                if (TextUtils.isEmpty(et_num_code.getText().toString().trim())) {
                    showdialog("生产码不可为空");
                } else if (TextUtils.isEmpty(et_specification.getText().toString().trim())) {
                    showdialog("规格不可为空");

                } else if (TextUtils.isEmpty(et_battery_index.getText().toString().trim())) {
                    showdialog("电池只数不可为空");
                } else if (api_sign_id == 0) {
                    showdialog("请选择品牌");
                } else {
                    Addcustmodel();
                }

                break;
        }
    }


    /**
     * Shows a one-button dialog with a blank title. Its confirm button only cancels the dialog, so
     * the user stays on the form.
     */
    private void showdialog(String message) {
        final DialogSure rxDialogSure = new DialogSure(this);
        rxDialogSure.setTitle("");
        rxDialogSure.setContent(message);
        rxDialogSure.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxDialogSure.cancel();
            }
        });
        rxDialogSure.show();
    }

    /**
     * 获取品牌
     */
    private void getGoodsSign() {

        // Requests the brand list with empty parameters; the items in the reply become the brand
        // wheel's choices. The call starts from init(), and brandNames stays empty until a reply
        // with "2000" arrives.
        HashMap<String, Object> params = new HashMap<>();
        RequestParams json = new RequestParams();
        NetUtils.newInstance().getReturnJsons(this, "index.php?s=/shopapp/Customer/getGoodsSign", json, params, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    JSONObject json = StringUtil.getAES_decode(response);
                    // The list is cleared before the code is checked. So a reply other than "2000"
                    // leaves brandNames empty, and Openoption() then shows the no-data toast.
                    if (brandNames != null && brandNames.size() > 0)
                        brandNames.clear();
                    LogUtil.d("Feng", "查询商品品牌请求成功数据：" + json.toString());
                    if (json.getString("code").equals("2000")) {
                        addCustModelBean = JsonUtil.getSingleBean(json.toString(), AddCustModelBean.class);
                        if (addCustModelBean != null) {
                            if (addCustModelBean.getData() != null) {
                                List<AddCustModelBean.DataBean> data = addCustModelBean.getData();
                                for (int i = 0; i < data.size(); i++) {
                                    // Names are added in getData() order, which keeps the index
                                    // pairing that Openoption() relies on. A null data list leaves
                                    // brandNames empty.
                                    brandNames.add(data.get(i).getSname());
                                }
                            }
                        }
                    } else if (Double.parseDouble(json.getString("code")) > 3000) {
                        //登陆过期
                        LoginExpirelUtils.getLoginExpirel(context);
                    } else {
                        // Codes up to 3000 other than "2000" show the server's message in an info
                        // dialog.
                        CommonDialog.showInfoDialog(AddAfterSaleActivity.this, json.getString("message"));//展示弹窗
                    }
                } catch (Exception e) {
                    LogUtil.d("Feng", "请求失败" + e.toString());
                    CommonDialog.showInfoDialog(AddAfterSaleActivity.this, "请求失败");//展示弹窗
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                LogUtil.d("Feng", "请求失败2" + responseString);
                CommonDialog.closeProgressDialog();//关闭弹窗
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                RxToast.normal("请求失败");
                LogUtil.d("Feng", "请求失败2" + throwable.toString());
            }
        });
    }

    /**
     * 提交新的电池信息
     */
    private void Addcustmodel() {
        //提交参数
        JSONObject json = new JSONObject();
        // Only product_code is always sent. Each optional field is added only when
        // RxDataTool.isNullString does not flag its trimmed text, so blank fields are absent from
        // the body rather than sent empty. If a put throws, the empty catch lets the request go
        // out with the keys added so far.
        try {
            json.put("product_code", et_num_code.getText().toString().trim());
            String product_specification = et_specification.getText().toString().trim();
            if (!RxDataTool.isNullString(product_specification)) {
                json.put("specifications_model", product_specification);
            }
            if (!RxDataTool.isNullString(productTime)) {
                json.put("product_time", productTime);
            }
            if (!RxDataTool.isNullString(et_use_month.getText().toString().trim())) {
                json.put("use_month", et_use_month.getText().toString().trim());
            }
            if (!RxDataTool.isNullString(et_branch.getText().toString().trim())) {
                json.put("product_branch", et_branch.getText().toString().trim());
            }
            if (!RxDataTool.isNullString(et_coefficient.getText().toString().trim())) {
                json.put("coeffcient", et_coefficient.getText().toString().trim());
            }
            if (!RxDataTool.isNullString(et_agency_name.getText().toString().trim())) {
                json.put("proxy_name", et_agency_name.getText().toString().trim());
            }
            if (!RxDataTool.isNullString(et_warranty.getText().toString().trim())) {
                json.put("guarantee_category", et_warranty.getText().toString().trim());
            }
            if (!RxDataTool.isNullString(et_battery_index.getText().toString().trim())) {
                json.put("count", et_battery_index.getText().toString().trim());
            }
            // api_sign_id + "" is the id as decimal text, so 7 becomes "7". The value stored under
            // api_sign_name is the int id itself, not the brand name.
            if (!RxDataTool.isNullString(api_sign_id + "")) {
                json.put("api_sign_name", api_sign_id);
            }
        } catch (JSONException e) {
        }
        NetUtils.newInstance().putReturnJsonNews(this, NetUtils.POST, "index.php?s=/shopapp/Customer/addCustModel", json, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                // The dialog shown here is closed again in each of the four handler paths below,
                // including both onFailure overloads.
                CommonDialog.showProgressDialog(AddAfterSaleActivity.this);//展示弹窗
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    JSONObject json = StringUtil.getAES_decode(response);
                    LogUtil.d("Feng", "提交新的电池信息成功数据：" + json.toString());
                    // The progress dialog is closed once decoding succeeds, before the code is
                    // examined; the catch closes it when decoding or reading the code fails.
                    CommonDialog.closeProgressDialog();
                    // On "2000" the code is handed to ApplySaleActivity and this activity
                    // finishes, the same exit getBatteryModel() takes for a known code.
                    if (json.getString("code").equals("2000")) {
                        Intent intent = new Intent(AddAfterSaleActivity.this, ApplySaleActivity.class);
                        intent.putExtra("result", et_num_code.getText().toString().trim());
                        startActivity(intent);
                        finish();
                    } else if (Double.parseDouble((json.getString("code"))) > 3000) {
                        //超出登陆时间
                        RxToast.normal(json.getString("message"));
                    } else {
                        // Codes at or below 3000 other than "2000" land here. A code above 3000
                        // only toasts its message, without the LoginExpirelUtils call that the
                        // other two requests make.
                        CommonDialog.showInfoDialog(AddAfterSaleActivity.this, json.getString("message"));//展示弹窗
                    }
                } catch (Exception e) {
                    LogUtil.d("Feng", "请求失败" + e.toString());
                    CommonDialog.closeProgressDialog();//关闭弹窗
                    CommonDialog.showInfoDialog(AddAfterSaleActivity.this, "请求失败");//展示弹窗
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                LogUtil.d("Feng", "请求失败2" + responseString);
                CommonDialog.closeProgressDialog();//关闭弹窗
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                RxToast.normal("请求失败");
                LogUtil.d("Feng", "请求失败2" + throwable.toString());
                CommonDialog.closeProgressDialog();//关闭弹窗
            }
        });
    }
    /**
     * 弹出选择框
     */
    private void Openoption() {
        // When no brands are loaded, either because the request has not finished or because it
        // failed, only the no-data toast appears and api_sign_id keeps its previous value.
        if (brandNames != null && brandNames.size() > 0)
            OptionUtils.alertBottomWheelOption(this, brandNames,
                    new OptionUtils.OnWheelViewClick() {
                        @Override
                        public void onClick(View view, int postion) {
                            // postion indexes both brandNames and getData(), which holds
                            // only while both come from the same response.
                            if (addCustModelBean.getData() != null && addCustModelBean.getData().size() > 0) {
                                tv_brand.setText(brandNames.get(postion));
                                // The item's id string must parse as an int. The parsed id, not
                                // the name, is what Addcustmodel() sends.
                                api_sign_id = Integer.parseInt(addCustModelBean.getData().get(postion).getId());
                            }
                        }
                    });
        else {
            Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
        }


    }
    /***
     * 弹出时间选择器
     */
    private void time() {
        // Shows a date picker whose six type flags enable year, month and day only, and which
        // closes on an outside tap. A selection updates productTime and the label; cancelling
        // leaves both unchanged.
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String day = getTime(date);
                // productTime keeps the dataOnes form for the request, while the label shows the
                // plain yyyy-MM-dd text.
                productTime=StringUtil.dataOnes(day);
                tv_production_time.setText(getTime(date));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setOutSideCancelable(true)
                .setSubmitColor(getResources().getColor(R.color.mainColor))
                .setCancelColor(getResources().getColor(R.color.mainColor))
                .isCenterLabel(false)
                .build();
        pvTime.show();
    }
    /**
     * Formats with a new SimpleDateFormat in the default locale, giving a ten-character yyyy-MM-dd
     * string with zero-padded month and day.
     */
    private String getTime(final Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Left empty; all loading starts from init().
     */
    @Override
    protected void initData() {

    }
}
