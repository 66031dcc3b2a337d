/*
 * Builds and sends the reader configuration record. prepareData assembles a JSON record from the
 * reader name and the current time and encrypts it with the temp key. It then frames the result
 * with a 20-byte length header and a byte-swapped CRC over the whole payload. writeData sends the
 * payload in chunks of maxWriteByteLength, waiting for each chunk's write confirmation. execute
 * posts the length, data and CRC writes in order onto the touring background handler, and any
 * exception is reported as code 2.
 */
package com.dallanex.kastlesdk.allegion.touring.commands;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGattCharacteristic;

import com.dallanex.kastlesdk.R;
import com.dallanex.kastlesdk.allegion.touring.KSAllegionTouringDataModel;
import com.dallanex.kastlesdk.allegion.touring.KSAllegionTouringHelper;
import com.dallanex.kastlesdk.allegion.touring.KSAllegionTouringManager;
import com.dallanex.kastlesdk.logger.utility.DallanexLogger;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class KSAllegionTourConfigCommand extends KSAllegionTourWriteCommand
{
    private static final String TAG = KSAllegionTourConfigCommand.class.getSimpleName();

    public KSAllegionTourConfigCommand() { super("COMMAND CONFIG"); }

    @Override
    public void prepareData()
    {
        DallanexLogger.i(TAG, mCommandName + " : Prepare Data Start");
        String readerName = KSAllegionTouringDataModel.getInstance().getReaderName();
        // Produces a 17-digit timestamp in the device's time zone; Locale.US keeps the digits
        // ASCII.
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US);
        String currentDateAndTime = sdf1.format(new Date());
        String content1 = "{\"config\":{\"bleCredRng\":\"long\",\"bleCredEn\":\"T\",\"blePerf\":\"max\", \"relock\": 5,";
        String content2 = "\"dstEnable\": 1,\"dstStart\": \"3022\",\"dstEnd\": \"B012\",\"bprEn\": \"T\",";
        // readerName is inserted without quotes as the lockId value, so it must be numeric text
        // for the record to be valid JSON.
        String content3 = "\"rtcTime\": \"" + currentDateAndTime + "\",\"jagSectors\": 4,\"lockId\": " + readerName + ",\"groupIds\": [9999]}}";
        String ksAllegionConfigData = content1 + content2 + content3;
        DallanexLogger.i(TAG, "Config Record : " + ksAllegionConfigData);
        // These bytes are only hex-logged; encryptData below takes the string itself.
        byte[] encryptedData = ksAllegionConfigData.getBytes(StandardCharsets.UTF_8);
        if (encryptedData != null)
        {
            String hexString = KSAllegionTouringHelper.bytesToHexString(encryptedData);
            DallanexLogger.d(TAG, "Hex String : " + hexString + " and length is : " + hexString.length());
        }

        String encryptedHex = null;
        try
        {
            String tempKey = KSAllegionTouringDataModel.getInstance().getTempKey();
            encryptedHex = KSAllegionTouringHelper.encryptData(ksAllegionConfigData, tempKey);
        }
        catch (Exception e)
        {
            DallanexLogger.e(TAG, e.getMessage());
        }

        if (encryptedHex != null)
        {
            DallanexLogger.i(TAG, "Length of encrypted config record is " + encryptedHex.length());
            // Lowercased before conversion to bytes, as in the authentication command.
            mDataBytes = KSAllegionTouringHelper.hexStringToByteArray(encryptedHex.toLowerCase());
            DallanexLogger.i(TAG, "Length of encrypted config record bytes is " + mDataBytes.length);
        }

        // First two bytes carry the payload length, bytes 2 and 3 are the fixed values 2 and 4,
        // and the remaining 16 stay zero.
        mCommandLengthBytes = new byte[20];
        byte[] hexValue = KSAllegionTouringHelper.convertIntegerToByteArray(mDataBytes.length);
        System.arraycopy(hexValue, 0, mCommandLengthBytes, 0, 2);
        mCommandLengthBytes[2] = 2;
        mCommandLengthBytes[3] = 4;

        // Unlike the authentication command, the CRC covers the full payload length; its bytes are
        // then swapped to low-first.
        short xmodem = KSAllegionTouringHelper.generateCrc16(mDataBytes, mDataBytes.length);
        String hex = String.format("%04X", xmodem);
        hex = hex.substring(2, 4) + hex.substring(0, 2);
        mCRCBytes = KSAllegionTouringHelper.hexStringToByteArray(hex);
        DallanexLogger.i(TAG, mCommandName + " : Prepare Data End");
    }

    @SuppressLint("MissingPermission")
    @Override
    public void writeData()
    {
        DallanexLogger.i(TAG, mCommandName + " : Start RxData Writing");
        BluetoothGattCharacteristic mRxDataCharacteristic = KSAllegionTouringDataModel.getInstance().getDataService().getCharacteristic(KSAllegionTouringDataModel.UUID_RX_DATA_CHARACTERISTIC);
        int writeRetryCounter = 0;
        int counterBytes = 0;
        int remaining_bytes;
        int destinationStart = 0;
        // Example: a 50-byte payload with maxWriteByteLength 20 goes out as chunks of 20, 20 and
        // 10 bytes at offsets 0, 20 and 40; counterBytes only numbers chunks for the log.
        while (destinationStart < mDataBytes.length)
        {
            counterBytes++;
            // Full chunks are used until fewer than maxWriteByteLength bytes remain, and the last
            // chunk takes the remainder.
            remaining_bytes = mDataBytes.length > destinationStart + this.maxWriteByteLength ? this.maxWriteByteLength : (mDataBytes.length - destinationStart);
            byte[] mTempPackagePayload = new byte[remaining_bytes];
            System.arraycopy(mDataBytes, destinationStart, mTempPackagePayload, 0, remaining_bytes);
            boolean success;
            do
            {
                mRxDataCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                mRxDataCharacteristic.setValue(mTempPackagePayload);
                DallanexLogger.i(TAG, "Data Writing : " + destinationStart + " Destination Bytes - " + remaining_bytes + " Counter : " + counterBytes + " Data Bytes: " + mDataBytes.length + " Writing Length : " + remaining_bytes);
                mCharacteristicWriteConfirmation = false;
                success = KSAllegionTouringDataModel.getInstance().getBluetoothGatt().writeCharacteristic(mRxDataCharacteristic);
                if (!success)
                {
                    // Failures are counted per chunk; the counter resets after a chunk succeeds,
                    // and six failures on one chunk abort the whole write.
                    writeRetryCounter++;
                    if (writeRetryCounter == 6)
                        break;
                }
                else
                {
                    DallanexLogger.i(TAG, mCommandName + " : RxData Writing response");
                    DallanexLogger.d(TAG, mCommandName + " : RxData Writing response - " + success);
                    // Cleared before the write call, then the loop waits for that
                    // write's confirmation before the next chunk.
                    waitForCharacteristicWriteConfirmation();
                }

            } while (!success);
            // Aborts the whole command; execute reports it as code 2, and chunks already sent are
            // not undone.
            if (!success)
                throw new IllegalStateException(mCommandName + " : RxData Writing failed");
            if (writeRetryCounter > 0)
            {
                DallanexLogger.i(TAG, mCommandName + " : RxData Written failed - " + writeRetryCounter);
                writeRetryCounter = 0;
            }
            // Always advances by a full chunk; after the short last chunk the offset passes the
            // length and the loop ends.
            destinationStart = destinationStart + this.maxWriteByteLength;
        }
        DallanexLogger.i(TAG, mCommandName + " : RxData Written");
    }

    @Override
    public void execute()
    {
        // Same sequence as authentication, but with no prepare-failure check, so an encryption
        // failure surfaces as an exception here and is reported as code 2.
        KSAllegionTouringManager.getInstance().postRunnableOnBackgroundHandler(() ->
        {
            try
            {
                commandStartTime = System.currentTimeMillis();
                DallanexLogger.i(TAG, mCommandName + " : Started...");
                prepareData();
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
                DallanexLogger.e(TAG, e.getMessage());
                onReaderConfigureError(2, R.string.error_touring_ble_data_write);
            }
        });
    }
}
