/*
 * Shows the payment flow of one order, named by the order_sn intent extra, in a vertical
 * RecyclerView. init starts a single request only when that extra is non-empty; the response
 * decoding, adapter creation and list setup all happen inside the success callback. initData sets
 * up the toolbar, and the back button, wired by the ViewBinder, finishes the screen.
 */
package com.jalnovel.appNYB2.ui.activity.delivery;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.jalnovel.appNYB2.R;
import com.jalnovel.appNYB2.base.BaseNewActivity;
import com.jalnovel.appNYB2.http.NetUtils;
import com.jalnovel.appNYB2.javabean.tobebean.Collection_DetailBean;
import com.jalnovel.appNYB2.ui.adapter.Collection_DetailAdapter;
import com.jalnovel.appNYB2.util.CommonDialog;
import com.jalnovel.appNYB2.util.JsonUtil;
import com.jalnovel.appNYB2.util.LogUtil;
import com.jalnovel.appNYB2.util.LoginExpirelUtils;
import com.jalnovel.appNYB2.util.RxToast;
import com.jalnovel.appNYB2.util.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

//收款详情
public class CollectionDatialsActivity extends BaseNewActivity {

    @Bind(R.id.iv_back)
    ImageButton iv_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.rv_collection_list)
    RecyclerView rv_collection_list;
    private Collection_DetailAdapter detailAdapter;
    /**
     * Holds the rows handed to the adapter; the success callback appends to it rather than
     * replacing it.
     */
    private List<Collection_DetailBean.DataBean> dataBeanlist = new ArrayList<>();
    private String order_sn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collection_datials;
    }

    @Override
    protected void init() {
        // Without an order_sn extra no request is made, and the list stays empty with no adapter
        // attached.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("order_sn"))){
            order_sn = getIntent().getStringExtra("order_sn");
            NetWork();
        }
    }

    private void NetWork() {
        //接收的对象
        HashMap<String, Object> receivemap = new HashMap<>();
        //提交的参数
        final RequestParams parama = new RequestParams();
        // The order number goes into both the map and the request parameters under the same key
        // before both are passed to getReturnJsons.
        receivemap.put("order_sn",order_sn);
        parama.put("order_sn",order_sn);
        CommonDialog.showProgressDialog(context);
        //调用 网络框架
        NetUtils.newInstance().getReturnJsons(context, "index.php?s=/Shopapp/EmsOrder/getPayFlow", parama, receivemap, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    // The reply is decoded with getAES_decode before its code field is read; a
                    // decode or parse exception lands in the catch, which logs it and closes the
                    // progress dialog.
                    JSONObject decodeResult = StringUtil.getAES_decode(response);
                    CommonDialog.closeProgressDialog();
                    LogUtil.d("Feng", "请求成功数据：" + decodeResult.toString());
                    String code = decodeResult.getString("code");
                    // Code "2000" fills the list and attaches a new LinearLayoutManager and
                    // adapter; a numeric code above 3000, such as "3001", goes to
                    // LoginExpirelUtils; any other, such as "2001", shows the server message. A
                    // non-numeric code throws in parseDouble and ends in the catch.
                    if ("2000".equals(code)) {
                        Collection_DetailBean detailBean = JsonUtil.getSingleBean(decodeResult.toString(), Collection_DetailBean.class);
                        dataBeanlist.addAll(detailBean.getData());
                        detailAdapter = new Collection_DetailAdapter(R.layout.item_collection_datials, dataBeanlist);
                        rv_collection_list.setLayoutManager(new LinearLayoutManager(context));
                        rv_collection_list.setAdapter(detailAdapter);

                    } else if (Double.parseDouble(code) > 3000) {
                        LoginExpirelUtils.getLoginExpirel(context);
                    } else {
                        RxToast.normal(decodeResult.getString("message"));
                    }
                } catch (Exception e) {
                    LogUtil.d("Feng", "请求失败" + e.toString());
                    CommonDialog.closeProgressDialog();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String
                    responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                LogUtil.d("Feng", "请求失败2" + responseString);
                CommonDialog.closeProgressDialog();
            }

            // Unlike the string overload, this one only closes the dialog and logs nothing.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                CommonDialog.closeProgressDialog();
            }

        });

    }

    @Override
    protected void initData() {
        iv_back.setVisibility(View.VISIBLE);
        iv_back.setImageResource(R.drawable.back_white);
        tv_title.setText("收款详情");
    }

    /**
     * Also reached through the ViewBinder's debounced listener on iv_back.
     */
    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        finish();
    }
}
