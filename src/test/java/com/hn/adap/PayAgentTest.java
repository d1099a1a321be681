/*
 * Checks PayAgent's sign-in timing, login switch, payment outcomes per result code, missing-order
 * check, quit, review intent and signature. The pay result code and the cached channel are static,
 * so setUp resets both before each test and then starts the agent on a fresh Host activity.
 */
package com.hn.adap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.fxs.qsw.dsn.cnm.gsn.SdkUtils;
import com.fxs.qsw.dsn.cnm.gsn.Signer;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PayAgentTest {
    /**
     * JUnit creates a new test instance for each test, so each test has its own agent.
     */
    private final PayAgent agent = new PayAgent();
    private Host host;

    @Before
    public void setUp() {
        host = new Host();
        VivoUnionSDK.payResultCode = -1;
        PayAgent.channelInfo = null;
        agent.onMainActivityCreate(host.activity);
    }

    private void signIn() {
        agent.login(host.activity, host);
        Host.waitSeconds(3);
    }

    private void pay(String orderId) {
        agent.pay(host.activity, Host.order(orderId, "Gems", "6.00"), host);
    }

    private boolean saved(String orderId) {
        // getOrder gives an empty object for an ID never saved, so any key present means the order
        // is still stored.
        return SdkUtils.getOrder(host.activity, orderId).length() > 0;
    }

    @Test
    public void startUpKeepsTheChannelAfterThreeSeconds() {
        Host.waitSeconds(3);
        assertEquals("example-store", PayAgent.getChannelInfo());
    }

    @Test
    public void loginGivesTheUserAfterThreeSeconds() {
        signIn();
        assertEquals(List.of("login"), host.heard);
        assertNotNull(host.user.getUid());
    }

    @Test
    public void loginSwitchOnLeavesLoginToTheGame() {
        // the switch's name is a hidden string, which reads as empty
        host.activity.getApplicationInfo().metaData.putBoolean("", true);
        signIn();
        // With the switch on, no login callback is expected even after three seconds.
        assertEquals(List.of(), host.heard);
    }

    @Test
    public void payBeforeSignInFails() {
        pay("o1");
        // Without sign-in, pay is expected to fail at once with an empty message, which Host
        // records as failure.
        assertEquals(List.of("failure"), host.heard);
    }

    @Test
    public void paidOrderIsDeliveredAndForgotten() {
        signIn();
        VivoUnionSDK.payResultCode = 0;
        pay("o1");
        assertEquals(List.of("login", "success o1"), host.heard);
        assertEquals(false, saved("o1"));
    }

    @Test
    public void onlyAnUnknownPayResultKeepsTheOrder() {
        signIn();
        pay("cancelled");
        VivoUnionSDK.payResultCode = -100;
        pay("unknown");
        VivoUnionSDK.payResultCode = 7;
        pay("failed");
        // Traced: code -1 gives cancel with nothing kept, -100 gives failure but keeps unknown
        // saved for a later missing-order check, and 7 gives failure with nothing kept.
        assertEquals(List.of("login", "cancel", "failure", "failure"), host.heard);
        assertEquals(List.of(false, true, false), List.of(saved("cancelled"), saved("unknown"), saved("failed")));
    }

    @Test
    public void missingOrdersBeforeSignInFail() {
        agent.checkMissingOrders(host.activity, host);
        assertEquals(List.of("failure"), host.heard);
    }

    @Test
    public void missingOrdersAreDeliveredIfSavedHereAndAllReportedComplete() {
        signIn();
        VivoUnionSDK.payResultCode = -100;
        pay("saved");
        pay("elsewhere");
        SdkUtils.removeOrder(host.activity, "elsewhere");
        // Both -100 payments are listed as paid; only saved still has local JSON, so only it is
        // expected to be delivered and removed.
        agent.checkMissingOrders(host.activity, host);
        assertEquals(false, saved("saved"));

        SdkUtils.saveOrder(host.activity, "elsewhere", Host.order("elsewhere", "Gems", "6.00").getJsonString());
        // The first check is expected to have reported both trans numbers complete, so the list is
        // now empty and re-saving elsewhere brings no delivery; the two failures in heard come
        // from the -100 payments.
        agent.checkMissingOrders(host.activity, host);
        assertEquals(List.of("login", "failure", "failure", "success saved"), host.heard);
    }

    @Test
    public void quitAsksAndAnswersEitherWay() {
        agent.quit(host.activity, host);
        // Each quit shows its own dialog and answerDialog clicks the latest, so negative gives
        // cancel and positive gives quit.
        Host.answerDialog(AlertDialog.BUTTON_NEGATIVE);
        agent.quit(host.activity, host);
        Host.answerDialog(AlertDialog.BUTTON_POSITIVE);
        assertEquals(List.of("cancel", "quit"), host.heard);
    }

    @Test
    public void reviewOpensThisAppInTheStore() {
        agent.jumpToComment(host.activity);
        Intent intent = shadowOf(host.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=" + host.activity.getPackageName(), intent.getDataString());
    }

    @Test
    public void signatureLeavesEmptyValuesOutAndSortsByKey() {
        // LinkedHashMap keeps the order b, c, d, a, so the expected value depends on sign sorting
        // keys itself; c and d drop out as empty and null.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("b", "2");
        params.put("c", "");
        params.put("d", null);
        params.put("a", "1");
        // md5("a=1&b=2&" + md5("k"))
        assertEquals("b78fd3acead1737015dc5df9236fe3ad", Signer.sign(params, "k"));
    }
}
