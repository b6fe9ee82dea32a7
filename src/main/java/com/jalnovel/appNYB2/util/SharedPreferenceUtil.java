package com.jalnovel.appNYB2.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.jalnovel.appNYB2.javabean.OrderListBean;
import com.jalnovel.appNYB2.javabean.tobebean.SelUserInfoBean;

/**
 * One preferences file for the whole app. Beans are kept as their Gson JSON text.
 */
public class SharedPreferenceUtil {

    private static final String FILE_NAME = "appNYB2";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return getPreferences(context).getString(key, defValue);
    }

    public static void saveString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static void remove(Context context, String key) {
        getPreferences(context).edit().remove(key).apply();
    }

    /**
     * A null bean removes the key, so that getMainShop returns null afterwards.
     */
    public static void saveShopBean(Context context, String key, SelUserInfoBean bean) {
        if (bean == null) {
            remove(context, key);
        } else {
            saveString(context, key, new Gson().toJson(bean));
        }
    }

    /**
     * Null when nothing is saved under key.
     */
    public static SelUserInfoBean getMainShop(Context context, String key) {
        String json = getString(context, key, null);
        if (json == null) {
            return null;
        }
        return JsonUtil.getSingleBean(json, SelUserInfoBean.class);
    }

    public static void setOrderListBean(Context context, String key, OrderListBean.DataBean bean) {
        saveString(context, key, new Gson().toJson(bean));
    }

    /**
     * Null when nothing is saved under key.
     */
    public static OrderListBean.DataBean getOrderListBean(Context context, String key) {
        String json = getString(context, key, null);
        if (json == null) {
            return null;
        }
        return JsonUtil.getSingleBean(json, OrderListBean.DataBean.class);
    }
}
