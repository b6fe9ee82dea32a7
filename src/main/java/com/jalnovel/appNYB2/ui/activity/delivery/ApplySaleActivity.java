/*
 * Looks up a battery by its production code and records an after-sale case with chosen problem
 * descriptions. The label of bt_sure picks its action: "查询" calls getBatteryModel, whose success
 * shows the battery details and relabels it "现场处理", which then passes the chosen problems to
 * SearchForGoodsActivity. NetWork fetches the problems into a popup whose dismissal copies the
 * checked indexes in selectPositions into QuestionList, the grid's list. tv_process_later posts
 * status 1, keeps the returned custOrderId, then asks for a battery count posted with status 3.
 * Tapping the code field resets the lookup state.
 */
package com.jalnovel.appNYB2.ui.activity.delivery;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.jalnovel.appNYB2.R;
import com.jalnovel.appNYB2.base.BaseNewActivity;
import com.jalnovel.appNYB2.eventbus.FinishEventBean;
import com.jalnovel.appNYB2.http.NetUtils;
import com.jalnovel.appNYB2.javabean.CustQuestionsBean;
import com.jalnovel.appNYB2.javabean.GetBatteryModel;
import com.jalnovel.appNYB2.ui.adapter.CustQuestionsAdapter;
import com.jalnovel.appNYB2.ui.adapter.ItemAfterSaleAdapter;
import com.jalnovel.appNYB2.ui.view.ContainsEmojiEditText;
import com.jalnovel.appNYB2.util.ClickUtil;
import com.jalnovel.appNYB2.util.CommonDialog;
import com.jalnovel.appNYB2.util.CommonUtil;
import com.jalnovel.appNYB2.util.DialogSure;
import com.jalnovel.appNYB2.util.Dialog_Recyclerview;
import com.jalnovel.appNYB2.util.Dialog_SubmitBattery;
import com.jalnovel.appNYB2.util.JsonUtil;
import com.jalnovel.appNYB2.util.LogUtil;
import com.jalnovel.appNYB2.util.LoginExpirelUtils;
import com.jalnovel.appNYB2.util.RxDataTool;
import com.jalnovel.appNYB2.util.RxToast;
import com.jalnovel.appNYB2.util.SharedPreferenceUtil;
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

/**
 * 售后申请
 */
public class ApplySaleActivity extends BaseNewActivity implements View.OnClickListener {
    @Bind(R.id.iv_back)
    ImageButton iv_back;
    @Bind(R.id.tv_title)
    TextView tv_title_name;
    @Bind(R.id.et_applysale)
    EditText et_applysale;
    private InputMethodManager inputMethodManager;
    @Bind(R.id.bt_sure)
    Button bt_sure;
    @Bind(R.id.tv_specifications_model)
    TextView tv_specifications_model;

    @Bind(R.id.tv_product_time)
    TextView tv_product_time;

    @Bind(R.id.tv_production)
    TextView tv_production;

    @Bind(R.id.tv_month_num)
    TextView tv_month_num;

    @Bind(R.id.tv_guarantee_category)
    TextView tv_guarantee_category;

    @Bind(R.id.ll_complaint_type)
    LinearLayout ll_complaint_type;

    @Bind(R.id.ll_mainlist)
    LinearLayout ll_mainlist;

    @Bind(R.id.rl_question)
    RecyclerView rl_question;

    /**
     * Id of the battery model from the latest successful lookup; while empty, the customerModelId
     * key is left out of both the SearchForGoodsActivity extras and the status-1 request.
     */
    private String cust_model_id = "";

    @Bind(R.id.et_reason)
    ContainsEmojiEditText et_reason;

    @Bind(R.id.tv_process_later)
    TextView tv_process_later;

    private CustQuestionsAdapter custQuestionsAdapter;

    /**
     * Problems currently chosen, shown by itemAfterSaleAdapter in rl_question; their question ids
     * joined by commas become customerQuestionId, and both action paths refuse to go on while it
     * is empty.
     */
    private ArrayList<CustQuestionsBean.DataBean> QuestionList = new ArrayList<>();
    /**
     * Indexes into the last fetched question list that are checked; it is passed to each new
     * CustQuestionsAdapter and edited here from the adapter's checkbox callback, and a successful
     * lookup or the popup's close icon clears it.
     */
    private List<Integer> selectPositions = new ArrayList<>();
    private ItemAfterSaleAdapter itemAfterSaleAdapter;
    private Dialog_SubmitBattery dialog_submitBattery;
    /**
     * Count field of the current battery dialog, read by its confirm button and again by
     * SaveCustomerStatus_submitBattery.
     */
    private EditText et_battery_num;
    private boolean is_takeBattery;
    private String customerstatus;
    private HashMap<String, Object> batteryParams;
    private String str_battery_num;
    /**
     * Taken from the data key of a successful status-1 response and sent with the status-3
     * request, which can only start from the dialog opened after that success.
     */
    private String custOrderId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_sale;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Registers with EventBus first so FinishEventBean posts reach this screen until onDestroy
     * unregisters it; intiView runs after onclick, so the adapter a lookup's response updates
     * already exists.
     */
    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        onclick();
        intiView();
    }

    /**
     * Sets up the header and click listeners and attaches itemAfterSaleAdapter directly over
     * QuestionList, so edits to that list appear once notifyDataSetChanged is called.
     */
    private void onclick() {
        iv_back.setImageResource(R.drawable.back_button);
        iv_back.setOnClickListener(this);

        tv_title_name.setText("申请售后");

        bt_sure.setOnClickListener(this);
        et_applysale.setOnClickListener(this);

        tv_process_later.setOnClickListener(this);
        ll_complaint_type.setOnClickListener(this);

        itemAfterSaleAdapter = new ItemAfterSaleAdapter(QuestionList, this);
        // Three chosen problems fit in each row of the grid.
        GridLayoutManager gr = new GridLayoutManager(this, 3);
        gr.setSmoothScrollbarEnabled(false);
        rl_question.setLayoutManager(gr);
        rl_question.setAdapter(itemAfterSaleAdapter);

        itemAfterSaleAdapter.setItemClickListener(new ItemAfterSaleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping a chosen problem removes it from QuestionList; position is an int, so
                // selectPositions.remove drops the element at that index rather than the one equal
                // to it.
                QuestionList.remove(position);
                selectPositions.remove(position);
                itemAfterSaleAdapter.notifyDataSetChanged();

            }
        });
    }

    /**
     * When the screen is opened with a non-empty "result" extra, that text becomes the production
     * code and is looked up at once, without a tap on "查询".
     */
    private void intiView() {
        if (!TextUtils.isEmpty(this.getIntent().getStringExtra("result"))) {
            String stringExtra = this.getIntent().getStringExtra("result");
            et_applysale.setText(stringExtra);
            getBatteryModel();
        }
    }

    @Override//返回键
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes on the key-down event and returns true, so the default back handling does
        // not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The button's current label selects the step: "查询" looks up the code, "现场处理" hands
            // the chosen problems to SearchForGoodsActivity; any other label does nothing.
            case R.id.bt_sure:

                if (bt_sure.getText().toString().trim().equals("查询")) {
                    // A fast repeated tap is ignored here without a message, and an empty code
                    // shows a dialog instead of sending a request.
                    if (!ClickUtil.isFastClick()) {
                        Utils.hideSoftKeyboard(ApplySaleActivity.this);
                        if (!TextUtils.isEmpty(et_applysale.getText().toString().trim())) {
                            getBatteryModel();
                        } else {
                            showdialog("生产码不能为空");
                        }
                    }
                } else if (bt_sure.getText().toString().trim().equals("现场处理")) {
                    Intent intent = new Intent(this, SearchForGoodsActivity.class);

                    // Joins the question ids with commas and no trailing comma; e.g. ids 4, 7 and
                    // 9 give "4,7,9".
                    StringBuffer sb = new StringBuffer();
                    if (QuestionList != null && QuestionList.size() > 0) {
                        for (int i = 0; i < QuestionList.size(); i++) {
                            sb.append(QuestionList.get(i).getQuestion_id());
                            if (i != QuestionList.size() - 1) {
                                sb.append(",");
                            }
                        }

                        intent.putExtra("customerQuestionId", sb.toString());
                        // Optional extras are put only when non-empty, so the next screen finds
                        // them absent rather than empty.
                        if (!TextUtils.isEmpty(cust_model_id)) {
                            intent.putExtra("customerModelId", cust_model_id);
                        }
                        if (!TextUtils.isEmpty(et_reason.getText().toString().trim())) {
                            intent.putExtra("customerDetails", et_reason.getText().toString().trim());
                        }
                        //这里经销商uid
                        String dealer_uid = SharedPreferenceUtil.getString(context, "AFTER_SALE_UID", "");
                        // AFTER_SALE_UID defaults to empty in shared preferences, and then no
                        // dealer_uid extra is sent.
                        if (!TextUtils.isEmpty(dealer_uid)) {
                            intent.putExtra("dealer_uid", dealer_uid);
                        }
                        // This path leaves the current screen open, unlike the later-processing
                        // path, which ends by finishing it.
                        startActivity(intent);
                    } else {
                        RxToast.normal("请选择问题描述");
                    }
                }

                break;

            case R.id.ll_complaint_type:
                // Each tap fetches the question list afresh and opens a new popup over it.
                NetWork();
                break;

            case R.id.tv_process_later:

                // Unlike the lookup button, a fast repeated tap here shows a toast.
                if (!ClickUtil.isFastClick()) {
                    if (QuestionList != null && QuestionList.size() > 0) {

                        // SaveCustomerStatus closes this progress dialog on success, on an expired
                        // login, on a message error, on a parse exception and on request failure.
                        CommonDialog.showProgressDialog(ApplySaleActivity.this);
                        SaveCustomerStatus();
                    } else {
                        RxToast.normal("请选择问题描述");
                    }

                } else {
                    RxToast.normal("不可连续点击哦");
                }
                break;


            // Tapping the code field returns to the lookup state: chosen problems are cleared, the
            // battery details and the later-processing action are hidden and the button reads "查询"
            // again; selectPositions is left as is until the next successful lookup clears it.
            case R.id.et_applysale:
                if (QuestionList != null && QuestionList.size() > 0) {
                    QuestionList.clear();
                }

                ll_mainlist.setVisibility(View.GONE);
                tv_process_later.setVisibility(View.GONE);
                bt_sure.setText("查询");
                break;
        }
    }

    /**
     * Opened after the status-1 request succeeds. Its confirm button validates the count and posts
     * it; its other button goes straight to BatteryAfterActivity and closes this screen.
     * setCancelable(false) keeps the back key from dismissing it, so one of the two buttons has to
     * be used.
     */
    private void getDialog_TakeBattery() {
        dialog_submitBattery = new Dialog_SubmitBattery(ApplySaleActivity.this);
        dialog_submitBattery.setCancelable(false);
        // This local bt_sure is the dialog's button and hides the activity's field of the same
        // name inside this method.
        TextView bt_sure = dialog_submitBattery.getBt_sure();
        et_battery_num = dialog_submitBattery.getEt_battery_num();
        TextView tv_no_take = dialog_submitBattery.getTv_no_take();

        bt_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                is_takeBattery = true;
                String battery = et_battery_num.getText().toString().trim();
                // Empty text or exactly "0" is rejected first; the next check rejects any other
                // text RxDataTool.stringToInt maps to 0.
                if (TextUtils.isEmpty(battery) || battery.equals("0")) {
                    RxToast.normal("请输入电池只数");
                    return;
                }
                if (RxDataTool.stringToInt(battery) == 0) {
                    RxToast.normal("请输入电池只数");
                    return;
                }
                // The dialog is cancelled right after the request is sent, without waiting for the
                // reply; a failed reply shows only as a toast.
                SaveCustomerStatus_submitBattery();

                //提交按钮，接口
                dialog_submitBattery.cancel();
            }
        });

        tv_no_take.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                is_takeBattery = false;
                dialog_submitBattery.cancel();
                startActivity(new Intent(ApplySaleActivity.this, BatteryAfterActivity.class));
                finish();
            }
        });


        dialog_submitBattery.show();
    }

    /**
     * Fetches the problem descriptions with empty parameters and decrypts the reply with
     * StringUtil.getAES_decode; only code "2000" with a non-empty data list opens the popup. A
     * code parsed above 3000 goes to LoginExpirelUtils and any other code shows the message as a
     * toast; a non-numeric code throws in parseDouble and is only logged.
     */
    private void NetWork() {
        HashMap<String, Object> params = new HashMap<>();
        RequestParams requestParams = new RequestParams();

        NetUtils.newInstance().getReturnJsons(ApplySaleActivity.this, "index.php?s=/Shopapp/Customer/getCustQuestions", requestParams, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // 此接口返回的json数据截取
                super.onSuccess(statusCode, headers, response);
                try {
                    JSONObject jsonObject = StringUtil.getAES_decode(response);
                    LogUtil.d("Feng", "请求成功数据：" + jsonObject.toString());
                    if ("2000".equals(jsonObject.getString("code"))) {

                        CustQuestionsBean questionsBean = JsonUtil.getSingleBean(jsonObject.toString(), CustQuestionsBean.class);
                        if (questionsBean != null && questionsBean.getData().size() > 0) {
                            Utils.hideSoftKeyboard(ApplySaleActivity.this);

                            openPop(questionsBean.getData());
                        }

                    } else {
                        // The code is compared as a number; e.g. "3001" leads to the expired-login
                        // handling and "2013" to a toast.
                        if (Double.parseDouble(jsonObject.getString("code")) > 3000) {
                            LoginExpirelUtils.getLoginExpirel(context);
                        } else {
                            CommonUtil.StartToast(ApplySaleActivity.this, jsonObject.getString("message"));
                        }

                    }
                } catch (Exception e) {
                    LogUtil.d("Feng", "请求失败" + e.toString());

                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // A network failure is only logged, so no popup appears and the screen stays as it
                // was.
                LogUtil.d("Feng", "请求失败2" + responseString);
            }
        });


    }

    /**
     * Shows the problems in a focusable popup centred in the window, with the window dimmed to
     * alpha 0.5 while open. Checks go into selectPositions through the adapter callback; however
     * the popup closes, the dismiss listener rebuilds QuestionList from the adapter's selected
     * indexes and restores alpha 1.0.
     */
    public void openPop(final List<CustQuestionsBean.DataBean> questionsBean) {

        // Inflated with a null parent, so the layout's root size attributes are not applied and
        // the PopupWindow's own size is used.
        View popupView = LayoutInflater.from(ApplySaleActivity.this).inflate(R.layout.dialog_custquestion, null);
        // 弹出PopupWindow的父View
        View rootView = findViewById(R.id.ll_main);
        int width = this.getWindowManager().getDefaultDisplay().getWidth();
        // 创建PopupWindow实例,
        final PopupWindow window = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // The multiply comes first so integer division does not truncate; e.g. a display 1080
        // pixels wide gives an 864-pixel popup.
        window.setWidth(width * 8 / 10);


        setBackgroundAlpha(0.5f);//设置屏幕透明度
        // 设置背景图片
        window.setBackgroundDrawable(new BitmapDrawable());


        // 设置PopupWindow的View点击空白处弹出消失
        window.setFocusable(true);

        RecyclerView recyclerView = (RecyclerView) popupView.findViewById(R.id.rl_discountlist);
        ImageView iv_chahao = (ImageView) popupView.findViewById(R.id.iv_chahao);

        LinearLayoutManager layoutManager = new LinearLayoutManager(ApplySaleActivity.this);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter gets selectPositions, the same list the callback below edits.
        custQuestionsAdapter = new CustQuestionsAdapter(questionsBean, ApplySaleActivity.this, selectPositions);
        if (questionsBean != null && questionsBean.size() > 0) {
            recyclerView.setAdapter(custQuestionsAdapter);
        }

        //设置PopWindow创建的位置
        window.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        custQuestionsAdapter.setItemClickListener(new CustQuestionsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CompoundButton buttonView, int position, boolean isChecked) {
                if (isChecked) {
                    selectPositions.add(position);
                } else {
                    // The cast to Integer selects remove(Object), so the value is removed, not the
                    // element at that index; e.g. with [2, 5], unchecking position 5 leaves [2].
                    selectPositions.remove((Integer) position);
                }

            }
        });


        // dismiss runs the dismiss listener below first, which refills QuestionList from the
        // selection, and only then are QuestionList and selectPositions cleared, so closing with
        // this icon discards every chosen problem.
        iv_chahao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();

                QuestionList.clear();
                selectPositions.clear();
                itemAfterSaleAdapter.notifyDataSetChanged();
            }
        });


        window.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {

                // Each selected index maps back into questionsBean; e.g. a selection of [0, 2]
                // adds the first and third problems in that order. A null selection leaves
                // QuestionList empty.
                List<Integer> select = custQuestionsAdapter.getSelectItems();
                QuestionList.clear();
                itemAfterSaleAdapter.notifyDataSetChanged();
                if (select != null) {
                    if (select.size() > 0) {
                        for (Integer positon : select) {
                            LogUtil.d("Feng", "select positon: " + positon);
                            QuestionList.add(questionsBean.get(positon));
                        }
                    }

                    itemAfterSaleAdapter.notifyDataSetChanged();
                }
                setBackgroundAlpha(1.0f);
            }
        });


    }

    /**
     * Same selection flow as openPop but inside a Dialog_Recyclerview: checks edit
     * selectPositions, the close icon dismisses and clears the choices, and a dismissal rebuilds
     * QuestionList from getSelectItems; the window is not dimmed here.
     */
    private void getDialog(final List<CustQuestionsBean.DataBean> questionsBean) {

        final Dialog_Recyclerview dialog_recyclerview = new Dialog_Recyclerview(ApplySaleActivity.this);
        RecyclerView recyclerView = dialog_recyclerview.getRecyclerview();
        recyclerView.setLayoutManager(new LinearLayoutManager(ApplySaleActivity.this));
        custQuestionsAdapter = new CustQuestionsAdapter(questionsBean, this, selectPositions);
        if (questionsBean != null && questionsBean.size() > 0) {
            recyclerView.setAdapter(custQuestionsAdapter);
        }

        custQuestionsAdapter.setItemClickListener(new CustQuestionsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CompoundButton buttonView, int position, boolean isChecked) {
                if (isChecked) {
                    selectPositions.add(position);
                } else {
                    selectPositions.remove((Integer) position);
                }

            }
        });


        dialog_recyclerview.setchahaoListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_recyclerview.dismiss();

                QuestionList.clear();
                selectPositions.clear();
                itemAfterSaleAdapter.notifyDataSetChanged();
            }
        });

        dialog_recyclerview.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                dialog.dismiss();
                List<Integer> select = custQuestionsAdapter.getSelectItems();
                QuestionList.clear();
                itemAfterSaleAdapter.notifyDataSetChanged();
                if (select != null) {
                    if (select.size() > 0) {
                        for (Integer positon : select) {
                            LogUtil.d("Feng", "select positon: " + positon);
                            QuestionList.add(questionsBean.get(positon));
                        }
                    }

                    itemAfterSaleAdapter.notifyDataSetChanged();
                }
            }
        });

        dialog_recyclerview.show();

    }

    /**
     * 设置屏幕背景透明效果
     *
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }


    //rxtooldialog弹窗
    private void showdialog(final String message) {


        final DialogSure rxDialogSure = new DialogSure(ApplySaleActivity.this);
        rxDialogSure.setTitle("");
        rxDialogSure.setContent(message);
        rxDialogSure.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxDialogSure.cancel();
                if (message.contains("操作成功")) {
                    finish();
                }

            }
        });

        rxDialogSure.getSureView().setTextColor(getResources().getColor(R.color.money_red));
        rxDialogSure.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                rxDialogSure.cancel();
                if (message.contains("操作成功")) {
                    finish();
                }
            }
        });

        rxDialogSure.show();

    }

    /**
     * Posts the trimmed code as batteryStr. Code "2000" resets earlier choices, shows the details
     * and relabels bt_sure "现场处理"; "2013" passes the code to AddAfterSaleActivity under
     * "applysale" and closes this screen; a code above 3000 goes to expired-login handling; any
     * other code shows the message in a dialog. A network failure is only logged.
     */
    private void getBatteryModel() {
        JSONObject json = new JSONObject();
        try {
            // put with a non-null key and a String value does not throw; the catch only meets the
            // checked exception.
            json.put("batteryStr", et_applysale.getText().toString().trim());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        NetUtils.newInstance().putReturnJsonNews(this, NetUtils.POST, "index.php?s=/Shopapp/Customer/getBatteryModel", json, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // 此接口返回的json数据截取
                super.onSuccess(statusCode, headers, response);
                try {
                    JSONObject jsonObject = StringUtil.getAES_decode(response);
                    LogUtil.d("Feng", "订单投诉成功数据：" + jsonObject.toString());
                    if ("2000".equals(jsonObject.getString("code"))) {
                        // Choices from an earlier lookup are dropped before the new battery's
                        // details are shown.
                        QuestionList.clear();
                        selectPositions.clear();
                        itemAfterSaleAdapter.notifyDataSetChanged();
                        ll_mainlist.setVisibility(View.VISIBLE);
                        tv_process_later.setVisibility(View.VISIBLE);

                        GetBatteryModel getBatteryModel = JsonUtil.getSingleBean(jsonObject.toString(), GetBatteryModel.class);
                        if (getBatteryModel != null) {
                            tv_guarantee_category.setText(getBatteryModel.getData().getGuarantee_category());
                            tv_specifications_model.setText(getBatteryModel.getData().getSpecifications_model());
                            tv_product_time.setText(getBatteryModel.getData().getProduct_time());
                            tv_production.setText(getBatteryModel.getData().getProduct_code());
                            tv_month_num.setText(getBatteryModel.getData().getUse_month());

                            bt_sure.setText("现场处理");

                            // An empty id clears cust_model_id, so no earlier battery's id is kept.
                            cust_model_id = "";
                            if (!TextUtils.isEmpty(getBatteryModel.getData().getId())) {
                                cust_model_id = getBatteryModel.getData().getId();
                            }
                        }


                    } else {
                        // Checked before "2013", which as a number is below 3000 and so reaches
                        // the next test.
                        if (Double.parseDouble(jsonObject.getString("code")) > 3000) {
                            LoginExpirelUtils.getLoginExpirel(context);
                        } else if ("2013".equals(jsonObject.getString("code"))) {
                            Intent intent = new Intent(ApplySaleActivity.this, AddAfterSaleActivity.class);
                            intent.putExtra("applysale", et_applysale.getText().toString().trim());
                            startActivity(intent);
                            finish();

                        } else {
                            showdialog(jsonObject.getString("message"));
                        }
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
        });

    }


    /**
     * Posts status 1 with the comma-joined question ids, adding customerModelId, customerDetails
     * and dealer_uid only when each is non-empty. On code "2000" it stores the response's data as
     * custOrderId and opens the battery-count dialog.
     */
    private void SaveCustomerStatus() {
        StringBuffer sb = new StringBuffer();
        if (QuestionList != null && QuestionList.size() > 0) {
            for (int i = 0; i < QuestionList.size(); i++) {
                sb.append(QuestionList.get(i).getQuestion_id());
                if (i != QuestionList.size() - 1) {
                    sb.append(",");
                }
            }

            String questionIds = sb.toString();
            HashMap<String, Object> object = new HashMap<>();
            try {


                object.put("customerQuestionId", questionIds);
                if (!TextUtils.isEmpty(cust_model_id)) {
                    object.put("customerModelId", cust_model_id);
                }
                if (!TextUtils.isEmpty(et_reason.getText().toString().trim())) {
                    object.put("customerDetails", et_reason.getText().toString().trim());
                }
                // The battery step later posts status 3 with the custOrderId this request returns.
                object.put("status", 1);
                //这里经销商uid
                String dealer_uid = SharedPreferenceUtil.getString(context, "AFTER_SALE_UID", "");
                if (!TextUtils.isEmpty(dealer_uid)) {
                    object.put("dealer_uid", dealer_uid);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }

            NetUtils.newInstance().putReturnJsonNew_Object(this, NetUtils.POST, "index.php?s=/Shopapp/EmsOrder/upCustomerStatus", object, new JsonHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    // 此接口返回的json数据截取
                    super.onSuccess(statusCode, headers, response);
                    try {
                        JSONObject jsonObject = StringUtil.getAES_decode(response);

                        LogUtil.d("Feng", "修改售后订单状态成功数据：" + jsonObject.toString());
                        if ("2000".equals(jsonObject.getString("code"))) {
                            // Without a data key custOrderId keeps whatever value it had, which is
                            // null if no earlier response set it.
                            if (jsonObject.has("data")) {
                                custOrderId = jsonObject.getString("data");
                            }

                            CommonDialog.closeProgressDialog();
                            getDialog_TakeBattery();
                        } else {
                            if (Double.parseDouble(jsonObject.getString("code")) > 3000) {
                                CommonDialog.closeProgressDialog();
                                LoginExpirelUtils.getLoginExpirel(context);
                            } else {
                                CommonDialog.closeProgressDialog();
                                showdialog(jsonObject.getString("message"));
                            }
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

                // loopj calls this overload when the failure body parsed as JSON and the one above
                // when it did not; both close the progress dialog.
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    LogUtil.d("Feng", "请求失败3");
                    CommonDialog.closeProgressDialog();
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                }
            });
        } else {
            RxToast.normal("请选择问题描述");
        }

    }

    /**
     * Posts the battery count as take_num with status 3 and custOrderId; code "2000" opens
     * BatteryAfterActivity and closes this screen, a code above 3000 goes to expired-login
     * handling, and any other code shows the message as a toast.
     */
    private void SaveCustomerStatus_submitBattery() {

        //提交按钮，接口
        try {
            batteryParams = new HashMap<>();
            customerstatus = "index.php?s=/Shopapp/EmsOrder/upCustomerStatus";
            // Leading zeros are stripped, e.g. "007" becomes "7"; ^0* also matches no zeros, so
            // "12" stays "12".
            String take_num = et_battery_num.getText().toString().trim().replaceFirst("^0*", "");
            batteryParams.put("take_num", take_num);
            batteryParams.put("status", 3);
            batteryParams.put("custOrderId", custOrderId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        NetUtils.newInstance().putReturnJsonNew_Object(this, NetUtils.POST, "index.php?s=/Shopapp/Customer/upCustomerStatus", batteryParams, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // 此接口返回的json数据截取
                super.onSuccess(statusCode, headers, response);
                try {
                    JSONObject jsonObject = StringUtil.getAES_decode(response);

                    LogUtil.d("Feng", "修改提交电池只数售后订单状态成功数据：" + jsonObject.toString());
                    if ("2000".equals(jsonObject.getString("code"))) {

                        startActivity(new Intent(ApplySaleActivity.this, BatteryAfterActivity.class));
                        finish();
                    } else {
                        if (Double.parseDouble(jsonObject.getString("code")) > 3000) {
                            LoginExpirelUtils.getLoginExpirel(context);
                        } else {
                            CommonDialog.closeProgressDialog();
                            RxToast.normal(jsonObject.getString("message"));
                        }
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
                // A network failure is only logged; the dialog has already closed, so the user
                // stays on this screen.
                CommonDialog.closeProgressDialog();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                LogUtil.d("Feng", "请求失败3");
                CommonDialog.closeProgressDialog();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }
        });


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration from init, so a destroyed activity no longer receives
        // FinishEventBean.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because it calls finish; any event whose finish value
     * RxDataTool.isNullString does not treat as null closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FinishEnentBean(FinishEventBean bean) {

        if (!RxDataTool.isNullString(bean.getFinish())) {
            finish();
        }

    }
}
