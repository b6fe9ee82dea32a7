/*
 * Lists BatteryLeftBean names as a column with one selected row. setSelectItem records a single
 * position and redraws, and getView paints that row white and every other row light grey
 * (#efefef). Every call inflates a new row and ignores the recycled view, so no state carries over
 * between positions. The starting value of -1 matches no position, so at first no row is
 * highlighted.
 */
package com.jalnovel.appNYB2.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnovel.appNYB2.R;
import com.jalnovel.appNYB2.javabean.tobebean.BatteryLeftBean;

import java.util.List;

public class Battery_leftAdapter extends BaseAdapter{
    private List<BatteryLeftBean> list;
    private Context context;
    private int selectItem = -1;

    public Battery_leftAdapter(Context context){
        this.context = context;
    }
    public void setList(List<BatteryLeftBean> list){
        this.list=list;

    }

    @Override
    public int getCount() {
        return list!=null?list.size():0;
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
    /**
     * Calls notifyDataSetChanged so all visible rows repaint; for example, setSelectItem(2)
     * whitens row 2 only.
     */
    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
        notifyDataSetChanged();
    }
    /**
     * Holds only the TextView of the row built most recently.
     */
    TextView tv_catogray;
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        View itemView = LayoutInflater.from(context).inflate(R.layout.left_listview, null);
        tv_catogray = (TextView) itemView.findViewById(R.id.tv_catogray);
        if(i == selectItem){
            itemView.setBackgroundColor(Color.WHITE);
        }else{
            itemView.setBackgroundColor(Color.parseColor("#efefef"));
        }
        tv_catogray.setText(list.get(i).getBattery_left_name());
        return itemView;
    }
}
