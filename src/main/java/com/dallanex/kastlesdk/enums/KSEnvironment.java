package com.dallanex.kastlesdk.enums;

/** The server environment the app is built for; every one is reached through KSNetworkConfig's one server setting. */
public enum KSEnvironment {
    MK5, GL, DALLANEX, DALLANEX1, WWW1, PROD
}
