package com.jalnovel.appNYB2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnovel.appNYB2.common.CommApplication;
import com.jalnovel.appNYB2.http.Config;
import com.jalnovel.appNYB2.http.NetUtils;
import com.jalnovel.appNYB2.ui.activity.login.LoginActivity;
import com.jalnovel.appNYB2.util.ClickUtil;
import com.jalnovel.appNYB2.util.CommonDialog;
import com.jalnovel.appNYB2.util.LoginExpirelUtils;
import com.jalnovel.appNYB2.util.SharedPreferenceUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * Base of the app's tests: each test gets its own stand-in server (stubs/server) on a free port,
 * and the app is pointed at it. The app's requests are asynchronous and their handlers run on the
 * main looper, so a test waits for their effect with waitUntil.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /** A staff login of the server's seed (stubs/server/seed.json). */
    protected static final String PHONE = "13800000000";
    protected static final String PASSWORD = "123456";

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        Config.SHOPBASEURL = "http://127.0.0.1:" + server.getPort() + "/";
        // the app's wall-clock guards (double tap, repeated expiry) start afresh, as in a new process
        for (Class<?> guard : new Class<?>[] {ClickUtil.class, LoginExpirelUtils.class}) {
            for (Field field : guard.getDeclaredFields()) {
                if (field.getType() == long.class && !Modifier.isFinal(field.getModifiers())) {
                    field.setAccessible(true);
                    field.setLong(null, 0L);
                }
            }
        }
        // the carts are static too: each test starts with empty ones
        CommApplication.listBattery.clear();
        CommApplication.stockingBattery.clear();
    }

    /**
     * The app keeps its HTTP client and its wait indicator in static fields, which outlive the
     * test: requests still running are cancelled, so that their answers cannot reach the next
     * test, and an open wait indicator is closed while its screen still exists.
     */
    @After
    public void stopServer() throws Exception {
        Field client = NetUtils.class.getDeclaredField("Client");
        client.setAccessible(true);
        if (client.get(null) != null) {
            ((AsyncHttpClient) client.get(null)).cancelAllRequests(true);
        }
        CommonDialog.closeProgressDialog();
        if (server != null) {
            server.stop();
        }
    }

    /** Takes the server away, as when the network is gone: requests then fail with no answer. */
    protected void goOffline() {
        server.stop();
        server = null;
    }

    /**
     * Whether the app still waits: a request of its HTTP client is running, or, once what the
     * finished requests posted has run, its wait indicator (CommonDialog's progress dialog) is on
     * screen.
     */
    @SuppressWarnings("unchecked")
    protected static boolean waitIndicatorShown() {
        try {
            boolean running = false;
            Field client = NetUtils.class.getDeclaredField("Client");
            client.setAccessible(true);
            if (client.get(null) != null) {
                Field requests = AsyncHttpClient.class.getDeclaredField("requestMap");
                requests.setAccessible(true);
                for (List<RequestHandle> handles
                        : ((Map<Context, List<RequestHandle>>) requests.get(client.get(null))).values()) {
                    for (RequestHandle handle : handles) {
                        running |= !handle.isFinished();
                    }
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
            Field field = CommonDialog.class.getDeclaredField("progressDialog");
            field.setAccessible(true);
            Dialog dialog = (Dialog) field.get(null);
            return running || dialog != null && dialog.isShowing();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs what is queued on the main looper until condition holds; fails after 20 s naming what.
     */
    protected static void waitUntil(BooleanSupplier condition, String what) {
        long deadline = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets ClickUtil's 2 s guard against double taps (on the wall clock) pass. */
    protected static void laterOn() {
        try {
            Thread.sleep(2100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in as PHONE through LoginActivity. */
    protected void login() {
        login(PHONE, PASSWORD);
    }

    /** Logs in through LoginActivity and waits until the login keys are saved. */
    protected void login(String phone, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.bt_login).performClick();
        waitUntil(() -> !"-1".equals(savedString("yh_id", "-1")), "the login of " + phone);
        // drop the home screen the login opened, so that nextStarted sees what the test starts
        shadowOf(activity).getNextStartedActivity();
    }

    /** A value the app saved with SharedPreferenceUtil. */
    protected static String savedString(String key, String defValue) {
        return SharedPreferenceUtil.getString(RuntimeEnvironment.getApplication(), key, defValue);
    }

    /** The next activity started (from any screen), or a failure if none. */
    protected static Intent nextStarted(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity was started from " + from.getClass().getSimpleName(), next);
        return next;
    }

    /** Checks that the next started activity is cls and builds it (created, started, resumed). */
    protected static <T extends Activity> T follow(Activity from, Class<T> cls) {
        return followController(from, cls).get();
    }

    /** As follow, but hands back the controller, for a test that drives the screen's life on. */
    protected static <T extends Activity> ActivityController<T> followController(Activity from, Class<T> cls) {
        Intent next = nextStarted(from);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup();
    }

    /** The text of the last toast shown, or null. */
    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String textOf(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
