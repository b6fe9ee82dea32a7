/*
 * Drives the app's after-sale screens end to end under Robolectric. Each test either logs in and
 * walks from the home screen, or starts one screen directly with extras. It then taps and types
 * through the UI and asserts on texts, toasts and dialogs. A screen that another screen starts for
 * a result, such as the barcode capture screen or the stored-value card list, is built from the
 * recorded intent, and its result is fed back with receiveResult. The private helpers hold no
 * state. They find views by their text, bind RecyclerView rows that are not laid out, and read the
 * latest dialog or popup window from the shadows.
 */
package com.jalnovel.appNYB2;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalnovel.appNYB2.ui.activity.delivery.AddAfterSaleActivity;
import com.jalnovel.appNYB2.ui.activity.delivery.AddOrderActivity;
import com.jalnovel.appNYB2.ui.activity.delivery.AfterSaleActivity;
import com.jalnovel.appNYB2.ui.activity.delivery.AfterSaleRefundActivity;
import com.jalnovel.appNYB2.ui.activity.delivery.ApplySaleActivity;
import com.jalnovel.appNYB2.ui.activity.delivery.BarcodeScannerActivity;
import com.jalnovel.appNYB2.ui.activity.delivery.BatteryAfterActivity;
import com.jalnovel.appNYB2.ui.activity.delivery.OrderListActivity;
import com.jalnovel.appNYB2.ui.activity.delivery.QueryAfterSaleActivity;
import com.jalnovel.appNYB2.ui.activity.delivery.SalePlanActivity;
import com.jalnovel.appNYB2.ui.activity.delivery.SearchForGoodsActivity;
import com.jalnovel.appNYB2.ui.activity.delivery.StoredValueCardActivity;
import com.jalnovel.appNYB2.ui.activity.login.WelcomeActivity;
import com.jalnovel.appNYB2.util.Dialog_SubmitBattery;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The after-sale jobs (issue 9), from the launcher's 售后 entry, then the rules they rest on. */
public class AfterSaleJobsTest extends AppTestBase {

    /**
     * A battery code the tests expect the lookup to find: wherever it is scanned or passed in, the
     * next step is an application screen that offers 现场处理, or a screen started with this code as
     * its result.
     */
    private static final String KNOWN_CODE = "CW4820250301001";

    /**
     * Logs in, builds the home screen through its whole start-up lifecycle, taps its 售后 entry and
     * returns the search screen that the tap started.
     */
    private AddOrderActivity afterSaleSearch() {
        login();
        WelcomeActivity home = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        click(home.findViewById(R.id.tv_home_after_sale));
        return follow(home, AddOrderActivity.class);
    }

    /**
     * setup() runs create, start, resume and makes the window visible, so views are laid out and
     * their lookups can be asserted as soon as this returns.
     */
    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Fires the keyboard's search action on the field, as pressing the IME search key would,
     * instead of tapping a button. The search screen closing is what shows the lookup has moved on
     * to the next screen.
     */
    private static void search(AddOrderActivity search, String keyword) {
        type(search, R.id.et_hunk, keyword);
        ((EditText) search.findViewById(R.id.et_hunk)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(search::isFinishing, "the lookup of " + keyword);
    }

    /**
     * Searching by this phone number leads straight to the customer's after-sale page. The
     * place-name search in the first test goes through an order list instead.
     */
    private QueryAfterSaleActivity customerPage() {
        AddOrderActivity search = afterSaleSearch();
        search(search, "13711112222");
        return follow(search, QueryAfterSaleActivity.class);
    }

    /** Answers the scanner from opened: with a typed code, or a tap on the button of that label. */
    private static void scan(Activity from, String codeOrButton) {
        // The screen must already have started the capture activity; this takes that request, so
        // the helper is called right after the tap that opens the scanner.
        Intent request = nextStarted(from);
        assertEquals(CaptureActivity.class.getName(), request.getComponent().getClassName());
        CaptureActivity capture = start(CaptureActivity.class, request);
        View screen = capture.getWindow().getDecorView();
        // Text that no view shows is treated as a code. It is typed into the first text view whose
        // text is empty, taken as the code field, and then 确定 is tapped. Text that a view does
        // show is tapped directly, e.g. 扫码枪 or 手动录入.
        if (!texts(screen).contains(codeOrButton)) {
            ((EditText) viewWithText(screen, "")).setText(codeOrButton);
            codeOrButton = "确定";
        }
        click(viewWithText(screen, codeOrButton));
        // Hands the capture screen's result code and intent back to the screen that asked, as the
        // platform would when the scanner closes.
        shadowOf(from).receiveResult(request, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
    }

    private static ApplySaleActivity applyFor(String code) {
        // The code goes under the "result" extra, the same key the gun screen puts its code under.
        Intent intent = new Intent().putExtra("result", code);
        return lookedUp(start(ApplySaleActivity.class, intent));
    }

    private static ApplySaleActivity lookedUp(ApplySaleActivity apply) {
        // The confirm button reads 现场处理 once the looked-up battery is shown. Without a code, as in
        // manual entry, it reads 查询 instead.
        waitUntil(() -> "现场处理".equals(textOf(apply, R.id.bt_sure)), "the battery lookup");
        return apply;
    }

    /**
     * Walks the tree depth first, adding a view before its children. Subclasses such as EditText
     * and Button are included, so typed text and button labels both count.
     */
    private static List<TextView> textViews(View root) {
        List<TextView> views = new ArrayList<>();
        if (root instanceof TextView) {
            views.add((TextView) root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            views.addAll(textViews(((ViewGroup) root).getChildAt(i)));
        }
        return views;
    }

    /**
     * Each entry matches textViews(root) at the same index, because both lists come from the same
     * walk order.
     */
    private static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        textViews(root).forEach(view -> texts.add(view.getText().toString()));
        return texts;
    }

    private static View viewWithText(View root, String text) {
        // indexOf picks the first view with that text. When no view has it, indexOf gives -1 and
        // get throws IndexOutOfBoundsException, which fails the test.
        return textViews(root).get(texts(root).indexOf(text));
    }

    private static Dialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails with this message when no dialog has been shown yet.
        assertNotNull("no dialog is shown", dialog);
        return dialog;
    }

    private static boolean dialogShows(String text) {
        return texts(latestDialog().getWindow().getDecorView()).contains(text);
    }

    /**
     * Dialog counterpart of the inherited type helper: the field is looked up inside the dialog's
     * own views.
     */
    private static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    @SuppressWarnings("unchecked")
    private static View row(RecyclerView list, int position) {
        // Returns null for a row that is not laid out, for example one scrolled out of view.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            // For such a row, a fresh holder is made and bound directly through the adapter. Its
            // view is not attached to the list, but the click listeners set while binding still
            // run. The raw adapter type is why unchecked warnings are suppressed.
            RecyclerView.Adapter adapter = list.getAdapter();
            holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
            adapter.bindViewHolder(holder, position);
        }
        return holder.itemView;
    }

    private static List<String> chips(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        List<String> texts = new ArrayList<>();
        // Joins the texts of every row in adapter order, whether the row is on screen or not.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.addAll(texts(row(list, i)));
        }
        return texts;
    }

    private static void pickQuestions(ApplySaleActivity apply, int... positions) {
        click(apply.findViewById(R.id.ll_complaint_type));
        // The question list opens in a popup window; wait until one is showing before reading its
        // list.
        waitUntil(() -> popup() != null && popup().isShowing(), "the question list");
        RecyclerView list = popup().getContentView().findViewById(R.id.rl_discountlist);
        for (int position : positions) {
            // Each position is an adapter position in the question list, so pickQuestions(apply,
            // 0, 2) taps the first and third questions.
            click(row(list, position).findViewById(R.id.bt_question));
        }
        popup().dismiss();
    }

    private static PopupWindow popup() {
        // The latest popup window the application created, or null before any has been shown.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Picks left (不选, 加价, 退款) and right (the server's handling types) in the method dialog. */
    private static void chooseMethod(SearchForGoodsActivity goods, int left, int right) {
        click(goods.findViewById(R.id.ll_processing_method));
        Dialog dialog = latestDialog();
        ListView types = dialog.findViewById(R.id.listview2);
        // The right-hand list is filled later; picking before it has rows would click a position
        // that does not exist.
        waitUntil(() -> types.getAdapter().getCount() > 0, "the handling types");
        ((ListView) dialog.findViewById(R.id.listview1)).performItemClick(null, left, left);
        types.performItemClick(null, right, right);
        click(dialog.findViewById(R.id.bt_dialog_sure));
    }

    private static RecyclerView goodsList(SearchForGoodsActivity goods, int rows) {
        RecyclerView list = goods.findViewById(R.id.rv_shop_list);
        // Also serves to check the voltage filter: the full list has 12 rows, and filtering by 48V
        // leaves 3.
        waitUntil(() -> list.getAdapter().getItemCount() == rows, rows + " goods in the drawer");
        return list;
    }

    private static ListView historyList(BatteryAfterActivity history) {
        // The pull-to-refresh view wraps a plain ListView; item clicks and scrolling go to that
        // inner list.
        return ((PullToRefreshListView) history.findViewById(R.id.exlist_inpager)).getRefreshableView();
    }

    private static List<String> history(BatteryAfterActivity history) {
        // The list adapter is a HeaderViewListAdapter; unwrapping it keeps header views out, so
        // entry 0 is the first order.
        Adapter rows = ((HeaderViewListAdapter) historyList(history).getAdapter()).getWrappedAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getCount(); i++) {
            // Each row becomes its texts joined by "|", e.g.
            // "售后单号：|SH202504110900000013|已处理维修|撤销", so one string can be compared or checked with
            // endsWith.
            texts.add(String.join("|", texts(rows.getView(i, null, historyList(history)))));
        }
        return texts;
    }

    private static void open(BatteryAfterActivity history, int position) {
        // The list position is shifted by one to step over the header view that sits before the
        // data rows. The id stays the data position.
        historyList(history).performItemClick(null, position + 1, position);
    }

    /** Taps 稍后处理 (handle later): the dialog asking for the count of batteries taken. */
    private static Dialog later(ApplySaleActivity apply) {
        // laterOn comes before the tap whose request the dialog waits on, the same order every
        // request-sending tap in these tests follows.
        laterOn();
        click(apply.findViewById(R.id.tv_process_later));
        // The count dialog appears only after the tap is handled. Waiting on its type skips any
        // earlier dialog still reported as the latest.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof Dialog_SubmitBattery, "the count dialog");
        return latestDialog();
    }

    /** Taps view and runs what the tap posted (ButterKnife's guard against double taps). */
    private static void click(View view) {
        view.performClick();
        // Idling the main looper runs everything the tap posted, so the next line sees the tap's
        // effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void findingTheCustomerOpensItsAfterSalePageAndHistory() {
        AddOrderActivity search = afterSaleSearch();
        // The first search is undone with the list's back arrow, which must return to a search
        // screen. The second search is then followed through.
        search(search, "天河");
        OrderListActivity list = follow(search, OrderListActivity.class);
        click(list.findViewById(R.id.iv_back));
        search = follow(list, AddOrderActivity.class);
        search(search, "天河");
        list = follow(search, OrderListActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_order_list);
        // Tapping the first order row opens that customer's page, whose store, phone and address
        // come from the lookup.
        click(row(rows, 0));

        QueryAfterSaleActivity customer = follow(list, QueryAfterSaleActivity.class);
        assertEquals("天河电动车行", textOf(customer, R.id.tv_store_name));
        assertEquals("13711112222", textOf(customer, R.id.tv_phone));
        assertEquals("广东省广州市天河区", textOf(customer, R.id.tv_address));
        // Opening the page also stores the customer's uid under AFTER_SALE_UID.
        assertEquals("1", savedString("AFTER_SALE_UID", ""));
        click(customer.findViewById(R.id.tv_check_history));
        BatteryAfterActivity history = follow(customer, BatteryAfterActivity.class);
        waitUntil(() -> history(history).size() == 2, "the history");
    }

    @Test
    public void scanningWithTheGunOrByHandStartsAnApplication() {
        QueryAfterSaleActivity customer = customerPage();
        click(customer.findViewById(R.id.bt_add_user));
        scan(customer, "扫码枪");
        BarcodeScannerActivity gun = follow(customer, BarcodeScannerActivity.class);
        // Shift is held for the first two keys, so C and W arrive upper case. Enter ends the code,
        // which gives "CW48".
        int[] keys = {KeyEvent.KEYCODE_C, KeyEvent.KEYCODE_W, KeyEvent.KEYCODE_4, KeyEvent.KEYCODE_8, KeyEvent.KEYCODE_ENTER};
        for (int i = 0; i < keys.length; i++) {
            int meta = i < 2 ? KeyEvent.META_SHIFT_ON : 0;
            // Arguments are down time, event time, action, key code, repeat count, meta state,
            // device id 1 and scan code 0. Each key is sent as a down then an up event.
            gun.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, keys[i], 0, meta, 1, 0));
            gun.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_UP, keys[i], 0, meta, 1, 0));
        }
        assertEquals("CW48", nextStarted(gun).getStringExtra("result"));
        // After sending a code, the gun screen stays open to read the next battery.
        assertTrue("the gun screen stays for the next battery", !gun.isFinishing());

        click(gun.findViewById(R.id.iv_toolbar_back));
        scan(gun, "手动录入");
        ApplySaleActivity manual = follow(gun, ApplySaleActivity.class);
        // Manual entry starts the application screen with no code, so its button offers a lookup
        // (查询) instead of 现场处理.
        assertNull(manual.getIntent().getStringExtra("result"));
        assertEquals("查询", textOf(manual, R.id.bt_sure));
    }

    @Test
    public void anUnknownBatteryIsRegisteredThenLookedUp() {
        login();
        ApplySaleActivity apply = Robolectric.buildActivity(ApplySaleActivity.class).setup().get();
        laterOn();
        // With no code typed, the lookup is refused with a dialog before any request.
        click(apply.findViewById(R.id.bt_sure));
        assertTrue(dialogShows("生产码不能为空"));
        latestDialog().dismiss();
        // A code the lookup does not know moves on to the registration screen with the code filled
        // in.
        type(apply, R.id.et_applysale, "NEW2025001");
        laterOn();
        click(apply.findViewById(R.id.bt_sure));
        waitUntil(apply::isFinishing, "the lookup");

        AddAfterSaleActivity add = follow(apply, AddAfterSaleActivity.class);
        assertEquals("NEW2025001", textOf(add, R.id.tv_num_code));
        // The fields are checked in a fixed order, code, then specification, then battery count,
        // then brand, and each failure shows its own dialog. Filling them one by one walks that
        // order.
        type(add, R.id.et_num_code, "");
        click(add.findViewById(R.id.bt_sure));
        assertTrue(dialogShows("生产码不可为空"));
        type(add, R.id.et_num_code, "NEW2025001");
        click(add.findViewById(R.id.bt_sure));
        assertTrue(dialogShows("规格不可为空"));
        type(add, R.id.et_specification, "60V32Ah");
        click(add.findViewById(R.id.bt_sure));
        assertTrue(dialogShows("电池只数不可为空"));
        type(add, R.id.et_battery_index, "5");
        click(add.findViewById(R.id.bt_sure));
        assertTrue(dialogShows("请选择品牌"));
        click(add.findViewById(R.id.ll_production_time));
        Dialog datePicker = latestDialog();
        // Accepting the date picker unchanged fills the production date as yyyy-MM-dd.
        click(((AlertDialog) datePicker).getButton(AlertDialog.BUTTON_POSITIVE));
        waitUntil(() -> textOf(add, R.id.tv_production_time).matches("\\d{4}-\\d{2}-\\d{2}"), "the date");
        // The brands load after the screen opens, so the brand field is tapped again until a
        // dialog other than the date picker appears.
        waitUntil(() -> {
            click(add.findViewById(R.id.ll_brand));
            return latestDialog() != datePicker;
        }, "the brands");
        // Confirming the brand dialog without choosing picks 超威.
        click(viewWithText(latestDialog().getWindow().getDecorView(), "确定"));
        assertEquals("超威", textOf(add, R.id.tv_brand));
        click(add.findViewById(R.id.bt_sure));
        waitUntil(add::isFinishing, "the registration");

        // Once registered, the code is looked up again, and the new battery shows the
        // specification and date just entered.
        ApplySaleActivity registered = lookedUp(follow(add, ApplySaleActivity.class));
        assertEquals("60V32Ah", textOf(registered, R.id.tv_specifications_model));
        assertEquals(textOf(add, R.id.tv_production_time), textOf(registered, R.id.tv_product_time));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void handlingOnSiteWithAMarkupCollectsItAndShowsInTheProgress() {
        QueryAfterSaleActivity customer = customerPage();
        click(customer.findViewById(R.id.bt_add_user));
        scan(customer, KNOWN_CODE);
        ApplySaleActivity apply = lookedUp(follow(customer, ApplySaleActivity.class));
        // Picks the first and third questions; at least one is needed before going on (see the
        // later-handling test).
        pickQuestions(apply, 0, 2);
        click(apply.findViewById(R.id.bt_sure));

        SearchForGoodsActivity goods = follow(apply, SearchForGoodsActivity.class);
        // Left 1 is 加价 (markup) with the first server handling type, so the amount field et_moeny
        // is used.
        chooseMethod(goods, 1, 0);
        type(goods, R.id.et_moeny, "50");
        click(goods.findViewById(R.id.ll_place_commodity));
        RecyclerView all = goodsList(goods, 12);
        // Scroll so the last of the 12 goods is laid out, then give it a count of 1 before
        // filtering.
        all.scrollToPosition(11);
        waitUntil(() -> all.findViewHolderForAdapterPosition(11) != null, "the last goods");
        ((EditText) row(all, 11).findViewById(R.id.et_goods_num)).setText("1");
        ViewGroup voltages = goods.findViewById(R.id.fl_voltage);
        assertEquals("48V", texts(voltages).get(0));
        // Tapping the first voltage chip, 48V, narrows the goods to 3 rows.
        click(voltages.getChildAt(0));
        goodsList(goods, 3);
        click(goods.findViewById(R.id.bt_dialog_sure_red));
        // The count typed on the last row before filtering does not survive the filter. The
        // confirm button therefore adds no goods.
        assertTrue("a count typed before the filter is dropped", chips(goods, R.id.rv_place_commodity).isEmpty());
        ((EditText) row(goodsList(goods, 3), 0).findViewById(R.id.et_goods_num)).setText("2");
        click(goods.findViewById(R.id.bt_dialog_sure_red));
        // A count of 2 on the first filtered row gives one chip with the product name and "x 2".
        assertEquals(asList("超威48V20Ah铅酸电池 x 2"), chips(goods, R.id.rv_place_commodity));
        type(goods, R.id.et_take_num, "4");
        type(goods, R.id.et_processing_method, "换两组新电池");
        click(goods.findViewById(R.id.bt_sure));
        // The confirmation dialog lists the goods with their count in 组 (sets).
        assertTrue(dialogShows("超威48V20Ah铅酸电池 x 2(组)"));
        click(viewWithText(latestDialog().getWindow().getDecorView(), "确定"));

        Dialog collect = latestDialog();
        type(collect, R.id.et_account, "李明");
        type(collect, R.id.et_cellection, "80");
        // Collecting 80 is refused against the 50 markup; the toast gives the limit, 50.0.
        assertEquals("最大收款金额为：50.0", lastToast());
        type(collect, R.id.et_cellection, "30");
        laterOn();
        click(collect.findViewById(R.id.bt_confirm));
        waitUntil(goods::isFinishing, "the submission");
        assertEquals("提交成功", lastToast());
        // Submitting closes both the goods screen and the application screen behind it, and opens
        // the history.
        assertTrue("the application closes too", apply.isFinishing());

        BatteryAfterActivity history = follow(goods, BatteryAfterActivity.class);
        waitUntil(() -> history(history).size() == 3, "the history");
        // The new order heads the history with its status 已处理加价换新 and a 撤销 (revoke) action.
        assertTrue(history(history).get(0).endsWith("|已处理加价换新|撤销"));
        open(history, 0);
        AfterSaleActivity order = follow(history, AfterSaleActivity.class);
        waitUntil(() -> !textOf(order, R.id.tv_status).isEmpty(), "the details");
        click(order.findViewById(R.id.ll_order));
        SalePlanActivity plan = follow(order, SalePlanActivity.class);
        RecyclerView steps = plan.findViewById(R.id.rl_saleList);
        waitUntil(() -> steps.getAdapter() != null, "the progress");
        // The first progress step sums up the order: 2 sets, 4 old batteries taken back, a ￥50.00
        // markup with ￥30.00 collected, and the remark.
        assertTrue(texts(row(steps, 0)).get(0).endsWith("x 2组，取回旧电池4只，加价￥50.00（已收￥30.00），备注：换两组新电池"));
    }

    @Test
    public void handlingLaterRecordsTheBatteriesTakenAndTheOrderGoesOnLater() {
        customerPage();
        ApplySaleActivity apply = applyFor(KNOWN_CODE);
        laterOn();
        // Handling later without a question is refused with a toast.
        click(apply.findViewById(R.id.tv_process_later));
        assertEquals("请选择问题描述", lastToast());
        pickQuestions(apply, 1);
        Dialog count = later(apply);
        // "00" counts as no batteries and is refused; "3" goes through.
        type(count, R.id.et_battery_num, "00");
        click(count.findViewById(R.id.bt_sure));
        assertEquals("请输入电池只数", lastToast());
        type(count, R.id.et_battery_num, "3");
        click(count.findViewById(R.id.bt_sure));
        waitUntil(apply::isFinishing, "the count");

        BatteryAfterActivity history = follow(apply, BatteryAfterActivity.class);
        waitUntil(() -> history(history).size() == 3, "the history");
        // The new row is waiting for testing (待检测) and shows no action, so the row string ends
        // with an empty field.
        assertTrue(history(history).get(0).endsWith("|待检测|"));
        open(history, 0);
        // This row opens the goods screen, not the order details, and only after a request
        // returns, so wait for the start.
        waitUntil(() -> shadowOf(history).peekNextStartedActivity() != null, "the details");
        ActivityController<SearchForGoodsActivity> screen = followController(history, SearchForGoodsActivity.class);
        SearchForGoodsActivity goods = screen.get();
        assertEquals("3", textOf(goods, R.id.et_take_num));
        // The count recorded when handling later is filled in and can no longer be edited.
        assertTrue("the count taken is kept", !goods.findViewById(R.id.et_take_num).isEnabled());
        // Left 0 (不选) with the third server type gives 返厂. No goods are needed, so the goods
        // section is hidden.
        chooseMethod(goods, 0, 2);
        assertEquals(asList("返厂"), chips(goods, R.id.rl_processing_method));
        assertEquals(View.GONE, goods.findViewById(R.id.ll_place_commodity).getVisibility());
        laterOn();
        click(goods.findViewById(R.id.bt_sure));
        waitUntil(goods::isFinishing, "the submission");
        // Runs the rest of the lifecycle so the check below sees the screen after destroy.
        screen.pause().stop().destroy();
        assertFalse("closed, the screen hears no more events", EventBus.getDefault().isRegistered(goods));
        BatteryAfterActivity after = follow(goods, BatteryAfterActivity.class);
        waitUntil(() -> history(after).size() == 3, "the history");
        assertTrue(history(after).get(0).endsWith("|已处理返厂|撤销"));
    }

    @Test
    public void theHistoryComesPageByPageAndScansTheNextBattery() {
        login();
        // str_phone selects the customer whose history is listed.
        Intent intent = new Intent().putExtra("str_phone", "13844445555");
        BatteryAfterActivity history = start(BatteryAfterActivity.class, intent);
        waitUntil(() -> history(history).size() == 10, "the first page");
        assertEquals("售后单号：|SH202504110900000013|已处理维修|撤销", history(history).get(0));
        PullToRefreshListView list = history.findViewById(R.id.exlist_inpager);
        // Pulling up loads the next page, which adds one row to the 10 of the first page.
        history.onPullUpToRefresh(list);
        // Idles the main looper for one second, letting handlers posted with a delay by the
        // refresh run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitUntil(() -> history(history).size() == 11, "the second page");
        // Pulling down reloads from the first page, back to 10 rows. The scroll in between happens
        // while that reload runs.
        history.onPullDownToRefresh(list);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        historyList(history).scrollListBy(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitUntil(() -> history(history).size() == 10, "the first page again");
        // The history's scan button starts a new application for the scanned battery.
        click(history.findViewById(R.id.bt_headset));
        scan(history, KNOWN_CODE);
        lookedUp(follow(history, ApplySaleActivity.class));
    }

    @Test
    public void anOrderCanBeRevokedAndThenAppliedForAgain() {
        login();
        Intent intent = new Intent().putExtra("str_phone", "13711112222");
        // The controller is kept so the screen can be paused and resumed later, which reloads the
        // list.
        ActivityController<BatteryAfterActivity> screen = Robolectric.buildActivity(BatteryAfterActivity.class, intent).setup();
        BatteryAfterActivity history = screen.get();
        waitUntil(() -> history(history).size() == 2, "the history");
        assertEquals("售后单号：|SH202505251500000002|已处理返厂|撤销", history(history).get(0));
        open(history, 0);
        AfterSaleActivity order = follow(history, AfterSaleActivity.class);
        waitUntil(() -> !textOf(order, R.id.tv_status).isEmpty(), "the details");
        assertEquals("已处理返厂", textOf(order, R.id.tv_status));
        assertEquals("鼓包", textOf(order, R.id.tv_customer_question));
        // On a handled order, the save button revokes it; the details screen closes with 撤销成功.
        click(order.findViewById(R.id.ll_save));
        waitUntil(order::isFinishing, "the revocation");
        assertEquals("撤销成功", lastToast());

        screen.pause().resume();
        // The revoked order stays listed, now as 已撤销 with 已经撤销 in place of the action.
        waitUntil(() -> history(history).contains("售后单号：|SH202505251500000002|已撤销|已经撤销"), "the revoked order");
        open(history, 0);
        AfterSaleActivity revoked = follow(history, AfterSaleActivity.class);
        waitUntil(() -> !textOf(revoked, R.id.tv_status).isEmpty(), "the details");
        // On a revoked order, the same button starts a new application for its battery, already
        // looked up.
        click(revoked.findViewById(R.id.ll_save));
        ApplySaleActivity apply = lookedUp(follow(revoked, ApplySaleActivity.class));
        assertEquals("60V20Ah", textOf(apply, R.id.tv_specifications_model));
    }

    /** Handles on site with a refund of 80 onto the card in row card of the list, or to the customer. */
    private static void refund(int card, boolean thenToCustomer) {
        // Starts the goods screen directly with the dealer, model and question ids a real
        // application would pass.
        Intent intent = new Intent().putExtra("dealer_uid", "1").putExtra("customerModelId", "1")
                .putExtra("customerQuestionId", "1");
        SearchForGoodsActivity goods = start(SearchForGoodsActivity.class, intent);
        // Left 2 (退款) with the first server type gives 退款换新, a refund with new goods.
        chooseMethod(goods, 2, 0);
        assertEquals(asList("退款换新"), chips(goods, R.id.rl_processing_method));
        type(goods, R.id.et_moeny, "80");
        type(goods, R.id.et_take_num, "2");
        click(goods.findViewById(R.id.ll_place_commodity));
        ((EditText) row(goodsList(goods, 12), 0).findViewById(R.id.et_goods_num)).setText("1");
        click(goods.findViewById(R.id.bt_dialog_sure_red));
        click(goods.findViewById(R.id.bt_sure));
        // Confirming the goods dialog opens the refund screen, where the refund target is chosen.
        click(viewWithText(latestDialog().getWindow().getDecorView(), "确定"));
        AfterSaleRefundActivity refund = follow(goods, AfterSaleRefundActivity.class);
        click(refund.findViewById(R.id.ll_stored_value_card));
        // The card list is started for a result; it is built from that request, and the card
        // tapped there is sent back.
        Intent request = nextStarted(refund);
        StoredValueCardActivity cards = start(StoredValueCardActivity.class, request);
        RecyclerView list = cards.findViewById(R.id.rv_card_list);
        waitUntil(() -> list.getAdapter().getItemCount() == 2, "the dealer's cards");
        click(row(list, card).findViewById(R.id.ll_card));
        shadowOf(refund).receiveResult(request, shadowOf(cards).getResultCode(), shadowOf(cards).getResultIntent());
        if (thenToCustomer) {
            // Tapping the customer icon after choosing a card makes the refund go to the customer.
            click(refund.findViewById(R.id.iv_client));
        }
        laterOn();
        click(refund.findViewById(R.id.bt_sure));
        waitUntil(refund::isFinishing, "the refund");
        assertEquals("提交成功", lastToast());
        follow(refund, BatteryAfterActivity.class);
    }

    @Test
    public void aRefundGoesOntoTheChosenCardOrToTheCustomer() {
        login();
        // Two refunds of 80: the first onto the first card, the second to the customer after
        // picking the second card.
        refund(0, false);
        refund(1, true);
        StoredValueCardActivity cards = start(StoredValueCardActivity.class, new Intent().putExtra("dealer_uid", "1"));
        RecyclerView list = cards.findViewById(R.id.rv_card_list);
        waitUntil(() -> list.getAdapter().getItemCount() == 2, "the dealer's cards");
        // The first card shows ￥580.00 after its refund.
        assertEquals(asList("储值卡", "￥580.00", "编号：SV0001"), texts(row(list, 0)));
        // The second card keeps ￥200.00 because its refund went to the customer.
        assertTrue("untouched", texts(row(list, 1)).contains("￥200.00"));
    }

    @Test
    public void onSiteHandlingAsksForEachChoiceInTurn() {
        login();
        Intent intent = new Intent().putExtra("customerQuestionId", "1").putExtra("customerModelId", "1");
        SearchForGoodsActivity goods = start(SearchForGoodsActivity.class, intent);
        // 加价 asks for an amount, then a count of batteries taken, then a handling type. Each
        // missing value shows its own toast in that order.
        chooseMethod(goods, 1, 0);
        click(goods.findViewById(R.id.bt_sure));
        assertEquals("请输入金额", lastToast());
        type(goods, R.id.et_moeny, "50");
        click(goods.findViewById(R.id.bt_sure));
        assertEquals("请输入取回电池数量", lastToast());
        type(goods, R.id.et_take_num, "2");
        // Tapping the chip of the chosen type removes it, so the type check fails next.
        click(row(goods.findViewById(R.id.rl_processing_method), 0).findViewById(R.id.rl_question));
        click(goods.findViewById(R.id.bt_sure));
        assertEquals("请选择处理方式", lastToast());
        // Left 0 with the second server type gives 维修. It has no amount, so the money row is
        // hidden, and it then asks for goods.
        chooseMethod(goods, 0, 1);
        assertEquals(asList("维修"), chips(goods, R.id.rl_processing_method));
        assertEquals(View.GONE, goods.findViewById(R.id.ll_money).getVisibility());
        click(goods.findViewById(R.id.bt_sure));
        assertEquals("请选择更换商品", lastToast());

        // a count shows only on its own row, not on another the list shows in its place
        click(goods.findViewById(R.id.ll_place_commodity));
        RecyclerView all = goodsList(goods, 12);
        waitUntil(() -> all.findViewHolderForAdapterPosition(0) != null, "the first goods");
        ((EditText) row(all, 0).findViewById(R.id.et_goods_num)).setText("1");
        // Scrolls 100 px per check, asserting that every row on screen except row 0 shows no
        // count. It stops once row 11 is laid out.
        waitUntil(() -> {
            all.scrollBy(0, 100);
            for (int i = 0; i < all.getChildCount(); i++) {
                RecyclerView.ViewHolder shown = all.getChildViewHolder(all.getChildAt(i));
                int position = shown.getAdapterPosition();
                assertTrue("row " + position, position == 0 || ((EditText) shown.itemView.findViewById(R.id.et_goods_num)).length() == 0);
            }
            return all.findViewHolderForAdapterPosition(11) != null;
        }, "the last goods");

        // a count above the stock is cut to it
        EditText count = row(all, 6).findViewById(R.id.et_goods_num);
        // Typing 5 is cut to 3 at once with a toast giving the stock, and confirming adds "x 3".
        count.setText("5");
        assertEquals("该商品最大库存3", lastToast());
        click(goods.findViewById(R.id.bt_dialog_sure_red));
        assertEquals(asList("超威72V32Ah铅酸电池 x 3"), chips(goods, R.id.rv_place_commodity));
    }

    @Test
    public void withNoBatteriesTakenTheApplicationWaitsInTheHistory() {
        login();
        ApplySaleActivity apply = applyFor(KNOWN_CODE);
        pickQuestions(apply, 4);
        // 不取 (none taken) in the count dialog sends the application without a count; it then waits
        // in the history as 待检测.
        click(later(apply).findViewById(R.id.tv_no_take));
        BatteryAfterActivity history = follow(apply, BatteryAfterActivity.class);
        waitUntil(() -> history(history).size() == 10, "the history");
        assertTrue(history(history).get(0).endsWith("|待检测|"));
    }

    @Test
    public void withTheNetworkGoneEachRequestLeavesNoWaitIndicator() {
        login();
        // Every screen is opened and loaded while the network works. Once offline, each one's next
        // request then fails.
        AddAfterSaleActivity add = start(AddAfterSaleActivity.class, new Intent().putExtra("applysale", "NEW2025003"));
        type(add, R.id.et_specification, "60V32Ah");
        type(add, R.id.et_battery_index, "5");
        waitUntil(() -> {
            click(add.findViewById(R.id.ll_brand));
            return ShadowDialog.getLatestDialog() != null;
        }, "the brands");
        click(viewWithText(latestDialog().getWindow().getDecorView(), "确定"));
        Intent detail = new Intent().putExtra("batteryStr", "2").putExtra("Different_code", "1");
        AfterSaleActivity order = start(AfterSaleActivity.class, detail);
        waitUntil(() -> !textOf(order, R.id.tv_status).isEmpty(), "the details");
        ActivityController<BatteryAfterActivity> screen = Robolectric.buildActivity(BatteryAfterActivity.class,
                new Intent().putExtra("str_phone", "13711112222")).setup();
        waitUntil(() -> history(screen.get()).size() == 2, "the history");

        // After this, each request should fail and leave no wait indicator, checked screen by
        // screen.
        goOffline();
        click(add.findViewById(R.id.bt_sure));
        waitUntil(() -> "请求失败".equals(lastToast()), "the registration to fail");
        assertFalse(waitIndicatorShown());
        click(order.findViewById(R.id.ll_save));
        waitUntil(() -> !waitIndicatorShown(), "the revocation to fail");
        open(screen.get(), 1);
        waitUntil(() -> !waitIndicatorShown(), "the order to handle to fail");
        screen.pause().resume();
        waitUntil(() -> !waitIndicatorShown(), "the history to fail");
        start(AfterSaleActivity.class, detail);
        waitUntil(() -> !waitIndicatorShown(), "the details to fail");
        start(SalePlanActivity.class, new Intent().putExtra("custOrderId", "2"));
        waitUntil(() -> !waitIndicatorShown(), "the progress to fail");
        start(SearchForGoodsActivity.class, new Intent().putExtra("customerQuestionId", "1").putExtra("customerModelId", "1"));
        waitUntil(() -> !waitIndicatorShown(), "the goods to fail");
        // A failed request must not end the login; the saved user id is still there, not the "-1"
        // default.
        assertNotEquals("no answer is no expired login", "-1", savedString("yh_id", "-1"));
    }

    @Test
    public void aTypedCodeTheServerKnowsIsLookedUpAfterAPause() {
        login();
        // The registration screen is opened for one code, then a code the server knows is typed
        // into its code field.
        AddAfterSaleActivity add = start(AddAfterSaleActivity.class, new Intent().putExtra("applysale", "NEW2025002"));
        type(add, R.id.et_num_code, KNOWN_CODE);
        // The lookup of a typed code runs only after a pause in typing, so one second passes
        // before it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitUntil(add::isFinishing, "the lookup");
        // The screen closes and starts the next one with the typed code as its result.
        assertEquals(KNOWN_CODE, nextStarted(add).getStringExtra("result"));
    }
}
