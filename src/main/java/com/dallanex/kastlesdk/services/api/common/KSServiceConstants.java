/*
 * Shared network constants: the security-token header name, a 30-second request time-out and the
 * HTTP methods requests may use.
 */
package com.dallanex.kastlesdk.services.api.common;

public final class KSServiceConstants {
    public static final String HEADER_SECURITY_TOKEN = "SecurityToken";
    public static final int REQUEST_TIMEOUT_MS = 30000;

    public enum MethodType { GET, POST, PUT, DELETE }

    private KSServiceConstants() {
    }
}
