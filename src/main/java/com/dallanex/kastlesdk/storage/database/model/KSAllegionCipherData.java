package com.dallanex.kastlesdk.storage.database.model;

import androidx.annotation.Keep;

/** The initialisation vector the touring data is encrypted with. */
@Keep
public class KSAllegionCipherData {
    private String value;

    public String getValue() { return value; }
}
