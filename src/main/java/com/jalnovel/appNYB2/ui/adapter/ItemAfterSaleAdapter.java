/*
 * Lists after-sale questions from CustQuestionsBean.DataBean, one item_aftersale row each showing
 * the question text. A tap on a row's rl_question container is passed with the row position to the
 * OnItemClickListener set through setItemClickListener; that listener has to be set before any tap
 * because the handler calls it directly.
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
import com.jalnovel.appNYB2.javabean.CustQuestionsBean;

import java.util.List;

public class ItemAfterSaleAdapter extends RecyclerView.Adapter<ItemAfterSaleAdapter.ViewHolder> {
    /**
     * Set once in the constructor with no setter; it must be non-null because getItemCount calls
     * size on it.
     */
    private List<CustQuestionsBean.DataBean> list;
    private Context context;

    public ItemAfterSaleAdapter(List<CustQuestionsBean.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ItemAfterSaleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_aftersale, parent, false);
        ItemAfterSaleAdapter.ViewHolder viewHolder = new ItemAfterSaleAdapter.ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ItemAfterSaleAdapter.ViewHolder holder, final int position) {
        holder.tv_question.setText(list.get(position).getQuestion());
        holder.rl_question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mItemClickListener.onItemClick(view, position);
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

    private ItemAfterSaleAdapter.OnItemClickListener mItemClickListener;

    public void setItemClickListener(ItemAfterSaleAdapter.OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
