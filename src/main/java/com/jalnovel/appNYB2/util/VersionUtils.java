package com.jalnovel.appNYB2.util;

import android.support.v4.content.ContextCompat;

import com.jalnovel.appNYB2.common.CommApplication;

public class VersionUtils {

    /**
     * Resolves a color resource id to its color value, on every API level.
     */
    public static int getColor(int colorResId) {
        return ContextCompat.getColor(CommApplication.getContext(), colorResId);
    }
}
