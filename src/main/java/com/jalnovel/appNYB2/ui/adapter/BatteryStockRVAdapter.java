/*
 * Shows a list of battery items as rows, each with a count field, plus and minus buttons, and
 * labels for stock and vehicle totals. The count lives on the item itself, is capped at can_num,
 * and is shown in tv_stocking and as car_num + count in tv_total_vehicle. Items whose count goes
 * above zero are added to or updated in the shared CommApplication.stockingBattery list, and items
 * at zero are removed from it. When a row is bound, hasBattery first copies any saved count back
 * from that shared list. Every text change calls TextchangeCallback on the context, so the adapter
 * must be built with a BatteryStockingActivity.
 */
package com.jalnovel.appNYB2.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * Description:电池清单列表apdater
 */

public class BatteryStockRVAdapter extends RecyclerView.Adapter<BatteryStockRVAdapter.ViewHolder> {


    /**
     * Used for inflating rows and reading colors, and cast to BatteryStockingActivity inside the
     * text watcher.
     */
    private Context context;

    /**
     * Starts empty, so getItemCount is 0 until setListBattery supplies data.
     */
    private List<GetCarPinListBean.DataBeanX.DataBean> list = new ArrayList<>();

    public BatteryStockRVAdapter(Context context) {
        this.context = context;
    }

    /**
     * Shared by the watchers of all rows; each afterTextChanged overwrites sCount and int_count
     * before reading them.
     */
    private String sCount;

    private int int_count = 0;
    private int mSum = 0;

    /**
     * Keeps the given list itself rather than a copy and does not call notify, so rows refresh
     * only on a later notify.
     */
    public void setListBattery(List<GetCarPinListBean.DataBeanX.DataBean> data) {
        list = data;
    }

    /**
     * Inflates with parent for layout params but with attachToRoot false, because RecyclerView
     * attaches the row itself.
     */
    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //item 布局
        View view = LayoutInflater.from(context).inflate(R.layout.item_searchfor_stocking, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // The watcher of the item this holder showed before goes first, so that neither the
        // setText calls below nor later edits reach that item.
        holder.et_acount.removeTextChangedListener(holder.watcher);
        holder.tv_shop_name.setText(list.get(position).getGoods_name());
        holder.tv_inventory.setText(list.get(position).getCan_num());
        // Read once per bind and captured by the watcher and click listeners below, so they use
        // this item's limits.
        final int db_car_num = RxDataTool.stringToInt(list.get(position).getCar_num());
        final int db_can_num = RxDataTool.stringToInt(list.get(position).getCan_num());
        holder.tv_total_vehicle.setText(String.valueOf(db_car_num));
        holder.tv_unit.setText(list.get(position).getUnit());

        // Must run before the count check below, so a count saved earlier in stockingBattery shows
        // in the reused row.
        hasBattery(list, position);

        //填充已经加入清单的的数据到  View中
        LogUtil.e("test", position + "==" + list.get(position).getCount());
        if (list.get(position).getCount() != 0 && !"".equals(holder.et_acount.getText())) {
            String count = String.valueOf(list.get(position).getCount());
            holder.et_acount.setText(count);
            holder.tv_stocking.setText(count);
            // Example: car_num 5 and a saved count 2 show 2 in the field and 7 as the vehicle
            // total.
            holder.tv_total_vehicle.setText(String.valueOf(list.get(position).getCount() + db_car_num));
            holder.iv_reduce.setEnabled(true);//有加入清单的数据时，充值可点击状态
        } else {
            holder.et_acount.setText("0");
            holder.tv_stocking.setText("0");//没有加入清单的数据时，清单上显示0
        }


        // Kept in holder.watcher so the next bind of this holder can detach it.
        holder.et_acount.addTextChangedListener(holder.watcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Detached while handling, so the setText that caps the value below does not call
                // this method again.
                holder.et_acount.removeTextChangedListener(this);

                sCount = s.toString().trim();

                if (!TextUtils.isEmpty(sCount)) {
                    try {
                        int_count = Integer.valueOf(sCount);
                    } catch (NumberFormatException e) {
                        // More digits than an int holds: above any stock, so capped below.
                        int_count = Integer.MAX_VALUE;
                    }

                    // A value above can_num resets the text and the count to can_num. The watcher
                    // is detached, so the reset does not fire another callback.
                    if (int_count > db_can_num) {
                        holder.et_acount.setText(list.get(position).getCan_num());
                        int_count = db_can_num;

                    }
                    // Example: can_num 10, car_num 4, typed 12, so the text becomes "10", the
                    // count 10 and the total 14.
                    holder.tv_stocking.setText(String.valueOf(int_count));
                    holder.tv_total_vehicle.setText(String.valueOf(db_car_num + int_count));
                    list.get(position).setCount(int_count);
                    // Above zero, the item is added or its count updated in the shared list; at
                    // zero, every entry with its id is removed.
                    if (int_count > 0) {
                        holder.iv_reduce.setEnabled(true);
                        addBatteryList(CommApplication.stockingBattery, list.get(position));

                    } else {
                        RemoveBatteryList(CommApplication.stockingBattery, list.get(position));
                        holder.iv_reduce.setEnabled(false);
                    }

                    //回调到入口Activit进行 底部栏的 item变化
                    ((BatteryStockingActivity) context).TextchangeCallback();
                    // Reattached on this path and the empty one, since the watcher was removed at
                    // the start of the method.
                    holder.et_acount.addTextChangedListener(this);


                } else {
                    // Only the hint is set, so the field stays blank while the stored count and
                    // labels go to 0.
                    holder.et_acount.setHint("0");
                    holder.tv_stocking.setText("0");
                    list.get(position).setCount(0);
                    holder.tv_total_vehicle.setText(String.valueOf(db_car_num));
                    RemoveBatteryList(CommApplication.stockingBattery, list.get(position));
                    holder.iv_reduce.setEnabled(false);
                    ((BatteryStockingActivity) context).TextchangeCallback();
                    holder.et_acount.addTextChangedListener(this);

                }
            }
        });
        // Its setText calls go through the attached watcher, which stores the count, updates
        // stockingBattery and notifies the activity. Example: count 2 and can_num 3 give 3;
        // another tap gives 4, which is above the limit, so a toast shows and the text is set back
        // to 3.
        holder.iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = list.get(position).getCount() + 1;
                holder.iv_reduce.setEnabled(true);
                list.get(position).setCount(count);
                LogUtil.e("position", list.get(position).toString());
                if (list.get(position).getCount() > db_can_num) {
                    RxToast.normal("该商品最大库存" + list.get(position).getCan_num());
                    holder.et_acount.setText(db_can_num + "");
                    holder.tv_stocking.setText(list.get(position).getCan_num());
                    holder.tv_total_vehicle.setText(String.valueOf(db_car_num + db_can_num));

                } else {
                    holder.et_acount.setText(list.get(position).getCount() + "");
                    holder.tv_stocking.setText(list.get(position).getCount() + "");
                    holder.tv_total_vehicle.setText(String.valueOf(db_car_num + list.get(position).getCount()));


                }


            }
        });

        // At count 0 the item is removed from stockingBattery, all rows are rebound, and the field
        // turns red instead of going negative.
        holder.iv_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int count = list.get(position).getCount() - 1;
                //防止删除 角标越界，导致报错 ，减到0 不减了
                if (count >= 0) {
                    list.get(position).setCount(count);
                    holder.et_acount.setText(list.get(position).getCount() + "");
                    holder.tv_stocking.setText(list.get(position).getCount() + "");
                    holder.tv_total_vehicle.setText(String.valueOf(db_car_num + list.get(position).getCount()));


                } else {
                    //把改item数据从添加的清单中删除
                    GetCarPinListBean.DataBeanX.DataBean removeBattery = list.get(position);
                    RemoveBatteryList(CommApplication.stockingBattery, removeBattery);
                    notifyDataSetChanged();

                    holder.et_acount.setTextColor(context.getResources().getColor(R.color.toolbar_red));
                    holder.iv_reduce.setEnabled(false);
                }

            }
        });


    }

    /**
     * Counts the list last passed to setListBattery.
     */
    @Override
    public int getItemCount() {
        return list.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_shop_name)
        TextView tv_shop_name;
        @Bind(R.id.tv_inventory)
        TextView tv_inventory;
        @Bind(R.id.iv_reduce)
        ImageView iv_reduce;
        @Bind(R.id.et_acount)
        EditText et_acount;
        @Bind(R.id.iv_add)
        ImageView iv_add;
        @Bind(R.id.ll_add_shop)  //添加清单
                LinearLayout ll_add_shop;
        @Bind(R.id.tv_stocking)
        TextView tv_stocking;
        @Bind(R.id.tv_unit)
        TextView tv_unit;
        @Bind(R.id.tv_total_vehicle)
        TextView tv_total_vehicle;
        @Bind(R.id.bt_stocking)
        Button bt_stocking;  //立即备货
        /**
         * The watcher last attached to et_acount for the item this holder currently shows.
         */
        TextWatcher watcher;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields above from itemView.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 把填写数量为0的电池移除
     */
    private void RemoveBatteryList(List<GetCarPinListBean.DataBeanX.DataBean> listBattery, GetCarPinListBean.DataBeanX.DataBean data) {


        // Matched with String.equals, while hasBattery compares ids through stringToInt.
        String id = data.getId();


        for (int i = 0; i < listBattery.size(); i++) {

            if (id.equals(listBattery.get(i).getId())) {

                // Stepping i back after remove revisits the element that moved into slot i, so
                // adjacent entries with the same id are all removed.
                listBattery.remove(i);
                i--;

            }
        }

    }


    /**
     * 查看出查的电池集合中是否有要绑定集合的 电池数据
     */
    private void hasBattery(List<GetCarPinListBean.DataBeanX.DataBean> listBattery, int pos) {

        // Each matching entry overwrites the item's count, so with several matches the last one
        // wins; with no match the item keeps the count it already has.
        String id = listBattery.get(pos).getId();

        List<GetCarPinListBean.DataBeanX.DataBean> allBattery = CommApplication.stockingBattery;

        if (!allBattery.isEmpty()) {
            for (int i = 0; i < allBattery.size(); i++) {

                String id2 = allBattery.get(i).getId();

                if (RxDataTool.stringToInt(id) == RxDataTool.stringToInt(id2)) {

                    listBattery.get(pos).setCount(allBattery.get(i).getCount());

                }
            }
        }

        LogUtil.e("list", listBattery.toString());
        LogUtil.e("list", "保存的" + allBattery.toString());

    }

    /**
     * 把填写数量大于0的电池加入主数据集合
     */
    private void addBatteryList(List<GetCarPinListBean.DataBeanX.DataBean> listBattery, GetCarPinListBean.DataBeanX.DataBean data) {


        // Read from the item before the loop, so every matching entry gets the same value.
        String id = data.getId();

        int count = data.getCount();


        if (!listBattery.isEmpty()) {
            // Acts as a not-found flag: it stays 1 until some entry's id matches, and only then is
            // the item appended.
            int mIndex = 1;
            for (int i = 0; i < listBattery.size(); i++) {


                if (id.equals(listBattery.get(i).getId())) {

                    listBattery.get(i).setCount(count);
                    mIndex = 0;


                }
            }
            if (mIndex == 1) {
                // Adds the item object itself, so later setCount calls on the row's item also
                // change this entry.
                listBattery.add(data);

            }
        } else {
            listBattery.add(data);
        }

    }


}
