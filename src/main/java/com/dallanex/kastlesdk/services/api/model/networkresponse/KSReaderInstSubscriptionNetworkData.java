/*
 * Room entity for the reader_inst_subscription table, parsed from JSON. Each object holds a
 * building, institution and module id, a module name and flag, display text and the owning
 * cardholder. Room generates the row id on insert, so rows are told apart only by that id, not by
 * any server value.
 */
package com.dallanex.kastlesdk.services.api.model.networkresponse;

import androidx.annotation.Keep;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
@Entity(tableName = "reader_inst_subscription")
public class KSReaderInstSubscriptionNetworkData {

    /**
     * A null id makes Room generate the next row id on insert. Objects parsed from JSON therefore
     * become a new row every time they are inserted, even with identical content.
     */
    @PrimaryKey(autoGenerate = true)
    private Integer id;

    /**
     * All numeric fields are boxed Integer, so a missing key leaves null rather than 0. Unboxing
     * such a value into an int throws NullPointerException.
     */
    @Expose
    @SerializedName("BuildingId")
    private Integer buildingId;

    @Expose
    @SerializedName("InstId")
    private Integer instId;

    @Expose
    @SerializedName("ModuleId")
    private Integer moduleId;

    @Expose
    @SerializedName("ModuleName")
    private String moduleName;

    /**
     * This key is lower-camel "cardholderID", unlike the capitalised keys around it. Gson matches
     * keys case-sensitively, so it must stay spelled exactly as the server sends it.
     */
    @Expose
    @SerializedName("cardholderID")
    private String cardholderID;

    /**
     * The flag is stored as received; this class gives no meaning to its values.
     */
    @Expose
    @SerializedName("ModuleFlag")
    private Integer moduleFlag;

    @Expose
    @SerializedName("DisplayText")
    private String displayText;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setBuildingId(Integer buildingId) {
        this.buildingId = buildingId;
    }

    public Integer getBuildingId() {
        return buildingId;
    }

    public void setInstId(Integer instId) {
        this.instId = instId;
    }

    public Integer getInstId() {
        return instId;
    }

    public void setModuleId(Integer moduleId) {
        this.moduleId = moduleId;
    }

    public Integer getModuleId() {
        return moduleId;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getCardholderID() {
        return cardholderID;
    }

    public void setCardholderID(String cardholderID) {
        this.cardholderID = cardholderID;
    }

    public Integer getModuleFlag() {
        return moduleFlag;
    }

    public void setModuleFlag(Integer moduleFlag) {
        this.moduleFlag = moduleFlag;
    }

    public String getDisplayText() {
        return displayText;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }
}
