/*
 * Static facade over one private SharedPreferences file, looked up from the app context on every
 * call, so DallanexManager must already hold a context before any method here runs. Plain values
 * go through small typed helpers whose defaults are an empty string, false, 0 or a value chosen
 * per key, so a missing value is never returned as null. Writes use apply(), which reports no
 * failure. Some getters do more work: the enterprise module checks parse a stored JSON list, and
 * the institution lists open the database, read subscriptions and configurations, and then close
 * it.
 */
package com.dallanex.kastlesdk.storage.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.dallanex.kastlesdk.DallanexManager;
import com.dallanex.kastlesdk.ble.KSBLEServiceEngine;
import com.dallanex.kastlesdk.services.api.model.networkresponse.KSReaderInstSubscriptionNetworkData;
import com.dallanex.kastlesdk.storage.database.KSAppDatabase;
import com.dallanex.kastlesdk.storage.database.KSDatabaseUtil;
import com.dallanex.kastlesdk.storage.database.model.KSCardHolderConfigurationData;
import com.dallanex.kastlesdk.storage.database.model.KSCardHolderData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/** The SDK's stored user state (SharedPreferences "ks_native_app_prefs", which the visitor part reads too): who the user is, the token, registration and PIN. */
public final class KSAppPreference {
    /**
     * Changing this name points every getter at a new, empty file, so each would return its
     * default until values are written again.
     */
    private static final String NAME = "ks_native_app_prefs";

    private KSAppPreference() {
    }

    private static SharedPreferences prefs() {
        // Looked up per call instead of being cached; Android returns the same instance for a
        // given name within a process, so a value written through one call is seen by the next.
        return DallanexManager.getInstance().getAppContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    private static String str(String key) {
        // A missing key reads as an empty string, never null. Writing null through put removes the
        // key, so it also reads back as empty.
        return prefs().getString(key, "");
    }

    private static void put(String key, String value) {
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // getter called right afterwards already sees the new value.
        prefs().edit().putString(key, value).apply();
    }

    private static boolean bool(String key) {
        // Every flag read through this helper defaults to off when its key is missing.
        return prefs().getBoolean(key, false);
    }

    private static void put(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    /**
     * This stored ID is what instIdsWithModule uses to find the primary user's subscriptions in
     * the database.
     */
    public static String getPrimaryUserCardHolderId() { return str("cardholderId"); }
    public static void setPrimaryUserCardHolderId(String id) { put("cardholderId", id); }
    public static String getPrimaryUserSecurityToken() { return str("primary_security_token_key"); }
    public static void setPrimaryUserSecurityToken(String token) { put("primary_security_token_key", token); }
    /**
     * Reads the same key as getPrimaryUserSecurityToken, so there is no separate token for any
     * other user here.
     */
    public static String getSecurityToken() { return getPrimaryUserSecurityToken(); }
    public static String getAccessToken() { return str("accessToken"); }
    public static String getCardHolderGUID() { return str("cardholderGuid"); }

    /**
     * Both this getter and setRegisteredUser use the "registered" key, despite their differing
     * names.
     */
    public static boolean isRegisterUser() { return bool("registered"); }
    public static void setRegisteredUser(boolean registered) { put("registered", registered); }
    public static boolean isPinSet() { return bool("pinSet"); }
    public static void setPinStatus(boolean pinSet) { put("pinSet", pinSet); }
    public static String getPin() { return str("pin"); }
    public static void setPin(String pin) { put("pin", pin); }
    public static boolean isRegisterDualTempPin() { return bool("dualTempPin"); }

    public static String getFirstName() { return str("first_name_key"); }
    public static void setFirstName(String name) { put("first_name_key", name); }
    public static String getLastName() { return str("last_name_key"); }
    public static void setLastName(String name) { put("last_name_key", name); }
    public static String getEmailId() { return str("email_id_key"); }
    public static void setEmailId(String email) { put("email_id_key", email); }
    public static String getMobileNumber() { return str("mobileNumber"); }
    public static void setMobileNumber(String number) { put("mobileNumber", number); }
    public static String getCountryCode() { return str("countryCode"); }
    public static void setCountryCode(String code) { put("countryCode", code); }
    /**
     * Returns 0 when the key is unset.
     */
    public static int getCountryID() { return prefs().getInt("country_id_key", 0); }
    public static void setCountryID(int id) { prefs().edit().putInt("country_id_key", id).apply(); }
    public static String getProfilePicture() { return str("profilePicture"); }
    public static void setProfileImageUrl(String url) { put("profilePicture", url); }
    public static int getUserType() { return prefs().getInt("userType", 0); }
    public static void setUserType(int type) { prefs().edit().putInt("userType", type).apply(); }
    /**
     * Stored as an int but returned as a string, so an unset ID reads as "0".
     */
    public static String getEnterpriseID() { return String.valueOf(prefs().getInt("enterprise_id_key", 0)); }
    /**
     * Goes through Integer.parseInt, so null stores 0, "42" stores 42, and text that is not an
     * integer throws NumberFormatException before anything is written.
     */
    public static void setEnterpriseID(String id) { prefs().edit().putInt("enterprise_id_key", id == null ? 0 : Integer.parseInt(id)).apply(); }
    public static String getEnterpriseName() { return str("enterprise_name_key"); }
    public static void setEnterpriseName(String name) { put("enterprise_name_key", name); }
    public static String getDefaultBuildingID() { return str("defaultBuildingId"); }
    public static void setDefaultBuildingID(String id) { put("defaultBuildingId", id); }
    public static String getAppVersion() { return str("appVersion"); }
    public static void setAppVersion(String version) { put("appVersion", version); }

    public static boolean isTouchlessSubscriptionEnabled() { return bool("touchless"); }
    public static void setTouchlessSubscriptionEnabled(boolean enabled) { put("touchless", enabled); }
    /**
     * KSReadersDatabaseHandler sets this from whether the last readers fetch returned any readers.
     */
    public static boolean isAccessProfileAssigned() { return bool("accessProfile"); }
    public static void setAccessProfileAssigned(boolean assigned) { put("accessProfile", assigned); }
    /**
     * Returns 0 until the first refresh; KSReadersDatabaseHandler then stores the wall-clock
     * milliseconds after it saves the readers.
     */
    public static long getReadersRefreshTime() { return prefs().getLong("readersRefreshTime", 0L); }
    public static void setReadersRefreshTime(long time) { prefs().edit().putLong("readersRefreshTime", time).apply(); }
    public static String getFCMToken() { return str("fcmToken"); }
    public static void setFCMToken(String token) { put("fcmToken", token); }

    public static boolean isPKOCKeySyncingPending() { return bool("pkocSyncPending"); }
    public static void setPKOCKeySyncingPending(boolean pending) { put("pkocSyncPending", pending); }
    public static void setIPKExist(boolean exists) { put("ipkExists", exists); }
    public static boolean isIPKSyncingPending() { return bool("ipkSyncPending"); }
    public static void setIPKSyncingPendingStatus(boolean pending) { put("ipkSyncPending", pending); }
    public static void setVirtualCard(String card) { put("virtualCard", card); }
    public static void setBuildingNumber(String number) { put("buildingNumber", number); }
    public static void setIsBLEEnabled(boolean enabled) { put("bleEnabled", enabled); }
    public static void setInstId(String id) { put("instId", id); }
    public static void setCardId(String id) { put("cardId", id); }
    public static void setExternalNumber(String number) { put("externalNumber", number); }
    public static void saveAllegionCredentialsID(String id) { put("allegionCredentialId", id); }
    public static void saveAllegionIntegrationID(String id) { put("allegionIntegrationId", id); }
    public static void saveAllegionSubscriptionKey(String key) { put("allegionSubscriptionKey", key); }
    public static void saveAllegionAccessToken(String token) { put("allegionAccessToken", token); }
    public static void saveAllegionIdToken(String token) { put("allegionIdToken", token); }
    public static String getAllegionAccessToken() { return str("allegionAccessToken"); }
    public static String getAllegionIdToken() { return str("allegionIdToken"); }
    public static void saveAllegionCredentialRegisteredStatus(boolean registered) { put("allegionCredentialRegistered", registered); }
    public static boolean isAllegion2LocksSupported() { return bool("allegion2Locks"); }
    public static void saveAllegion2LockSupported(boolean supported) { put("allegion2Locks", supported); }
    public static void setAllegionEnrollmentFlag(boolean enrolled) { put("allegionEnrollment", enrolled); }
    public static void setAllegionRightsFetched(boolean fetched) { put("allegionRights", fetched); }
    public static void setAllegionPayloadFetched(boolean fetched) { put("allegionPayload", fetched); }
    public static void saveUserEnterpriseFlag(int flag) { prefs().edit().putInt("enterpriseFlag", flag).apply(); }
    public static boolean isEnterpriseTypeResidential() { return bool("is_enterprise_type_residential_key"); }
    /**
     * Takes a residential yes/no flag, not a type code; true marks the enterprise as residential.
     */
    public static void setEnterpriseType(boolean residential) { put("is_enterprise_type_residential_key", residential); }
    public static void setDeviceOsVersion(String version) { put("deviceOsVersion", version); }
    public static void setSDKVersion(String version) { put("sdkVersion", version); }
    public static void saveDeviceRegistrationTime(long time) { prefs().edit().putLong("registrationTime", time).apply(); }
    /**
     * Must hold a JSON integer array such as "[41,95]", because hasEnterpriseModule parses this
     * text with Gson on every check. With that value, isGlimpseEnabled and isEnterpriseNFCEnabled
     * return true and the two remote-unlock checks return false.
     */
    public static void setEnterpriseSubscriptions(String moduleIds) { put("enterpriseSubscriptions", moduleIds); }
    public static boolean isNFCCredentialAvailable() { return bool("nfcCredential"); }
    public static void setEnterpriseModeOfOperation(int mode) { prefs().edit().putInt("enterpriseMode", mode).apply(); }
    public static void setHandsfreeSupportedForResidential(boolean supported) { put("handsFreeResidential", supported); }
    public static void saveLastTouringSyncingTime(long time) { prefs().edit().putLong("touringSyncTime", time).apply(); }
    /**
     * Reads the same key that setAllegionEnrollmentFlag writes.
     */
    public static boolean isAllegionEnrollmentFlag() { return bool("allegionEnrollment"); }
    public static String getAllegionActiveUserCardHolderId() { return str("allegionActiveCardholderId"); }
    public static void setOverlayOrNFCSupported(boolean supported) { put("overlayOrNfc", supported); }
    public static void setNFCCredentialAvailable(boolean available) { put("nfcCredential", available); }

    /**
     * Defaults to 1 when unset, which matches the field default in KSCardHolderConfigurationData.
     */
    public static int getEnterpriseModeOfOperation() { return prefs().getInt("enterpriseMode", 1); }
    /** The mode of operation the user chose in the SDK's preferences. */
    public static int getUserModeOfOperation() { return KSUserPreferenceUtil.getModeOfOperation(); }
    public static boolean isHandfreeSupportedForResidential() { return bool("handsFreeResidential"); }
    /** -1 until a tour data sync has run. */
    public static long getLastTouringSyncingTime() { return prefs().getLong("touringSyncTime", -1L); }
    public static String getVirtualCard() { return str("virtualCard"); }
    public static boolean isAllegionCredentialRegisteredStatus() { return bool("allegionCredentialRegistered"); }
    public static boolean isAllegionRightsFetched() { return bool("allegionRights"); }
    public static boolean isAllegionPayloadFetched() { return bool("allegionPayload"); }
    /** The service the SDK talks to on a reader. */
    public static String getServiceUUID() { return KSBLEServiceEngine.PKOC_SERVICE.toString(); }
    public static String getAttestHealthStatusCurrentStatus() { return str("attestHealthStatus"); }
    public static void saveAttestHealthStatusCurrentStatus(String status) { put("attestHealthStatus", status); }

    /** Enterprise subscription modules: 41 Glimpse, 57 remote unlock with geofence, 59 without, 95 NFC. */
    private static boolean hasEnterpriseModule(int moduleId) {
        // Parsed afresh on every call, so the result follows the latest setEnterpriseSubscriptions
        // without any cache; the "[]" default gives an empty list. The TypeToken makes Gson build
        // Integer elements; a raw List would hold Doubles, and contains() with a boxed int would
        // never match.
        List<Integer> modules = new Gson().fromJson(prefs().getString("enterpriseSubscriptions", "[]"), new TypeToken<List<Integer>>() { }.getType());
        // A stored JSON null parses to null and counts as the module being absent.
        return modules != null && modules.contains(moduleId);
    }

    public static boolean isGlimpseEnabled() { return hasEnterpriseModule(41); }
    public static boolean isEnterpriseNFCEnabled() { return hasEnterpriseModule(95); }
    public static boolean isRemoteUnlockWithGeofenceEnabled() { return hasEnterpriseModule(57); }
    public static boolean isRemoteUnlockWithoutGeofenceEnabled() { return hasEnterpriseModule(59); }

    /** The institutions of the primary user's reader subscriptions to the module. */
    private static List<Integer> instIdsWithModule(int moduleId) {
        // Opens its own database handle for each call and closes it once the loop has finished.
        KSAppDatabase database = KSDatabaseUtil.getDatabaseInstance(DallanexManager.getInstance().getAppContext());
        List<Integer> instIds = new ArrayList<>();
        // Only the primary user's subscriptions count, looked up by the stored cardholder ID.
        for (KSReaderInstSubscriptionNetworkData subscription : KSDatabaseUtil.getReaderInstSubscriptionsByCardHolderId(database, getPrimaryUserCardHolderId())) {
            // The module ID is checked for null first, because the == against an int unboxes it
            // and would throw NullPointerException on null.
            if (subscription.getModuleId() != null && subscription.getModuleId() == moduleId) {
                // Duplicates are kept: if two subscriptions of the same institution carry the
                // module, that institution's ID is added twice.
                instIds.add(subscription.getInstId());
            }
        }
        KSDatabaseUtil.closeDatabase(database);
        return instIds;
    }

    /**
     * Uses the same module numbers as the geofence checks above, but reads per-institution
     * subscriptions from the database instead of the enterprise subscription list.
     */
    public static List<Integer> getGeofenceBasedRemoteUnlockOnReaderGroup() { return instIdsWithModule(57); }
    public static List<Integer> getNonGeofenceBasedRemoteUnlockOnReaderGroup() { return instIdsWithModule(59); }

    /** The institutions of the cardholders whose residential enterprise supports hands-free. */
    public static List<Integer> getHandsFreeEnableInstIdList() {
        KSAppDatabase database = KSDatabaseUtil.getDatabaseInstance(DallanexManager.getInstance().getAppContext());
        List<Integer> instIds = new ArrayList<>();
        // Unlike instIdsWithModule, this walks every stored cardholder, not only the primary user.
        for (KSCardHolderData cardHolder : KSDatabaseUtil.getCardholdersData(database)) {
            // A cardholder with no configuration row gets null here and is skipped.
            KSCardHolderConfigurationData configuration = KSDatabaseUtil.getCardholderConfigurationData(database, cardHolder.getCardholderID());
            if (configuration != null && configuration.isHandsFreeSupportedForResidential()) {
                // Every subscription of a qualifying cardholder counts, whatever its module.
                for (KSReaderInstSubscriptionNetworkData subscription : KSDatabaseUtil.getReaderInstSubscriptionsByCardHolderId(database, cardHolder.getCardholderID())) {
                    // Keeps each institution only once across all cardholders; for example, two
                    // hands-free cardholders both subscribed to institution 12 yield [12].
                    if (!instIds.contains(subscription.getInstId())) {
                        instIds.add(subscription.getInstId());
                    }
                }
            }
        }
        KSDatabaseUtil.closeDatabase(database);
        return instIds;
    }
}
