/*
 * Robolectric tests that drive the stocking screens through their views, from logging in to
 * reading the toasts and request logs the app leaves behind. vehicleGoods is the usual entry: it
 * logs in, opens the stocking tile on the home screen and returns the focused goods list. count
 * and row read that list through its adapter rather than its laid-out children, while pick, tabs,
 * withText and find walk the view tree of the drop-down menu. lastQuery and requestsWith read the
 * request addresses logged under the "Feng" tag, and later and slide advance the paused main
 * looper so delayed handlers and drawer animations run.
 */
package com.jalnovel.appNYB2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalnovel.appNYB2.common.CommApplication;
import com.jalnovel.appNYB2.ui.activity.login.WelcomeActivity;
import com.jalnovel.appNYB2.ui.activity.stocking.BatteryStockingActivity;
import com.jalnovel.appNYB2.ui.activity.stocking.ProductlistActivity;
import com.jalnovel.appNYB2.ui.activity.stocking.SearchForActivity;
import com.jalnovel.appNYB2.util.Dialog_StockList;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.time.Duration;
import java.util.function.Predicate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The stocking jobs (issue 10): the goods on the vehicle, adjusting a row, stocking the vehicle
 * from the warehouse, and the search screen.
 */
public class StockingJobsTest extends AppTestBase {

    /** Logs in and opens 备货 on the home screen. */
    private ProductlistActivity vehicleGoods(String phone, String password) {
        login(phone, password);
        // setup() runs create, start and resume, so the home screen's views exist and respond to
        // clicks before the tile is pressed.
        WelcomeActivity home = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Under Robolectric the click only records the started intent; the return statement then
        // builds that activity and gives it window focus.
        home.findViewById(R.id.tv_home_stocking).performClick();
        // focused as on a device, so that the keyboard's keys reach the search box
        return followController(home, ProductlistActivity.class).windowFocusChanged(true).get();
    }

    private static int count(ProductlistActivity list) {
        // Reads the adapter's item count, so the result does not depend on how many rows the
        // RecyclerView has laid out.
        return ((RecyclerView) list.findViewById(R.id.rv_shop_list)).getAdapter().getItemCount();
    }

    /** Row i of the vehicle goods, bound as the list binds it. */
    @SuppressWarnings("unchecked")
    private static View row(ProductlistActivity list, int i) {
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.rv_shop_list);
        // A new holder is made on every call, so each call returns a separate view; clicks on a
        // view returned earlier still act on that earlier holder, as the adjustment test relies
        // on.
        RecyclerView.ViewHolder holder = rv.getAdapter().createViewHolder(rv, 0);
        rv.getAdapter().bindViewHolder(holder, i);
        return holder.itemView;
    }

    private static String text(View row, int id) {
        // Throws if the id is missing or is not a TextView, which fails the test at the read
        // itself.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Opens the menu tab named tab and picks item in its list. */
    private static void pick(ProductlistActivity list, String tab, String item) {
        // withText takes the first matching TextView in depth-first order and returns null when
        // none matches, so a wrong tab name fails here with a NullPointerException.
        withText(tabs(list), tab).performClick();
        // Only the opened tab's list is shown, so the isShown test picks that tab's list out of
        // every list in the menu.
        ListView items = (ListView) find(list.findViewById(R.id.dropDownMenu), v -> v instanceof ListView && v.isShown());
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            // Every position whose item equals the name is clicked, and a name that matches
            // nothing clicks nothing, so the failure shows only in the later checks.
            if (item.equals(items.getAdapter().getItem(i))) {
                items.performItemClick(null, i, i);
            }
        }
    }

    /** The row of tabs of the drop-down menu. */
    private static View tabs(ProductlistActivity list) {
        // The first child of the menu is taken to be the row of tab labels.
        return ((ViewGroup) list.findViewById(R.id.dropDownMenu)).getChildAt(0);
    }

    private static View withText(View root, String text) {
        return find(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    private static View find(View view, Predicate<View> which) {
        // Pre-order search: the view itself is tested before its children, so a matching parent
        // wins over a matching child.
        if (which.test(view)) {
            return view;
        }
        // The instanceof check sits in the loop condition, so a plain view ends the loop at once
        // and the method returns null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), which);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The parameters of the last request for the vehicle goods, as NetUtils logs them. */
    /** How many requests the app logged whose address holds part. */
    private static long requestsWith(String part) {
        // Counts across every request logged so far in the test, so an exact count such as 1
        // catches a search key that sends a second request.
        return ShadowLog.getLogsForTag("Feng").stream()
                .filter(item -> item.msg.startsWith("接口地址：") && item.msg.contains(part)).count();
    }

    private static String lastQuery() {
        String query = null;
        // Later entries overwrite earlier ones, so the newest goods request wins; the result is
        // null when none has been logged yet.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Feng")) {
            if (item.msg.startsWith("接口地址：") && item.msg.contains("getCarBinGoods")) {
                query = item.msg;
            }
        }
        return query;
    }

    /** Lets the one-second delays of the refresh and load-more handlers pass. */
    private static void later() {
        // The looper is paused, so posted delays run only when its clock is moved forward; one
        // second covers the refresh and load-more handlers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Draws frames while time passes, so that the drawer's slide runs. */
    private static void slide(Activity activity) {
        for (int i = 0; i < 2; i++) {
            later();
            // Drawing the decor view runs the views' computeScroll, which moves the drawer one
            // step at each frame; two rounds of a second each let the slide finish.
            activity.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        }
    }

    private static Adapter stockAdapter(BatteryStockingActivity stock) {
        ListView lv = ((PullToRefreshListView) stock.findViewById(R.id.exlist_inpager)).getRefreshableView();
        Adapter adapter = lv.getAdapter();
        // ListView wraps its adapter when headers or footers are added, so the wrapped adapter is
        // unwrapped to count only the data rows.
        return adapter instanceof WrapperListAdapter ? ((WrapperListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    private static View stockRow(BatteryStockingActivity stock, int i) {
        // A null convertView makes the adapter inflate and bind a fresh row each time.
        return stockAdapter(stock).getView(i, null, (ViewGroup) stock.findViewById(R.id.exlist_inpager));
    }

    private static void type(View row, String count) {
        ((EditText) row.findViewById(R.id.et_acount)).setText(count);
    }

    @Test
    public void theVehicleGoodsShowByPeriodAndSalesOrder() {
        ProductlistActivity list = vehicleGoods(PHONE, PASSWORD);
        waitUntil(() -> count(list) == 3, "the goods on the vehicle");
        // The first request uses the default period, cycle=4, and ascending sales order.
        assertTrue(lastQuery().contains("cycle=4") && lastQuery().contains("sort=asc"));
        View first = row(list, 0);
        assertEquals("超威48V20Ah铅酸电池", text(first, R.id.tv_shop_name));
        assertEquals("10", text(first, R.id.tv_first_shipment));
        assertEquals("0", text(first, R.id.tv_stocking));
        // The final shipment is the first shipment plus the stocking: 10 + 0 = 10 here, and 10 + 2
        // = 12 after an adjustment of 2.
        assertEquals("10", text(first, R.id.tv_final_shipment));

        pick(list, "统计周期", "本月");
        // Picking 本月 sends cycle=1, and the tab then shows the chosen text in place of its title.
        waitUntil(() -> lastQuery().contains("cycle=1"), "the month's goods");
        waitUntil(() -> count(list) == 3, "the month's goods");
        assertTrue(withText(tabs(list), "本月") != null);

        pick(list, "销量", "销量从高到低");
        // The sort request keeps cycle=1, so the two menu choices combine rather than replace each
        // other.
        waitUntil(() -> lastQuery().contains("sort=desc") && lastQuery().contains("cycle=1"), "the sorted goods");
        waitUntil(() -> count(list) == 3, "the sorted goods");
        assertTrue(withText(tabs(list), "销量从高到低") != null);
    }

    @Test
    public void aKeywordRefreshAndLoadMorePageTheVehicleGoods() {
        // This account's goods span two pages: 10 on the first and 1 more on the second.
        ProductlistActivity list = vehicleGoods("13600000000", "123456");
        waitUntil(() -> count(list) == 10, "the first page");
        SmartRefreshLayout refresh = (SmartRefreshLayout) list.findViewById(R.id.refreshLayout);
        refresh.autoLoadMore();
        // The load-more handler waits a second before it asks for the next page.
        later();
        waitUntil(() -> count(list) == 11, "the second page");

        EditText keyword = (EditText) list.findViewById(R.id.et_hunk);
        keyword.requestFocus();
        keyword.setText("电池盒");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> count(list) == 2, "the goods found");
        assertEquals("天能48V电池盒", text(row(list, 0), R.id.tv_shop_name));
        // Pressing the search key must send the keyword exactly once.
        assertEquals("the search key loads once", 1, requestsWith("keyword=电池盒"));
        refresh.autoLoadMore();
        later();
        // Loading more during a search asks for page 2 and keeps the keyword.
        waitUntil(() -> lastQuery().contains("page=2"), "the search's second page");
        assertTrue(lastQuery().contains("keyword=电池盒"));

        keyword.setText("");
        // With the box cleared, a refresh returns to the unfiltered first page of 10.
        refresh.autoRefresh();
        later();
        waitUntil(() -> count(list) == 10, "the refreshed first page");
    }

    @Test
    @SuppressWarnings("unchecked")
    public void anAdjustmentChangesTheRow() {
        ProductlistActivity list = vehicleGoods(PHONE, PASSWORD);
        waitUntil(() -> count(list) == 3, "the goods on the vehicle");
        View first = row(list, 0);
        TextView adjust = (TextView) first.findViewById(R.id.tv_adjustment);
        adjust.performClick();
        // The first click opens the number box and relabels the button; the second click, with
        // nothing typed, answers with the toast.
        assertEquals(View.VISIBLE, first.findViewById(R.id.ll_add_shop).getVisibility());
        assertEquals("确认", adjust.getText().toString());
        adjust.performClick();
        waitUntil(() -> "请输入调差数量".equals(lastToast()), "the answer to an empty adjustment");

        // a number typed and cleared again is not sent
        adjust.performClick();
        first.findViewById(R.id.iv_add).performClick();
        type(first, "");
        // Clearing the recorded toasts means the toast waited for must come from this click rather
        // than the earlier one.
        ShadowToast.reset();
        adjust.performClick();
        waitUntil(() -> "请输入调差数量".equals(lastToast()), "the answer to a cleared adjustment");

        adjust.performClick();
        first.findViewById(R.id.iv_add).performClick();
        first.findViewById(R.id.iv_add).performClick();
        assertEquals("2", text(first, R.id.et_acount));
        // Binding another row between typing and confirming checks that the typed 2 stays with the
        // first row.
        row(list, 1); // another row comes into view
        adjust.performClick();
        waitUntil(() -> count(list) == 3 && "12".equals(text(row(list, 0), R.id.tv_final_shipment)), "the adjusted row");
        // The confirmed 2 becomes the stocking count, and the final shipment is 10 + 2 = 12.
        assertEquals("2", text(row(list, 0), R.id.tv_stocking));

        // another row's empty box sends no number, not the one typed on the first row
        TextView other = (TextView) row(list, 1).findViewById(R.id.tv_adjustment);
        other.performClick();
        ShadowToast.reset();
        other.performClick();
        waitUntil(() -> "请输入调差数量".equals(lastToast()), "the answer to an empty adjustment");

        // a row left open with a number, scrolled away and reused for another row, shows that row closed
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.rv_shop_list);
        RecyclerView.ViewHolder holder = rv.getAdapter().createViewHolder(rv, 0);
        rv.getAdapter().bindViewHolder(holder, 0);
        holder.itemView.findViewById(R.id.tv_adjustment).performClick();
        holder.itemView.findViewById(R.id.iv_add).performClick();
        // Rebinding the open holder to row 2 must reset the label, hide the box and empty the
        // number.
        rv.getAdapter().bindViewHolder(holder, 2);
        assertEquals("调差", text(holder.itemView, R.id.tv_adjustment));
        assertEquals(View.INVISIBLE, holder.itemView.findViewById(R.id.ll_add_shop).getVisibility());
        assertEquals("", text(holder.itemView, R.id.et_acount));
    }

    @Test
    public void stockingFromTheDrawerAddsToTheVehicle() {
        ProductlistActivity list = vehicleGoods(PHONE, PASSWORD);
        waitUntil(() -> count(list) == 3, "the goods on the vehicle");
        // tv_screen opens the drawer; slide then lets it finish moving so isDrawerOpen is true.
        list.findViewById(R.id.tv_screen).performClick();
        slide(list);
        assertTrue(((DrawerLayout) list.findViewById(R.id.drawer_layout)).isDrawerOpen(list.findViewById(R.id.drawer_content)));
        ListView kinds = (ListView) list.findViewById(R.id.listview_2);
        waitUntil(() -> kinds.getAdapter().getCount() == 2, "the goods categories");
        list.findViewById(R.id.tv_shop_classify).performClick();
        // Confirming the category loads that category's two brands into the spinner.
        list.findViewById(R.id.tv_shop_sure).performClick();
        waitUntil(() -> ((AdapterView<?>) list.findViewById(R.id.sp_shop_brand)).getCount() == 2, "the brands");
        list.findViewById(R.id.bt_dialog_sure_red).performClick();
        // Confirming the brand closes the list and opens warehouse stocking with st_id 108 and
        // sign_id 1.
        assertTrue(list.isFinishing());

        BatteryStockingActivity stock = follow(list, BatteryStockingActivity.class);
        assertEquals("108", stock.getIntent().getStringExtra("st_id"));
        assertEquals("1", stock.getIntent().getStringExtra("sign_id"));
        waitUntil(() -> stockAdapter(stock).getCount() == 3, "the warehouse goods");
        View first = stockRow(stock, 0);
        assertEquals("50", text(first, R.id.tv_inventory));
        assertEquals("10", text(first, R.id.tv_total_vehicle));
        type(first, "2");
        // Typing 2 adds to the 10 on the vehicle, so the row shows 12.
        assertEquals("12", text(first, R.id.tv_total_vehicle));
        type(stockRow(stock, 1), "3");
        // a count typed and then cleared leaves the cart
        View third = stockRow(stock, 2);
        type(third, "4");
        type(third, "");
        // Only the first two rows count: 2 + 3 = 5, because the third row's 4 was cleared.
        assertEquals("5", textOf(stock, R.id.tv_stocking_num));
        assertEquals("15", textOf(stock, R.id.tv_car_num));
        assertEquals("5", textOf(stock, R.id.tv_count_click));

        stock.findViewById(R.id.iv_car_click).performClick();
        Dialog_StockList cart = (Dialog_StockList) ShadowDialog.getLatestDialog();
        // The cart dialog holds one entry per row with a count, so there are 2 entries.
        assertEquals(2, cart.getLv_stocklist().getAdapter().getCount());
        waitUntil(() -> "5".equals(cart.getTv_stocking_num().getText().toString()), "the cart's total");
        assertEquals("15", cart.getTv_car_num().getText().toString());
        cart.getBt_stocking().performClick();
        waitUntil(stock::isFinishing, "the stocking");
        assertEquals("备货成功", lastToast());
        // A successful stocking empties the shared cart in CommApplication.
        assertTrue(CommApplication.stockingBattery.isEmpty());

        ProductlistActivity after = follow(stock, ProductlistActivity.class);
        // The reopened list has the three earlier goods plus the newly stocked one.
        waitUntil(() -> count(after) == 4, "the new stock");
        assertEquals("2", text(row(after, 0), R.id.tv_stocking));
        assertEquals("12", text(row(after, 0), R.id.tv_final_shipment));
        assertEquals("超威60V20Ah铅酸电池", text(row(after, 3), R.id.tv_shop_name));
        // The new good carries the 3 typed on the second warehouse row.
        assertEquals("3", text(row(after, 3), R.id.tv_stocking));
    }

    @Test
    public void theCartIsCappedByTheStockAndRefusedWhenEmpty() {
        login();
        BatteryStockingActivity stock = Robolectric.buildActivity(BatteryStockingActivity.class).setup().get();
        waitUntil(() -> stockAdapter(stock).getCount() == 10, "the first page");
        // Calls the pull-up handler directly, then lets its delay pass before the second page of
        // 12 is checked.
        stock.onPullUpToRefresh(null);
        later();
        waitUntil(() -> stockAdapter(stock).getCount() == 12, "the second page");

        View few = stockRow(stock, 6);
        type(few, "5");
        // Row 6 has only 3 in stock, so typing 5, or a number too large for an int, is clamped to
        // 3.
        assertEquals("3", text(few, R.id.et_acount));
        type(few, "99999999999");
        assertEquals("3", text(few, R.id.et_acount));
        few.findViewById(R.id.iv_add).performClick();
        // The add button at the stock limit is refused with a toast, and the cart keeps 3.
        assertEquals("该商品最大库存3", lastToast());
        assertEquals(3, CommApplication.stockingBattery.get(0).getCount());

        stock.findViewById(R.id.iv_car_click).performClick();
        Dialog_StockList cart = (Dialog_StockList) ShadowDialog.getLatestDialog();
        View item = cart.getLv_stocklist().getAdapter().getView(0, null, cart.getLv_stocklist());
        for (int i = 0; i < 3; i++) {
            item.findViewById(R.id.iv_reduce).performClick();
        }
        // Three reductions from 3 remove the entry from the cart entirely.
        assertTrue(CommApplication.stockingBattery.isEmpty());
        cart.getBt_stocking().performClick();
        // Stocking with an empty cart is refused.
        assertEquals("请添加商品", lastToast());
        item.findViewById(R.id.iv_add).performClick();
        assertEquals(1, CommApplication.stockingBattery.get(0).getCount());
        item.findViewById(R.id.iv_reduce).performClick();
        assertTrue(CommApplication.stockingBattery.isEmpty());
        cart.dismiss();
        // Closing the cart reloads the warehouse list, back to its first page of 10.
        waitUntil(() -> stockAdapter(stock).getCount() == 10, "the first page again");
    }

    @Test
    public void aWarehouseSearchDropsTheDrawersFilter() {
        login();
        // The extras filter the warehouse to the brand chosen in the drawer.
        Intent filtered = new Intent().putExtra("st_id", "108").putExtra("sign_id", "1");
        // focused as on a device, so that the keyboard's keys reach the search box
        BatteryStockingActivity stock = Robolectric.buildActivity(BatteryStockingActivity.class, filtered).setup().windowFocusChanged(true).get();
        waitUntil(() -> stockAdapter(stock).getCount() == 3, "the brand's goods");
        EditText keyword = (EditText) stock.findViewById(R.id.et_hunk);
        keyword.setText("充电器");
        stock.findViewById(R.id.tv_screen).performClick();
        // A keyword search through tv_screen drops the brand filter and returns the chargers of
        // every brand.
        waitUntil(() -> stockAdapter(stock).getCount() == 2, "the chargers of every brand");

        // the keyboard's search key searches too, once
        keyword.requestFocus();
        keyword.setText("电池盒");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> stockAdapter(stock).getCount() > 0
                && "天能48V电池盒".equals(text(stockRow(stock, 0), R.id.tv_shop_name)), "the battery boxes");
        // The search key sends the goodsKeyword request exactly once, and its results are the 2
        // battery boxes.
        assertEquals(1, requestsWith("goodsKeyword=电池盒"));
        assertEquals(2, stockAdapter(stock).getCount());
    }

    @Test
    public void anEmptyVehicleShowsThePlaceholder() {
        // This account has nothing on its vehicle.
        ProductlistActivity list = vehicleGoods("13900000000", "654321");
        waitUntil(() -> lastToast() != null, "the answer");
        assertEquals("车上暂无商品，请先备货", lastToast());
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_add_shop).getVisibility());
        // With no goods, the add-stock prompt shows and the drop-down menu is hidden.
        assertEquals(View.GONE, list.findViewById(R.id.dropDownMenu).getVisibility());
    }

    @Test
    public void theSearchScreenAsksForText() {
        login();
        SearchForActivity search = Robolectric.buildActivity(SearchForActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.et_hunk)).onEditorAction(EditorInfo.IME_ACTION_SEND);
        // The send action with an empty box is refused with a toast asking for text.
        assertEquals("请输入搜索内容", lastToast());
    }
}
