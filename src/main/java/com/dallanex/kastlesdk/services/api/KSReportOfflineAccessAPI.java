/*
 * Reports one access at an offline lock to the server and only logs the outcome, so no caller is
 * told whether it was recorded. The constructor hands the reader's cardholder ID to the base
 * class. executeRequest runs the base class's pre-request checks first. On failure it logs through
 * onError and sends nothing. Otherwise it POSTs the data as the body and has the reply parsed into
 * the common response class. Utils.invokeReportOfflineAccessAPI starts each report on a new
 * thread.
 */
package com.dallanex.kastlesdk.services.api;

import com.dallanex.kastlesdk.logger.utility.DallanexLogger;
import com.dallanex.kastlesdk.services.api.common.KSNetworkConfig;
import com.dallanex.kastlesdk.services.api.common.KSServiceConstants;
import com.dallanex.kastlesdk.services.api.model.KSError;
import com.dallanex.kastlesdk.services.api.model.KSRequestProvider;
import com.dallanex.kastlesdk.services.api.model.networkresponse.KSCommonNetworkResponse;
import com.dallanex.kastlesdk.services.api.model.request.KSReportOfflineAccessData;
import com.dallanex.kastlesdk.services.network.KSGsonRequest;
import com.dallanex.kastlesdk.services.network.KSVolleyBaseNetworkAPI;

/** Reports an access at an offline lock (ReportOfflineAccess) for the reader's cardholder; the outcome is logged. */
public class KSReportOfflineAccessAPI extends KSVolleyBaseNetworkAPI {
    private static final String TAG = "KSReportOfflineAccessAPI";
    private final KSReportOfflineAccessData mData;

    public KSReportOfflineAccessAPI(KSReportOfflineAccessData data) {
        // The argument is evaluated before the base constructor runs, so a null data or a null
        // reader fails with an exception here rather than in executeRequest.
        super(data.getReader().getCardholderID());
        mData = data;
    }

    public void executeRequest() {
        // A non-null error means a condition checked by the base class failed; the request is then
        // never built.
        KSError error = validatePreRequestConditions();
        if (error != null) {
            onError(error);
            return;
        }
        KSRequestProvider<KSReportOfflineAccessData> request = new KSRequestProvider<>();
        request.setUrl(KSNetworkConfig.BASE_URL + "ReportOfflineAccess");
        request.setHeaders(getHeaders());
        request.setBody(mData);
        request.setMethodType(KSServiceConstants.MethodType.POST);
        // onResponse casts to this class, so it and the class set here must change together.
        request.setResponseClass(KSCommonNetworkResponse.class);
        new KSGsonRequest<>(request, this, this).execute();
    }

    @Override
    public void onResponse(Object response) {
        // A reply with success false is only logged as false here and does not go through onError.
        DallanexLogger.i(TAG, "Offline access reported : " + ((KSCommonNetworkResponse) response).isSuccess());
    }

    @Override
    protected void onError(KSError error) {
        DallanexLogger.i(TAG, "Offline access not reported : " + error.getDescription());
    }
}
