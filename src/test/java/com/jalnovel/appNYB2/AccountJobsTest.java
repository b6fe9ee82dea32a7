/*
 * Robolectric tests that walk the bank-card screens against StubServer: listing cards, managing
 * one, unbinding it with the pay password, and topping up with an SMS code, both when the bank
 * refuses and when it pays. Private helpers build a laid-out card list and step from it to the
 * management screen and the SMS dialog; login, follow, waitUntil, lastToast and the other
 * unqualified calls come from AppTestBase. StubServer.paymentGateway is a static field shared by
 * all tests, so the one test that replaces it restores it in finally.
 */
package com.jalnovel.appNYB2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.capton.bd.BottomDialog;
import com.jalnovel.appNYB2.ui.activity.bank.BindCardActivity;
import com.jalnovel.appNYB2.ui.activity.bank.BindCardNewActivity;
import com.jalnovel.appNYB2.ui.activity.bank.ManageBindCardActivity;
import com.jalnovel.appNYB2.ui.activity.pay.PaySuccessActivity;
import com.jalnovel.appNYB2.util.Dialog_SendSecurityCode;
import com.jalnovel.appNYB2.util.Dialog_UnbindCard;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

/**
 * The bank-card jobs of the account page (issue 11): the card list, managing and unbinding a card,
 * the top-up with an SMS code, and the login expiry.
 */
public class AccountJobsTest extends AppTestBase {

    /** The card list as the account page opens it (money set for a top-up), once its rows are laid out. */
    private BindCardNewActivity cardList(String money) {
        // The money extra is put only when given, so cardList(null) opens the list without an
        // amount and cardList("50") opens it for a top-up of 50.
        Intent intent = new Intent();
        if (money != null) {
            intent.putExtra("money", money);
        }
        return laidOut(Robolectric.buildActivity(BindCardNewActivity.class, intent).setup().get());
    }

    private static BindCardNewActivity laidOut(BindCardNewActivity list) {
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_car_list);
        // The rows can only be read once the adapter is set, so the layout waits for it.
        waitUntil(() -> rows.getAdapter() != null, "the cards");
        // Measuring and laying out at a fixed 720×1280 makes the RecyclerView create its child
        // views; without it getChildAt in row() would have nothing to return.
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 720, 1280);
        return list;
    }

    /**
     * getChildAt counts laid-out children, so position matches the adapter position only while
     * every row fits on the screen, as the two stub cards do.
     */
    private static View row(Activity list, int position) {
        return ((RecyclerView) list.findViewById(R.id.rv_car_list)).getChildAt(position);
    }

    private static String rowText(Activity list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** Logged in, the list's first (verified) card opens its management screen. */
    private ManageBindCardActivity manageFirstCard(String money) {
        // Each caller logs in before the list opens, as the other tests also do before cardList.
        login();
        BindCardNewActivity list = cardList(money);
        row(list, 0).performClick();
        // Choosing a verified card closes the list, and follow then takes the management screen it
        // started.
        assertTrue(list.isFinishing());
        return follow(list, ManageBindCardActivity.class);
    }

    /** 立即充值 with an amount: the SMS code dialog, then the first code asked for. */
    private Dialog_SendSecurityCode askForTheCode(ManageBindCardActivity manage) {
        // With an amount, 立即充值 opens the SMS code dialog; without one it offers the unbind sheet
        // instead, as the unbinding test checks.
        manage.findViewById(R.id.ll_bandcard).performClick();
        Dialog_SendSecurityCode dialog = (Dialog_SendSecurityCode) ShadowDialog.getLatestDialog();
        dialog.getTv_send_code().performClick();
        // The bound phone 13800000000 appears masked as first three digits, ****, last four:
        // 138****0000.
        waitUntil(() -> "验证码已发送至138****0000".equals(lastToast()), "the first SMS");
        return dialog;
    }

    @Test
    public void theCardListShowsEachCardAndOpensTheChosenOne() {
        login();
        BindCardNewActivity list = cardList(null);
        // The stub account has two cards: a verified debit card first and an unverified credit
        // card second.
        assertEquals(2, ((RecyclerView) list.findViewById(R.id.rv_car_list)).getAdapter().getItemCount());
        assertEquals("中国工商银行", rowText(list, 0, R.id.tv_band_name));
        assertEquals("借记卡", rowText(list, 0, R.id.tv_band_type));
        // The full number, 6222020200112233446 as the payment test shows, keeps its first and last
        // four digits: 6222****3446.
        assertEquals("6222****3446", rowText(list, 0, R.id.tv_band_numbers));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.tv_unverified).getVisibility());
        assertEquals("贷记卡", rowText(list, 1, R.id.tv_band_type));
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.tv_unverified).getVisibility());

        row(list, 0).performClick();
        ManageBindCardActivity manage = follow(list, ManageBindCardActivity.class);
        // The card id and bound phone travel to the management screen as the extras band_id and
        // band_phone.
        assertEquals("1", manage.getIntent().getStringExtra("band_id"));
        assertEquals("13800000000", manage.getIntent().getStringExtra("band_phone"));
        assertEquals("中国工商银行", textOf(manage, R.id.tv_band_name));
        assertEquals("借记卡", textOf(manage, R.id.tv_band_type));
        assertEquals("6222****3446", textOf(manage, R.id.tv_band_numbers));
    }

    @Test
    public void anUnverifiedCardOrAddingOneLeadsToBindingWithTheAmount() {
        login();
        BindCardNewActivity list = cardList("50");
        // The unverified row is refused with a toast and leads to binding a card again, carrying
        // the amount along.
        row(list, 1).performClick();
        assertEquals("该银行卡未实名认证，请重新绑定银行卡", lastToast());
        assertTrue(list.isFinishing());
        BindCardActivity bind = follow(list, BindCardActivity.class);
        assertEquals("50", bind.getIntent().getStringExtra("money"));

        // A fresh list is opened because the first one has finished.
        BindCardNewActivity again = cardList("50");
        again.findViewById(R.id.ll_add_card).performClick();
        assertTrue(again.isFinishing());
        assertEquals("50", follow(again, BindCardActivity.class).getIntent().getStringExtra("money"));
    }

    @Test
    public void unbindingACardAsksThePayPasswordThenTheListNoLongerShowsIt() {
        ManageBindCardActivity manage = manageFirstCard(null);
        manage.findViewById(R.id.ll_bandcard).performClick();
        assertTrue("without an amount 立即充值 offers the unbind sheet", ShadowDialog.getLatestDialog() instanceof BottomDialog);
        ShadowDialog.getLatestDialog().dismiss();

        manage.findViewById(R.id.ll_manage_card).performClick();
        BottomDialog sheet = (BottomDialog) ShadowDialog.getLatestDialog();
        sheet.getContentView().findViewById(R.id.ll_relievebind).performClick();
        // The sheet closes before the unbind dialog opens, so the latest dialog is now
        // Dialog_UnbindCard.
        assertTrue(!sheet.isShowing());
        Dialog_UnbindCard dialog = (Dialog_UnbindCard) ShadowDialog.getLatestDialog();
        dialog.getTv_sure().performClick();
        assertEquals("请输入支付密码", lastToast());

        dialog.getEt_pay_psword().setText("123456");
        dialog.getTv_sure().performClick();
        // Only 888888 is accepted; a wrong password gets a refusal and the management screen stays
        // open.
        waitUntil(() -> "支付密码错误".equals(lastToast()), "the refusal of a wrong password");
        assertTrue(!manage.isFinishing());

        dialog.getEt_pay_psword().setText("888888");
        dialog.getTv_sure().performClick();
        waitUntil(manage::isFinishing, "the unbinding");
        assertEquals("解绑成功", lastToast());
        assertTrue(!dialog.isShowing());
        // After unbinding, the management screen opens the card list again, which now shows only
        // the second card.
        BindCardNewActivity list = laidOut(follow(manage, BindCardNewActivity.class));
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.rv_car_list)).getAdapter().getItemCount());
        assertEquals("招商银行", rowText(list, 0, R.id.tv_band_name));
    }

    @Test
    public void aTopUpTakesTheSmsCodeButTheBankDoesNotPay() {
        ManageBindCardActivity manage = manageFirstCard("50");
        Dialog_SendSecurityCode dialog = askForTheCode(manage);
        assertEquals("138****0000", dialog.getTv_bind_phone().getText().toString());
        dialog.getTv_sure().performClick();
        assertEquals("请输入验证码", lastToast());
        // The send button stays disabled during the countdown, so the code cannot be asked for
        // twice in a row.
        assertTrue(!dialog.getTv_send_code().isEnabled());

        // Idling the main looper 61 seconds runs the countdown past its end, after which the
        // button reads 重新获取 and can be tapped again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取", dialog.getTv_send_code().getText().toString());
        dialog.getTv_send_code().performClick();
        waitUntil(() -> "验证码已重新发送至138****0000".equals(lastToast()), "the SMS sent again");

        dialog.getEt_security_code().setText("123456");
        for (int attempt = 1; attempt <= 2; attempt++) { // a second try still carries the SMS binding
            // Resetting before each try keeps the previous alert from ending the wait at once;
            // ProgressDialog is excluded because it is also an AlertDialog.
            ShadowAlertDialog.reset();
            dialog.getTv_sure().performClick();
            waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog), "the bank's answer");
            // The default gateway refuses every payment, so each try ends in this message.
            assertEquals("支付未完成：银行支付服务不可用",
                    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        }
        // Offline, no answer comes: the wait indicator must still end, the screen stays open and
        // no activity is started.
        goOffline();
        dialog.getTv_sure().performClick();
        waitUntil(() -> !waitIndicatorShown(), "the wait to end when no answer comes");
        assertTrue(!manage.isFinishing());
        assertNull(shadowOf(manage).getNextStartedActivity());
    }

    @Test
    public void aTopUpTheBankPaysShowsTheAmountAndCardThenCloses() {
        // paid records the kind, card number, amount and SMS code the gateway receives.
        Object[] paid = new Object[4];
        StubServer.PaymentGateway unpaid = StubServer.paymentGateway;
        StubServer.paymentGateway = (kind, cardNumber, amount, smsCode) -> {
            paid[0] = kind;
            paid[1] = cardNumber;
            paid[2] = amount;
            paid[3] = smsCode;
            return true;
        };
        try {
            ManageBindCardActivity manage = manageFirstCard("50");
            Dialog_SendSecurityCode dialog = askForTheCode(manage);
            dialog.getEt_security_code().setText("654321");
            dialog.getTv_sure().performClick();
            waitUntil(manage::isFinishing, "the top-up");
            // The amount text "50" reaches the gateway as the number 50.0, with the full card
            // number and the code typed into the dialog.
            assertArrayEquals(new Object[] {"bank_pay", "6222020200112233446", 50.0, "654321"}, paid);
            assertEquals("充值成功", lastToast());

            PaySuccessActivity success = follow(manage, PaySuccessActivity.class);
            assertEquals("50", textOf(success, R.id.tv_money));
            // The card is shown as the bank name with the last four digits, 3446.
            assertEquals("中国工商银行(3446)", textOf(success, R.id.tv_band_name));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // Two seconds in, the countdown may read 3s or 2s, so both are accepted.
            assertTrue(textOf(success, R.id.tv_count_down).matches("[23]s后跳转"));
            assertTrue(!success.isFinishing());
            // Six seconds in all lets the countdown run out and close the page.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            assertTrue("the success page closes after its countdown", success.isFinishing());
        } finally {
            // Restoring the refusing gateway keeps the other tests' expectations true whatever the
            // outcome here.
            StubServer.paymentGateway = unpaid;
        }
    }
}
