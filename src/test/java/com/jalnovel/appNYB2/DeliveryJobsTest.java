/*
 * Drives the dispatch and delivery screens end to end against the StubServer set up by
 * AppTestBase, checking what each screen shows and what it starts next. Each test logs in, builds
 * the screen a user would open, and follows the intents it starts with follow or nextStarted. It
 * waits on the asynchronous answers with waitUntil, waitIndicatorShown or dialogView. The private
 * helpers read the order lists through their adapters, building row views directly or laying lists
 * out at 1080 by 1920 so that rows exist without a real screen. Order ids, totals and toasts are
 * the values the server's data and the app's arithmetic give for these inputs.
 */
package com.jalnovel.appNYB2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.*;

import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalnovel.appNYB2.common.CommApplication;
import com.jalnovel.appNYB2.javabean.tobebean.Battery_new;
import com.jalnovel.appNYB2.javabean.tobebean.OrderListBean;
import com.jalnovel.appNYB2.ui.activity.delivery.*;
import com.jalnovel.appNYB2.ui.activity.login.LoginActivity;
import com.jalnovel.appNYB2.ui.activity.login.WelcomeActivity;
import com.jalnovel.appNYB2.ui.activity.main.MainActivity;
import com.jalnovel.appNYB2.ui.fragment.HasBeenSentFragment;
import com.jalnovel.appNYB2.ui.fragment.ToBeSentFragment;
import com.jalnovel.appNYB2.util.SharedPreferenceUtil;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The delivery jobs (issue 8), each run from the screen that opens it against the stand-in server,
 * then the rules and error paths they rest on.
 */
public class DeliveryJobsTest extends AppTestBase {

    /** The launcher's 派单 entry; the controller drives the page's lifecycle. */
    private ActivityController<MainActivity> dispatchPage() {
        // Logging in first also drains the home screen the login started, so the intent read from
        // home below is the one the dispatch tap starts.
        login();
        // The dispatch page is reached from the launcher's entry, as a user does, so MainActivity
        // gets the extras the launcher puts on its intent.
        WelcomeActivity home = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        home.findViewById(R.id.tv_home_dispatch).performClick();
        // The controller is returned rather than the activity, so tests can pause and resume the
        // page to make it reload its lists.
        return Robolectric.buildActivity(MainActivity.class, nextStarted(home)).setup();
    }

    /** The dispatch page's tabs: 0 the orders to deliver, 1 the delivered ones. */
    private static Fragment tab(MainActivity main, int position) {
        // Both tabs are child fragments of the fragment in fl_main_content; their order in the
        // child manager gives 0 for orders to deliver and 1 for delivered ones.
        return main.getSupportFragmentManager().findFragmentById(R.id.fl_main_content)
                .getChildFragmentManager().getFragments().get(position);
    }

    /**
     * The pull-to-refresh widget wraps the real ExpandableListView; the adapter and the group and
     * child views are reached through getRefreshableView.
     */
    private static ExpandableListView orderList(View root) {
        return ((PullToRefreshExpandableListView) root.findViewById(R.id.exlist_inpager)).getRefreshableView();
    }

    /** The ids of the orders a list shows, top down. */
    private static List<String> orders(View root) {
        // Reading groups through the adapter reflects the loaded data even when the list has never
        // been laid out.
        ExpandableListAdapter adapter = orderList(root).getExpandableListAdapter();
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            // Each group is an OrderListBean.DataBean, so the cast fails loudly if a list ever
            // holds other items.
            ids.add(((OrderListBean.DataBean) adapter.getGroup(i)).getOrder_id());
        }
        return ids;
    }

    /** The order a list shows, or an empty one while it does not show it. */
    private static OrderListBean.DataBean order(View root, String id) {
        // A blank DataBean lets a waitUntil condition compare its fields while the order is still
        // missing, since its getters then give values that do not match the expected ones instead
        // of throwing.
        int i = orders(root).indexOf(id);
        // The index found in orders matches the adapter's group index because both read the same
        // adapter.
        return i < 0 ? new OrderListBean.DataBean() : (OrderListBean.DataBean) orderList(root).getExpandableListAdapter().getGroup(i);
    }

    /** An order's row: its buyer (detail false) or its amounts and buttons (detail true). */
    private static View row(View root, String id, boolean detail) {
        // Rows are built straight from the adapter with a null convertView, so each call gives a
        // fresh view wired to that position's listeners without a layout pass.
        ExpandableListView list = orderList(root);
        // An id the list does not show gives -1, and the adapter call then fails, so callers wait
        // for the order before tapping it.
        int i = orders(root).indexOf(id);
        // Child 0 of a group holds the amounts and buttons; the group view holds the buyer's name
        // and phone.
        return detail ? list.getExpandableListAdapter().getChildView(i, 0, true, null, list)
                : list.getExpandableListAdapter().getGroupView(i, false, null, list);
    }

    /** Taps a view of an order's rows. */
    private static void tap(View root, String id, int viewId) {
        // The detail row is searched first; ids found only in the buyer row, such as the phone,
        // fall back to the group view.
        View view = row(root, id, true).findViewById(viewId);
        (view != null ? view : row(root, id, false).findViewById(viewId)).performClick();
    }

    /**
     * Reads the text of a TextView under root; a wrong id gives a null pointer rather than an
     * empty string.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Both key down and key up are sent, so the field sees the whole Enter press whichever of the
     * two its listener acts on.
     */
    private static void pressEnter(View field) {
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    /**
     * A RecyclerView creates its view holders only during layout, so the list is measured and laid
     * out at a fixed size first; without this findViewHolderForAdapterPosition returns null.
     */
    private static View recyclerRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Only positions that fit in 1920 pixels get a holder; a position beyond them would give
        // null here.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * PullToRefreshListView can put header views in front, which wraps the adapter in a
     * HeaderViewListAdapter; unwrapping it keeps counts and positions to the goods themselves.
     */
    private static Adapter listAdapter(ListView list) {
        Adapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /**
     * Builds a fresh row for a position from the unwrapped adapter, so listeners set in getView
     * fire as on screen.
     */
    private static View listRow(ListView list, int position) {
        return listAdapter(list).getView(position, null, list);
    }

    /**
     * Gives null until the first dialog is shown, which lets waitUntil poll for a dialog that an
     * asynchronous answer opens.
     */
    private static View dialogView(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? null : dialog.findViewById(id);
    }

    /**
     * The stock is passed as a string because setMaxnum takes one; price times count is the goods'
     * share of the amount callers pass to newOrder.
     */
    private static Battery_new goods(int id, double price, int count, String stock) {
        Battery_new battery = new Battery_new();
        battery.setId(id);
        battery.setPrice(price);
        battery.setCount(count);
        battery.setMaxnum(stock);
        return battery;
    }

    /** The collection screen as the customer's order screen opens it, with its cart. */
    private CollectionOrderDialogActivity newOrder(Battery_new goods, String amount, String buyer) {
        // Login is needed before building the screen because its requests carry the saved login
        // keys.
        login();
        ArrayList<Battery_new> cart = new ArrayList<>(Arrays.asList(goods));
        // format carries the order amount as text and buyer_uid the customer; for goods(3, 260, 2,
        // "60") the amount is 520.0.
        Intent intent = new Intent().putExtra("listBattery", cart).putExtra("format", amount).putExtra("buyer_uid", buyer);
        return Robolectric.buildActivity(CollectionOrderDialogActivity.class, intent).setup().get();
    }

    /**
     * Ticking the trade-in box first is needed because the fields below it only count while it is
     * checked.
     */
    private static void tradeIn(Activity screen, String money, String voltage, String capacity, String count) {
        ((CheckBox) screen.findViewById(R.id.checkbox_is_price)).setChecked(true);
        type(screen, R.id.et_trade_money, money);
        type(screen, R.id.et_voltage, voltage);
        type(screen, R.id.et_capacity, capacity);
        type(screen, R.id.et_battery_count, count);
        // The add button takes the typed specification into the trade-in; with a field left empty
        // it toasts instead, as collectingChecksTheAccountAndTheTradeInAndCancelStillDelivers
        // shows.
        screen.findViewById(R.id.im_batterty_add).performClick();
    }

    /**
     * Opens the add-order screen from the dispatch page and searches for a customer by name or
     * phone with the keyboard's Enter key.
     */
    private static AddOrderActivity lookUp(MainActivity main, String keyword) {
        main.findViewById(R.id.iv_order_add).performClick();
        AddOrderActivity add = follow(main, AddOrderActivity.class);
        type(add, R.id.et_hunk, keyword);
        pressEnter(add.findViewById(R.id.et_hunk));
        return add;
    }

    /**
     * The to-deliver tab shows 1002 before 1001; the delivered tab pages 10 orders at a time, and
     * pulling up adds 1005 as the eleventh. A search filters both tabs at once, and a search with
     * no match shows each tab's tv_zanwu placeholder.
     */
    @Test
    public void theDispatchPageListsTheOrdersByTabPageAndSearch() {
        MainActivity main = dispatchPage().get();
        View toDeliver = tab(main, 0).getView();
        HasBeenSentFragment deliveredTab = (HasBeenSentFragment) tab(main, 1);
        View delivered = deliveredTab.getView();
        waitUntil(() -> orders(toDeliver).equals(Arrays.asList("1002", "1001")), "the orders to deliver");
        assertEquals("越秀车行", text(row(toDeliver, "1002", false), R.id.tv_shop_name));
        waitUntil(() -> orders(delivered).size() == 10, "the first page of delivered orders");
        // Pulling up is called directly on the fragment, with a null view, as the pull-to-refresh
        // widget would call it.
        deliveredTab.onPullUpToRefresh(null);
        waitUntil(() -> orders(delivered).size() == 11, "the second page added below the first");
        assertEquals("1005", orders(delivered).get(10));
        ((ToBeSentFragment) tab(main, 0)).onPullUpToRefresh(null);
        waitUntil(() -> !waitIndicatorShown(), "the answer");
        assertEquals(Arrays.asList("1002", "1001"), orders(toDeliver));

        EditText search = main.findViewById(R.id.et_hunk);
        search.setText("天河");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Both conditions sit in one wait because the two tabs answer the search in separate
        // requests that may arrive in either order.
        waitUntil(() -> orders(toDeliver).equals(Arrays.asList("1001"))
                && orders(delivered).equals(Arrays.asList("1003", "1004")), "the search");
        // After a search, the next page must keep the filter: the result stays 1003 and 1004.
        deliveredTab.onPullUpToRefresh(null);
        waitUntil(() -> !waitIndicatorShown(), "the answer");
        assertEquals(Arrays.asList("1003", "1004"), orders(delivered));
        // This phone matches no order, so both tabs end empty and show their placeholders.
        search.setText("13900000000");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> toDeliver.findViewById(R.id.tv_zanwu).getVisibility() == View.VISIBLE
                && delivered.findViewById(R.id.tv_zanwu).getVisibility() == View.VISIBLE, "the placeholders");
        TabLayout tabs = main.findViewById(R.id.tl_layout);
        assertEquals("已送订单", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vp_pager)).getCurrentItem());
    }

    /**
     * A name that matches several customers opens OrderListActivity to pick one; the second row's
     * customer then fills the order form with its store name and its ￥5 freight.
     */
    @Test
    public void addingAnOrderLetsOnePickAmongSeveralCustomers() {
        AddOrderActivity add = lookUp(dispatchPage().get(), "天河");
        waitUntil(add::isFinishing, "the lookup");
        OrderListActivity choice = follow(add, OrderListActivity.class);
        RecyclerView rows = choice.findViewById(R.id.rv_order_list);
        assertEquals("天河电动车行", text(recyclerRow(rows, 0), R.id.tv_order_name));
        // The row is laid out again before the tap so that position 1 has a holder.
        recyclerRow(rows, 1).performClick();
        QueryOrderActivity query = follow(choice, QueryOrderActivity.class);
        assertEquals("天河新能源车行", textOf(query, R.id.tv_store_name));
        assertEquals("￥5", textOf(query, R.id.tv_freight));
    }

    /**
     * Walks the cart from the drawer's category and brand pick, through the goods list and the
     * cart's prices, to the order's total and its collection intent.
     */
    @Test
    public void theCartIsFilledFromTheGoodsSearchAndPriced() {
        AddOrderActivity add = lookUp(dispatchPage().get(), "13711112222");
        waitUntil(add::isFinishing, "the lookup");
        QueryOrderActivity query = follow(add, QueryOrderActivity.class);
        query.findViewById(R.id.ll_add_shop).performClick();
        View drawer = query.getSupportFragmentManager().findFragmentById(R.id.drawer_content).getView();
        ListView kinds = drawer.findViewById(R.id.listview_2);
        waitUntil(() -> kinds.getAdapter().getCount() == 2, "the categories");
        // Category 0 is picked and confirmed to load its brands; the drawer's confirm then opens
        // the goods list for that pick.
        kinds.performItemClick(null, 0, 0);
        drawer.findViewById(R.id.tv_shop_sure).performClick();
        waitUntil(() -> ((Spinner) drawer.findViewById(R.id.sp_shop_brand)).getAdapter().getCount() == 2, "the brands");
        drawer.findViewById(R.id.bt_dialog_sure_red).performClick();

        ShopSeekActivity shop = follow(query, ShopSeekActivity.class);
        ListView goods = ((PullToRefreshListView) shop.findViewById(R.id.exlist_inpager)).getRefreshableView();
        waitUntil(() -> listAdapter(goods).getCount() == 3, "the lead-acid goods of 超威");
        View first = listRow(goods, 0);
        // Two taps on the first goods put 2 of it in the cart.
        first.findViewById(R.id.iv_add).performClick();
        first.findViewById(R.id.iv_add).performClick();
        ((EditText) listRow(goods, 2).findViewById(R.id.et_acount)).setText("5");
        assertEquals("该商品最大库存3", lastToast());
        assertEquals("5", textOf(shop, R.id.tv_count_click));
        EditText third = listRow(goods, 2).findViewById(R.id.et_acount);
        // Emptying the field counts as a quantity of none, leaving only the first goods' 2.
        third.setText("");
        assertEquals("an emptied quantity takes the goods out", "2", textOf(shop, R.id.tv_count_click));
        // The third goods goes back in at 3, giving 5 again before the search narrows the list.
        third.setText("3");
        type(shop, R.id.et_hunk, "60V");
        ((EditText) shop.findViewById(R.id.et_hunk)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> listAdapter(goods).getCount() == 1, "the search");
        assertEquals("超威60V20Ah铅酸电池", ((Battery_new) listAdapter(goods).getItem(0)).getNorms());

        shop.findViewById(R.id.iv_car_click).performClick();
        ProcurementActivity cart = follow(shop, ProcurementActivity.class);
        ListView lines = cart.findViewById(R.id.rv_car_list);
        ((EditText) listRow(lines, 0).findViewById(R.id.et_battery_peice)).setText("300");
        assertEquals("2880.00", textOf(cart, R.id.tv_max_price));
        cart.findViewById(R.id.bt_save_car).performClick();
        // Saving the cart finishes the goods list as well as the cart, so going back skips it.
        assertTrue(shop.isFinishing());

        QueryOrderActivity order = follow(cart, QueryOrderActivity.class);
        assertEquals("已选择5件商品", textOf(order, R.id.tv_shop_count));
        // The order total is 2890.0, which is 10 more than the cart's 2880.00.
        assertEquals("2890.0", textOf(order, R.id.tv_order_money));
        order.findViewById(R.id.tv_alter_price).performClick();
        EditText price = (EditText) dialogView(R.id.et_cellection);
        // Deleting the leading 5 of "5." leaves only the point, which must count as no amount and
        // keep confirm disabled.
        price.setText("5.");
        price.getText().delete(0, 1); // only the point left
        assertFalse("no amount", dialogView(R.id.bt_confirm).isEnabled());
        ((EditText) dialogView(R.id.et_cellection)).setText("5");
        // An amount of 5 is below the order's freight, so confirm stays disabled.
        assertFalse("below the freight", dialogView(R.id.bt_confirm).isEnabled());
        ((EditText) dialogView(R.id.et_cellection)).setText("2000");
        // The 2000 typed before cancelling must be dropped: the intent still carries 2890.0.
        dialogView(R.id.bt_dialog_cancel).performClick();
        order.findViewById(R.id.bt_add_user).performClick();
        assertEquals("2890.0", nextStarted(order).getStringExtra("format"));
        order.findViewById(R.id.tv_alter_price).performClick();
        ((EditText) dialogView(R.id.et_cellection)).setText("2800");
        dialogView(R.id.bt_confirm).performClick();
        // A confirmed price replaces the order total; the collection intent then carries it as
        // 2800.0 with the customer's buyer_uid.
        assertEquals("2800", textOf(order, R.id.tv_order_money));
        order.findViewById(R.id.bt_add_user).performClick();
        Intent collect = nextStarted(order);
        assertEquals(CollectionOrderDialogActivity.class.getName(), collect.getComponent().getClassName());
        assertEquals("2800.0", collect.getStringExtra("format"));
        assertEquals("1", collect.getStringExtra("buyer_uid"));
    }

    /**
     * 2 goods at 260 make 520.0; a trade-in worth 100 caps what may be collected at 520 − 100 =
     * 420.0, so typing 600 toasts that cap. The paid and delivered order then shows on the
     * delivered tab as new order 1014 with 520.00 repaid, the 420 collected plus the trade-in.
     */
    @Test
    public void anOrderIsCreatedWithPaymentAndTradeInThenDelivered() {
        CollectionOrderDialogActivity collect = newOrder(goods(3, 260, 2, "60"), "520.0", "2");
        tradeIn(collect, "100", "48", "20", "2");
        type(collect, R.id.et_cellection, "600");
        assertEquals("最大收款金额为：420.0", lastToast());
        type(collect, R.id.et_cellection_account, "王芳");
        collect.findViewById(R.id.bt_collection_sure).performClick();
        // The answer to creating the order opens a dialog offering delivery; waiting for its
        // button waits for that answer.
        waitUntil(() -> dialogView(R.id.bt_delivery) != null, "the order");
        dialogView(R.id.bt_delivery).performClick();
        waitUntil(collect::isFinishing, "the delivery");

        MainActivity main = follow(collect, MainActivity.class);
        // The dispatch page is opened with id 1 in its intent.
        assertEquals(1, main.getIntent().getIntExtra("id", 0));
        View delivered = tab(main, 1).getView();
        waitUntil(() -> orders(delivered).size() > 0, "the delivered orders");
        assertEquals("1014", orders(delivered).get(0));
        assertEquals("520.00", order(delivered, "1014").getRepayment());
    }

    /**
     * The 50 typed is not collected because the payment is cancelled; the order is still created,
     * 110.00 in all and 0.00 repaid, and waits on the to-deliver tab.
     */
    @Test
    public void anOrderCreatedWithoutPaymentWaitsOnTheDispatchPage() {
        CollectionOrderDialogActivity collect = newOrder(goods(11, 45, 2, "40"), "110.0", "4");
        type(collect, R.id.et_cellection, "50");
        collect.findViewById(R.id.bt_dialog_cancel).performClick();
        waitUntil(() -> dialogView(R.id.bt_cancel) != null, "the order");
        // Choosing not to deliver in the created-order dialog leads to the dispatch page.
        dialogView(R.id.bt_cancel).performClick();
        View toDeliver = tab(follow(collect, MainActivity.class), 0).getView();
        waitUntil(() -> orders(toDeliver).contains("1014"), "the new order on the dispatch page");
        assertEquals("110.00", order(toDeliver, "1014").getOrder_money());
        assertEquals("0.00", order(toDeliver, "1014").getRepayment());
    }

    /**
     * Paying 300.1 of 520 leaves 520 − 300.1 = 219.90 owed, shown with two decimals on the order's
     * detail row.
     */
    @Test
    public void anOrderPartlyPaidWaitsOnTheDispatchPageWithWhatIsOwed() {
        CollectionOrderDialogActivity collect = newOrder(goods(3, 260, 2, "60"), "520.0", "2");
        type(collect, R.id.et_cellection, "300.1");
        type(collect, R.id.et_cellection_account, "王芳");
        collect.findViewById(R.id.bt_collection_sure).performClick();
        waitUntil(() -> dialogView(R.id.bt_cancel) != null, "the order");
        dialogView(R.id.bt_cancel).performClick();
        View toDeliver = tab(follow(collect, MainActivity.class), 0).getView();
        waitUntil(() -> orders(toDeliver).contains("1014"), "the new order on the dispatch page");
        assertEquals("￥219.90", text(row(toDeliver, "1014", true), R.id.tv_weishou_money));
    }

    /**
     * Order 1001 is fully paid, so delivering it needs no collection and removes it from the tab
     * at once with a toast. Order 1002 still owes money, so its button opens the collection
     * screen, where a trade-in of 60 brings what is owed from 260 down to 200.00 and caps the
     * payment there.
     */
    @Test
    public void deliveringAPaidOrderAndCollectingOnAnUnpaidOne() {
        ActivityController<MainActivity> page = dispatchPage();
        MainActivity main = page.get();
        View toDeliver = tab(main, 0).getView();
        waitUntil(() -> orders(toDeliver).size() == 2, "the orders to deliver");
        tap(toDeliver, "1001", R.id.bt_delivery);
        waitUntil(() -> orders(toDeliver).equals(Arrays.asList("1002")), "the paid order delivered");
        assertEquals("送达成功", lastToast());

        tap(toDeliver, "1002", R.id.bt_delivery);
        CollectionDialogActivity collect = follow(main, CollectionDialogActivity.class);
        tradeIn(collect, "60", "48", "12", "1");
        assertEquals("200.00", textOf(collect, R.id.tv_surplus_credit));
        type(collect, R.id.et_cellection, "300");
        assertEquals("最大收款金额为：200.0", lastToast());
        type(collect, R.id.et_cellection_account, "王芳");
        collect.findViewById(R.id.bt_collection_sure).performClick();
        // Collecting there also delivers, so the screen finishes without another dialog.
        waitUntil(collect::isFinishing, "the payment and delivery");

        // Pausing and resuming the page reloads both tabs: 1002 moves to the delivered tab with
        // the 200 collected plus the 60 trade-in, 260.00 repaid, and the to-deliver tab shows its
        // placeholder.
        page.pause().resume();
        View delivered = tab(main, 1).getView();
        waitUntil(() -> "260.00".equals(order(delivered, "1002").getRepayment())
                && toDeliver.findViewById(R.id.tv_zanwu).getVisibility() == View.VISIBLE, "the lists after delivery");
    }

    /**
     * A delivered order can still be paid: 1003 owes 315, so typing 400 toasts that cap and the
     * payment brings its repayment to 515.00. The two payment records then list the newest,
     * +315.00, first.
     */
    @Test
    public void collectingOnADeliveredOrderAndItsPaymentRecords() {
        MainActivity main = dispatchPage().get();
        View delivered = tab(main, 1).getView();
        waitUntil(() -> orders(delivered).contains("1003"), "the delivered orders");
        tap(delivered, "1003", R.id.bt_delivery);
        Intent request = nextStarted(main);
        // The screen is built from the intent kept in request, so that the result can later be
        // delivered against that same intent.
        CollectionDialogActivity collect = Robolectric.buildActivity(CollectionDialogActivity.class, request).setup().get();
        type(collect, R.id.et_cellection, "400");
        assertEquals("最大收款金额为：315.0", lastToast());
        type(collect, R.id.et_cellection_account, "李明");
        collect.findViewById(R.id.bt_collection_sure).performClick();
        waitUntil(collect::isFinishing, "the payment");

        // Handing a cancelled result to the dispatch page is what makes it reload its lists, so
        // the repayment is read only after the reload.
        shadowOf(main).receiveResult(request, Activity.RESULT_CANCELED, null);
        waitUntil(() -> "515.00".equals(order(delivered, "1003").getRepayment()), "the reloaded list");
        // The delivered order's ll_songda area is expected hidden after the reload.
        assertEquals(View.GONE, row(delivered, "1003", true).findViewById(R.id.ll_songda).getVisibility());
        tap(delivered, "1003", R.id.ll_pay_type);
        CollectionDatialsActivity records = follow(main, CollectionDatialsActivity.class);
        RecyclerView rows = records.findViewById(R.id.rv_collection_list);
        waitUntil(() -> rows.getAdapter() != null, "the payment records");
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("+315.00", text(recyclerRow(rows, 0), R.id.tv_payment_money));
    }

    /**
     * Each request here runs with the server gone, so none gets an answer; the check is that each
     * failure still closes the wait indicator, since waitIndicatorShown stays true while it is
     * open.
     */
    @Test
    public void theDispatchRequestsWithNoAnswerCloseTheWaitIndicator() {
        MainActivity main = dispatchPage().get();
        View toDeliver = tab(main, 0).getView();
        waitUntil(() -> orders(toDeliver).contains("1002"), "the orders to deliver");
        tap(toDeliver, "1002", R.id.bt_delivery);
        // The collection intent is taken while the server is still up, so the screens below start
        // from real order data.
        Intent request = nextStarted(main);
        goOffline();
        tap(toDeliver, "1002", R.id.tv_order_again);
        waitUntil(() -> !waitIndicatorShown(), "the old goods to fail");
        // The same payment is tried from a plain collection and from one marked AfterSale, since
        // the two variants take separate request paths.
        for (Intent intent : Arrays.asList(request, new Intent(request).putExtra("AfterSale", "AfterSale"))) {
            CollectionDialogActivity collect = Robolectric.buildActivity(CollectionDialogActivity.class, intent).setup().get();
            type(collect, R.id.et_cellection, "100");
            type(collect, R.id.et_cellection_account, "王芳");
            collect.findViewById(R.id.bt_collection_sure).performClick();
            waitUntil(() -> !waitIndicatorShown(), "the payment to fail");
        }
        // The payment records screen requests them on setup; only its failure is awaited.
        Robolectric.buildActivity(CollectionDatialsActivity.class, new Intent().putExtra("order_sn", "E202506031015001002")).setup();
        waitUntil(() -> !waitIndicatorShown(), "the payment records to fail");
    }

    /**
     * Ordering 1002 again loads its goods, then opens the add-order screen, which looks the
     * customer up by itself and finishes into the order form with one goods at 260.0.
     */
    @Test
    public void orderingAgainPutsTheOldGoodsBackInTheCart() {
        MainActivity main = dispatchPage().get();
        View toDeliver = tab(main, 0).getView();
        waitUntil(() -> orders(toDeliver).contains("1002"), "the orders to deliver");
        tap(toDeliver, "1002", R.id.tv_order_again);
        // The old goods arrive asynchronously, so the started intent is peeked, not taken, until
        // it appears.
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null, "the old goods");
        AddOrderActivity add = follow(main, AddOrderActivity.class);
        waitUntil(add::isFinishing, "the customer lookup");
        QueryOrderActivity query = follow(add, QueryOrderActivity.class);
        waitUntil(() -> textOf(query, R.id.tv_shop_count).equals("已选择1件商品"), "the cart");
        assertEquals("越秀车行", textOf(query, R.id.tv_store_name));
        assertEquals("260.0", textOf(query, R.id.tv_order_money));
    }

    /**
     * DatePicker months count from 0, so the calendar month is lowered by one; idling runs what
     * the positive button posted.
     */
    private static void pickDate(View field, int year, int month, int day) {
        field.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((DatePicker) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0)).updateDate(year, month - 1, day);
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lays a list out as on screen, runs reload (which empties it), lays it out again as the next
     * frame does and taps the buyer's phone on each row it still shows, as a user may meanwhile.
     */
    private static void tapRowsWhile(View root, Runnable reload) {
        // The list is laid out once before the reload so that it has rows on screen which the
        // reload then invalidates.
        ExpandableListView list = orderList(root);
        int width = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY);
        int height = View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY);
        list.measure(width, height);
        list.layout(0, 0, 1080, 1920);
        reload.run();
        // Idling runs the reload's posted work, which empties the list before it is laid out
        // again.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(width, height);
        list.layout(0, 0, 1080, 1920);
        // The phone on every row still shown is tapped; the test passes only if none of these taps
        // throws on data the reload emptied.
        for (int i = 0; i < list.getChildCount(); i++) {
            list.getChildAt(i).findViewById(R.id.tv_shop_phone).performClick();
        }
    }

    /**
     * A date range is required: saving without one toasts and starts nothing. The range picked
     * lists orders from both tabs, 1002, 1001, 1003 and 1004. Each is then handled by its own
     * path: the offline order 1002 starts delivery without the onlineorder extra, paid 1001 is
     * delivered in place, owing 1003 opens collection for 315.00, and 1004's payment type opens
     * its records by order_sn.
     */
    @Test
    public void searchingByDatesListsTheOrdersToDeliverOrCollect() {
        MainActivity main = dispatchPage().get();
        main.findViewById(R.id.iv_calendar).performClick();
        SeekActivity seek = follow(main, SeekActivity.class);
        seek.findViewById(R.id.bt_save).performClick();
        assertEquals("请选择开始和结束时间", lastToast());
        pickDate(seek.findViewById(R.id.et_startname), 2025, 5, 20);
        pickDate(seek.findViewById(R.id.et_endname), 2025, 6, 3);
        seek.findViewById(R.id.bt_save).performClick();

        SeekResultActivity result = follow(seek, SeekResultActivity.class);
        View root = result.getWindow().getDecorView();
        waitUntil(() -> orders(root).equals(Arrays.asList("1002", "1001", "1003", "1004")), "the orders of those days");
        tapRowsWhile(root, () -> result.onPullDownToRefresh(null));
        // Advancing the clock by a second lets the pull-to-refresh widget's delayed steps run
        // before the list is checked again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitUntil(() -> orders(root).size() == 4, "the orders pulled down again");
        tap(root, "1002", R.id.bt_delivery);
        assertNull("an offline order", nextStarted(result).getStringExtra("onlineorder"));
        tap(root, "1001", R.id.bt_delivery);
        // Delivering 1001 updates the result list in place, so its is_service field is polled
        // rather than a started screen.
        waitUntil(() -> "1".equals(order(root, "1001").getIs_service()), "the delivery");
        tap(root, "1003", R.id.bt_delivery);
        CollectionDialogActivity collect = follow(result, CollectionDialogActivity.class);
        assertEquals("315.00", textOf(collect, R.id.tv_surplus_credit));
        type(collect, R.id.et_cellection, "100");
        type(collect, R.id.et_cellection_account, "李明");
        collect.findViewById(R.id.bt_collection_sure).performClick();
        waitUntil(collect::isFinishing, "the payment on a delivered order");
        tap(root, "1004", R.id.ll_pay_type);
        assertEquals("E202505201130001004", nextStarted(result).getStringExtra("order_sn"));

        tap(root, "1003", R.id.tv_shop_phone);
        // Without the CALL_PHONE permission the tap only toasts; once it is granted, the same tap
        // starts ACTION_CALL with the buyer's number.
        assertEquals("请开启打电话权限", lastToast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(root, "1003", R.id.tv_shop_phone);
        Intent call = nextStarted(result);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13711112222", call.getDataString());
    }

    /**
     * The order map's list uses the two-line platform row, with the store name in text1 and the
     * full address in text2.
     */
    @Test
    public void theOrderMapListsTheOrdersToDeliver() {
        MainActivity main = dispatchPage().get();
        main.findViewById(R.id.tv_title_map).performClick();
        ListView list = follow(main, OrderMapActivity.class).findViewById(R.id.lv_order_map);
        waitUntil(() -> list.getAdapter().getCount() == 2, "the orders to deliver");
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("越秀车行", text(row, android.R.id.text1));
        assertEquals("广东省广州市越秀区北京路36号", text(row, android.R.id.text2));
    }

    /**
     * The drop-down menu is reached by child position: child 0 holds the tab labels and the popup
     * lists sit in child 2's child 2. Picking item 1 of the second popup must set that item's text
     * as the second tab's label.
     */
    @Test
    public void theTestScreensMenuSetsItsTabs() {
        ViewGroup menu = Robolectric.buildActivity(TestActivity.class).setup().get().findViewById(R.id.dropDownMenu);
        ViewGroup tabs = (ViewGroup) menu.getChildAt(0);
        ViewGroup popups = (ViewGroup) ((ViewGroup) menu.getChildAt(2)).getChildAt(2);
        tabs.getChildAt(1).performClick();
        ((ListView) popups.getChildAt(1)).performItemClick(null, 1, 1);
        assertEquals("销量从低到高", ((TextView) tabs.getChildAt(1)).getText().toString());
    }

    /**
     * Covers each refusal before registering, in the order the form checks them: no keyword, a
     * 10-digit phone that keeps the button disabled, an 11-digit number the app rejects in an
     * alert, and a missing region. An expired login then sends the user to log in. After logging
     * in again, registering opens the order form with the new customer's address and ￥100 freight.
     */
    @Test
    public void aCustomerNotFoundIsRegisteredThroughTheForm() {
        MainActivity main = dispatchPage().get();
        AddOrderActivity add = lookUp(main, "");
        assertEquals("请输入搜索内容", lastToast());
        type(add, R.id.et_hunk, "13900001111");
        ((EditText) add.findViewById(R.id.et_hunk)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> add.findViewById(R.id.rl_details).getVisibility() == View.VISIBLE, "the new-customer form");
        assertEquals("未找到该客户，请添加新客户", lastToast());
        type(add, R.id.et_store_name, "新客车行");
        type(add, R.id.et_name, "赵六");
        type(add, R.id.et_detailed_addresss, "中山路1号");
        type(add, R.id.et_phone, "1290000111");
        assertFalse("10 digits", add.findViewById(R.id.bt_add_user).isEnabled());
        type(add, R.id.et_phone, "12900001111");
        add.findViewById(R.id.bt_add_user).performClick();
        assertEquals("请输入正确的手机号码", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        type(add, R.id.et_phone, "13900001111");
        add.findViewById(R.id.bt_add_user).performClick();
        assertEquals("请选择省/市/区", lastToast());
        // The missing region is caught before any request, so nothing is running.
        assertFalse(waitIndicatorShown());
        add.findViewById(R.id.ll_selecter_address).performClick();
        ViewGroup picker = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) picker.getChildAt(0)).getChildAt(2).performClick(); // 确定
        type(add, R.id.et_freight, "100");
        // The saved salt no longer matches, so the server answers the next request as an expired
        // login.
        SharedPreferenceUtil.saveString(RuntimeEnvironment.getApplication(), "loginSalt", "expired");
        // Waiting past ClickUtil's 2 s guard is needed, or the next tap on the same button would
        // be ignored as a double tap.
        laterOn();
        add.findViewById(R.id.bt_add_user).performClick();
        waitUntil(() -> !waitIndicatorShown(), "the expiry");
        assertEquals(LoginActivity.class.getName(), nextStarted(add).getComponent().getClassName());
        login();
        laterOn();
        add.findViewById(R.id.bt_add_user).performClick();
        waitUntil(add::isFinishing, "the registration");
        QueryOrderActivity query = follow(add, QueryOrderActivity.class);
        assertEquals("新客车行", textOf(query, R.id.tv_store_name));
        assertEquals("北京市北京市东城区", textOf(query, R.id.tv_address));
        assertEquals("￥100", textOf(query, R.id.tv_freight));
        query.findViewById(R.id.tv_alter_price).performClick();
        assertEquals("目前没有选择商品", lastToast());
        // The cart is static, so a new order form built afterwards sees the 85 goods, which is
        // below the 100 freight.
        CommApplication.listBattery.add(goods(9, 85, 1, "30"));
        Robolectric.buildActivity(QueryOrderActivity.class).setup().get().findViewById(R.id.tv_alter_price).performClick();
        assertEquals("目前选择商品不可低于运费", lastToast());
    }

    /**
     * The taller screen lays out more rows of the cart list, which this test reads as laid-out
     * children. Without a brand or keyword the drawer starts nothing; a keyword alone opens the
     * goods list, 10 goods per page with 2 more on the next page. All 12 go in the cart.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theDrawerNeedsABrandOrAKeywordAndTheGoodsListPagesIntoALongCart() {
        login();
        QueryOrderActivity query = Robolectric.buildActivity(QueryOrderActivity.class).setup().get();
        View drawer = query.getSupportFragmentManager().findFragmentById(R.id.drawer_content).getView();
        ListView kinds = drawer.findViewById(R.id.listview_2);
        waitUntil(() -> kinds.getAdapter().getCount() == 2, "the categories");
        kinds.performItemClick(null, 0, 0);
        drawer.findViewById(R.id.tv_shop_sure).performClick();
        waitUntil(() -> ((Spinner) drawer.findViewById(R.id.sp_shop_brand)).getAdapter().getCount() == 2, "the brands");
        // The reset clears the category and brand picked just before, which is why the next
        // confirm starts nothing.
        drawer.findViewById(R.id.bt_dialog_cancel_red).performClick(); // 重置
        drawer.findViewById(R.id.bt_dialog_sure_red).performClick();
        assertNull(shadowOf(query).peekNextStartedActivity());
        ((EditText) drawer.findViewById(R.id.et_keyword)).setText("V");
        drawer.findViewById(R.id.bt_dialog_sure_red).performClick();
        ActivityController<ShopSeekActivity> page = followController(query, ShopSeekActivity.class);
        ShopSeekActivity shop = page.get();
        ListView goods = ((PullToRefreshListView) shop.findViewById(R.id.exlist_inpager)).getRefreshableView();
        waitUntil(() -> listAdapter(goods).getCount() == 10, "the first page of goods");
        shop.onPullUpToRefresh(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitUntil(() -> listAdapter(goods).getCount() == 12, "the second page added");
        for (int i = 0; i < 12; i++) {
            listRow(goods, i).findViewById(R.id.iv_add).performClick();
        }

        // a cart longer than the screen: 0 in a quantity takes the row away; scrolled to its end,
        // the top rows are reused below
        shop.findViewById(R.id.iv_car_click).performClick();
        // Pausing the goods list as the cart covers it means resuming it later reloads, which the
        // last check relies on.
        page.pause();
        ProcurementActivity cart = follow(shop, ProcurementActivity.class);
        ListView lines = cart.findViewById(R.id.rv_car_list);
        ((EditText) lines.getChildAt(0).findViewById(R.id.et_acount)).setText("0");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("超威60V20Ah铅酸电池", text(lines.getChildAt(0), R.id.tv_battery_name));
        // Scrolling to the end makes the list reuse the top row views for the rows below.
        lines.scrollListBy(2000);
        View last = lines.getChildAt(lines.getChildCount() - 1);
        ((EditText) last.findViewById(R.id.et_battery_peice)).setText("65");
        // Setting the last line's price to 65 gives a total of 4210.00 over the goods left.
        assertEquals("4210.00", textOf(cart, R.id.tv_max_price));
        ((EditText) last.findViewById(R.id.et_acount)).setText("0");
        // Setting 0 in the reused last row must remove exactly one goods; the static cart is
        // expected to hold 9.
        assertEquals("a reused row takes one goods away", 9, CommApplication.listBattery.size());

        page.resume(); // back from the cart
        // On coming back the goods list starts again from page 1, 10 goods.
        waitUntil(() -> listAdapter(goods).getCount() == 10, "page 1 again on coming back");
    }

    /**
     * After a pause and resume reload the categories, the drawer's confirm must still carry the
     * subcategory picked before, as the st_id and sign_id extras of the goods list intent.
     */
    @Test
    public void theDrawerKeepsThePickedSubcategoryOverAPause() {
        login();
        ActivityController<QueryOrderActivity> form = Robolectric.buildActivity(QueryOrderActivity.class).setup();
        View drawer = form.get().getSupportFragmentManager().findFragmentById(R.id.drawer_content).getView();
        ListView kinds = drawer.findViewById(R.id.listview_2);
        waitUntil(() -> kinds.getAdapter().getCount() == 2, "the categories");
        kinds.performItemClick(null, 1, 1); // 锂电池
        drawer.findViewById(R.id.tv_shop_sure).performClick();
        // The brands are loaded by the confirm; waiting for the indicator to close waits for them.
        waitUntil(() -> !waitIndicatorShown(), "the brands");
        form.pause().resume(); // the categories load again
        waitUntil(() -> !waitIndicatorShown(), "the categories again");
        drawer.findViewById(R.id.bt_dialog_sure_red).performClick();
        Intent shop = nextStarted(form.get());
        assertEquals("109", shop.getStringExtra("st_id"));
        assertEquals("3", shop.getStringExtra("sign_id"));
    }

    /**
     * Each request of the goods list, its drawer and the reordered form fails with the server
     * gone; the check is that the wait indicator closes after each one.
     */
    @Test
    public void theCartScreensStopWaitingWhenTheNetworkIsGone() {
        login();
        ShopSeekActivity shop = Robolectric.buildActivity(ShopSeekActivity.class, new Intent().putExtra("keyword", "V")).setup().get();
        ListView goods = ((PullToRefreshListView) shop.findViewById(R.id.exlist_inpager)).getRefreshableView();
        View drawer = shop.getSupportFragmentManager().findFragmentById(R.id.drawer_content).getView();
        // Both the first page and the drawer's categories must have arrived before going offline,
        // so only the later requests fail.
        waitUntil(() -> listAdapter(goods).getCount() == 10 && !waitIndicatorShown(), "the goods and the categories");
        goOffline();
        ((EditText) shop.findViewById(R.id.et_hunk)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> !waitIndicatorShown(), "the search to fail");
        shop.onPullUpToRefresh(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitUntil(() -> !waitIndicatorShown(), "the next page to fail");
        drawer.findViewById(R.id.tv_shop_sure).performClick();
        waitUntil(() -> !waitIndicatorShown(), "the brands to fail");

        ActivityController<QueryOrderActivity> reorder =
                Robolectric.buildActivity(QueryOrderActivity.class, new Intent().putExtra("order_again_id", "1002")).create();
        waitUntil(() -> !waitIndicatorShown(), "the old order's goods to fail");
        reorder.start().resume();
        waitUntil(() -> !waitIndicatorShown(), "the categories to fail");
    }

    /**
     * An emptied price is refused with a toast and held at the lowest price, so one goods at 0.01
     * totals 0.01. After removing the only line, saving toasts and starts nothing.
     */
    @Test
    public void theCartRefusesAZeroPriceAndAnEmptyCheckout() {
        // The cart is emptied here as well, so the cart screen shows just this one goods.
        CommApplication.listBattery.clear();
        CommApplication.listBattery.add(goods(11, 45, 1, "40"));
        ProcurementActivity cart = Robolectric.buildActivity(ProcurementActivity.class).setup().get();
        ListView lines = cart.findViewById(R.id.rv_car_list);
        View line = listRow(lines, 0);
        ((EditText) line.findViewById(R.id.et_battery_peice)).setText("");
        assertEquals("商品单价最低不可为0", lastToast());
        assertEquals("0.01", textOf(cart, R.id.tv_max_price));
        line.findViewById(R.id.iv_remove).performClick();
        assertEquals(0, lines.getAdapter().getCount());
        cart.findViewById(R.id.bt_save_car).performClick();
        assertEquals("请选择商品", lastToast());
        assertNull(shadowOf(cart).peekNextStartedActivity());
    }

    /**
     * Collection checks its inputs in turn: the payee account first, then a full battery
     * specification, then the trade-in amount, and each refusal only toasts while the screen stays
     * open. Cancelling still delivers, leaving 1002 delivered with 0.00 repaid.
     */
    @Test
    public void collectingChecksTheAccountAndTheTradeInAndCancelStillDelivers() {
        ActivityController<MainActivity> page = dispatchPage();
        MainActivity main = page.get();
        View toDeliver = tab(main, 0).getView();
        waitUntil(() -> orders(toDeliver).contains("1002"), "the orders to deliver");
        tap(toDeliver, "1002", R.id.bt_delivery);
        CollectionDialogActivity collect = follow(main, CollectionDialogActivity.class);
        type(collect, R.id.et_cellection, "100");
        collect.findViewById(R.id.bt_collection_sure).performClick();
        assertEquals("请填写收款人账号", lastToast());
        type(collect, R.id.et_cellection_account, "王芳");
        // The capacity is left empty, so the add button refuses the specification.
        tradeIn(collect, "50", "48", "", "1");
        assertEquals("请输入完整的电池规格", lastToast());
        collect.findViewById(R.id.bt_collection_sure).performClick();
        assertEquals("请输入旧电池规格", lastToast());
        // The money is left empty while the specification is complete, so the check moves to the
        // trade-in amount.
        tradeIn(collect, "", "48", "12", "1");
        collect.findViewById(R.id.bt_collection_sure).performClick();
        assertEquals("请输入旧电池抵价金额", lastToast());
        assertFalse(collect.isFinishing());

        collect.findViewById(R.id.bt_dialog_cancel).performClick();
        waitUntil(collect::isFinishing, "the delivery without payment");
        // Pausing and resuming reloads the tabs to show the delivery.
        page.pause().resume();
        View delivered = tab(main, 1).getView();
        waitUntil(() -> "0.00".equals(order(delivered, "1002").getRepayment()), "the order delivered unpaid");
    }

    /**
     * An expired login on opening the dispatch page finishes it, toasts, clears the saved yh_id
     * back to its default, and starts the login screen.
     */
    @Test
    public void anExpiredLoginOnTheDispatchPageLeadsToTheLogin() {
        login();
        // A salt the server does not accept makes the page's first request come back as expired.
        SharedPreferenceUtil.saveString(RuntimeEnvironment.getApplication(), "loginSalt", "expired");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("id", 1)).setup().get();
        waitUntil(main::isFinishing, "the expiry");
        assertEquals("登录已过期，请重新登录", lastToast());
        assertEquals("-1", savedString("yh_id", "-1"));
        follow(main, LoginActivity.class);
    }
}
