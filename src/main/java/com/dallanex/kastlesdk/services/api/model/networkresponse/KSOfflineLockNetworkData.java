/*
 * Holds the strings returned for an offline lock: the Duid, the TempKey, a security token, and
 * three server command strings for reset, unlock and the Seq0 unlock. Each field maps to the JSON
 * key of the same name and is null when that key is absent. Because the class extends
 * KSBaseNetworkResponse, Gson also fills any fields declared there from the same JSON object.
 */
package com.dallanex.kastlesdk.services.api.model.networkresponse;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class KSOfflineLockNetworkData extends KSBaseNetworkResponse {
    @SerializedName("Duid")
    private String Duid;
    @SerializedName("TempKey")
    private String TempKey;
    @SerializedName("AllegionSecurityToken")
    private String AllegionSecurityToken;

    public String getDuid() {
        return Duid;
    }

    public void setDuid(String duid) {
        Duid = duid;
    }

    public String getTempKey() {
        return TempKey;
    }

    public void setTempKey(String tempKey) {
        TempKey = tempKey;
    }

    public String getAllegionSecurityToken() {
        return AllegionSecurityToken;
    }

    public void setAllegionSecurityToken(String allegionSecurityToken) {
        AllegionSecurityToken = allegionSecurityToken;
    }

    /**
     * The command strings are passed through exactly as received; nothing in this class parses,
     * checks or combines them.
     */
    @SerializedName("ResetServerCommand")
    private String ResetServerCommand;
    @SerializedName("UnlockServerCommand")
    private String UnlockServerCommand;
    @SerializedName("UnlockServerCommandSeq0")
    private String UnlockServerCommandSeq0;

    public String getResetServerCommand() {
        return ResetServerCommand;
    }

    public String getUnlockServerCommand() {
        return UnlockServerCommand;
    }

    public String getUnlockServerCommandSeq0() {
        return UnlockServerCommandSeq0;
    }

    public void setResetServerCommand(String resetServerCommand) {
        ResetServerCommand = resetServerCommand;
    }

    public void setUnlockServerCommand(String unlockServerCommand) {
        UnlockServerCommand = unlockServerCommand;
    }

    public void setUnlockServerCommandSeq0(String unlockServerCommandSeq0) {
        UnlockServerCommandSeq0 = unlockServerCommandSeq0;
    }


}
