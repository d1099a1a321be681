package com.hn.union.hnu.spg.intface;

import com.hn.union.hnu.spg.model.UserInfo;

/** Stand-in for the aggregator host that loads the adapter (no registry serves it). */
public interface IHNELoginResultListener {
    void onSuccess(UserInfo userInfo);

    void onFailure(String message);
}
