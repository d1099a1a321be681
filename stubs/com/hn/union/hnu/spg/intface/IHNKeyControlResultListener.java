package com.hn.union.hnu.spg.intface;

import org.json.JSONObject;

/** Stand-in for the aggregator host that loads the adapter (no registry serves it). */
public interface IHNKeyControlResultListener {
    void onSuccess(JSONObject jsonObject);

    void onFailure(String message);
}
