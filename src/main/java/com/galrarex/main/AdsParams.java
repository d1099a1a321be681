/*
 * Defines public string constants identifying splash, interstitial, banner, feed, reward and
 * full-screen ad units. As compile-time constants, they are copied into classes that use them, so
 * changing one means recompiling those classes.
 */
package com.galrarex.main;

public class AdsParams {
    public static final String SplashID ="";
    public static final String InterstitialAdID ="";
    public static final String InterstitialAd2ID ="";
    public static final String InterstitialAd3ID ="";
    public static final String Banner1ID ="YOUR_BANNER1_ID";

    public static final String Banner2ID ="";
    public static final String FeedAd1ID ="";
    public static final String FeedAd2ID ="";
    public static final String FeedAdIconID ="";
    public static final String RewardID ="";
    public static final String RewardExitID ="";

    public static final String FullAdID ="";
    public static final String FullAdID2 ="";

}
