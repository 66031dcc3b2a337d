/*
 * Gson maps the JSON keys Success, Message and ErrorCode onto the three private fields through
 * their @SerializedName strings, so a field can be renamed but the annotation text must keep
 * matching the reply. Subclasses add a Data field of their own payload type.
 */
package com.dallanex.kastlesdk.services.api.model.networkresponse;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/** The envelope of every SDK server reply: Success, Message and, on a refusal, ErrorCode. */
@Keep
public class KSBaseNetworkResponse {
    /**
     * Primitive, so a reply without this key reads as false. In the same way, a missing ErrorCode
     * reads as 0.
     */
    @SerializedName("Success")
    private boolean success;
    @SerializedName("Message")
    private String message;
    @SerializedName("ErrorCode")
    private int errorCode;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
