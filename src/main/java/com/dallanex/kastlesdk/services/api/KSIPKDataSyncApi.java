/*
 * Posts the device IPK and every registered cardholder's PKOC public key to UpdateIPK, then
 * compares the keys the server returns with the local ones. executeRequest fails fast on base
 * preconditions or when no sync is pending. Otherwise it builds the body on a worker thread and
 * sends it with this object as both listener and error listener. Every outcome (early error,
 * server failure, network error or success) goes through sendResponse, so the callback runs on the
 * main thread.
 */
package com.dallanex.kastlesdk.services.api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dallanex.kastlesdk.DallanexManager;
import com.dallanex.kastlesdk.logger.utility.DallanexLogger;
import com.dallanex.kastlesdk.services.api.common.KSNetworkConfig;
import com.dallanex.kastlesdk.services.api.common.KSServiceCallback;
import com.dallanex.kastlesdk.services.api.common.KSServiceConstants;
import com.dallanex.kastlesdk.services.api.common.Utils;
import com.dallanex.kastlesdk.services.api.model.KSError;
import com.dallanex.kastlesdk.services.api.model.KSRequestProvider;
import com.dallanex.kastlesdk.services.api.model.networkresponse.KSCardholderDetailsNetworkData;
import com.dallanex.kastlesdk.services.api.model.networkresponse.KSUpdateIPKNetworkResponse;
import com.dallanex.kastlesdk.services.api.model.response.KSCommonResponse;
import com.dallanex.kastlesdk.services.network.KSGsonRequest;
import com.dallanex.kastlesdk.services.network.KSVolleyBaseNetworkAPI;
import com.dallanex.kastlesdk.storage.database.KSAppDatabase;
import com.dallanex.kastlesdk.storage.database.KSDatabaseUtil;
import com.dallanex.kastlesdk.storage.database.model.KSCardHolderData;
import com.dallanex.kastlesdk.storage.preference.KSAppPreference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends the device's identity key (IPK) with the PKOC public key of every registered cardholder to UpdateIPK.
 * Nothing pending gives 9018. A cardholder whose key the server holds differently gets its PKOC key marked for sync.
 */
public class KSIPKDataSyncApi extends KSVolleyBaseNetworkAPI {
    private static final String TAG = "KSIPKDataSyncApi";
    private final KSServiceCallback mCallback;
    private final String mReason;

    public KSIPKDataSyncApi(KSServiceCallback callback, String reason) {
        super(false, KSAppPreference.getPrimaryUserCardHolderId());
        mCallback = callback;
        mReason = reason;
    }

    /**
     * Protected, so a subclass can change when a sync counts as needed; here it follows the stored
     * IPK pending flag.
     */
    protected boolean isSyncRequired() {
        return KSAppPreference.isIPKSyncingPending();
    }

    public void executeRequest() {
        KSError error = validatePreRequestConditions();
        // Pre-request errors take priority over the not-pending check, so 9018 is reported only
        // when the base conditions pass.
        if (error == null && !isSyncRequired()) {
            error = Utils.prepareError(9018, "IPK is already in sync.");
        }
        if (error != null) {
            sendResponse(error);
            return;
        }
        // The request is built here so that the database reads in prepareRequest run off the
        // caller's thread.
        new Thread(() -> {
            KSRequestProvider<Object> provider = new KSRequestProvider<>();
            provider.setUrl(KSNetworkConfig.BASE_URL + "UpdateIPK");
            provider.setHeaders(getHeaders());
            provider.setBody(prepareRequest());
            provider.setMethodType(KSServiceConstants.MethodType.POST);
            provider.setResponseClass(KSUpdateIPKNetworkResponse.class);
            new KSGsonRequest<KSUpdateIPKNetworkResponse, Object>(provider, this, this).execute();
        }).start();
    }

    private Map<String, Object> prepareRequest() {
        List<Map<String, String>> cardholders = new ArrayList<>();
        // Registered cardholders are included whether or not a PIN is set; each entry pairs the ID
        // with the locally held PKOC key hex.
        for (KSCardHolderData cardHolder : registeredCardholders()) {
            Map<String, String> entry = new HashMap<>();
            entry.put("CardholderId", cardHolder.getCardholderID());
            entry.put("PKOCHexString", Utils.getPKOCPublicKeyHexString(cardHolder.getCardholderID()));
            cardholders.add(entry);
        }
        Map<String, Object> body = new HashMap<>();
        body.put("IPKHexString", Utils.getIPKHexString());
        body.put("Reason", mReason);
        body.put("CardHolders", cardholders);
        return body;
    }

    /**
     * Opens and closes its own database instance on each call.
     */
    private static List<KSCardHolderData> registeredCardholders() {
        KSAppDatabase database = KSDatabaseUtil.getDatabaseInstance(DallanexManager.getInstance().getAppContext());
        List<KSCardHolderData> registered = new ArrayList<>();
        for (KSCardHolderData cardHolder : KSDatabaseUtil.getCardholdersData(database)) {
            if (cardHolder.isRegisteredUser()) {
                registered.add(cardHolder);
            }
        }
        KSDatabaseUtil.closeDatabase(database);
        return registered;
    }

    @Override
    public void onResponse(Object response) {
        KSUpdateIPKNetworkResponse networkResponse = (KSUpdateIPKNetworkResponse) response;
        if (!networkResponse.isSuccess()) {
            sendResponse(Utils.prepareError(networkResponse));
            return;
        }
        // Cleared only on a successful reply and before the key comparison, so a failed request
        // leaves the IPK sync pending.
        KSAppPreference.setIPKSyncingPendingStatus(false);
        if (networkResponse.getData() != null && networkResponse.getData().getCardHolderList() != null) {
            for (KSCardholderDetailsNetworkData held : networkResponse.getData().getCardHolderList()) {
                String local = Utils.getPKOCPublicKeyHexString(held.getCardholderId());
                // A cardholder with no local key is skipped. The comparison ignores case, so local
                // 0A1B and server 0a1b match, while a missing server key against a local one sets
                // the flag.
                if (!TextUtils.isEmpty(local) && !local.equalsIgnoreCase(held.getPkocHexString())) {
                    DallanexLogger.i(TAG, "PKOC key of " + held.getCardholderId() + " differs from the server's");
                    // This only ever sets the flag; KSBLEUtil.scheduleUpdatePKOCCredentialsService
                    // clears it after a successful reply.
                    KSAppPreference.setPKOCKeySyncingPending(true);
                }
            }
        }
        sendResponse(null);
    }

    @Override
    protected void onError(KSError error) {
        sendResponse(error);
    }

    private void sendResponse(KSError error) {
        KSCommonResponse response = new KSCommonResponse();
        response.setError(error);
        // Posting to the main looper means callers get the result on the main thread, whichever
        // thread reports the outcome.
        new Handler(Looper.getMainLooper()).post(() -> mCallback.onResponse(response));
    }
}
