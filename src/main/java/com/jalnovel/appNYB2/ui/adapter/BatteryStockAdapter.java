/*
 * Drives a stocking list in which each row shows a goods name, its stock (can_num), its unit, a
 * quantity EditText with plus and minus buttons, the entered stocking quantity and a total equal
 * to car_num plus that quantity. The quantity is kept on each bean through setCount and mirrored
 * into the shared CommApplication.stockingBattery list: a positive count adds or updates the
 * entry, and zero removes it. On every bind, hasBattery first restores the saved count. The
 * EditText's TextWatcher is the central path: the buttons and the stock cap change the text, which
 * re-enters the watcher to update totals, the shared list and the activity.
 */
package com.jalnovel.appNYB2.ui.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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

public class BatteryStockAdapter extends BaseAdapter {

    private List<GetCarPinListBean.DataBeanX.DataBean> list = new ArrayList<>();
    private Context context;
    /**
     * int_count and sCount are scratch values written by whichever row's watcher ran last; per-row
     * state lives only in each bean's count.
     */
    private int int_count = 0;
    private String sCount;
    private int curPosition;
    private int mSum = 0;
    private List<GetCarPinListBean.DataBeanX.DataBean> listVelue = new ArrayList<>();
    private Integer index = -1;

    public BatteryStockAdapter(Context context) {
        this.context = context;
        list.clear();

    }

    /**
     * Keeps the caller's list by reference, so count changes made here also show in the caller's
     * list. It does not call notifyDataSetChanged, so the view refreshes only when that is called.
     */
    public void setListBattery(List<GetCarPinListBean.DataBeanX.DataBean> list) {
        this.list = list;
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
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        final ViewHolder viewholder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_searchfor_stocking, null);
            viewholder = new ViewHolder(convertView);
            convertView.setTag(viewholder);
            /**
             * 当设置的setText触发设置文字的时候，会触发TextWatch的一些方法
             * 调用该方法的时候，要给它增加一个tag,防止调用该方法出现错位问题。
             */
            viewholder.et_acount.setTag(i);
            // Returning false leaves the touch to the EditText's own handling, so focus and typing
            // still work.
            viewholder.et_acount.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        event.getAction();
                    }
                    return false;
                }
            });
        } else {
            viewholder = (ViewHolder) convertView.getTag();
            //与上面的tag是对应的
            viewholder.et_acount.setTag(i);
        }
        //设置商品的名称
        viewholder.tv_shop_name.setText(list.get(i).getGoods_name());
        //设置商品的库存
        viewholder.tv_inventory.setText(list.get(i).getCan_num());
        /**
         * 数据库的车有多少。
         */
        final int db_car_num = RxDataTool.stringToInt(list.get(i).getCar_num());

        /**
         * 商品的最大存在量,也是显示在界面上
         */
        final int db_can_num = RxDataTool.stringToInt(list.get(i).getCan_num());

        /**
         * 总仓初始显示车的数量
         */
        viewholder.tv_total_vehicle.setText(String.valueOf(db_car_num));

        /**
         * 商品的单位
         */
        viewholder.tv_unit.setText(list.get(i).getUnit());

        /**
         * 当前输入框对应的位置
         */
        final int position = (int) viewholder.et_acount.getTag();
        /**
         * 校验此对象是否存在保存的集合，有的话填上。
         */
        hasBattery(list, position);

        LogUtil.e("test", position + "==" + list.get(position).getCount());

        // Shows the saved count, e.g. car_num 10 with count 3 gives stocking 3 and total 13. With
        // count 0 both fields read 0 and the total keeps the car_num set above.
        if (list.get(position).getCount() != 0 && !"".equals(viewholder.et_acount.getText())) {
            /**
             * 获取到的数值，赋值给输入值。
             */
            String strCount = String.valueOf(list.get(position).getCount());
            // On a recycled row this setText runs while the previous binding's watcher is still
            // attached, so that watcher fires. It reads the position from the tag already set to
            // i, so it acts on this row.
            viewholder.et_acount.setText(strCount);

            /**
             * 获取到的数值，赋值给进仓值
             */
            viewholder.tv_stocking.setText(strCount);
            viewholder.tv_total_vehicle.setText(String.valueOf(list.get(position).getCount() + db_car_num));
            viewholder.iv_reduce.setEnabled(true);
        } else {
            viewholder.et_acount.setText("0");
            viewholder.tv_stocking.setText("0");
        }

        // Removing the earlier watcher first keeps one watcher per EditText; otherwise a recycled
        // row would collect one per bind and run them all on each edit.
        viewholder.et_acount.removeTextChangedListener(viewholder.countWatcher);
        viewholder.et_acount.addTextChangedListener(viewholder.countWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The position is read from the tag when the edit happens rather than captured at
                // bind time, because the holder may since have been bound to another row.
                final int position = (int) viewholder.et_acount.getTag();
                /**
                 * 找到当前 et 的位置。
                 */
                sCount = editable.toString().trim();
                // Only an empty field takes this branch. It zeroes the count, resets the total to
                // car_num, drops the bean from the shared list and calls the activity; the cast
                // requires the adapter's context to be a BatteryStockingActivity.
                if (TextUtils.isEmpty(sCount) && RxDataTool.stringToInt(sCount) == 0) {
                    viewholder.tv_stocking.setText("0");

                    /**
                     * 数组保存的实体中,count值置0。
                     */
                    list.get(position).setCount(0);

                    /**
                     * 这个的意思是如果不输入进仓的数量，保持总仓=车上的数量
                     */
                    viewholder.tv_total_vehicle.setText(String.valueOf(RxDataTool.stringToInt(list.get(position).getCar_num())));
                    RemoveBatteryList(CommApplication.stockingBattery, list.get(position));
                    ((BatteryStockingActivity) context)
                            .TextchangeCallback();

                    return;
                }

                /**
                 * 当前显示的进仓数。
                 */
                try {
                    int_count = Integer.valueOf(sCount);
                } catch (NumberFormatException e) {
                    // More digits than an int holds: above any stock, so capped below.
                    int_count = Integer.MAX_VALUE;
                }

                /**
                 * 当前进仓值大于商品的最大库存量，那么显示值就赋上商品的库存最大值
                 */
                if (int_count > RxDataTool.stringToInt(list.get(position).getCan_num())) {
                    viewholder.et_acount.setText(list.get(position).getCan_num());

                } else {
                    /**
                     * 在EditText里输入的是进仓数
                     */
                    viewholder.tv_stocking.setText(sCount);
                    /**
                     * val:int总仓 = 车上的数量RxDataTool.stringToInt(list.get(position).getCar_num())+修改值Integer.valueOf(sCount)
                     */
                    viewholder.tv_total_vehicle.setText(String.valueOf(RxDataTool.stringToInt(list.get(position).getCar_num()) + int_count));
                    /**
                     * 记录保存更改的对象数组Count值跟着改变。
                     */
                    list.get(position).setCount(int_count);
                    /**
                     * 大于0，说明有值，将实体添加到批量的集合中。
                     */
                    if (int_count > 0) {
                        viewholder.iv_reduce.setEnabled(true);
                        addBatteryList(CommApplication.stockingBattery, list.get(position));
                    } else {
                        /**
                         * 不大于0，说明没值，将该实体从集合中移除。
                         */
                        RemoveBatteryList(CommApplication.stockingBattery, list.get(position));
                        viewholder.iv_reduce.setEnabled(false);
                    }

                    ((BatteryStockingActivity) context)
                            .TextchangeCallback();


                }

            }

        });

        // Plus stores count + 1, then rewrites the text, and that setText re-enters the watcher,
        // which updates the shared list and calls the activity. At the cap, e.g. count 5 with
        // stock 5, the count briefly becomes 6, a toast shows the limit, and resetting the text to
        // 5 makes the watcher store 5 again.
        viewholder.iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = (int) viewholder.et_acount.getTag();
                int count = list.get(position).getCount() + 1;
                viewholder.iv_reduce.setEnabled(true);
                list.get(position).setCount(count);

                LogUtil.e("position", list.get(position).toString());

                /**
                 * 如果点击+号对象count值大于库存值，说明库存不足，那么进仓数量=库存值，总仓量就是车+库存值了
                 */
                if (list.get(position).getCount() > db_can_num) {

                    RxToast.normal("该商品最大库存" + list.get(position).getCan_num());
                    viewholder.et_acount.setText(db_can_num + "");
                    viewholder.tv_stocking.setText(list.get(position).getCan_num());
                    viewholder.tv_total_vehicle.setText(String.valueOf(db_car_num + db_can_num));
                } else {

                    viewholder.et_acount.setText(list.get(position).getCount() + "");
                    viewholder.tv_stocking.setText(list.get(position).getCount() + "");
                    viewholder.tv_total_vehicle.setText(String.valueOf(db_car_num + list.get(position).getCount()));
                }

            }
        });

        /**
         * 减号时做出的减法操作，达到修改显示的和实体的值，进仓要能影响总仓。
         */
        viewholder.iv_reduce.setOnClickListener(new View.OnClickListener() {
            // Minus works like plus: a result of 0 or more is written to the text, and the watcher
            // does the rest. From 0 the result would be -1, so instead the bean is removed from
            // the shared list, the list is redrawn, the text turns red and the button is disabled;
            // the stored count stays 0.
            @Override
            public void onClick(View view) {
                final int position = (int) viewholder.et_acount.getTag();
                int countred = list.get(position).getCount() - 1;
                if (countred >= 0) {
                    list.get(position).setCount(countred);
                    viewholder.et_acount.setText(list.get(position).getCount() + "");
                    viewholder.tv_stocking.setText(list.get(position).getCount() + "");
                    viewholder.tv_total_vehicle.setText(String.valueOf(db_car_num + list.get(position).getCount()));
                } else {
                    GetCarPinListBean.DataBeanX.DataBean bean = list.get(position);
                    RemoveBatteryList(CommApplication.stockingBattery, bean);

                    notifyDataSetChanged();
                    viewholder.et_acount.setTextColor(context.getResources().getColor(R.color.toolbar_red));
                    viewholder.iv_reduce.setEnabled(false);
                }
            }
        });

        return convertView;
    }

    /**
     * Matches entries to bean by id string, so bean's id must be non-null.
     */
    private void RemoveBatteryList(List<GetCarPinListBean.DataBeanX.DataBean> batteryList, GetCarPinListBean.DataBeanX.DataBean bean) {

        String goods_id = bean.getId();
        // Stepping i back after a removal rechecks the slot that the next entry shifted into, so
        // every entry with this id is removed, not only the first.
        for (int i = 0; i < batteryList.size(); i++) {
            String temp_id = batteryList.get(i).getId();
            if (goods_id.equals(temp_id)) {
                batteryList.remove(i);
                i--;
            }
        }

    }

    /**
     * Copies the saved count for this row's id from CommApplication.stockingBattery into the row's
     * bean, so a quantity survives a rebind or a new list. Ids are compared after
     * RxDataTool.stringToInt, unlike the string equality used for adding and removing. If several
     * entries match, the last one's count wins; with no match, the bean keeps its current count.
     */
    private void hasBattery(List<GetCarPinListBean.DataBeanX.DataBean> list, int position) {
        String m_id = list.get(position).getId();
        List<GetCarPinListBean.DataBeanX.DataBean> maintList = CommApplication.stockingBattery;
        if (!maintList.isEmpty()) {
            for (int i = 0; i < maintList.size(); i++) {

                String id = maintList.get(i).getId();
                int i_mid = RxDataTool.stringToInt(m_id);
                int i_id = RxDataTool.stringToInt(id);

                if (i_mid == i_id) {
                    list.get(position).setCount(maintList.get(i).getCount());
                }

            }
        }

        LogUtil.e("list", list.toString());
        LogUtil.e("list", "保存的" + maintList.toString());
    }

    /**
     * Writes the bean's count into every entry with the same id string. Only when none matches is
     * the bean object itself appended, so later setCount calls on that bean also change the stored
     * entry. An empty list goes straight to the append.
     */
    private void addBatteryList(List<GetCarPinListBean.DataBeanX.DataBean> batteryList, GetCarPinListBean.DataBeanX.DataBean bean) {
        String goods_id = bean.getId();
        int count = bean.getCount();
        /**
         * 说明有数据，要遍历看看能不能找到一样的数据。
         */
        boolean flag_isadd = true;
        if (!batteryList.isEmpty()) {
            for (int i = 0; i < batteryList.size(); i++) {
                String temp_id = batteryList.get(i).getId();
                if (goods_id.equals(temp_id)) {
                    /**
                     * 用count的数值进行覆盖
                     */
                    batteryList.get(i).setCount(count);
                    flag_isadd = false;
                }
            }

            if (flag_isadd) {
                batteryList.add(bean);
            }

        }
        /**
         * 说明没数据，叫添加的数据加入集合就好了。
         */
        else {
            batteryList.add(bean);
        }
    }

    public interface OnItemClickListener {
        void onSelectClick(View view, int i);
    }

    private OnItemClickListener mItemClickListener;

    public void setItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;

    }

    /**
     * Holds one row's views, filled by ButterKnife.bind through the generated binder, and is
     * stored as the row view's tag so recycled rows reuse it.
     */
    static class ViewHolder {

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
        /**
         * The watcher currently attached to et_acount, kept so the next bind can remove it before
         * attaching a new one.
         */
        TextWatcher countWatcher;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
