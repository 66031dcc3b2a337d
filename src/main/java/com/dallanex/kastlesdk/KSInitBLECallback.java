package com.dallanex.kastlesdk;

import com.dallanex.kastlesdk.permission.KSPermission;

import java.util.List;

/** How starting the BLE service ended; a failure may name the permissions still missing. */
public interface KSInitBLECallback {
    void onInitSuccess();

    void onInitFailure(int errorCode, String msg);

    void onInitFailure(int errorCode, String msg, List<KSPermission> permissionList);
}
