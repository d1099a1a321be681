/*
 * Reads manifest meta-data as text, keeps pending orders as JSON strings in one private
 * SharedPreferences file keyed by order ID, and opens this package's store page. Meta-data lookups
 * never return null: a missing entry, a missing Bundle or an unknown package all give an empty
 * string. The order methods share that one file, so an order stays until it is removed under the
 * same ID.
 */
package com.fxs.qsw.dsn.cnm.gsn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用配置（清单 meta-data）、待确认订单的保存，以及应用商店评论页。
 */
public class SdkUtils {

    private static final String APP_ID = "union_app_id";
    private static final String SIGN_KEY = "union_sign_key";
    /**
     * Names the preferences file itself; each saved order is one string entry inside it.
     */
    private static final String ORDERS = "union_pending_orders";

    public static String getAppId(Context context) {
        return getMetaData(context, APP_ID);
    }

    public static String getSignKey(Context context) {
        return getMetaData(context, SIGN_KEY);
    }

    /** 数字型的 meta-data 以数字给出，按文本读取。 */
    private static String getMetaData(Context context, String name) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object value = metaData == null ? null : metaData.get(name);
            // Bundle.get keeps the stored type, so an int entry such as 105512345 comes back as
            // the text 105512345.
            return value == null ? "" : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static void saveOrder(Context context, String orderId, String json) {
        // Saving again under the same order ID replaces the earlier JSON; apply writes to disk in
        // the background.
        orders(context).edit().putString(orderId, json).apply();
    }

    /** 未保存该订单时返回空的 JSONObject。 */
    public static JSONObject getOrder(Context context, String orderId) {
        try {
            return new JSONObject(orders(context).getString(orderId, "{}"));
        } catch (JSONException e) {
            // Stored text that does not parse as JSON is also reported as an empty object.
            return new JSONObject();
        }
    }

    public static void removeOrder(Context context, String orderId) {
        orders(context).edit().remove(orderId).apply();
    }

    private static SharedPreferences orders(Context context) {
        return context.getSharedPreferences(ORDERS, Context.MODE_PRIVATE);
    }

    public static void openComment(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())));
    }
}
