package com.vivo.unionsdk.open;

/** Stand-in for the phone maker's union SDK (sign-in and billing), not rebuilt here. */
public interface VivoPayCallback {
    void onVivoPayResult(int retCode, OrderResultInfo orderResultInfo);
}
