package com.dallanex.kastlesdk.ble.bluetooth;

import android.os.Handler;

/** Gives scanners the thread their results are handled on. */
public interface KSBLEScannerHandler {
    Handler getHandler();
}
