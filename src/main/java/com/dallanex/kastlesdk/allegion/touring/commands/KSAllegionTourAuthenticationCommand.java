/*
 * Builds and sends the authentication frame. prepareData cleans the challenge text and encrypts it
 * with the temp key. It then picks a security token and concatenates the DUID, the encrypted
 * challenge and the token into the payload, followed by a byte-swapped CRC. execute runs prepare,
 * length header, payload and CRC in that order on the touring background handler. A prepare
 * failure reports code 3 and stops before any write; a write exception reports code 2.
 */
package com.dallanex.kastlesdk.allegion.touring.commands;

import android.bluetooth.BluetoothGattCharacteristic;

import com.dallanex.kastlesdk.R;
import com.dallanex.kastlesdk.allegion.touring.KSAllegionTouringDataModel;
import com.dallanex.kastlesdk.allegion.touring.KSAllegionTouringHelper;
import com.dallanex.kastlesdk.allegion.touring.KSAllegionTouringManager;
import com.dallanex.kastlesdk.logger.utility.DallanexLogger;

public class KSAllegionTourAuthenticationCommand extends KSAllegionTourWriteCommand
{
    private static final String TAG = KSAllegionTourAuthenticationCommand.class.getSimpleName();

    /**
     * Challenge text received from the reader; prepareData strips its formatting before
     * encryption.
     */
    private String mChallengeData;
    /**
     * Passed to getAccessSecurityToken to steer which token is chosen.
     */
    private boolean mIsRetry;
    /**
     * Set when prepareData has already reported an error, so execute skips all writes; reset at
     * the start of each prepare.
     */
    private boolean mPrepareFailed;

    public KSAllegionTourAuthenticationCommand(String challengeData, boolean isRetry)
    {
        super("COMMAND AUTH");
        mChallengeData = challengeData;
        mIsRetry = isRetry;
    }

    @Override
    public void prepareData()
    {
        DallanexLogger.i(TAG, mCommandName + " : Prepare Data Start");
        mPrepareFailed = false;
        // Removes spaces and angle brackets, e.g. "<0a 1b>" becomes "0a1b".
        mChallengeData = mChallengeData.replace(" ", "");
        mChallengeData = mChallengeData.replace("<", "");
        mChallengeData = mChallengeData.replace(">", "");

        // Fixed header, unlike the config command, which derives its header from the payload
        // length.
        mCommandLengthBytes = KSAllegionTouringHelper.hexStringToByteArray("80000203");

        int blockSize = 16;
        String encryptedData = null;
        try
        {
            String tempKey = KSAllegionTouringDataModel.getInstance().getTempKey();
            encryptedData = KSAllegionTouringHelper.encryptAuthData(mChallengeData, tempKey, blockSize);
        }
        catch (Exception e)
        {
            DallanexLogger.e(TAG, e.getMessage());
            mPrepareFailed = true;
            // Returns with mDataBytes and mCRCBytes unset; execute checks mPrepareFailed so
            // nothing is written.
            onReaderConfigureError(3, R.string.error_touring_authentication_failure);
            return;
        }

        DallanexLogger.i(TAG, "Security Token to be picked up with Retry Logic : " + mIsRetry);
        String accessSecurityToken = KSAllegionTouringHelper.getAccessSecurityToken(KSAllegionTouringDataModel.getInstance().getAllegionSecurityTokenDataList(), mIsRetry);
        DallanexLogger.d(TAG, "Security Token Available : " + (accessSecurityToken != null));
        if (accessSecurityToken == null)
        {
            DallanexLogger.i(TAG, "Authentication Error : Valid Security Token Not Available");
            mPrepareFailed = true;
            onReaderConfigureError(3, R.string.error_touring_authentication_failure);
            return;
        }

        String duid = KSAllegionTouringDataModel.getInstance().getDuid();
        // Order is DUID, then encrypted challenge, then token, all as hex text before conversion
        // to bytes.
        String responseHexString = duid + encryptedData + accessSecurityToken;
        DallanexLogger.d(TAG, "Authentication Response Hex Length - " + responseHexString.length());
        mDataBytes = KSAllegionTouringHelper.hexStringToByteArray(responseHexString.toLowerCase());

        // Passes 0x80 where the config command passes the payload length.
        short xmodem = KSAllegionTouringHelper.generateCrc16(mDataBytes, 0x80);
        String hex = String.format("%04X", xmodem);
        // Swaps the two CRC bytes, e.g. "1A2B" becomes "2B1A", so the low byte is sent first.
        hex = hex.substring(2, 4) + hex.substring(0, 2);
        mCRCBytes = KSAllegionTouringHelper.hexStringToByteArray(hex);
        DallanexLogger.i(TAG, mCommandName + " : Prepare Data End");
    }

    @Override
    public void writeData()
    {
        BluetoothGattCharacteristic mRxDataCharacteristic = KSAllegionTouringDataModel.getInstance().getDataService().getCharacteristic(KSAllegionTouringDataModel.UUID_RX_DATA_CHARACTERISTIC);
        int counterBytes = 0;
        // The whole payload goes in a single write; the loop ends once an accepted write sets counterBytes past 120
        while (counterBytes <= 120)
        {
            // Counts failed write attempts for this payload; each attempt first sleeps 200 ms, and
            // the sixth failure leaves the do-loop.
            int writeRetryCounter = 0;
            boolean success;
            do
            {
                sleepCurrentThread(200);
                DallanexLogger.i(TAG, mCommandName + " : Start RxData Writing & Retry Counter - " + writeRetryCounter);
                mRxDataCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                mRxDataCharacteristic.setValue(mDataBytes);
                // Cleared before the write so the wait below sees this write's confirmation, not
                // an earlier one.
                mCharacteristicWriteConfirmation = false;
                success = KSAllegionTouringDataModel.getInstance().getBluetoothGatt().writeCharacteristic(mRxDataCharacteristic);
                if (success)
                {
                    DallanexLogger.i(TAG, mCommandName + " : RxData Writing response");
                    DallanexLogger.d(TAG, mCommandName + " : RxData Writing response - " + success);
                    waitForCharacteristicWriteConfirmation();
                    counterBytes = mDataBytes.length;
                }
                else
                {
                    writeRetryCounter++;
                    if (writeRetryCounter == 6)
                        break;
                }
            } while (!success);

            if (writeRetryCounter > 0) DallanexLogger.i(TAG, mCommandName + " : RxData Written failed - " + writeRetryCounter);
            // Thrown after six rejected writes; execute catches it and reports code 2.
            if (!success)
                throw new IllegalStateException(mCommandName + " : RxData Writing failed");
        }
        DallanexLogger.i(TAG, mCommandName + " : RxData Written");
    }

    @Override
    public synchronized void execute()
    {
        // synchronized covers only the post; the steps run later on the handler thread, one
        // command at a time.
        KSAllegionTouringManager.getInstance().postRunnableOnBackgroundHandler(() ->
        {
            try
            {
                commandStartTime = System.currentTimeMillis();
                DallanexLogger.i(TAG, mCommandName + " : Started...");
                prepareData();
                if (mPrepareFailed)
                    return;
                writeCommandLength();
                writeData();
                writeCRC();
                DallanexLogger.i(TAG, mCommandName + " : End Now...");
                long timeTaken = System.currentTimeMillis() - commandStartTime;
                DallanexLogger.i(TAG, mCommandName + " : Finish in millis : " + timeTaken);
                updateCommandProgress();
            }
            catch (Exception e)
            {
                DallanexLogger.e(TAG, null, e);
                onReaderConfigureError(2, R.string.error_touring_ble_data_write);
            }
        });
    }
}
