/*
 * Shows orders as a two-level expandable list: each group row summarizes one order from the list
 * given to setList, and its single child row shows that order's goods, latest payment record and
 * received/unpaid amounts. The count methods size the list from sList, and both view methods read
 * sList.get(groupPosition) directly rather than going through getGroup or getChild. Phone,
 * delivery and payment-detail taps are forwarded with the group position to the
 * OnItemClickListener, which has to be set through setItemClickListener before the user can tap.
 * Goods lines inside a child row are bound by the nested ShopCountAdapter in a RecyclerView.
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

public class HasbeenSentExAdapter extends BaseExpandableListAdapter {
    /**
     * Used to get the layout inflater in both view methods and as the context of the nested
     * RecyclerView's layout manager.
     */
    private Context ct;
    /**
     * Receives all three click callbacks; the click handlers call it without a null check, so it
     * has to be set before any row is tapped.
     */
    private OnItemClickListener mItemClickListener;

    /**
     * Orders backing both levels; the count methods treat null as empty, but getGroup and the view
     * methods index it directly.
     */
    private List<OrderListBean.DataBean> sList;
    /**
     * Arrow of the most recently built group view; each getGroupView call overwrites it, so it
     * only refers to the last inflated group row.
     */
    private ImageView iv_uporown;

    public HasbeenSentExAdapter(Context ct) {
        this.ct = ct;
    }

    /**
     * Stores the caller's list reference without calling notifyDataSetChanged, so the caller has
     * to notify for the list to redraw.
     */
    public void setList(List<OrderListBean.DataBean> list) {
        this.sList = list;
    }

    /*最外层总条目数*/
    @Override
    public int getGroupCount() {
        return sList != null ? sList.size() : 0;
    }

    /*第二层条目数*/
    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns 0 or 1, decided by the goods_info of the order at groupPosition.
        return sList != null && sList.get(groupPosition).getGoods_info() != null ? 1 : 0;
    }

    /**
     * Returns the order at groupPosition straight from sList, so it needs setList to have been
     * called with a non-null list.
     */
    @Override
    public Object getGroup(int groupPosition) {
        return sList.get(groupPosition);
    }

    /**
     * Always null; child rows take their data from the group's order instead, so callers of
     * getChild get nothing to use.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    /**
     * Group ids are just positions and hasStableIds reports false, so an id follows the position,
     * not the order.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Child ids are the child index, which is always 0 here because each group has at most one
     * child.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Inflates a fresh item_order view on every call and ignores convertView, so no group row is
     * reused. Fills name, phone, address, time, a count and a "￥"-prefixed total from the order at
     * groupPosition; for example goods_count 3 and order_money "58.5" show "共3件" and "￥58.5".
     */
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) ct.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE); //创建视图对象
        final View view = inflater.inflate(R.layout.item_order, null);
        TextView tv_shop_name = (TextView) view.findViewById(R.id.tv_shop_name);
        TextView tv_shop_phone = (TextView) view.findViewById(R.id.tv_shop_phone);
        TextView tv_shop_address = (TextView) view.findViewById(R.id.tv_shop_address);
        TextView tv_shop_time = (TextView) view.findViewById(R.id.tv_shop_time);
        TextView tv_shop_count = (TextView) view.findViewById(R.id.tv_shop_count);
        TextView tv_shop_price = (TextView) view.findViewById(R.id.tv_shop_price);
        iv_uporown = (ImageView) view.findViewById(R.id.iv_shop_right);

        tv_shop_name.setText(sList.get(groupPosition).getBuyer_gname());
        tv_shop_phone.setText(sList.get(groupPosition).getBuyer_phone());
        tv_shop_address.setText(sList.get(groupPosition).getAddress());
        tv_shop_time.setText(sList.get(groupPosition).getAdd_time());
        tv_shop_count.setText("共" + sList.get(groupPosition).getGoods_count() + "件");
        tv_shop_price.setText("￥" + sList.get(groupPosition).getOrder_money());

        // Tapping the phone number only reports the group position; what happens next is left to
        // the listener.
        tv_shop_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mItemClickListener.onCallphoneClick(view, groupPosition);
            }
        });
        // Expanded groups show icon_right_sanjiao and collapsed ones icon_top_sanjiao; the list
        // passes isExpanded on each redraw, so the icon follows every expand and collapse.
        if (isExpanded) {
            iv_uporown.setBackgroundResource(R.mipmap.icon_right_sanjiao);
        } else {
            iv_uporown.setBackgroundResource(R.mipmap.icon_top_sanjiao);
        }
        return view;
    }

    /**
     * Inflates a new item_shop_yisong_three view per call, ignoring convertView, and builds the
     * child for the order at groupPosition: its goods list, the delivery and payment-detail
     * handlers, the first payment flow entry and the received and unpaid amounts.
     */
    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = (LayoutInflater) ct
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.item_shop_yisong_three, null);
        TextView tv_order_type = (TextView) view.findViewById(R.id.tv_order_type);
        TextView tv_yishou_money = (TextView) view.findViewById(R.id.tv_yishou_money);
        TextView tv_weishou_money = (TextView) view.findViewById(R.id.tv_weishou_money);
        Button bt_delivery = (Button) view.findViewById(R.id.bt_delivery);
        RecyclerView rc_order_list = (RecyclerView) view.findViewById(R.id.rc_order_list);
        LinearLayout ll_songda = (LinearLayout) view.findViewById(R.id.ll_songda);
        LinearLayout ll_pay_type = (LinearLayout) view.findViewById(R.id.ll_pay_type);
        TextView tv_pay_money = (TextView) view.findViewById(R.id.tv_pay_money);
        TextView tv_pay_type = (TextView) view.findViewById(R.id.tv_pay_type);
        TextView tv_pay_time = (TextView) view.findViewById(R.id.tv_pay_time);

        // The goods RecyclerView gets a new vertical layout manager and adapter each time the
        // child is built; with no goods_info it stays empty.
        if (sList.get(groupPosition) != null && sList.get(groupPosition).getGoods_info() != null) {
            rc_order_list.setLayoutManager(new LinearLayoutManager(ct));
            rc_order_list.setAdapter(new ShopCountAdapter(R.layout.item_shop_two, sList.get(groupPosition).getGoods_info()));
        }
        //送达
        bt_delivery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mItemClickListener.onDeliveryClick(view, groupPosition);

            }
        });
        //收款明细对象
        ll_pay_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Payment-detail taps likewise pass the group position of the order.
                mItemClickListener.onPaytypeClick(view, groupPosition);
            }
        });

        // Payment details are handled only for a non-empty order_type; with an empty or null
        // order_type this whole block is skipped and the pay row, label and amounts keep the
        // layout's defaults.
        if (!TextUtils.isEmpty(sList.get(groupPosition).getOrder_type())) {
            ll_pay_type.setVisibility(View.VISIBLE);

            // Only the first flow entry is shown, with money_type placed directly before the
            // amount; an empty or null flow hides the payment row.
            if (sList.get(groupPosition).getFlow() != null && sList.get(groupPosition).getFlow().size() > 0) {
                tv_pay_time.setText(sList.get(groupPosition).getFlow().get(0).getTime());
                tv_pay_money.setText(sList.get(groupPosition).getFlow().get(0).getMoney_type() + sList.get(groupPosition).getFlow().get(0).getMoney());
                tv_pay_type.setText(sList.get(groupPosition).getFlow().get(0).getPay_type());
            } else {
                ll_pay_type.setVisibility(View.GONE);
            }

            // Only "1", "2" and "3" set the label and amounts; any other order_type leaves them as
            // inflated. Unpaid is order_money minus repayment to two decimals: "100" and "30"
            // show "￥70.00"; a missing or non-numeric value counts as 0.
            if (sList.get(groupPosition).getOrder_type().equals("1")) {
                tv_order_type.setText("线上订单");
                tv_yishou_money.setText("￥" + sList.get(groupPosition).getRepayment());
                tv_weishou_money.setText("￥" + StringUtil.formatDouble(RxDataTool.stringToDouble(sList.get(groupPosition).getOrder_money()) - RxDataTool.stringToDouble(sList.get(groupPosition).getRepayment())));
                // When order_money equals repayment, ll_songda is hidden: "100" and "100" hide it,
                // "100" and "30" show it. The test is exact equality of the two parsed doubles.
                if (RxDataTool.stringToDouble(sList.get(groupPosition).getOrder_money()) == RxDataTool.stringToDouble(sList.get(groupPosition).getRepayment())) {
                    ll_songda.setVisibility(View.GONE);
                } else {
                    ll_songda.setVisibility(View.VISIBLE);
                }
            } else if (sList.get(groupPosition).getOrder_type().equals("2")) {
                // Type "2" repeats the amount and ll_songda logic of type "1"; only the label
                // differs.
                tv_order_type.setText("线下订单");
                tv_yishou_money.setText("￥" + sList.get(groupPosition).getRepayment());
                tv_weishou_money.setText("￥" + StringUtil.formatDouble(RxDataTool.stringToDouble(sList.get(groupPosition).getOrder_money()) - RxDataTool.stringToDouble(sList.get(groupPosition).getRepayment())));
                if (RxDataTool.stringToDouble(sList.get(groupPosition).getOrder_money()) == RxDataTool.stringToDouble(sList.get(groupPosition).getRepayment())) {
                    ll_songda.setVisibility(View.GONE);
                } else {
                    ll_songda.setVisibility(View.VISIBLE);
                }
            } else if (sList.get(groupPosition).getOrder_type().equals("3")) {
                // Type "3" uses the same amount and ll_songda logic again under its own label.
                tv_order_type.setText("售后订单");
                tv_yishou_money.setText("￥" + sList.get(groupPosition).getRepayment());
                tv_weishou_money.setText("￥" + StringUtil.formatDouble(RxDataTool.stringToDouble(sList.get(groupPosition).getOrder_money()) - RxDataTool.stringToDouble(sList.get(groupPosition).getRepayment())));
                if (RxDataTool.stringToDouble(sList.get(groupPosition).getOrder_money()) == RxDataTool.stringToDouble(sList.get(groupPosition).getRepayment())) {
                    ll_songda.setVisibility(View.GONE);
                } else {
                    ll_songda.setVisibility(View.VISIBLE);
                }
            }
        }

        return view;
    }

    /**
     * Returning false keeps the list from selecting child rows; taps inside a child reach only the
     * views' own listeners.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    public void setItemClickListener(HasbeenSentExAdapter.OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * Each callback receives the tapped view and the group position of its order.
     */
    public interface OnItemClickListener {
        void onDeliveryClick(View view, int position);

        void onPaytypeClick(View view, int position);

        void onCallphoneClick(View view, int position);
    }

    /**
     * Non-static inner class binding one GoodsInfoBean per row, putting goods name and goods_num
     * into tv_shop_name and tv_shop_count of the layout passed in, which getChildView gives as
     * item_shop_two.
     */
    public class ShopCountAdapter extends BaseQuickAdapter<OrderListBean.DataBean.GoodsInfoBean, BaseViewHolder> {

        public ShopCountAdapter(int layoutResId, @Nullable List<OrderListBean.DataBean.GoodsInfoBean> data) {
            super(layoutResId, data);

        }

        @Override
        protected void convert(BaseViewHolder helper, OrderListBean.DataBean.GoodsInfoBean item) {
            helper.setText(R.id.tv_shop_name, item.getGoods_name())
                    .setText(R.id.tv_shop_count, item.getGoods_num());
        }
    }
}
