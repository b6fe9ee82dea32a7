/*
 * Shows an amount and a bank card label taken from intent extras, sets up the title bar, and
 * starts a five-second countdown that closes the activity when it ends. The timer created in
 * initData is shared with onDestroy, which cancels it so it cannot outlive the screen.
 */
package com.jalnovel.appNYB2.ui.activity.pay;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;

import com.jalnovel.appNYB2.R;
import com.jalnovel.appNYB2.base.BaseNewActivity;

public class PaySuccessActivity extends BaseNewActivity {

    @Bind(R.id.tv_money)
    TextView tv_money;
    @Bind(R.id.tv_band_name)
    TextView tv_band_name;
    @Bind(R.id.tv_count_down)
    TextView tv_count_down;

    private CountDownTimer countDown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {


        if (!TextUtils.isEmpty(getIntent().getStringExtra("money"))){
            tv_money.setText(getIntent().getStringExtra("money"));
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("band_name"))){
            tv_band_name.setText(getIntent().getStringExtra("band_name"));
        }

        // When card numbers are given, the label is rebuilt as the name plus the last four
        // characters in parentheses, replacing the plain name set above; e.g. "Bank" and
        // "6222001234" give "Bank(1234)", and with no name just "(1234)".
        if (!TextUtils.isEmpty(getIntent().getStringExtra("band_numbers"))){
            String band_numbers = getIntent().getStringExtra("band_numbers");
            String band_num = band_numbers.substring(band_numbers.length()-4,band_numbers.length());
            tv_band_name.setText((TextUtils.isEmpty(getIntent().getStringExtra("band_name")) ? "" : getIntent().getStringExtra("band_name"))+"("+band_num+")");
        }
    }

    @Override
    protected void initData() {
        initTitleBar();
        setTitleBar_back();
        setTitleBar_titletext("银行卡");
        initButten();
    }

    private void initButten() {
        countDown = new CountDownTimer(5000, 1000) {
            public void onTick(long millisUntilFinished) {
                tv_count_down.setEnabled(false);
                tv_count_down.setTextColor(getResources().getColor(R.color.txt_101010));
                // Integer division rounds the remaining milliseconds down, so 3400 ms shows 3.
                tv_count_down.setText(millisUntilFinished / 1000 + "s后跳转");


            }
            public void onFinish() {
                finish();
            }
        }.start();

    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps onFinish from calling finish on an already destroyed activity.
        countDown.cancel();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_success;
    }


}
