/*
 * Shows Battery_new items as shop rows, each with an image, a name, a price and a count editor
 * between remove and add buttons. The row position lives in the count EditText's tag and is reset
 * on every bind, and each listener reads it at event time, so a recycled row acts on the item it
 * currently shows. Typed or stepped counts are written back onto the item and mirrored into the
 * shared CommApplication.listBattery, where positive counts are inserted or updated by id and a
 * zero count is removed. After each change ShopSeekActivity is told through TextchangeCallback, so
 * the context must be that activity. On each bind, hasBattery copies counts back from the shared
 * list, so chosen amounts survive a reload of the item list.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jalnovel.appNYB2.R;
import com.jalnovel.appNYB2.common.CommApplication;
import com.jalnovel.appNYB2.javabean.tobebean.Battery_new;
import com.jalnovel.appNYB2.ui.activity.delivery.ShopSeekActivity;
import com.jalnovel.appNYB2.util.LogUtil;
import com.jalnovel.appNYB2.util.RxToast;
import com.jalnovel.appNYB2.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Battery_RightAdapter extends BaseAdapter {
    /**
     * Replaced as a whole by setListBattery, and counts are changed on these item objects in
     * place, so the caller's items see every edit.
     */
    private List<Battery_new> list = new ArrayList<>();
    private int int_count = 0;
    private int mSum = 0;
    private String sCount;

    private Context context;
    private HashMap<Integer,Battery_new> hashMap = new HashMap<>();
    private List<Battery_new> listVelue = new ArrayList<>();
    private Integer index = -1;
    private OnItemClickListener mItemClickListener;

    public Battery_RightAdapter(Context context) {
        this.context = context;
        list.clear();
    }

    /**
     * Keeps the caller's list reference and does not call notifyDataSetChanged, so rows refresh
     * only when something else triggers it.
     */
    public void setListBattery(List<Battery_new> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows instead of throwing.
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The touch listener is attached only when the row is first inflated, because it reads the
        // tag at touch time and so stays correct for later positions.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_shop_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

            holder.et_acount.setTag(position);
            holder.et_acount.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // 手指抬起时记录下是哪个EditText被触摸
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // This writes the adapter's index field, not the local index declared
                        // further down in getView.
                        index = (Integer) v.getTag();
                    }
                    return false;
                }
            });

        } else {
            holder = (ViewHolder) convertView.getTag();
            // The reused row takes the new position, so the listeners already on its views act on
            // this item.
            holder.et_acount.setTag(position);

        }
        holder.tv_battery_name.setText(list.get(position).getNorms());
        double price = list.get(position).getPrice();
        // String.valueOf(double) uses scientific notation for magnitudes of 10^7 and above or
        // below 10^-3; for example 12345678.0 prints as "1.2345678E7". Such values go through
        // StringUtil.formatDouble, and all others are printed as they are.
        if (String.valueOf(price).contains("E")) {
            String s = StringUtil.formatDouble(price);
            holder.tv_battery_peice.setText("￥" + s);
        } else {
            holder.tv_battery_peice.setText("￥" + price);

        }
        // If loading fails, Glide shows the requestout image.
        Glide.with(context).load(list.get(position).getBuy_image()).error(R.mipmap.requestout).into(holder.iv_battery);
        // This equals position, because the tag was set to position just above.
        int index = (int) holder.et_acount.getTag();
        // Takes the count for this item's id from the shared list, so an amount chosen earlier
        // reappears after the item list is reloaded.
        hasBattery(list, index);
        LogUtil.e("test", index+"=="+list.get(index).getCount());
        // A non-zero count is shown and enables the remove button. A zero count empties the field,
        // so the hint shows instead.
        if (list.get(index).getCount() != 0 && !"".equals(holder.et_acount.getText())) {
            // The watcher from this row's earlier binding is still attached at this point. These
            // setText calls therefore already run afterTextChanged, with the new position read
            // from the tag.
            holder.et_acount.setText(list.get(index).getCount() + "");
            holder.iv_remove.setEnabled(true);
        } else {
            holder.et_acount.setText("");
        }
        final ViewHolder viewholder = holder;
        // A reused row drops the watcher of its earlier binding, so each row has one.
        holder.et_acount.removeTextChangedListener(holder.countWatcher);
        holder.et_acount.addTextChangedListener(holder.countWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 读取edittext中新的值

                sCount = s.toString().trim();

                final int inPosition = (int) viewholder.et_acount.getTag();
                if (!TextUtils.isEmpty(sCount)) {
                    // Integer.valueOf throws NumberFormatException for text that is not an
                    // integer.
                    int_count = Integer.valueOf(sCount);
                    // With a max of "20", typing 25 shows a toast and sets the text to 20. That
                    // setText runs this watcher again, and the nested call sets the shared
                    // int_count to 20 and stores it. The outer call then also stores 20 at the
                    // next step.
                    if (int_count > Integer.valueOf(list.get(inPosition).getMaxnum())) {
                        RxToast.normal("该商品最大库存" + list.get(inPosition).getMaxnum());
                        viewholder.et_acount.setText(list.get(inPosition).getMaxnum());
                    }

                    list.get(inPosition).setCount(int_count);
                    // Inserts or updates the item by id in the shared list and enables remove. A
                    // count of 0 drops it from the list and disables remove.
                    if (int_count > 0) {
                        // 有个数进CommApplication.listBattery集合
                        viewholder.iv_remove.setEnabled(true);
                        Battery_new battery_new = list.get(inPosition);
                        addBatteryList(CommApplication.listBattery, battery_new);
                        viewholder.et_acount.setTextColor(context.getResources().getColor(R.color.toolbar_red));

                    } else {
                        Battery_new battery_new = list.get(inPosition);
                        RemoveBatteryList(CommApplication.listBattery, battery_new);
                        viewholder.iv_remove.setEnabled(false);
                        viewholder.et_acount.setTextColor(context.getResources().getColor(R.color.toolbar_red));
                    }
                    ((ShopSeekActivity) context).TextchangeCallback();
                } else {
                    // An empty field counts as 0: the item leaves the shared list.
                    viewholder.et_acount.setHint("0");
                    list.get(inPosition).setCount(0);
                    RemoveBatteryList(CommApplication.listBattery, list.get(inPosition));
                    ((ShopSeekActivity) context).TextchangeCallback();
                }
            }
        });


        // Raises the count by one and shows it, and the watcher then brings the shared list in
        // line. With a max of 5 and a count of 4, the count becomes 5, which reaches the max, so a
        // toast appears and the text is set to the max.
        holder.iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final int inPosition = (int) viewholder.et_acount.getTag();
                int count = list.get(inPosition).getCount() + 1;
                list.get(inPosition).setCount(count);
                LogUtil.e("position", list.get(inPosition).toString());
                viewholder.et_acount.setText(list.get(inPosition).getCount() + "");
                if (list.get(inPosition).getCount() >= Integer.valueOf(list.get(inPosition).getMaxnum())) {
                    RxToast.normal("该商品最大库存" + list.get(inPosition).getMaxnum());
                    viewholder.et_acount.setText(list.get(inPosition).getMaxnum());
                }

            }
        });
        // Lowers the count by one but never below 0. Going from 1 to 0 shows "0", so the watcher
        // removes the item from the shared list and disables this button.
        holder.iv_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final int inPosition = (int) viewholder.et_acount.getTag();
                int count = list.get(inPosition).getCount() - 1;
                if (count >= 0) {
                    list.get(inPosition).setCount(count);
                    viewholder.et_acount.setText(list.get(inPosition).getCount() + "");
                }

            }
        });
        return convertView;
    }

    /**
     * Removes entries with a matching id from the list passed in, which is the shared list and not
     * the adapter's own list.
     */
    private void RemoveBatteryList(List<Battery_new> list, Battery_new battery_new) {
        int id = battery_new.getId();
        for (int i = 0; i < list.size(); i++) {
            if (id == list.get(i).getId()) {
                list.remove(i);
            }
        }
    }

    /**
     * Copies the count of each shared entry with the same id onto list item position; if several
     * entries match, the last one wins. When the shared list is empty, the item keeps its count.
     */
    private void hasBattery(List<Battery_new> list, int position) {
        int id = list.get(position).getId();
        List<Battery_new> listBattery = CommApplication.listBattery;
        if (!listBattery.isEmpty()) {
            for(int i=0;i<listBattery.size();i++){
                if (id == listBattery.get(i).getId()) {
                    list.get(position).setCount(listBattery.get(i).getCount());
                }
            }


        }
        LogUtil.e("list", list.toString());

    }


    /**
     * Inserts or updates by id. Each existing entry with the same id gets the new count; if none
     * matches, the item object itself is added, so from then on the shared list and this adapter's
     * list hold the same instance. For example, id 7 with count 3 either updates entry 7 to 3 or
     * appends the item.
     */
    private void addBatteryList(List<Battery_new> list, Battery_new battery_new) {
        int id = battery_new.getId();
        int count = battery_new.getCount();
        // The empty-list branch does the same as the not-found case: the item is appended.
        if (!list.isEmpty()) {
            boolean isNotHave = true;
            for (int i = 0; i < list.size(); i++) {
                if (id == list.get(i).getId()) {
                    list.get(i).setCount(count);
                    isNotHave = false;

                }
            }
            if (isNotHave) {
                list.add(battery_new);
            }
        } else {
            list.add(battery_new);

        }
    }


    public void setItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }


    public interface OnItemClickListener {
        void onSelectClick(View view, int position);
    }

    /**
     * Holds one row's views. countWatcher records the watcher the EditText carries now, so the
     * next bind can remove it before adding its own.
     */
    static class ViewHolder {
        @Bind(R.id.iv_battery)
        ImageView iv_battery;
        @Bind(R.id.tv_battery_name)
        TextView tv_battery_name;
        @Bind(R.id.tv_battery_peice)
        TextView tv_battery_peice;
        @Bind(R.id.iv_remove)
        ImageView iv_remove;
        @Bind(R.id.et_acount)
        EditText et_acount;
        @Bind(R.id.iv_add)
        ImageView iv_add;
        TextWatcher countWatcher;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
