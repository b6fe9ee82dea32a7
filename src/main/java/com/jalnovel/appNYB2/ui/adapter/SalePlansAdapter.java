/*
 * Shows a list of SalePlanBean.DataBean records in a RecyclerView, one item_saleplan row per
 * record with its handling details, handling time and user name. onCreateViewHolder inflates the
 * row, and the ViewHolder looks up its four views once. onBindViewHolder then fills those views
 * from the list entry at the bound position. The list is kept by reference, so the item count
 * always follows the list's current size.
 */
package com.jalnovel.appNYB2.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovel.appNYB2.R;
import com.jalnovel.appNYB2.javabean.SalePlanBean;

import java.util.List;

public class SalePlansAdapter extends RecyclerView.Adapter<SalePlansAdapter.ViewHolder> {


    private List<SalePlanBean.DataBean> list;
   private Context context;

    public SalePlansAdapter(List<SalePlanBean.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_saleplan, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tv_handle_details.setText(list.get(position).getHandle_details());
        holder.tv_handle_time.setText(list.get(position).getHandle_time());
        holder.tv_user_name.setText(list.get(position).getUser_name());
        // Only the first row gets the top_orange icon, and every other row gets top_hui. Both
        // branches set an image, so a recycled holder that once showed row 0 is switched back.
        if (position==0){
            holder.tv_img.setImageResource(R.mipmap.top_orange);
        }
        else {
            holder.tv_img.setImageResource(R.mipmap.top_hui);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_handle_details;
        ImageView tv_img;
        TextView tv_handle_time;
        TextView tv_user_name;

        public ViewHolder(View view) {
            super(view);
            tv_handle_details = (TextView) view.findViewById(R.id.tv_handle_details);
            tv_img = (ImageView) view.findViewById(R.id.tv_img);
            tv_handle_time = (TextView) view.findViewById(R.id.tv_handle_time);
            tv_user_name = (TextView) view.findViewById(R.id.tv_user_name);
        }
    }
}
