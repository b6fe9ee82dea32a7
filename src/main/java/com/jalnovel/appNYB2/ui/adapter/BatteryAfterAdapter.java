/*
 * Backs a list view of battery records. getView recycles rows through a tagged ViewHolder and
 * joins each record's status, different status and handle type into one status line. It also shows
 * the record's order number and button status, coloured orange for "已经撤销" and red otherwise. The
 * record list is shared by reference and can be swapped with setList; getCount tolerates a null
 * list, but getItem and getView index it directly.
 */
package com.jalnovel.appNYB2.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnovel.appNYB2.R;
import com.jalnovel.appNYB2.javabean.BatteryAfterBean;

import java.util.ArrayList;

public class BatteryAfterAdapter extends BaseAdapter {


    private ArrayList<BatteryAfterBean.DataBean.RecordBean> list;
    private Context context;
    /**
     * Per-row scratch values rewritten in getView before use; they hold nothing between rows.
     */
    private String status, different_status, handle_type;

    public BatteryAfterAdapter(ArrayList<BatteryAfterBean.DataBean.RecordBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * Only swaps the reference; notifyDataSetChanged has to be called for the list view to redraw.
     */
    public void setList(ArrayList<BatteryAfterBean.DataBean.RecordBean> list) {
        this.list = list;
    }


    @Override
    public int getCount() {
        return null != list ? list.size() : 0;
    }

    @Override
    public Object getItem(int positions) {
        return list.get(positions);
    }

    @Override
    public long getItemId(int positions) {
        return positions;
    }

    @Override
    public View getView(int positions, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;

        // A new row is inflated only when no recycled view is offered, and the holder is stored as
        // the tag so a recycled row skips the id lookups.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_battery_after, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if (!TextUtils.isEmpty(list.get(positions).getStatus()))
            status = list.get(positions).getStatus();
        else
            status = "";

        if (!TextUtils.isEmpty(list.get(positions).getDifferent_status()))
            different_status = list.get(positions).getDifferent_status();
        else
            different_status = "";

        if (!TextUtils.isEmpty(list.get(positions).getHandle_type()))
            handle_type = list.get(positions).getHandle_type();
        else
            handle_type = "";

        // Null or empty parts become "", so status "A", no different status and handle type "B"
        // give "AB".
        StringBuffer sb = new StringBuffer().append(status).append(different_status).append(handle_type);

        viewHolder.tv_status.setText(sb.toString());

        viewHolder.tv_customer_ordernum.setText(list.get(positions).getCustomer_ordernum());

        viewHolder.tv_btn_status.setText(list.get(positions).getBtn_status());

        // A null or empty button status takes the same red as any text other than the revoked one.
        if (!TextUtils.isEmpty(list.get(positions).getBtn_status())) {
            if (list.get(positions).getBtn_status().equals("已经撤销")) {
                viewHolder.tv_btn_status.setTextColor(context.getResources().getColor(R.color.gallery_orange));
            } else {
                viewHolder.tv_btn_status.setTextColor(context.getResources().getColor(R.color.money_red));
            }
        } else {
            viewHolder.tv_btn_status.setTextColor(context.getResources().getColor(R.color.money_red));
        }

        return convertView;

    }

    class ViewHolder {
        @Bind(R.id.tv_customer_ordernum)
        TextView tv_customer_ordernum;
        @Bind(R.id.tv_status)
        TextView tv_status;
        @Bind(R.id.tv_btn_status)
        TextView tv_btn_status;
        @Bind(R.id.ll_battery)
        LinearLayout ll_battery;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
