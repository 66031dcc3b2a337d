/*
 * Base for server calls that resolves the cardholder before any request. The constructor fixes the
 * cardholder data, getHeaders builds the headers from that cardholder's token, and
 * validatePreRequestConditions returns an error, or null when the call may go ahead. The
 * no-argument and id-only constructors always require registration. Volley failures become a
 * KSError in onErrorResponse and reach the subclass through onError.
 */
package com.dallanex.kastlesdk.services.network;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dallanex.kastlesdk.services.api.common.KSServiceConstants;
import com.dallanex.kastlesdk.services.api.common.Utils;
import com.dallanex.kastlesdk.services.api.model.KSAPIServiceDataModel;
import com.dallanex.kastlesdk.services.api.model.KSError;
import com.dallanex.kastlesdk.storage.database.model.KSCardHolderData;
import com.dallanex.kastlesdk.storage.preference.KSAppPreference;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the SDK's server calls: the cardholder a call is made for, its headers, the checks made before
 * sending, and the mapping of a Volley failure into a {@link KSError}.
 */
public abstract class KSVolleyBaseNetworkAPI implements Response.Listener<Object>, Response.ErrorListener {
    protected final KSCardHolderData mCardHolderData;
    private final boolean mRegistrationRequired;

    public KSVolleyBaseNetworkAPI() {
        this(KSAppPreference.getPrimaryUserCardHolderId());
    }

    public KSVolleyBaseNetworkAPI(String cardHolderId) {
        this(true, cardHolderId);
    }

    /** @param registrationRequired false for calls made before the user is registered with a PIN. */
    public KSVolleyBaseNetworkAPI(boolean registrationRequired, String cardHolderId) {
        mRegistrationRequired = registrationRequired;
        // A known cardholder comes from the in-memory data model. An unknown one gets a fresh
        // record holding just its id, and only an empty id or the primary user's id also receives
        // the stored token. For example, an unknown secondary id ends up with no token, so
        // validatePreRequestConditions returns 9003.
        KSCardHolderData data = KSAPIServiceDataModel.getInstance().getCardHolderData(cardHolderId);
        if (data == null) {
            data = new KSCardHolderData();
            data.setCardholderID(cardHolderId);
            if (TextUtils.isEmpty(cardHolderId) || cardHolderId.equals(KSAppPreference.getPrimaryUserCardHolderId())) {
                data.setSecurityToken(KSAppPreference.getPrimaryUserSecurityToken());
            }
        }
        mCardHolderData = data;
    }

    protected Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        String token = mCardHolderData.getSecurityToken();
        // The token header is left out entirely rather than sent empty.
        if (!TextUtils.isEmpty(token)) {
            headers.put(KSServiceConstants.HEADER_SECURITY_TOKEN, token);
        }
        return headers;
    }

    /** 9003 without a security token, 9013 when registration is required and missing, 9000 without network. */
    protected KSError validatePreRequestConditions() {
        // Checks run in this order and the first failure wins: with neither a token nor a network,
        // the result is 9003, not 9000.
        if (TextUtils.isEmpty(mCardHolderData.getSecurityToken())) {
            return Utils.prepareError(9003);
        }
        if (mRegistrationRequired && (!KSAppPreference.isRegisterUser() || !KSAppPreference.isPinSet())) {
            return Utils.prepareError(9013);
        }
        if (!Utils.isNetworkAvailable()) {
            return Utils.prepareError(9000);
        }
        return null;
    }

    protected void createRequestInstance() {
    }

    @Override
    public void onResponse(Object response) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        onError(Utils.prepareError(error));
    }

    protected abstract void onError(KSError error);
}
