/*
 * Gson model for a payload that carries two lists side by side: reader details under the
 * "ReaderDetailsList" key and building locations under "BuildingLocationList". Both fields stay
 * null, not empty, when the JSON lacks the key, so check before iterating.
 */
package com.dallanex.kastlesdk.services.api.model.networkresponse;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class KSNonBleReadersNetworkData {

    @SerializedName("ReaderDetailsList")
    @Expose
    private List<KSNonBleReaderNetworkData> nonBleReadersList = null;
    @SerializedName("BuildingLocationList")
    @Expose
    private List<KSBuildingLocationNetworkData> buildingLocations = null;

    /**
     * Returns the stored list reference itself, so edits made through it change this object.
     */
    public List<KSNonBleReaderNetworkData> getNonBleReadersList() {
        return nonBleReadersList;
    }

    public void setNonBleReadersList(List<KSNonBleReaderNetworkData> nonBleReadersList) {
        this.nonBleReadersList = nonBleReadersList;
    }

    public List<KSBuildingLocationNetworkData> getBuildingLocations() {
        return buildingLocations;
    }

    public void setBuildingLocations(List<KSBuildingLocationNetworkData> buildingLocations) {
        this.buildingLocations = buildingLocations;
    }

}
