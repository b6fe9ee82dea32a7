/*
 * Shows the goods of a GetCarBinGoodsBean response in a RecyclerView, one row per item. Each row
 * has the item's name, unit, stock and shipment figures, plus a quantity box with add and reduce
 * buttons. Every change to the box text is passed to the listener's onEditextClick with the row
 * position. Tapping the adjustment label toggles a panel, and confirming it calls onItemClick.
 * setItemClickListener must be called before any row is bound, because binding clears the box and
 * so reports to the listener at once.
 */
package com.jalnovel.appNYB2.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnovel.appNYB2.R;
import com.jalnovel.appNYB2.javabean.GetCarBinGoodsBean;
import com.jalnovel.appNYB2.util.RxDataTool;

import java.util.List;

//显示产品列表界面的adapter
public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ViewHolder> {
    private Context context;
    /**
     * Read on every bind; it must be non-null because getItemCount calls size on it directly.
     */
    private List<GetCarBinGoodsBean.DataBeanX.DataBean> list;
    private OnItemClickListener mItemClickListener;
    private int selectItem=-1;


    public ProductListAdapter(List<GetCarBinGoodsBean.DataBeanX.DataBean> list, Context context) {
        this.list = list;
        this.context = context;

    }

    /**
     * Swaps the reference without notifying; a notify call must follow for the rows to update.
     */
    public void setList(List<GetCarBinGoodsBean.DataBeanX.DataBean> list) {
        this.list = list;
    }

    /**
     * Stores the chosen position and redraws every row.
     */
    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row keeps the layout params from
        // its XML while RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_productlist, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tv_shop_name.setText(list.get(position).getGoods_name());
        holder.tv_stocking.setText(list.get(position).getNum() + "");
        holder.tv_final_shipment.setText(list.get(position).getCan_num());
        holder.tv_first_shipment.setText(list.get(position).getStart_num() + "");
        holder.tv_shipment.setText(list.get(position).getOut_num());
        holder.tv_unit.setText(list.get(position).getUnit());
        holder.iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds one to the parsed box text, so "3" becomes "4". The new text goes through
                // the watcher to onEditextClick.
                holder.et_acount.setText(String.valueOf(RxDataTool.stringToInt(holder.et_acount.getText().toString().trim())+1));
            }
        });
        holder.iv_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Subtracts one in the same way, so "2" becomes "1", and reports it through the
                // watcher.
                holder.et_acount.setText(String.valueOf(RxDataTool.stringToInt(holder.et_acount.getText().toString().trim())-1));
            }
        });
        holder.tv_adjustment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label's own text serves as the state. The first label opens the ll_add_shop
                // panel and switches to the second. The second hides the panel, switches back and
                // reports the bound position to onItemClick.
                if (holder.tv_adjustment.getText().toString().equals("调差")){
                    holder.ll_add_shop.setVisibility(View.VISIBLE);
                    holder.tv_adjustment.setText("确认");
                }else if (holder.tv_adjustment.getText().toString().equals("确认")){
                    holder.ll_add_shop.setVisibility(View.INVISIBLE);
                    holder.tv_adjustment.setText("调差");
                    mItemClickListener.onItemClick(v,position);
                }
            }
        });
        // Removing the previous bind's watcher first keeps a reused row from reporting to two
        // positions at once.
        holder.et_acount.removeTextChangedListener(holder.watcher);
        // A reused row starts closed and empty, as a new one does; the empty box is reported below.
        holder.ll_add_shop.setVisibility(View.INVISIBLE);
        holder.tv_adjustment.setText("调差");
        holder.et_acount.addTextChangedListener(holder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}



            // The text is reported with the position this row was bound to; a cleared box as null.
            @Override
            public void afterTextChanged(Editable s) {
                String text=s.toString();
                if(!RxDataTool.isNullString(text)){
                    String textNum=s.toString();
                    mItemClickListener.onEditextClick(position,textNum);
                }else{
                    mItemClickListener.onEditextClick(position,null);
                }
            }
        });
        // The box is cleared only after the new watcher is attached. As a result, every bind,
        // including rebinding a row scrolled back into view, sends null for this position and
        // drops any quantity that was in the box.
        holder.et_acount.setText("");
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * onEditextClick gets each quantity text, null when the box is cleared; onItemClick fires when
     * an adjustment is confirmed.
     */
    public interface OnItemClickListener {
        public void onEditextClick(int pos,String edittext);
        public void onItemClick(View view, int pos);
    }


    /**
     * Non-static, so each holder keeps a reference to its adapter. ButterKnife binds the views in
     * the constructor, and watcher holds the quantity box's current TextWatcher so the next bind
     * can remove it.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_shop_img)
        ImageView iv_shop_img;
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
        @Bind(R.id.tv_adjustment)
        TextView tv_adjustment;
        @Bind(R.id.tv_unit)
        TextView tv_unit;
        @Bind(R.id.tv_stocking)
        TextView tv_stocking;
        @Bind(R.id.tv_shipment)
        TextView tv_shipment;
        @Bind(R.id.tv_final_shipment)
        TextView tv_final_shipment;
        @Bind(R.id.tv_first_shipment)
        TextView tv_first_shipment;
        TextWatcher watcher;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);



        }

    }
}
