package com.dallanex.kastlesdk.services.api.model.networkresponse;

import androidx.annotation.Keep;

/** A site's key pair of GUIDs: the source GUID readers carry and the obfuscated GUID the cardholder's site key is. */
@Keep
public class KSEncryptionCredentialsGUID {
    private final String enterpriseId;
    private final String obfuscatedGuid;
    private final String sourceGuid;

    public KSEncryptionCredentialsGUID(String enterpriseId, String obfuscatedGuid, String sourceGuid) {
        this.enterpriseId = enterpriseId;
        this.obfuscatedGuid = obfuscatedGuid;
        this.sourceGuid = sourceGuid;
    }

    public String getEnterpriseId() { return enterpriseId; }
    public String getObfuscatedGuid() { return obfuscatedGuid; }
    public String getSourceGuid() { return sourceGuid; }
}
