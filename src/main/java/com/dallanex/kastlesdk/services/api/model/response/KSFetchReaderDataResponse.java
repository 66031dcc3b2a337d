/*
 * Pairs the two reader replies from a single fetch, the BLE readers and the non-BLE readers, each
 * placed here through its setter. The class has no Gson annotations and extends the common service
 * response, and both fields stay null until they are set.
 */
package com.dallanex.kastlesdk.services.api.model.response;

import com.dallanex.kastlesdk.services.api.model.KSServiceResponse;
import com.dallanex.kastlesdk.services.api.model.networkresponse.KSNonBleReadersNetworkResponse;
import com.dallanex.kastlesdk.services.api.model.networkresponse.KSReadersNetworkResponse;

/** One cardholder's fetched readers. */
public class KSFetchReaderDataResponse extends KSServiceResponse {
    private KSReadersNetworkResponse data;
    private KSNonBleReadersNetworkResponse nonBLEReaderResponse;

    public KSReadersNetworkResponse getData() { return data; }
    public void setData(KSReadersNetworkResponse data) { this.data = data; }
    public KSNonBleReadersNetworkResponse getNonBLEReaderResponse() { return nonBLEReaderResponse; }
    public void setNonBLEReaderResponse(KSNonBleReadersNetworkResponse response) { this.nonBLEReaderResponse = response; }
}
