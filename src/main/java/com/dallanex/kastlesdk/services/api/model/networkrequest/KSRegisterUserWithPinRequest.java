/*
 * Gson body of the temporary-PIN registration, with only setters. Each field is written under its
 * annotated JSON key. Unset string fields stay null and Gson by default omits them. The int fields
 * countryId and userType have no null state, so an unset one is still sent as 0. @Keep stops code
 * shrinking from removing or renaming the fields that Gson finds by reflection.
 */
package com.dallanex.kastlesdk.services.api.model.networkrequest;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/** The body of 4.2/RegisterSdkMobileUserWithTempPin. */
@Keep
public class KSRegisterUserWithPinRequest {
    @SerializedName("EmailId") private String emailId;
    @SerializedName("CountryCode") private String countryCode;
    /**
     * An int, so a country that was never set is sent as 0, not left out.
     */
    @SerializedName("CountryId") private int countryId;
    @SerializedName("MobileNumber") private String mobileNumber;
    @SerializedName("TemporaryPin") private String temporaryPin;
    @SerializedName("SecondaryTemporaryPin") private String secondaryTemporaryPin;
    /**
     * Sent as 0 when not set, like countryId.
     */
    @SerializedName("UserType") private int userType;
    @SerializedName("DeviceRegistrationID") private String deviceRegistrationID;
    @SerializedName("AppVersion") private String appVersion;
    @SerializedName("WebApiVersion") private String webApiVersion;
    @SerializedName("DeviceManufacturer") private String deviceManufacturer;
    @SerializedName("DeviceOS") private String deviceOS;
    @SerializedName("DeviceBuildId") private String deviceBuildId;
    @SerializedName("DeviceModel") private String deviceModel;
    @SerializedName("SdkVersion") private String sdkVersion;
    /**
     * The JSON key is PKOCHexString, while the Java field starts lower-case. Only the annotation
     * links the two.
     */
    @SerializedName("PKOCHexString") private String pKOCHexString;
    @SerializedName("ApplicationName") private String applicationName;
    @SerializedName("DeviceTime") private String deviceTime;

    public void setEmailId(String emailId) { this.emailId = emailId; }
    public void setCountryCode(String countryCode) { this.countryCode = countryCode; }
    public void setCountryId(int countryId) { this.countryId = countryId; }
    public void setMobileNumber(String mobileNumber) { this.mobileNumber = mobileNumber; }
    public void setTemporaryPin(String temporaryPin) { this.temporaryPin = temporaryPin; }
    public void setSecondaryTemporaryPin(String secondaryTemporaryPin) { this.secondaryTemporaryPin = secondaryTemporaryPin; }
    public void setUserType(int userType) { this.userType = userType; }
    public void setDeviceRegistrationID(String deviceRegistrationID) { this.deviceRegistrationID = deviceRegistrationID; }
    public void setAppVersion(String appVersion) { this.appVersion = appVersion; }
    public void setWebApiVersion(String webApiVersion) { this.webApiVersion = webApiVersion; }
    public void setDeviceManufacturer(String deviceManufacturer) { this.deviceManufacturer = deviceManufacturer; }
    public void setDeviceOS(String deviceOS) { this.deviceOS = deviceOS; }
    public void setDeviceBuildId(String deviceBuildId) { this.deviceBuildId = deviceBuildId; }
    public void setDeviceModel(String deviceModel) { this.deviceModel = deviceModel; }
    public void setSdkVersion(String sdkVersion) { this.sdkVersion = sdkVersion; }
    /**
     * The setter keeps the capitalised PKOC prefix, while the field it assigns is named
     * pKOCHexString.
     */
    public void setPKOCHexString(String pKOCHexString) { this.pKOCHexString = pKOCHexString; }
    public void setApplicationName(String applicationName) { this.applicationName = applicationName; }
    /**
     * Stored and sent as text, so the sender decides its format.
     */
    public void setDeviceTime(String deviceTime) { this.deviceTime = deviceTime; }
}
