/*
 * Static helpers for the service layer. They build KSError values from a code, a server envelope
 * or a Volley failure, and check connectivity. They turn subscription lists into module ids and
 * preferences. They create and read PKOC and IPK keys through KSPKOCCredentialsManager, logging
 * any exception and returning null or nothing instead of throwing. They build the cardholder
 * database models from registration data. The card-details save and the offline-access report run
 * on threads started here, so their callers do not wait for them.
 */
package com.dallanex.kastlesdk.services.api.common;

import android.content.Context;
import android.os.Build;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import com.android.volley.NoConnectionError;
import com.dallanex.kastlesdk.ble.pkoc.KSPKOCCredentialsManager;
import com.dallanex.kastlesdk.logger.utility.DallanexLogger;
import com.dallanex.kastlesdk.nfc.KSNFCUtils;
import com.dallanex.kastlesdk.services.api.model.networkresponse.KSCardDetailsNetworkData;
import com.dallanex.kastlesdk.services.api.model.networkresponse.KSEnterpriseSubscriptionNetworkData;
import com.dallanex.kastlesdk.services.api.model.networkresponse.KSRegisterUserNetworkData;
import com.dallanex.kastlesdk.storage.database.model.KSCardHolderAppInfoData;
import com.dallanex.kastlesdk.storage.database.model.KSCardHolderConfigurationData;
import com.dallanex.kastlesdk.storage.database.model.KSCardHolderData;
import com.dallanex.kastlesdk.storage.database.model.KSCardHolderLocalData;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.dallanex.kastlesdk.DallanexManager;
import com.dallanex.kastlesdk.ble.util.KSBLEUtil;
import com.dallanex.kastlesdk.services.api.model.KSError;
import com.dallanex.kastlesdk.services.api.model.networkresponse.KSBaseNetworkResponse;
import com.dallanex.kastlesdk.services.api.model.networkresponse.KSReaderInstSubscriptionNetworkData;
import com.dallanex.kastlesdk.storage.preference.KSAppPreference;
import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class Utils {
    private Utils() {
    }

    /**
     * The description comes from describe. Codes not listed there, such as 9002, get "Response
     * invalid."
     */
    public static KSError prepareError(int code) {
        return prepareError(code, describe(code));
    }

    public static KSError prepareError(int code, String description) {
        KSError error = new KSError();
        error.setCode(code);
        error.setDescription(description);
        return error;
    }

    /** A refusal carries the server's message and its error code when it sent one, else 9002. */
    public static KSError prepareError(KSBaseNetworkResponse response) {
        // A null or empty message gives code 9002 with "Response invalid.". Otherwise the server's
        // text is kept under code 9002.
        KSError error = response.getMessage() == null || response.getMessage().isEmpty()
                ? prepareError(9002) : prepareError(9002, response.getMessage());
        // The description is set before the code is replaced. An envelope with no message and
        // error code 9009 therefore gives code 9009 with "Response invalid.", not "Invalid token."
        setAPIErrorCode(error, response.getErrorCode());
        return error;
    }

    /** A Volley failure: no connection 9000, time-out 9001, a server reply in the SDK's format mapped as above, else 9002. */
    public static KSError prepareError(VolleyError volleyError) {
        // No-connection and time-out are checked before any body is read, so they keep their own
        // codes even if a body exists.
        if (volleyError instanceof NoConnectionError) {
            return prepareError(9000);
        }
        if (volleyError instanceof TimeoutError) {
            return prepareError(9001);
        }
        if (volleyError.networkResponse != null && volleyError.networkResponse.data != null) {
            try {
                // The raw bytes are decoded as UTF-8 JSON. Non-JSON text throws and is caught. An
                // empty body makes Gson return null, and both fall through to 9002.
                KSBaseNetworkResponse body = new Gson().fromJson(new String(volleyError.networkResponse.data, StandardCharsets.UTF_8), KSBaseNetworkResponse.class);
                if (body != null) {
                    return prepareError(body);
                }
            } catch (RuntimeException ignored) {
                // not the SDK's format
            }
        }
        return prepareError(9002);
    }

    public static void setAPIErrorCode(KSError error, int errorCode) {
        // Zero counts as no code, and a null error is ignored, so the existing code stays in
        // either case.
        if (error != null && errorCode != 0) {
            error.setCode(errorCode);
        }
    }

    private static String describe(int code) {
        switch (code) {
            case 9000: return "No network available.";
            case 9001: return "Request timed out.";
            case 9003: return "Authentication failed.";
            case 9004: return "Invalid request.";
            case 9009: return "Invalid token.";
            case 9011: return "Incorrect PIN.";
            case 9013: return "User is not registered or PIN is not set.";
            case 9017: return "Authorization PIN is required.";
            default: return "Response invalid.";
        }
    }

    public static String getSecurityTokenFromPreference() {
        return KSAppPreference.getPrimaryUserSecurityToken();
    }

    /**
     * Returns false when the SDK has no app context or the connectivity service is missing, not
     * only when the device is offline.
     */
    public static boolean isNetworkAvailable() {
        Context context = DallanexManager.getInstance().getAppContext();
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Unlike isNetworkAvailable, the context is used as given, so it must be non-null.
     */
    public static boolean isWifiNetworkAvailable(Context context) {
        return hasTransport(context, NetworkCapabilities.TRANSPORT_WIFI);
    }

    public static boolean isMobileNetworkAvailable(Context context) {
        return hasTransport(context, NetworkCapabilities.TRANSPORT_CELLULAR);
    }

    private static boolean hasTransport(Context context, int transport) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the active network's transports are inspected. A Wi-Fi link that is not the active
        // network therefore reports false.
        NetworkCapabilities capabilities = manager == null ? null : manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasTransport(transport);
    }

    /** Whether the app was updated since the user registered (the version registration stored differs). */
    public static boolean isAppUpdated() {
        // An empty stored version, as before any registration, gives false. Otherwise it is
        // compared with the running app's version name.
        String registeredVersion = KSAppPreference.getAppVersion();
        return !TextUtils.isEmpty(registeredVersion)
                && !registeredVersion.equals(KSBLEUtil.getAppVersionName(DallanexManager.getInstance().getAppContext()));
    }

    /** The touchless elevator is subscribed when an institution subscription carries module 73. */
    public static void setTouchlessElevatorSubscription(List<KSReaderInstSubscriptionNetworkData> subscriptions) {
        // The result is ORed over every entry and the preference is always written. A null or
        // empty list therefore clears a flag set earlier.
        boolean touchless = false;
        if (subscriptions != null) {
            for (KSReaderInstSubscriptionNetworkData subscription : subscriptions) {
                // The null check comes first because comparing a null module id with 73 would
                // throw when unboxed.
                touchless |= subscription.getModuleId() != null && subscription.getModuleId() == 73;
            }
        }
        KSAppPreference.setTouchlessSubscriptionEnabled(touchless);
    }

    /**
     * Log tag shared by the key and logging helpers below.
     */
    private static final String TAG = "Utils";

    /** Gives the cardholder a PKOC key pair in the key store unless it has one. */
    public static void generatePublicKey(KSCardHolderData cardHolderData) {
        // Any failure, including a null cardholder, is only logged. The caller is not told that no
        // key was made.
        try {
            KSPKOCCredentialsManager manager = KSPKOCCredentialsManager.getInstance();
            if (!manager.isKeyExists(cardHolderData.getCardholderID())) {
                manager.generateCardholderPKOCKey(cardHolderData.getCardholderID());
            }
        } catch (Exception e) {
            DallanexLogger.e(TAG, null, e);
        }
    }

    /** The device's identity key pair (IPK), made once. */
    public static void generateIPK() {
        try {
            // The existing IPK is kept, so calling this again does not replace the device key.
            if (!KSPKOCCredentialsManager.getInstance().isUserIPKExists()) {
                KSPKOCCredentialsManager.getInstance().generateUserIPK();
            }
        } catch (Exception e) {
            DallanexLogger.e(TAG, null, e);
        }
    }

    /**
     * Returns null when reading the key fails, so callers must handle a missing hex string.
     */
    public static String getPKOCPublicKeyHexString(String cardholderId) {
        try {
            return KSPKOCCredentialsManager.getInstance().getCardHolderPublicKeyHexString(cardholderId);
        } catch (Exception e) {
            DallanexLogger.e(TAG, null, e);
            return null;
        }
    }

    public static String getIPKHexString() {
        try {
            return KSPKOCCredentialsManager.getInstance().getIPKHexString();
        } catch (Exception e) {
            DallanexLogger.e(TAG, null, e);
            return null;
        }
    }

    /** The module ids of the enabled subscriptions. */
    public static List<Integer> getEnterpriseSubscriptionsList(List<KSEnterpriseSubscriptionNetworkData> subscriptions) {
        // Only a flag of exactly 1 counts. For modules 10, 20 and 30 with flags 1, 0 and null, the
        // result is [10].
        List<Integer> modules = new ArrayList<>();
        if (subscriptions != null) {
            for (KSEnterpriseSubscriptionNetworkData subscription : subscriptions) {
                if (subscription.getModuleFlag() != null && subscription.getModuleFlag() == 1) {
                    modules.add(subscription.getModuleId());
                }
            }
        }
        return modules;
    }

    public static List<Integer> getInstitutionSubscriptionsList(List<KSReaderInstSubscriptionNetworkData> subscriptions) {
        // Unlike the enterprise list, there is no flag filter: every entry's module id is added,
        // null included.
        List<Integer> modules = new ArrayList<>();
        if (subscriptions != null) {
            for (KSReaderInstSubscriptionNetworkData subscription : subscriptions) {
                modules.add(subscription.getModuleId());
            }
        }
        return modules;
    }

    public static void setEnterpriseSubscriptions(List<KSEnterpriseSubscriptionNetworkData> subscriptions) {
        // The module ids are stored as JSON text, for example "[10]" for the list above.
        KSAppPreference.setEnterpriseSubscriptions(new Gson().toJson(getEnterpriseSubscriptionsList(subscriptions)));
    }

    /** Whether the user holds an NFC card now, told to the NFC module. */
    public static void saveCardDetailsAsync(List<KSCardDetailsNetworkData> cards) {
        // Runs on a new thread each call. The preference is written before the NFC module is
        // updated, so that update sees the new value.
        new Thread(() -> {
            boolean nfc = false;
            // A null list is treated as empty, which stores false.
            for (KSCardDetailsNetworkData card : cards == null ? new ArrayList<KSCardDetailsNetworkData>() : cards) {
                nfc |= card.getCardFormatType() == KSCardDetailsNetworkData.CARD_FORMAT_NFC;
            }
            KSAppPreference.setNFCCredentialAvailable(nfc);
            KSNFCUtils.saveDataInNFCModule();
        }).start();
    }

    /** Enterprise flag bit 0: residential; bit 1: hands-free allowed in residential mode. */
    public static boolean isResidentialModeSupported(Integer enterpriseFlag) {
        // Flag 3 gives true and flag 2 gives false. Null gives false.
        return enterpriseFlag != null && (enterpriseFlag & 1) != 0;
    }

    public static KSCardHolderConfigurationData createCardHolderConfigurationModel(KSCardHolderData cardHolderData, KSRegisterUserNetworkData data) {
        KSCardHolderConfigurationData configuration = new KSCardHolderConfigurationData();
        configuration.setCardholderID(cardHolderData.getCardholderID());
        configuration.setEnterpriseTypeResidential(isResidentialModeSupported(data.getEnterpriseFlag()));
        configuration.setHandsFreeSupportedForResidential(data.getEnterpriseFlag() != null && (data.getEnterpriseFlag() & 2) != 0);
        configuration.setAllegion2LocksSupported(data.isAllegion2Locks());
        return configuration;
    }

    public static KSCardHolderAppInfoData createCardHolderAppInfoInstance(KSCardHolderData cardHolderData) {
        // The app info holds the cardholder ID, the app's version name, the Android release and a
        // fixed SDK version string.
        return new KSCardHolderAppInfoData(cardHolderData.getCardholderID(),
                KSBLEUtil.getAppVersionName(DallanexManager.getInstance().getAppContext()), Build.VERSION.RELEASE, "4.1.0");
    }

    public static KSCardHolderLocalData createCardHolderLocalData(KSCardHolderData cardHolderData) {
        // The timestamp is the moment this model is created, in milliseconds.
        return new KSCardHolderLocalData(cardHolderData.getCardholderID(), System.currentTimeMillis());
    }

    /** Call point of the elevator beacons' fetch (touchless elevator work); logged here. */
    public static void fetchBeacons() {
        DallanexLogger.i(TAG, "Elevator beacons requested.");
    }

    /** The Allegion set-up's monitor: each step and its outcome go to the SDK log. */
    public static void callAllegionMonitorApi(String step, String status, String message) {
        DallanexLogger.i("AllegionMonitor", step + " : " + status + " : " + message);
    }

    /** The facility public key of the sites this device holds, null without one. */
    public static String getFacilityHexString() {
        return com.dallanex.kastlesdk.ble.model.KSBLEServiceDataModel.getInstance().getFacilityHexString();
    }

    /** Reports an access at an offline lock to the server on its own thread. */
    public static void invokeReportOfflineAccessAPI(com.dallanex.kastlesdk.services.api.model.request.KSReportOfflineAccessData model) {
        // Each report gets its own thread. The API only logs its result, so nothing comes back to
        // the caller.
        new Thread(() -> new com.dallanex.kastlesdk.services.api.KSReportOfflineAccessAPI(model).executeRequest()).start();
    }

    public static String formatDate(long timeMillis, String pattern) {
        // A new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe.
        // Locale.US keeps month names and digits the same on every device, while the time zone is
        // the device's.
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(timeMillis));
    }
}
