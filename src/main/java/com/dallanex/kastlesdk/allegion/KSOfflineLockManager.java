/*
 * Wraps the Allegion access SDK to unlock BLE Platinum locks offline. Construction loads one
 * cardholder's CMS credentials and sets the SDK subscription configuration. initialize then
 * enrolls the phone with the integration ID and ID token, and startScan reports each lock it finds
 * as a KSBLEAllegionDevice. An unlock runs in the inner handler as a chain of callbacks: pull
 * access rights, pick a right that offers a BLE Platinum payload, pull that right's payloads, then
 * send the BLE Platinum payload to the tapped lock. Every step shares mCurrentAllegionCMSData and
 * mIsInitialized, so construction must succeed before enrollment or an unlock can do useful work.
 */
package com.dallanex.kastlesdk.allegion;

import android.content.Context;
import android.text.TextUtils;

import com.allegion.accesssdk.actions.AlDeviceSearchUtility;
import com.allegion.accesssdk.actions.AlEnrollmentManager;
import com.allegion.accesssdk.actions.AlPlatinumDevice;
import com.allegion.accesssdk.actions.AlRightsManager;
import com.allegion.accesssdk.actions.AlSdkConfiguration;
import com.allegion.accesssdk.enums.AlDeviceType;
import com.allegion.accesssdk.enums.AlPayloadState;
import com.allegion.accesssdk.enums.AlPayloadType;
import com.allegion.accesssdk.interfaces.IAlAccessDevice;
import com.allegion.accesssdk.listeners.IAlAccessDeviceListener;
import com.allegion.accesssdk.listeners.IAlDeviceSearchListener;
import com.allegion.accesssdk.listeners.IAlListener;
import com.allegion.accesssdk.models.AlAccessRequest;
import com.allegion.accesssdk.models.AlAccessResponse;
import com.allegion.accesssdk.models.AlConfig;
import com.allegion.accesssdk.models.AlEnrollDeviceRequest;
import com.allegion.accesssdk.models.AlEnrollDeviceResponse;
import com.allegion.accesssdk.models.AlPayload;
import com.allegion.accesssdk.models.AlPayloadsRequest;
import com.allegion.accesssdk.models.AlPullPayloadsRequest;
import com.allegion.accesssdk.models.AlPullPayloadsResponse;
import com.allegion.accesssdk.models.AlPullRightsRequest;
import com.allegion.accesssdk.models.AlPullRightsResponse;
import com.allegion.accesssdk.models.AlRight;
import com.dallanex.kastlesdk.DallanexManager;
import com.dallanex.kastlesdk.R;
import com.dallanex.kastlesdk.allegion.model.KSBLEAllegionDevice;
import com.dallanex.kastlesdk.ble.bluetooth.KSBLEDeviceScanCallback;
import com.dallanex.kastlesdk.ble.model.KSBLEServiceDataModel;
import com.dallanex.kastlesdk.ble.util.KSBLEAllegionCredentialsUtil;
import com.dallanex.kastlesdk.enums.AllegionLockStatus;
import com.dallanex.kastlesdk.logger.utility.DallanexLogger;
import com.dallanex.kastlesdk.services.api.common.Utils;
import com.dallanex.kastlesdk.services.api.model.response.KSAllegionCMSData;
import com.dallanex.kastlesdk.storage.preference.KSAppPreference;

import java.util.UUID;

import javax.annotation.Nonnull;

import org.jetbrains.annotations.NotNull;

/**
 * One instance holds the credentials of one cardholder. Enrollment, rights pulls and payload pulls
 * also report Started, Success or Fail to the monitor API through Utils.
 */
public class KSOfflineLockManager {

    private static final String TAG = "KSOfflineLockManager";
    /**
     * Credentials used for enrollment and for every payload pull in the unlock chain. It stays
     * null until a configuration succeeds, and it is null again after invalidate.
     */
    private KSAllegionCMSData mCurrentAllegionCMSData;
    /**
     * True only after setAllegionConfiguration accepted a non-empty subscription key. initialize
     * checks it before enrolling.
     */
    private boolean mIsInitialized;

    /**
     * With non-null data, it marks that cardholder's stored credentials active and configures the
     * SDK from them. With null data, it falls back to the credentials stored for the cardholder.
     * In both paths the fields are set only when configuration succeeds, so a missing subscription
     * key leaves the manager with false and null.
     */
    public KSOfflineLockManager(KSAllegionCMSData allegionCMSData) {
        // The lock on this object keeps these field writes consistent with the synchronized
        // getters and invalidate.
        synchronized (this) {
            if (allegionCMSData != null) {
                DallanexLogger.i(TAG, "KSOfflineLockManager: allegionCMSData is not null");
                // New request. Destroy old request
                invalidate();
                // The stored credentials are marked active before configuration is tried, so this
                // happens even when the subscription key turns out to be empty.
                KSBLEAllegionCredentialsUtil.updateActiveAllegionCredentialsForCardHolders(true, allegionCMSData.getCardholderID());
                // The assignment sits inside the condition: mIsInitialized records the
                // configuration result, and the data is kept only when that result is true.
                if ((mIsInitialized = setAllegionConfiguration(allegionCMSData))) {
                    mCurrentAllegionCMSData = allegionCMSData;
                }
            } else {
                DallanexLogger.i(TAG, "KSOfflineLockManager: allegionCMSData is null");
                // With nothing passed in, the stored cardholder data is reused. If none is stored,
                // both fields keep their defaults of false and null.
                KSAllegionCMSData mKSAllegionCMSData = KSBLEAllegionCredentialsUtil.fetchAllegionCMSDataForCardHolder();
                if (mKSAllegionCMSData != null) {
                    DallanexLogger.i(TAG, "KSOfflineLockManager: KSBLEAllegionCredentialsUtil.fetchAllegionCMSDataForCardHolder() not null");
                    if (mIsInitialized = setAllegionConfiguration(mKSAllegionCMSData)) {
                        mCurrentAllegionCMSData = mKSAllegionCMSData;
                    }
                }
            }
        }
    }

    /**
     * Clean up and invalidate current Allegion CMS Data
     */
    public synchronized void invalidate() {
        // After this call, initialize reports onSuccess(false) and getActiveCardHolderId returns
        // null. Nothing else in this class sets these fields again.
        mIsInitialized = false;
        mCurrentAllegionCMSData = null;
    }

    /**
     * Enroll the device if the Allegion SDK config was set
     *
     * @param initCallback Initialization result callback
     * @return Initialization status
     */
    public boolean initialize(final KSAllegionInitCallback initCallback) {
        // The enrollment result arrives later through the callback. The return value only tells
        // whether enrollment was attempted, because enrollDevice may still report onSuccess(false)
        // when a token is missing.
        if (mIsInitialized) {
            enrollDevice(initCallback, mCurrentAllegionCMSData);
        } else {
            DallanexLogger.e(TAG, "Allegion SDK Configuration Not Initialized.");
            // A configuration failure is reported as onSuccess(false) rather than through onError,
            // so callers must check the boolean as well as handle errors.
            initCallback.onSuccess(false);
        }
        return mIsInitialized;
    }

    /**
     * Get Active user cardholder id
     *
     * @return String
     */
    public synchronized String getActiveCardHolderId() {
        // Reads the in-memory data. idEqualsWithActiveCardHolderId reads preferences instead, so
        // the two can disagree.
        return ((mCurrentAllegionCMSData != null) ? mCurrentAllegionCMSData.getCardholderID() : null);
    }

    /**
     * Check if passed id is equals with Active allegion credentiial cardholder id
     *
     * @param id Card holder id
     * @return Status
     */
    public synchronized boolean idEqualsWithActiveCardHolderId(String id) {
        boolean isEqual = false;
        // Compares against the id stored in KSAppPreference, not against mCurrentAllegionCMSData.
        String activeId = KSAppPreference.getAllegionActiveUserCardHolderId();
        // If either value is null or empty the result is false, so two empty ids never count as
        // equal.
        if (!TextUtils.isEmpty(activeId) && !TextUtils.isEmpty(id)) {
            isEqual = id.equals(activeId);
        }
        return isEqual;
    }

    /**
     * Set Allegion SDK configuration
     *
     * @param allegionCMSData Allegion Credentials
     * @return Successfully Set Configuration status
     */
    private synchronized boolean setAllegionConfiguration(KSAllegionCMSData allegionCMSData) {
        boolean isInitialized = false;
        // UUID.fromString throws IllegalArgumentException when the key is not in UUID form.
        // Nothing here catches it, so it propagates out of the constructor.
        String subscriptionKey = allegionCMSData.getSubscriptionKey();
        if (!TextUtils.isEmpty(subscriptionKey)) {
            AlConfig config = new AlConfig();
            config.setSubscriptionKey(UUID.fromString(subscriptionKey));
            config.setApplication(DallanexManager.getInstance().getApplication());
            // The config is set through a static call. The enrollment, rights and search objects
            // built later in this class get no config argument.
            AlSdkConfiguration.setConfig(config);
            isInitialized = true;
        } else {
            DallanexLogger.e(TAG, "Unable to initialized Allegion SDK Configuration due to null empty value of Allegion Subscription Key");
        }
        return isInitialized;
    }

    /**
     * Enrolls this phone with the SDK, using the integration ID and ID token from the given data.
     * Exactly one callback follows: onSuccess(true) after the enrollment flag is stored, onError
     * with the SDK's throwable, or an immediate onSuccess(false) when either value is empty.
     */
    public void enrollDevice(final KSAllegionInitCallback callback, KSAllegionCMSData allegionCMSData) {
        DallanexLogger.i(TAG, "enroll Device");
        final String integrationId = allegionCMSData.getIntegrationId();
        String idTokenValue = allegionCMSData.getAllegionIdToken();
        if (!TextUtils.isEmpty(integrationId) && !TextUtils.isEmpty(idTokenValue)) {
            // A malformed integration ID makes UUID.fromString throw to the caller, and no
            // callback is made.
            UUID integrationUUID = UUID.fromString(integrationId);
            AlEnrollDeviceRequest enrollDeviceRequest = new AlEnrollDeviceRequest().setIdToken(idTokenValue).setIntegrationId(integrationUUID);
            AlEnrollmentManager manager = new AlEnrollmentManager();
            manager.setEnrollDeviceListener(new IAlListener<AlEnrollDeviceResponse>() {
                @Override
                public void onSuccess(final AlEnrollDeviceResponse response) {
                    Utils.callAllegionMonitorApi("AL Enroll Device", "Success", "Allegion Enrollment Success.");
                    DallanexLogger.i(TAG, "Enrollment Success");
                    DallanexLogger.d(TAG, "Enrollment Success Response : " + response.toString());
                    // The preference flag is set before the caller is notified, so code reacting
                    // to the callback already sees the device as enrolled.
                    KSAppPreference.setAllegionEnrollmentFlag(true);
                    callback.onSuccess(true);
                }

                @Override
                public void onError(Throwable throwable) {
                    DallanexLogger.e(TAG, "Enrollment Error Message : " + throwable.getMessage());
                    Utils.callAllegionMonitorApi("AL Enroll Device", "Fail", "Enrollment Error Message : " + throwable.getMessage());
                    callback.onError(throwable);
                }
            });
            // The listener is attached before the request starts, so the SDK result has a receiver
            // when it arrives.
            Utils.callAllegionMonitorApi("AL Enroll Device", "Started", "Allegion Enroll Device started.");
            manager.enrollDevice(enrollDeviceRequest);
        } else {
            DallanexLogger.i(TAG, "Unable to Enroll Device due to null value of Integration ID or Token ID");
            callback.onSuccess(false);
        }
    }

    /**
     * Asks the SDK for the enrolled device's access rights. ignoreCache is passed straight into
     * the request; the unlock chain sends false first and true on its single retry. The response's
     * rights array, which may be null or empty, goes unchanged to the callback.
     */
    public void pullRights(boolean ignoreCache, @NotNull final KSRightCallback pullRightCallback) {
        DallanexLogger.i(TAG, "pull rights with ignoreCache: " + ignoreCache);
        AlPullRightsRequest rightsRequest = new AlPullRightsRequest().setIgnoreCache(ignoreCache);
        AlRightsManager rightsManager = new AlRightsManager();
        rightsManager.setPullAccessRightsListener(new IAlListener<AlPullRightsResponse>() {
            @Override
            public void onSuccess(@Nonnull AlPullRightsResponse response) {
                DallanexLogger.i(TAG, "AlPullRightsResponse: " + response.toString());
                Utils.callAllegionMonitorApi("AL Pull Access Rights", "Success", "Pull Access Rights successful.");
                pullRightCallback.onSuccess(response.getRights());
            }

            @Override
            public void onError(@Nonnull final Throwable throwable) {
                DallanexLogger.e(TAG, "AlPullRightsResponse Error" + throwable.getMessage());
                Utils.callAllegionMonitorApi("AL Pull Access Rights", "Fail", "Pull Access Rights Error : " + throwable.getMessage());
                pullRightCallback.onError(throwable);
            }
        });

        Utils.callAllegionMonitorApi("AL Pull Access Rights", "Started", "Pull Access Rights Started. Cache Ignor Status : " + ignoreCache);
        rightsManager.pullAccessRights(rightsRequest);
    }

    /**
     * Requests payloads for one right, using the access token in the passed data. The preference
     * tokens are only logged as empty or set. Only the right's first payload type is requested, so
     * the right must list at least one type.
     */
    public void pullPayload(AlRight accessRight, KSAllegionCMSData allegionCMSData, boolean ignoreCache, @NotNull final KSPayloadCallback payloadCallback) {
        DallanexLogger.i(TAG, "pull payload with ignoreCache: " + ignoreCache);
        // Only whether each stored token is present is logged, never its value.
        DallanexLogger.i(TAG, "Access Token : " + (TextUtils.isEmpty(KSAppPreference.getAllegionAccessToken()) ? "empty" : "set"));
        DallanexLogger.i(TAG, "Id Token : " + (TextUtils.isEmpty(KSAppPreference.getAllegionIdToken()) ? "empty" : "set"));
        AlRightsManager rightsManager = new AlRightsManager();
        String accessTokenValue = allegionCMSData.getAllegionAccessToken();
        // A missing access token is reported through onError with a NullPointerException instead
        // of a request. The unlock chain then retries once with the same data, and the second
        // error ends in ALLEGION_PAYLOAD_FAILURE.
        if (!TextUtils.isEmpty(accessTokenValue)) {
            AlPullPayloadsRequest pullPayloadsRequest = new AlPullPayloadsRequest()
                    .setAccessToken(accessTokenValue)
                    .setIgnoreCache(ignoreCache)
                    .setRightId(accessRight.getId())
                    .addPayloadRequests(new AlPayloadsRequest().setPayloadType(accessRight.getPayloadTypes()[0]));
            rightsManager.setPullAccessPayloadsListener(new IAlListener<AlPullPayloadsResponse>() {
                @Override
                public void onSuccess(@Nonnull AlPullPayloadsResponse response) {
                    // The whole array is forwarded, and the callback chooses the BLE Platinum
                    // payload.
                    AlPayload[] payloadArray = response.getPayloads();
                    DallanexLogger.i(TAG, "PullAccessPayload Response : Success");
                    DallanexLogger.d(TAG, "PullAccessPayload Response : " + response.toString());
                    Utils.callAllegionMonitorApi("AL Pull Payload", "Success", "Allegion Pull Payload Success.");
                    payloadCallback.onSuccess(payloadArray);
                }

                @Override
                public void onError(@Nonnull Throwable throwable) {
                    DallanexLogger.e(TAG, "PullAccessPayload Error" + throwable.getMessage(), throwable);
                    Utils.callAllegionMonitorApi("AL Pull Payload", "Fail", "Allegion Pull Payload Error : " + throwable.getMessage());
                    payloadCallback.onError(throwable);
                }
            });
            Utils.callAllegionMonitorApi("AL Pull Payload", "Started", "Allegion Pull Payload started. Cache Ignor Status : " + ignoreCache);
            rightsManager.pullAccessPayloads(pullPayloadsRequest);
        } else {
            DallanexLogger.i(TAG, "Null value of Access Token");
            payloadCallback.onError(new NullPointerException("Null value of Access Token"));
        }
    }

    /**
     * Searches for BLE Platinum devices for scanTimeMS milliseconds. Each Platinum device found is
     * wrapped with its scan time, RSSI and Bluetooth address. Scan state changes and errors are
     * only logged, so the caller's callback hears only about found devices.
     */
    public void startScan(final KSBLEDeviceScanCallback scanResultCallback, int scanTimeMS) {
        DallanexLogger.i(TAG, "Start Allegion scan");
        AlDeviceSearchUtility deviceSearchUtility = new AlDeviceSearchUtility();
        deviceSearchUtility.setDeviceSearchListener(new IAlDeviceSearchListener() {
            @Override
            public void onAccessDeviceFound(IAlAccessDevice iAlAccessDevice) {
                DallanexLogger.i(TAG, "onAccessDeviceFound");
                // Devices of any other type are dropped silently.
                if (iAlAccessDevice instanceof AlPlatinumDevice) {
                    DallanexLogger.i(TAG, "onAccessDeviceFound : device : " + ((AlPlatinumDevice) iAlAccessDevice).getName());
                    KSBLEAllegionDevice device = new KSBLEAllegionDevice();
                    device.setAlDevice(((AlPlatinumDevice) iAlAccessDevice));
                    // The scan time is recorded so that sendPayload can log when this lock was
                    // seen.
                    device.setAlDeviceScanTime(System.currentTimeMillis());
                    device.setRssi(((AlPlatinumDevice) iAlAccessDevice).getCurrentDevice().getRssiSearchValue());
                    device.setHardwareAddress(((AlPlatinumDevice) iAlAccessDevice).getCurrentDevice().getBluetoothDevice().getAddress());
                    scanResultCallback.onScanBLEDevice(device);
                }
            }

            @Override
            public void onScanStateChange(Boolean aBoolean) {
                DallanexLogger.d(TAG, "onScanStateChange : " + aBoolean.toString());
            }

            @Override
            public void onError(Throwable throwable) {
                DallanexLogger.e(TAG, "Error: " + throwable.getMessage(), throwable);
            }
        });
        // A new search utility is made for each scan. cancelScan also makes its own and cancels by
        // device type rather than through this object.
        deviceSearchUtility.searchForDevices(new AlDeviceType[]{AlDeviceType.BLE_Platinum}, scanTimeMS);
    }

    /**
     * Each call builds a new handler, so the retry counters, the chosen right and the timing start
     * fresh for every unlock.
     */
    public void unlockDevice(KSBLEAllegionDevice device, KSAllegionUnlockCallback unlockCallback) {
        KSAllegionLockHandler allegionLockHandler = new KSAllegionLockHandler(device, unlockCallback);
        try {
            allegionLockHandler.unlockDevice();
            DallanexLogger.i(TAG, "Request to unlock allegion device");
        } catch (Exception ex) {
            // Only an exception thrown while starting the rights pull reaches this catch. Later
            // failures arrive through the handler's callbacks and are reported as ALLEGION_FAILURE
            // there.
            DallanexLogger.e(TAG, null, ex);
            unlockCallback.failure(allegionLockHandler.getErrorMessage(R.string.notification_error_allegion_unlock_failure) + " : " + ex.getMessage(), KSAllegionUnlockFailure.ALLEGION_FAILURE);
        }
    }

    /**
     * Exceptions are logged and swallowed, so stopping a scan never throws to the caller.
     */
    public void cancelScan() {
        try {
            DallanexLogger.i(TAG, "Allegion scanning stopped");
            new AlDeviceSearchUtility().cancelSearch(new AlDeviceType[]{AlDeviceType.BLE_Platinum});
        } catch (Exception ex) {
            DallanexLogger.e(TAG, ex.getMessage());
        }
    }

    /**
     * Codes passed as the second argument of KSAllegionUnlockCallback.failure. They tell the
     * caller which stage of the unlock chain failed.
     */
    public interface KSAllegionUnlockFailure {
        int ALLEGION_FAILURE_PAYLOAD_IDLE = 2;
        int ALLEGION_FAILURE = 1;
        /**
         * Sent only from the lock's timeout callback.
         */
        int ALLEGION_PAYLOAD_TIMEOUT = 3;
        /**
         * Sent when rights are still missing after the one retry.
         */
        int ALLEGION_RIGHTS_FAILURE = 4;
        /**
         * Covers failed payload pulls, send errors and an ACCESS_FAIL state from the lock.
         */
        int ALLEGION_PAYLOAD_FAILURE = 5;
    }

    /**
     * Drives one unlock through three steps: rights, then payload, then sending to the lock. Each
     * fetch step is retried at most once. The two retry counters are separate, so one unlock makes
     * at most two rights pulls and two payload pulls.
     */
    private class KSAllegionLockHandler {

        private KSBLEAllegionDevice mTappedDevice;
        private KSAllegionUnlockCallback mUnlockCallback;
        /**
         * Starts at 0 and becomes 1 at the first rights retry. onSuccess and onError share it, so
         * a retry on either path uses up the only retry.
         */
        private int mUnlockPullRightCount;
        /**
         * Same single-retry rule as the rights counter, applied to payload pulls.
         */
        private int mUnlockPayloadCount;
        /**
         * The right chosen from the rights response. It is kept so that payload retries request
         * the same right.
         */
        private AlRight mRightId;
        /**
         * Set when the rights pull starts and set again before sending. The two logged durations
         * therefore measure fetching (rights plus payload) and sending separately.
         */
        private long mStartTime;


        KSAllegionLockHandler(KSBLEAllegionDevice serviceModel, KSAllegionUnlockCallback unlockCallback) {
            mTappedDevice = serviceModel;
            mUnlockCallback = unlockCallback;
        }

        private void unlockDevice() {
            // Starts the chain with cached rights allowed. Every later step runs from the
            // callbacks below.
            KSOfflineLockManager.this.pullRights(false, mUnlockRightCallback);
            mStartTime = System.currentTimeMillis();
        }

        /**
         * Returns an empty string when no app context exists. Failure messages then start with
         * empty text or with " : ".
         */
        private String getErrorMessage(int id) {
            String errorMsg = "";
            Context context = DallanexManager.getInstance().getAppContext();
            if (context != null) {
                errorMsg = context.getString(id);
            }
            return errorMsg;
        }

        /**
         * Marks the reader STARTED in the shared service data list, then sends the payload to the
         * scanned lock. ACCESS_SUCCESS marks the reader SUCCESS and calls success. ACCESS_FAIL
         * marks it FAILURE and reports ALLEGION_PAYLOAD_FAILURE. IDLE reports
         * ALLEGION_FAILURE_PAYLOAD_IDLE and leaves the list unchanged. Any other state is only
         * logged.
         */
        private void sendPayload(final KSBLEAllegionDevice serviceModel, AlPayload payload) {
            try {
                final KSBLEServiceDataModel bleServiceDataModel = KSBLEServiceDataModel.getInstance();
                bleServiceDataModel.updateTempList(serviceModel.getReaderId(), AllegionLockStatus.STARTED);

                // The cast expects the device stored by startScan, which holds only
                // AlPlatinumDevice. A ClassCastException here is caught below and reported as a
                // payload failure.
                AlPlatinumDevice device = (AlPlatinumDevice) serviceModel.getAlDevice();
                AlAccessRequest accessRequest = new AlAccessRequest().setPayload(payload);

                mStartTime = System.currentTimeMillis();
                // The listener is attached before sendPayload so that every state change of this
                // request reaches it.
                device.setAccessDeviceListener(new IAlAccessDeviceListener() {

                    @Override
                    public void onPayloadTimeout(AlAccessResponse alAccessResponse) {
                        DallanexLogger.i(TAG, "Unlock Lock - onPayloadTimeout");
                        mUnlockCallback.failure(getErrorMessage(R.string.notification_error_allegion_payload_timeout),
                                KSAllegionUnlockFailure.ALLEGION_PAYLOAD_TIMEOUT);
                    }

                    @Override
                    public void onPayloadStateChange(AlAccessResponse alAccessResponse) {
                        DallanexLogger.i(TAG, "Unlock Lock - onPayloadStateChange : " + alAccessResponse.getState());

                        if (alAccessResponse.getState() == AlPayloadState.ACCESS_SUCCESS) {
                            // Measures only the send time, because mStartTime was reset just
                            // before the listener was attached.
                            DallanexLogger.i("Reader - Processing", "Total time taken in sending payloads in milliseconds is - " +
                                    ((int) (System.currentTimeMillis() - mStartTime)));
                            bleServiceDataModel.updateTempList(serviceModel.getReaderId(), AllegionLockStatus.SUCCESS);
                            mUnlockCallback.success();
                        } else if (alAccessResponse.getState() == AlPayloadState.ACCESS_FAIL) {
                            bleServiceDataModel.updateTempList(serviceModel.getReaderId(), AllegionLockStatus.FAILURE);
                            mUnlockCallback.failure(getErrorMessage(R.string.notification_error_allegion_payload_access_failed),
                                    KSAllegionUnlockFailure.ALLEGION_PAYLOAD_FAILURE);

                        } else if (alAccessResponse.getState() == AlPayloadState.IDLE) {
                            mUnlockCallback.failure(getErrorMessage(R.string.notification_error_allegion_payload_idle),
                                    KSAllegionUnlockFailure.ALLEGION_FAILURE_PAYLOAD_IDLE);
                        }
                        // Runs for every state change, including the states that trigger no
                        // callback.
                        DallanexLogger.i(TAG, "Unlock Lock - onPayloadStateChange - AlDeviceScanTime : " + Utils.formatDate(serviceModel.getAlDeviceScanTime(), "yyyy-MM-dd HH:mm:ss"));
                    }

                    @Override
                    public void onPayloadError(Throwable throwable) {
                        DallanexLogger.e(TAG, "Unlock Lock - onPayloadError " + throwable.getMessage(), throwable);
                        mUnlockCallback.failure(getErrorMessage(R.string.notification_error_allegion_send_Payload_Failed) + " : " + throwable.getMessage(),
                                KSAllegionUnlockFailure.ALLEGION_PAYLOAD_FAILURE);
                    }
                });
                device.sendPayload(accessRequest);
            } catch (Exception ex) {
                // Any exception thrown while preparing or sending becomes
                // ALLEGION_PAYLOAD_FAILURE, with the exception message appended.
                DallanexLogger.e(TAG, null, ex);
                mUnlockCallback.failure(getErrorMessage(R.string.notification_error_allegion_send_Payload_Failed) + " : " + ex.getMessage(), KSAllegionUnlockFailure.ALLEGION_PAYLOAD_FAILURE);
            }
        }

        /**
         * Picks the first non-null right whose payload types include BLE Platinum. The inner break
         * leaves the loop over types, and the check after it stops the loop over rights. A null,
         * empty or unmatched response is retried once with ignoreCache true. For example, if the
         * first response is [], the counter goes to 1 and rights are pulled again; if the second
         * response is also [], the chain reports ALLEGION_RIGHTS_FAILURE.
         */
        private KSRightCallback mUnlockRightCallback = new KSRightCallback() {
            @Override
            public void onSuccess(AlRight[] rightsArray) {
                boolean retry = false;
                AlRight alRight = null;
                if (rightsArray != null && rightsArray.length > 0) {
                    DallanexLogger.i(TAG, "Unlock Lock - Successfully fetched Allegion Rights");
                    for (AlRight resRight : rightsArray) {
                        if (resRight != null) {
                            AlPayloadType[] rightPayloadTypes = resRight.getPayloadTypes();
                            for (AlPayloadType type : rightPayloadTypes) {
                                if (type == AlPayloadType.BLE_Platinum) {
                                    alRight = resRight;
                                    break;
                                }
                            }
                            if (alRight != null) {
                                break;
                            }
                        }
                    }
                    if (alRight != null) {
                        mRightId = alRight;
                        // The chosen right is saved before the pull, so a payload retry requests
                        // the same right. Payloads are pulled with the manager's current
                        // credentials.
                        pullPayload(mRightId, mCurrentAllegionCMSData, false, mUnlockPayloadCallback);
                        DallanexLogger.i(TAG, "Unlock Lock - Rights successfully fetched. Pulling Payload...");
                    } else {
                        DallanexLogger.i(TAG, "Unlock Lock - Not find in appropriate rights in response");
                        retry = true;
                    }
                } else {
                    DallanexLogger.i(TAG, "Unlock Lock - Error in fetching Allegion Rights");
                    retry = true;
                }
                if (retry) {
                    if (mUnlockPullRightCount == 0) {
                        mUnlockPullRightCount++;
                        DallanexLogger.i(TAG, "Unlock Lock - Retry to fetch Allegion Rights");
                        pullRights(true, mUnlockRightCallback);
                    } else {
                        DallanexLogger.i(TAG, "Unlock Lock - Fail to fetch Allegion Rights");
                        mUnlockCallback.failure(getErrorMessage(R.string.notification_error_allegion_fetch_Rights_Failed),
                                KSAllegionUnlockFailure.ALLEGION_RIGHTS_FAILURE);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                DallanexLogger.e(TAG, "Error in fetching Allegion Rights : " + throwable.getMessage(), throwable);
                // An SDK error uses the same counter as an unusable response, so error then error,
                // or empty then error, still ends after two pulls.
                if (mUnlockPullRightCount == 0) {
                    mUnlockPullRightCount++;
                    DallanexLogger.i(TAG, "Unlock Lock - Retry to fetch Allegion Rights");
                    pullRights(true, mUnlockRightCallback);
                } else {
                    mUnlockCallback.failure(getErrorMessage(R.string.notification_error_allegion_fetch_Rights_Failed) + " : " + throwable.getMessage(),
                            KSAllegionUnlockFailure.ALLEGION_RIGHTS_FAILURE);
                }
            }
        };

        /**
         * Takes the first payload of type BLE Platinum and sends it to the tapped device. A
         * missing array, an empty array or no matching payload is retried once with ignoreCache
         * true for the same right, and a second miss reports ALLEGION_PAYLOAD_FAILURE.
         */
        private KSPayloadCallback mUnlockPayloadCallback = new KSPayloadCallback() {
            @Override
            public void onSuccess(AlPayload[] payloadsArray) {
                boolean retry = false;
                AlPayload alPayload = null;
                if (payloadsArray != null && payloadsArray.length > 0) {
                    for (AlPayload aPayloads : payloadsArray) {
                        if (aPayloads.getType() == AlPayloadType.BLE_Platinum) {
                            alPayload = aPayloads;
                            break;
                        }
                    }
                    if (alPayload != null) {
                            // This duration runs from the start of the rights pull to the arrival
                            // of the payloads, so it includes any retries.
                            DallanexLogger.i("Reader - Processing", "Total time taken in fetching payloads in milliseconds is - " + ((int) (System.currentTimeMillis() - mStartTime)));
                            DallanexLogger.i(TAG, "Unlock Locks : Successfully fetched Allegion Payloads");
                            sendPayload(mTappedDevice, alPayload);
                    } else {
                        retry = true;
                    }
                } else {
                    retry = true;
                }
                if (retry) {
                    if (mUnlockPayloadCount == 0) {
                        mUnlockPayloadCount++;
                        pullPayload(mRightId, mCurrentAllegionCMSData, true, mUnlockPayloadCallback);
                        DallanexLogger.i(TAG, "Unlock Locks : Retry of fetching Allegion Payloads");
                    } else {
                        DallanexLogger.i(TAG, "Unlock Locks : Error in fetching Allegion Payloads");
                        mUnlockCallback.failure(getErrorMessage(R.string.notification_error_allegion_fetch_Payload_Failed),
                                KSAllegionUnlockFailure.ALLEGION_PAYLOAD_FAILURE);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                DallanexLogger.e(TAG, "Error in fetching Allegion Payloads : " + throwable.getMessage(), throwable);
                // Shares mUnlockPayloadCount with onSuccess. An error after an empty retry
                // response, or the reverse, ends the chain with ALLEGION_PAYLOAD_FAILURE.
                if (mUnlockPayloadCount == 0) {
                    mUnlockPayloadCount++;
                    pullPayload(mRightId, mCurrentAllegionCMSData, true, mUnlockPayloadCallback);
                    DallanexLogger.i(TAG, "Unlock Locks : Retry of fetching Allegion Payloads");
                } else {
                    mUnlockCallback.failure(getErrorMessage(R.string.notification_error_allegion_fetch_Payload_Failed) + " : " + throwable.getMessage(),
                            KSAllegionUnlockFailure.ALLEGION_PAYLOAD_FAILURE);
                }
            }
        };


    }
}
