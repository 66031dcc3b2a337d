/*
 * Turns each of the SDK's server endpoints into one method that builds a request, attaches a
 * success handler where a result must be kept, and executes it. Most calls go through api().
 * validateUser, validateUpgradeUserRequest, generateTempPin and validateAuthorizedUser build
 * KSServiceRequestApi directly with false as the fifth argument, and a few calls delegate to
 * dedicated API classes. Success handlers write to KSAppPreference, to the database through
 * KSDatabaseUtil, to the user-preference store or to KSBLEServiceDataModel; calls without a
 * handler store nothing from this class. validateUser and validateUpgradeUserRequest are the calls
 * here that store the primary user's security token.
 */
package com.dallanex.kastlesdk;


import com.dallanex.kastlesdk.ble.model.KSBLEServiceDataModel;
import com.dallanex.kastlesdk.services.api.KSDeleteNFCCardsAPI;
import com.dallanex.kastlesdk.services.api.KSGetAppPreferenceApi;
import com.dallanex.kastlesdk.services.api.KSRefreshReadersAPI;
import com.dallanex.kastlesdk.services.api.KSRegisterUserWithPinApi;
import com.dallanex.kastlesdk.services.api.KSServiceRequestApi;
import com.dallanex.kastlesdk.services.api.common.KSServiceCallback;
import com.dallanex.kastlesdk.services.api.common.KSServiceConstants.MethodType;
import com.dallanex.kastlesdk.services.api.common.Utils;
import com.dallanex.kastlesdk.services.api.model.KSServiceResponse;
import com.dallanex.kastlesdk.services.api.model.networkresponse.KSRegisterUserNetworkData;
import com.dallanex.kastlesdk.services.api.model.networkresponse.KSValidateUserNetworkData;
import com.dallanex.kastlesdk.services.api.model.request.KSAttestHealthModel;
import com.dallanex.kastlesdk.services.api.model.request.KSDeleteNFCCardRequest;
import com.dallanex.kastlesdk.services.api.model.request.KSRegisterUserWithPin;
import com.dallanex.kastlesdk.services.api.model.request.KSRemoteSettingsModel;
import com.dallanex.kastlesdk.services.api.model.request.KSRemoteUnlock;
import com.dallanex.kastlesdk.services.api.model.request.KSUserPreferences;
import com.dallanex.kastlesdk.services.api.model.request.KSValidateUpgradeUserRequest;
import com.dallanex.kastlesdk.services.api.model.request.KSValidateUser;
import com.dallanex.kastlesdk.services.api.model.request.KSZoneSettingsModel;
import com.dallanex.kastlesdk.services.api.model.response.KSAttestHealthStatusResponse;
import com.dallanex.kastlesdk.services.api.model.response.KSCommonResponse;
import com.dallanex.kastlesdk.services.api.model.response.KSDigitalKeysListResponse;
import com.dallanex.kastlesdk.services.api.model.response.KSElevatorBuilding;
import com.dallanex.kastlesdk.services.api.model.response.KSElevatorFloor;
import com.dallanex.kastlesdk.services.api.model.response.KSGetElevatorFloorPreferenceResponse;
import com.dallanex.kastlesdk.services.api.model.response.KSPreferenceSettingResponse;
import com.dallanex.kastlesdk.services.api.model.response.KSReadersResponse;
import com.dallanex.kastlesdk.services.api.model.response.KSRegisterUserResponse;
import com.dallanex.kastlesdk.services.api.model.response.KSRemoteUnlockResponse;
import com.dallanex.kastlesdk.services.api.model.response.KSSetElevatorFloorPreferenceResponse;
import com.dallanex.kastlesdk.services.api.model.response.KSSubscriptionListResponse;
import com.dallanex.kastlesdk.services.api.model.response.KSValidateUserResponse;
import com.dallanex.kastlesdk.services.api.model.response.KSZoneDataResponse;
import com.dallanex.kastlesdk.storage.database.KSAppDatabase;
import com.dallanex.kastlesdk.storage.database.KSDatabaseUtil;
import com.dallanex.kastlesdk.storage.database.model.KSCardHolderData;
import com.dallanex.kastlesdk.storage.preference.KSAdvanceSettingModel;
import com.dallanex.kastlesdk.nfc.KSNFCUtils;
import com.dallanex.kastlesdk.storage.preference.KSAppPreference;
import com.dallanex.kastlesdk.storage.preference.KSUserPreferenceModel;
import com.dallanex.kastlesdk.storage.preference.KSUserPreferenceUtil;
import com.dallanex.kastlesdk.storage.preference.KSUserSettingModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The app's server calls: each goes to the SDK's API and comes back to its callback on the main thread. */
public class KSServiceManagerInteractor {

    /**
     * Every call routed here passes true as the fifth constructor argument; the response is parsed
     * into type and handed to callback.
     */
    private static <R extends KSServiceResponse> KSServiceRequestApi<R> api(
            String path, MethodType method, Object body, Class<R> type, KSServiceCallback callback) {
        return new KSServiceRequestApi<>(path, method, body, type, true, callback);
    }

    /** Stores the user's identity and token in the preferences and the cardholder table, with a registration's configuration. */
    private static void storeIdentity(KSValidateUserNetworkData data, String emailId, boolean registered, KSRegisterUserNetworkData registration) {
        // The four identity values go into the preferences and again into the cardholder row,
        // which also gets the e-mail and the flags.
        KSAppPreference.setPrimaryUserCardHolderId(data.getCardholderId());
        KSAppPreference.setPrimaryUserSecurityToken(data.getSecurityToken());
        KSAppPreference.setFirstName(data.getFirstName());
        KSAppPreference.setLastName(data.getLastName());
        KSCardHolderData cardHolder = new KSCardHolderData();
        cardHolder.setCardholderID(data.getCardholderId());
        cardHolder.setSecurityToken(data.getSecurityToken());
        cardHolder.setFirstName(data.getFirstName());
        cardHolder.setLastName(data.getLastName());
        cardHolder.setEmailId(emailId);
        // One flag drives both registered and PIN-set, so validateUser stores false for both and
        // validateUpgradeUserRequest stores true.
        cardHolder.setRegisteredUser(registered);
        cardHolder.setPinSet(registered);
        // The database is opened for this write alone and closed right after saving.
        KSAppDatabase database = KSDatabaseUtil.getDatabaseInstance(DallanexManager.getInstance().getAppContext());
        KSDatabaseUtil.saveCardholderData(database, cardHolder);
        // Only the upgrade path passes registration data, so only it saves a configuration, built
        // from the row just saved together with that data.
        if (registration != null) KSDatabaseUtil.saveCardholderConfigurationData(database, Utils.createCardHolderConfigurationModel(cardHolder, registration));
        KSDatabaseUtil.closeDatabase(database);
    }

    /** Checks the e-mail or phone; on success the user's identity and security token are stored. */
    public void validateUser(KSValidateUser request, KSServiceCallback callback) {
        // withoutToken sends no stored token; this call is the one that stores a token.
        new KSServiceRequestApi<>("ValidateUser", MethodType.POST, request, KSValidateUserResponse.class, false, callback)
                .withoutToken()
                .onSuccess((response, json) -> {
                    // Data is parsed from the raw JSON with a fresh Gson instead of being taken
                    // from the typed response.
                    KSValidateUserNetworkData data = new Gson().fromJson(json.get("Data"), KSValidateUserNetworkData.class);
                    // Stored as unregistered with no configuration; the e-mail comes from the
                    // request, not from the server's reply.
                    storeIdentity(data, request.getEmailId(), false, null);
                    // User type and enterprise details come from the server's data, while the
                    // e-mail, phone and country values are copied from the request as sent.
                    KSAppPreference.setUserType(data.getUserType());
                    KSAppPreference.setEnterpriseID(data.getEnterpriseId());
                    KSAppPreference.setEnterpriseName(data.getEnterpriseName());
                    KSAppPreference.setEmailId(request.getEmailId());
                    KSAppPreference.setMobileNumber(request.getMobileNumber());
                    KSAppPreference.setCountryCode(request.getCountryCode());
                    KSAppPreference.setCountryID(request.getCountryId());
                })
                .executeRequest();
    }

    /** Registers the validated user with the temporary PIN: PKOC key, cardholder data, then the IPK sync. */
    public void registerUserWithPin(KSRegisterUserWithPin request, KSServiceCallback callback) {
        new KSRegisterUserWithPinApi(request, callback).executeRequest();
    }

    /** Carries a user of the earlier app over by its stored token: the user is stored as registered, with its configuration, and the kept values come back. */
    public void validateUpgradeUserRequest(KSValidateUpgradeUserRequest request, KSServiceCallback callback) {
        // The callback gets a KSRegisterUserResponse, while the handler parses the same Data
        // member twice: once as identity data and once as registration data.
        new KSServiceRequestApi<>("ValidateUpgradeUser", MethodType.POST, request, KSRegisterUserResponse.class, false, callback)
                .withoutToken()
                .onSuccess((response, json) -> {
                    // The preference flags are set to true first; storeIdentity then marks the
                    // cardholder row registered with its PIN set, and stores the e-mail as null.
                    KSAppPreference.setRegisteredUser(true);
                    KSAppPreference.setPinStatus(true);
                    storeIdentity(new Gson().fromJson(json.get("Data"), KSValidateUserNetworkData.class), null, true,
                            new Gson().fromJson(json.get("Data"), KSRegisterUserNetworkData.class));
                })
                .executeRequest();
    }

    public void deleteNFCCards(KSServiceCallback callback, KSDeleteNFCCardRequest request) {
        new KSDeleteNFCCardsAPI(callback, request).executeRequest();
    }

    /** Sends the validated user a new temporary PIN. */
    public void generateTempPin(KSServiceCallback callback) {
        // Sends no body and passes false as the fifth argument; unlike the two validate calls
        // above, it does not call withoutToken.
        new KSServiceRequestApi<>("GenerateTempPin", MethodType.POST, null, KSValidateUserResponse.class, false, callback).executeRequest();
    }

    /** Error 9009 when the stored security token is no longer valid. */
    public void validateAuthorizedUser(KSServiceCallback callback) {
        // Nothing is stored; the callback alone learns the outcome.
        new KSServiceRequestApi<>("ValidateAuthorizedUser", MethodType.GET, null, KSCommonResponse.class, false, callback).executeRequest();
    }

    public void attestHealthStatus(KSAttestHealthModel model, KSServiceCallback callback) {
        // On success, only the response status is kept, as the current attestation status.
        api("AttestHealth", MethodType.POST, model, KSAttestHealthStatusResponse.class, callback)
                .onSuccess((response, json) -> KSAppPreference.saveAttestHealthStatusCurrentStatus(response.getStatus()))
                .executeRequest();
    }

    public void fetchRemoteReader(KSServiceCallback callback) {
        // Pass-through: the parsed readers go to the callback and nothing is cached, as with the
        // other plain GETs below.
        api("RemoteReaders", MethodType.GET, null, KSReadersResponse.class, callback).executeRequest();
    }

    public void remoteUnlock(KSRemoteUnlock request, KSServiceCallback callback) {
        // The request is sent as the body; the outcome is only reported, not stored.
        api("RemoteUnlock", MethodType.POST, request, KSRemoteUnlockResponse.class, callback).executeRequest();
    }

    public void makeRemoteReaderFavorite(KSRemoteSettingsModel request, KSServiceCallback callback) {
        // The favorite flag is not stored locally; the response type is shared with the zone and
        // preference saves.
        api("RemoteReaderFavorite", MethodType.POST, request, KSPreferenceSettingResponse.class, callback).executeRequest();
    }

    public void fetchDigitalKeysList(KSServiceCallback callback) {
        api("DigitalKeys", MethodType.GET, null, KSDigitalKeysListResponse.class, callback).executeRequest();
    }

    public void addNfcCard(KSServiceCallback callback) {
        // Sent without a body. On success, the NFC-credential flag is set before the NFC module
        // data is saved, and neither happens on failure.
        api("AddDigitalCard", MethodType.POST, null, KSCommonResponse.class, callback)
                .onSuccess((response, json) -> {
                    KSAppPreference.setNFCCredentialAvailable(true);
                    KSNFCUtils.saveDataInNFCModule();
                })
                .executeRequest();
    }

    public void fetchZoneDetails(KSServiceCallback callback) {
        api("Zones", MethodType.GET, null, KSZoneDataResponse.class, callback).executeRequest();
    }

    public void makeZoneAsFavorite(KSZoneSettingsModel request, KSServiceCallback callback) {
        // Like the reader favorite, the zone choice is sent but not kept locally.
        api("ZoneFavorite", MethodType.POST, request, KSPreferenceSettingResponse.class, callback).executeRequest();
    }

    public void fetchSubscriptionList(KSServiceCallback callback) {
        api("Subscriptions", MethodType.GET, null, KSSubscriptionListResponse.class, callback).executeRequest();
    }

    public void getAppPreferences(String cardholderId, KSServiceCallback callback) {
        // Delegates to KSGetAppPreferenceApi for the given cardholder.
        new KSGetAppPreferenceApi(callback, true, cardholderId).executeRequest();
    }

    public void saveUserSetting(KSUserSettingModel model, KSServiceCallback callback) {
        List<KSUserPreferences> preferences = new ArrayList<>();
        // Ids 1, 3 and 4 carry sound, vibrate and distance, with booleans sent as 1 or 0; for
        // example, sound on, vibrate off and distance 3 send (1,1), (3,0), (4,3).
        preferences.add(new KSUserPreferences(1, model.getSoundEnable() ? 1 : 0));
        preferences.add(new KSUserPreferences(3, model.getVibrateEnable() ? 1 : 0));
        preferences.add(new KSUserPreferences(4, model.getUnlockDoorDistance()));
        // Device values change only after the server accepts, so a failed save leaves them as they
        // were.
        savePreferences(preferences, callback, () -> {
            KSUserPreferenceUtil.saveSoundEnabled(model.getSoundEnable());
            KSUserPreferenceUtil.saveVibrateEnabled(model.getVibrateEnable());
            KSUserPreferenceUtil.saveUnlockDoorDistance(model.getUnlockDoorDistance());
        });
    }

    public void saveAdvanceSetting(KSAdvanceSettingModel model, KSServiceCallback callback) {
        int workingDays = 0;
        // Days are OR-ed into one mask; for example, 1, 2 and 16 give 19. A repeated day changes
        // nothing, and an empty list gives 0.
        for (int day : model.getWorkingDaysList()) {
            workingDays |= day;
        }
        List<KSUserPreferences> preferences = new ArrayList<>();
        // Times go out as minutes since midnight; for example, 8:30 gives 510 and 17:45 gives
        // 1065.
        preferences.add(new KSUserPreferences(5, model.getOfficeStartHours() * 60 + model.getOfficeStartMinutes()));
        preferences.add(new KSUserPreferences(6, model.getOfficeEndHours() * 60 + model.getOfficeEndMinutes()));
        preferences.add(new KSUserPreferences(7, workingDays));
        // The mode becomes two flags: mode 2 sets id 11, mode 4 sets id 13, and any other mode
        // sends both as 0.
        preferences.add(new KSUserPreferences(11, model.getModeOfOperation() == 2 ? 1 : 0));
        preferences.add(new KSUserPreferences(13, model.getModeOfOperation() == 4 ? 1 : 0));
        savePreferences(preferences, callback, () -> {
            // The list holds no ids 1, 3 or 4, so the device's sound, vibrate and distance values
            // are copied in before the model is processed.
            KSUserPreferenceModel stored = KSUserPreferenceModel.from(preferences);
            stored.setSoundEnable(KSUserPreferenceUtil.getSoundEnabled());
            stored.setVibrateEnable(KSUserPreferenceUtil.getVibrateEnabled());
            stored.setUnlockDoorDistance(KSUserPreferenceUtil.getUnlockDoorDistance());
            KSUserPreferenceUtil.processUserPreferenceModel(stored);
        });
    }

    /** Sends the preferences; once the server has them, they are stored on the device too. */
    private void savePreferences(List<KSUserPreferences> preferences, KSServiceCallback callback, Runnable storeLocally) {
        // Both setting saves share this endpoint and send only their own ids under
        // UserPreferences; storeLocally runs only in the success handler.
        Map<String, Object> body = new HashMap<>();
        body.put("UserPreferences", preferences);
        api("Preferences", MethodType.POST, body, KSPreferenceSettingResponse.class, callback)
                .onSuccess((response, json) -> storeLocally.run())
                .executeRequest();
    }

    public void getElevatorFloorPreferences(KSServiceCallback callback) {
        api("ElevatorFloorPreferences", MethodType.GET, null, KSGetElevatorFloorPreferenceResponse.class, callback)
                .onSuccess((response, json) -> {
                    // Null data becomes an empty list, which is still set in memory and saved for
                    // the current primary cardholder.
                    List<KSElevatorBuilding> buildings = response.getData() == null ? new ArrayList<>() : response.getData().getElevatorBuildings();
                    KSBLEServiceDataModel.getInstance().setElevatorBuildings(buildings);
                    // The database is opened just for this save and closed before the default
                    // building is chosen.
                    KSAppDatabase database = KSDatabaseUtil.getDatabaseInstance(DallanexManager.getInstance().getAppContext());
                    KSDatabaseUtil.saveElevatorBuildings(database, KSAppPreference.getPrimaryUserCardHolderId(), buildings);
                    KSDatabaseUtil.closeDatabase(database);
                    // Each building with a default floor overwrites the default building id, so
                    // the last one wins; for example, 10 then 20 leaves 20. If no building has a
                    // default floor, the stored id stays as it was.
                    for (KSElevatorBuilding building : buildings) {
                        if (building.getDefaultFloor() != null) KSAppPreference.setDefaultBuildingID(String.valueOf(building.getBuildingId()));
                    }
                })
                .executeRequest();
    }

    /** The building of the chosen floor becomes the user's default building. */
    public void saveElevatorFloorPreferences(KSElevatorBuilding building, KSElevatorFloor floor, KSServiceCallback callback) {
        Map<String, Object> body = new HashMap<>();
        // Only the two ids are sent; the default building id is taken from the argument, not from
        // the response.
        body.put("BuildingId", building.getBuildingId());
        body.put("FloorId", floor.getFloorId());
        api("ElevatorFloorPreferences", MethodType.POST, body, KSSetElevatorFloorPreferenceResponse.class, callback)
                .onSuccess((response, json) -> KSAppPreference.setDefaultBuildingID(String.valueOf(building.getBuildingId())))
                .executeRequest();
    }

    /** Syncs the device keys and preferences, then fetches and saves every registered cardholder's readers and restarts the BLE service. */
    public void refreshReaderData(KSServiceCallback callback) {
        // The whole sync lives in KSRefreshReadersAPI; this method only starts it.
        new KSRefreshReadersAPI(callback).executeRequest();
    }
}
