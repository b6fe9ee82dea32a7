/*
 * Robolectric tests that drive the app's start screens end to end against a stub server: the
 * launcher and login, the home entries, the main page's fragments, the account page, card binding,
 * top-up and withdrawal. Each test logs in or starts from the launcher, taps real views, then uses
 * follow to pick up the activity that tap started and waitUntil for answers that arrive
 * asynchronously. Login keys are read back through savedString. StubServer.paymentGateway is
 * static shared state: one test swaps it and restores it in a finally block.
 */
package com.jalnovel.appNYB2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnovel.appNYB2.ui.activity.bank.BindCardActivity;
import com.jalnovel.appNYB2.ui.activity.bank.BindCardListActivity;
import com.jalnovel.appNYB2.ui.activity.bank.BindCardNewActivity;
import com.jalnovel.appNYB2.ui.activity.delivery.AddOrderActivity;
import com.jalnovel.appNYB2.ui.activity.delivery.CollectionDialogActivity;
import com.jalnovel.appNYB2.ui.activity.login.LoginActivity;
import com.jalnovel.appNYB2.ui.activity.login.WelcomeActivity;
import com.jalnovel.appNYB2.ui.activity.main.MainActivity;
import com.jalnovel.appNYB2.ui.activity.pay.WithdrawCashActivity;
import com.jalnovel.appNYB2.ui.activity.stocking.ProductlistActivity;
import com.jalnovel.appNYB2.ui.fragment.GiveGoodsFragment;
import com.jalnovel.appNYB2.ui.fragment.MyFragment;
import com.jalnovel.appNYB2.util.Dialog_UnbindCard;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * The start of the app (issue 7): login, the home screen's entries, the account page.
 */
public class StartScreensTest extends AppTestBase {

    /**
     * With no saved login the launcher finishes itself and starts the login screen, so login tests
     * begin from the real launch path rather than building LoginActivity directly.
     */
    private LoginActivity loginScreen() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertTrue("without a login the launcher closes", welcome.isFinishing());
        return follow(welcome, LoginActivity.class);
    }

    /**
     * Empty strings are entered as given, which lets the empty-field test reach each validation
     * message in turn.
     */
    private void type(LoginActivity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.bt_login).performClick();
    }

    /**
     * The "id" extra picks the page MainActivity shows; in these tests 2 brings up the account
     * page's views and 5 a no-permission page.
     */
    private MainActivity mainPage(int id) {
        Intent intent = new Intent().putExtra("id", id);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private Fragment shownPage(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fl_main_content);
    }

    private static void setText(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Taps row position of a RecyclerView once its rows have arrived and been laid out. */
    private static void clickRow(RecyclerView list, int position) {
        // Rows load asynchronously, so the wait needs more than position rows. The fixed 720x1280
        // measure and layout make the RecyclerView create its child views, which exist only after
        // layout. getChildAt counts laid-out children from the top, so the position works only for
        // a row that fits in that height.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position, "the rows");
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        list.getChildAt(position).performClick();
    }

    /** The first EditText under view. */
    private static EditText editTextIn(View view) {
        // Searches depth-first in child order and returns null when nothing matches; the top-up
        // test uses it to reach the dialog's input through the decor view rather than by id.
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editTextIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Account page → 提现 → the card list → the first card: the withdrawal screen. */
    private WithdrawCashActivity withdrawScreen() {
        // The tap on the withdraw entry comes only after the balance has been filled in, so the
        // account data has arrived first.
        login();
        MainActivity main = mainPage(2);
        waitUntil(() -> !textOf(main, R.id.tv_moneynum_my).isEmpty(), "the balance");
        main.findViewById(R.id.bt_addandget_my).performClick();
        BindCardListActivity cards = follow(main, BindCardListActivity.class);
        clickRow((RecyclerView) cards.findViewById(R.id.rv_car_list), 0);
        return follow(cards, WithdrawCashActivity.class);
    }

    /**
     * Only an amount that passes the screen's checks opens the pay-password dialog. Any other
     * amount leaves getLatestDialog pointing at an older dialog, so this helper suits valid
     * amounts only.
     */
    private void withdraw(WithdrawCashActivity screen, String money, String payPassword) {
        setText(screen, R.id.et_money, money);
        screen.findViewById(R.id.bt_withdraw).performClick();
        Dialog_UnbindCard dialog = (Dialog_UnbindCard) ShadowDialog.getLatestDialog();
        dialog.getEt_pay_psword().setText(payPassword);
        dialog.getTv_sure().performClick();
    }

    @Test
    public void loginWithTheRightPasswordSavesTheKeysAndOpensHome() {
        LoginActivity login = loginScreen();
        type(login, PHONE, PASSWORD);
        // The answer arrives asynchronously, and the login screen finishing is what marks success.
        waitUntil(login::isFinishing, "the login");

        // The stub's default account yields user id "1" and ems_id "101"; salt and token are only
        // checked to be non-empty.
        assertEquals("1", savedString("yh_id", "-1"));
        assertTrue(!savedString("loginSalt", "").isEmpty());
        assertTrue(!savedString("app_token", "").isEmpty());
        assertEquals("101", savedString("ems_id", ""));
        // After success the login screen starts the launcher again, which now stays open as home.
        WelcomeActivity home = follow(login, WelcomeActivity.class);
        assertTrue("logged in, the launcher stays as the home screen", !home.isFinishing());
        assertEquals("派单", textOf(home, R.id.tv_home_dispatch));
    }

    @Test
    public void loginWithAWrongPasswordShowsTheServersMessage() {
        LoginActivity login = loginScreen();
        type(login, PHONE, "000000");
        // The message comes from the server, so the test waits for the toast instead of reading it
        // at once.
        waitUntil(() -> lastToast() != null, "the answer to the login");

        assertEquals("手机号或密码错误", lastToast());
        assertTrue(!login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        // The user id keeps the default, showing nothing was saved.
        assertEquals("-1", savedString("yh_id", "-1"));
    }

    @Test
    public void loginWithAnEmptyFieldNamesIt() {
        LoginActivity login = loginScreen();
        // Empty fields are checked locally, so each toast is there without waiting; the phone is
        // checked before the password.
        type(login, "", "");
        assertEquals("请输入手机号", lastToast());
        type(login, PHONE, "");
        assertEquals("请输入密码", lastToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void theHomeEntriesOpenTheirScreens() {
        login();
        // With a saved login the launcher stays open. Each tap below starts one activity and
        // follow takes it, so taps and follows must alternate.
        WelcomeActivity home = Robolectric.buildActivity(WelcomeActivity.class).setup().get();

        home.findViewById(R.id.tv_home_dispatch).performClick();
        MainActivity dispatch = follow(home, MainActivity.class);
        assertTrue(shownPage(dispatch) instanceof GiveGoodsFragment);

        home.findViewById(R.id.tv_home_after_sale).performClick();
        AddOrderActivity afterSale = follow(home, AddOrderActivity.class);
        assertEquals("after_sale", afterSale.getIntent().getStringExtra("after_sale"));

        home.findViewById(R.id.tv_home_stocking).performClick();
        follow(home, ProductlistActivity.class);

        home.findViewById(R.id.tv_home_my).performClick();
        MainActivity my = follow(home, MainActivity.class);
        assertTrue(shownPage(my) instanceof MyFragment);
    }

    @Test
    public void anOtherPageIdShowsNoPermission() {
        login();
        MainActivity main = mainPage(5);
        // For an unknown id, the shown fragment's root view is itself a TextView.
        assertEquals("暂无权限", ((TextView) shownPage(main).getView()).getText().toString());
    }

    @Test
    public void theAccountPageShowsTheServersValues() {
        login();
        MainActivity main = mainPage(2);
        // The balance and the card state are waited for together, since either may be filled in
        // later than the other.
        waitUntil(() -> !textOf(main, R.id.tv_moneynum_my).isEmpty()
                && !textOf(main, R.id.tv_bank_stuts).isEmpty(), "the account page");

        assertEquals("恒达电池配送站", textOf(main, R.id.tv_adress_name));
        assertEquals("13800000000", textOf(main, R.id.tv_phone));
        assertEquals("广东省广州市天河区中山大道西88号", textOf(main, R.id.tv_xxadress));
        assertEquals("1000.00", textOf(main, R.id.tv_moneynum_my));
        assertEquals("已绑定", textOf(main, R.id.tv_bank_stuts));
        assertEquals("中国工商银行 6222****3446", textOf(main, R.id.tv_bankcrad_my));

        // With a card bound, tapping the card row opens the card list screen.
        main.findViewById(R.id.rl_bankcrad).performClick();
        follow(main, BindCardNewActivity.class);
    }

    @Test
    public void withoutACardTheAccountPageOffersToBindOne() {
        // This second stub account has no card bound.
        login("13900000000", "654321");
        MainActivity main = mainPage(2);
        waitUntil(() -> !textOf(main, R.id.tv_bank_stuts).isEmpty(), "the card state");

        assertEquals("未绑定", textOf(main, R.id.tv_bank_stuts));
        main.findViewById(R.id.iv_plus_my).performClick();
        follow(main, BindCardActivity.class);
    }

    @Test
    public void logOutClearsTheKeysAndOpensLogin() {
        login();
        MainActivity main = mainPage(2);
        // Logging out is synchronous, so the keys are checked at once without a wait.
        main.findViewById(R.id.rl_outlogin).performClick();

        assertEquals("-1", savedString("yh_id", "-1"));
        assertEquals("", savedString("loginSalt", ""));
        assertEquals("", savedString("app_token", ""));
        assertEquals("", savedString("ems_id", ""));
        follow(main, LoginActivity.class);
        assertTrue(main.isFinishing());
        // A fresh launcher finishes again, just as it does before any login.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertTrue("logged out, the launcher goes to login again", welcome.isFinishing());
    }

    @Test
    public void bindingACardChecksTheFormAndListsTheCard() {
        login("13900000000", "654321");
        MainActivity main = mainPage(2);
        waitUntil(() -> "未绑定".equals(textOf(main, R.id.tv_bank_stuts)), "the card state");
        main.findViewById(R.id.iv_plus_my).performClick();
        BindCardActivity form = follow(main, BindCardActivity.class);

        // Submitting the empty form shows that the holder's name is checked first.
        form.findViewById(R.id.bt_submit).performClick();
        assertEquals("请输入持卡人姓名", lastToast());
        setText(form, R.id.et_name, "李四");
        form.findViewById(R.id.tv_choose_bank).performClick();
        AlertDialog banks = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 5 of the bank list is the one whose name the next line expects.
        banks.getListView().performItemClick(null, 5, 5);
        assertEquals("招商银行", textOf(form, R.id.tv_choose_bank));
        setText(form, R.id.et_bank_num, "6217001234567890123");
        setText(form, R.id.et_peoplenum, "440106199001011234");
        setText(form, R.id.et_phone, "13900000000");
        form.findViewById(R.id.bt_submit).performClick();
        // This 19-digit number is rejected, while the 19-digit ...122 below is accepted, so the
        // check looks at more than the digit count.
        assertEquals("请输入正确的银行卡号", lastToast());
        // Clearing the toasts makes sure the next assertion sees a toast shown by this submit and
        // not the earlier one with the same text.
        ShadowToast.reset();
        setText(form, R.id.et_bank_num, "62170012345670");
        form.findViewById(R.id.bt_submit).performClick();
        assertEquals("14 digits", "请输入正确的银行卡号", lastToast());

        setText(form, R.id.et_bank_num, "6217001234567890122");
        form.findViewById(R.id.bt_submit).performClick();
        // On success the form finishes after the server answers and opens the card list, which
        // should then hold exactly one card.
        waitUntil(form::isFinishing, "the binding");
        assertEquals("绑定成功", lastToast());
        BindCardNewActivity list = follow(form, BindCardNewActivity.class);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_car_list);
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1, "the new card in the list");
    }

    @Test
    public void aCreditCardAlsoNeedsItsValidityAndCode() {
        login();
        BindCardActivity form = Robolectric.buildActivity(BindCardActivity.class).setup().get();
        // The credit-card fields stay hidden until item 1 of the card-type list is chosen.
        assertEquals(View.GONE, form.findViewById(R.id.ll_is_credit_card).getVisibility());
        form.findViewById(R.id.ll_card_type).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        assertEquals("信用卡", textOf(form, R.id.tv_card_type));
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_is_credit_card).getVisibility());

        setText(form, R.id.et_name, "张伟");
        // The bank name is set straight on its TextView instead of going through the bank dialog.
        setText(form, R.id.tv_choose_bank, "中国银行");
        setText(form, R.id.et_bank_num, "6217001234567890122");
        setText(form, R.id.et_peoplenum, "440106198501012314");
        setText(form, R.id.et_phone, "13800000000");
        form.findViewById(R.id.bt_submit).performClick();
        // With every other field valid, the validity and then the security code are asked for in
        // turn.
        assertEquals("请输入信用卡有效期", lastToast());
        setText(form, R.id.et_validity, "0528");
        form.findViewById(R.id.bt_submit).performClick();
        assertEquals("请输入信用卡安全码", lastToast());
    }

    @Test
    public void aTopUpAsksForTheAmountThenTheCard() {
        login();
        MainActivity main = mainPage(2);
        main.findViewById(R.id.rl_money).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Android runs dialog button listeners through a posted message, so the main looper is
        // idled before the toast is checked.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入充值金额", lastToast());

        main.findViewById(R.id.rl_money).performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        editTextIn(dialog.getWindow().getDecorView()).setText("50");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BindCardNewActivity cards = follow(main, BindCardNewActivity.class);
        // The amount typed into the dialog reaches the card list as the string extra "money".
        assertEquals("50", cards.getIntent().getStringExtra("money"));
    }

    @Test
    public void aWithdrawalIsCheckedThenLeftToTheBankWhichDoesNotPay() {
        WithdrawCashActivity screen = withdrawScreen();
        assertEquals("中国工商银行", textOf(screen, R.id.tv_band_name));
        assertEquals("6222****3446", textOf(screen, R.id.tv_band_numbers));
        // The stub account's balance is 1000.00.
        assertEquals("可提现余额：1000.00", textOf(screen, R.id.tv_balance));

        screen.findViewById(R.id.bt_withdraw).performClick();
        assertEquals("请输入提现金额", lastToast());
        // 1000.01 is one cent over the balance, which is caught locally before any dialog opens.
        setText(screen, R.id.et_money, "1000.01");
        screen.findViewById(R.id.bt_withdraw).performClick();
        assertEquals("提现金额不能大于余额", lastToast());

        withdraw(screen, "100", "888888");
        // The default stub gateway refuses the payment, so the screen shows that and stays open.
        waitUntil(() -> "支付未完成：银行支付服务不可用".equals(lastToast()), "the bank's answer");
        assertTrue(!screen.isFinishing());
    }

    @Test
    public void aWithdrawalThatTheBankPaysLowersTheBalance() {
        // The gateway is swapped for one that approves every payment. The finally block puts the
        // refusing one back even if an assertion fails, so other tests keep the default.
        StubServer.PaymentGateway unpaid = StubServer.paymentGateway;
        StubServer.paymentGateway = (kind, cardNumber, amount, smsCode) -> true;
        try {
            WithdrawCashActivity screen = withdrawScreen();
            withdraw(screen, "100", "888888");
            waitUntil(screen::isFinishing, "the withdrawal");
            assertEquals("提现成功", lastToast());
        } finally {
            StubServer.paymentGateway = unpaid;
        }
        // The fresh account page should show 1000.00 − 100 = 900.00 once the new balance has
        // loaded.
        MainActivity main = mainPage(2);
        waitUntil(() -> "900.00".equals(textOf(main, R.id.tv_moneynum_my)), "the new balance");
    }

    @Test
    public void resultsOfTheCollectionScreenReachTheOrderPages() {
        login();
        MainActivity main = mainPage(1);
        Intent collect = new Intent(main, CollectionDialogActivity.class);
        // receiveResult hands RESULT_OK with no data for request code 200 straight to the main
        // activity, and the page answers with a toast.
        main.startActivityForResult(collect, 200);
        shadowOf(main).receiveResult(collect, Activity.RESULT_OK, null);
        assertEquals("已返回", lastToast());
    }
}
