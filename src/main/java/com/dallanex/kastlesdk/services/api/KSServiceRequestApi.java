/*
 * Runs one call of the SDK's API for any response type R. The caller may chain withoutToken and
 * onSuccess, then calls executeRequest. That checks the preconditions, builds the request in
 * createRequestInstance and sends it. The reply is read as a raw JsonObject. onResponse first
 * parses it as the common envelope: a refusal goes to onError. A success is parsed again into R,
 * passed to the optional hook and then to the callback. onError does not pass null. It creates a
 * fresh R holding the KSError, so the callback gets the same type on both paths.
 */
package com.dallanex.kastlesdk.services.api;

import com.dallanex.kastlesdk.services.api.common.KSNetworkConfig;
import com.dallanex.kastlesdk.services.api.common.KSServiceCallback;
import com.dallanex.kastlesdk.services.api.common.KSServiceConstants;
import com.dallanex.kastlesdk.services.api.common.Utils;
import com.dallanex.kastlesdk.services.api.model.KSError;
import com.dallanex.kastlesdk.services.api.model.KSRequestProvider;
import com.dallanex.kastlesdk.services.api.model.KSServiceResponse;
import com.dallanex.kastlesdk.services.api.model.networkresponse.KSBaseNetworkResponse;
import com.dallanex.kastlesdk.services.network.KSGsonRequest;
import com.dallanex.kastlesdk.services.network.KSVolleyBaseNetworkAPI;
import com.dallanex.kastlesdk.storage.preference.KSAppPreference;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * One call of the SDK's API: sends the body to BASE_URL + path and hands the callback the reply parsed into
 * the response class, or a {@link KSError} carrying the server's code and message.
 */
public class KSServiceRequestApi<R extends KSServiceResponse> extends KSVolleyBaseNetworkAPI {
    /** Runs on a successful reply before the callback, with the parsed response and the reply's JSON. */
    public interface OnSuccess<R> {
        /**
         * The JSON lets the hook read fields that R does not declare.
         */
        void onSuccess(R response, JsonObject json);
    }

    /**
     * One shared Gson parses both the envelope and the typed response.
     */
    private static final Gson GSON = new Gson();
    private final String mPath;
    private final KSServiceConstants.MethodType mMethod;
    private final Object mBody;
    private final Class<R> mResponseClass;
    private final KSServiceCallback mCallback;
    /**
     * True by default. Only withoutToken clears it, and that must happen before executeRequest to
     * have any effect.
     */
    private boolean mTokenRequired = true;
    private OnSuccess<R> mOnSuccess;
    /**
     * Null until createRequestInstance runs, which happens only after the precondition check
     * passes.
     */
    private KSGsonRequest<JsonObject, Object> mRequest;

    public KSServiceRequestApi(String path, KSServiceConstants.MethodType method, Object body, Class<R> responseClass,
                               boolean registrationRequired, KSServiceCallback callback) {
        // The primary user's cardholder ID is read from preferences once, when the call is
        // constructed, not when it runs.
        super(registrationRequired, KSAppPreference.getPrimaryUserCardHolderId());
        mPath = path;
        mMethod = method;
        mBody = body;
        mResponseClass = responseClass;
        mCallback = callback;
    }

    /** For calls made before the user has a security token. */
    public KSServiceRequestApi<R> withoutToken() {
        mTokenRequired = false;
        return this;
    }

    public KSServiceRequestApi<R> onSuccess(OnSuccess<R> onSuccess) {
        mOnSuccess = onSuccess;
        return this;
    }

    public void executeRequest() {
        // With a token required, the base class's checks decide. Without one, only connectivity is
        // checked. Offline that gives code 9000, "No network available."
        KSError error = mTokenRequired ? validatePreRequestConditions() : (Utils.isNetworkAvailable() ? null : Utils.prepareError(9000));
        if (error != null) {
            onError(error);
            return;
        }
        // This must come before execute because mRequest stays null until it runs.
        createRequestInstance();
        mRequest.execute();
    }

    @Override
    protected void createRequestInstance() {
        KSRequestProvider<Object> provider = new KSRequestProvider<>();
        provider.setUrl(KSNetworkConfig.BASE_URL + mPath);
        provider.setHeaders(getHeaders());
        provider.setBody(mBody);
        provider.setMethodType(mMethod);
        // Reading the reply as a JsonObject lets the same data be parsed twice, once as the
        // envelope and once as R.
        provider.setResponseClass(JsonObject.class);
        mRequest = new KSGsonRequest<>(provider, this, this);
    }

    @Override
    public void onResponse(Object response) {
        JsonObject json = (JsonObject) response;
        KSBaseNetworkResponse envelope = GSON.fromJson(json, KSBaseNetworkResponse.class);
        // For example, a reply with success false, message "PIN wrong" and error code 9011 reaches
        // the callback as a KSError with code 9011 and description "PIN wrong".
        if (!envelope.isSuccess()) {
            onError(Utils.prepareError(envelope));
            return;
        }
        R parsed = GSON.fromJson(json, mResponseClass);
        // The hook runs before the callback, so anything it stores is in place when the caller
        // sees the result.
        if (mOnSuccess != null) {
            mOnSuccess.onSuccess(parsed, json);
        }
        mCallback.onResponse(parsed);
    }

    @Override
    protected void onError(KSError error) {
        try {
            // R needs an accessible no-argument constructor. If it has none, this throws
            // IllegalStateException and the callback is not called.
            R response = mResponseClass.newInstance();
            response.setError(error);
            mCallback.onResponse(response);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
