package com.dallanex.kastlesdk.services.api.common;

/**
 * Where the SDK and the app send their requests. The server root is the one setting behind every base URL
 * the code uses: the system property {@code dallanex.server}, which runs and tests point at the server
 * replacement on this machine.
 */
public final class KSNetworkConfig {
    public static final String SERVER_ROOT = serverRoot();
    public static final String BASE_URL = SERVER_ROOT + "Sdk/api/";

    private KSNetworkConfig() {
    }

    private static String serverRoot() {
        String root = System.getProperty("dallanex.server", "https://api.dallanex.example/");
        return root.endsWith("/") ? root : root + "/";
    }
}
