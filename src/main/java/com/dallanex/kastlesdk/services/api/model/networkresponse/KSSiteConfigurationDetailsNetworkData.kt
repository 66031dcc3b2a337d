package com.dallanex.kastlesdk.services.api.model.networkresponse

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Objects

@Keep
@Entity(tableName = "site_configuration_details")
class KSSiteConfigurationDetailsNetworkData {
    @PrimaryKey
    var id: Int? = null

    @SerializedName("DallanexKey")
    @Expose
    var dallanexKey: String? = null

    @SerializedName("DallanexKeyIdentifier")
    @Expose
    var dallanexKeyIdentifier: String? = null


    @SerializedName("PublicKey")
    @Expose
    var publicKey: String? = null

    @SerializedName("PublicKeyIdentifier")
    @Expose
    var publicKeyIdentifier: String? = null

    @Expose
    var cardHolderId: String? = null

    // Override equals to compare objects based on relevant fields
    override fun equals(other: Any?): Boolean {
        // Equality and hashing use only dallanexKeyIdentifier, so records with the same identifier
        // but different keys count as equal in sets, maps and distinct checks.
        if (other !is KSSiteConfigurationDetailsNetworkData) return false
        return this.dallanexKeyIdentifier == other.dallanexKeyIdentifier
    }

    // Override hashCode to generate hash code based on relevant fields
    override fun hashCode(): Int {
        return Objects.hash(dallanexKeyIdentifier)
    }

}
