/*
 * Runs one session in a fixed order and prints what the listeners heard after each step. A payment
 * before the login step and its three seconds is expected to fail, and print clears heard so each
 * printed line shows only one step's callbacks.
 */
package com.hn.adap;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: does the aggregator host's part, loads PayAgent and runs each job once, printing what
 * every listener receives. Run it with {@code mvn -B -q test -Dtest=HostExample}.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    @Test
    public void run() {
        // Sends Log output, LogTool's included, to standard output beside the printed steps.
        ShadowLog.stream = System.out;
        Host host = new Host();
        PayAgent agent = new PayAgent();

        agent.onMainActivityCreate(host.activity);
        Host.waitSeconds(3);
        System.out.println("start-up: channel " + PayAgent.getChannelInfo());

        agent.pay(host.activity, Host.order("order-1", "Gems", "6.00"), host);
        print("pay before sign-in", host);

        agent.login(host.activity, host);
        Host.waitSeconds(3);
        // user is set only by the login callback, so this line throws if sign-in did not finish
        // within the three seconds.
        print("login: " + host.user.getUid() + " " + host.user.getUserName(), host);

        agent.pay(host.activity, Host.order("order-2", "Gems", "6.00"), host);
        agent.pay(host.activity, Host.order("order-3", "Month card", "30.00"), host);
        print("pay for two products (billing stand-in answers unpaid)", host);

        agent.checkMissingOrders(host.activity, host);
        print("missing orders", host);

        agent.jumpToComment(host.activity);
        // Robolectric records the started intent instead of launching it, and hands it back here.
        Intent review = shadowOf(host.activity).getNextStartedActivity();
        System.out.println("review: " + review.getAction() + " " + review.getDataString());

        agent.quit(host.activity, host);
        // The quit dialog waits for an answer; the positive button leads to onQuit.
        Host.answerDialog(AlertDialog.BUTTON_POSITIVE);
        print("quit, confirmed", host);

        System.out.println("type '" + agent.getType(host.activity) + "', version '"
                + agent.getVersion(host.activity) + "' (hidden strings, read as empty)");
    }

    private static void print(String step, Host host) {
        System.out.println(step + ": " + host.heard);
        host.heard.clear();
    }
}
