/*
 * Shows stored-value cards in a RecyclerView, each row with a description, an amount and a serial
 * number. A check mark shows which card's serial equals str_card_sn. A tap on a row records its
 * position, reports the tap to the listener and shows the check mark on that row. setStr_card_sn
 * redraws every row, so the mark moves to the card whose serial matches.
 */
package com.jalnovel.appNYB2.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnovel.appNYB2.R;
import com.jalnovel.appNYB2.javabean.CanuseCardBean;
import com.jalnovel.appNYB2.util.RxDataTool;

import java.util.List;

public class CanuseCardAdapter extends RecyclerView.Adapter<CanuseCardAdapter.ViewHolder> {
    private Context context;
    private OnItemClickListener mItemClickListener;
    private List<CanuseCardBean.DataBean> list;
    private int selectItem = -1;
    /**
     * The check mark is matched by serial number, not by position.
     */
    private String str_card_sn="";
    public CanuseCardAdapter(List<CanuseCardBean.DataBean> list, Context context) {
        this.list = list;
        this.context = context;

    }
    /**
     * Redraws all rows. For example, setting "A12" shows the mark only on the card whose
     * getCard_sn() equals "A12" and hides it on every other row.
     */
    public void setStr_card_sn(String str_card_sn){
        this.str_card_sn=str_card_sn;
        notifyDataSetChanged();
    }
    /**
     * Only stores the value and does not redraw.
     */
    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_stored_value_card, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        //设置item数据
        holder.tv_card_name.setText(list.get(position).getDesc());
        holder.tv_card_money.setText("￥"+list.get(position).getMoney());
        holder.tv_card_sn.setText("编号："+list.get(position).getCard_sn());
        // When isNullString is true, each row's check mark visibility is left unchanged.
        if(!RxDataTool.isNullString(str_card_sn)){
            if(str_card_sn.equals(list.get(position).getCard_sn())){
                holder.iv_check_number.setVisibility(View.VISIBLE);
            }else{
                holder.iv_check_number.setVisibility(View.GONE);
            }
        }

        //点击事件处理
        holder.ll_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The comparison comes right after this assignment, so it always shows the tapped
                // row's mark. Other rows keep their marks until setStr_card_sn redraws them.
                selectItem = position;
                // setItemClickListener must be called before the first tap, because the listener
                // is invoked without a null check.
                mItemClickListener.onItemClick(v, position);
                if (selectItem == position) {
                    holder.iv_check_number.setVisibility(View.VISIBLE);
                } else {
                    holder.iv_check_number.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list given to the constructor must not be null, because its size is read directly.
        return list.size();
    }

    public void setItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    /**
     * 点击事件接口
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_card_name)
        TextView tv_card_name;
        @Bind(R.id.tv_card_money)
        TextView tv_card_money;
        @Bind(R.id.tv_card_sn)
        TextView tv_card_sn;
        @Bind(R.id.iv_check_number)
        ImageView iv_check_number;
        @Bind(R.id.ll_card)
        LinearLayout ll_card;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
