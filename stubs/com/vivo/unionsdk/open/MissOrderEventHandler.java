package com.vivo.unionsdk.open;

import java.util.List;

/** Stand-in for the phone maker's union SDK (sign-in and billing), not rebuilt here. */
public interface MissOrderEventHandler {
    void process(List<OrderResultInfo> missOrderList);
}
