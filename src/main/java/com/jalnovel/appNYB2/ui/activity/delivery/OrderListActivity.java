/*
 * Shows a list of orders passed in the launching Intent and forwards the user to a detail screen
 * for the tapped order. init reads the OrderListBean extra and, when its data list exists, uses
 * that list to fill the RecyclerView. A tap stores the chosen entry in shared preferences, opens
 * the after-sale or the order query screen depending on the "after_sale" extra, and finishes. The
 * back button returns to AddOrderActivity, passing that same extra along.
 */
package com.jalnovel.appNYB2.ui.activity.delivery;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalnovel.appNYB2.R;
import com.jalnovel.appNYB2.base.BaseNewActivity;
import com.jalnovel.appNYB2.javabean.OrderListBean;
import com.jalnovel.appNYB2.javabean.tobebean.SelUserInfoBean;
import com.jalnovel.appNYB2.ui.adapter.OrderListAdapter;
import com.jalnovel.appNYB2.util.SharedPreferenceUtil;

import java.io.Serializable;

public class OrderListActivity extends BaseNewActivity implements View.OnClickListener {
    @Bind(R.id.iv_back)
    ImageButton iv_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.rv_order_list)
    RecyclerView rv_order_list;

    /**
     * Set only in init when the extra is an OrderListBean; the click handler reads entries from it
     * by position.
     */
    private OrderListBean orderListBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        // A missing extra, or one of another type, leaves the RecyclerView without an adapter, so
        // no rows are shown.
        Serializable order_list = getIntent().getSerializableExtra("orderListBean");
        if (order_list != null) {
            if (order_list instanceof OrderListBean) {
                orderListBean = (OrderListBean) order_list;
            }
            if (orderListBean != null && orderListBean.getData() != null) {
                OrderListAdapter adapter = new OrderListAdapter(R.layout.item_order_list, orderListBean.getData());
                rv_order_list.setLayoutManager(new LinearLayoutManager(context));
                rv_order_list.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Intent intent = null;
                        // Any non-empty "after_sale" string selects the after-sale query; a null
                        // or empty one selects the order query.
                        if (!TextUtils.isEmpty(getIntent().getStringExtra("after_sale"))) {
                            intent = new Intent(OrderListActivity.this, QueryAfterSaleActivity.class);
                        } else {
                            intent = new Intent(OrderListActivity.this, QueryOrderActivity.class);
                        }
                        SelUserInfoBean singleOrderDetailInfo = new SelUserInfoBean();
                        // The adapter was built from this same list, so tapping row 2 reads
                        // getData().get(2).
                        OrderListBean.DataBean dataBean = orderListBean.getData().get(position);
                        if (!TextUtils.isEmpty(dataBean.getId())) {
                            // When the ID is empty nothing is written, so any earlier value under
                            // AFTER_SALE_UID stays.
                            SharedPreferenceUtil.saveString(context, "AFTER_SALE_UID", dataBean.getId());
                        }
                        SharedPreferenceUtil.setOrderListBean(context, "orderlistbean", dataBean);
                        startActivity(intent);
                        finish();
                    }
                });
            }
        }
    }

    @Override
    protected void initData() {
        iv_back.setVisibility(View.VISIBLE);
        iv_back.setImageResource(R.drawable.back_white);
        iv_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // The "after_sale" extra is handed back unchanged and may be null.
                startActivity(new Intent(OrderListActivity.this, AddOrderActivity.class).putExtra("after_sale", getIntent().getStringExtra("after_sale")));
                finish();
                break;
        }
    }
}
