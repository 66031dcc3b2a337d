/*
 * Deletes digital NFC cards on the server and, once the server reports success, removes them from
 * the local database and NFC state. The constructor captures the card id list. executeRequest
 * checks preconditions, builds the POST body and sends it. The network layer then calls back into
 * onResponse or onError. Every outcome goes through prepareAndSendResponse, which posts the result
 * to the caller's callback on the main thread.
 */
package com.dallanex.kastlesdk.services.api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dallanex.kastlesdk.DallanexManager;
import com.dallanex.kastlesdk.logger.utility.DallanexLogger;
import com.dallanex.kastlesdk.nfc.KSNFCUtils;
import com.dallanex.kastlesdk.services.api.common.KSNetworkConfig;
import com.dallanex.kastlesdk.services.api.common.KSServiceCallback;
import com.dallanex.kastlesdk.services.api.common.KSServiceConstants;
import com.dallanex.kastlesdk.services.api.common.Utils;
import com.dallanex.kastlesdk.services.api.model.KSError;
import com.dallanex.kastlesdk.services.api.model.KSRequestProvider;
import com.dallanex.kastlesdk.services.api.model.networkrequest.KSDeleteNFCCardNetworkRequest;
import com.dallanex.kastlesdk.services.api.model.networkresponse.KSCardDetailsNetworkData;
import com.dallanex.kastlesdk.services.api.model.networkresponse.KSDeleteNFCCardResponse;
import com.dallanex.kastlesdk.services.api.model.request.KSDeleteNFCCardRequest;
import com.dallanex.kastlesdk.services.api.model.response.KSCommonResponse;
import com.dallanex.kastlesdk.services.network.KSGsonRequest;
import com.dallanex.kastlesdk.services.network.KSVolleyBaseNetworkAPI;
import com.dallanex.kastlesdk.storage.database.KSAppDatabase;
import com.dallanex.kastlesdk.storage.database.KSDatabaseUtil;
import com.dallanex.kastlesdk.storage.preference.KSAppPreference;

import java.util.List;

public class KSDeleteNFCCardsAPI extends KSVolleyBaseNetworkAPI {

    private KSGsonRequest<KSDeleteNFCCardResponse, KSDeleteNFCCardNetworkRequest> mGsonRequest;
    private final KSServiceCallback mCallback;
    /**
     * Stays null when no request object is given. prepareRequest rewrites its entries in place, so
     * the later local deletion receives the translated card ids rather than the original GUIDs.
     */
    private List<String> deletedCardIds = null;
    private final static String TAG = "KSDeleteNFCCardsAPI";

    public KSDeleteNFCCardsAPI(KSServiceCallback callback, KSDeleteNFCCardRequest deleteNFCCardRequest) {
        // The base class is keyed by the primary cardholder id read from preferences.
        super(KSAppPreference.getPrimaryUserCardHolderId());
        mCallback = callback;
        if (deleteNFCCardRequest != null) {
            deletedCardIds = deleteNFCCardRequest.getCardIds();
        }
    }

    @Override
    public void createRequestInstance() {
        final KSRequestProvider request = new KSRequestProvider();
        String url = KSNetworkConfig.BASE_URL + "DeleteDigitalCard";
        request.setUrl(url);
        request.setHeaders(getHeaders());
        KSDeleteNFCCardNetworkRequest nfCardRequest = prepareRequest();
        request.setBody(nfCardRequest);
        request.setMethodType(KSServiceConstants.MethodType.POST);
        request.setResponseClass(KSDeleteNFCCardResponse.class);
        // Passes this instance for both listener arguments, so replies arrive in this class's
        // onResponse and onError.
        mGsonRequest = new KSGsonRequest<>(request, this, this);
    }

    /**
     * For each non-empty entry, looks up the stored provisioning record by card GUID. When that
     * record has a non-empty card ID, the entry is replaced with it. For example, ["g1", ""] with
     * g1 stored as card "C7" becomes ["C7", ""]. Unmatched entries are sent unchanged.
     */
    private KSDeleteNFCCardNetworkRequest prepareRequest() {
        KSAppDatabase database = KSDatabaseUtil.getDatabaseInstance(DallanexManager.getInstance().getAppContext());
        if (deletedCardIds != null) {
            for (int i = 0; i < deletedCardIds.size(); i++) {
                if (!TextUtils.isEmpty(deletedCardIds.get(i))) {
                    KSCardDetailsNetworkData cardDetailsData = KSDatabaseUtil.getCardCredentialProvisionByCardGuid(database, deletedCardIds.get(i));
                    if (cardDetailsData != null && !TextUtils.isEmpty(cardDetailsData.getCardID())) {
                        String cardId = cardDetailsData.getCardID();
                        deletedCardIds.set(i, cardId);
                    }
                }
            }
        }
        KSDeleteNFCCardNetworkRequest request = new KSDeleteNFCCardNetworkRequest();
        request.setDeviceManufacturer("Android");
        request.setCardId(deletedCardIds);
        // Both deleted-card detail lists are sent as null, so only the card id list carries the
        // selection.
        request.setProvisioningCredentialIdentifiersDeletedCardDetails(null);
        request.setReferenceIdentifiersDeletedCardDetails(null);
        return request;
    }


    /**
     * A precondition error from the base class takes priority. A null or empty id list reports
     * 9004 without building or sending any request.
     */
    public void executeRequest() {
        KSError ksError = validatePreRequestConditions();
        if (ksError != null) {
            prepareAndSendResponse(ksError);
        } else if (deletedCardIds != null && !deletedCardIds.isEmpty()) {
            createRequestInstance();
            execute();
        } else {
            prepareAndSendResponse(Utils.prepareError(9004));
        }
    }

    private void execute() {
        if (mGsonRequest != null) {
            mGsonRequest.execute();
        }
    }

    @Override
    public void onResponse(Object response) {
        super.onResponse(response);
        // The cast relies on the response class set in createRequestInstance.
        KSDeleteNFCCardResponse deleteNFCCardResponse = (KSDeleteNFCCardResponse) response;

        if (deleteNFCCardResponse.isSuccess()) {
            deleteNFCCardsFromLocalDB();
        } else {
            // A failure response uses the server's message when it has one, and the generic 9002
            // error otherwise.
            if (!TextUtils.isEmpty(deleteNFCCardResponse.getMessage())) {
                prepareAndSendResponse(Utils.prepareError(9002, deleteNFCCardResponse.getMessage()));
                DallanexLogger.i(TAG, deleteNFCCardResponse.getMessage());
            } else {
                prepareAndSendResponse(Utils.prepareError(9002));
            }
            DallanexLogger.i(TAG, "Delete NFC Cards request on server failed");
        }
    }

    private void deleteNFCCardsFromLocalDB() {
        // The database and NFC updates run on a new thread. The result still reaches the callback
        // on the main thread, and any exception here is reported as 9002.
        Thread fetchData = new Thread(() -> {
            try {
                KSAppDatabase database = KSDatabaseUtil.getDatabaseInstance(DallanexManager.getInstance().getAppContext());
                KSDatabaseUtil.deleteNFCCardDetails(database, deletedCardIds);
                KSDatabaseUtil.closeDatabase(database);
                // The NFC credential flag is cleared before the NFC status and module data are
                // saved.
                KSAppPreference.setNFCCredentialAvailable(false);
                KSNFCUtils.saveNfcStatus();
                KSNFCUtils.saveDataInNFCModule();
                prepareAndSendResponse(null);
            } catch (Exception e) {
                DallanexLogger.e(TAG + " : deleteNFCCardsFromLocalDB : ", "Exception : " + e.getMessage());
                prepareAndSendResponse(Utils.prepareError(9002));
            }
        });
        fetchData.start();
    }

    @Override
    protected void onError(KSError error) {
        prepareAndSendResponse(error);
    }

    /**
     * On success the response carries null data and no error. On failure only the error is set.
     * Posting to the main looper gives the caller one thread whether this runs from a network
     * listener or the worker thread.
     */
    private void prepareAndSendResponse(final KSError ksError) {
        final KSCommonResponse ksCommonResponse = new KSCommonResponse();
        if (ksError == null) {
            ksCommonResponse.setData(null);
        } else {
            ksCommonResponse.setError(ksError);
        }
        new Handler(Looper.getMainLooper()).post(() -> mCallback.onResponse(ksCommonResponse));
    }
}
