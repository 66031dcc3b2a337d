package com.dallanex.kastlesdk;

public final class KSLoggingConstants {
    /** Folder under the app's files directory that holds the NFC log file (nfclog.txt). */
    public static final String NFC_FILE_PATH_DIRECTORY = "/Logs";

    private KSLoggingConstants() {
    }
}
