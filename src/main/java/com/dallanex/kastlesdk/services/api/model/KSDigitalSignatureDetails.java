package com.dallanex.kastlesdk.services.api.model;

import androidx.annotation.Keep;

/** A nonce and the PKOC key's signature over it (hex). */
@Keep
public class KSDigitalSignatureDetails {
    private String nonce;
    private String digitalSignature;

    public String getNonce() { return nonce; }
    public void setNonce(String nonce) { this.nonce = nonce; }
    public String getDigitalSignature() { return digitalSignature; }
    public void setDigitalSignature(String digitalSignature) { this.digitalSignature = digitalSignature; }
}
