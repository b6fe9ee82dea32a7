package com.jalnovel.appNYB2.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jalnovel.appNYB2.ui.activity.login.LoginActivity;

/**
 * Handles a reply whose code says the login expired: the login keys are cleared, the user is
 * told, and the login screen replaces every open screen.
 */
public class LoginExpirelUtils {
    // A screen may send several requests at once and each reply reports the expiry. They all
    // arrive within the 15 s request timeout of each other; only the first one acts.
    private static final int MIN_EXPIREL_DELAY_TIME = 15000;
    private static long lastExpirelTime;

    public synchronized static void getLoginExpirel(Context context) {
        long currentTime = System.currentTimeMillis();
        // While the keys are still saved this is the first reply of the expired login. Once they
        // are cleared, later replies within the delay belong to the same expiry.
        if (!isLoggedIn(context) && currentTime - lastExpirelTime < MIN_EXPIREL_DELAY_TIME) {
            return;
        }
        lastExpirelTime = currentTime;
        SharedPreferenceUtil.remove(context, "yh_id");
        SharedPreferenceUtil.remove(context, "loginSalt");
        SharedPreferenceUtil.remove(context, "app_token");
        SharedPreferenceUtil.remove(context, "ems_id");
        RxToast.normal("登录已过期，请重新登录");
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * The same, and the activity passed in is finished as well.
     */
    public synchronized static void getLoginExpirel_Acticity(Context context) {
        getLoginExpirel(context);
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    private static boolean isLoggedIn(Context context) {
        return !"-1".equals(SharedPreferenceUtil.getString(context, "yh_id", "-1"))
                && !"".equals(SharedPreferenceUtil.getString(context, "loginSalt", ""));
    }
}
