/*
 * Connects the fields of a QueryOrderActivity to views in its layout by resource id, and later
 * clears them. bind looks up each id through the Finder on the given source, casts the view to the
 * field's declared type and stores it on the target. unbind sets the same 21 fields back to null.
 * bind must run before the activity reads any of these fields. The ids and fields listed here must
 * stay in step with the @Bind fields declared in QueryOrderActivity.
 */
package com.jalnovel.appNYB2.ui.activity.delivery;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnovel.appNYB2.R;

public class QueryOrderActivity$$ViewBinder<T extends QueryOrderActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup. Each view is found and then immediately
        // cast into its field before the next lookup replaces it.
        View view;
        // findRequiredView fails instead of returning null when the id is absent from the source.
        // The quoted text names the field in that failure message, so it should match the field
        // name.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
        // castView converts the found view to the field's type, here ImageButton. If the layout
        // declares a different widget class under this id, binding stops at this point.
        target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.tv_store_name, "field 'tv_store_name'");
        target.tv_store_name = finder.castView(view, R.id.tv_store_name, "field 'tv_store_name'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
        view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
        target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
        target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
        view = finder.findRequiredView(source, R.id.ll_selecter_address, "field 'll_selecter_address'");
        target.ll_selecter_address = finder.castView(view, R.id.ll_selecter_address, "field 'll_selecter_address'");
        view = finder.findRequiredView(source, R.id.tv_detailed_addresss, "field 'tv_detailed_addresss'");
        target.tv_detailed_addresss = finder.castView(view, R.id.tv_detailed_addresss, "field 'tv_detailed_addresss'");
        view = finder.findRequiredView(source, R.id.tv_freight, "field 'tv_freight'");
        target.tv_freight = finder.castView(view, R.id.tv_freight, "field 'tv_freight'");
        view = finder.findRequiredView(source, R.id.tv_shop_count, "field 'tv_shop_count'");
        target.tv_shop_count = finder.castView(view, R.id.tv_shop_count, "field 'tv_shop_count'");
        view = finder.findRequiredView(source, R.id.tv_alter_price, "field 'tv_alter_price'");
        target.tv_alter_price = finder.castView(view, R.id.tv_alter_price, "field 'tv_alter_price'");
        view = finder.findRequiredView(source, R.id.bt_add_user, "field 'bt_add_user'");
        target.bt_add_user = finder.castView(view, R.id.bt_add_user, "field 'bt_add_user'");
        view = finder.findRequiredView(source, R.id.ll_add_shop, "field 'll_add_shop'");
        target.ll_add_shop = finder.castView(view, R.id.ll_add_shop, "field 'll_add_shop'");
        view = finder.findRequiredView(source, R.id.ll_count, "field 'll_count'");
        target.ll_count = finder.castView(view, R.id.ll_count, "field 'll_count'");
        // The field is a RecyclerView, so the view carrying this id must be a RecyclerView and not
        // a ListView.
        view = finder.findRequiredView(source, R.id.lv_order_List, "field 'lv_order_List'");
        target.lv_order_List = finder.castView(view, R.id.lv_order_List, "field 'lv_order_List'");
        view = finder.findRequiredView(source, R.id.drawer_content, "field 'drawer_content'");
        target.drawer_content = finder.castView(view, R.id.drawer_content, "field 'drawer_content'");
        // The drawer container and its content frame are both required. QueryOrderActivity opens
        // the drawer on drawer_content as soon as ll_add_shop is tapped.
        view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawer_layout'");
        target.drawer_layout = finder.castView(view, R.id.drawer_layout, "field 'drawer_layout'");
        view = finder.findRequiredView(source, R.id.tv_shop_selector_num, "field 'tv_shop_selector_num'");
        target.tv_shop_selector_num = finder.castView(view, R.id.tv_shop_selector_num, "field 'tv_shop_selector_num'");
        view = finder.findRequiredView(source, R.id.tv_order_money, "field 'tv_order_money'");
        target.tv_order_money = finder.castView(view, R.id.tv_order_money, "field 'tv_order_money'");
        view = finder.findRequiredView(source, R.id.tv_order_freight, "field 'tv_order_freight'");
        target.tv_order_freight = finder.castView(view, R.id.tv_order_freight, "field 'tv_order_freight'");
        view = finder.findRequiredView(source, R.id.tv_battery_afater, "field 'tv_battery_afater'");
        target.tv_battery_afater = finder.castView(view, R.id.tv_battery_afater, "field 'tv_battery_afater'");
    }

    @Override
    public void unbind(T target) {
        target.iv_back = null;
        target.tv_title = null;
        target.tv_store_name = null;
        target.tv_name = null;
        target.tv_phone = null;
        target.tv_address = null;
        target.ll_selecter_address = null;
        target.tv_detailed_addresss = null;
        target.tv_freight = null;
        target.tv_shop_count = null;
        target.tv_alter_price = null;
        target.bt_add_user = null;
        target.ll_add_shop = null;
        target.ll_count = null;
        target.lv_order_List = null;
        target.drawer_content = null;
        target.drawer_layout = null;
        target.tv_shop_selector_num = null;
        target.tv_order_money = null;
        target.tv_order_freight = null;
        target.tv_battery_afater = null;
    }
}
