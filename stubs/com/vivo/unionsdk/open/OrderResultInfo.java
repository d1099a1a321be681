package com.vivo.unionsdk.open;

/** Stand-in for the phone maker's union SDK (sign-in and billing), not rebuilt here. */
public class OrderResultInfo {
    public enum OrderStatus { PAY_SUCCESS, UNPAID }

    private final String cpOrderNumber;
    private final String transNo;
    private final OrderStatus orderStatus;

    OrderResultInfo(String cpOrderNumber, String transNo, OrderStatus orderStatus) {
        this.cpOrderNumber = cpOrderNumber;
        this.transNo = transNo;
        this.orderStatus = orderStatus;
    }

    public String getCpOrderNumber() {
        return cpOrderNumber;
    }

    public String getTransNo() {
        return transNo;
    }

    public OrderStatus getOrderStatus() {
        return orderStatus;
    }

    @Override
    public String toString() {
        return cpOrderNumber + "/" + transNo + "/" + orderStatus;
    }
}
