/*
 * Serves as the launch screen and home menu. init sends the user to LoginActivity and finishes
 * when no login is stored. Otherwise the four entries open their screens. Dispatch and "my" open
 * MainActivity with id 1 or 2 and finish this screen. After-sale and stocking open their own
 * activities and keep this screen underneath.
 */
package com.jalnovel.appNYB2.ui.activity.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jalnovel.appNYB2.R;
import com.jalnovel.appNYB2.base.BaseNewActivity;
import com.jalnovel.appNYB2.ui.activity.delivery.AddOrderActivity;
import com.jalnovel.appNYB2.ui.activity.main.MainActivity;
import com.jalnovel.appNYB2.ui.activity.stocking.ProductlistActivity;
import com.jalnovel.appNYB2.util.SharedPreferenceUtil;

/**
 * 启动页兼首页：未登录时去登录，已登录时显示各模块入口（派单、售后、备货、我的）
 */
public class WelcomeActivity extends BaseNewActivity implements View.OnClickListener {

    private TextView tv_home_dispatch;//派单
    private TextView tv_home_after_sale;//售后
    private TextView tv_home_stocking;//备货
    private TextView tv_home_my;//我的

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void init() {
        // "-1" is the default for an id that was never saved. An empty id, "-1", or an empty salt
        // all count as logged out.
        String yh_id = SharedPreferenceUtil.getString(context, "yh_id", "-1");
        String loginSalt = SharedPreferenceUtil.getString(context, "loginSalt", "");
        //没有登录信息就去登录
        if (TextUtils.isEmpty(yh_id) || "-1".equals(yh_id) || TextUtils.isEmpty(loginSalt)) {
            // finish does not end this method, so the views are still looked up and initData still
            // attaches listeners.
            startActivity(new Intent(WelcomeActivity.this, LoginActivity.class));
            finish();
        }
        tv_home_dispatch = (TextView) findViewById(R.id.tv_home_dispatch);
        tv_home_after_sale = (TextView) findViewById(R.id.tv_home_after_sale);
        tv_home_stocking = (TextView) findViewById(R.id.tv_home_stocking);
        tv_home_my = (TextView) findViewById(R.id.tv_home_my);
    }

    @Override
    protected void initData() {
        tv_home_dispatch.setOnClickListener(this);
        tv_home_after_sale.setOnClickListener(this);
        tv_home_stocking.setOnClickListener(this);
        tv_home_my.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_home_dispatch://派单
                intent = new Intent(WelcomeActivity.this, MainActivity.class);
                // In MainActivity.showPage, id 1 selects GiveGoodsFragment.
                intent.putExtra("id", 1);
                startActivity(intent);
                finish();//派单页的返回会重新打开首页
                break;
            case R.id.tv_home_after_sale://售后
                intent = new Intent(WelcomeActivity.this, AddOrderActivity.class);
                // Only the after-sale entry sends this extra, with its value equal to its key.
                intent.putExtra("after_sale", "after_sale");
                startActivity(intent);
                break;
            case R.id.tv_home_stocking://备货
                startActivity(new Intent(WelcomeActivity.this, ProductlistActivity.class));
                break;
            case R.id.tv_home_my://我的
                intent = new Intent(WelcomeActivity.this, MainActivity.class);
                // In MainActivity.showPage, id 2 selects MyFragment.
                intent.putExtra("id", 2);
                startActivity(intent);
                finish();
                break;
        }
    }
}
