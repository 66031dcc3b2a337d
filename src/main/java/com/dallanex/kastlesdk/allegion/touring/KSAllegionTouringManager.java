/*
 * Runs one reader-configuration session over BLE. configureReader loads the device and credential
 * data into the shared KSAllegionTouringDataModel singleton, posts a GATT connect onto a dedicated
 * background looper, and arms a 30-second disconnect timer. GATT-side code reports the outcome
 * through onReaderConfigureError or onReaderConfigureSuccess, which only record it. The caller's
 * callback hears the outcome in onDeviceDisconnected, which then quits the looper, cancels the
 * timer and clears all stored state. Posts are silently dropped unless configureReader has run
 * first, so every other entry point depends on that call.
 */
package com.dallanex.kastlesdk.allegion.touring;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.dallanex.kastlesdk.DallanexManager;
import com.dallanex.kastlesdk.allegion.model.KSBLEAllegionDevice;
import com.dallanex.kastlesdk.ble.KSAllegionReaderConfigureCallback;
import com.dallanex.kastlesdk.ble.KSBLEServiceEngine;
import com.dallanex.kastlesdk.ble.touring.KSAllegionTouringUtil;
import com.dallanex.kastlesdk.ble.util.KSBLEUtil;
import com.dallanex.kastlesdk.logger.utility.DallanexLogger;
import com.dallanex.kastlesdk.storage.database.model.KSAllegionCredentialData;
import com.dallanex.kastlesdk.storage.preference.KSAppPreference;

import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("MissingPermission")
public class KSAllegionTouringManager
{
    private static final String TAG = KSAllegionTouringManager.class.getSimpleName();

    /**
     * Lazily created singleton; command classes reach it through getInstance to post their work
     * onto its handler.
     */
    private static KSAllegionTouringManager sInstance;

    /**
     * Handler bound to the background looper; connects, disconnects, retries and command runnables
     * are all posted here and run one at a time in post order.
     */
    private Handler mBackgroundHandler;
    private boolean mIsBackgroundHandlerInitialized;
    /**
     * Caller's callback, set by configureReader and invoked in onDeviceDisconnected without a null
     * check, so it must be set before a disconnect is reported.
     */
    private KSAllegionReaderConfigureCallback mReaderConfigureCallback;

    private TimerTask mDisconnectTimerTask;
    private Timer mDisconnectTimer;
    /**
     * mErrorCode, mErrorMessage and mIsErrorOccurred hold the recorded outcome until disconnect;
     * -1 with the flag false means no error is pending.
     */
    private String mErrorMessage;
    private int mErrorCode = -1;
    private boolean mIsErrorOccurred;

    private KSAllegionTouringManager() {}

    /**
     * Returns early while a handler exists; otherwise starts a new HandlerThread and binds the
     * handler to its looper so later posts are accepted.
     */
    private synchronized void initializeIfRequire ()
    {
        if (mIsBackgroundHandlerInitialized && mBackgroundHandler != null) return;

        HandlerThread onlineBackgroundThread = new HandlerThread("Background Tour Processor");
        if (!onlineBackgroundThread.isAlive())
        {
            onlineBackgroundThread.start();
            mBackgroundHandler = new Handler(onlineBackgroundThread.getLooper());
            mIsBackgroundHandlerInitialized = true;
        }
    }

    public static KSAllegionTouringManager getInstance()
    {
        if (sInstance == null)
            synchronized (KSAllegionTouringManager.class)
            {
                sInstance = new KSAllegionTouringManager();
            }

        return sInstance;
    }

    /**
     * Quitting the looper drops any runnables still queued on it; afterwards every post is ignored
     * until configureReader starts a new thread.
     */
    public synchronized void clearInstanceStates()
    {
        if (mBackgroundHandler != null && mBackgroundHandler.getLooper() != null)
            mBackgroundHandler.getLooper().quit();

        mBackgroundHandler = null;
        mIsBackgroundHandlerInitialized = false;
        mReaderConfigureCallback = null;
        mErrorCode = -1;
        mErrorMessage = null;
        mIsErrorOccurred = false;
        if (mDisconnectTimerTask != null) mDisconnectTimerTask.cancel();
        mDisconnectTimerTask = null;
        if (mDisconnectTimer != null) mDisconnectTimer.cancel();
        mDisconnectTimer = null;
    }

    /**
     * Order matters: the handler must exist before the connect is posted, and the data model must
     * be filled before connectDevice reads the hardware address from it. The timer starts now, so
     * the session gets 30 s unless a retry reschedules it.
     */
    public synchronized void configureReader(KSBLEAllegionDevice bleDevice, KSAllegionCredentialData credentialData, KSAllegionReaderConfigureCallback readerConfigureCallback)
    {
        initializeIfRequire ();
        setupConfigureData(bleDevice, credentialData);
        mReaderConfigureCallback = readerConfigureCallback;
        postRunnableOnBackgroundHandler(this::connectDevice);
        scheduleDisconnectTimerTask ();
    }

    /**
     * Runs on the background thread. If there is no app context or device, it returns without
     * connecting, and no error is recorded. Each call passes a fresh GATT callback.
     */
    private void connectDevice()
    {
        BluetoothDevice bluetoothDevice = KSBLEUtil.fetchBluetoothDeviceInstance(KSAllegionTouringDataModel.getInstance().getBLEDevice().getHardwareAddress());
        Context context = DallanexManager.getInstance().getAppContext();
        if (context == null || bluetoothDevice == null) return;
        KSBLEServiceEngine.getInstance().setConnectionInProgress(true);
        bluetoothDevice.connectGatt(context, false, new KSAllegionTouringGattCallback(), BluetoothDevice.TRANSPORT_LE);
    }

    /**
     * Same as connectDevice but reuses the caller's GATT callback instead of creating a new one.
     */
    private void retryConnectDevice(KSAllegionTouringGattCallback touringGattCallback)
    {
        BluetoothDevice bluetoothDevice = KSBLEUtil.fetchBluetoothDeviceInstance(KSAllegionTouringDataModel.getInstance().getBLEDevice().getHardwareAddress());
        Context context = DallanexManager.getInstance().getAppContext();
        if (context == null || bluetoothDevice == null) return;
        KSBLEServiceEngine.getInstance().setConnectionInProgress(true);
        bluetoothDevice.connectGatt(context, false, touringGattCallback, BluetoothDevice.TRANSPORT_LE);
    }

    /**
     * Waits 800 ms, reconnects, then restarts the full 30 s disconnect window from that moment.
     */
    public void retryForConnection(KSAllegionTouringGattCallback touringGattCallback)
    {
        postRunnableOnBackgroundHandler(() ->
        {
            retryConnectDevice(touringGattCallback);
            reScheduleDisconnectTimerTask ();
        }, 800);
    }

    /**
     * Does nothing when the model has no GATT. Otherwise it posts, 20 ms later, a disconnect
     * followed by a 200 ms pause before close, so the disconnect can take effect before the handle
     * is released.
     */
    private void disconnectDevice()
    {
        BluetoothGatt bluetoothGatt = KSAllegionTouringDataModel.getInstance().getBluetoothGatt();
        if (bluetoothGatt == null) return;
        KSAllegionTouringManager.getInstance().postRunnableOnBackgroundHandler(() ->
        {
            bluetoothGatt.disconnect();
            try
            {
                Thread.sleep(200);
            }
            catch (Exception e)
            {
                DallanexLogger.e(TAG, null, e);
            }
            bluetoothGatt.close();
        }, 20);
    }

    /**
     * A null or uninitialized handler makes this a silent no-op, which is why posts before
     * configureReader or after clearInstanceStates are lost.
     */
    public synchronized void postRunnableOnBackgroundHandler(Runnable runnable)
    {
        if (mBackgroundHandler == null || !mIsBackgroundHandlerInitialized) return;
        mBackgroundHandler.post(runnable);
    }

    public synchronized void postRunnableOnBackgroundHandler(Runnable runnable, long delay)
    {
        if (mBackgroundHandler == null || !mIsBackgroundHandlerInitialized) return;
        mBackgroundHandler.postDelayed(runnable, delay);
    }

    /**
     * Static: it resets the shared data model and then fills it from the device and the
     * credential. The security token list is sorted in place by its elements' natural ordering.
     * processData runs last so it sees every field set above.
     */
    public static void setupConfigureData (KSBLEAllegionDevice bleDevice, KSAllegionCredentialData credentialNetworkData)
    {
        KSAllegionTouringDataModel dataModel = KSAllegionTouringDataModel.getInstance();
        dataModel.reset();
        dataModel.setBLEDevice(bleDevice);
        dataModel.setReaderData(bleDevice.getAuthorizeReader());

        String securityToken = credentialNetworkData.getAllegionSecurityToken();
        dataModel.setSecurityToken(securityToken);

        String tempKey = credentialNetworkData.getTempKey();
        dataModel.setTempKey(tempKey);

        String duid = KSAllegionTouringUtil.getVirtualCardId();
        dataModel.setDuid(duid);

        String readerName = bleDevice.getReaderNumber();
        dataModel.setReaderName(readerName);

        dataModel.setAllegionCredentialsData(credentialNetworkData);

        List touringDataList = credentialNetworkData.getTouringCommand();
        dataModel.setAllegionTouringDataList(touringDataList);

        List ksAllegionSecurityTokenDataList = credentialNetworkData.getSecurityTokenDataList();
        Collections.sort(ksAllegionSecurityTokenDataList);
        dataModel.setAllegionSecurityTokenDataList(ksAllegionSecurityTokenDataList);

        dataModel.setGracePeriod(KSAppPreference.getAllegionTourGraceTimePeriod());
        
        dataModel.processData();
    }

    /**
     * Cancelling the old Timer also discards its pending task; the new Timer fires
     * disconnectDevice once, after 30000 ms.
     */
    private void scheduleDisconnectTimerTask ()
    {
        mDisconnectTimerTask = new TimerTask()
        {
            @Override
            public void run() { disconnectDevice (); }
        };
        if (mDisconnectTimer != null) mDisconnectTimer.cancel();
        mDisconnectTimer = new Timer();
        mDisconnectTimer.schedule(mDisconnectTimerTask, 30000L);
    }

    private void reScheduleDisconnectTimerTask ()
    {
        if (mDisconnectTimerTask != null)
        {
            mDisconnectTimerTask.cancel();
            mDisconnectTimerTask = null;
        }
        scheduleDisconnectTimerTask();
    }

    /**
     * Code 1 is treated as a connection failure and retried after 600 ms while the counter is at
     * most 5. Once the counter is above 5, it is handled like any other code.
     */
    public void onReaderConfigureError (int errorCode, String errorMessage)
    {
        // Trace: the counter starts at 0 and each retry adds 1, so code 1 triggers reconnects at
        // counter values 0 through 5. That is up to six attempts; at 6 the code falls through to
        // the error path.
        if (errorCode == 1 && KSAllegionTouringDataModel.getInstance().getRetryConnectionCounter() <= 5)
        {
            // Captured only for the log line; the increment below re-reads the model when the
            // runnable runs.
            int retryConnectionCounter = KSAllegionTouringDataModel.getInstance().getRetryConnectionCounter();
            postRunnableOnBackgroundHandler(() ->
            {
                DallanexLogger.i(TAG, "Connection Error - Will Retry to Connect & Retry Counter is - " + retryConnectionCounter);
                KSAllegionTouringDataModel.getInstance().setRetryConnectionCounter(KSAllegionTouringDataModel.getInstance().getRetryConnectionCounter() + 1);
                // Uses connectDevice, so each retry gets a new GATT callback, and the 30 s
                // disconnect timer is not rescheduled on this path.
                connectDevice();
            }, 600L);
            return;
        }

        // The disconnect is only posted; the error is stored so onDeviceDisconnected can report
        // it.
        disconnectDevice();
        mErrorCode = errorCode;
        mErrorMessage = errorMessage;
        mIsErrorOccurred = true;
    }

    /**
     * Clears any earlier error so the session reports success at disconnect.
     */
    public void onReaderConfigureSuccess ()
    {
        mErrorCode = -1;
        mErrorMessage = null;
        mIsErrorOccurred = false;
    }

    /**
     * Picks onError or onSuccess from the recorded flag, then clears all state, so each session
     * reports exactly one outcome per disconnect.
     */
    public void onDeviceDisconnected ()
    {
        DallanexLogger.i(TAG, "onDeviceDisconnected");
        if (mIsErrorOccurred)
        {
            mReaderConfigureCallback.onError(mErrorCode, mErrorMessage);
            DallanexLogger.i(TAG, "Error Occurred - " + mErrorMessage);
        }
        else
        {
            mReaderConfigureCallback.onSuccess();
            DallanexLogger.i(TAG, "Success");
        }

        clearInstanceStates();
    }

    public void onReaderConfigureProgressUpdate (float progress, String updateMessage)
    {
        DallanexLogger.i(TAG, "Progress - " + progress + " Message : " + updateMessage);
    }
}
