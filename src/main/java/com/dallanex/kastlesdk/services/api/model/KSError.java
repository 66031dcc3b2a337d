package com.dallanex.kastlesdk.services.api.model;

import androidx.annotation.Keep;

/** An SDK error: a code (9000 no network, 9002 server refusal, 9003 authentication, ...) and its description. */
@Keep
public class KSError {
    private int code;
    private String description;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return code + ": " + description;
    }
}
