/*
 * Fetches a cardholder's app preferences from the server with a GET request and turns them into a
 * KSUserPreferenceModel for the caller's KSServiceCallback. executeRequest chooses the path: if
 * the stored preferences are marked dirty, or the pre-request check returns code 9000, the answer
 * comes from app storage on a worker thread and is posted to the main thread; other check errors
 * go straight to the callback; otherwise the request is built and run. A server reply reaches
 * onResponse or onError, which call prepareAndSendResponse. On success that method maps preference
 * ids through processData, hands the model to the callback and saves the mapped data on a
 * background thread.
 */
package com.dallanex.kastlesdk.services.api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dallanex.kastlesdk.logger.utility.DallanexLogger;
import com.dallanex.kastlesdk.services.api.common.KSNetworkConfig;
import com.dallanex.kastlesdk.services.api.common.KSServiceCallback;
import com.dallanex.kastlesdk.services.api.common.KSServiceConstants;
import com.dallanex.kastlesdk.services.api.common.Utils;
import com.dallanex.kastlesdk.services.api.model.KSAPIServiceDataModel;
import com.dallanex.kastlesdk.services.api.model.KSError;
import com.dallanex.kastlesdk.services.api.model.KSRequestProvider;
import com.dallanex.kastlesdk.services.api.model.networkresponse.KSGetAppPreferenceNetworkData;
import com.dallanex.kastlesdk.services.api.model.networkresponse.KSGetAppPreferenceNetworkResponse;
import com.dallanex.kastlesdk.services.api.model.request.KSUserPreferences;
import com.dallanex.kastlesdk.services.api.model.response.KSGetAppPreferenceResponse;
import com.dallanex.kastlesdk.services.network.KSGsonRequest;
import com.dallanex.kastlesdk.services.network.KSVolleyBaseNetworkAPI;
import com.dallanex.kastlesdk.storage.database.model.KSUserPreferenceDataModel;
import com.dallanex.kastlesdk.storage.preference.KSAppPreference;
import com.dallanex.kastlesdk.storage.preference.KSUserPreferenceModel;
import com.dallanex.kastlesdk.storage.preference.KSUserPreferenceUtil;

import java.util.ArrayList;

/**
 * This class is for call api to get details of all the preference.
 */

public class KSGetAppPreferenceApi extends KSVolleyBaseNetworkAPI {

    private static final String TAG = "KSGetAppPreferenceApi";
    /**
     * Stays false when the two-argument constructor is used; when true, both the online and
     * offline paths also pass the model to KSUserPreferenceUtil.processUserPreferenceModel before
     * returning it.
     */
    private boolean mIsApiCallFromApplication;
    private final String mCardHolderId;
    private final KSServiceCallback mCallback;
    /**
     * Set only by createRequestInstance, which executeRequest calls just before running the
     * request, so each call builds a fresh request.
     */
    private KSGsonRequest<KSGetAppPreferenceNetworkResponse, Object> mGsonRequest;
    /**
     * Written by processData and read by savePreferenceInDataBase, so a save only has data after a
     * successful response has been mapped.
     */
    private KSUserPreferenceDataModel userPreferenceDataModel;


    public KSGetAppPreferenceApi(String cardHolderId, KSServiceCallback callback) {
        // The base class gets the primary user's cardholder ID when cardHolderId is empty, and
        // mCardHolderId falls back to the same ID, so the two match.
        super(!TextUtils.isEmpty(cardHolderId) ? cardHolderId : KSAppPreference.getPrimaryUserCardHolderId());
        mCallback = callback;
        mCardHolderId = !TextUtils.isEmpty(cardHolderId) ? cardHolderId : KSAppPreference.getPrimaryUserCardHolderId();
    }

    public KSGetAppPreferenceApi(KSServiceCallback callback, boolean isAPICallFromApplication, String cardHolderId) {
        this(cardHolderId, callback);
        mIsApiCallFromApplication = isAPICallFromApplication;
    }

    public KSGetAppPreferenceApi(KSServiceCallback callback, boolean isAPICallFromApplication) {
        // Passes the primary user's cardholder ID explicitly; the delegated constructor would fall
        // back to the same ID if it were empty.
        this(KSAppPreference.getPrimaryUserCardHolderId(), callback);
        mIsApiCallFromApplication = isAPICallFromApplication;
    }

    public void executeRequest() {
        // A dirty state on the stored record skips the network entirely, so the caller receives
        // the stored values rather than a server fetch.
        KSUserPreferenceDataModel userPreferenceDataForCardHolder = KSAPIServiceDataModel.getInstance().getUserPreferenceDataForCardHolder(mCardHolderData.getCardholderID());
        if (userPreferenceDataForCardHolder != null && userPreferenceDataForCardHolder.isPreferenceDirtyState()) {
            DallanexLogger.i(TAG, "Preference is working on Offline Mode due to dirty state of preference, returning preference data from app storage");
            sendOfflinePreferenceResponse();
        } else {
            // Validation runs only when the stored record is absent or clean; a null result lets
            // the request proceed.
            KSError error = validatePreRequestConditions();
            if (error == null) {
                createRequestInstance();
                if (mGsonRequest != null) {
                    mGsonRequest.execute();
                }
            } else if (error.getCode() == 9000) {
                DallanexLogger.i(TAG, "Preference is working on Offline Mode due to network unavailable, returning preference data from app storage");
                sendOfflinePreferenceResponse();
            } else {
                prepareAndSendResponse(error, null);
            }
        }

    }

    @Override
    protected void createRequestInstance() {
        KSRequestProvider<Object> requestProvider = new KSRequestProvider<>();
        requestProvider.setUrl(KSNetworkConfig.BASE_URL + "Preferences");
        requestProvider.setHeaders(this.getHeaders());
        requestProvider.setBody(null);
        requestProvider.setMethodType(KSServiceConstants.MethodType.GET);
        requestProvider.setResponseClass(KSGetAppPreferenceNetworkResponse.class);

        mGsonRequest = new KSGsonRequest<>(requestProvider, this, this);
    }

    @Override
    public void onResponse(Object response) {
        // The base class handles the reply first; the cast below relies on the response class set
        // in createRequestInstance.
        super.onResponse(response);
        KSGetAppPreferenceNetworkResponse networkResponse = (KSGetAppPreferenceNetworkResponse) response;
        // All three checks are needed because processData iterates getUserPreferences without its
        // own null check; a success flag with no list is reported as code 9002.
        if (networkResponse.isSuccess() && networkResponse.getData() != null && networkResponse.getData().getUserPreferences() != null) {
            prepareAndSendResponse(null, networkResponse.getData());
        } else if (!TextUtils.isEmpty(networkResponse.getMessage())) {
            prepareAndSendResponse(Utils.prepareError(9002, networkResponse.getMessage()), null);
            DallanexLogger.i(TAG, networkResponse.getMessage());
        } else {
            // Without a server message the error is built from the code alone.
            prepareAndSendResponse(Utils.prepareError(9002), null);
        }
    }

    @Override
    protected void onError(KSError error) {
        prepareAndSendResponse(error, null);
    }

    /**
     * This method is to prepare error response and send response to the callback.
     *
     * @param error - {@link KSError} - KSError object to add error code and description
     * @param data  - {@link KSGetAppPreferenceNetworkData} - KSGetAppPreferenceNetworkData object contains user preference data
     */

    private void prepareAndSendResponse(KSError error, KSGetAppPreferenceNetworkData data) {
        KSGetAppPreferenceResponse response = new KSGetAppPreferenceResponse();
        if (error == null) {
            // processData must run before savePreferenceInDataBase because it fills
            // userPreferenceDataModel, which the save thread reads.
            KSUserPreferenceModel processData = processData(data);
            if (mIsApiCallFromApplication) {
                KSUserPreferenceUtil.processUserPreferenceModel(processData);
            }
            response.setData(processData);
            // The save is only started here on its own thread, so the callback below can fire
            // before the database, BLE model and global data are updated.
            savePreferenceInDataBase();
        } else {
            response.setData(null);
        }
        response.setError(error);
        // Runs on whatever thread invoked this method, unlike the offline path, which posts to the
        // main thread.
        mCallback.onResponse(response);

    }

    private void savePreferenceInDataBase() {
        new Thread(() -> {
            // The three steps run in this order on one worker thread: store the mapped data, then
            // sync the BLE model, then process the global data.
            KSUserPreferenceUtil.savePreferenceInDataBase(userPreferenceDataModel);
            KSUserPreferenceUtil.syncPreferencesInBLEModel();
            KSUserPreferenceUtil.processUserPreferenceGlobalData();
        }).start();
    }

    private void sendOfflinePreferenceResponse() {
        new Thread(() -> {
            KSGetAppPreferenceResponse response = new KSGetAppPreferenceResponse();
            // Reads stored preferences off the caller's thread and stamps the cardholder ID so the
            // model matches mCardHolderId.
            final KSUserPreferenceModel preferenceModel = KSUserPreferenceUtil.getAppPreferences(mCardHolderId);
            preferenceModel.setCardholderID(mCardHolderId);
            if (mIsApiCallFromApplication) {
                KSUserPreferenceUtil.processUserPreferenceModel(preferenceModel);
            }
            response.setData(preferenceModel);

            Handler mainHandler = new Handler(Looper.getMainLooper());
            // The callback is posted to the main looper, so offline results always arrive on the
            // main thread.
            mainHandler.post(() -> {
                mCallback.onResponse(response);
            });
        }).start();
    }

    /**
     * This method is to process user preference data received from server.
     *
     * @param data - {@link KSGetAppPreferenceNetworkData} - KSGetAppPreferenceNetworkData object contains user preference data
     */
    private KSUserPreferenceModel processData(KSGetAppPreferenceNetworkData data) {
        // Builds two parallel objects: preferenceModel for the caller and userPreferenceDataModel
        // for storage. Favourite floors and the enterprise mode are set only on preferenceModel.
        KSUserPreferenceModel preferenceModel = new KSUserPreferenceModel();
        int modeOfOperation;
        // These flags start as false, so a missing id 11 or 13 counts as disabled.
        boolean unLimitedAccessEnable = false;
        boolean twoFactorAuthEnable = false;
        ArrayList<Integer> favouriteFloors = new ArrayList<>();
        userPreferenceDataModel = new KSUserPreferenceDataModel();
        preferenceModel.setCardholderID(mCardHolderId);
        userPreferenceDataModel.setCardholderID(mCardHolderId);
        // Ids not listed in the switch are ignored. When an id repeats, the last value wins,
        // except for id 14, whose values are all collected.
        for (KSUserPreferences preference : data.getUserPreferences()) {
            int value = preference.getValue();
            switch (preference.getId()) {
                case 13:
                    // Values are compared with 1, so any other number, such as 0 or 2, gives
                    // false.
                    unLimitedAccessEnable = value == 1;
                    break;
                case 3:
                    boolean isVibrateEnable = value == 1;
                    // Sound, vibrate and unlock distance are also saved through
                    // KSUserPreferenceUtil during parsing, before the callback is invoked.
                    KSUserPreferenceUtil.saveVibrateEnabled(isVibrateEnable);
                    preferenceModel.setVibrateEnable(isVibrateEnable);
                    userPreferenceDataModel.setIsVibrateEnable(isVibrateEnable);
                    break;
                case 1:
                    boolean isSoundEnable = value == 1;
                    KSUserPreferenceUtil.saveSoundEnabled(isSoundEnable);
                    preferenceModel.setSoundEnable(isSoundEnable);
                    userPreferenceDataModel.setIsSoundEnable(isSoundEnable);
                    break;
                case 4:
                    preferenceModel.setUnlockDoorDistance(value);
                    userPreferenceDataModel.setUnlockDoorDistance(value);
                    KSUserPreferenceUtil.saveUnlockDoorDistance(value);
                    break;
                case 11:
                    twoFactorAuthEnable = value == 1;
                    break;
                case 14:
                    // Each id 14 entry appends one floor in server order, so duplicates stay in
                    // the list.
                    favouriteFloors.add(preference.getValue());
                    break;
                case 7:
                    preferenceModel.setWorkingDays(value);
                    userPreferenceDataModel.setWorkingDays(value);
                    break;
                case 5:
                    preferenceModel.setOfficeStartTime(value);
                    userPreferenceDataModel.setOfficeInTimeValue(value);
                    break;
                case 6:
                    preferenceModel.setOfficeEndTime(value);
                    userPreferenceDataModel.setOfficeOutTimeValue(value);
                    break;
            }
        }
        preferenceModel.setFavouriteDoor(favouriteFloors);

        // Two-factor wins over unlimited access: with id 11 = 1 and id 13 = 1 the mode is 2, with
        // only id 13 = 1 it is 4, and with neither it is 1.
        if (twoFactorAuthEnable) {
            modeOfOperation = 2;
        } else if (unLimitedAccessEnable) {
            modeOfOperation = 4;
        } else {
            modeOfOperation = 1;
        }
        preferenceModel.setModeOfOperation(modeOfOperation);
        userPreferenceDataModel.setModeOfOperation(modeOfOperation);
        preferenceModel.setEnterpriseModeOfOperation(getEnterpriseModeOfOperation());
        return preferenceModel;
    }


    private int getEnterpriseModeOfOperation() {
        // Taken from the cardholder configuration held in KSAPIServiceDataModel for mCardHolderId,
        // not from the server reply.
        return KSAPIServiceDataModel.getInstance().getCardHolderConfigurationData(mCardHolderId).getEnterpriseModeOfOperation();
    }
}
