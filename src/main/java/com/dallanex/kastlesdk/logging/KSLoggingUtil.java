/*
 * Formats snapshots of the SDK's state as readable text blocks, one block per public static
 * method, drawn from stored preferences, local database rows, android.os.Build fields and runtime
 * singletons. Most blocks are a title line followed by a brace-wrapped list of two-space-indented
 * "key:value" lines, each ending in "," and a newline, with the last entry left without a comma.
 * Methods that need stored rows take a Context, open the database through KSDatabaseUtil, read
 * what they need and close it before or during formatting. A null context skips those reads and
 * gives a shorter block. The methods share no state beyond the class tag, and each reads current
 * values at the moment it is called.
 */
package com.dallanex.kastlesdk.logging;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.dallanex.kastlesdk.DallanexManager;
import com.dallanex.kastlesdk.ble.KSBLEManager;
import com.dallanex.kastlesdk.ble.model.KSBLEServiceDataModel;
import com.dallanex.kastlesdk.ble.pkoc.KSPKOCCredentialsManager;
import com.dallanex.kastlesdk.ble.touring.KSAllegionTouringUtil;
import com.dallanex.kastlesdk.ble.util.KSBLEServiceHelper;
import com.dallanex.kastlesdk.ble.util.KSBLEUtil;
import com.dallanex.kastlesdk.ble.util.KSPermissionUtil;
import com.dallanex.kastlesdk.logger.utility.DallanexLogger;
import com.dallanex.kastlesdk.nfc.KSNFCUtils;
import com.dallanex.kastlesdk.services.api.common.Utils;
import com.dallanex.kastlesdk.services.api.model.networkresponse.KSCardDetailsNetworkData;
import com.dallanex.kastlesdk.services.api.model.networkresponse.KSEncryptionCredentialsGUID;
import com.dallanex.kastlesdk.services.api.model.networkresponse.KSReaderNetworkData;
import com.dallanex.kastlesdk.services.api.model.response.KSElevatorBuilding;
import com.dallanex.kastlesdk.services.api.model.response.KSElevatorFloor;
import com.dallanex.kastlesdk.storage.database.KSAppDatabase;
import com.dallanex.kastlesdk.storage.database.KSDatabaseUtil;
import com.dallanex.kastlesdk.storage.database.model.KSAllegionCipherData;
import com.dallanex.kastlesdk.storage.database.model.KSAllegionCredentialData;
import com.dallanex.kastlesdk.storage.database.model.KSAllegionLockTourData;
import com.dallanex.kastlesdk.storage.preference.KSAppPreference;
import com.dallanex.kastlesdk.storage.preference.KSOfflineUserPreferenceManager;
import com.dallanex.kastlesdk.storage.preference.KSUserPreferenceUtil;

import java.util.Date;
import java.util.List;

/**
 * Static formatters with no instance or cache, so repeated calls can return different text as
 * preferences, database rows and singletons change. The layout resembles JSON but is not parseable
 * as JSON: keys and string values are unquoted, and separators differ between sections (":" in
 * most entries, "-" inside reader, elevator and tour entries).
 */
public class KSLoggingUtil {

    /**
     * Tag passed to the logger only when the PKOC key-existence check throws in
     * getUserLocalMetaInfoText; its value is the simple class name.
     */
    private static final String TAG = KSLoggingUtil.class.getSimpleName();
    /**
     * User Meta information
     */
    public static String getUserLocalMetaInfoText(Context context) {
        // The Context is used only for the card-details database read further down. Every other
        // value comes from static preference and utility calls. The indent for a key is appended
        // after the previous entry's newline, so each conditional block below ends with its own
        // two-space indent to keep the next key aligned.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("User Meta Information");
        stringBuilder.append("\n");

        stringBuilder.append("{");
        stringBuilder.append("\n");

        stringBuilder.append(" "); stringBuilder.append(" ");
        stringBuilder.append("Email");
        stringBuilder.append(":");
        stringBuilder.append(KSAppPreference.getEmailId());
        stringBuilder.append(",");
        stringBuilder.append("\n");

        stringBuilder.append(" "); stringBuilder.append(" ");
        stringBuilder.append("CardHolder Id");
        stringBuilder.append(":");
        stringBuilder.append(KSAppPreference.getPrimaryUserCardHolderId());
        stringBuilder.append(",");

        stringBuilder.append("\n");
        stringBuilder.append(" "); stringBuilder.append(" ");
        stringBuilder.append("Enterprise");
        stringBuilder.append(":");
        // Only the residential check is made, so any non-residential enterprise type, whatever its
        // stored value, prints "Commercial".
        if (KSAppPreference.isEnterpriseTypeResidential()) {
            stringBuilder.append("Residential");
        }else{
            stringBuilder.append("Commercial");
        }
        stringBuilder.append(",");
        stringBuilder.append("\n");

        // This indent serves whichever key comes next: the hands-free pair for residential users,
        // otherwise the lock subscription line directly.
        stringBuilder.append(" "); stringBuilder.append(" ");

        if (KSAppPreference.isEnterpriseTypeResidential()) {
            stringBuilder.append("isHandsFreeSupportedForResidential");
            stringBuilder.append(":");
            stringBuilder.append(KSAppPreference.isHandfreeSupportedForResidential());
            stringBuilder.append(",");
            stringBuilder.append("\n");
            stringBuilder.append(" "); stringBuilder.append(" ");
            stringBuilder.append("handsFreeSupportedInstIds");
            stringBuilder.append(":");
            stringBuilder.append("(");
            // The returned id list is appended through its string conversion and wrapped in
            // parentheses, so its exact look depends on that object's toString.
            stringBuilder.append(KSAppPreference.getHandsFreeEnableInstIdList());
            stringBuilder.append(")");
            stringBuilder.append(",");
            stringBuilder.append("\n");
            stringBuilder.append(" "); stringBuilder.append(" ");
        }

        stringBuilder.append("Allegion Lock Subscription");
        stringBuilder.append(":");
        stringBuilder.append(KSAppPreference.isAllegion2LocksSupported());
        stringBuilder.append(",");
        stringBuilder.append("\n");

        stringBuilder.append(" "); stringBuilder.append(" ");
        // The registration, enrollment, fetch and token lines appear only while the lock
        // subscription flag is true. Without it, the key that follows is written straight after
        // the indent from the line above.
        if(KSAppPreference.isAllegion2LocksSupported()) {
            stringBuilder.append("isAllegionCMSRegistrationFailed");
            stringBuilder.append(":");
            // Negated because the key reports failure: a stored registered status of true prints
            // false here.
            stringBuilder.append(!KSAppPreference.isAllegionCredentialRegisteredStatus());
            stringBuilder.append(",");
            stringBuilder.append("\n");

            stringBuilder.append(" "); stringBuilder.append(" ");
            stringBuilder.append("isAllegionEnrollmentCompleted");
            stringBuilder.append(":");
            stringBuilder.append(KSAppPreference.isAllegionEnrollmentFlag());
            stringBuilder.append(",");
            stringBuilder.append("\n");

            stringBuilder.append(" "); stringBuilder.append(" ");
            stringBuilder.append("isAllegionRightsFetched");
            stringBuilder.append(":");
            stringBuilder.append(KSAppPreference.isAllegionRightsFetched());
            stringBuilder.append(",");

            stringBuilder.append(" ");
            stringBuilder.append("isAllegionPayloadFetched");
            stringBuilder.append(":");
            stringBuilder.append(KSAppPreference.isAllegionPayloadFetched());
            stringBuilder.append(",");
            stringBuilder.append("\n");

            //Tokens are only reported as present or absent
            stringBuilder.append(" "); stringBuilder.append(" ");
            stringBuilder.append("AllegionIdToken");
            stringBuilder.append(":");
            stringBuilder.append(KSAppPreference.getAllegionIdToken() != null ? "Exists" : "Not Exists");
            stringBuilder.append(",");
            stringBuilder.append("\n");

            stringBuilder.append(" "); stringBuilder.append(" ");
            stringBuilder.append("AllegionAccessToken");
            stringBuilder.append(":");
            stringBuilder.append(KSAppPreference.getAllegionAccessToken() != null ? "Exists" : "Not Exists");
            stringBuilder.append(",");
            stringBuilder.append("\n");
            // Trailing indent prepares the line for the token-status key that follows the block.
            stringBuilder.append(" "); stringBuilder.append(" ");

        }

        stringBuilder.append("FCM Token Status");
        stringBuilder.append(":");
        String fcmTokenStatus;
        // Only null is tested, so an empty stored token still prints "Exists". getTokenStatus, by
        // contrast, treats an empty security token as invalid through TextUtils.isEmpty.
        if(KSAppPreference.getFCMToken() != null){
            fcmTokenStatus = "Exists";
        }else{
            fcmTokenStatus = "Not Exists";
        }
        stringBuilder.append(fcmTokenStatus);
        stringBuilder.append(",");
        stringBuilder.append("\n");

        stringBuilder.append(" "); stringBuilder.append(" ");
        stringBuilder.append("Default Building Id");
        stringBuilder.append(":");
        stringBuilder.append(KSAppPreference.getDefaultBuildingID());
        stringBuilder.append(",");
        stringBuilder.append("\n");

        stringBuilder.append(" "); stringBuilder.append(" ");
        stringBuilder.append("BLE Scanning Service UUID's");
        stringBuilder.append(":");
        stringBuilder.append(KSAppPreference.getServiceUUID());
        stringBuilder.append(",");
        stringBuilder.append("\n");

        stringBuilder.append(" "); stringBuilder.append(" ");
        stringBuilder.append("isAppUpdatedRequiredForAuthorizedReader");
        stringBuilder.append(":");
        stringBuilder.append(Utils.isAppUpdated());
        stringBuilder.append(",");
        stringBuilder.append("\n");

        stringBuilder.append(" "); stringBuilder.append(" ");
        stringBuilder.append("hasNFCSubscription");
        stringBuilder.append(":");
        stringBuilder.append(KSAppPreference.isEnterpriseNFCEnabled());
        stringBuilder.append(",");
        stringBuilder.append("\n");

        stringBuilder.append(" "); stringBuilder.append(" ");
        stringBuilder.append("isPKOCKEYExists");
        stringBuilder.append(":");
        // The existence lookup is wrapped so that an exception from the credentials manager is
        // logged and swallowed. In that case nothing is appended, and the line reads
        // "isPKOCKEYExists:," with an empty value.
        try{
            stringBuilder.append(KSPKOCCredentialsManager.getInstance().isKeyExists(KSAppPreference.getPrimaryUserCardHolderId()));
        } catch (Exception e) {
            DallanexLogger.e(TAG, null, e);
        }
        stringBuilder.append(",");
        stringBuilder.append("\n");

        stringBuilder.append(" "); stringBuilder.append(" ");
        stringBuilder.append("isPKOCKEYPendingInPushingToServer");
        stringBuilder.append(":");
        stringBuilder.append(KSAppPreference.isPKOCKeySyncingPending());
        stringBuilder.append(",");
        stringBuilder.append("\n");

        stringBuilder.append(" "); stringBuilder.append(" ");
        stringBuilder.append("publicKeyPKOCHexString");
        stringBuilder.append(":");
        // The public key hex string is shortened before it is written. Only a non-empty string
        // longer than 11 characters keeps its first five and last five characters, with "*****"
        // between them. For example, the 12-character "0123456789AB" becomes "01234*****789AB". A
        // null, empty or 11-or-fewer-character string leaves the formatted value null, which
        // StringBuilder appends as the text "null".
        String pkocPublicKeyHexString = Utils.getPKOCPublicKeyHexString(KSAppPreference.getPrimaryUserCardHolderId());
        String pkocPublicKeyFormattedString = null;
        if(!TextUtils.isEmpty(pkocPublicKeyHexString) && pkocPublicKeyHexString.length()>11){
            pkocPublicKeyFormattedString = pkocPublicKeyHexString.substring(0, 5) + "*****" + pkocPublicKeyHexString.substring(pkocPublicKeyHexString.length()-5);
        }
        // No comma follows the key value here. The card section supplies one only when it exists,
        // and the newline further down closes this line either way.
        stringBuilder.append(pkocPublicKeyFormattedString);

        List<KSCardDetailsNetworkData> cardDetailsData = null;
        // The card list is read only if an instance came back. The database is closed immediately
        // after that single read, so the handle is not held while the rest of the text is built.
        KSAppDatabase databaseInstance = KSDatabaseUtil.getDatabaseInstance(context);
        if(databaseInstance != null){
            cardDetailsData = KSDatabaseUtil.getCardDetailsList(databaseInstance);
        }
        KSDatabaseUtil.closeDatabase(databaseInstance);

        // The card-format section is added only when at least one card row exists. Its leading
        // comma joins it to the public-key line, so with no cards that line ends without a comma.
        if(cardDetailsData != null && cardDetailsData.size()>0){
            stringBuilder.append(",");
            stringBuilder.append("\n");
            stringBuilder.append(" "); stringBuilder.append(" ");
            stringBuilder.append("cardFormatIdDetails");
            stringBuilder.append(":");
            // i counts cards already written, so the comma is skipped after the last one. For
            // example, three cards with format ids 10, 20 and 30 produce "[10,20,30]".
            int i=0;
            StringBuilder cardDetailsStringBuilder = new StringBuilder();
            cardDetailsStringBuilder.append("[");
            for (KSCardDetailsNetworkData cardDetailsDatum: cardDetailsData) {
                i = i+1;
                cardDetailsStringBuilder.append(cardDetailsDatum.getCardFormatId());
                if(cardDetailsData.size() != i){
                    cardDetailsStringBuilder.append(",");
                }
            }
            cardDetailsStringBuilder.append("]");
            stringBuilder.append(cardDetailsStringBuilder);
        }
        // Ends the public-key or card-list line. The virtual-card entry that follows has no
        // indent, and the closing brace is appended right after its value without a newline.
        stringBuilder.append("\n");

        //Virtual Card Check
        stringBuilder.append("VirtualCard");
        stringBuilder.append(":");
        stringBuilder.append(KSAppPreference.getVirtualCard());

        //Ending string
        stringBuilder.append("}");
        return stringBuilder.toString();
    }

    /**
     * Device Information Text
     */
    public static String getDeviceInfoText() {
        // Device block with no parameters. NFC and app-version values use the application context
        // taken from the manager singleton at each call.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Device Information");
        stringBuilder.append("\n");

        stringBuilder.append("{");
        stringBuilder.append("\n");

        //Manufacture
        stringBuilder.append(" ");stringBuilder.append(" ");
        stringBuilder.append("Manufacturer");
        stringBuilder.append(":");
        // Manufacturer and model are OS-provided build constants, appended as they are.
        stringBuilder.append(Build.MANUFACTURER);
        stringBuilder.append(",");
        stringBuilder.append("\n");

        //Model
        stringBuilder.append(" ");stringBuilder.append(" ");
        stringBuilder.append("Model");
        stringBuilder.append(":");
        stringBuilder.append(Build.MODEL);
        stringBuilder.append(",");
        stringBuilder.append("\n");

        //Version SDK Int
        stringBuilder.append(" ");stringBuilder.append(" ");
        stringBuilder.append("Version SDK Int");
        stringBuilder.append(":");
        // SDK_INT is the running OS's API level, appended as a number.
        stringBuilder.append(Build.VERSION.SDK_INT);
        stringBuilder.append(",");
        stringBuilder.append("\n");

        //Dallanex SDK Version
        stringBuilder.append(" "); stringBuilder.append(" ");
        stringBuilder.append("Dallanex SDK Version");
        stringBuilder.append(":");
        // The SDK version is a fixed literal in this method, not read from build metadata, so it
        // changes only when this line is edited.
        stringBuilder.append("4.1.0");
        stringBuilder.append(",");
        stringBuilder.append("\n");

        //"hasNFCFeature",
        stringBuilder.append(" "); stringBuilder.append(" ");
        stringBuilder.append("hasNFCFeature");
        stringBuilder.append(":");
        // NFC and app-version values use the application context from DallanexManager, not a
        // caller-supplied one, so this method takes no parameter.
        stringBuilder.append(KSNFCUtils.hasNFCFeatureSupport(DallanexManager.getInstance().getAppContext()));
        stringBuilder.append(",");
        stringBuilder.append("\n");

        //"isDeviceNFCEnabled",
        stringBuilder.append(" "); stringBuilder.append(" ");
        stringBuilder.append("isDeviceNFCEnabled");
        stringBuilder.append(":");
        stringBuilder.append(KSNFCUtils.isDeviceNFCEnabled(DallanexManager.getInstance().getAppContext()));
        stringBuilder.append(",");
        stringBuilder.append("\n");

        //"App Version",
        stringBuilder.append(" "); stringBuilder.append(" ");
        stringBuilder.append("App Version");
        stringBuilder.append(":");
        // App version is the last entry, so it has no trailing comma before the closing brace.
        stringBuilder.append(KSBLEUtil.getAppVersionName(DallanexManager.getInstance().getAppContext()));
        stringBuilder.append("\n");

        //Ending string
        stringBuilder.append("}");
        return stringBuilder.toString();
    }

    /**
     * User Preference Status Information
     */
    public static String getUserPreferenceString() {
        // Preference block, needing no context. Sound, vibration, distance and schedule come from
        // KSUserPreferenceUtil; mode integers come from KSAppPreference.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("User Preference Status");
        stringBuilder.append("\n");

        stringBuilder.append("{");
        stringBuilder.append("\n");

        stringBuilder.append(" "); stringBuilder.append(" ");
        stringBuilder.append("Sound");
        stringBuilder.append(":");
        // Booleans are written as On/Off rather than true/false, unlike most other blocks in this
        // class.
        stringBuilder.append(KSUserPreferenceUtil.getSoundEnabled() ? "On" : "Off");
        stringBuilder.append(",");
        stringBuilder.append("\n");

        stringBuilder.append(" "); stringBuilder.append(" ");
        stringBuilder.append("Vibration");
        stringBuilder.append(":");
        stringBuilder.append(KSUserPreferenceUtil.getVibrateEnabled() ? "On" : "Off");
        stringBuilder.append(",");
        stringBuilder.append("\n");

        stringBuilder.append(" "); stringBuilder.append(" ");
        stringBuilder.append("Unlock Door Distance");
        stringBuilder.append(":");
        // The distance is appended exactly as returned, with no unit added.
        stringBuilder.append(KSUserPreferenceUtil.getUnlockDoorDistance());
        stringBuilder.append(",");
        stringBuilder.append("\n");

        stringBuilder.append(" "); stringBuilder.append(" ");
        //Enterprise Mode Of Operation
        int enterpriseModeOfOperationType = KSAppPreference.getEnterpriseModeOfOperation();
        stringBuilder.append("Enterprise Mode Of Operation");
        stringBuilder.append(":");
        // Enterprise mode integer mapping: 4 prints Foreground, 2 prints Low Power Mode, 1 prints
        // Hands Free. Any other value, such as 0 or 3, appends nothing, so the line reads
        // "Enterprise Mode Of Operation:,".
        if (enterpriseModeOfOperationType == 4) {
            stringBuilder.append("Foreground");
        } else if (enterpriseModeOfOperationType == 2) {
            stringBuilder.append("Low Power Mode");
        } else if (enterpriseModeOfOperationType == 1) {
            stringBuilder.append("Hands Free");
        }
        stringBuilder.append(",");
        stringBuilder.append("\n");

        stringBuilder.append(" "); stringBuilder.append(" ");
        //User Mode Of Operation
        int userModeOfOperationType = KSAppPreference.getUserModeOfOperation();
        stringBuilder.append("User Mode Of Operation");
        stringBuilder.append(":");
        // Same mapping as the enterprise mode, but read from the user-level preference, so the two
        // lines can show different modes.
        if (userModeOfOperationType == 4) {
            stringBuilder.append("Foreground");
        } else if (userModeOfOperationType == 2) {
            stringBuilder.append("Low Power Mode");
        } else if (userModeOfOperationType == 1) {
            stringBuilder.append("Hands Free");
        }
        stringBuilder.append(",");
        stringBuilder.append("\n");

        //SDK Mode Of Operation
        stringBuilder.append(" "); stringBuilder.append(" ");
        stringBuilder.append("SDK Mode Of Operation");
        stringBuilder.append(":");
        // The SDK mode comes from three boolean checks tried in order, and the first true one
        // wins. If foreground and hands-free both reported true, Foreground would be printed; if
        // none is true, the value is left empty.
        if (KSUserPreferenceUtil.isForegroundAccessMode()) {
            stringBuilder.append("Foreground");
        } else if (KSUserPreferenceUtil.isLowPowerAccessMode()) {
            stringBuilder.append("Low Power Mode");
        } else if (KSUserPreferenceUtil.isHandsFreeAccessMode()) {
            stringBuilder.append("Hands Free");
        }
        stringBuilder.append(",");
        stringBuilder.append("\n");

        //Offline Mode
        stringBuilder.append(" "); stringBuilder.append(" ");
        stringBuilder.append("Dallanex User Preference Offline Mode");
        stringBuilder.append(":");
        // Prints the offline manager's dirty-state flag as true or false. The comma is deferred to
        // the commercial block, so for residential users this is the last entry.
        stringBuilder.append(KSOfflineUserPreferenceManager.isPreferenceDirtyState());

        // Working days and hours are shown only for non-residential enterprises; residential
        // output stops at the offline-mode line.
        if(!KSAppPreference.isEnterpriseTypeResidential()){
            stringBuilder.append(",");
            stringBuilder.append("\n");

            //Working Days
            stringBuilder.append(" "); stringBuilder.append(" ");
            stringBuilder.append("Working Days");
            stringBuilder.append(":");
            // The stored working-days value is converted to a list by getWorkingDaysList and
            // appended through its string conversion.
            stringBuilder.append(KSUserPreferenceUtil.getWorkingDaysList(KSUserPreferenceUtil.getWorkingDays()));
            stringBuilder.append(",");
            stringBuilder.append("\n");

            //Start Working Hours
            stringBuilder.append(" "); stringBuilder.append(" ");
            stringBuilder.append("Start Working Hours");
            stringBuilder.append(":");
            // Hour and minute are derived separately from the same stored in-time value and joined
            // with "-". If the helpers return 9 and 30, the line reads "Start Working Hours:9-30".
            stringBuilder.append(KSUserPreferenceUtil.getOfficeStartHours(KSUserPreferenceUtil.getInTimeValues()));
            stringBuilder.append("-");
            stringBuilder.append(KSUserPreferenceUtil.getOfficeStartMinutes(KSUserPreferenceUtil.getInTimeValues()));
            stringBuilder.append(",");
            stringBuilder.append("\n");

            //End Working Hours
            stringBuilder.append(" "); stringBuilder.append(" ");
            stringBuilder.append("End Working Hours");
            stringBuilder.append(":");
            // The end time is built the same way from the out-time value. As the last entry it
            // carries no comma.
            stringBuilder.append(KSUserPreferenceUtil.getOfficeEndHours(KSUserPreferenceUtil.getOutTimeValues()));
            stringBuilder.append("-");
            stringBuilder.append(KSUserPreferenceUtil.getOfficeEndMinutes(KSUserPreferenceUtil.getOutTimeValues()));
        }

        stringBuilder.append("\n");

        //Ending string
        stringBuilder.append("}");
        return stringBuilder.toString();
    }

    /**
     * Token Current Status
     */
    public static String getTokenStatus() {
        // Unlike the other builders, this block has no title line and starts directly with the
        // opening brace.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("{");
        stringBuilder.append("\n");

        stringBuilder.append(" "); stringBuilder.append(" ");
        stringBuilder.append("TokenStatus");
        stringBuilder.append(":");
        String str;
        // Valid only when the security token is neither null nor empty, since TextUtils.isEmpty
        // covers both. The token itself is never written.
        if (!TextUtils.isEmpty(KSAppPreference.getSecurityToken())) {
            str = "Valid";
        } else {
            str = "Invalid";
        }
        stringBuilder.append(str);
        stringBuilder.append(",");
        stringBuilder.append("\n");

        stringBuilder.append(" "); stringBuilder.append(" ");
        stringBuilder.append("UserStatus");
        stringBuilder.append(":");
        // User validity is delegated to KSBLEUtil.isValidUser; str is reused for the second
        // status.
        if (KSBLEUtil.isValidUser()) {
            str = "Valid";
        } else {
            str = "Invalid";
        }
        stringBuilder.append(str);
        stringBuilder.append("\n");

        //Ending string
        stringBuilder.append("}");
        return stringBuilder.toString();
    }

    /**
     * Device Bluetooth & Location Access Status
     */
    public static String getBluetoothAndLocationStatusString(Context context) {
        //Hardware Access Permission Status
        StringBuilder stringBuilder = new StringBuilder();
        // Both checks need a context. With null, the braces enclose only an indent and a newline:
        // "Hardware Access Status", newline, "{", newline, two spaces, newline, "}".
        stringBuilder.append("Hardware Access Status");
        stringBuilder.append("\n");

        stringBuilder.append("{");
        stringBuilder.append("\n");

        stringBuilder.append(" "); stringBuilder.append(" ");
        if (context != null) {
            stringBuilder.append("BluetoothStatus");
            stringBuilder.append(":");
            // Bluetooth state is written as On/Off from KSBLEUtil using the caller's context.
            if (KSBLEUtil.isBluetoothEnabled(context)) {
                stringBuilder.append("On");
            } else {
                stringBuilder.append("Off");
            }
            stringBuilder.append(",");
            stringBuilder.append("\n");

            stringBuilder.append(" "); stringBuilder.append(" ");
            stringBuilder.append("LocationStatus");
            stringBuilder.append(":");

            // Location provider state is the last entry of this block, so it gets no trailing
            // comma.
            if (KSBLEUtil.isLocationProviderEnabled(context)) {
                stringBuilder.append("On");
            } else {
                stringBuilder.append("Off");
            }
        }
        stringBuilder.append("\n");

        //Ending string
        stringBuilder.append("}");
        return stringBuilder.toString();
    }

    /**
     * Network Status On Device Information
     */
    public static String getNetworkInfoStatus(Context context) {

        // With a null context, the title and opening brace are skipped, but the closing newline
        // and brace below are still appended, so the result is just a newline and "}".
        StringBuilder stringBuilder = new StringBuilder();
        if (context != null) {

            stringBuilder.append("NetworkStatus");
            stringBuilder.append("\n");

            stringBuilder.append("{");
            stringBuilder.append("\n");

            stringBuilder.append(" "); stringBuilder.append(" ");
            stringBuilder.append("isNetworkAvailable");
            stringBuilder.append(":");
            // The overall availability check takes no context, while the Wi-Fi and mobile checks
            // use the caller's. The three are queried separately, and each result is written
            // literally as true or false.
            if (Utils.isNetworkAvailable()) {
                stringBuilder.append("true");
            } else {
                stringBuilder.append("false");
            }
            stringBuilder.append(",");
            stringBuilder.append("\n");

            stringBuilder.append(" "); stringBuilder.append(" ");
            stringBuilder.append("isWifiNetworkAvailable");
            stringBuilder.append(":");
            if (Utils.isWifiNetworkAvailable(context)) {
                stringBuilder.append("true");
            } else {
                stringBuilder.append("false");
            }
            stringBuilder.append(",");
            stringBuilder.append("\n");

            stringBuilder.append(" "); stringBuilder.append(" ");
            stringBuilder.append("isMobileNetworkAvailable");
            stringBuilder.append(":");
            if (Utils.isMobileNetworkAvailable(context)) {
                stringBuilder.append("true");
            } else {
                stringBuilder.append("false");
            }
        }
        //Ending string
        stringBuilder.append("\n");
        stringBuilder.append("}");
        return stringBuilder.toString();
    }

    /**
     * Touchless Elevator
     */
    public static String getTouchlessElevatorSpecificDataInformation(Context context) {
        // The subscription flag is written on every call. Building details follow only when the
        // database yields at least one building.
        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append("Touchless Smart Elevator Status");
        stringBuilder.append("\n");

        stringBuilder.append("isTouchlessElevatorSubscriptionEnabled");
        stringBuilder.append(":");
        stringBuilder.append(KSAppPreference.isTouchlessSubscriptionEnabled());
        stringBuilder.append(",");
        stringBuilder.append("\n");

        //Touchless Smart Elevator information
        List<KSElevatorBuilding> elevatorBuildings = null;
        // The instance stays null when context is null, which skips both the query and the close
        // below.
        KSAppDatabase databaseInstance = null;
        if (context != null) {
            databaseInstance = KSDatabaseUtil.getDatabaseInstance(context);
        }
        if(databaseInstance != null){
            // Reader subscriptions, building details and floor details are read as three DAO lists
            // and combined by KSBLEServiceHelper.getElevatorBuildings into building objects. The
            // database is closed only after all three reads.
            elevatorBuildings = KSBLEServiceHelper.getElevatorBuildings(databaseInstance.daoAccess().getReaderInstSubscriptions(),
                    databaseInstance.daoAccess().getElevatorBuildingDetails(), databaseInstance.daoAccess().getElevatorFloorDetails());
            KSDatabaseUtil.closeDatabase(databaseInstance);
        }

        // With no buildings, the output ends after the subscription line, including its trailing
        // comma and newline. No braces are added in that case.
        if (elevatorBuildings != null && elevatorBuildings.size()>0) {
            stringBuilder.append("Elevator Building Information");
            stringBuilder.append(":");
            stringBuilder.append("\n");
            StringBuilder elevatorStringBuilder = new StringBuilder();
            elevatorStringBuilder.append("{");
            int index = 0;
            for (KSElevatorBuilding elevatorBuilding : elevatorBuildings) {
                elevatorStringBuilder.append("\n");
                elevatorStringBuilder.append(" "); elevatorStringBuilder.append(" ");
                elevatorStringBuilder.append("(");
                elevatorStringBuilder.append("\n");

                elevatorStringBuilder.append(" "); elevatorStringBuilder.append(" ");
                elevatorStringBuilder.append(" ");
                elevatorStringBuilder.append("elevatorBuildingId" + "-" + elevatorBuilding.getBuildingId());
                elevatorStringBuilder.append(",");
                elevatorStringBuilder.append("\n");

                elevatorStringBuilder.append(" "); elevatorStringBuilder.append(" ");
                elevatorStringBuilder.append(" ");
                elevatorStringBuilder.append("elevatorBuildingNumber" + "-" + elevatorBuilding.getBuildingNumber());
                elevatorStringBuilder.append(",");
                elevatorStringBuilder.append("\n");

                elevatorStringBuilder.append(" "); elevatorStringBuilder.append(" ");
                elevatorStringBuilder.append(" ");
                // The default floor is fetched once per building. When it is absent,
                // hasDefaultFloor prints false, and the id and label lines print "null" through
                // string concatenation.
                KSElevatorFloor defaultFloor = elevatorBuilding.getDefaultFloor();
                elevatorStringBuilder.append("hasDefaultFloor" + "-" + (defaultFloor != null));
                elevatorStringBuilder.append(",");
                elevatorStringBuilder.append("\n");

                elevatorStringBuilder.append(" "); elevatorStringBuilder.append(" ");
                elevatorStringBuilder.append(" ");
                elevatorStringBuilder.append("defaultFloorId" + "-" + ((defaultFloor != null) ? defaultFloor.getFloorId() : null));
                elevatorStringBuilder.append(",");
                elevatorStringBuilder.append("\n");

                elevatorStringBuilder.append(" "); elevatorStringBuilder.append(" ");
                elevatorStringBuilder.append(" ");
                elevatorStringBuilder.append("defaultFloorButtonLabel" + "-" + ((defaultFloor != null) ? defaultFloor.getButtonLabel() : null));
                elevatorStringBuilder.append("\n");

                elevatorStringBuilder.append(" "); elevatorStringBuilder.append(" ");
                elevatorStringBuilder.append(")");

                //If the last element, don't add comma
                if (++index < elevatorBuildings.size()) {
                    elevatorStringBuilder.append(",");
                }
            }
            stringBuilder.append(elevatorStringBuilder);
            stringBuilder.append("\n");
            stringBuilder.append("}");
        }
        return stringBuilder.toString();
    }

    /**
     * Reader specific information
     */
    public static String getReaderSpecificInformation(Context context) {

        //StringBuilder
        StringBuilder stringBuilder = new StringBuilder();
        // With a null context, both lists stay null: the reader count prints 0 and the per-reader
        // and GUID sections are skipped. The refresh, touring and refresh-time lines are still
        // written.
        stringBuilder.append("Readers Specific Information");
        stringBuilder.append("\n");

        stringBuilder.append("Readers Count");
        stringBuilder.append(":");
        List<KSReaderNetworkData> networkDataList = null;
        List<KSEncryptionCredentialsGUID> guids = null;
        if(context!=null) {
            // Reader rows and encryption GUID rows are both read from one database instance, which
            // is closed before any formatting starts.
            KSAppDatabase databaseInstance = KSDatabaseUtil.getDatabaseInstance(context);
            networkDataList = KSDatabaseUtil.getReadersData(databaseInstance);
            guids = databaseInstance.daoAccess().getEncryptionCredentialsGUID();
            KSDatabaseUtil.closeDatabase(databaseInstance);
        }
        int readersCount = 0;
        if (networkDataList != null) {
            readersCount = networkDataList.size();
        }
        // The stored reader count is followed by a comma and a space rather than a newline, so the
        // assigned count shares its line.
        stringBuilder.append(readersCount);
        stringBuilder.append(",");
        stringBuilder.append(" ");

        if (networkDataList != null && networkDataList.size()>0) {
            stringBuilder.append("Assigned Reader Count");
            stringBuilder.append(":");
            int assignedReadersCount = 0;
            for (KSReaderNetworkData readerNetworkData : networkDataList) {
                // A reader counts as assigned if it is assigned or is an overlay reader. For
                // example, with reader A assigned, reader B overlay only and reader C neither, the
                // count is 2.
                if (readerNetworkData.getIsAssigned()|| readerNetworkData.isOverlayReader()) {
                    assignedReadersCount = assignedReadersCount +1;
                }
            }
            stringBuilder.append(assignedReadersCount);
            stringBuilder.append(",");
            stringBuilder.append("\n");
        }

        if (networkDataList != null && networkDataList.size()>0) {
            stringBuilder.append("Readers Information");
            stringBuilder.append(":");
            StringBuilder readerBuilder = new StringBuilder();
            readerBuilder.append("{");
            readerBuilder.append("\n");
            int index = 0;
            for (KSReaderNetworkData networkDatum: networkDataList) {

                //Update parse reader info
                networkDatum.process();

                // process() has already run on this row before any of its getters below, so the
                // values written here are those present after it. Each entry starts on a new line,
                // so the first entry follows a blank line after the brace's own newline.
                readerBuilder.append("\n");
                readerBuilder.append(" "); readerBuilder.append(" ");
                readerBuilder.append("(");
                readerBuilder.append("\n");

                readerBuilder.append(" "); readerBuilder.append(" "); readerBuilder.append(" ");
                // Within one reader entry, all fields sit on a single line separated by ", ". The
                // entry is wrapped in parentheses after a three-space indent.
                readerBuilder.append("readerID" + "-" + networkDatum.getReaderId());
                readerBuilder.append(",");
                readerBuilder.append(" ");
                readerBuilder.append("description" + "-" + networkDatum.getDescription());
                readerBuilder.append(",");
                readerBuilder.append(" ");
                readerBuilder.append("readerNumber" + "-" + networkDatum.getReaderNumber());
                readerBuilder.append(",");
                readerBuilder.append(" ");
                readerBuilder.append("serialNumber" + "-" + networkDatum.getSerialNumber());
                readerBuilder.append(",");
                readerBuilder.append(" ");
                readerBuilder.append("companyId" + "-" + networkDatum.getCompanyID());
                readerBuilder.append(",");
                readerBuilder.append(" ");
                readerBuilder.append("isAssigned" + "-" + networkDatum.getIsAssigned());
                readerBuilder.append(",");
                readerBuilder.append(" ");
                //Parse String
                readerBuilder.append("readerModeOfOperation" + "-" + networkDatum.getModeOfOperationString());
                readerBuilder.append(",");
                readerBuilder.append(" ");

                readerBuilder.append("readerLocation" + "-" + networkDatum.getReaderLocationString());
                readerBuilder.append(",");
                readerBuilder.append(" ");

                readerBuilder.append("isSmartElevatorReader" + "-" + networkDatum.isSmartElevatorReader());
                readerBuilder.append(",");
                readerBuilder.append(" ");

                readerBuilder.append("isWirelessReader" + "-" + KSBLEServiceHelper.isWirelessReader(networkDatum));
                readerBuilder.append(",");
                readerBuilder.append(" ");

                //NFC Feature
                readerBuilder.append("isNFCReader" + "-" + networkDatum.isNFCReader());
                readerBuilder.append(",");
                readerBuilder.append(" ");

                readerBuilder.append("isBLEDisabledReader" + "-" + networkDatum.isBleDisabled());
                readerBuilder.append(",");
                readerBuilder.append(" ");

                // The public key is reported only as present or absent; both null and "" print
                // false.
                readerBuilder.append("isReaderPublicKeyExists" + "-" + !TextUtils.isEmpty(networkDatum.getReaderPublicKey()));
                readerBuilder.append(",");
                readerBuilder.append(" ");

                //Adding Weigend Credential support to writing or not
                readerBuilder.append("shouldWriteWeigendCredentialsCommand" + "-" + ((networkDatum.getReaderConfigType() != null) && (KSBLEServiceHelper.shouldWriteOpenDoorCredentials(networkDatum))));
                readerBuilder.append(",");
                readerBuilder.append(" ");

                //Weigend Credential Bits Length
                if(networkDatum.getWiegandCredentialBits() !=null){
                    readerBuilder.append("readerWeigendCredentialsBitsLength" + "-" + networkDatum.getWiegandCredentialBits());
                    readerBuilder.append(",");
                    readerBuilder.append(" ");
                }

                //Whether Weigend door credentials exist
                readerBuilder.append("isWeigendDoorCredentialsExists" + "-" + !TextUtils.isEmpty(networkDatum.getDoorCredential()));
                readerBuilder.append(",");
                readerBuilder.append(" ");


                readerBuilder.append("isOfflineTypeReader" + "-" + networkDatum.isOfflineTypeLock());
                readerBuilder.append(",");
                readerBuilder.append(" ");

                // The raw mode integer is the last fixed field. With no hands-free subtype after
                // it, the closing parenthesis follows directly.
                readerBuilder.append("readerModeOfOperationType" + "-" + networkDatum.getModeOfOperation());

                //Hands Free Type Information
                if(networkDatum.getModeOfOperationString().equalsIgnoreCase("Hands Free")){
                    if(networkDatum.isLEQReader()){
                        readerBuilder.append(",");
                        readerBuilder.append(" ");
                        readerBuilder.append("HandsFree-" + "LEQ");
                    }else if(networkDatum.isAutomaticReader()){
                        readerBuilder.append(",");
                        readerBuilder.append(" ");
                        readerBuilder.append("HandsFree-" + "Automatic");
                    }else if(networkDatum.isTurnsTileReader()){
                        readerBuilder.append(",");
                        readerBuilder.append(" ");
                        readerBuilder.append("HandsFree-" + "Turnstile");
                    }else if(networkDatum.isElevatorReader()){
                        readerBuilder.append(",");
                        readerBuilder.append(" ");
                        readerBuilder.append("HandsFree-" + "Elevator");
                    }else{
                        readerBuilder.append(",");
                        readerBuilder.append(" ");
                        readerBuilder.append("HandsFree-" + "Hands Free");
                    }
                }

                readerBuilder.append(")");
                // index counts entries already written, so a comma goes between entries but not
                // after the last.
                index = index+1;

                //If the last element, don't add comma
                if(index < networkDataList.size()){
                    readerBuilder.append(",");
                }
            }
            readerBuilder.append("\n");
            readerBuilder.append("}");
            stringBuilder.append(readerBuilder);
            // The whole reader section is followed by a comma and a newline before the
            // refresh-expiry line.
            stringBuilder.append(",");
            stringBuilder.append("\n");
        }

        stringBuilder.append("Readers Refresh Expired");
        stringBuilder.append(":");
        // The printed boolean is KSBLEUtil.hasDatePassed applied to the stored last-refresh time
        // and the literal duration given as the second argument.
        stringBuilder.append(KSBLEUtil.hasDatePassed(KSAppPreference.getReadersRefreshTime(), 604800000L));
        stringBuilder.append(",");
        stringBuilder.append("\n");

        // Despite the key name, the value is whatever getTouringReadersIds returns, appended as
        // text.
        stringBuilder.append("isReaderTouringCompleted" + "-" + KSAllegionTouringUtil.getTouringReadersIds());
        stringBuilder.append(",");
        stringBuilder.append("\n");


        // The key line is written even when there are no GUID rows. Each row then becomes a
        // parenthesized block with three indented lines, and every block, including the last, is
        // followed by a comma.
        stringBuilder.append("Enterprise Guid" + "-");
        stringBuilder.append("\n");
        if(guids !=null && guids.size()>0){
            for (KSEncryptionCredentialsGUID guid : guids) {
                stringBuilder.append("(");
                stringBuilder.append("\n");
                stringBuilder.append(" ");stringBuilder.append(" ");
                stringBuilder.append("Enterprise Guid" + "-" + guid.getEnterpriseId());
                stringBuilder.append("\n");

                stringBuilder.append(" ");stringBuilder.append(" ");
                stringBuilder.append("Obfuscated Guid" + "-" + guid.getObfuscatedGuid());
                stringBuilder.append("\n");

                stringBuilder.append(" ");stringBuilder.append(" ");
                stringBuilder.append("Source Guid" + "-" + guid.getSourceGuid());
                stringBuilder.append("\n");

                stringBuilder.append(")");
                stringBuilder.append(",");
                stringBuilder.append("\n");
            }
        }

        stringBuilder.append("\n");

        stringBuilder.append("Last Readers Refresh Time");
        stringBuilder.append(":");
        String dateString;
        // Only a positive stored time is turned into a Date, and Date.toString formats it in the
        // device's default time zone. Zero or negative prints an empty value. This line ends the
        // block with no newline or closing brace.
        if(KSAppPreference.getReadersRefreshTime()>0){
            Date refreshDate = new Date(KSAppPreference.getReadersRefreshTime());
            dateString = refreshDate.toString();
        }else{
            dateString = "";
        }
        stringBuilder.append(dateString);

        return stringBuilder.toString();
    }


    /**
     * Attest Health Status Information about current status
     */
    public static String getAttestHealthCurrentStatus() {

        // Single-entry block needing no context. The stored attest status is appended through its
        // string conversion.
        StringBuilder attestHealthCurrentStatus = new StringBuilder();
        attestHealthCurrentStatus.append("Attest Health Current Status");
        attestHealthCurrentStatus.append("\n");
        attestHealthCurrentStatus.append("{");
        attestHealthCurrentStatus.append("\n");
        attestHealthCurrentStatus.append(" ");attestHealthCurrentStatus.append(" ");

        attestHealthCurrentStatus.append("Attest Health Status Model");
        attestHealthCurrentStatus.append(":");
        attestHealthCurrentStatus.append(KSAppPreference.getAttestHealthStatusCurrentStatus());
        attestHealthCurrentStatus.append("\n");
        attestHealthCurrentStatus.append("}");
        return attestHealthCurrentStatus.toString();
    }

    /**
     * Dallanex Subscription Information about Remote Unlock
     */
    public static String getRemoteUnlockSubscriptionStatus() {

        StringBuilder remoteUnlockStatusBuilder = new StringBuilder();
        // The four entries are built by string concatenation before being appended. The two
        // subscription flags print as booleans and the reader-group values as returned; only the
        // last entry lacks a comma.
        remoteUnlockStatusBuilder.append("Dallanex Remote Unlock Subscription Status : ");
        remoteUnlockStatusBuilder.append("\n");

        remoteUnlockStatusBuilder.append("{");
        remoteUnlockStatusBuilder.append("\n");

        String str1 = "  Remote Unlock with Geo-fence Subscription" + ":";
        String str2 = str1 + KSAppPreference.isRemoteUnlockWithGeofenceEnabled() + ",";
        remoteUnlockStatusBuilder.append(str2);
        remoteUnlockStatusBuilder.append("\n");

        String str3 = "  Remote Unlock without Geo-fence Subscription" + ":";
        String str4 = str3 + KSAppPreference.isRemoteUnlockWithoutGeofenceEnabled() + ",";
        remoteUnlockStatusBuilder.append(str4);
        remoteUnlockStatusBuilder.append("\n");


        //Remote Unlock with Geo-fence on reader level
        String str5 = "  Remote Unlock with Geo-fence on reader level" + ":";
        // Concatenation turns a null reader-group value into the text "null" rather than failing.
        String str6 = str5 + KSAppPreference.getGeofenceBasedRemoteUnlockOnReaderGroup() + ",";
        remoteUnlockStatusBuilder.append(str6);
        remoteUnlockStatusBuilder.append("\n");

        //Remote Unlock without Geo-fence on reader level
        String str7 = "  Remote Unlock without Geo-fence on reader level" + ":";
        String str8 = str7 + KSAppPreference.getNonGeofenceBasedRemoteUnlockOnReaderGroup();
        remoteUnlockStatusBuilder.append(str8);
        remoteUnlockStatusBuilder.append("\n");

        //End String
        remoteUnlockStatusBuilder.append("}");

        return remoteUnlockStatusBuilder.toString();
    }

    /**
     * Other Features Subscription Status
     */
    public static String getOtherFeaturesSubscriptionStatus() {

        StringBuilder subscriptionStatusBuilder = new StringBuilder();
        subscriptionStatusBuilder.append("Other Feature Subscription Status");
        subscriptionStatusBuilder.append("\n");

        subscriptionStatusBuilder.append("{");
        subscriptionStatusBuilder.append("\n");

        // The touchless flag here reads the same preference as the subscription line of the
        // elevator block.
        String str1 = "  hasGlimpseSubscription" + ":";
        String str2 = str1 + KSAppPreference.isGlimpseEnabled() + ",";
        subscriptionStatusBuilder.append(str2);
        subscriptionStatusBuilder.append("\n");

        String str3 = "  hasTouchlessElevatorSubscription" + ":";
        String str4 = str3 + KSAppPreference.isTouchlessSubscriptionEnabled();
        subscriptionStatusBuilder.append(str4);
        subscriptionStatusBuilder.append("\n");

        subscriptionStatusBuilder.append("}");

        return subscriptionStatusBuilder.toString();
    }

    /**
     * Application Current Status
     */
    public static String getCurrentApplicationStatus(Context context) {

        // Power saver state needs the context. Home-screen state comes from the BLE manager
        // singleton, and the screen, setup and service flags from the service data model
        // singleton, all read at call time.
        StringBuilder currentStatusBuilder = new StringBuilder();
        currentStatusBuilder.append("Current Application Status: ");
        currentStatusBuilder.append("\n");

        currentStatusBuilder.append("{");
        currentStatusBuilder.append("\n");
        currentStatusBuilder.append(" ");
        currentStatusBuilder.append(" ");

        currentStatusBuilder.append("isPowerSaverEnabled");
        currentStatusBuilder.append(":");
        // With a null context, no value is appended, so the line reads "isPowerSaverEnabled:,".
        if (context != null) {
            currentStatusBuilder.append(KSBLEUtil.isPowerSaverEnabled(context));
        }
        currentStatusBuilder.append(",");
        currentStatusBuilder.append("\n");

        currentStatusBuilder.append(" ");
        currentStatusBuilder.append(" ");

        currentStatusBuilder.append("isHomeScreenInFront");
        currentStatusBuilder.append(":");
        currentStatusBuilder.append(KSBLEManager.getInstance().isHomeScreenInFront());
        currentStatusBuilder.append(",");
        currentStatusBuilder.append("\n");

        currentStatusBuilder.append(" ");
        currentStatusBuilder.append(" ");

        currentStatusBuilder.append("isDeviceScreenOn");
        currentStatusBuilder.append(":");
        currentStatusBuilder.append(KSBLEServiceDataModel.getInstance().isIsDeviceScreenActionOn());
        currentStatusBuilder.append(",");
        currentStatusBuilder.append("\n");

        currentStatusBuilder.append(" ");
        currentStatusBuilder.append(" ");

        currentStatusBuilder.append("isAppScreenOn");
        currentStatusBuilder.append(":");
        currentStatusBuilder.append(KSBLEServiceDataModel.getInstance().isIsAppScreenOn());
        currentStatusBuilder.append(",");
        currentStatusBuilder.append("\n");

        currentStatusBuilder.append(" ");
        currentStatusBuilder.append(" ");

        currentStatusBuilder.append("isBLEServiceDataSetupCompleted");
        currentStatusBuilder.append(":");
        currentStatusBuilder.append(KSBLEServiceDataModel.getInstance().isSetupCompleted());
        currentStatusBuilder.append(",");
        currentStatusBuilder.append("\n");

        currentStatusBuilder.append(" ");
        currentStatusBuilder.append(" ");

        currentStatusBuilder.append("isBLEServiceRunning");
        currentStatusBuilder.append(":");
        currentStatusBuilder.append(KSBLEServiceDataModel.getInstance().isBLEServiceRunning());
        currentStatusBuilder.append("\n");

        currentStatusBuilder.append("}");
        return currentStatusBuilder.toString();
    }

    /**
     * Get NFC Information
     */
    public static String getNFCLogs(){
        // Returns only the title and two newlines and reads no state.
        StringBuilder nfcStrBuilder = new StringBuilder();
        nfcStrBuilder.append("NFC Data");
        nfcStrBuilder.append("\n");
        nfcStrBuilder.append("\n");
        return nfcStrBuilder.toString();
    }


    /**
     * Allegion Dallanex Touring Offline locks current status
     */
    public static String getAllegionOfflineLockTourStatus(Context context) {

        // Role flags come from the touring utility, followed by the last sync time and then stored
        // tour data read from the database.
        StringBuilder allegionLockTourStatus = new StringBuilder();
        allegionLockTourStatus.append("Allegion Offline Lock Tour Status");
        allegionLockTourStatus.append("\n");
        allegionLockTourStatus.append("{");
        allegionLockTourStatus.append("\n");
        allegionLockTourStatus.append(" ");
        allegionLockTourStatus.append(" ");

        allegionLockTourStatus.append("isRegisteredUserProspectLeaseHolder");
        allegionLockTourStatus.append(":");
        allegionLockTourStatus.append(KSAllegionTouringUtil.isProspectLeaseHolder());
        allegionLockTourStatus.append(",");
        allegionLockTourStatus.append("\n");

        allegionLockTourStatus.append(" ");
        allegionLockTourStatus.append(" ");

        allegionLockTourStatus.append("isRegisteredUserPropertyManager");
        allegionLockTourStatus.append(":");
        allegionLockTourStatus.append(KSAllegionTouringUtil.isPropertyManager());
        allegionLockTourStatus.append(",");
        allegionLockTourStatus.append("\n");

        Date date = null;
        // A stored value of -1 means no sync was recorded and prints a single space. Any other
        // value, including 0, is converted to a Date. This entry has no trailing comma.
        if(KSAppPreference.getLastTouringSyncingTime()!=-1){
            date = new Date(KSAppPreference.getLastTouringSyncingTime());
        }

        allegionLockTourStatus.append(" ");
        allegionLockTourStatus.append(" ");

        allegionLockTourStatus.append("lastTourDataFetchTimingDetails");
        allegionLockTourStatus.append(":");
        allegionLockTourStatus.append(date == null ? " ": date.toString());
        allegionLockTourStatus.append("\n");

        allegionLockTourStatus.append(" ");
        allegionLockTourStatus.append(" ");

        allegionLockTourStatus.append("ExistingPersistTouringData");
        allegionLockTourStatus.append(":");
        allegionLockTourStatus.append("\n");
        if (context != null) {
            // Credentials, tour rows and cipher data are read from one instance, which is closed
            // before any formatting. None of this runs with a null context.
            KSAppDatabase databaseInstance = KSDatabaseUtil.getDatabaseInstance(context);
            List<KSAllegionCredentialData> credentialDataList = KSDatabaseUtil.getAllegionTouringCredentialsDataList(databaseInstance);
            List<KSAllegionLockTourData> lockTourDataList = KSDatabaseUtil.getAllegionTouringDataList(databaseInstance);
            KSAllegionCipherData allegionCipherData = KSDatabaseUtil.getAllegionCipherData(databaseInstance);
            KSDatabaseUtil.closeDatabase(databaseInstance);
            // Tour details and the IV value are written only when both the credential list and the
            // tour list are non-empty. Otherwise the key is followed directly by the closing
            // newline and brace.
            if (credentialDataList != null && lockTourDataList != null && credentialDataList.size() > 0 && lockTourDataList.size() > 0) {
                allegionLockTourStatus.append(" ");
                StringBuilder allegionLockTourDataBuilder = new StringBuilder();
                allegionLockTourDataBuilder.append("{");
                allegionLockTourDataBuilder.append("\n");
                for (KSAllegionCredentialData commandData : credentialDataList) {
                    //Create the key to retrieve the touring data
                    int readerId = commandData.getReaderId();
                    KSAllegionLockTourData allegionLockTourData = null;
                    // The key object carries only a reader id. indexOf compares with equals, so
                    // whether a row is found depends on how the tour data class defines equality.
                    // A result of -1 means no tour row, and that credential is skipped.
                    KSAllegionLockTourData _AllegionLockTourDataKey = new KSAllegionLockTourData();
                    _AllegionLockTourDataKey.setReaderId(readerId);

                    int index = lockTourDataList.indexOf(_AllegionLockTourDataKey);
                    if(index != -1 ) {
                        allegionLockTourData = lockTourDataList.get(index);
                    }
                    if(allegionLockTourData !=null) {
                        allegionLockTourDataBuilder.append(" ");
                        allegionLockTourDataBuilder.append(" ");

                        allegionLockTourDataBuilder.append(" ");
                        allegionLockTourDataBuilder.append("(");
                        allegionLockTourDataBuilder.append("\n");
                        allegionLockTourDataBuilder.append(" ");
                        allegionLockTourDataBuilder.append(" ");
                        allegionLockTourDataBuilder.append(" ");
                        allegionLockTourDataBuilder.append(" ");

                        allegionLockTourDataBuilder.append("readerId" + "-" + allegionLockTourData.getReaderId());
                        allegionLockTourDataBuilder.append(",");
                        allegionLockTourDataBuilder.append("\n");
                        allegionLockTourDataBuilder.append(" ");
                        allegionLockTourDataBuilder.append(" ");
                        allegionLockTourDataBuilder.append(" ");
                        allegionLockTourDataBuilder.append(" ");

                        // Active and expiry values are appended as stored, with no date
                        // formatting.
                        allegionLockTourDataBuilder.append("touringActiveTime" + "-" + allegionLockTourData.getActiveDtTM());
                        allegionLockTourDataBuilder.append(",");
                        allegionLockTourDataBuilder.append("\n");
                        allegionLockTourDataBuilder.append(" ");
                        allegionLockTourDataBuilder.append(" ");
                        allegionLockTourDataBuilder.append(" ");
                        allegionLockTourDataBuilder.append(" ");

                        allegionLockTourDataBuilder.append("touringExpiryTime" + "-" + allegionLockTourData.getExpiryDtTM());
                        allegionLockTourDataBuilder.append(",");
                        allegionLockTourDataBuilder.append("\n");
                        allegionLockTourDataBuilder.append(" ");
                        allegionLockTourDataBuilder.append(" ");
                        allegionLockTourDataBuilder.append(" ");
                        allegionLockTourDataBuilder.append(")");

                        // Every matched entry is followed by a comma, including the last.
                        allegionLockTourDataBuilder.append(",");
                        allegionLockTourDataBuilder.append("\n");
                    }
                }
                allegionLockTourDataBuilder.append("}");
                allegionLockTourStatus.append(allegionLockTourDataBuilder.toString());
                allegionLockTourStatus.append("\n");

                // The cipher value appears only when a row exists, after the tour entries, and it
                // shares the closing newline below.
                if(allegionCipherData!=null){
                    allegionLockTourStatus.append("IV Value");
                    allegionLockTourStatus.append(":");
                    allegionLockTourStatus.append(allegionCipherData.getValue());
                }
            }
        }
        allegionLockTourStatus.append("\n");
        allegionLockTourStatus.append("}");

        return allegionLockTourStatus.toString();
    }

    /**
     * Current permission status
     */
    public static String getCurrentPermissionStatusInString() {
        // Delegates entirely to KSPermissionUtil and returns its text unchanged.
        return KSPermissionUtil.getCurrentPermissionStatusInString();
    }
}
