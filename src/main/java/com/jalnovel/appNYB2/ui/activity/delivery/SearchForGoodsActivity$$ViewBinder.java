/*
 * Attaches the activity's layout views to its fields and sends clicks from five of them (back
 * button, processing-method row, remark field, goods row and confirm button) to the activity's
 * onViewClicked. bind must run before the activity reads any of these fields. unbind clears all
 * fourteen of the references that bind set.
 */
package com.jalnovel.appNYB2.ui.activity.delivery;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnovel.appNYB2.R;
import com.jalnovel.appNYB2.ui.view.ContainsEmojiEditText;
import com.jalnovel.appNYB2.util.ClearEditText;

/**
 * Binds one SearchForGoodsActivity at a time. Each lookup passes a description string that the
 * finder uses to name the field when the view is absent or has the wrong type.
 */
public class SearchForGoodsActivity$$ViewBinder<T extends SearchForGoodsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused only for views that need both a field and a click listener, so the same found
        // view can receive the listener after it is cast.
        View view;
        // findRequiredView fails instead of returning null when the id is not in the layout, so a
        // layout change that drops a view shows up here at bind time.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
        target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
        // ButterKnife's debouncing listener drops a second click that arrives before the first one
        // has been handled. All five click listeners forward the view to the same onViewClicked,
        // which picks a branch by the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views that only need a field are found and cast in one expression, with no listener
        // attached.
        target.tv_title_name = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tv_title_name'"), R.id.tv_title, "field 'tv_title_name'");
        view = finder.findRequiredView(source, R.id.ll_processing_method, "field 'll_processing_method' and method 'onViewClicked'");
        target.ll_processing_method = finder.castView(view, R.id.ll_processing_method, "field 'll_processing_method'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rl_processing_method = finder.castView(finder.findRequiredView(source, R.id.rl_processing_method, "field 'rl_processing_method'"), R.id.rl_processing_method, "field 'rl_processing_method'");
        // The remark field also forwards its clicks, but onViewClicked has no branch for this id.
        view = finder.findRequiredView(source, R.id.et_processing_method, "field 'et_processing_method' and method 'onViewClicked'");
        target.et_processing_method = finder.castView(view, R.id.et_processing_method, "field 'et_processing_method'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_place_commodity, "field 'll_place_commodity' and method 'onViewClicked'");
        target.ll_place_commodity = finder.castView(view, R.id.ll_place_commodity, "field 'll_place_commodity'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ll_money = finder.castView(finder.findRequiredView(source, R.id.ll_money, "field 'll_money'"), R.id.ll_money, "field 'll_money'");
        target.rv_place_commodity = finder.castView(finder.findRequiredView(source, R.id.rv_place_commodity, "field 'rv_place_commodity'"), R.id.rv_place_commodity, "field 'rv_place_commodity'");
        target.et_moeny = finder.castView(finder.findRequiredView(source, R.id.et_moeny, "field 'et_moeny'"), R.id.et_moeny, "field 'et_moeny'");
        view = finder.findRequiredView(source, R.id.bt_sure, "field 'bt_sure' and method 'onViewClicked'");
        target.bt_sure = finder.castView(view, R.id.bt_sure, "field 'bt_sure'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The drawer container and the DrawerLayout are bound separately because the activity
        // opens the drawer by passing drawer_apply_sale to drawer_layout.openDrawer.
        target.drawer_apply_sale = finder.castView(finder.findRequiredView(source, R.id.drawer_apply_sale, "field 'drawer_apply_sale'"), R.id.drawer_apply_sale, "field 'drawer_apply_sale'");
        target.drawer_layout = finder.castView(finder.findRequiredView(source, R.id.drawer_layout, "field 'drawer_layout'"), R.id.drawer_layout, "field 'drawer_layout'");
        target.et_take_num = finder.castView(finder.findRequiredView(source, R.id.et_take_num, "field 'et_take_num'"), R.id.et_take_num, "field 'et_take_num'");
        target.ll_take_num = finder.castView(finder.findRequiredView(source, R.id.ll_take_num, "field 'll_take_num'"), R.id.ll_take_num, "field 'll_take_num'");
    }

    /**
     * Nulls every bound field so the activity stops holding its views. No field may be used after
     * this until bind runs again.
     */
    @Override
    public void unbind(T target) {
        target.iv_back = null;
        target.tv_title_name = null;
        target.ll_processing_method = null;
        target.rl_processing_method = null;
        target.et_processing_method = null;
        target.ll_place_commodity = null;
        target.ll_money = null;
        target.rv_place_commodity = null;
        target.et_moeny = null;
        target.bt_sure = null;
        target.drawer_apply_sale = null;
        target.drawer_layout = null;
        target.et_take_num = null;
        target.ll_take_num = null;
    }
}
