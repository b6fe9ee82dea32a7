/*
 * Fills an ExpandableListView with orders: each group row shows one order's buyer, phone, address,
 * time, item count and total. Each order with goods_info has one child row that lists the goods in
 * a nested RecyclerView through ShopCountAdapter and shows paid and unpaid amounts chosen by
 * order_type. Data comes from setList and is read straight from that list on every call. Taps on
 * the phone, the delivery button and the order-again text are passed with the group position to
 * the OnItemClickListener, which must be set through setItemClickListener before those views can
 * be tapped.
 */
package com.jalnovel.appNYB2.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnovel.appNYB2.R;
import com.jalnovel.appNYB2.javabean.tobebean.OrderListBean;
import com.jalnovel.appNYB2.util.StringUtil;

import java.util.List;

public class TobesentExAdapter extends BaseExpandableListAdapter {

    private Context ct;
    /**
     * Null until setList runs; getGroupCount then reports no groups, but getGroup and the view
     * methods index it directly.
     */
    private List<OrderListBean.DataBean> sList;
    /**
     * Holds the arrow of the most recently built group view, since each getGroupView call
     * overwrites it.
     */
    private ImageView iv_uporown;

    public TobesentExAdapter(Context ct) {
        this.ct = ct;
    }

    public void setList(List<OrderListBean.DataBean> sList) {
        this.sList = sList;
    }

    @Override
    public int getGroupCount() {
        return sList != null ? sList.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each order has either one child, when goods_info is present, or none; the whole goods
        // list goes into that single child.
        return sList != null && sList.get(groupPosition).getGoods_info() != null ? 1 : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return sList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns no object; getChildView reads the group's order directly instead.
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they are not stable across data changes, which this value
        // declares.
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        // Inflates a new row on every call and ignores the recycled view passed in, so nothing
        // from an earlier order can carry over.
        LayoutInflater inflater = (LayoutInflater) ct.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View groupView = inflater.inflate(R.layout.item_order, null);

        TextView tv_shop_name = groupView.findViewById(R.id.tv_shop_name);
        TextView tv_shop_phone = groupView.findViewById(R.id.tv_shop_phone);
        TextView tv_shop_address = groupView.findViewById(R.id.tv_shop_address);
        TextView tv_shop_time = groupView.findViewById(R.id.tv_shop_time);
        TextView tv_shop_count = groupView.findViewById(R.id.tv_shop_count);
        TextView tv_shop_price = groupView.findViewById(R.id.tv_shop_price);

        iv_uporown = groupView.findViewById(R.id.iv_shop_right);

        //名字
        tv_shop_name.setText(sList.get(groupPosition).getBuyer_gname());
        //电话
        tv_shop_phone.setText(sList.get(groupPosition).getBuyer_phone());
        //地址
        tv_shop_address.setText(sList.get(groupPosition).getAddress());
        //时间
        tv_shop_time.setText(sList.get(groupPosition).getAdd_time());
        //件数
        tv_shop_count.setText("共"+sList.get(groupPosition).getGoods_count()+"件");
        //价格
        tv_shop_price.setText("￥"+sList.get(groupPosition).getOrder_money());

        tv_shop_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the group position captured when this row was built.
                mItemClickListener.onCallphoneClick(view,groupPosition);
            }
        });

        if (isExpanded) {
            iv_uporown.setBackgroundResource(R.mipmap.icon_right_sanjiao);
        } else {
            iv_uporown.setBackgroundResource(R.mipmap.icon_top_sanjiao);
        }

        return groupView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = (LayoutInflater) ct.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View childView = inflater.inflate(R.layout.item_shop_three, null);

        TextView tv_order_type = childView.findViewById(R.id.tv_order_type);
        TextView tv_yishou_money = childView.findViewById(R.id.tv_yishou_money);
        TextView tv_weishou_money = childView.findViewById(R.id.tv_weishou_money);
        TextView tv_order_again = childView.findViewById(R.id.tv_order_again);
        Button bt_delivery = childView.findViewById(R.id.bt_delivery);
        RecyclerView rc_order_list = childView.findViewById(R.id.rc_order_list);

        LinearLayout ll_weishou = childView.findViewById(R.id.ll_weishou);

        // Each child build gives the nested RecyclerView a fresh LinearLayoutManager and
        // ShopCountAdapter over the order's goods_info; without goods_info the list is left with
        // no adapter.
        if (sList.get(groupPosition) != null) {
            if (sList.get(groupPosition).getGoods_info() != null) {
                rc_order_list.setLayoutManager(new LinearLayoutManager(ct));
                rc_order_list.setAdapter(new ShopCountAdapter(R.layout.item_shop_two,sList.get(groupPosition).getGoods_info()));
            }
        }

        bt_delivery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mItemClickListener.onDeliveryClick(view,groupPosition);
            }
        });

        tv_order_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mItemClickListener.onOrderAgainClick(view,groupPosition);
            }
        });

        // An empty order_type leaves the type text, the order-again visibility and the amounts as
        // the layout inflates them. Type "1" hides order-again with INVISIBLE, which keeps its
        // space in the layout, while "2" and any other value show it.
        if (!TextUtils.isEmpty(sList.get(groupPosition).getOrder_type())) {
            if (sList.get(groupPosition).getOrder_type().equals("1")) {
                //线上订单
                tv_order_again.setVisibility(View.INVISIBLE);
                tv_order_type.setText("线上订单");
                // The paid amount is shown as the raw repayment string, while the unpaid one is
                // computed from parsed numbers.
                tv_yishou_money.setText("￥"+sList.get(groupPosition).getRepayment());
                ll_weishou.setVisibility(View.VISIBLE);
                // The unpaid amount is order_money − repayment to two decimals. For example, 100
                // and 30 show "￥70.00".
                tv_weishou_money.setText("￥"+StringUtil.formatDouble(StringUtil.stringToDouble(sList.get(groupPosition).getOrder_money())-StringUtil.stringToDouble(sList.get(groupPosition).getRepayment())));
            } else if (sList.get(groupPosition).getOrder_type().equals("2")) {
                //线下订单
                tv_order_again.setVisibility(View.VISIBLE);
                tv_order_type.setText("线下订单");
                tv_yishou_money.setText("￥"+sList.get(groupPosition).getRepayment());
                ll_weishou.setVisibility(View.VISIBLE);
                tv_weishou_money.setText("￥"+StringUtil.formatDouble(StringUtil.stringToDouble(sList.get(groupPosition).getOrder_money())-StringUtil.stringToDouble(sList.get(groupPosition).getRepayment())));
            } else {
                //售后订单
                tv_order_again.setVisibility(View.VISIBLE);
                // This fallback covers every type other than "1" and "2", so an unknown value is
                // shown as an after-sales order.
                tv_order_type.setText("售后订单");
                tv_yishou_money.setText("￥"+sList.get(groupPosition).getRepayment());
                ll_weishou.setVisibility(View.VISIBLE);
                tv_weishou_money.setText("￥"+StringUtil.formatDouble(StringUtil.stringToDouble(sList.get(groupPosition).getOrder_money())-StringUtil.stringToDouble(sList.get(groupPosition).getRepayment())));
            }
        }

        return childView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows do not take selection; taps inside them are handled by their own button and
        // text listeners.
        return false;
    }

    /**
     * Binds one goods line per GoodsInfoBean of an order, setting the name and the goods_num value
     * into the row layout passed by the caller.
     */
    public class ShopCountAdapter extends BaseQuickAdapter<OrderListBean.DataBean.GoodsInfoBean,BaseViewHolder> {

        public ShopCountAdapter(int layoutResId, @Nullable List<OrderListBean.DataBean.GoodsInfoBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, OrderListBean.DataBean.GoodsInfoBean goodsInfoBean) {
            baseViewHolder.setText(R.id.tv_shop_name,goodsInfoBean.getGoods_name())
                    .setText(R.id.tv_shop_count,goodsInfoBean.getGoods_num());
        }
    }

    /**
     * Shared by all three click handlers; stays null until setItemClickListener is called.
     */
    private OnItemClickListener mItemClickListener;

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    /**
     * Every callback receives the tapped view and the group position of the order it belongs to.
     */
    public interface OnItemClickListener {
        void onCallphoneClick(View view ,int groupPosition);
        void onDeliveryClick(View view,int groupPosition);
        void onOrderAgainClick(View view,int groupPosition);
    }

}
