/*
 * Feeds a ListView with one row per goods item and lets the user raise or lower a stocking count
 * per row, bounded above by can_num. Row data comes from setListBattery. getView binds each row
 * and first calls hasBattery, which restores the count saved for that id in the shared
 * CommApplication.stockingBattery list, so counts survive row recycling. The add and reduce
 * handlers change the bean's count and mirror it into that shared list through addBatteryList or
 * RemoveBatteryList. They then rewrite the row's three texts and ask the activity to refresh
 * through TextchangeDialogCallback.
 */
package com.jalnovel.appNYB2.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnovel.appNYB2.R;
import com.jalnovel.appNYB2.common.CommApplication;
import com.jalnovel.appNYB2.javabean.GetCarPinListBean;
import com.jalnovel.appNYB2.ui.activity.stocking.BatteryStockingActivity;
import com.jalnovel.appNYB2.util.LogUtil;
import com.jalnovel.appNYB2.util.RxDataTool;
import com.jalnovel.appNYB2.util.RxToast;

import java.util.ArrayList;
import java.util.List;

public class StockListAdapter extends BaseAdapter {

    /**
     * Starts empty so getCount and getView work before data is set; setListBattery replaces it
     * with the caller's own list, not a copy.
     */
    private List<GetCarPinListBean.DataBeanX.DataBean> list = new ArrayList<>();
    private String sCount;
    private int count = 0;
    private Context context;

    private int mSum = 0;
    private List<GetCarPinListBean.DataBeanX.DataBean> listVelue = new ArrayList<>();
    private Integer index = -1;

    /**
     * context must be a BatteryStockingActivity, because getView and both click handlers cast it
     * to call TextchangeDialogCallback.
     */
    public StockListAdapter(Context context) {
        this.context = context;
        list.clear();
    }

    /**
     * Only swaps the reference and does not refresh the view, so the caller has to call
     * notifyDataSetChanged afterwards; count changes made by the row buttons land in the caller's
     * beans.
     */
    public void setListBattery( List<GetCarPinListBean.DataBeanX.DataBean> data){
        this.list = data;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Reuses the holder kept in the recycled view's tag, so the ButterKnife lookup runs only
        // when a row is first inflated.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_stock_list, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.et_acount.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    index = (Integer) v.getTag();
                }
                return true;
            }
        });

        final ViewHolder viewholder = holder;
        // Car_num and can_num are parsed once per bind and captured by the click handlers, so the
        // handlers use the values as they were when the row was last bound.
        final int db_car_num =RxDataTool.stringToInt(list.get(position).getCar_num());
        final int db_can_num = RxDataTool.stringToInt(list.get(position).getCan_num());
        viewholder.tv_shop_name.setText(list.get(position).getGoods_name());//名称
        viewholder.tv_total_vehicle.setText(String.valueOf(db_car_num));


        viewholder.tv_unit.setText(list.get(position).getUnit());

        //判读是否有相同的item如有，数量改变
        hasBattery(list,position);

        // Shown after hasBattery has copied the saved count, so a row scrolled back into view
        // shows the count chosen earlier rather than the bean's original value.
        viewholder.et_acount.setText(""+list.get(position).getCount());

        // The vehicle total set next is count plus car_num, replacing the plain car_num set above;
        // for example car_num 5 and count 2 show 7.
        viewholder.tv_stocking.setText(""+list.get(position).getCount());
        //车载库存
        viewholder.tv_total_vehicle.setText(String.valueOf(list.get(position).getCount()+db_car_num));
        ((BatteryStockingActivity)context).TextchangeDialogCallback();
        // Raising the count is refused once it would exceed can_num: with can_num 3 and count 3, 4
        // > 3 shows the toast and the texts show 3 and car_num + 3, while the bean's count is not
        // changed.
        viewholder.iv_add.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if(list.get(position).getCount()+1>Integer.valueOf(list.get(position).getCan_num())){
                    RxToast.normal("该商品最大库存"+list.get(position).getCan_num());
                    viewholder.et_acount.setText(list.get(position).getCan_num());
                    viewholder.tv_stocking.setText(list.get(position).getCan_num());
                    viewholder.tv_total_vehicle.setText(String.valueOf(db_car_num+db_can_num));
                }else{
                    // Stores the new count in the bean and then in the shared list; when the id is
                    // new, addBatteryList adds this same bean object, so the shared entry and the
                    // row share one count.
                    int sum_battery = list.get(position).getCount()+1;
                    list.get(position).setCount(sum_battery);
                    addBatteryList(CommApplication.stockingBattery, list.get(position));
                    LogUtil.e("position",list.get(position).toString());
                    viewholder.et_acount.setText(list.get(position).getCount()+"");
                    viewholder.tv_stocking.setText(list.get(position).getCount()+"");
                    viewholder.tv_total_vehicle.setText(String.valueOf(db_car_num+list.get(position).getCount()));
                    ((BatteryStockingActivity)context).TextchangeDialogCallback();
                }
            }
        });

        viewholder.iv_reduce.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if(list.size() !=0) {
                    // Worked through: from a count of 1 the result is 0, so the id is dropped from
                    // the shared list; from 0 it would be -1, so the else branch leaves the count
                    // alone, removes the id again and redraws the whole list.
                    int sum_battery = list.get(position).getCount() - 1;
                    // The count never goes below 0. At 0 this id leaves
                    // CommApplication.stockingBattery; the item stays in this adapter's list.
                    if(sum_battery >=0) {
                        list.get(position).setCount(sum_battery);
                        if(sum_battery == 0) {
                            RemoveBatteryList(CommApplication.stockingBattery, list.get(position));
                        }
                        viewholder.et_acount.setText(list.get(position).getCount()+"");
                        viewholder.tv_stocking.setText(list.get(position).getCount()+"");
                        viewholder.tv_total_vehicle.setText(String.valueOf(db_car_num+list.get(position).getCount()));
                        ((BatteryStockingActivity)context).TextchangeDialogCallback();
                    }else{
                        GetCarPinListBean.DataBeanX.DataBean item = list.get(position);
                        RemoveBatteryList(CommApplication.stockingBattery, item);
                        ((BatteryStockingActivity)context).TextchangeDialogCallback();
                        notifyDataSetChanged();
                    }
                }else{
                    ((BatteryStockingActivity)context).TextchangeDialogCallback();
                    notifyDataSetChanged();
                }
            }
        });

        return view;
    }

    /**
     * Removes from batteryList, in place, the entries whose id equals item's id. item must have a
     * non-null id.
     */
    private void RemoveBatteryList( List<GetCarPinListBean.DataBeanX.DataBean> batteryList,GetCarPinListBean.DataBeanX.DataBean item){
        // Matching calls id.equals on each entry's id, so an entry in batteryList whose id is null
        // simply does not match.
        String id = item.getId();
        for(int i =0 ;i<batteryList.size();i++){
            if(id.equals(batteryList.get(i).getId())){
               batteryList.remove(i);
               // Steps back after a removal because remove shifts later entries left; without it,
               // with matches at indexes 2 and 3, the entry moved into index 2 would be skipped.
               i--;
            }
        }
    }
    /**
     * Copies into the row's bean the count stored under the same id in the shared list; if several
     * entries match the last one wins, and with no match the bean keeps its own count. Both lists
     * are then logged.
     */
    private void hasBattery( List<GetCarPinListBean.DataBeanX.DataBean> list,int position){
        String id = list.get(position).getId();
        List<GetCarPinListBean.DataBeanX.DataBean>  staticList = CommApplication.stockingBattery;
        if(staticList.isEmpty()){

        }else{
            for(int i =0;i< staticList.size();i++){
                if(id.equals(staticList.get(i).getId())){
                    list.get(position).setCount(staticList.get(i).getCount());
                }
            }
        }
        LogUtil.e("list",list.toString());
        LogUtil.e("list","保存的"+staticList.toString());
    }

    /**
     * Adds item to batteryList by id. Existing entries with that id take item's count; item is appended
     * only if no id matches.
     */
    private void addBatteryList(List<GetCarPinListBean.DataBeanX.DataBean> batteryList,GetCarPinListBean.DataBeanX.DataBean item){
        boolean isAdd = true;
        String id = item.getId();
        int count =item.getCount();
        if(!batteryList.isEmpty()) {
            for (int i = 0; i < batteryList.size(); i++) {
                if (id.equals(batteryList.get(i).getId())) {
                    batteryList.get(i).setCount(count);
                    isAdd = false;
                }
            }
            if (isAdd) {
                batteryList.add(item);
            }
        }else{
            batteryList.add(item);
        }
    }

    /**
     * Holds a row's nine views; the constructor fills them through ButterKnife.bind, which uses
     * the generated StockListAdapter$ViewHolder$$ViewBinder.
     */
    static class ViewHolder {

        @Bind(R.id.tv_shop_name)
        TextView tv_shop_name;
        @Bind(R.id.iv_reduce)
        ImageView iv_reduce;
        @Bind(R.id.et_acount)
        EditText et_acount;
        @Bind(R.id.iv_add)
        ImageView iv_add;
        @Bind(R.id.ll_add_shop)
        LinearLayout ll_add_shop;
        @Bind(R.id.tv_stocking)
        TextView tv_stocking;
        @Bind(R.id.tv_unit)
        TextView tv_unit;
        @Bind(R.id.tv_total_vehicle)
        TextView tv_total_vehicle;
        @Bind(R.id.bt_stocking)
        Button bt_stocking;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private OnItemClickListener mItemClickListener;

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }


    public interface OnItemClickListener {
        void onSelectClick(View view, int groupPosition);
    }

}
