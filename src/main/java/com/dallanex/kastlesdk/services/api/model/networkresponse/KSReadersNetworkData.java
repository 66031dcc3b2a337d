/*
 * The Data payload of the readers reply, holding four lists parsed by Gson: readers, institution
 * subscriptions, enterprise subscriptions and site configuration details. Each list is null when
 * its key is missing, so callers check before iterating. Gson does not call process() on the
 * parsed readers, so their mode of operation stays 0 until something does.
 */
package com.dallanex.kastlesdk.services.api.model.networkresponse;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A cardholder's readers with the subscriptions of their institutions and enterprise. */
@Keep
public class KSReadersNetworkData {
    @SerializedName("Readers")
    private List<KSReaderNetworkData> readers;
    @SerializedName("InstitutionSubscriptions")
    private List<KSReaderInstSubscriptionNetworkData> readerInstSubscriptions;
    @SerializedName("EnterpriseSubscriptions")
    private List<KSEnterpriseSubscriptionNetworkData> enterpriseSubscriptions;
    @SerializedName("SiteConfigurationDetails")
    private List<KSSiteConfigurationDetailsNetworkData> siteConfigurations;

    public List<KSReaderNetworkData> getReaders() { return readers; }
    public List<KSReaderInstSubscriptionNetworkData> getReaderInstSubscriptions() { return readerInstSubscriptions; }
    public List<KSEnterpriseSubscriptionNetworkData> getEnterpriseSubscriptions() { return enterpriseSubscriptions; }
    public List<KSSiteConfigurationDetailsNetworkData> getSiteConfigurations() { return siteConfigurations; }
}
