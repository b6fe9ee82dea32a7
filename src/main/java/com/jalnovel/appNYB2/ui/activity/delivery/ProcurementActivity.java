/*
 * Lists the goods held in the shared CommApplication.listBattery, shows their total quantity and
 * price, and lets the user go on to place the order. initData sets up the title bar and computes
 * the totals through TextchangeCallback. It then attaches a ProcurementAdapter over the same
 * shared list. Pressing the save button opens QueryOrderActivity if the list has items, posts a
 * "finish" EventBean on EventBus and closes this screen. If the list is empty, it shows a prompt
 * and resets the totals display.
 */
package com.jalnovel.appNYB2.ui.activity.delivery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.jalnovel.appNYB2.R;
import com.jalnovel.appNYB2.base.BaseNewActivity;
import com.jalnovel.appNYB2.common.CommApplication;
import com.jalnovel.appNYB2.eventbus.EventBean;
import com.jalnovel.appNYB2.javabean.tobebean.Battery_new;
import com.jalnovel.appNYB2.ui.adapter.ProcurementAdapter;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProcurementActivity extends BaseNewActivity implements Serializable,View.OnClickListener {
    @Bind(R.id.iv_back)
    ImageButton iv_back;
    /**
     * Points to the same list object as CommApplication.listBattery, not a copy, so the adapter
     * and the save check both see the shared selection.
     */
    private List<Battery_new> listBattery;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.rv_car_list)
    ListView rv_car_list;
    @Bind(R.id.bt_save_car)
    Button bt_save_car;
    @Bind(R.id.ll_car)
    LinearLayout ll_car;
    @Bind(R.id.iv_car_click)
    ImageView iv_car_click;
    @Bind(R.id.tv_count_click)
    TextView tv_count_click;
    @Bind(R.id.tv_max_price)
    TextView tv_max_price;
    @Bind(R.id.fl_famt)
    RelativeLayout fl_famt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_procurement;
    }
    @Override
    protected void init() {
        // The context field is inherited, and initData passes it to the ProcurementAdapter, so it
        // must be set before initData runs.
        context = this;
    }
    @Override
    protected void initData() {
        bt_save_car.setOnClickListener(this);
        tv_title.setText("已选择商品");
        iv_back.setVisibility(View.VISIBLE);
        iv_back.setImageResource(R.drawable.back_white);
        iv_back.setOnClickListener(this);

        // Runs before listBattery is assigned on the next line, which is fine because the method
        // reads CommApplication.listBattery directly.
        TextchangeCallback();
        listBattery = CommApplication.listBattery;
        ProcurementAdapter procurementAdapter = new ProcurementAdapter(context);
        procurementAdapter.setListBattery(listBattery);
        rv_car_list.setAdapter(procurementAdapter);
    }
    /**
     * Sums the quantities and price × quantity across the shared list. For example, items priced
     * 12.5 × 2 and 3.0 × 1 give a count of 3 and a price shown as "28.00". The shared list must be
     * non-null, because size() is called on it unconditionally.
     */
    public void TextchangeCallback() {
        List<Battery_new> list = CommApplication.listBattery;
        // With an empty list the total reads 0.00, the count badge is hidden and iv_car_click
        // stops taking clicks.
        if (list.size() == 0) {
            tv_max_price.setText("0.00");
            iv_car_click.setClickable(false);
            tv_count_click.setVisibility(View.GONE);
        } else {
            double price = 0;
            int count = 0;
            for (Battery_new battery : list) {
                count += battery.getCount();
                price += (battery.getPrice() * battery.getCount());
                battery.getWeight();
                battery.getCount();
                // These views are rewritten on every pass, so after the loop they show the totals
                // over all items.
                tv_count_click.setVisibility(View.VISIBLE);
                tv_count_click.setText("" + count + "");
                iv_car_click.setClickable(true);
                // Always prints two decimals and at least one integer digit, so 0.5 becomes
                // "0.50". Rounding uses DecimalFormat's default HALF_EVEN mode.
                DecimalFormat df = new DecimalFormat("#####0.00");
                String st = df.format(price);
                tv_max_price.setText("" + st + "");
            }
        }
    }
    /**
     * The generated ViewBinder calls this method through its debouncing listener on iv_back.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Handles the listeners that initData registers with setOnClickListener(this) on iv_back and
     * bt_save_car.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_save_car:
                // The next screen is started first, then the "finish" event is posted for any
                // EventBus subscribers, and only then does this activity close.
                if (listBattery != null && listBattery.size() > 0) {
                    startActivity(new Intent(this,QueryOrderActivity.class));
                    EventBean bean = new EventBean("finish");
                    EventBus.getDefault().post(bean);
                    finish();
                } else {
                    // Puts the display into the same empty state that TextchangeCallback uses for
                    // an empty list.
                    iv_car_click.setClickable(false);
                    tv_count_click.setVisibility(View.GONE);
                    Toast.makeText(this, "请选择商品", Toast.LENGTH_SHORT).show();
                    tv_max_price.setText("0.00");
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
