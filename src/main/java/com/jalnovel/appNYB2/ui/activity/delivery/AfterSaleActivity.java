/*
 * Shows the details of one after-sale order and lets the user act on it. init first wires the
 * clicks and then reads intent extras. "batteryStr" starts a request to getCustInfoById whose
 * decoded reply fills the detail views and stores ids and names in fields, "customer_ordernum" is
 * shown as given, and "Different_code" decides whether the action row ll_save appears and what it
 * says. Clicking that row either opens ApplySaleActivity with the stored model name or calls
 * SaveCustomerStatus, which posts the swapped status to upCustomerStatus and closes the screen on
 * success, while ll_order opens SalePlanActivity with the same id and the built status text.
 */
package com.jalnovel.appNYB2.ui.activity.delivery;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.jalnovel.appNYB2.R;
import com.jalnovel.appNYB2.base.BaseNewActivity;
import com.jalnovel.appNYB2.http.NetUtils;
import com.jalnovel.appNYB2.javabean.AfterSaleBean;
import com.jalnovel.appNYB2.util.CommonDialog;
import com.jalnovel.appNYB2.util.CommonUtil;
import com.jalnovel.appNYB2.util.DialogSure;
import com.jalnovel.appNYB2.util.JsonUtil;
import com.jalnovel.appNYB2.util.LogUtil;
import com.jalnovel.appNYB2.util.LoginExpirelUtils;
import com.jalnovel.appNYB2.util.RxToast;
import com.jalnovel.appNYB2.util.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Acts as its own click listener, so a single onClick switches on view id for the back button and
 * the two rows.
 */
public class AfterSaleActivity extends BaseNewActivity implements View.OnClickListener {

     private AfterSaleBean afterSaleBean;
     @Bind(R.id.iv_back)
     ImageButton iv_back;
     @Bind(R.id.tv_title)
     TextView tv_title;

     @Bind(R.id.tv_customer_ordernum)
     TextView tv_customer_ordernum;
     @Bind(R.id.tv_status)
     TextView tv_status;
     @Bind(R.id.tv_battery_status)
     TextView tv_battery_status;
     @Bind(R.id.tv_order_addtime)
     TextView tv_order_addtime;
     @Bind(R.id.tv_specifications_model)
     TextView tv_specifications_model;
     @Bind(R.id.tv_product_time)
     TextView tv_product_time;
     @Bind(R.id.tv_guarantee_category)
     TextView tv_guarantee_category;
     @Bind(R.id.tv_customer_details)
     TextView tv_customer_details;
     @Bind(R.id.tv_supplier)
     TextView tv_supplier;
     @Bind(R.id.tv_return_phone)
     TextView tv_return_phone;
     @Bind(R.id.tv_customer_question)
     TextView tv_customer_question;
     @Bind(R.id.ll_save)
     LinearLayout ll_save;
     @Bind(R.id.ll_order)
     LinearLayout ll_order;

     /**
      * Holds the "batteryStr" extra, which NetWork sends as custOrderId, so it has to parse as an
      * int.
      */
     private String batteryStr;//进来带的id
     /**
      * Set only by a successful detail reply; SaveCustomerStatus sends it, so it is null until
      * that reply arrives.
      */
     private String cust_order_id;//客户订单id
     /**
      * Only "12" and "1" are handled: each one sets the ll_save label, and SaveCustomerStatus
      * sends the other one as the new status.
      */
     private String different_code; //状态码
     private String customer_ordernum;//进来带的订单号!
     private String Different_money;
     private String money;
     /**
      * Passed to ApplySaleActivity under "result" when the row is clicked with code "12".
      */
     private String customer_model_name;
     /**
      * Built by the detail reply from status, different_status and handle_type; the same text is
      * shown in tv_status and forwarded as "btn_status".
      */
     private StringBuffer stringBuffer;
     private String btn_status;

     @Override
     protected int getLayoutId() {
          return R.layout.activity_after_sale;
     }

     @Override
     protected void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
     }

     @Override
     protected void init() {          onclick();
          initView();


     }

     private void initView() {
          iv_back.setImageResource(R.drawable.back_button);
          tv_title.setText("售后");
          // When the extra is missing or empty, the action row is hidden and different_code stays
          // null; a code other than "12" or "1" shows the row with its layout label unchanged.
          if (!TextUtils.isEmpty(getIntent().getStringExtra("Different_code"))) {
               different_code = getIntent().getStringExtra("Different_code");
               if (different_code.equals("12")) {
                    tv_battery_status.setText("再次提交");
               } else if (different_code.equals("1")) {
                    tv_battery_status.setText("撤销");
               }
               ll_save.setVisibility(View.VISIBLE);
          } else {
               ll_save.setVisibility(View.GONE);
          }
          if (!TextUtils.isEmpty(getIntent().getStringExtra("batteryStr"))) {
               batteryStr = getIntent().getStringExtra("batteryStr");
               // The request is sent only when this extra is present; without it the detail views
               // keep their layout text and cust_order_id stays null.
               NetWork(batteryStr);
          }
          if (!TextUtils.isEmpty(getIntent().getStringExtra("customer_ordernum"))) {
               customer_ordernum = getIntent().getStringExtra("customer_ordernum");
               tv_customer_ordernum.setText(customer_ordernum);
          }
     }

     @Override
     protected void initData() {

     }

     private void onclick() {
          context = AfterSaleActivity.this;
          iv_back.setOnClickListener(this);
          ll_order.setOnClickListener(this);
          ll_save.setOnClickListener(this);
     }

     /**
      * Fetches one order's details. The id is parsed with Integer.parseInt and put into both the
      * RequestParams and the map passed to getReturnJsons. The progress dialog opened here is
      * closed on each path the handler reaches: success, an exception in the catch, and both
      * failure overloads.
      */
     private void NetWork(String custOrderId) {
          HashMap<String, Object> hashMap = new HashMap<>();
          RequestParams params = new RequestParams();
          CommonDialog.showProgressDialog(context);
          hashMap.put("custOrderId", Integer.parseInt(custOrderId));
          params.put("custOrderId", Integer.parseInt(custOrderId));
          NetUtils.newInstance().getReturnJsons(context, "index.php?s=/Shopapp/Customer/getCustInfoById", params, hashMap, new JsonHttpResponseHandler() {
               @Override
               public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    try {
                         // The dialog is closed first, so it goes away even if decoding or parsing
                         // below throws.
                         CommonDialog.closeProgressDialog();
                         // The reply is passed through StringUtil.getAES_decode before any field
                         // is read, and the decoded object replaces response for every later read
                         // and for the log.
                         response = StringUtil.getAES_decode(response);
                         LogUtil.d("Feng", "请求成功数据：" + response.toString());
                         // Only "2000" is compared as a string; any other code is parsed as a
                         // number, so "3001" becomes 3001.0 and goes to LoginExpirelUtils, "2500"
                         // shows the server message as a toast, and a non-numeric code throws into
                         // the catch below.
                         if ("2000".equals(response.getString("code"))) { //成功返回
                              afterSaleBean = JsonUtil.getSingleBean(response.toString(), AfterSaleBean.class);
                              // A null bean leaves every view and stored field untouched.
                              if (afterSaleBean != null) {
                                   tv_customer_details.setText(afterSaleBean.getData().getCustomer_details());
                                   tv_guarantee_category.setText(afterSaleBean.getData().getCustomer_model().getGuarantee_category());
                                   tv_order_addtime.setText(afterSaleBean.getData().getOrder_addtime());
                                   tv_specifications_model.setText(afterSaleBean.getData().getCustomer_model().getSpecifications_model());
                                   tv_product_time.setText(afterSaleBean.getData().getCustomer_model().getProduct_time());
                                   // Each of the three parts falls back to "" when null or empty,
                                   // so the text is their plain concatenation: status "A", a null
                                   // different_status and handle_type "B" give "AB".
                                   String status = "";
                                   if (!TextUtils.isEmpty(afterSaleBean.getData().getStatus())) {
                                        status = afterSaleBean.getData().getStatus();
                                   }
                                   String different_status = "";
                                   if (!TextUtils.isEmpty(afterSaleBean.getData().getDifferent_status())) {
                                        different_status = afterSaleBean.getData().getDifferent_status();
                                   }
                                   String handle_type = "";
                                   if (!TextUtils.isEmpty(afterSaleBean.getData().getHandle_type())) {
                                        handle_type = afterSaleBean.getData().getHandle_type();
                                   }
                                   stringBuffer = new StringBuffer();
                                   stringBuffer.append(status);
                                   stringBuffer.append(different_status);
                                   stringBuffer.append(handle_type);

                                   tv_status.setText(stringBuffer.toString());
                                   tv_customer_question.setText(afterSaleBean.getData().getCustomer_question());
                                   tv_supplier.setText(afterSaleBean.getData().getSupplier());
                                   tv_return_phone.setText(afterSaleBean.getData().getReturn_phone());

                                   // These values are kept for the click handlers: cust_order_id
                                   // for SaveCustomerStatus and customer_model_name for
                                   // ApplySaleActivity.
                                   cust_order_id = afterSaleBean.getData().getCust_order_id();

                                   Different_money = afterSaleBean.getData().getDifferent_money();
                                   money = afterSaleBean.getData().getMoney();
                                   customer_model_name = afterSaleBean.getData().getCustomer_model_name();

                              }
                              //否则就是异常
                         } else if (Double.parseDouble(response.getString("code")) > 3000) {
                              LoginExpirelUtils.getLoginExpirel(context);
                         } else {
                              CommonUtil.StartToast(context, response.getString("message"));
                         }
                    } catch (Exception e) {
                         LogUtil.d("Feng", "请求失败" + e.toString());
                         CommonDialog.closeProgressDialog();
                         e.printStackTrace();
                    }

               }

               @Override
               public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    LogUtil.d("Feng", "请求失败2" + responseString);
                    CommonDialog.closeProgressDialog();
               }

               @Override
               public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    RxToast.normal("请求失败");
                    LogUtil.d("Feng", "请求失败2" + throwable.toString());
                    CommonDialog.closeProgressDialog();
               }
          });
     }

     @Override
     public void onClick(View v) {
          switch (v.getId()) {
               case R.id.iv_back:
                    finish();
                    break;
               case R.id.ll_save:
                    // The row is visible only when the Different_code extra was non-empty, so
                    // initView has set different_code by the time this runs. "12" opens
                    // ApplySaleActivity and closes this screen; any other value, including "1",
                    // posts the status change.
                    if (different_code.equals("12")) {
                         Intent intent1 = new Intent(AfterSaleActivity.this, ApplySaleActivity.class);
                         intent1.putExtra("result", customer_model_name);
                         startActivity(intent1);
                         finish();
                    } else {
                         SaveCustomerStatus();
                    }
                    break;
               case R.id.ll_order: //订单
                    // SalePlanActivity is always started, but its three extras are added only when
                    // "batteryStr" was given, and they are read from the intent rather than from
                    // the fields.
                    Intent intent = new Intent(AfterSaleActivity.this,SalePlanActivity.class);
                    if (!TextUtils.isEmpty(getIntent().getStringExtra("batteryStr"))) {
                         intent.putExtra("custOrderId", getIntent().getStringExtra("batteryStr"));
                         // stringBuffer is only set once the order details have loaded
                         intent.putExtra("btn_status", stringBuffer != null ? stringBuffer.toString() : "");
                         intent.putExtra("customer_ordernum", getIntent().getStringExtra("customer_ordernum"));
                    }
                    startActivity(intent);

                    break;
          }
     }

     /**
      * Builds the request by swapping different_code: "12" sends status "1", "1" sends status
      * "12", and any other value sends no status key. requestType is always 3, and the map goes to
      * putReturnJsonNew_Object with NetUtils.POST.
      */
     private void SaveCustomerStatus() {
          HashMap<String, Object> hashMap = new HashMap<>();
          try {
               if (!TextUtils.isEmpty(different_code)) {
                    if (different_code.equals("12")) {
                         hashMap.put("status", "1");
                    } else if (different_code.equals("1")) {
                         hashMap.put("status", "12");
                    }

               }
               hashMap.put("custOrderId", cust_order_id);
               hashMap.put("requestType", 3);
          } catch (Exception e) {
               e.printStackTrace();
          }
          // As in NetWork, each handler path closes this dialog.
          CommonDialog.showProgressDialog(context);
          NetUtils.newInstance().putReturnJsonNew_Object(context, NetUtils.POST, "index.php?s=/Shopapp/Customer/upCustomerStatus", hashMap, new JsonHttpResponseHandler() {
               @Override
               public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    try {
                         CommonDialog.closeProgressDialog();
                         response = StringUtil.getAES_decode(response);
                         LogUtil.d("Feng", "请求成功数据：" + response.toString());
                         // Unlike NetWork, success shows the server message and finishes the
                         // activity, and other codes at or below 3000 appear in a dialog through
                         // showdialog that the user must dismiss.
                         if ("2000".equals(response.getString("code"))) { //成功返回
                              RxToast.normal(response.getString("message"));
                              finish();
                         } else if (Double.parseDouble(response.getString("code")) > 3000) {
                              LoginExpirelUtils.getLoginExpirel(context);
                         } else {
                              showdialog(response.getString("message"));
                         }
                    } catch (Exception e) {
                         LogUtil.d("Feng", "请求失败" + e.toString());
                         CommonDialog.closeProgressDialog();
                         e.printStackTrace();
                    }
               }

               @Override
               public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    LogUtil.d("Feng", "请求失败2" + responseString);
                    CommonDialog.closeProgressDialog();
               }

               @Override
               public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    RxToast.normal("请求失败");
                    LogUtil.d("Feng", "请求失败2" + throwable.toString());
                    CommonDialog.closeProgressDialog();
               }
          });

     }


     /**
      * Shows a DialogSure with an empty title and the given message; its confirm view only cancels
      * the dialog and does nothing else.
      */
     private void showdialog(String message) {
          final DialogSure rxDialogSure = new DialogSure(AfterSaleActivity.this);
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


}
