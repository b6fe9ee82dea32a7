/*
 * Shows a short toast through the application context, so callers pass no context of their own.
 */
package com.jalnovel.appNYB2.util;

import android.widget.Toast;

import com.jalnovel.appNYB2.common.CommApplication;

public class ToastUtil {

    public static void showToast(String message) {
        Toast.makeText(CommApplication.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
