package com.dallanex.kastlesdk.enums;

/** Where an Allegion unlock stands for a reader: payload sent, or the lock's answer. */
public enum AllegionLockStatus {
    STARTED, SUCCESS, FAILURE
}
