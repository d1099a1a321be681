package com.hn.union.hnu.spg.model;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the aggregator host that loads the adapter (no registry serves it). */
public class DetailedPayInfo {
    static final String PLAT_ORDER_ID = "platOrderId";

    private final String platOrderId;
    private final String cpOrderId;
    private final String payResultNotifyUrl;
    private final String productPrice;
    private final String productDesc;
    private final String productName;

    public DetailedPayInfo(String platOrderId, String cpOrderId, String payResultNotifyUrl,
                           String productPrice, String productDesc, String productName) {
        this.platOrderId = platOrderId;
        this.cpOrderId = cpOrderId;
        this.payResultNotifyUrl = payResultNotifyUrl;
        this.productPrice = productPrice;
        this.productDesc = productDesc;
        this.productName = productName;
    }

    public String getPlatOrderId() {
        return platOrderId;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public String getPayResultNotifyUrl() {
        return payResultNotifyUrl;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getProductName() {
        return productName;
    }

    public String getJsonString() {
        try {
            return new JSONObject().put(PLAT_ORDER_ID, platOrderId).put("cpOrderId", cpOrderId)
                    .put("payResultNotifyUrl", payResultNotifyUrl).put("productPrice", productPrice)
                    .put("productDesc", productDesc).put("productName", productName).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
