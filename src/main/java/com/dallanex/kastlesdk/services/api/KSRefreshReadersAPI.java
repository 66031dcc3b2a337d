/*
 * Refreshes reader data for every registered cardholder and reports one KSRefreshReadersResponse
 * to the app callback on the main thread. executeRequest first runs the IPK sync. On success or
 * error code 9018, it fetches user preferences through IPK, and once that finishes, successful or
 * not, startRefreshReaderAPI runs on a new background thread. That thread fetches and stores
 * readers per cardholder and sends the combined result. When at least one cardholder succeeded, it
 * recomputes global BLE settings, restarts the BLE service, and then either schedules a PKOC key
 * sync or runs the geofence, Allegion, beacon, overlay/NFC and touring follow-ups.
 */
package com.dallanex.kastlesdk.services.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dallanex.kastlesdk.DallanexManager;
import com.dallanex.kastlesdk.R;
import com.dallanex.kastlesdk.allegion.KSAllegionInitService;
import com.dallanex.kastlesdk.ble.KSBLEManager;
import com.dallanex.kastlesdk.ble.model.KSBLEServiceDataModel;
import com.dallanex.kastlesdk.ble.touring.KSAllegionTouringUtil;
import com.dallanex.kastlesdk.ble.util.KSBLEAllegionCredentialsUtil;
import com.dallanex.kastlesdk.ble.util.KSBLEServiceHelper;
import com.dallanex.kastlesdk.ble.util.KSBLEUtil;
import com.dallanex.kastlesdk.geofence.KSGeofenceUtil;
import com.dallanex.kastlesdk.logger.utility.DallanexLogger;
import com.dallanex.kastlesdk.services.api.common.KSServiceCallback;
import com.dallanex.kastlesdk.services.api.common.Utils;
import com.dallanex.kastlesdk.services.api.model.KSError;
import com.dallanex.kastlesdk.services.api.model.networkresponse.KSEnterpriseSubscriptionNetworkData;
import com.dallanex.kastlesdk.services.api.model.networkresponse.KSReaderInstSubscriptionNetworkData;
import com.dallanex.kastlesdk.services.api.model.response.KSAllegionCMSData;
import com.dallanex.kastlesdk.services.api.model.response.KSFetchReaderDataResponse;
import com.dallanex.kastlesdk.services.api.model.response.KSFetchReadersDataListResponse;
import com.dallanex.kastlesdk.services.api.model.response.KSRefreshReadersResponse;
import com.dallanex.kastlesdk.storage.database.KSAppDatabase;
import com.dallanex.kastlesdk.storage.database.KSDatabaseUtil;
import com.dallanex.kastlesdk.storage.database.KSReadersDatabaseHandler;
import com.dallanex.kastlesdk.storage.database.model.KSCardHolderConfigurationData;
import com.dallanex.kastlesdk.storage.database.model.KSCardHolderData;
import com.dallanex.kastlesdk.storage.preference.KSAppPreference;
import com.dallanex.kastlesdk.storage.preference.KSUserPreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KSRefreshReadersAPI {

    private static final String TAG = "KSRefreshReadersAPI";
    /**
     * Held strongly, so the callback stays alive until the response has been delivered.
     */
    private final KSServiceCallback mCallback;

    /**
     * Gate between the IPK sync and the rest of the flow: success or error code 9018 moves on to
     * the preference fetch, while any other error is sent to the app and ends the flow, so the
     * reader refresh never starts.
     */
    KSServiceCallback mIPkDataSyncCallback = response -> {
        if (response.getError() == null) {
            getUserPreferenceUsingIPK();
        } else if(response.getError()!=null && response.getError().getCode()==9018) {
            getUserPreferenceUsingIPK();
        }else {
            sendError(response.getError());
        }
    };

    /**
     * Constructor to initialize callback for KSRefreshReadersResponse
     *
     * @param callback callback implementation to send response back on APP
     */
    public KSRefreshReadersAPI(KSServiceCallback callback) {
        mCallback = callback;
    }

    /**
     * The preference result is only logged; the reader refresh starts in both branches, so a
     * failed preference fetch never blocks it.
     */
    private void getUserPreferenceUsingIPK(){
        KSGetPreferencesUsersForIPKApi ksGetPreferencesUsersForIPKApi= new KSGetPreferencesUsersForIPKApi(response -> {
            if (response.getError() == null){
                DallanexLogger.i(TAG,"the preference data has been fetched Successfully");
            } else{
                DallanexLogger.i(TAG,"Error occurred in fetching the preference data->"+response.getError().getDescription());
            }
            startRefreshReaderAPI();
        });
        ksGetPreferencesUsersForIPKApi.executeRequest();
    }

    /**
     * It will start process to fetch reader data
     */
    public void executeRequest() {
        // The public entry point begins with the IPK sync, not the reader fetch; the reader
        // refresh is reached only through mIPkDataSyncCallback.
        callUpdateIPKAPI();
    }

    /**
     * Method to refresh reader API
     */
    public void startRefreshReaderAPI() {
        // The reader fetches and database reads below are done synchronously, so they run on a new
        // thread; results reach the app through sendResponseOnApp on the main looper. Calling this
        // method directly skips the IPK sync and the preference fetch.
        new Thread(() -> {
            // Created before the checks because the BLE restart block below tests it; on the
            // token, cardholder and network error paths no reader list is set on it.
            KSFetchReadersDataListResponse readersDataListResponse = new KSFetchReadersDataListResponse();
            if (Utils.isNetworkAvailable()) {
                if (!TextUtils.isEmpty(KSAppPreference.getPrimaryUserSecurityToken())) {
                    Context context = DallanexManager.getInstance().getAppContext();
                    KSAppDatabase database = KSDatabaseUtil.getDatabaseInstance(context);
                    List<KSCardHolderData> cardHolderDataList = KSDatabaseUtil.getCardholdersData(database);
                    // The database is closed right after the cardholder read, before the network
                    // calls; each later save goes through its own KSReadersDatabaseHandler.
                    KSDatabaseUtil.closeDatabase(database);
                    List<KSCardHolderData> registeredCardHolderData = getRegisteredCardHolders(cardHolderDataList);

                    if (!registeredCardHolderData.isEmpty()) {
                        List<KSFetchReaderDataResponse> readerDataResponseList = new ArrayList<>();
                        Map<String, KSError> readerErrorMap = new HashMap<>();
                        // Cardholders are handled one after another, and a failure does not stop
                        // the rest. Successes are saved at once, so the database can be partly
                        // updated even when the response reports an error.
                        for (KSCardHolderData cardholder : registeredCardHolderData) {
                            KSFetchReadersDataAPI readersDataAPI = new KSFetchReadersDataAPI(cardholder);
                            KSFetchReaderDataResponse readerDataResponse = readersDataAPI.updateReaderList();
                            if (readerDataResponse.getError() != null) {
                                DallanexLogger.i(TAG, "Error occurred on cardholder- " + cardholder.getCardholderID() + " Error message - " + readerDataResponse.getError().getDescription());
                                // If any cardholder fails, this per-cardholder error is replaced
                                // below by the 9002 error. The app then sees 9002, while the
                                // individual errors stay in readerErrorMap keyed by cardholder ID.
                                readersDataListResponse.setError(readerDataResponse.getError());
                                readerErrorMap.put(cardholder.getCardholderID(), readerDataResponse.getError());
                            } else {
                                DallanexLogger.i(TAG, "Received Success response for cardholder- " + cardholder.getCardholderID());
                                readerDataResponseList.add(readerDataResponse);
                                saveReadersDataInDataBase(readerDataResponse, cardholder);
                            }
                        }

                        readersDataListResponse.setReaderDataResponses(readerDataResponseList);
                        readersDataListResponse.setReaderDataErrors(readerErrorMap);

                        // Success requires every cardholder to succeed. Example: three cardholders
                        // and one failure gives two saved entries, error 9002 and a map with one
                        // entry. The reader list is still non-empty, so the BLE restart below
                        // still happens.
                        if (readerErrorMap.size() == 0) {
                            readersDataListResponse.setSuccess(true);
                        } else {
                            KSError error = new KSError();
                            error.setCode(9002);
                            error.setDescription("Response invalid.");
                            readersDataListResponse.setError(error);
                        }

                        sendResponse(readersDataListResponse, context);
                    } else {
                        DallanexLogger.i(TAG, "No registered cardholder found");
                        // The same 9003 error is sent both when no cardholder passes the
                        // registered-and-PIN filter and when the security token is empty.
                        sendError(Utils.prepareError(9003));
                    }
                } else {
                    DallanexLogger.i(TAG, "User is not registered");
                    sendError(Utils.prepareError(9003));
                }
                // Reset on every path where the network was available, after the response has been
                // posted, including the error paths.
                KSBLEServiceDataModel.getInstance().setRegistrationIsInProgress(false);

                // Follow-up work depends only on at least one cardholder having succeeded, not on
                // the overall success flag.
                if (readersDataListResponse.getReaderDataResponses() != null && readersDataListResponse.getReaderDataResponses().size() > 0) {
                    // Must come before the restart, because it rewrites the residential
                    // enterprise-type preference that chooses the start argument below.
                    processGlobalBLESettingsData();
                    KSUserPreferenceUtil.processUserPreferenceGlobalData();
                    // Restart the BLE service with the refreshed reader data
                    KSBLEManager.getInstance().stopBLEService();
                    // The service is stopped and its properties cleared before restarting, so the
                    // new start builds on the refreshed reader data rather than the previous
                    // state.
                    KSBLEServiceDataModel.getInstance().clearBLEServiceProperties();
                    KSBLEServiceDataModel.getInstance().setSetupCompleted(false);

                    Context context = DallanexManager.getInstance().getAppContext();
                    if (KSAppPreference.isEnterpriseTypeResidential()) {
                        KSBLEManager.getInstance().startBLEService(2);
                    } else {
                        KSBLEManager.getInstance().startBLEService(3);
                    }
                    // While a PKOC sync is scheduled, the geofence, Allegion, beacon, overlay/NFC
                    // and touring steps are skipped in this run.
                    boolean scheduledPKOCForSyncingWithServer = syncPKOCKeyWithServer();
                    if (scheduledPKOCForSyncingWithServer) {
                        DallanexLogger.i(TAG, "Syncing PKOC is in Progress.");
                    } else {
                        DallanexLogger.i(TAG, "Syncing PKOC is already done.");
                        KSGeofenceUtil.createGeofence(context);
                        refreshAllegionData();
                        Utils.fetchBeacons();
                        KSBLEServiceHelper.checkForOverlayOrNFCSupportExist();
                        fetchTouringDataForProspectLeaseHolder();
                    }
                }
            } else {
                DallanexLogger.i(TAG, "No Network....Please try later.");
                sendError(Utils.prepareError(9000));
            }
        }).start();
    }


    /**
     * sending network call to getIpk Api.
     */
    private void callUpdateIPKAPI(){
        DallanexLogger.d(TAG,"IPK Update start");
        // The result is delivered to mIPkDataSyncCallback, which decides whether the flow
        // continues.
        KSIPKDataSyncApi ksipkDataSyncApi= new KSIPKDataSyncApi(mIPkDataSyncCallback, "FETCH_UPDATE_IPK");
        ksipkDataSyncApi.executeRequest();

    }

    /**
     * Method to save reader data in data base
     *
     * @param readerDataResponse KSFetchReaderDataResponse object having reader data
     * @param cardHolderData     KSCardHolderData object having card holder data
     */
    private void saveReadersDataInDataBase(KSFetchReaderDataResponse readerDataResponse, KSCardHolderData cardHolderData) {
        // A fresh handler per cardholder receives the authorized-reader and non-BLE reader
        // responses together with the cardholder, and process() writes them.
        KSReadersDatabaseHandler handler = new KSReadersDatabaseHandler();
        handler.setAuthorizedReaderResponse(readerDataResponse.getData());
        handler.setNonBLEReaderResponse(readerDataResponse.getNonBLEReaderResponse());
        handler.setCardHolder(cardHolderData);
        handler.process();
    }

    /**
     * Method to send KSRefreshReadersResponse object as response to APP
     *
     * @param readersDataListResponse KSFetchReadersDataListResponse object having data
     * @param context                 context
     */
    private void sendResponse(KSFetchReadersDataListResponse readersDataListResponse, Context context) {
        KSRefreshReadersResponse refreshReadersResponse = new KSRefreshReadersResponse();
        // isSuccess is set only when readerErrorMap is empty, and any failure sets an error, so
        // this branch means every cardholder succeeded.
        if (readersDataListResponse.getError() == null && readersDataListResponse.isSuccess()) {
            refreshReadersResponse.setSuccess(true);
            DallanexLogger.i("sendResponse", "invoke check overlay or not");
            if (context != null) {
                // Each pass overwrites both subscription lists, so the response carries only the
                // last cardholder's subscriptions. With a null context, success is reported
                // without subscriptions or a message.
                for (KSFetchReaderDataResponse readerDataResponse : readersDataListResponse.getReaderDataResponses()) {
                    List<KSReaderInstSubscriptionNetworkData> readerInstSubscriptions  = readerDataResponse.getData().getData().getReaderInstSubscriptions();
                    List<KSEnterpriseSubscriptionNetworkData> enterpriseSubscriptions  = readerDataResponse.getData().getData().getEnterpriseSubscriptions();
                    refreshReadersResponse.setmInstitutionSubscriptions( Utils.getInstitutionSubscriptionsList(readerInstSubscriptions));
                    refreshReadersResponse.setmEnterpriseSubscriptions( Utils.getEnterpriseSubscriptionsList(enterpriseSubscriptions));
                }
				refreshReadersResponse.setSuccessMessage( context.getString(R.string.message_reader_data_refresh_successfully));
            }
        } else if (readersDataListResponse.getError() != null) {
            refreshReadersResponse.setError(readersDataListResponse.getError());
        } else {
            // Fallback 9008 for a response that has neither success nor an error; with a null
            // context its description stays unset.
            KSError error = new KSError();
            error.setCode(9008);
            if (context != null) {
				error.setDescription( context.getString(R.string.message_reader_data_refresh_error));
			}
            refreshReadersResponse.setError(error);
        }
        sendResponseOnApp(refreshReadersResponse);
    }

    /**
     * Method to send error response back to APP
     *
     * @param error errorObject
     */
    private void sendError(KSError error) {
        KSRefreshReadersResponse refreshReadersResponse = new KSRefreshReadersResponse();
        refreshReadersResponse.setError(error);
        sendResponseOnApp(refreshReadersResponse);
    }

    /**
     * This method will send KSRefreshReadersResponse object on the app by posting to the main Looper.
     *
     * @param refreshReadersResponse KSRefreshReadersResponse object.
     */
    private void sendResponseOnApp(KSRefreshReadersResponse refreshReadersResponse) {
        // Posting to the main looper makes the app callback run on the main thread even though
        // callers are on the worker thread; a null callback drops the response.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            KSServiceCallback callback = mCallback;
            if (callback != null) {
                callback.onResponse(refreshReadersResponse);
            }
        });
    }

    /**
     * Fetch touring data for prospect lease holders only.
     */
    private void fetchTouringDataForProspectLeaseHolder() {
        // Only prospect lease holders get touring data; the saved sync time is zeroed before the
        // service is scheduled.
        if (KSAllegionTouringUtil.isProspectLeaseHolder()) {
            KSAppPreference.saveLastTouringSyncingTime(0L); // resetting last executed time
            KSAllegionTouringUtil.scheduleTourDataService();
        }
    }

    /**
     * This method will check if PKOC key is required to sync or not.
     *
     * @return flag if syncing for PKOC key
     */
    private boolean syncPKOCKeyWithServer() {
        // Returns true only when a sync was scheduled, which tells the caller to defer its other
        // follow-up steps.
        boolean isPKOCKeyUpdated = false;
        if (KSBLEUtil.isPKOCKeySyncingRequired()) {
            KSBLEUtil.scheduleUpdatePKOCCredentialsService();
            isPKOCKeyUpdated = true;
        }
        return isPKOCKeyUpdated;
    }

    /**
     * this methos will do separation of REGISTERED user from given list and send back as new list.
     *
     * @param cardHolderDataList list of card holder data
     * @return list of registered cardholder
     */
    private List<KSCardHolderData> getRegisteredCardHolders(List<KSCardHolderData> cardHolderDataList) {
        List<KSCardHolderData> registeredCardHolders = new ArrayList<>();
        // Both conditions are required; for example, a registered cardholder without a PIN is left
        // out of every refresh step.
        for (KSCardHolderData cardHolderData : cardHolderDataList) {
            if (cardHolderData.isRegisteredUser() && cardHolderData.isPinSet()) {
                registeredCardHolders.add(cardHolderData);
            }
        }
        return registeredCardHolders;
    }


    /**
     * Method to get configuration data and process it
     */
    private void processGlobalBLESettingsData() {
        // Re-reads cardholders from the database, which now holds the freshly saved reader data,
        // and collects configuration rows for registered cardholders, skipping those with no row.
        Context context = DallanexManager.getInstance().getAppContext();
        if (context != null) {
            KSAppDatabase database = KSDatabaseUtil.getDatabaseInstance(context);
            List<KSCardHolderData> cardHolderDataList = KSDatabaseUtil.getCardholdersData(database);
            List<KSCardHolderData> registeredCardHolders = getRegisteredCardHolders(cardHolderDataList);
            List<KSCardHolderConfigurationData> cardHolderConfigurationDataList = null;
            if (!registeredCardHolders.isEmpty()) {
                cardHolderConfigurationDataList = new ArrayList<>();
                for (KSCardHolderData cardHolderData : registeredCardHolders) {
                    KSCardHolderConfigurationData cardHolderConfigurationData = KSDatabaseUtil.getCardholderConfigurationData(database, cardHolderData.getCardholderID());
                    if (cardHolderConfigurationData != null) {
                        cardHolderConfigurationDataList.add(cardHolderConfigurationData);
                    }
                }
            }
            // Closed only after the loop, since every configuration read above uses this open
            // database.
            KSDatabaseUtil.closeDatabase(database);
            if(!registeredCardHolders.isEmpty()) {
                // Preferences are reset to mode 1 with all flags false only when at least one
                // configuration exists, and process then overwrites them. With no configurations,
                // the earlier preferences stay as they were.
                if (cardHolderConfigurationDataList!=null && !cardHolderConfigurationDataList.isEmpty()) {
                    KSAppPreference.setEnterpriseModeOfOperation(1);
                    KSAppPreference.saveAllegion2LockSupported(false);
                    KSAppPreference.setEnterpriseType(false);
                    KSAppPreference.setHandsfreeSupportedForResidential(false);
                    process(cardHolderConfigurationDataList);
                }
            }
        }
    }

    /**
     * Method to process configuration data and save it in preferences
     *
     * @param cardHolderConfigurationDataList configuration data of the registered cardholders
     */
    private void process(List<KSCardHolderConfigurationData> cardHolderConfigurationDataList) {
        // Each flag is written true the first time any configuration has it and is never written
        // false here, so the caller's reset supplies the false value. The mode starts at 4.
        boolean isAllegionLockSupportedTrue = false;
        boolean isHandsFreeSupportedTrue = false;
        boolean isRSISupportTrue = false;
        int mMode = 4;

        for (KSCardHolderConfigurationData cardHolderConfigurationData : cardHolderConfigurationDataList) {

            if (cardHolderConfigurationData.isAllegion2LocksSupported() && !isAllegionLockSupportedTrue) {
                KSAppPreference.saveAllegion2LockSupported(true);
                isAllegionLockSupportedTrue = true;
            }

            if (cardHolderConfigurationData.isHandsFreeSupportedForResidential() && !isHandsFreeSupportedTrue) {
                KSAppPreference.setHandsfreeSupportedForResidential(true);
                isHandsFreeSupportedTrue = true;
            }

            if (cardHolderConfigurationData.isEnterpriseTypeResidential() && !isRSISupportTrue) {
                KSAppPreference.setEnterpriseType(true);
                isRSISupportTrue = true;
            }

            // Mode 1 takes precedence over 2, which takes precedence over 4
            if (mMode != 1) {
                int enterpriseModeOfOperation = cardHolderConfigurationData.getEnterpriseModeOfOperation();
                // Only 2 or 1 can replace 4, and only 1 can replace 2; any other value is ignored.
                // Example: modes 4, 2, 1 in turn give 4, then 2, then 1. Modes 4 and 3 only leave
                // 4 saved.
                if ((mMode==4 && (enterpriseModeOfOperation==2 || enterpriseModeOfOperation== 1))
                        || (mMode== 2 && enterpriseModeOfOperation== 1)) {
                    mMode = enterpriseModeOfOperation;
                }
            }
        }
        KSAppPreference.setEnterpriseModeOfOperation(mMode);
    }

    /**
     * Schedules Allegion initialization for the primary user when it is registered and Allegion locks are supported.
     */
    private void refreshAllegionData() {
        DallanexLogger.i(TAG, "refreshAllegionData");
        // Picks the Allegion CMS data to initialize from the stored CMS rows and cardholders, then
        // closes the database before deciding.
        KSAppDatabase database = KSDatabaseUtil.getDatabaseInstance(DallanexManager.getInstance().getAppContext());
        List<KSCardHolderData> cardHolderDataList = KSDatabaseUtil.getCardholdersData(database);
        KSAllegionCMSData allegionCMSData = KSBLEAllegionCredentialsUtil.getAllegionCMSForInitialization(KSDatabaseUtil.getCardholdersAllegionCMSData(database), cardHolderDataList);
        KSDatabaseUtil.closeDatabase(database);

        if (allegionCMSData != null && !TextUtils.isEmpty(allegionCMSData.getCardholderID())) {
            DallanexLogger.i(TAG, "refreshAllegionData: KSAppPreference.getAllegionActiveUserCardHolderId() = " + KSAppPreference.getAllegionActiveUserCardHolderId());
            List<KSCardHolderData> registeredCardHolders = getRegisteredCardHolders(cardHolderDataList);
            if (registeredCardHolders.size() > 0) {
                // A probe holding only the primary cardholder ID; whether contains() finds a match
                // depends on KSCardHolderData.equals.
                KSCardHolderData cardHolderData = new KSCardHolderData();
                cardHolderData.setCardholderID(KSAppPreference.getPrimaryUserCardHolderId());
            DallanexLogger.i(TAG, "refreshAllegionData: cardHolderDataList.contains(cardHolderData) = " + registeredCardHolders.contains(cardHolderData));
                if (registeredCardHolders.contains(cardHolderData) && KSAppPreference.isAllegion2LocksSupported()) {
                    // The scheduled service receives the inverse of the stored enrollment flag.
                    boolean isEnrollFlagEnabled = (!KSAppPreference.isAllegionEnrollmentFlag());
                    KSAllegionInitService.scheduleAllegionInitService(isEnrollFlagEnabled);
                }
            } else {
                DallanexLogger.i(TAG, "refreshAllegionData: cardHolderDataList size is 0 or less");
            }
        } else {
            DallanexLogger.i(TAG, "refreshAllegionData: KSAppPreference.getAllegionActiveUserCardHolderId() null");
        }
    }
}
