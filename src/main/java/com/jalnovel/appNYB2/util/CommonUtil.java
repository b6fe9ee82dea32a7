/*
 * Two static helpers: a short toast and a check for a connected active network.
 */
package com.jalnovel.appNYB2.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

public class CommonUtil {

    public static void StartToast(Context context, String message) {
        // Builds a new LENGTH_SHORT toast from the given context on each call.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * True when some network is connected. Needs the ACCESS_NETWORK_STATE permission.
     */
    public static boolean hasNetwork(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, and that reads as offline
        // here.
        return networkInfo != null && networkInfo.isConnected();
    }
}
