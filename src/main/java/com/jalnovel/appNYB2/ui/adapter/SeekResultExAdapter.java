/*
 * Shows orders in an ExpandableListView. Each group row is one OrderListBean.DataBean with the
 * buyer's name, phone, address, time, goods count and amount, and each group that has goods info
 * expands to exactly one child row. That child holds a nested RecyclerView of the order's goods,
 * drawn by the nested ShopCountAdapter, plus amounts, an action button and the first payment flow
 * entry, chosen by the order's is_service and order_type strings. Until setList supplies data,
 * getGroupCount reports no groups. Taps on the phone, the action button and the payment row go to
 * the OnItemClickListener with the group position.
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
import com.jalnovel.appNYB2.util.RxDataTool;
import com.jalnovel.appNYB2.util.StringUtil;

import java.util.List;

public class SeekResultExAdapter extends BaseExpandableListAdapter {

    private Context ct;
    private List<OrderListBean.DataBean> sList;
    private OnItemClickListener mItemClickListener;
    /**
     * Holds only the arrow of the group view built last, since getGroupView overwrites it on each
     * call.
     */
    private ImageView iv_uporown;

    public SeekResultExAdapter(Context context) {
        ct = context;
    }

    /**
     * Replaces the orders without notifying the list, so the caller has to refresh the view after
     * calling this.
     */
    public void setList( List<OrderListBean.DataBean> sList){
        this.sList = sList;
    }

    @Override
    public int getGroupCount() {
        // A null list counts as no groups, so the adapter can be attached before setList is
        // called.
        return sList != null ? sList.size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return sList.get(groupPosition);
    }

    /**
     * 第一层的index
     * @param groupPosition
     * @return
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, so nothing shown for
        // an earlier group carries over into this one.
        LayoutInflater mInflater = (LayoutInflater) ct.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        convertView = mInflater.inflate(R.layout.item_order, null);
        TextView tv_shop_name = (TextView) convertView.findViewById(R.id.tv_shop_name);
        TextView tv_shop_phone = (TextView) convertView.findViewById(R.id.tv_shop_phone);
        TextView tv_shop_address = (TextView) convertView.findViewById(R.id.tv_shop_address);
        TextView tv_shop_time = (TextView) convertView.findViewById(R.id.tv_shop_time);
        TextView tv_shop_count = (TextView) convertView.findViewById(R.id.tv_shop_count);
        TextView tv_shop_price = (TextView) convertView.findViewById(R.id.tv_shop_price);
        iv_uporown = (ImageView) convertView.findViewById(R.id.iv_shop_right);
        tv_shop_name.setText(sList.get(groupPosition).getBuyer_gname());
        tv_shop_phone.setText(sList.get(groupPosition).getBuyer_phone());
        tv_shop_address.setText(sList.get(groupPosition).getAddress());
        tv_shop_time.setText(sList.get(groupPosition).getAdd_time());
        // The count and amount are wrapped in fixed text. For example, a count of 3 and an amount
        // of 12.5 give "共3件" and "￥12.5".
        tv_shop_count.setText("共" + sList.get(groupPosition).getGoods_count() + "件");
        tv_shop_price.setText("￥" + sList.get(groupPosition).getOrder_money());
        tv_shop_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the phone is tapped, so it has to be set by then.
                mItemClickListener.onCallphoneClick(v, groupPosition);
            }
        });
        if (isExpanded) {
            iv_uporown.setBackgroundResource(R.mipmap.icon_right_sanjiao);
        } else {
            iv_uporown.setBackgroundResource(R.mipmap.icon_top_sanjiao);
        }
        return convertView;
    }

    @Override
    /**
     * 二级列表
     */
    public int getChildrenCount(int groupPosition) {
        // An order has one child, the whole goods panel, when its goods info is non-null, and none
        // otherwise. Orders without goods info therefore expand to nothing.
        return sList != null && sList.get(groupPosition) != null && sList.get(groupPosition).getGoods_info() != null ? 1 : 0;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null because getChildView reads its data straight from sList by group position.
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        LayoutInflater mInflater = (LayoutInflater) ct.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        convertView = mInflater.inflate(R.layout.item_shop_seek_three, null);
        TextView tv_order_type = (TextView) convertView.findViewById(R.id.tv_order_type);
        TextView tv_yishou_money = (TextView) convertView.findViewById(R.id.tv_yishou_money);
        TextView tv_weishou_money = (TextView) convertView.findViewById(R.id.tv_weishou_money);
        Button bt_delivery = (Button) convertView.findViewById(R.id.bt_delivery);
        RecyclerView rc_order_list = (RecyclerView) convertView.findViewById(R.id.rc_order_list);
        LinearLayout ll_delivery = (LinearLayout) convertView.findViewById(R.id.ll_delivery);
        TextView tv_pay_money = (TextView) convertView.findViewById(R.id.tv_pay_money);
        TextView tv_pay_type = (TextView) convertView.findViewById(R.id.tv_pay_type);
        TextView tv_pay_time = (TextView) convertView.findViewById(R.id.tv_pay_time);
        TextView tv_yingshoukuan = (TextView) convertView.findViewById(R.id.tv_yingshoukuan);
        LinearLayout ll_pay_type = (LinearLayout) convertView.findViewById(R.id.ll_pay_type);
        LinearLayout ll_weishou = (LinearLayout) convertView.findViewById(R.id.ll_weishou);
        LinearLayout ll_songda = (LinearLayout) convertView.findViewById(R.id.ll_songda);
        // Inside this class, ShopCountAdapter names the nested class below, which takes
        // GoodsInfoBean items, not the package-level class of the same name.
        if (sList.get(groupPosition) != null && sList.get(groupPosition).getGoods_info() != null) {
            rc_order_list.setLayoutManager(new LinearLayoutManager(ct));
            ShopCountAdapter adapter = new ShopCountAdapter(R.layout.item_shop_two, sList.get(groupPosition).getGoods_info());
            rc_order_list.setAdapter(adapter);
        }

        bt_delivery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onDeliveryClick(v, groupPosition);
            }
        });

        ll_pay_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onPaytypeClick(v, groupPosition);
            }
        });

        // With is_service "0" the button reads 送达 and the payment row is hidden. With "1" the
        // button reads 收款 and the first payment flow entry can be shown. Any other value leaves
        // the panel's texts and visibilities as inflated.
        if (sList.get(groupPosition).getIs_service().equals("0")) {
            //送达
            bt_delivery.setText("送达");
            ll_pay_type.setVisibility(View.GONE);
            // When order_type is empty, this branch sets none of the amounts, the order type or
            // the ll_songda visibility.
            if (!TextUtils.isEmpty(sList.get(groupPosition).getOrder_type())) {
                // The two amounts are compared as parsed doubles. ll_songda is hidden when they
                // match, such as order money "100" with repayment "100", and shown for "100" with
                // "30".
                if (RxDataTool.stringToDouble(sList.get(groupPosition).getOrder_money()) == RxDataTool.stringToDouble(sList.get(groupPosition).getRepayment())) {
                    ll_songda.setVisibility(View.GONE);
                } else {
                    ll_songda.setVisibility(View.VISIBLE);
                }
                //已收金额
                tv_yishou_money.setText("￥" + sList.get(groupPosition).getRepayment());
                ll_weishou.setVisibility(View.VISIBLE);
                // Unpaid is the order amount minus repayment to two decimals. For example, "100"
                // and "30" show "￥70.00".
                tv_weishou_money.setText("￥" + StringUtil.formatDouble(StringUtil.stringToDouble(sList.get(groupPosition).getOrder_money()) - StringUtil.stringToDouble(sList.get(groupPosition).getRepayment())));
                // Types "1" and "2" keep the unpaid row visible. Any other non-empty type is
                // labelled as after-sale and hides that row with INVISIBLE, which still keeps its
                // space.
                if (sList.get(groupPosition).getOrder_type().equals("1")) {
                    tv_order_type.setText("线上订单");

                } else if (sList.get(groupPosition).getOrder_type().equals("2")) {
                    tv_order_type.setText("线下订单");

                } else {
                    ll_weishou.setVisibility(View.INVISIBLE);//隐藏未收
                    tv_order_type.setText("售后订单");
                    tv_yishou_money.setText("￥" + sList.get(groupPosition).getRepayment());
                }
            }

        } else if (sList.get(groupPosition).getIs_service().equals("1")) {
            bt_delivery.setText("收款");

            if (RxDataTool.stringToDouble(sList.get(groupPosition).getOrder_money()) == RxDataTool.stringToDouble(sList.get(groupPosition).getRepayment())) {
                ll_songda.setVisibility(View.GONE);
            } else {
                ll_songda.setVisibility(View.VISIBLE);
            }
            //未收款（即欠款）
            tv_weishou_money.setText("￥" + StringUtil.formatDouble(StringUtil.stringToDouble(sList.get(groupPosition).getOrder_money()) - StringUtil.stringToDouble(sList.get(groupPosition).getRepayment())));

            if (!TextUtils.isEmpty(sList.get(groupPosition).getOrder_type())) {
                // Only the first flow entry is shown: its time, its money type followed by its
                // amount, and its pay type. With no flow entries the payment row is hidden.
                if (sList.get(groupPosition).getFlow() != null && sList.get(groupPosition).getFlow().size() > 0) {
                    ll_pay_type.setVisibility(View.VISIBLE);
                    tv_pay_time.setText(sList.get(groupPosition).getFlow().get(0).getTime());
                    tv_pay_money.setText(sList.get(groupPosition).getFlow().get(0).getMoney_type() + sList.get(groupPosition).getFlow().get(0).getMoney());
                    tv_pay_type.setText(sList.get(groupPosition).getFlow().get(0).getPay_type());
                } else {
                    ll_pay_type.setVisibility(View.GONE);
                }
                if (sList.get(groupPosition).getOrder_type().equals("1")) {
                    tv_order_type.setText("线上订单");
                    tv_yishou_money.setText("￥" + sList.get(groupPosition).getRepayment());

                } else if (sList.get(groupPosition).getOrder_type().equals("2")) {
                    tv_order_type.setText("线下订单");
                    tv_yishou_money.setText("￥" + sList.get(groupPosition).getRepayment());

                } else if (sList.get(groupPosition).getOrder_type().equals("3")) {
                    tv_order_type.setText("售后订单");
                    if (sList.get(groupPosition).getFlow() != null && sList.get(groupPosition).getFlow().size() > 0) {
                        ll_pay_type.setVisibility(View.VISIBLE);
                        tv_pay_time.setText(sList.get(groupPosition).getFlow().get(0).getTime());
                        tv_pay_money.setText(sList.get(groupPosition).getFlow().get(0).getMoney_type() + sList.get(groupPosition).getFlow().get(0).getMoney());
                        tv_pay_type.setText(sList.get(groupPosition).getFlow().get(0).getPay_type());
                    } else {
                        ll_pay_type.setVisibility(View.GONE);
                    }
                    tv_yishou_money.setText("￥" + sList.get(groupPosition).getRepayment());

                } else {
                    // A non-empty type other than "1", "2" or "3" is also labelled as after-sale,
                    // but it hides both the payment row and ll_songda.
                    ll_pay_type.setVisibility(View.GONE);
                    ll_songda.setVisibility(View.GONE);
                    tv_order_type.setText("售后订单");
                    tv_yishou_money.setText("￥" + sList.get(groupPosition).getRepayment());

                }
            }
        }


        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false keeps child rows from being selected. Taps are handled by the listeners
        // set on the delivery button and the payment row.
        return false;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, which shift when the list changes, so they are reported as unstable.
        return false;
    }

    //设置店铺货物情况
    public class ShopCountAdapter extends BaseQuickAdapter<OrderListBean.DataBean.GoodsInfoBean, BaseViewHolder> {

        public ShopCountAdapter(int layoutResId, @Nullable List<OrderListBean.DataBean.GoodsInfoBean> data) {
            super(layoutResId, data);

        }

        @Override
        protected void convert(BaseViewHolder helper, OrderListBean.DataBean.GoodsInfoBean item) {
            // Each goods row shows the item's name and its quantity in tv_shop_name and
            // tv_shop_count of item_shop_two.
            helper.setText(R.id.tv_shop_name, item.getGoods_name())
                    .setText(R.id.tv_shop_count, item.getGoods_num());
        }
    }

    /**
     * Each callback receives the group position of the order whose view was tapped.
     */
    public interface OnItemClickListener {
        void onCallphoneClick(View view, int position);

        void onDeliveryClick(View view, int groupPosition);

        void onPaytypeClick(View view, int groupPosition);
    }

    public void setItemClickListener(OnItemClickListener listeners) {
        mItemClickListener = listeners;
    }

}
