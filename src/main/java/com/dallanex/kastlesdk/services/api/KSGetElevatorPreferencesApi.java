/*
 * Returns the elevator buildings available to a cardholder, built from locally stored data rather
 * than a network call. execute checks, in order, for a non-empty cardholder ID, stored cardholder
 * data with a security token, KSBLEUtil.isValidUser, and the touchless subscription; any failure
 * is reported at once. When all checks pass, loadDataFromDatabase runs on a worker thread, reads
 * four lists, builds the building list with KSBLEServiceHelper and fills in addresses from the
 * stored building locations. sendResponse posts every result, whether error or data, to the main
 * thread.
 */
package com.dallanex.kastlesdk.services.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dallanex.kastlesdk.DallanexManager;
import com.dallanex.kastlesdk.R;
import com.dallanex.kastlesdk.ble.util.KSBLEServiceHelper;
import com.dallanex.kastlesdk.ble.util.KSBLEUtil;
import com.dallanex.kastlesdk.logger.utility.DallanexLogger;
import com.dallanex.kastlesdk.services.api.common.KSServiceCallback;
import com.dallanex.kastlesdk.services.api.model.KSAPIServiceDataModel;
import com.dallanex.kastlesdk.services.api.model.KSError;
import com.dallanex.kastlesdk.services.api.model.networkresponse.KSBuildingLocationNetworkData;
import com.dallanex.kastlesdk.services.api.model.networkresponse.KSReaderInstSubscriptionNetworkData;
import com.dallanex.kastlesdk.services.api.model.response.KSElevatorBuilding;
import com.dallanex.kastlesdk.services.api.model.response.KSElevatorFloorPreferences;
import com.dallanex.kastlesdk.services.api.model.response.KSGetElevatorFloorPreferenceResponse;
import com.dallanex.kastlesdk.storage.database.KSAppDatabase;
import com.dallanex.kastlesdk.storage.database.KSDatabaseUtil;
import com.dallanex.kastlesdk.storage.database.model.KSElevatorBuildingData;
import com.dallanex.kastlesdk.storage.database.model.KSElevatorFloorData;
import com.dallanex.kastlesdk.storage.preference.KSAppPreference;

import java.util.List;
import java.util.Objects;

public class KSGetElevatorPreferencesApi {
    private final KSServiceCallback mCallback;
    private final String cardHolderId;
    /**
     * Null until loadDataFromDatabase fills it; error responses send null data instead of reading
     * it.
     */
    private List<KSElevatorBuilding> mElevatorBuildings;

    public KSGetElevatorPreferencesApi(KSServiceCallback callback) {
        // Uses the primary user's ID; the second constructor takes any ID, which execute then
        // validates.
        cardHolderId = KSAppPreference.getPrimaryUserCardHolderId();
        this.mCallback = callback;
    }

    public KSGetElevatorPreferencesApi(KSServiceCallback callback, String mCardHolderId) {
        this.cardHolderId = mCardHolderId;
        this.mCallback = callback;
    }

    public void execute() {
        // An empty or null ID stops here with code 9003, so the isEmpty test in the next condition
        // is always true when it is reached.
        if (TextUtils.isEmpty(cardHolderId)) {
            KSError error = new KSError();
            error.setCode(9003);
            error.setDescription("Authentication failed.");
            sendResponse(error);
            return;
        }
        // Missing cardholder data, an empty security token or a false KSBLEUtil.isValidUser all
        // give the same 9003 error.
        if (!TextUtils.isEmpty(cardHolderId) && (KSAPIServiceDataModel.getInstance().getCardHolderData(cardHolderId) == null
                || TextUtils.isEmpty(KSAPIServiceDataModel.getInstance().getCardHolderData(cardHolderId).getSecurityToken()))
                || !KSBLEUtil.isValidUser()) {
            KSError error = new KSError();
            error.setCode(9003);
            error.setDescription("Authentication failed.");
            sendResponse(error);
        } else if (!KSAppPreference.isTouchlessSubscriptionEnabled()) {
            KSError error = new KSError();
            error.setCode(9005);
            Context context = DallanexManager.getInstance().getAppContext();
            if (context != null) {
                // The description is set only when an app context exists; without one, the error
                // carries only code 9005.
                error.setDescription(context.getString(R.string.touchless_elevator_subscription_error_message));
            }
            sendResponse(error);
        } else {
            // Database reads run on a new thread, so execute returns without blocking the caller.
            new Thread(this::loadDataFromDatabase).start();
        }
    }

    private void loadDataFromDatabase() {
        KSAppDatabase db = KSDatabaseUtil.getDatabaseInstance(DallanexManager.getInstance().getAppContext());
        List<KSElevatorBuildingData> elevatorBuildingDataForCardHolderId = KSDatabaseUtil.getElevatorBuildingDataForCardHolderId(db, cardHolderId);
        List<KSElevatorFloorData> elevatorFloorDataCardHolderId = KSDatabaseUtil.getElevatorFloorDataCardHolderId(db, cardHolderId);
        List<KSReaderInstSubscriptionNetworkData> readerInstSubscriptionsByCardHolderId = KSDatabaseUtil.getReaderInstSubscriptionsByCardHolderId(db, cardHolderId);
        List<KSBuildingLocationNetworkData> buildingLocationsDataByCardholderId = KSDatabaseUtil.getBuildingLocationsDataByCardholderId(db, cardHolderId);
        // The database is closed after all four reads; the matching below works only on the
        // in-memory lists.
        KSDatabaseUtil.closeDatabase(db);
        mElevatorBuildings = KSBLEServiceHelper.getElevatorBuildings(readerInstSubscriptionsByCardHolderId, elevatorBuildingDataForCardHolderId, elevatorFloorDataCardHolderId);
        if (buildingLocationsDataByCardholderId != null) {
            DallanexLogger.e("ElevatorPreference", "building list size : " + buildingLocationsDataByCardholderId.size());
            // For each building, scans the locations until the first one with an equal building ID
            // and copies its address. Objects.equals lets two null IDs match, and unmatched
            // buildings keep their existing address.
            for (int i = 0; i < mElevatorBuildings.size(); i++) {
                KSElevatorBuilding buildings = mElevatorBuildings.get(i);
                boolean found = false;
                for (KSBuildingLocationNetworkData b : buildingLocationsDataByCardholderId) {
                    if (Objects.equals(b.getBuildingId(), buildings.getBuildingId())) {
                        DallanexLogger.e("ElevatorPreference", "building matched : " + b.getBuildingAddress());
                        buildings.setBuildingAddress(b.getBuildingAddress());
                        mElevatorBuildings.set(i, buildings);
                        DallanexLogger.e("ElevatorPreference", "building set index : " + i);
                        found = true;
                    }
                    // This check sits inside the inner loop, so it ends the scan right after the
                    // first match for this building.
                    if (found) {
                        DallanexLogger.e("ElevatorPreference", "break statement called at : " + i);
                        break;
                    }
                }
            }
        } else {
            DallanexLogger.e("ElevatorPreference", "building location found null");
        }
        // Success is sent even when the locations were null; the buildings then get no copied
        // addresses.
        sendResponse(null);
    }

    private void sendResponse(KSError error) {
        new Handler(Looper.getMainLooper()).post(() -> {
            KSGetElevatorFloorPreferenceResponse response = new KSGetElevatorFloorPreferenceResponse();
            KSElevatorFloorPreferences floorPreferences = new KSElevatorFloorPreferences();
            floorPreferences.setElevatorBuildings(mElevatorBuildings);
            response.setData(floorPreferences);
            // An error replaces the data with null, so callers see either data or an error, never
            // both.
            if (error != null) {
                response.setError(error);
                response.setData(null);
            }
            // A null callback skips delivery silently.
            if (mCallback != null) {
                mCallback.onResponse(response);
            }

        });
    }
}
