/*
 * Filled through setters and then serialized by Gson. The reader object is transient, so only its
 * id reaches the JSON, alongside serial number, unlock result, card format and signal strength.
 */
package com.dallanex.kastlesdk.services.api.model.request;

import androidx.annotation.Keep;

import com.dallanex.kastlesdk.services.api.model.networkresponse.KSReaderNetworkData;
import com.google.gson.annotations.SerializedName;

/** An access at an offline lock, reported to the server. */
@Keep
public class KSReportOfflineAccessData {
    private transient KSReaderNetworkData reader;
    @SerializedName("ReaderId")
    private Integer readerId;
    @SerializedName("SerialNumber")
    private String serialNumber;
    @SerializedName("IsUnlocked")
    private boolean isUnlocked;
    /**
     * Primitive, so it is sent as 0 when setCardFormatId is never called; the same holds for rssi
     * and false for isUnlocked.
     */
    @SerializedName("CardFormatId")
    private int cardFormatId;
    @SerializedName("Rssi")
    private int rssi;

    public KSReaderNetworkData getReader() { return reader; }
    /**
     * Copies the reader's id at the moment of the call, so a later setReaderId on that reader does
     * not change the reported ReaderId. Passing null throws NullPointerException.
     */
    public void setReader(KSReaderNetworkData reader) { this.reader = reader; readerId = reader.getReaderId(); }
    public void setSerialNumber(String serialNumber) { this.serialNumber = serialNumber; }
    public void setIsUnlocked(boolean isUnlocked) { this.isUnlocked = isUnlocked; }
    public void setCardFormatId(int cardFormatId) { this.cardFormatId = cardFormatId; }
    public void setRssi(int rssi) { this.rssi = rssi; }
}
