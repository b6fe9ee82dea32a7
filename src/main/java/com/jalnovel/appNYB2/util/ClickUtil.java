/*
 * Throttles clicks across the app: isFastClick returns true when called within 2000 ms of the last
 * accepted click, and otherwise records the time and returns false.
 */
package com.jalnovel.appNYB2.util;

public class ClickUtil {
    // 两次点击按钮之间的点击间隔不能少于2秒
    private static final int MIN_CLICK_DELAY_TIME = 2000;
    private static long lastClickTime;

    public synchronized static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

}
