package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the phone maker's union SDK (sign-in and billing), not rebuilt here: a local account
 * is made on the spot, and billing answers unpaid.
 */
public class VivoUnionSDK {

    /** What payV2 answers: -1, unpaid. Only tests change it (0: paid; -100: paid, result lost). */
    public static int payResultCode = -1;

    private static Context context;
    private static VivoAccountCallback accountCallback;
    private static String signedInUid;
    private static MissOrderEventHandler missOrderEventHandler;
    /** Paid orders not yet reported complete, by the uid that paid. */
    private static final Map<String, List<OrderResultInfo>> paidOrders = new HashMap<>();

    /**
     * Keeps only the context; appId and debug are ignored here, while the vivo SDK sets itself up
     * for the given app ID.
     */
    public static void initSdk(Context appContext, String appId, boolean debug) {
        context = appContext;
    }

    public static void getChannelInfo(ChannelInfoCallback callback) {
        Bundle metaData = context.getApplicationInfo().metaData;
        callback.onReadResult(metaData == null ? "" : metaData.getString("union_channel", ""));
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        accountCallback = callback;
    }

    public static void login(Activity activity) {
        signedInUid = UUID.randomUUID().toString();
        accountCallback.onVivoAccountLogin("player-" + signedInUid.substring(0, 8), signedInUid,
                UUID.randomUUID().toString());
    }

    /**
     * Answers at once from local state, always not real-name with age range 0 once signed in,
     * while the vivo SDK reports the signed-in account's own status.
     */
    public static void getRealNameInfo(Activity activity, VivoRealNameInfoCallback callback) {
        if (signedInUid != null) {
            callback.onGetRealNameInfoSucc(false, 0);
        } else {
            callback.onGetRealNameInfoFailed();
        }
    }

    public static void payV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        boolean paid = payResultCode == 0 || payResultCode == -100;
        OrderResultInfo order = new OrderResultInfo(payInfo.getCpOrderNo(), UUID.randomUUID().toString(),
                paid ? OrderResultInfo.OrderStatus.PAY_SUCCESS : OrderResultInfo.OrderStatus.UNPAID);
        if (paid) {
            paidOrders.computeIfAbsent(payInfo.getExtUid(), uid -> new ArrayList<>()).add(order);
        }
        callback.onVivoPayResult(payResultCode, order);
    }

    public static void reportOrderComplete(List<String> transNos, boolean missOrder) {
        for (List<OrderResultInfo> orders : paidOrders.values()) {
            orders.removeIf(order -> transNos.contains(order.getTransNo()));
        }
    }

    public static void registerMissOrderEventHandler(Context appContext, MissOrderEventHandler handler) {
        missOrderEventHandler = handler;
    }

    public static void queryMissOrderResult(String uid) {
        missOrderEventHandler.process(new ArrayList<>(paidOrders.getOrDefault(uid, new ArrayList<>())));
    }

    public static void exit(Activity activity, VivoExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("Quit the game?")
                .setPositiveButton("Quit", (dialog, which) -> callback.onExitConfirm())
                .setNegativeButton("Cancel", (dialog, which) -> callback.onExitCancel())
                .show();
    }
}
