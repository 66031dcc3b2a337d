/*
 * One module subscription of an enterprise as Gson parses it: an id, a name and a flag. All three
 * are boxed, so a missing key leaves null, and callers must check before comparing or unboxing.
 */
package com.dallanex.kastlesdk.services.api.model.networkresponse;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class KSEnterpriseSubscriptionNetworkData {
    @SerializedName("ModuleId")
    private Integer moduleId;
    @SerializedName("ModuleName")
    private String moduleName;
    @SerializedName("ModuleFlag")
    private Integer moduleFlag;

    public Integer getModuleId() { return moduleId; }
    public String getModuleName() { return moduleName; }
    public Integer getModuleFlag() { return moduleFlag; }
}
