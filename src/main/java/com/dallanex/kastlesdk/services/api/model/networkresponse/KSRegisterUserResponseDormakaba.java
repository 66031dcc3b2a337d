/*
 * Models a nested JSON block holding one PrepareDirectWalletRegistrationResponse object. That
 * object carries a token, a Status with an integer code and description, an application user name
 * and password, and an AppID. Gson walks the nesting by key names, and each level is null when its
 * key is missing. Both nested classes are static, so Gson can construct them without an outer
 * instance.
 */
package com.dallanex.kastlesdk.services.api.model.networkresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** RegisterUserResponseDorma modal class*/
public class KSRegisterUserResponseDormakaba {

    /**
     * The field shares its name with its nested type. The accessors write the type fully qualified
     * to keep it distinct from the field.
     */
    @SerializedName("PrepareDirectWalletRegistrationResponse")
    @Expose
    private PrepareDirectWalletRegistrationResponse PrepareDirectWalletRegistrationResponse;

    public KSRegisterUserResponseDormakaba.PrepareDirectWalletRegistrationResponse getPrepareDirectWalletRegistrationResponse() {
        return PrepareDirectWalletRegistrationResponse;
    }

    public void setPrepareDirectWalletRegistrationResponse(KSRegisterUserResponseDormakaba.PrepareDirectWalletRegistrationResponse prepareDirectWalletRegistrationResponse) {
        PrepareDirectWalletRegistrationResponse = prepareDirectWalletRegistrationResponse;
    }

    /**
     * Code is a primitive int, so a missing "Code" key reads as 0. A null Status object is the
     * only sign that the whole block was absent.
     */
    public static class Status {

        @Expose
        @SerializedName("Code")
        private int Code;
        @Expose
        @SerializedName("Description")
        private String Description;

        public int getCode() {
            return Code;
        }

        public void setCode(int code) {
            Code = code;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String description) {
            Description = description;
        }
    }

    public static class PrepareDirectWalletRegistrationResponse {

        @SerializedName("Token")
        @Expose
        private String Token;

        /**
         * The field Status has the same name as the Status class; the qualified type in getStatus
         * and setStatus keeps the two apart.
         */
        @SerializedName("Status")
        @Expose
        private Status Status;

        /**
         * The user name and password are read independently, and the class does not check that
         * both are present.
         */
        @SerializedName("ApplicationUserName")
        @Expose
        private String ApplicationUserName;

        @SerializedName("ApplicationUserPassword")
        @Expose
        private String ApplicationUserPassword;

        @SerializedName("AppID")
        @Expose
        private String AppID;

        public String getToken() {
            return Token;
        }

        public void setToken(String token) {
            Token = token;
        }

        public KSRegisterUserResponseDormakaba.Status getStatus() {
            return Status;
        }

        public void setStatus(KSRegisterUserResponseDormakaba.Status status) {
            Status = status;
        }

        public String getApplicationUserName() {
            return ApplicationUserName;
        }

        public void setApplicationUserName(String applicationUserName) {
            ApplicationUserName = applicationUserName;
        }

        public String getApplicationUserPassword() {
            return ApplicationUserPassword;
        }

        public void setApplicationUserPassword(String applicationUserPassword) {
            ApplicationUserPassword = applicationUserPassword;
        }

        public String getAppID() {
            return AppID;
        }

        public void setAppID(String appID) {
            AppID = appID;
        }
    }

}
