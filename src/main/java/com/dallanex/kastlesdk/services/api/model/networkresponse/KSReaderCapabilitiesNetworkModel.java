/*
 * Room entity for the readerCapabilities table that Gson also fills from JSON. The composite
 * primary key of readerId and cardholderId allows one row per reader and cardholder pair. Saving a
 * second object for the same pair collides with the existing row.
 */
package com.dallanex.kastlesdk.services.api.model.networkresponse;

import androidx.annotation.Keep;
import androidx.room.Entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

@Keep
@Entity(tableName = "readerCapabilities", primaryKeys = { "readerId", "cardholderId" })
public class KSReaderCapabilitiesNetworkModel {
    // Primitive ints read as 0 when their JSON key is missing, so a stored 0 cannot be told apart
    // from an absent value.
    @Expose
    @SerializedName("ReaderModelId")
    private int readerModelId;

    @Expose
    @SerializedName("ReaderModelDesc")
    private String readerModelDesc;

    // capabilities and commsType are kept as raw ints; nothing here decodes them.
    @Expose
    @SerializedName("Capabilities")
    private int capabilities;

    @Expose
    @SerializedName("CommsType")
    private int commsType;

    // There is no @SerializedName, so Gson can only fill this from a JSON key spelled "readerId".
    // Otherwise the caller must set it before saving, because it is half of the primary key.
    @Expose
    @NotNull
    private Integer readerId;

    // This is the second half of the primary key, and like readerId it maps only to a key spelled
    // exactly "cardholderId".
    @Expose
    @NotNull
    private String cardholderId;

    public int getReaderModelId() {
        return readerModelId;
    }

    public void setReaderModelId(int readerModelId) {
        this.readerModelId = readerModelId;
    }

    public String getReaderModelDesc() {
        return readerModelDesc;
    }

    public void setReaderModelDesc(String readerModelDesc) {
        this.readerModelDesc = readerModelDesc;
    }

    public int getCapabilities() {
        return capabilities;
    }

    public void setCapabilities(int capabilities) {
        this.capabilities = capabilities;
    }

    public int getCommsType() {
        return commsType;
    }

    public void setCommsType(int commsType) {
        this.commsType = commsType;
    }

    public Integer getReaderId() {
        return readerId;
    }

    public void setReaderId(Integer readerId) {
        this.readerId = readerId;
    }

    public String getCardholderId() {
        return cardholderId;
    }

    public void setCardholderId(String cardholderId) {
        this.cardholderId = cardholderId;
    }
}
