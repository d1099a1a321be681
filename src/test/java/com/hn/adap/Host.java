/*
 * Builds one Robolectric Activity carrying app meta-data and implements four listener interfaces
 * by appending short labels to heard, which tests compare and then clear. Methods that several
 * interfaces declare alike share one body, so one label can come from more than one flow, for
 * example success from a payment or a missing-order check.
 */
package com.hn.adap;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Looper;

import com.hn.union.hnu.spg.intface.IHNELoginResultListener;
import com.hn.union.hnu.spg.intface.IHNEPayResultListener;
import com.hn.union.hnu.spg.intface.IHNQuitResultListener;
import com.hn.union.hnu.spg.intface.IMissingRewardResultListener;
import com.hn.union.hnu.spg.model.DetailedPayInfo;
import com.hn.union.hnu.spg.model.PaymentResultInfo;
import com.hn.union.hnu.spg.model.UserInfo;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The aggregator host's part, for the tests and the example: an Activity whose app declares its
 * settings as the game's manifest would, and listeners that record what they receive.
 */
class Host implements IHNELoginResultListener, IHNEPayResultListener, IMissingRewardResultListener,
        IHNQuitResultListener {
    /**
     * Field initializers run before the constructor body, so the activity is already created,
     * started and resumed when its meta-data is set below.
     */
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final List<String> heard = new ArrayList<>();
    UserInfo user;

    Host() {
        Bundle metaData = new Bundle();
        metaData.putInt("union_app_id", 105512345);
        metaData.putString("union_sign_key", "app-secret");
        metaData.putString("union_channel", "example-store");
        activity.getApplicationInfo().metaData = metaData;
    }

    static DetailedPayInfo order(String orderId, String name, String price) {
        // For order-1 and Gems this gives cp order cp-order-1, an empty notify URL and the
        // description Gems for the game.
        return new DetailedPayInfo(orderId, "cp-" + orderId, "", price, name + " for the game", name);
    }

    static void waitSeconds(int seconds) {
        // Runs every main-looper task due within that span, delivering callbacks delayed by up to
        // that long.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Clicks a button on the latest dialog, then idles so work the click posted also runs.
     */
    static void answerDialog(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Override
    public void onSuccess(UserInfo userInfo) {
        user = userInfo;
        heard.add("login");
    }

    @Override
    public void onSuccess(PaymentResultInfo paymentResultInfo) {
        heard.add("success " + paymentResultInfo.getPlatOrderId());
    }

    @Override
    public void onCancel() {
        heard.add("cancel");
    }

    @Override
    public void onFailure(String message) {
        // An empty message is recorded as plain failure, so tests need not match the failure text.
        heard.add(message.isEmpty() ? "failure" : "failure: " + message);
    }

    @Override
    public void onQuit() {
        heard.add("quit");
    }
}
