/*
 * Connects a host delegate interface to VivoUnionSDK for initialisation, login, payment, exit and
 * missed-order recovery. onMainActivityCreate initialises the SDK and stores channel data in a
 * static field about three seconds later. login registers account callbacks that set or clear
 * userId, then asks KeyControlTool whether to start the SDK login itself. pay and
 * checkMissingOrders both depend on userId from an earlier login. pay saves the order JSON under
 * the platform order id, and both methods later read it back by the cp order number that the SDK
 * returns.
 */
package com.hn.adap;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.fxs.qsw.dsn.cnm.gsn.Initializer;
import com.fxs.qsw.dsn.cnm.gsn.SdkUtils;
import com.fxs.qsw.dsn.cnm.gsn.Signer;
import com.fxs.qsw.dsn.cnm.gsn.StringDecoder;
import com.hn.union.hnu.spg.intface.IHNELoginResultListener;
import com.hn.union.hnu.spg.intface.IHNEPayResultListener;
import com.hn.union.hnu.spg.intface.IHNKeyControlResultListener;
import com.hn.union.hnu.spg.intface.IHNQuerySubsResultListener;
import com.hn.union.hnu.spg.intface.IHNQuitResultListener;
import com.hn.union.hnu.spg.intface.IJumpComment;
import com.hn.union.hnu.spg.intface.IMissingRewardResultListener;
import com.hn.union.hnu.spg.intface.ITargetDelegate;
import com.hn.union.hnu.spg.model.DetailedPayInfo;
import com.hn.union.hnu.spg.model.EPProductInfo;
import com.hn.union.hnu.spg.model.PaymentResultInfo;
import com.hn.union.hnu.spg.model.UserInfo;
import com.hn.union.hnu.spg.tool.KeyControlTool;
import com.hn.union.hnu.spg.tool.LogTool;
import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 用于初始化 SDK，进行相关 SDK 接口调用，处理各结果回调。
 */
public class PayAgent implements ITargetDelegate, IJumpComment {

    /**
     * Uid from the last successful account login, reset to null on logout. pay and
     * checkMissingOrders report failure while it is null, so login must succeed before either can
     * proceed.
     */
    private String userId;

    /**
     * Channel data from VivoUnionSDK.getChannelInfo, written about 3000 ms after
     * onMainActivityCreate. It stays null until that callback fires and can be read without an
     * instance.
     */
    public static String channelInfo;

    /**
     * 获取渠道信息
     *
     * @return
     */
    public static String getChannelInfo() {
        // Returns null if called before the delayed channel query has answered.
        return channelInfo;
    }

    /**
     * Decoded once when the class is initialised; getType returns it unchanged for every context.
     */
    private final static String TYPE = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    /**
     * Decoded once when the class is initialised; getVersion returns it unchanged for every
     * context.
     */
    private final static String VERSION = StringDecoder.decode(
            new byte[]{},
            new byte[]{});

    @Override
    public void attachBaseContext(Application application) {

    }

    @Override
    public void onApplicationCreate(Application application) {

    }

    @Override
    public void onApplicationTerminate(Context applicationContext) {

    }

    @Override
    public void onApplicationConfigurationChanged(Context applicationContext, Configuration newConfig) {

    }

    @Override
    public void onApplicationLowMemory(Context applicationContext) {

    }


    /**
     * Initialises the SDK, registers a missed-order handler that only logs the list it receives,
     * and then schedules the channel query. An exception in any step is printed and swallowed, so
     * the later steps are skipped and channelInfo stays null.
     */
    @Override
    public void onMainActivityCreate(final Activity activity) {

        try {
            Initializer.init(activity);

            VivoUnionSDK.registerMissOrderEventHandler(activity.getApplicationContext(), new MissOrderEventHandler() {
                @Override
                public void process(List<OrderResultInfo> missOrderList) {
                    LogTool.d(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}) + missOrderList);
                }
            });


            // Posted to the main looper with a 3000 ms delay, so the query runs after this method
            // has returned. The result arrives only through onReadResult.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    VivoUnionSDK.getChannelInfo(new ChannelInfoCallback() {
                        @Override
                        public void onReadResult(String data) {
                            LogTool.i(StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}) + data);

                            // Overwrites the static value each time the callback fires.
                            channelInfo = data;
                        }
                    });
                }
            }, 3000);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onActivityResult(Activity act, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void reportUserGameInfoData(Activity activity, Map data) {

    }

    @Override
    public void onResume(Activity act) {

    }

    @Override
    public void onPause(Activity act) {

    }

    @Override
    public void onStop(Activity act) {

    }

    @Override
    public void onDestroy(Activity act) {

    }

    @Override
    public void onNewIntent(Activity act, Intent intent) {

    }

    @Override
    public void onRequestPermissionsResult(Activity act, int requestCode, String[] permissions, int[] grantResults) {


    }


    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {

    }

    @Override
    public String getType(Context context) {
        return TYPE;
    }

    @Override
    public String getVersion(Context context) {
        return VERSION;
    }


    /**
     * 登录
     *
     * @param activity
     * @param loginResultListener i版本登录结果监听器
     */
    @Override
    public void login(final Activity activity, final IHNELoginResultListener loginResultListener) {

        // Account callbacks are registered before any SDK login is started, so the login started
        // below can report back. On success the uid is stored, the caller receives UserInfo(uid,
        // username) if a listener was given, and real-name info is requested. A cancel is reported
        // as failure. A logout only clears userId and notifies no listener.
        VivoUnionSDK.registerAccountCallback(activity, new VivoAccountCallback() {
            @Override
            public void onVivoAccountLogin(final String username, final String uid, final String token) {
                userId = uid;
                LogTool.d(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}) + username
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + uid
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + token);
                if (loginResultListener != null) {
                    loginResultListener.onSuccess(new UserInfo(uid, username));
                }
                // Runs after the caller has been told of success, so its outcome is only logged
                // and cannot change the login result.
                getRealNameInfo(activity, uid);
            }

            @Override
            public void onVivoAccountLoginCancel() {
                LogTool.i(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
                if (loginResultListener != null) {
                    loginResultListener.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVivoAccountLogout(int retCode) {
                LogTool.i(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}) + retCode);

                userId = null;
            }
        });

        // One switch name is sent to KeyControlTool. A boolean read from the returned JSON decides
        // whether this method calls VivoUnionSDK.login.
        ArrayList<String> switchNames = new ArrayList<>();
        switchNames.add(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        KeyControlTool.keyControl(activity, switchNames, new IHNKeyControlResultListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {

                LogTool.i(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}) + jsonObject);

                // optBoolean falls back to false, so a missing key leads to the delayed login.
                // Only a true value skips the login call here.
                if (!jsonObject.optBoolean(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}), false)) {
                    LogTool.i(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));

                    // The login is posted to the main looper 3000 ms later instead of being called
                    // inline.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            VivoUnionSDK.login(activity);
                        }
                    }, 3000);
                } else {
                    // When the flag is true, this method never calls VivoUnionSDK.login.
                    LogTool.i(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onFailure(String errmsg) {
                LogTool.i(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}) + errmsg);

                // A failed key-control lookup falls back to the same delayed login as a false
                // flag, so login still starts when the lookup cannot be made.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        VivoUnionSDK.login(activity);
                    }
                }, 3000);
            }
        });
    }


    /**
     * 实名信息查询
     */
    public void getRealNameInfo(final Activity activity, String openId) {
        // Queries real-name status. Success logs isRealName and ageRange, and failure logs a fixed
        // message. Neither outcome is stored or passed to any listener.
        VivoUnionSDK.getRealNameInfo(activity, new VivoRealNameInfoCallback() {
            @Override
            public void onGetRealNameInfoSucc(boolean isRealName, int ageRange) {
                LogTool.d(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}) + isRealName
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + ageRange);
            }

            @Override
            public void onGetRealNameInfoFailed() {
                LogTool.d(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
        });
    }

    /**
     * 支付功能
     *
     * @param activity
     * @param detailedPayInfo
     * @param payResultListener
     */
    @Override
    public void pay(final Activity activity, DetailedPayInfo detailedPayInfo, final IHNEPayResultListener payResultListener) {

        // Read before the try block so the catch below can remove the saved order under the same
        // id. A null detailedPayInfo throws here, outside the try, straight to the caller.
        String orderId = detailedPayInfo.getPlatOrderId();

        try {
            // Payment needs a prior login. With userId null the listener gets onFailure at once,
            // and nothing is saved or signed.
            if (userId != null) {
                // Seven entries go into the signed map: app id, platform order id, cp order id,
                // notify URL, price, description and name. Signer.sign combines them with the sign
                // key from SdkUtils, and the same values apart from the notify URL are passed to
                // the builder.
                HashMap<String, String> params = new HashMap<>();
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SdkUtils.getAppId(activity));
                params.put(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}), orderId);
                params.put(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}), detailedPayInfo.getCpOrderId());
                params.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), detailedPayInfo.getPayResultNotifyUrl());
                params.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), detailedPayInfo.getProductPrice());
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), detailedPayInfo.getProductDesc());
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), detailedPayInfo.getProductName());


                String signature = Signer.sign(params, SdkUtils.getSignKey(activity));
                VivoPayInfo.Builder builder =
                        new VivoPayInfo.Builder()
                                .setAppId(SdkUtils.getAppId(activity))//开发者应用在开放平台上的应用ID
                                .setCpOrderNo(orderId)//订单号
                                .setExtInfo(detailedPayInfo.getCpOrderId())//自定义信息
                                .setOrderAmount(detailedPayInfo.getProductPrice())//金额
                                .setProductDesc(detailedPayInfo.getProductDesc())//订单信息描述
                                .setProductName(detailedPayInfo.getProductName())//商品名称
                                .setVivoSignature(signature)//签名
                                .setExtUid(userId);

                // TextUtils.isEmpty treats both null and an empty string as empty, so in either
                // case no notify URL is set on the builder.
                if (!TextUtils.isEmpty(detailedPayInfo.getPayResultNotifyUrl())) {
                    builder.setNotifyUrl(detailedPayInfo.getPayResultNotifyUrl());
                }
                VivoPayInfo vivoPayInfo = builder.build();

                // Saved under orderId before payV2 starts. orderId is also the builder's cp order
                // number, which the payment callback and checkMissingOrders use to look the record
                // up.
                SdkUtils.saveOrder(activity, orderId, detailedPayInfo.getJsonString());

                // retCode 0 is handled as success and -1 as cancel. -100 has its own failure
                // branch, and any other code is a generic failure. Every branch except -100 ends
                // by removing the saved order.
                VivoUnionSDK.payV2(activity, vivoPayInfo, new VivoPayCallback() {
                    @Override
                    public void onVivoPayResult(int retCode, OrderResultInfo orderResultInfo) {
                        LogTool.d(StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}) + retCode + StringDecoder.decode(new byte[]{},
                                new byte[]{}) + orderResultInfo.toString());
                        if (retCode == 0) {
                            LogTool.i(StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}));
                            // Rebuilds the result from the record saved before payV2 and passes it
                            // to the listener before the transaction is reported complete.
                            JSONObject jsonObject = SdkUtils.getOrder(activity, orderResultInfo.getCpOrderNumber());
                            payResultListener.onSuccess(new PaymentResultInfo(jsonObject));
                            List<String> orderNumber = new ArrayList<>();
                            orderNumber.add(orderResultInfo.getTransNo());
                            // Reports the SDK transaction number, not the cp order number, as
                            // complete. The second argument is false here and true in
                            // checkMissingOrders.
                            VivoUnionSDK.reportOrderComplete(orderNumber, false);
                        } else if (retCode == -1) {
                            LogTool.i(StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}));
                            payResultListener.onCancel();
                        } else if (retCode == -100) {
                            LogTool.i(StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}) + userId);

                            payResultListener.onFailure(StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}));
                            // Returns before removeOrder below, so after a -100 result the saved
                            // order JSON stays stored.
                            return;
                        } else {
                            LogTool.i(StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}));
                            payResultListener.onFailure(StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}));
                        }
                        // Removal uses the cp order number from the callback, while the catch
                        // block below removes by orderId.
                        SdkUtils.removeOrder(activity, orderResultInfo.getCpOrderNumber());

                    }
                });
            } else {
                LogTool.i(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));

                payResultListener.onFailure(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }

        } catch (Exception e) {
            // Any exception in the try, from signing, building, saving or starting payV2, is
            // reported through onFailure with the exception message appended. Removal by orderId
            // is attempted even if the exception came before saveOrder ran.
            e.printStackTrace();
            LogTool.i(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
            LogTool.i(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
            payResultListener.onFailure(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}) + e.getMessage());
            SdkUtils.removeOrder(activity, orderId);
        }


    }

    /**
     * 查询订阅商品记录
     *
     * @param activity               上下文
     * @param epProductInfoList      商品信息
     * @param querySubsResultListener 查询结果回调监听器
     */
    @Override
    public void querySubscriptionRecords(Activity activity, List<EPProductInfo> epProductInfoList, IHNQuerySubsResultListener querySubsResultListener) {

    }

    /**
     * 查询订阅商品状态(是否已订阅)
     *
     * @param activity               上下文
     * @param epProductInfoList      商品信息
     * @param querySubsResultListener 查询结果回调监听器
     */
    @Override
    public void querySubscriptionStatus(Activity activity, List<EPProductInfo> epProductInfoList, IHNQuerySubsResultListener querySubsResultListener) {

    }

    /**
     * 游戏退出方法
     *
     * @param activity
     * @param quitResultListener 退出操作结果监听器
     */
    @Override
    public void quit(final Activity activity, final IHNQuitResultListener quitResultListener) {

        LogTool.i(StringDecoder.decode(
                new byte[]{},
                new byte[]{}));

        try {
            // Maps the exit dialog outcome onto the listener: cancel calls onCancel and confirm
            // calls onQuit. If exit throws, the exception is printed and the listener is never
            // called.
            VivoUnionSDK.exit(activity, new VivoExitCallback() {
                @Override
                public void onExitCancel() {
                    quitResultListener.onCancel();
                }

                @Override
                public void onExitConfirm() {
                    quitResultListener.onQuit();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void jumpSpecialArea(Activity act) {

    }

    @Override
    public void jumpToComment(Activity act) {
        // Delegates entirely to SdkUtils.openComment with the given activity.
        SdkUtils.openComment(act);
    }

    /**
     * 补单接口
     *
     * @param activity              上下文
     * @param checkMissingOrdersListener 补单结果回调监听器
     */
    @Override
    public void checkMissingOrders(final Activity activity, final IMissingRewardResultListener checkMissingOrdersListener) {
        // The missed-order query is keyed by userId, so a login must come first. Without one the
        // listener, if present, gets onFailure and no query is sent.
        if (userId != null) {
            // Registered before queryMissOrderResult is called, so the result of that query has a
            // handler to reach.
            VivoUnionSDK.registerMissOrderEventHandler(activity.getApplicationContext(), new MissOrderEventHandler() {
                @Override
                public void process(List<OrderResultInfo> missOrderList) {
                    LogTool.d(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}) + missOrderList);

                    for (int i = 0; i < missOrderList.size(); i++) {
                        OrderResultInfo order = missOrderList.get(i);
                        // Only PAY_SUCCESS orders are handled. Orders in any other status are
                        // skipped and not reported complete.
                        if (order.getOrderStatus() == OrderResultInfo.OrderStatus.PAY_SUCCESS) {

                            JSONObject jsonObject = SdkUtils.getOrder(activity, order.getCpOrderNumber());
                            // A non-empty saved record lets the reward be delivered through
                            // onSuccess, after which the record is removed. An empty record still
                            // has its transaction reported complete but produces no callback. For
                            // example, given three orders (PAY_SUCCESS with a record, PAY_SUCCESS
                            // without one, and one in another status), the loop makes one
                            // onSuccess call, two reportOrderComplete calls and one removeOrder
                            // call.
                            if (jsonObject.length() > 0) {
                                checkMissingOrdersListener.onSuccess(new PaymentResultInfo(jsonObject));

                                List<String> orderNumber = new ArrayList<>();
                                orderNumber.add(order.getTransNo());
                                VivoUnionSDK.reportOrderComplete(orderNumber, true);
                                SdkUtils.removeOrder(activity, order.getCpOrderNumber());
                            } else {
                                List<String> orderNumber = new ArrayList<>();
                                orderNumber.add(order.getTransNo());
                                VivoUnionSDK.reportOrderComplete(orderNumber, true);
                            }
                        }
                    }
                }
            });

            // Starts the query for the logged-in user. Results arrive later through the handler
            // registered above, not as a return value.
            VivoUnionSDK.queryMissOrderResult(userId);
        } else {
            if (checkMissingOrdersListener != null) {
                checkMissingOrdersListener.onFailure(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
        }
    }


}
