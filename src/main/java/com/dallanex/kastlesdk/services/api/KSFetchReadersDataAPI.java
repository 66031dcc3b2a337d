/*
 * Fetches a cardholder's BLE readers and then its non-BLE readers with two blocking GET requests,
 * each waited on through a Volley RequestFuture with a timeout. Failures from either request, a
 * timeout or the base class's onError all land in the shared mError field. updateReaderList reads
 * that field to decide whether to run the second request and which error to return.
 */
package com.dallanex.kastlesdk.services.api;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.RequestFuture;
import com.dallanex.kastlesdk.services.api.common.KSNetworkConfig;
import com.dallanex.kastlesdk.services.api.common.KSServiceConstants;
import com.dallanex.kastlesdk.services.api.common.Utils;
import com.dallanex.kastlesdk.services.api.model.KSError;
import com.dallanex.kastlesdk.services.api.model.KSRequestProvider;
import com.dallanex.kastlesdk.services.api.model.networkresponse.KSBaseNetworkResponse;
import com.dallanex.kastlesdk.services.api.model.networkresponse.KSNonBleReadersNetworkResponse;
import com.dallanex.kastlesdk.services.api.model.networkresponse.KSReadersNetworkResponse;
import com.dallanex.kastlesdk.services.api.model.response.KSFetchReaderDataResponse;
import com.dallanex.kastlesdk.services.network.KSGsonRequest;
import com.dallanex.kastlesdk.services.network.KSVolleyBaseNetworkAPI;
import com.dallanex.kastlesdk.storage.database.model.KSCardHolderData;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/** Fetches one cardholder's readers and non-BLE readers, blocking: call it off the main thread. */
public class KSFetchReadersDataAPI extends KSVolleyBaseNetworkAPI {
    /**
     * Shared by both fetches and onError; the last failure written is the one reported.
     */
    private KSError mError;

    public KSFetchReadersDataAPI(KSCardHolderData cardHolderData) {
        super(cardHolderData.getCardholderID());
        // Only a non-null token replaces the one mCardHolderData already holds from the base
        // constructor.
        if (cardHolderData.getSecurityToken() != null) {
            mCardHolderData.setSecurityToken(cardHolderData.getSecurityToken());
        }
    }

    public KSFetchReaderDataResponse updateReaderList() {
        KSFetchReaderDataResponse response = new KSFetchReaderDataResponse();
        KSError error = validatePreRequestConditions();
        if (error == null) {
            KSReadersNetworkResponse readers = fetch("Readers", KSReadersNetworkResponse.class);
            // The non-BLE request runs only if the readers request left no error; otherwise its
            // slot stays null.
            KSNonBleReadersNetworkResponse nonBleReaders = mError == null ? fetch("NonBleReaders", KSNonBleReadersNetworkResponse.class) : null;
            error = mError;
            // Set even on failure, so a reply the server marked unsuccessful is still returned
            // alongside the error.
            response.setData(readers);
            response.setNonBLEReaderResponse(nonBleReaders);
        }
        response.setError(error);
        return response;
    }

    private <T extends KSBaseNetworkResponse> T fetch(String path, Class<T> type) {
        KSRequestProvider<Object> provider = new KSRequestProvider<>();
        provider.setUrl(KSNetworkConfig.BASE_URL + path);
        provider.setHeaders(getHeaders());
        provider.setMethodType(KSServiceConstants.MethodType.GET);
        provider.setResponseClass(type);
        RequestFuture<Object> future = RequestFuture.newFuture();
        new KSGsonRequest<T, Object>(provider, future, future).execute();
        try {
            // Blocks for up to REQUEST_TIMEOUT_MS; a reply whose isSuccess is false is returned
            // but also recorded as the error.
            T reply = type.cast(future.get(KSServiceConstants.REQUEST_TIMEOUT_MS, TimeUnit.MILLISECONDS));
            if (!reply.isSuccess()) {
                mError = Utils.prepareError(reply);
            }
            return reply;
        } catch (ExecutionException e) {
            // A Volley cause becomes an error built from that response, and any other cause
            // becomes 9002.
            mError = e.getCause() instanceof VolleyError ? Utils.prepareError((VolleyError) e.getCause()) : Utils.prepareError(9002);
        } catch (InterruptedException | TimeoutException e) {
            mError = Utils.prepareError(9001);
        }
        return null;
    }

    @Override
    protected void onError(KSError error) {
        mError = error;
    }
}
