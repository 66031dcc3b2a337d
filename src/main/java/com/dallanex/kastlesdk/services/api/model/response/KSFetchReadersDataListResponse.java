/*
 * Collects the outcome of fetching readers for several cardholders: each successful fetch is one
 * KSFetchReaderDataResponse in the list, and each failure is a KSError in the map under its
 * cardholder id. These are plain Java fields filled through setters, and they stay false or null
 * until set.
 */
package com.dallanex.kastlesdk.services.api.model.response;

import com.dallanex.kastlesdk.services.api.model.KSServiceResponse;
import com.dallanex.kastlesdk.services.api.model.KSError;

import java.util.List;
import java.util.Map;

/** The readers fetched for each registered cardholder, and the errors by cardholder id. */
public class KSFetchReadersDataListResponse extends KSServiceResponse {
    private boolean success;
    private List<KSFetchReaderDataResponse> readerDataResponses;
    private Map<String, KSError> readerDataErrors;

    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    public List<KSFetchReaderDataResponse> getReaderDataResponses() { return readerDataResponses; }
    public void setReaderDataResponses(List<KSFetchReaderDataResponse> responses) { readerDataResponses = responses; }
    public void setReaderDataErrors(Map<String, KSError> errors) { readerDataErrors = errors; }
}
