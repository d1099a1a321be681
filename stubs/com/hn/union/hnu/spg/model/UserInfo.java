package com.hn.union.hnu.spg.model;

/** Stand-in for the aggregator host that loads the adapter (no registry serves it). */
public class UserInfo {
    private final String uid;
    private final String userName;

    public UserInfo(String uid, String userName) {
        this.uid = uid;
        this.userName = userName;
    }

    public String getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }
}
