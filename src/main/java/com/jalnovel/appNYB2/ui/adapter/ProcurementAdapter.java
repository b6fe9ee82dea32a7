/*
 * Shows a list of Battery_new goods as editable purchase rows, each with an image, a name, a unit
 * price box, and a quantity box with add and remove buttons. Every edit is written straight into
 * the items of the adapter's list. Quantity edits are also written into the shared
 * CommApplication.listBattery, which holds the goods with a positive quantity, matched by id.
 * After a change the hosting ProcurementActivity's TextchangeCallback is called, so the context
 * passed in must be a ProcurementActivity. getView ties each reused row to its current position
 * through the quantity box's tag, and every listener reads that tag when it fires.
 */
package com.jalnovel.appNYB2.ui.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jalnovel.appNYB2.R;
import com.jalnovel.appNYB2.common.CommApplication;
import com.jalnovel.appNYB2.javabean.tobebean.Battery_new;
import com.jalnovel.appNYB2.ui.activity.delivery.ProcurementActivity;
import com.jalnovel.appNYB2.util.CashierInputFilter;
import com.jalnovel.appNYB2.util.LogUtil;
import com.jalnovel.appNYB2.util.RxDataTool;
import com.jalnovel.appNYB2.util.RxToast;
import com.jalnovel.appNYB2.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProcurementAdapter extends BaseAdapter {
    private Context context;
    /**
     * The items currently shown. setListBattery replaces this reference, and the row listeners
     * edit the items in place.
     */
    private List<Battery_new> list = new ArrayList<>();
    private OnItemClickListener mItemClickListener;
    /**
     * Shared by all rows. The quantity watcher stores its parsed value here, so a nested watcher
     * call caused by setText overwrites it before the outer call reads it again.
     */
    private int int_count=0;
    private String sCount;
    private int mSum=0;
    private HashMap<Integer, Battery_new> hashMap = new HashMap<>();
    private List<Battery_new> listVelue=new ArrayList<>();
    /**
     * Position of the row whose quantity box last received a touch-up, taken from that box's tag.
     */
    private   Integer index = -1;

    public ProcurementAdapter(Context context) {
        this.context = context;
        list.clear();
    }



    /**
     * Keeps the caller's list object itself and does not refresh anything; notifyDataSetChanged
     * must follow for the rows to redraw.
     */
    public void setListBattery(List<Battery_new> list){
        this.list=list;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return list != null ? list.size() : 0;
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
    public View getView(final int pos, View convertView, final ViewGroup parent) {
        final ViewHolder viewholder;
        if (convertView == null) {
            // Inflated without a parent, so the root layout params in the row XML are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_procurment_list, null);
            viewholder = new ViewHolder(convertView);
            convertView.setTag(viewholder);
            viewholder.et_acount.setTag(pos);//使用setTag将当前的position保存起来
            // The touch listener is attached only once per inflated row. Because it reads the tag
            // when the touch ends, it still reports the right position after the row is reused.
            viewholder.et_acount.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if(event.getAction() == MotionEvent.ACTION_UP){
                        index=(Integer)v.getTag();
                    }
                    return false;
                }
            });
        } else {
            // 重点就是这了，再次将view的position取出
            viewholder = (ViewHolder) convertView.getTag();
            viewholder.et_acount.setTag(pos);
        }

        // Every bind installs a fresh CashierInputFilter on the price box, replacing whatever
        // filters were set before.
        InputFilter[] filters = {new CashierInputFilter()};
        viewholder.et_battery_peice.setFilters(filters);
        viewholder.tv_battery_name.setText(list.get(pos).getNorms());
        /**
         * 科学计数法问题
         */
        double price=list.get(pos).getPrice();
        // String.valueOf switches to scientific notation for magnitudes of 10^7 and above or below
        // 10^-3. For example, 12345678.0 becomes "1.2345678E7", so such prices are passed through
        // StringUtil.formatDouble instead.
        String priceText= String.valueOf(price);
        if (priceText.contains("E")){
           String formattedPrice= StringUtil.formatDouble(price);
            viewholder.et_battery_peice.setText(formattedPrice);
        }else {
            viewholder.et_battery_peice.setText(price + "");
        }

        //取出文本框中保存的position

        int position = (Integer) viewholder.et_acount.getTag();

        // Before the quantity is shown, the item's count is overwritten by the count of any
        // shared-list entry with the same id. This makes quantities chosen earlier reappear when
        // the list is reloaded.
        hasBattery(list,position);

        LogUtil.e("test",position+"=="+list.get(position).getCount());
        // A zero count shows an empty box rather than "0"; any other count is shown and the remove
        // button is enabled. These setText calls run while the previous bind's count watcher is
        // still attached, and that watcher reads the tag just updated for this position.
        if (list.get(position).getCount() == 0||"".equals(viewholder.et_acount.getText())) {
            viewholder.et_acount.setText("");
        }else {
            viewholder.et_acount.setText(list.get(position).getCount()+"");
        viewholder.iv_remove.setEnabled(true);

        }
        //配置单次采购商品单价
        viewholder.et_battery_peice.removeTextChangedListener(viewholder.priceWatcher);
        // The old watcher is removed first so a reused row never carries two, and the field keeps
        // the new watcher for the next bind to remove. Non-empty text is parsed with
        // RxDataTool.stringToDouble into the current row's price.
        viewholder.et_battery_peice.addTextChangedListener(viewholder.priceWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String charPriceStr=s.toString();
                 if(!RxDataTool.isNullString(charPriceStr) ){
                  list.get((Integer) viewholder.et_acount.getTag()).setPrice(RxDataTool.stringToDouble(charPriceStr));
                      ((ProcurementActivity) context).TextchangeCallback();
                }else{
                       RxToast.normal("商品单价最低不可为0");
                     // Only the stored price becomes 0.01; the box itself stays empty.
                     list.get((Integer) viewholder.et_acount.getTag()).setPrice(0.01);
                     ((ProcurementActivity) context).TextchangeCallback();
                 }
            }
        });

        // Glide loads the item's image into the row and falls back to the requestout mipmap if
        // loading fails.
        Glide.with(context).load(list.get(pos).getBuy_image()).error(R.mipmap.requestout).into(viewholder.iv_battery);

        viewholder.et_acount.removeTextChangedListener(viewholder.countWatcher);
        // Uses the same replace-then-add pattern as the price box. A non-empty quantity is parsed
        // with Integer.valueOf and stored on the row's item. An empty box only gets the hint "0"
        // and leaves the stored count as it was.
        viewholder.et_acount.addTextChangedListener(viewholder.countWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                sCount = s.toString().trim();
                int inPosition = (Integer) viewholder.et_acount.getTag();

                if (!TextUtils.isEmpty(sCount)) {
                    int_count = Integer.valueOf(sCount);

                    // Above stock, the box is reset to getMaxnum, which runs this watcher again
                    // with the limit. Example with maxnum "5" and input 8: int_count becomes 8,
                    // the nested call sets int_count to 5 and stores it, and the outer call then
                    // stores int_count, now 5, so the count ends at 5.
                    if (int_count > Integer.valueOf(list.get(inPosition).getMaxnum())) {

                        RxToast.normal("该商品最大库存" + list.get(inPosition).getMaxnum());
                        viewholder.et_acount.setText(list.get(inPosition).getMaxnum());
                    }

                    list.get(inPosition).setCount(int_count);

                    if (int_count > 0) {
                        //当输入数量大于0，启用减按钮
                        viewholder.iv_remove.setEnabled(true);

                        //当输入数量大于0，将该商品集合进去
                        Battery_new battery = list.get(inPosition);

                        // Appends the item itself to the shared list when no entry has its id;
                        // otherwise its count is copied onto the matching entry.
                        addBatteryList(CommApplication.listBattery, battery);
                        viewholder.et_acount.setTextColor(context.getResources().getColor(R.color.toolbar_red));
                    } else {//数量为0时，去除该商品;设置减按钮状态
                        Battery_new battery = list.get(inPosition);
                        // At zero the item leaves the shared list, every row redraws, and the
                        // remove button is disabled.
                        RemoveBatteryList(CommApplication.listBattery, battery);
                        notifyDataSetChanged();
                        viewholder.iv_remove.setEnabled(false);
                        viewholder.et_acount.setTextColor(context.getResources().getColor(R.color.toolbar_red));

                    }
                    ((ProcurementActivity) context).TextchangeCallback();

                } else {
                    viewholder.et_acount.setHint("0");
                }
            }

        });

        //点击加号时，数量在原来的基础上加1

        viewholder.iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The count is raised on the model first, and setting the text then runs the
                // quantity watcher, which syncs the shared list. Once the count reaches maxnum,
                // for example going from 4 to 5 with maxnum "5", a toast shows and the box is set
                // to the limit again.
                int inPosition = (Integer) viewholder.et_acount.getTag();
                int add = list.get(inPosition).getCount();
                int count = add + 1;
                list.get(inPosition).setCount(count);
                LogUtil.e("position",list.get(inPosition).toString());
                viewholder.et_acount.setText(list.get(inPosition).getCount() + "");
                /**
                 * 判断此商品最大库存
                 */

                if (list.get(inPosition).getCount() >= Integer.valueOf(list.get(inPosition).getMaxnum())) {
                    RxToast.normal("该商品最大库存" + list.get(inPosition).getMaxnum());
                    viewholder.et_acount.setText(list.get(inPosition).getMaxnum());

                }


            }
        });



        viewholder.iv_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Above one, the count drops by one, and the text change updates the shared list
                // through the quantity watcher. At one or below, the item with this id is taken
                // out of the adapter's own list, the rows redraw and the activity is told. With an
                // empty list, only the callback and the redraw run.
                int inPosition = (Integer) viewholder.et_acount.getTag();
                if (list.size()!=0) {
                    int count = list.get(inPosition).getCount();
                    int reduce = count - 1;
                    if (reduce > 0) {
                        list.get(inPosition).setCount(reduce);
                        viewholder.et_acount.setText(list.get(inPosition).getCount() + "");
                    } else {//当前不大于零，说明刚好是0 ，此时移除集合
                        Battery_new battery = list.get(inPosition);
                        RemoveBatteryList(list, battery);
                        notifyDataSetChanged();
                        ((ProcurementActivity) context).TextchangeCallback();
                    }
                }else {
                    ((ProcurementActivity) context).TextchangeCallback();
                    notifyDataSetChanged();
                }


            }
        });
        return convertView;
    }

    /**
     * 删除当前集合中的当前要删除的项
     * @param batterylist
     * @param newbattery
     */
    private void RemoveBatteryList(List<Battery_new> batterylist, Battery_new newbattery) {
        // Matching is by id, not by object identity, so a different instance with the same id also
        // counts as the item.
        int oldid = newbattery.getId();
        for (int i = 0; i < batterylist.size(); i++) {
            if (oldid == batterylist.get(i).getId()) {
                batterylist.remove(i);
            }

                if (batterylist.size() == 0) {
                batterylist.clear();
                }
        }
    }
    /**
     * Copies the count from each shared-list entry whose id matches the item at position; with
     * several matches, the last one wins. An empty shared list leaves the count untouched.
     */
    private void hasBattery(List<Battery_new> list, int position) {
        int id1 = list.get(position).getId();

        List<Battery_new> listBattery = CommApplication.listBattery;
        if (!listBattery.isEmpty()) {
            for (int i = 0; i < listBattery.size(); i++) {
                int id2 = listBattery.get(i).getId();
                if (id1 == id2) {
                    list.get(position).setCount(listBattery.get(i).getCount());
                }
            }
        }
        LogUtil.e("list",list.toString());
        }

/**
 * 往当前集合中添加当前商品
 *
 * @param batterylist
 * @param newbattery
 */

private void addBatteryList(List<Battery_new> batterylist, Battery_new newbattery) {
    // Matching is by id. Every existing entry with that id receives the new count. Only when none
    // matches is the item appended, as the same object, so later count changes on the row's item
    // also show up in the shared list.
    int newid = newbattery.getId();
    int count = newbattery.getCount();
    if (!batterylist.isEmpty()) {
        boolean flag = true;

        for (int i = 0; i < batterylist.size(); i++) {

            int oldid = batterylist.get(i).getId();
            if (newid == oldid) {
                batterylist.get(i).setCount(count);
                flag = false;
            }
        }
        if (flag) {
            batterylist.add(newbattery);
        }

    } else {

        batterylist.add(newbattery);

    }
}
    public void setItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * Single callback carrying the clicked view and the row position.
     */
    public interface OnItemClickListener {
        public void onSelectClick(View view, int pos);
    }



    /**
     * Caches the row's views, which ButterKnife binds in the constructor, plus the watchers
     * currently attached to the two text boxes.
     */
    static
    class ViewHolder {
        @Bind(R.id.iv_battery)
        ImageView iv_battery;
        @Bind(R.id.tv_battery_name)
        TextView tv_battery_name;
        @Bind(R.id.et_battery_peice)
        EditText et_battery_peice;
        @Bind(R.id.iv_remove)
        ImageView iv_remove;
        @Bind(R.id.et_acount)
        EditText et_acount;
        @Bind(R.id.iv_add)
        ImageView iv_add;
        /**
         * Kept so the next bind can remove exactly this watcher before adding its own.
         */
        TextWatcher priceWatcher;
        TextWatcher countWatcher;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
