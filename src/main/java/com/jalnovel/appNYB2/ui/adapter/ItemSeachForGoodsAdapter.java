/*
 * Lists processing methods from ProcessingMethodBean by name, reusing the after-sale
 * item_aftersale row layout and its rl_question and tv_question views. Taps on a row container go,
 * with the row position, to the OnItemClickListener set through setItemClickListener, which has to
 * be set before any tap since the handler calls it directly.
 */
package com.jalnovel.appNYB2.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnovel.appNYB2.R;
import com.jalnovel.appNYB2.javabean.ProcessingMethodBean;

import java.util.List;

public class ItemSeachForGoodsAdapter extends RecyclerView.Adapter<ItemSeachForGoodsAdapter.ViewHolder> {
    private List<ProcessingMethodBean> list;
    private Context context;

    public ItemSeachForGoodsAdapter(List<ProcessingMethodBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * Replaces the list reference only; the caller must call notifyDataSetChanged for rows to
     * rebind, and the new list must be non-null for getItemCount.
     */
    public void setList(List<ProcessingMethodBean> list) {
        this.list = list;
    }

    @Override
    public ItemSeachForGoodsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_aftersale, parent, false);
        ItemSeachForGoodsAdapter.ViewHolder viewHolder = new ItemSeachForGoodsAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ItemSeachForGoodsAdapter.ViewHolder holder, final int position) {
        holder.tv_question.setText(list.get(position).getName());
        holder.rl_question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rl_question;
        TextView tv_question;

        public ViewHolder(View itemView) {
            super(itemView);
            rl_question = (LinearLayout) itemView.findViewById(R.id.rl_question);
            tv_question = (TextView) itemView.findViewById(R.id.tv_question);
        }
    }

    public void setItemClickListener(ItemSeachForGoodsAdapter.OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    private ItemSeachForGoodsAdapter.OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
