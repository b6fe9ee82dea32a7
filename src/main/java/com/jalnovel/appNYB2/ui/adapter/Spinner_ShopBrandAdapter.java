/*
 * Supplies rows to an AdapterView such as a spinner from a list of BatteryLeftBean, showing each
 * item's name in an item_spinner row. getView reuses convertView when one is given. It keeps the
 * TextView in a Viewholder stored as the view's tag, so the lookup runs once per row view.
 */
package com.jalnovel.appNYB2.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnovel.appNYB2.R;
import com.jalnovel.appNYB2.javabean.tobebean.BatteryLeftBean;

import java.util.ArrayList;
import java.util.List;

public class Spinner_ShopBrandAdapter extends BaseAdapter {
    private List<BatteryLeftBean> list;
    private Context context;

    public Spinner_ShopBrandAdapter(Context context) {
        // Starts with an empty list so that getCount returns 0 before setList is called.
        list = new ArrayList<>();
        this.context = context;
    }

    /**
     * Replaces the list and notifies observers so the spinner redraws with the new items.
     */
    public void setList(List<BatteryLeftBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Viewholder viewholder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_spinner, null);
            viewholder = new Viewholder();
            viewholder.tv_spinner = (TextView) convertView.findViewById(R.id.tv_spinner);
            convertView.setTag(viewholder);
        } else {
            viewholder = (Viewholder) convertView.getTag();
        }
        String name = list.get(position).getBattery_left_name();
        viewholder.tv_spinner.setText(name);
        return convertView;
    }
    class Viewholder {
          TextView tv_spinner;
    }
}
