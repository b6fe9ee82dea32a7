package com.jalnovel.appNYB2.common;

import android.app.Application;
import android.content.Context;

import com.jalnovel.appNYB2.javabean.GetCarPinListBean;
import com.jalnovel.appNYB2.javabean.tobebean.Battery_new;

import java.util.ArrayList;
import java.util.List;

/**
 * The manifest's application class. It holds the application context for code that has none of
 * its own (NetUtils reads the login keys through it) and the two carts shared between screens.
 */
public class CommApplication extends Application {

    private static Context context;
    /**
     * The delivery cart: goods picked in ShopSeekActivity, edited in ProcurementActivity and
     * ordered from QueryOrderActivity. Never null; screens clear it after an order.
     */
    public static List<Battery_new> listBattery = new ArrayList<>();
    /**
     * The stocking cart of BatteryStockingActivity. Never null.
     */
    public static List<GetCarPinListBean.DataBeanX.DataBean> stockingBattery = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
