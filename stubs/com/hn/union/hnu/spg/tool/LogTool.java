package com.hn.union.hnu.spg.tool;

import android.util.Log;

/** Stand-in for the aggregator host that loads the adapter (no registry serves it). */
public class LogTool {
    private static final String TAG = "HNUnion";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
