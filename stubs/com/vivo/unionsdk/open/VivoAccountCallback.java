package com.vivo.unionsdk.open;

/** Stand-in for the phone maker's union SDK (sign-in and billing), not rebuilt here. */
public interface VivoAccountCallback {
    void onVivoAccountLogin(String username, String uid, String token);

    void onVivoAccountLoginCancel();

    void onVivoAccountLogout(int retCode);
}
