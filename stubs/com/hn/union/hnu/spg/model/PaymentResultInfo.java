package com.hn.union.hnu.spg.model;

import org.json.JSONObject;

/** Stand-in for the aggregator host that loads the adapter (no registry serves it). */
public class PaymentResultInfo {
    private final JSONObject order;

    /** Takes back the JSON of {@link DetailedPayInfo#getJsonString()}. */
    public PaymentResultInfo(JSONObject order) {
        this.order = order;
    }

    public String getPlatOrderId() {
        return order.optString(DetailedPayInfo.PLAT_ORDER_ID);
    }

    @Override
    public String toString() {
        return order.toString();
    }
}
