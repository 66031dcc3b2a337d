/*
 * Plain mutable holder for one cardholder's PKOC key material: the private key, the encoded public
 * key bytes, a loaded flag and the cardholder ID. Nothing here checks the fields or ties them
 * together, and the byte array is stored by reference.
 */
package com.dallanex.kastlesdk.ble.pkoc.model;

import java.security.PrivateKey;

/** One cardholder's PKOC key pair as loaded from the key store. */
public class KSPKOCCredentialsModel {
    private String cardholderId;
    private boolean keyLoaded;
    private PrivateKey privateKey;
    private byte[] publicKeyBytes;

    public void setCardholderId(String cardholderId) { this.cardholderId = cardholderId; }
    public boolean isKeyLoaded() { return keyLoaded; }
    public void setKeyLoaded(boolean keyLoaded) { this.keyLoaded = keyLoaded; }
    public PrivateKey getPrivateKey() { return privateKey; }
    public void setPrivateKey(PrivateKey privateKey) { this.privateKey = privateKey; }
    public byte[] getPublicKeyBytes() { return publicKeyBytes; }
    public void setPublicKeyBytes(byte[] publicKeyBytes) { this.publicKeyBytes = publicKeyBytes; }
}
