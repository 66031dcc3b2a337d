/*
 * Room entity for the keys table, also parsed from JSON, holding a BleKey string, its validity
 * date and the owning cardholder. readerId has neither @SerializedName nor @Expose, so unless the
 * JSON has a key spelled "readerId" the caller must set it.
 */
package com.dallanex.kastlesdk.services.api.model.networkresponse;

import androidx.annotation.Keep;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
@Entity(tableName = "keys")
public class KSValidKeyNetworkData {

    @Expose
    @SerializedName("BleKey")
    private String bleKey;

    /**
     * The date is kept as the raw string; nothing here parses it, so its format is whatever the
     * server sends.
     */
    @Expose
    @SerializedName("ValidDate")
    private String validDate;

    /**
     * The JSON key is "cardHolderId" with a capital H, while the field is cardholderID; only the
     * annotation decides the key.
     */
    @Expose
    @SerializedName("cardHolderId")
    private String cardholderID;

    private Integer readerId;

    /**
     * With a primitive int and autoGenerate, Room treats 0 as unset and assigns a new row id on
     * insert, so the same key inserted twice becomes two rows.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;

    public String getBleKey() {
        return bleKey;
    }

    public void setBleKey(String bleKey) {
        this.bleKey = bleKey;
    }

    public String getValidDate() {
        return validDate;
    }


    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

    public Integer getReaderId() {
        return readerId;
    }

    public void setReaderId(Integer readerId) {
        this.readerId = readerId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCardholderID() {
        return cardholderID;
    }

    public void setCardholderID(String cardholderID) {
        this.cardholderID = cardholderID;
    }
}
