/*
 * Starts the union SDK with the application context and the manifest's app ID, debug mode off.
 */
package com.fxs.qsw.dsn.cnm.gsn;

import android.app.Activity;

import com.vivo.unionsdk.open.VivoUnionSDK;

/**
 * 用应用 ID 初始化联运 SDK。
 */
public class Initializer {

    public static void init(Activity activity) {
        VivoUnionSDK.initSdk(activity.getApplicationContext(), SdkUtils.getAppId(activity), false);
    }
}
