/*
 * Lists goods in a RecyclerView where each row shows a name, price, stock and unit and has an
 * EditText for a quantity. Typing a quantity makes that row the selected one and caps the number
 * at the row's stock. It then passes the position and the accepted text to the listener's
 * onEditextClick. The selected position is shared by all rows in selectItem, and on each bind it
 * decides whether a row keeps its typed quantity or is cleared to white. setItemClickListener has
 * to be called before any quantity is typed, because the watcher calls the listener directly.
 */
package com.jalnovel.appNYB2.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnovel.appNYB2.R;
import com.jalnovel.appNYB2.javabean.GetGoossBySupuidBean;
import com.jalnovel.appNYB2.util.RxDataTool;
import com.jalnovel.appNYB2.util.RxToast;

import java.util.List;

public class SeachShopListAdapter extends RecyclerView.Adapter<SeachShopListAdapter.ViewHolder> {


    private List<GetGoossBySupuidBean.DataBean> list;
    private Context context;
    private SeachShopListAdapter.OnItemClickListener mItemClickListener;

    /**
     * -1 means no row is selected. Otherwise it is the adapter position of the row whose quantity
     * was typed last.
     */
    private int selectItem = -1;


    public SeachShopListAdapter(List<GetGoossBySupuidBean.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * Replaces the backing list without notifying the RecyclerView, so the caller has to request a
     * refresh for the change to show.
     */
    public void setList( List<GetGoossBySupuidBean.DataBean> list){
        this.list = list;
    }


    /**
     * Stores the selected position and rebinds every row. This clears the quantity and background
     * of all rows other than this one, and passing -1 clears them all.
     */
    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_seach_for_goods, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tv_goods_name.setText(list.get(position).getGoods_name());
        holder.tv_goods_money.setText("￥"+list.get(position).getPrice());
        holder.tv_goods_num.setText(list.get(position).getNum());
        holder.tv_unit.setText(list.get(position).getUnit());

        // Every row but the selected one has its quantity text and background reset, so a
        // recycled holder does not show the quantity of the row it showed before.
        if(position!=selectItem)
        {
            holder.et_goods_num.setText("");
            holder.ll_shoplist.setBackgroundColor(Color.WHITE);
        }

        // The holder's previous watcher is removed before a new one is added. Otherwise a recycled
        // EditText would keep a watcher tied to an earlier position and report its edits for that
        // position as well.
        holder.et_goods_num.removeTextChangedListener(holder.watcher);
        holder.et_goods_num.addTextChangedListener(holder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text, such as the text set when a row is cleared during binding, is
                // ignored. Clearing therefore never reports to the listener or changes the
                // selection.
                if(!RxDataTool.isNullString(s.toString())){
                    String textNum = s.toString();
                    selectItem = position;
                    // Quantities above stock are capped. For example, with stock "5" and typed
                    // "8", a toast shows the limit, the field is reset to "5" and "5" is reported.
                    // The reset text passes through this watcher again, where it is no longer
                    // above stock.
                    if(RxDataTool.stringToInt(textNum)>RxDataTool.stringToInt(list.get(position).getNum()))
                    {
                        RxToast.normal("该商品最大库存"+list.get(position).getNum());
                        holder.et_goods_num.setText(list.get(position).getNum());
                        mItemClickListener.onEditextClick(position,list.get(position).getNum());
                    }else{
                        mItemClickListener.onEditextClick(position,textNum);
                    }

                    if(position==selectItem)
                    {
                        holder.ll_shoplist.setBackgroundColor(Color.parseColor("#efefef"));
                    }else if(selectItem==-1)
                    {
                        holder.et_goods_num.setText("");
                        holder.ll_shoplist.setBackgroundColor(Color.WHITE);
                    }else{

                        holder.ll_shoplist.setBackgroundColor(Color.WHITE);
                    }
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
        void onEditextClick( int position,String text);
    }

    public void setItemClickListener(OnItemClickListener listeners) {
        mItemClickListener = listeners;
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_goods_name)
        TextView tv_goods_name;
        @Bind(R.id.tv_unit)
        TextView tv_unit;
        @Bind(R.id.tv_goods_money)
        TextView tv_goods_money;
        @Bind(R.id.tv_goods_num)
        TextView tv_goods_num;
        @Bind(R.id.et_goods_num)
        EditText et_goods_num;
        @Bind(R.id.ll_shoplist)
        LinearLayout ll_shoplist;
        TextWatcher watcher;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

}
