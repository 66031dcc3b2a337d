/*
 * Registers the primary user with a temporary PIN, plus a second PIN when dual-PIN registration is
 * switched on, by POSTing a device and user profile to the registration endpoint. executeRequest
 * checks the stored token and the network, then a worker thread generates a key, builds the
 * request and sends it. A successful response does not reach the caller at once. A second thread
 * first writes the cardholder, card, configuration and Allegion records to the database, then
 * mirrors them into preferences, then runs an IPK sync. Only that sync's callback passes the
 * success data to mCallback. Every failure along the way reaches the same callback as a KSError
 * with null data.
 */
package com.dallanex.kastlesdk.services.api;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dallanex.kastlesdk.KSTokenManager;
import com.dallanex.kastlesdk.DallanexManager;
import com.dallanex.kastlesdk.R;
import com.dallanex.kastlesdk.allegion.KSAllegionInitService;
import com.dallanex.kastlesdk.ble.model.KSBLEServiceDataModel;
import com.dallanex.kastlesdk.ble.util.KSBLEUtil;
import com.dallanex.kastlesdk.logger.utility.DallanexLogger;
import com.dallanex.kastlesdk.services.api.common.KSNetworkConfig;
import com.dallanex.kastlesdk.services.api.common.KSServiceCallback;
import com.dallanex.kastlesdk.services.api.common.KSServiceConstants;
import com.dallanex.kastlesdk.services.api.common.Utils;
import com.dallanex.kastlesdk.services.api.model.KSAPIServiceDataModel;
import com.dallanex.kastlesdk.services.api.model.KSError;
import com.dallanex.kastlesdk.services.api.model.KSRequestProvider;
import com.dallanex.kastlesdk.services.api.model.networkrequest.KSRegisterUserWithPinRequest;
import com.dallanex.kastlesdk.services.api.model.networkresponse.KSCardDetailsNetworkData;
import com.dallanex.kastlesdk.services.api.model.networkresponse.KSRegisterUserNetworkData;
import com.dallanex.kastlesdk.services.api.model.networkresponse.KSRegisterUserNetworkResponse;
import com.dallanex.kastlesdk.services.api.model.request.KSRegisterUserWithPin;
import com.dallanex.kastlesdk.services.api.model.response.KSAllegionCMSData;
import com.dallanex.kastlesdk.services.api.model.response.KSRegisterUserData;
import com.dallanex.kastlesdk.services.api.model.response.KSRegisterUserResponse;
import com.dallanex.kastlesdk.services.network.KSGsonRequest;
import com.dallanex.kastlesdk.services.network.KSVolleyBaseNetworkAPI;
import com.dallanex.kastlesdk.storage.database.KSAppDatabase;
import com.dallanex.kastlesdk.storage.database.KSDatabaseUtil;
import com.dallanex.kastlesdk.storage.database.model.KSCardHolderData;
import com.dallanex.kastlesdk.storage.preference.KSAppPreference;
import com.dallanex.kastlesdk.storage.preference.KSOfflineUserPreferenceManager;

import java.util.List;

/**
 * KSGsonRequest is given this as both its listener and its error listener, so server replies
 * arrive in onResponse and request failures arrive in onError; mCardHolderData and getHeaders come
 * from the base class.
 */
public class KSRegisterUserWithPinApi extends KSVolleyBaseNetworkAPI {

    private static final String TAG = KSRegisterUserWithPinApi.class.getSimpleName();
    private final KSRegisterUserWithPin mRegisterUserWithPin;
    /**
     * Counts automatic re-sends triggered by a "Some Error Occurred" reply; retryIfRequired allows
     * at most one.
     */
    private int retryCounter;
    /**
     * Built on the first successful registration and kept for later calls on the same instance.
     */
    private KSServiceCallback ipkUpdateCallback;

    private final KSServiceCallback mCallback;
    /**
     * Assigned on the worker thread by createRequestInstance; it is left null when the PIN check
     * fails, and execute checks for that before sending.
     */
    private KSGsonRequest<KSRegisterUserNetworkResponse, KSRegisterUserWithPinRequest> mGsonRequest;

    public KSRegisterUserWithPinApi(KSRegisterUserWithPin registerUserWithPin, KSServiceCallback serviceCallback) {
        // Passes the primary user's cardholder id, read from preferences, to the base network API.
        super(false, KSAppPreference.getPrimaryUserCardHolderId());
        mCallback = serviceCallback;
        mRegisterUserWithPin = registerUserWithPin;
        // The token is read here only to log whether it exists; the blocking check happens in
        // executeRequest.
        String securityToken = Utils.getSecurityTokenFromPreference();
        DallanexLogger.d(TAG, "Security token available: " + !TextUtils.isEmpty(securityToken));
    }

    /**
     * Checks the security token and network availability, then executes the request.
     */
    public void executeRequest() {

        // An empty primary-user security token fails at once with error 9003 and no data, and
        // nothing is sent.
        if (KSAppPreference.getPrimaryUserSecurityToken().equals("")) {
            prepareAndSendResponse(Utils.prepareError(9003), null);
            return;
        }
        // With no network, the call fails with error 9000 before any key or request is created.
        if (!Utils.isNetworkAvailable()) {
            prepareAndSendResponse(Utils.prepareError(9000), null);
            return;
        }
        // Returns right away; the result reaches mCallback later from another thread.
        execute();
    }

    private void execute() {
        // Key generation, request building and sending all run on a new thread, so mCallback can
        // be called from that thread, for example with error 9017.
        Thread mThread = new Thread(new Runnable() {
            @Override
            public void run() {

                // The key for the inherited mCardHolderData is generated before the request body
                // is built; that body carries a PKOC public key hex string.
                Utils.generatePublicKey(mCardHolderData);
                createRequestInstance();
                // Null here means the dual-PIN check failed and error 9017 has already been sent.
                if (mGsonRequest != null) {
                    mGsonRequest.execute();
                }
            }
        });
        mThread.start();
    }

    /***
     * creating Volley Request instance.
     */
    @Override
    protected void createRequestInstance() {
        KSRequestProvider mRequestProvider = new KSRequestProvider();
        mRequestProvider.setUrl(KSNetworkConfig.BASE_URL + "4.2/RegisterSdkMobileUserWithTempPin");
        mRequestProvider.setHeaders(getHeaders());
        // The body and the logged copy come from two separate prepareRequest calls, so clearing
        // the PINs in the logged copy does not change what is sent; the FCM token refresh in
        // prepareRequest therefore also runs twice.
        if(IsvalidateDualPin()) {
            mRequestProvider.setBody(prepareRequest(mRegisterUserWithPin));
            // PINs are left out of the logged request
            KSRegisterUserWithPinRequest loggedRequest = prepareRequest(mRegisterUserWithPin);
            loggedRequest.setTemporaryPin(null);
            loggedRequest.setSecondaryTemporaryPin(null);
            DallanexLogger.i(TAG, "Register with pin Request : " + new Gson().toJson(loggedRequest));
        }
        else{
            // Error 9017 is returned when dual-PIN registration is required but no auth PIN was
            // given; mGsonRequest is cleared so execute does not send a request left over from an
            // earlier run.
            prepareAndSendResponse(Utils.prepareError(9017), null);
            mGsonRequest = null;
            return;
        }
        mRequestProvider.setMethodType(KSServiceConstants.MethodType.POST);
        mRequestProvider.setResponseClass(KSRegisterUserNetworkResponse.class);
        // The response is parsed into KSRegisterUserNetworkResponse, which onResponse casts back
        // to that type.
        mGsonRequest = new KSGsonRequest<>(mRequestProvider, this, this);
    }

    /**
     * Returns false only when the isRegisterDualTempPin preference is on and the auth PIN is null
     * or empty; in every other case it returns true. For example, with dual PIN on and authPin "",
     * it returns false, which leads to error 9017.
     */
    private Boolean IsvalidateDualPin(){

        if(KSAppPreference.isRegisterDualTempPin()){
            return mRegisterUserWithPin.getAuthPin() != null && !mRegisterUserWithPin.getAuthPin().isEmpty();
        }
       return true;
    }

    /**
     * handling Volley Error response, Notify to implemented classes.
     *
     * @param error return Volley error message.
     */
    @Override
    protected void onError(KSError error) {
        // Errors from the network layer go straight to the caller; the one-time retry applies only
        // to server failure messages handled in onResponse.
        prepareAndSendResponse(error, null);
    }

    @Override
    public void onResponse(Object response) {
        KSRegisterUserNetworkResponse mResponse = (KSRegisterUserNetworkResponse) response;

        // A reply counts as a success only if isSuccess is true and both the data and the
        // cardholder details are present; if either is missing, the reply takes the failure path.
        if (mResponse.isSuccess() && mResponse.getData() != null && mResponse.getData().getCardholderDetails() != null) {
            // The in-progress flag is cleared only in the success branch of the IPK callback.
            KSBLEServiceDataModel.getInstance().setRegistrationIsInProgress(true);
            KSAppPreference.setRegisteredUser(true);
            KSAppPreference.setPinStatus(true);
            KSAppPreference.setPKOCKeySyncingPending(false);
            // The caller is not told about success here; that waits until the database and
            // preference saves and the IPK sync have finished.
            saveDataInDatabaseAsync(mResponse.getData());
            // The monitor always gets status "Success"; only the message depends on whether
            // Allegion 2 locks are supported.
            if (mResponse.getData().isAllegion2Locks()) {
                Utils.callAllegionMonitorApi("Registration", "Success", "Registration successful.");
            } else {
                Utils.callAllegionMonitorApi("Registration", "Success", "Allegion2Locks found false.");
            }
        } else {
            // When a retry starts, this reply produces no callback; the retried request reports
            // the outcome.
            if (retryIfRequired(mResponse.getMessage())) return;

            KSError error;
            if (!TextUtils.isEmpty(mResponse.getMessage())) {
                // A server message that says Dallanex presence is not enabled is swapped for fixed
                // user-facing text; any other message is passed through under code 9002.
                if (KSBLEUtil.isDallanexPresenceEnabledErrorMessage(mResponse.getMessage())) {
                    error = Utils.prepareError(9002, "You are not enabled for Dallanex services.");
                    DallanexLogger.i(TAG, mResponse.getMessage());
                } else {
                    error = Utils.prepareError(9002, mResponse.getMessage());
                    DallanexLogger.i(TAG, mResponse.getMessage());
                }
            } else {
                // If the server gave no message, the default 9002 error is used.
                error = Utils.prepareError(9002);
            }
            // Attaches the server's own error code to the KSError before it is reported to the
            // monitor and to the caller.
            Utils.setAPIErrorCode(error, mResponse.getErrorCode());
            Utils.callAllegionMonitorApi("Registration", "Fail", error.getDescription());
            prepareAndSendResponse(error, null);
        }
    }

    /**
     * Preparing response for Success/Error response.
     *
     * @param error Pass Error object
     * @param data  pass model object
     */
    private void prepareAndSendResponse(KSError error, KSRegisterUserNetworkData data) {
        KSRegisterUserResponse responseData = new KSRegisterUserResponse();
        KSRegisterUserData mKSRegisterUserData = new KSRegisterUserData();
        // Null data gives a response whose data is null and which carries only the error; non-null
        // data needs cardholder details, which onResponse has already checked.
        if (data != null) {
            mKSRegisterUserData.setFirstName(data.getCardholderDetails().getFirstName());
            mKSRegisterUserData.setLastName(data.getCardholderDetails().getLastName());
            mKSRegisterUserData.setProfileImageUrl(data.getCardholderDetails().getProfileImageUrl());
            // The success message comes from an SDK string resource, so an app context must
            // already be set on DallanexManager.
            mKSRegisterUserData.setSuccessMessage(DallanexManager.getInstance().getAppContext().getString(R.string.register_user_success_msg));
            // Subscription lists are converted from the raw network lists into the public response
            // form.
            mKSRegisterUserData.setEnterpriseSubscriptions(Utils.getEnterpriseSubscriptionsList(data.getEnterpriseSubscriptions()));
            mKSRegisterUserData.setInstitutionSubscriptions(Utils.getInstitutionSubscriptionsList(data.getReaderInstSubscriptions()));
            DallanexLogger.i("prepareAndSendResponse", "invoke check overlay or not");
        } else
            mKSRegisterUserData = null;

        responseData.setData(mKSRegisterUserData);
        responseData.setError(error);
        mCallback.onResponse(responseData);
    }

    /*
     * Parsing user details and card details from response and store in preferences.
     *
     * @param data response object
     */
    private void saveDataInPreference(KSRegisterUserNetworkData data) {
        // Card details are saved asynchronously and also cached in the in-memory BLE service
        // model.
        Utils.saveCardDetailsAsync(data.getCardDetailsList());
        KSBLEServiceDataModel.getInstance().setCardDetailsNetworkDataList(data.getCardDetailsList());
        KSAppPreference.setVirtualCard(data.getVirtualCard());
        KSAppPreference.setFirstName(data.getCardholderDetails().getFirstName());
        KSAppPreference.setLastName(data.getCardholderDetails().getLastName());
        if (data.getCompanyDetails() != null) {
            KSAppPreference.setBuildingNumber(data.getCompanyDetails().getBuildingNumber());
        }
        // If the institution gives no BLE-enabled flag, BLE is recorded as enabled.
        if (data.getCardholderDetails() != null && data.getCardholderDetails().getBleEnabledInst() != null) {
            KSAppPreference.setIsBLEEnabled(data.getCardholderDetails().getBleEnabledInst());
        } else {
            KSAppPreference.setIsBLEEnabled(true);
        }
        KSAppPreference.setProfileImageUrl(data.getCardholderDetails().getProfileImageUrl());
        KSAppPreference.setInstId(data.getCardholderDetails().getCardholderInstId());
        // The card id and external number come from the single card-details object, not from the
        // card list.
        KSAppPreference.setCardId(data.getCardDetails().getCardID());
        KSAppPreference.setExternalNumber(data.getCardDetails().getExternalNumber());
        Utils.setEnterpriseSubscriptions(data.getEnterpriseSubscriptions());
        Utils.setTouchlessElevatorSubscription(data.getReaderInstSubscriptions());
        // Allegion CMS credentials are stored only when the reply includes them; otherwise the
        // values already stored stay as they are.
        KSAllegionCMSData allegionCMSData = data.getAllegionCms();
        if (allegionCMSData != null) {
            KSAppPreference.saveAllegionCredentialsID(allegionCMSData.getCredentialId());
            KSAppPreference.saveAllegionIntegrationID(allegionCMSData.getIntegrationId());
            KSAppPreference.saveAllegionSubscriptionKey(allegionCMSData.getSubscriptionKey());
            KSAppPreference.saveAllegionAccessToken(allegionCMSData.getAllegionAccessToken());
            KSAppPreference.saveAllegionIdToken(allegionCMSData.getAllegionIdToken());
            KSAppPreference.saveAllegionCredentialRegisteredStatus(allegionCMSData.getIsAllegionCMSRegisterd());
            // A null failure message is logged as a successful Allegion credential registration.
            DallanexLogger.i(TAG, "saveDataInPreference: " + (allegionCMSData.getFailureMessage() == null ? "Allegion Credential Registration Successful." : allegionCMSData.getFailureMessage()));
        }

        // initializeAllegionOfflineLock later reads this value, after the IPK sync.
        KSAppPreference.saveAllegion2LockSupported(data.isAllegion2Locks());

        // The enterprise flag also sets the enterprise type through
        // Utils.isResidentialModeSupported.
        if (data.getEnterpriseFlag() != null) {
            KSAppPreference.saveUserEnterpriseFlag(data.getEnterpriseFlag());
            KSAppPreference.setEnterpriseType(Utils.isResidentialModeSupported(data.getEnterpriseFlag()));
        }

        KSAppPreference.setRegisteredUser(true);
        KSAppPreference.setPinStatus(true);
        // Allegion enrollment, rights and payload flags are reset to false, so later code treats
        // them as not yet done for this registration.
        KSAppPreference.setAllegionEnrollmentFlag(false);
        KSAppPreference.setAllegionRightsFetched(false);
        KSAppPreference.setAllegionPayloadFetched(false);
        KSOfflineUserPreferenceManager.clearPreferenceDirtyState();
        KSAppPreference.setAppVersion(KSBLEUtil.getAppVersionName(DallanexManager.getInstance().getAppContext()));
        KSAppPreference.setDeviceOsVersion(Build.VERSION.RELEASE);
        // The same SDK version string is sent in the request body, so the two must match.
        KSAppPreference.setSDKVersion("4.1.0");
        KSAppPreference.setPKOCKeySyncingPending(false);
        // The registration time is stored as epoch milliseconds.
        KSAppPreference.saveDeviceRegistrationTime(System.currentTimeMillis());
    }

    /**
     * preparing Gson request module.
     *
     * @param mRegisterUserWithPin pass request module.
     * @return {@link KSRegisterUserWithPinRequest}
     */
    private KSRegisterUserWithPinRequest prepareRequest(KSRegisterUserWithPin mRegisterUserWithPin) {

        // The user identity fields come from stored preferences; only the two PINs and the
        // optional application name come from the caller's model.
        KSRegisterUserWithPinRequest mWithPinRequest = new KSRegisterUserWithPinRequest();
        mWithPinRequest.setEmailId(KSAppPreference.getEmailId());
        mWithPinRequest.setCountryCode(KSAppPreference.getCountryCode());
        mWithPinRequest.setCountryId(KSAppPreference.getCountryID());
        mWithPinRequest.setMobileNumber(KSAppPreference.getMobileNumber());
        mWithPinRequest.setTemporaryPin(mRegisterUserWithPin.getTemporaryPin());
        // The auth PIN is sent as the secondary temporary PIN; it may be null when dual-PIN
        // registration is off.
        mWithPinRequest.setSecondaryTemporaryPin(mRegisterUserWithPin.getAuthPin());
        mWithPinRequest.setUserType(KSAppPreference.getUserType());


        // A new non-null token that differs from the stored one replaces it; a null or unchanged
        // token only logs an error. Exceptions are caught so the request still goes out with the
        // stored token. For example, stored "A" and fetched "A" logs an error and keeps "A".
        try {
            String firebaseToken = KSTokenManager.getToken();
            if(firebaseToken != null && !firebaseToken.equals(KSAppPreference.getFCMToken())) {
                KSAppPreference.setFCMToken(firebaseToken);
            }
            else{
                DallanexLogger.e(TAG, "FirebaseTokenException");
            }
        } catch (Exception e) {
            DallanexLogger.e("FirebaseTokenException", null, e);
        }

        // Read after the refresh above, so a newly fetched token is the one sent.
        mWithPinRequest.setDeviceRegistrationID(KSAppPreference.getFCMToken());
        mWithPinRequest.setAppVersion(KSBLEUtil.getAppVersionName(DallanexManager.getInstance().getAppContext()));
        mWithPinRequest.setWebApiVersion("14.3");
        mWithPinRequest.setDeviceManufacturer(Build.MANUFACTURER);
        // The OS release string fills both the device OS and the build id fields.
        String osVersion = Build.VERSION.RELEASE;
        mWithPinRequest.setDeviceOS(osVersion);
        mWithPinRequest.setDeviceBuildId(osVersion);
        mWithPinRequest.setDeviceModel(Build.BRAND + "-" + Build.MODEL);
        mWithPinRequest.setSdkVersion("4.1.0");
        mWithPinRequest.setPKOCHexString(Utils.getPKOCPublicKeyHexString(KSAppPreference.getPrimaryUserCardHolderId()));
        // A non-empty application name from the caller wins; otherwise the name is taken from the
        // app context.
        if (mRegisterUserWithPin.getApplicationName() != null && !mRegisterUserWithPin.getApplicationName().isEmpty()) {
            mWithPinRequest.setApplicationName(mRegisterUserWithPin.getApplicationName());
        } else {
            mWithPinRequest.setApplicationName(KSBLEUtil.getApplicationName(DallanexManager.getInstance().getAppContext()));
        }
        mWithPinRequest.setDeviceTime(Utils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        return mWithPinRequest;
    }

    /**
     * Runs from the IPK callback, after saveDataInPreference has stored the Allegion 2 lock flag.
     */
    private void initializeAllegionOfflineLock() {
        if (KSAppPreference.isAllegion2LocksSupported()) {
            KSAllegionInitService.scheduleAllegionInitService(true);
        }
    }

    private boolean retryIfRequired(String errorMessage) {
        // Matching ignores case and surrounding spaces. For example, "some error occurred." on the
        // first failure re-sends the request; the same text a second time finds retryCounter at 1
        // and is reported as error 9002.
        if (retryCounter < 1 && errorMessage != null && errorMessage.toUpperCase().trim().contains("Some Error Occurred".toUpperCase())) {
            DallanexLogger.i(TAG, "Retry Registration as error is : " + errorMessage);
            executeRequest();
            retryCounter++;
            return true;
        }
        return false;
    }

    private void saveDataInDatabaseAsync(KSRegisterUserNetworkData data) {
        saveCardHolderDetailsAsync(data);
    }

    private void saveCardHolderDetailsAsync(KSRegisterUserNetworkData userNetworkData) {
        // The database writes, the preference saves and the IPK sync run in order on this one
        // thread.
        Thread thread = new Thread(() -> {

            // If no database instance is returned, the database writes are skipped, but
            // closeDatabase, the preference save and the IPK sync still run.
            KSAppDatabase appDatabase = KSDatabaseUtil.getDatabaseInstance(DallanexManager.getInstance().getApplication());
            if (appDatabase != null) {
                DallanexLogger.i(TAG, "saveCardHolderDetailsAsync: userNetworkData received, allegionCms present = " + (userNetworkData.getAllegionCms() != null));
                // The stored row for the primary cardholder is loaded and updated in place, not
                // replaced with a new record.
                KSCardHolderData cardHolderData = KSDatabaseUtil.getCardholderData(appDatabase, KSAppPreference.getPrimaryUserCardHolderId());
                DallanexLogger.i(TAG, "saveCardHolderDetailsAsync: validCardHolderData = " + new Gson().toJson(cardHolderData));
                createCardHolderDataModel(userNetworkData, cardHolderData);
                cardHolderData.setPKOCKeySyncPending(false);
                KSDatabaseUtil.saveCardholderData(appDatabase, cardHolderData);

                List<KSCardDetailsNetworkData> mCardDetailsNetworkData = userNetworkData.getCardDetailsList();
                // Each card is stamped with the cardholder id before the stored cards for that
                // cardholder are deleted and rewritten.
                for (int iterator = 0; iterator < mCardDetailsNetworkData.size(); iterator++) {
                    mCardDetailsNetworkData.get(iterator).setCardholderID(cardHolderData.getCardholderID());
                }
                KSDatabaseUtil.deleteAndSaveCardDetailsData(appDatabase, cardHolderData.getCardholderID(), mCardDetailsNetworkData);
                // Configuration, app info and local data are built from the updated cardholder
                // entity, so they must come after createCardHolderDataModel.
                KSDatabaseUtil.saveCardholderConfigurationData(appDatabase, Utils.createCardHolderConfigurationModel(cardHolderData, userNetworkData));
                KSDatabaseUtil.saveCardholderAppInfo(appDatabase, Utils.createCardHolderAppInfoInstance(cardHolderData));
                KSDatabaseUtil.saveCardholderLocalData(appDatabase, Utils.createCardHolderLocalData(cardHolderData));
                KSAllegionCMSData allegionCMSData = userNetworkData.getAllegionCms();
                if (allegionCMSData != null) {
                    // Allegion CMS data is saved with enrollment marked not completed and linked
                    // to this cardholder.
                    allegionCMSData.setAllegionEnrollmentCompleted(false);
                    allegionCMSData.setCardholderID(cardHolderData.getCardholderID());
                    KSDatabaseUtil.saveAllegionCMSData(appDatabase, allegionCMSData);
                }
                // Called after all database writes for this registration.
                KSAPIServiceDataModel.getInstance().sync();
            }
            KSDatabaseUtil.closeDatabase(appDatabase);
            saveDataInPreference(userNetworkData);
            startUpdateIPKDataServiceApi(userNetworkData);
        });
        thread.start();
    }

    /**
     * The building number here comes from the cardholder details, while saveDataInPreference takes
     * it from the company details.
     */
    private void createCardHolderDataModel(KSRegisterUserNetworkData userNetworkData, KSCardHolderData cardHolderData) {
        DallanexLogger.i(TAG, "createCardHolderDataModel: cardHolderData = " + new Gson().toJson(cardHolderData));
        cardHolderData.setVirtualCard(userNetworkData.getVirtualCard());
        cardHolderData.setFirstName(userNetworkData.getCardholderDetails().getFirstName());
        cardHolderData.setLastName(userNetworkData.getCardholderDetails().getLastName());
        cardHolderData.setBuildingNumber(userNetworkData.getCardholderDetails().getBuildingNumber());
        cardHolderData.setProfileImageUrl(userNetworkData.getCardholderDetails().getProfileImageUrl());
        cardHolderData.setInstID(userNetworkData.getCardholderDetails().getCardholderInstId());
        cardHolderData.setCardID(userNetworkData.getCardDetails().getCardID());
        cardHolderData.setExternalNumber(userNetworkData.getCardDetails().getExternalNumber());
        cardHolderData.setUserEnterpriseFlag(userNetworkData.getEnterpriseFlag());
        cardHolderData.setRegisteredUser(true);
        cardHolderData.setPinSet(true);
        cardHolderData.setPKOCKeySyncPending(false);
    }

    private void startUpdateIPKDataServiceApi(KSRegisterUserNetworkData tempResponse) {
        // Because the callback is created only once, it keeps the tempResponse from the first call
        // on this instance.
        if (ipkUpdateCallback == null) {
            ipkUpdateCallback = response -> {
                // On IPK success it schedules Allegion setup if supported, clears the in-progress
                // flag and sends the registration data; an IPK error is sent to the caller with
                // null data.
                if (response.getError() == null) {
                    initializeAllegionOfflineLock();
                    KSBLEServiceDataModel.getInstance().setRegistrationIsInProgress(false);
                    prepareAndSendResponse(null, tempResponse);
	            } else {
                    prepareAndSendResponse(response.getError(), null);
                }
            };
        }
        // The IPK is generated before the sync request that carries it is sent under the
        // "REGISTER_IPK" tag.
        Utils.generateIPK();
        KSIPKDataSyncForRegistrationApi mIPKDataSyncAPI = new KSIPKDataSyncForRegistrationApi(ipkUpdateCallback, "REGISTER_IPK");
        mIPKDataSyncAPI.executeRequest();
    }
}
