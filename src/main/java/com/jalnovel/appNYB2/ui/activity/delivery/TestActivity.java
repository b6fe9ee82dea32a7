/*
 * Builds a demo screen with a two-tab drop-down filter menu: one tab for the statistics period and
 * one for the sales ordering. Each tab's popup is a ListView backed by a GirdDropDownAdapter.
 * Picking a row marks it as checked, puts the choice into the tab label and closes the menu. An
 * inflated item layout serves as the content under the menu.
 */
package com.jalnovel.appNYB2.ui.activity.delivery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnovel.appNYB2.R;
import com.jalnovel.appNYB2.base.BaseNewActivity;
import com.jalnovel.appNYB2.ui.adapter.GirdDropDownAdapter;
import com.yyydjk.library.DropDownMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TestActivity extends BaseNewActivity {

    @Bind(R.id.dropDownMenu)
    DropDownMenu dropDownMenu;
    /**
     * These are the tab labels. Their order must match the order of popupViews, because the menu
     * pairs them by index.
     */
    private String[] headers = {"统计周期", "销量"};
    private List<View> popupViews = new ArrayList<>();
    private String periods[] = {"本月", "本季", "本年"};
    private String salesOrders[] = {"销量从高到低", "销量从低到高"};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated dropDownMenu field so it is set before init uses it.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    protected void init() {
        ListView periodView = new ListView(this);
        ListView salesView = new ListView(this);
        final GirdDropDownAdapter periodAdapter = new GirdDropDownAdapter(this, Arrays.asList(periods));
        periodView.setDividerHeight(0);
        periodView.setAdapter(periodAdapter);
        periodView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                periodAdapter.setCheckItem(position);
                // Picking the first period row brings back the tab's original header label instead
                // of showing that row's text; every other row shows its own text.
                dropDownMenu.setTabText(position == 0 ? headers[0] : periods[position]);
                dropDownMenu.closeMenu();
            }
        });
        final GirdDropDownAdapter salesAdapter = new GirdDropDownAdapter(this, Arrays.asList(salesOrders));
        salesView.setDividerHeight(0);
        salesView.setAdapter(salesAdapter);
        salesView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                salesAdapter.setCheckItem(position);
                // The sales tab always shows the text of the chosen ordering, with no reset
                // option.
                dropDownMenu.setTabText(salesOrders[position]);

                dropDownMenu.closeMenu();
            }
        });
        // Period first, then sales, matching the order of headers.
        popupViews.add(periodView);
        popupViews.add(salesView);
        View contentView = LayoutInflater.from(this).inflate(R.layout.item_recycler, null);
        dropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, contentView);
    }

    @Override
    protected void initData() {

    }
}
