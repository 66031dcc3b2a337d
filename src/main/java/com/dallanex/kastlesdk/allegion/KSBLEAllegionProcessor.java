package com.dallanex.kastlesdk.allegion;

import com.allegion.accesssdk.actions.AlPlatinumDevice;
import com.dallanex.kastlesdk.DallanexManager;
import com.dallanex.kastlesdk.allegion.model.KSBLEAllegionDevice;
import com.dallanex.kastlesdk.ble.KSAllegionTouringController;
import com.dallanex.kastlesdk.ble.KSBLEManager;
import com.dallanex.kastlesdk.ble.KSBLEServiceEngine;
import com.dallanex.kastlesdk.ble.bluetooth.KSBLEDeviceProcessor;
import com.dallanex.kastlesdk.ble.model.KSBLEDevice;
import com.dallanex.kastlesdk.ble.model.KSBLEReaderErrorModel;
import com.dallanex.kastlesdk.ble.model.KSBLEServiceDataModel;
import com.dallanex.kastlesdk.ble.touring.KSAllegionTouringUtil;
import com.dallanex.kastlesdk.ble.util.KSBLEServiceHelper;
import com.dallanex.kastlesdk.logger.utility.DallanexLogger;
import com.dallanex.kastlesdk.logging.KSLogger;
import com.dallanex.kastlesdk.media.KSMediaNotificationManager;
import com.dallanex.kastlesdk.services.api.common.Utils;
import com.dallanex.kastlesdk.services.api.model.networkresponse.KSReaderNetworkData;
import com.dallanex.kastlesdk.services.api.model.request.KSReportOfflineAccessData;
import com.dallanex.kastlesdk.services.api.model.response.KSAllegionCMSData;
import com.dallanex.kastlesdk.storage.database.KSAppDatabase;
import com.dallanex.kastlesdk.storage.database.KSDatabaseUtil;

import java.util.List;

/**
 * The KSBLEAllegionProcessor class is responsible for processing BLE (Bluetooth Low Energy) Allegion devices.
 * It implements the KSBLEDeviceProcessor interface and provides methods to handle various events related to Allegion devices,
 * such as successful or failed unlocking, logging, and notifying users about the device status.
 */
public class KSBLEAllegionProcessor implements KSBLEDeviceProcessor, KSAllegionUnlockCallback {
    /**
     * Set only by whichever of success or failure first runs its completion branch. Nothing in
     * this class clears it, so later callbacks on the same instance only log.
     */
    private static final String TAG = KSBLEAllegionProcessor.class.getSimpleName();
    private boolean mIsCompleted;

    private KSBLEAllegionDevice mAllegionDevice;
    /**
     * Set by process before the unlock request is issued, and read by logTotalProcessingTime from
     * both callbacks.
     */
    private Long mStartTime;

    /**
     * Holds the CMS data for the current authorized reader's cardholder, or null when none
     * matches; getAllegionCMSData also writes to it.
     */
    KSAllegionCMSData cmsData;

    /**
     * Processes the specified KSBLEDevice. If it's an Allegion device, attempt to unlock the door lock using the device.
     *
     * @param device The KSBLEDevice to be processed.
     */
    @Override
    public void process(KSBLEDevice device) {
        if (device instanceof KSBLEAllegionDevice) {
            KSBLEAllegionDevice allegionDevice = (KSBLEAllegionDevice)device;
            if (allegionDevice.getAlDevice() instanceof AlPlatinumDevice) {
                mAllegionDevice = allegionDevice;
                AlPlatinumDevice platinumDevice = (AlPlatinumDevice) allegionDevice.getAlDevice();
                KSReaderNetworkData allegionReader = mAllegionDevice.getAuthorizeReader();

                // Reset door open notification status if more than 4 seconds passed since the door was opened
                if (allegionReader.isDoorOpenedStatusNotified()) {
                    // After the door has been opened and notified, the notified flag is cleared
                    // once more than 4000 ms have passed since the door open time. For example, a
                    // door opened at t and processed again at t+4500 is cleared; one processed at
                    // t+3000 keeps the flag.
                    if ((System.currentTimeMillis()-allegionReader.getDoorOpenTime()) > 4000) {
                        allegionReader.setDoorOpenedStatusNotified(false);
                    }
                }

                DallanexLogger.i(TAG, "Process Allegion Reader : Reader Id " + device.getReaderId() + " Reader RSSI : " + device.getRssi());
                // May be null when the cardholder ID is null or not in the stored list; the null
                // is passed to the lock manager as is.
                cmsData = getAllegionCMSData(mAllegionDevice.getAuthorizeReader().getCardholderID());

                if (!mAllegionDevice.getAuthorizeReader().isAllegionReaderRetryConfigureRequested()) {//As it is a retry, don't update state to device
                    // State 11 is sent before the unlock attempt, 12 from success and 13 from the
                    // failure completion branch.
                    KSBLEManager.getInstance().onReaderAccessStateUpdate(mAllegionDevice, 11);
                }
                KSOfflineLockManager offlineLockManager = new KSOfflineLockManager(cmsData);
                mStartTime = System.currentTimeMillis();
                offlineLockManager.unlockDevice(mAllegionDevice, this);
                // Cleared again in success and in the final failure branch, but not while a reader
                // configure retry is pending.
                KSBLEServiceEngine.getInstance().setConnectionInProgress(true);
            }
        }
    }

    /**
     * Retrieves the KSAllegionCMSData corresponding to the given cardholderID.
     *
     * @param cardholderID The cardholderID to look up CMS data for.
     * @return The KSAllegionCMSData for the specified cardholderID, or null if not found.
     */
    private KSAllegionCMSData getAllegionCMSData(String cardholderID) {
        if (cardholderID != null) {
            // The lookup object carries only the cardholder ID, so contains and indexOf depend on
            // KSAllegionCMSData equality. This assignment also overwrites the field until process
            // stores the return value.
            cmsData = new KSAllegionCMSData();
            cmsData.setCardholderID(cardholderID);
            List<KSAllegionCMSData> cmsDataList = KSBLEServiceDataModel.getInstance().getAllegionCMSDataList();
            if (cmsDataList != null && cmsDataList.contains(cmsData)) {
                return cmsDataList.get(cmsDataList.indexOf(cmsData));
            }
        }
        return null;
    }

    /**
     * Callback method called when an Allegion device is successfully unlocked.
     */
    @Override
    public synchronized void success() {
        DallanexLogger.i(TAG, "Unlock Allegion Lock : successfully");
        if (!mIsCompleted) {
            DallanexLogger.d(TAG, "Execute success Callback : mIsCompleted - " + mIsCompleted);
            logTotalProcessingTime();
            invokeReportOfflineAccessAPI(true, -1);
            // process reads this time for its 4000 ms notification reset.
            mAllegionDevice.getAuthorizeReader().setDoorOpenTime(System.currentTimeMillis());
            KSBLEServiceEngine.getInstance().updateReaderStatusOnUserInterface(mAllegionDevice, true);
            KSBLEServiceEngine.getInstance().setConnectionInProgress(false);
            KSBLEManager.getInstance().onReaderAccessStateUpdate(mAllegionDevice, 12);
            scheduleTimers();
            postMediaNotification(3);
            mIsCompleted = true;
            // Clearing the retry flag lets the next process call report state 11 again.
            mAllegionDevice.getAuthorizeReader().setAllegionReaderRetryConfigureRequested(false);
        }
    }

    /**
     * Callback method called when an error occurs while processing an Allegion device.
     *
     * @param error     The error message.
     * @param errorCode The error code.
     */
    @Override
    public synchronized void failure(String error, int errorCode) {
        DallanexLogger.i(TAG, "Unlock Allegion Lock : Failure");
        // The time is logged on every failure callback, including ignored and retry ones.
        logTotalProcessingTime();
        if (!mIsCompleted) {
            //For a prospect lease holder, retry configuring the reader once on error code 5
            if (!mAllegionDevice.getAuthorizeReader().isAllegionReaderRetryConfigureRequested() && errorCode == 5 && KSAllegionTouringUtil.isProspectLeaseHolder()) {
                // This branch leaves mIsCompleted false, so the callback produced by the retried
                // configure can still complete the request. The retry flag limits this to one
                // retry per request.
                shouldRetryForConfigureReader();
            }//During a retry, an idle state notification is ignored
            else if (mAllegionDevice.getAuthorizeReader().isAllegionReaderRetryConfigureRequested() && errorCode == 2) {
                DallanexLogger.i(TAG, "Execute Failure Callback : Allegion IDLE state found at time of retry execution,returning from block.");
            }//Call failure callback in other cases.
            else {
                DallanexLogger.d(TAG, "Execute Failure Callback : mIsCompleted - " + mIsCompleted);
                invokeReportOfflineAccessAPI(false, errorCode);
                KSBLEServiceEngine.getInstance().setConnectionInProgress(false);
                KSBLEReaderErrorModel errorModel = new KSBLEReaderErrorModel();
                // Only error codes 4 and 5 get the syncing message and, for residential holders,
                // deletion of this reader's touring data. They also reschedule the init service
                // further down.
                if (errorCode == 4 || errorCode == 5) {
                    error = error + " Allegion Credentials Syncing in progress. Please Wait for 1 minute.";
                    if (KSAllegionTouringUtil.isResidentialHolder()) {
                        KSAppDatabase database = KSDatabaseUtil.getDatabaseInstance(DallanexManager.getInstance().getAppContext());
                                KSDatabaseUtil.deleteAllegionTouringDataByReaderId(database, mAllegionDevice.getAuthorizeReader().getReaderId());
                        KSDatabaseUtil.closeDatabase(database);
                    }
                }
                errorModel.setErrorMessage(error);
                // The error model always carries 8; the lock's own error code reaches only the
                // offline access report.
                errorModel.setErrorCode(8);

                KSBLEServiceEngine.getInstance().notifyErrorOnAllgionReaderAccess(mAllegionDevice.getAuthorizeReader(), errorModel);
                KSBLEManager.getInstance().onReaderAccessStateUpdate(mAllegionDevice, 13);

                scheduleTimers();
                if(errorCode == 4 || errorCode == 5) {
                    KSAllegionInitService.scheduleAllegionInitService(false);
                }
                mIsCompleted = true;
                mAllegionDevice.getAuthorizeReader().setAllegionReaderRetryConfigureRequested(false);
            }
        }
    }

    /**
     * Handles the retry mechanism for configuring the reader if it fails.
     */
    private void shouldRetryForConfigureReader() {
        // The retry flag is set before the delayed thread starts. Callbacks arriving during the 2
        // second wait therefore take the retry paths in failure.
        int readerID = mAllegionDevice.getReaderId();
        KSAppDatabase db = KSDatabaseUtil.getDatabaseInstance(DallanexManager.getInstance().getAppContext());
        KSDatabaseUtil.updateAllegionTouringCredentialData(db,readerID,true);
        KSLogger.i(null, TAG, "shouldRetryForConfigureReader : Configuration Flag marked true for reader : " + readerID);
        KSDatabaseUtil.closeDatabase(db);
        mAllegionDevice.getAuthorizeReader().setAllegionReaderRetryConfigureRequested(true);
        new Thread(()-> {
            //Wait 2 seconds before configuring the reader.
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                KSLogger.exception(null, TAG, e);
                // configureReader still runs after an interrupt; only the wait is cut short.
                Thread.currentThread().interrupt();
            }
            KSAllegionTouringController.getInstance().configureReader(mAllegionDevice);
        }).start();
    }

    /**
     * Schedules timers for BLE service engine scan intervals.
     */
    private void scheduleTimers() {
        KSBLEServiceEngine.getInstance().reScheduleTimers(10L, 200L);
    }

    /**
     * Logs the total processing time taken to unlock the Allegion lock.
     */
    private void logTotalProcessingTime() {
        // Requires process to have set mStartTime first. The int cast holds elapsed milliseconds
        // up to about 24 days.
        int totalTime = (int) (System.currentTimeMillis() - mStartTime);
        DallanexLogger.i("Reader - Processing","Total time taken in unlocking allegion lock " + " Reader : " + mAllegionDevice.getReaderNumber() + " in milliseconds is - " + totalTime);
    }

    /**
     * Posts a media notification to notify users about the status of the Allegion device.
     *
     * @param action The media action to be performed.
     */
    private void postMediaNotification(final int action) {
        // Nothing is sent while the phone is off hook. The send runs on its own thread so the
        // callback does not wait for it.
        if (!KSBLEServiceDataModel.getInstance().isPhoneHookOff()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    KSMediaNotificationManager.getInstance().sendNotification(DallanexManager.getInstance().getAppContext(), action);
                }
            }).start();
        }
    }

    /**
     * Invokes the report offline access API with the specified unlock status and error code.
     *
     * @param isUnlocked True if the Allegion device is unlocked, false otherwise.
     * @param errorCode  The error code (if applicable).
     */
    private void invokeReportOfflineAccessAPI(boolean isUnlocked, int errorCode) {
        DallanexLogger.i(TAG, "invokeReportOfflineAccessAPI : isUnlocked and error code : " + isUnlocked + " : " + errorCode);
        // Touring status is updated only when touring is required and the error code is neither 2
        // nor 3. Success passes -1, so a success always qualifies.
        if ((KSAllegionTouringUtil.isTouringRequired(KSBLEServiceHelper.isApartmentReader(mAllegionDevice.getAuthorizeReader()),KSBLEServiceHelper.isOfflineTypeLock(mAllegionDevice.getAuthorizeReader()))) && errorCode != 2 && errorCode != 3) {
            KSAllegionTouringUtil.updateTouringStatusForReader(mAllegionDevice.getAuthorizeReader().getReaderId(), isUnlocked);
        }
        // Report access for offline type locks
        if(mAllegionDevice.getAuthorizeReader().isOfflineTypeLock()) {
            KSReportOfflineAccessData model = new KSReportOfflineAccessData();
            model.setReader(mAllegionDevice.getAuthorizeReader());
            model.setSerialNumber(mAllegionDevice.getSerialNumber());
            model.setIsUnlocked(isUnlocked);
            model.setCardFormatId(38);
            model.setRssi(mAllegionDevice.getRssi());
            Utils.invokeReportOfflineAccessAPI(model);
        }
    }

}
