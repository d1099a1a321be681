package com.hn.union.hnu.spg.intface;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.hn.union.hnu.spg.model.DetailedPayInfo;
import com.hn.union.hnu.spg.model.EPProductInfo;

import java.util.List;
import java.util.Map;

/** Stand-in for the aggregator host that loads the adapter (no registry serves it). */
public interface ITargetDelegate {
    void attachBaseContext(Application application);

    void onApplicationCreate(Application application);

    void onApplicationTerminate(Context applicationContext);

    void onApplicationConfigurationChanged(Context applicationContext, Configuration newConfig);

    void onApplicationLowMemory(Context applicationContext);

    void onMainActivityCreate(Activity activity);

    void onActivityResult(Activity act, int requestCode, int resultCode, Intent data);

    void onRestart(Activity activity);

    void onStart(Activity activity);

    void reportUserGameInfoData(Activity activity, Map data);

    void onResume(Activity act);

    void onPause(Activity act);

    void onStop(Activity act);

    void onDestroy(Activity act);

    void onNewIntent(Activity act, Intent intent);

    void onRequestPermissionsResult(Activity act, int requestCode, String[] permissions, int[] grantResults);

    void onConfigurationChanged(Activity activity, Configuration newConfig);

    String getType(Context context);

    String getVersion(Context context);

    void login(Activity activity, IHNELoginResultListener loginResultListener);

    void pay(Activity activity, DetailedPayInfo detailedPayInfo, IHNEPayResultListener payResultListener);

    void querySubscriptionRecords(Activity activity, List<EPProductInfo> epProductInfoList, IHNQuerySubsResultListener querySubsResultListener);

    void querySubscriptionStatus(Activity activity, List<EPProductInfo> epProductInfoList, IHNQuerySubsResultListener querySubsResultListener);

    void quit(Activity activity, IHNQuitResultListener quitResultListener);

    void checkMissingOrders(Activity activity, IMissingRewardResultListener checkMissingOrdersListener);
}
