package com.dallanex.kastlesdk.services.api;

import android.text.TextUtils;

import com.dallanex.kastlesdk.logger.utility.DallanexLogger;
import com.dallanex.kastlesdk.services.api.common.KSNetworkConfig;
import com.dallanex.kastlesdk.services.api.common.KSServiceCallback;
import com.dallanex.kastlesdk.services.api.common.KSServiceConstants;
import com.dallanex.kastlesdk.services.api.common.Utils;
import com.dallanex.kastlesdk.services.api.model.KSError;
import com.dallanex.kastlesdk.services.api.model.KSRequestProvider;
import com.dallanex.kastlesdk.services.api.model.networkresponse.KSCommonNetworkResponse;
import com.dallanex.kastlesdk.services.api.model.response.KSCommonResponse;
import com.dallanex.kastlesdk.services.network.KSGsonRequest;
import com.dallanex.kastlesdk.services.network.KSVolleyBaseNetworkAPI;
import com.dallanex.kastlesdk.storage.preference.KSAppPreference;

/**
 * Fetches the elevator description. The response carries a String as its data.
 */
public class KSGetDDElevatorDescriptionApi extends KSVolleyBaseNetworkAPI {
    private static final String TAG = "KSGetDDElevatorDescriptionApi";
    private KSServiceCallback mCallback;
    private KSGsonRequest<KSCommonNetworkResponse, Object> mRequest;

    public KSGetDDElevatorDescriptionApi(KSServiceCallback callback) {
        mCallback = callback;
        // The request is built in the constructor, so the headers are captured when the object is
        // created, not when executeRequest runs.
        KSRequestProvider<Object> provider = new KSRequestProvider<>();
        provider.setUrl(KSNetworkConfig.BASE_URL + "GetElevatorDescription");
        provider.setHeaders(this.getHeaders());
        provider.setMethodType(KSServiceConstants.MethodType.GET);
        provider.setResponseClass(KSCommonNetworkResponse.class);
        mRequest = new KSGsonRequest<>(provider, this, this);
    }


    public void executeRequest() {
        // Checks run in this order: missing security token (9003), unregistered user or no PIN
        // (9013), no network (9000). The request is sent only when all of them pass.
        if (Utils.getSecurityTokenFromPreference().equals("")) {
            prepareAndSendResponse(Utils.prepareError(9003), null);
        } else if (!KSAppPreference.isRegisterUser() || !KSAppPreference.isPinSet()) {
            prepareAndSendResponse(Utils.prepareError(9013), null);
        } else if (!Utils.isNetworkAvailable()) {
            prepareAndSendResponse(Utils.prepareError(9000), null);
        } else {
            if (mRequest != null) mRequest.execute();
        }
    }

    /**
     * This method is to handle failure case of API.
     *
     * @param error - {@link KSError} - Error object which contains error code and description.
     */
    @Override
    protected void onError(KSError error) {
        prepareAndSendResponse(error, null);
    }

    /**
     * This method is to handle success case of API.
     *
     * @param response - {@link Object} - Success response received from server.
     */
    @Override
    public void onResponse(Object response) {
        super.onResponse(response);
        KSCommonNetworkResponse networkResponse = (KSCommonNetworkResponse) response;
        // On success with no data, the server message is returned as the data instead. Data is
        // null only if both are absent.
        if (networkResponse.isSuccess()) {
            if (networkResponse.getData() == null) {
                prepareAndSendResponse(null, networkResponse.getMessage());
            } else {
                prepareAndSendResponse(null, networkResponse.getData());
            }
        } else if (!TextUtils.isEmpty(networkResponse.getMessage())) {
            // Unsuccessful replies map to 9002 and carry the server message when one is present.
            prepareAndSendResponse(Utils.prepareError(9002, networkResponse.getMessage()), null);
            DallanexLogger.i(TAG, networkResponse.getMessage());
        } else {
            //SDK not receiving error message
            prepareAndSendResponse(Utils.prepareError(9002), null);
        }

    }

    /**
     * This method is to prepare error response and send response to the callback.
     *
     * @param error    - {@link KSError} - KSError object to add error code and description
     * @param response - KSCommonResponse object contains response of API.
     */

    private void prepareAndSendResponse(KSError error, String response) {
        KSCommonResponse commonResponse = new KSCommonResponse();
        commonResponse.setData(response);
        commonResponse.setError(error);
        mCallback.onResponse(commonResponse);
    }
}
