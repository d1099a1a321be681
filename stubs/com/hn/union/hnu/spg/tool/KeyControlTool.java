package com.hn.union.hnu.spg.tool;

import android.app.Activity;
import android.os.Bundle;

import com.hn.union.hnu.spg.intface.IHNKeyControlResultListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Stand-in for the aggregator host's online switches, which have no server here: each asked name
 * is answered with the app's boolean meta-data of that name, false where the app sets none.
 */
public class KeyControlTool {

    public static void keyControl(Activity activity, List<String> names, IHNKeyControlResultListener listener) {
        Bundle metaData = activity.getApplicationInfo().metaData;
        JSONObject switches = new JSONObject();
        try {
            for (String name : names) {
                switches.put(name, metaData != null && metaData.getBoolean(name, false));
            }
        } catch (JSONException e) {
            listener.onFailure(e.getMessage());
            return;
        }
        listener.onSuccess(switches);
    }
}
