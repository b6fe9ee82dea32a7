package com.jalnovel.appNYB2.util;

import android.widget.Toast;

import com.jalnovel.appNYB2.common.CommApplication;

/**
 * Short toasts that need no context from the caller; the application context shows them.
 */
public class RxToast {

    public static void normal(String message) {
        Toast.makeText(CommApplication.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
