/*
 * Collects device, cardholder, card, reader and location state into one request, posts it to the
 * DeviceInformation endpoint and hands the server's data or an error to the callback. The
 * constructor starts a location lookup and a background database load of building locations. It
 * then builds the request at once when a security token exists, so the body holds whatever those
 * two tasks have produced by then, and either may still be missing. The building is chosen by
 * geofence match first, then the last scanned reader's building, then the default building id,
 * then the stored building number. executeRequest checks connectivity before sending. Results are
 * delivered to the callback directly on the thread that produced them.
 */
package com.dallanex.kastlesdk.services.api;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.text.TextUtils;

import com.dallanex.kastlesdk.DallanexManager;
import com.dallanex.kastlesdk.ble.model.KSBLEServiceDataModel;
import com.dallanex.kastlesdk.ble.util.KSBLEServiceHelper;
import com.dallanex.kastlesdk.ble.util.KSBLEUtil;
import com.dallanex.kastlesdk.ble.util.KSPermissionUtil;
import com.dallanex.kastlesdk.location.KSLocationCallback;
import com.dallanex.kastlesdk.location.KSLocationManager;
import com.dallanex.kastlesdk.logger.utility.DallanexLogger;
import com.dallanex.kastlesdk.services.api.common.KSNetworkConfig;
import com.dallanex.kastlesdk.services.api.common.KSServiceCallback;
import com.dallanex.kastlesdk.services.api.common.KSServiceConstants;
import com.dallanex.kastlesdk.services.api.common.Utils;
import com.dallanex.kastlesdk.services.api.model.KSError;
import com.dallanex.kastlesdk.services.api.model.KSRequestProvider;
import com.dallanex.kastlesdk.services.api.model.networkresponse.KSBuildingLocationNetworkData;
import com.dallanex.kastlesdk.services.api.model.networkresponse.KSCommonNetworkResponse;
import com.dallanex.kastlesdk.services.api.model.request.deviceInformationRequest.KSDeviceInformationCardDetailsRequest;
import com.dallanex.kastlesdk.services.api.model.request.deviceInformationRequest.KSDeviceInformationCardholderDetailsRequest;
import com.dallanex.kastlesdk.services.api.model.request.deviceInformationRequest.KSDeviceInformationRequest;
import com.dallanex.kastlesdk.services.api.model.response.KSCommonResponse;
import com.dallanex.kastlesdk.services.network.KSGsonRequest;
import com.dallanex.kastlesdk.services.network.KSVolleyBaseNetworkAPI;
import com.dallanex.kastlesdk.storage.database.KSAppDatabase;
import com.dallanex.kastlesdk.storage.database.KSDatabaseUtil;
import com.dallanex.kastlesdk.storage.preference.KSAppPreference;
import com.dallanex.kastlesdk.storage.preference.KSUserPreferenceUtil;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class KSDeviceInformationAPI extends KSVolleyBaseNetworkAPI {

    /**
     * Set by the location callback, and null until a fix arrives or when location is unavailable.
     */
    private Location mCurrentLocation;
    /**
     * Held only while a location lookup is pending, and cleared in the callback.
     */
    private KSLocationManager mLocationManager;
    /**
     * Remains null when there is no security token. In that case executeRequest sends nothing,
     * because the constructor has already reported 9003.
     */
    private KSGsonRequest mGsonRequest;
    private final KSServiceCallback mCallback;
    private static final String TAG = "KSDeviceInformationAPI";
    /**
     * Written by the loader thread started in the constructor and read while the request is built.
     * It may still be null at that point.
     */
    private List<KSBuildingLocationNetworkData> mBuildingLocations;


    public KSDeviceInformationAPI(KSServiceCallback callback) {
        mCallback = callback;

        // Neither the location lookup nor the database load is awaited before prepareRequest runs
        // below.
        fetchCurrentLocation();
        Thread fetchData = new Thread(this::loadDataFromDatabase);
        fetchData.start();

        String securityToken = Utils.getSecurityTokenFromPreference();
        DallanexLogger.d("KSDeviceInformationAPI", securityToken);
        // With an empty token, the 9003 error is delivered from inside the constructor, before the
        // caller can call executeRequest.
        if (!securityToken.equals("")) {
            final KSRequestProvider request = new KSRequestProvider();
            String url = KSNetworkConfig.BASE_URL + "DeviceInformation";
            request.setUrl(url);
            request.setHeaders(getHeaders());
            KSDeviceInformationRequest ksDeviceInformationRequest = prepareRequest();
            request.setBody(ksDeviceInformationRequest);
            request.setMethodType(KSServiceConstants.MethodType.POST);
            request.setResponseClass(KSCommonNetworkResponse.class);
            mGsonRequest = new KSGsonRequest<>(request, this, this);

        } else {
            prepareAndSendResponse(Utils.prepareError(9003), null);
        }
    }

    /**
     * Without a network connection it reports 9000. With a connection but no built request,
     * nothing further is reported here.
     */
    public void executeRequest() {
        if (Utils.isNetworkAvailable()) {
            if (mGsonRequest != null) {
                mGsonRequest.execute();
            }
        } else {
            prepareAndSendResponse(Utils.prepareError(9000), null);
        }
    }

    @Override
    protected void onError(KSError error) {
        // The incoming error is discarded and replaced by the generic 9002 error.
        prepareAndSendResponse(Utils.prepareError(9002), null);
    }

    @Override
    public void onResponse(Object response) {
        super.onResponse(response);
        KSCommonNetworkResponse commonNetworkResponse = (KSCommonNetworkResponse) response;
        if (commonNetworkResponse.isSuccess()) {
            // A success response forwards the server's data string with no error.
            prepareAndSendResponse(null, commonNetworkResponse.getData());
        } else {

            if (!TextUtils.isEmpty(commonNetworkResponse.getMessage())) {
                prepareAndSendResponse(Utils.prepareError(9002, commonNetworkResponse.getMessage()), null);
                DallanexLogger.i(TAG, commonNetworkResponse.getMessage());
            } else {
                prepareAndSendResponse(Utils.prepareError(9002), null);
            }
        }
    }

    @SuppressLint("ObsoleteSdkInt")
    private void prepareAndSendResponse(final KSError ksError, final String data) {
        final KSCommonResponse ksCommonResponse = new KSCommonResponse();
        ksCommonResponse.setData(data);
        ksCommonResponse.setError(ksError);
        mCallback.onResponse(ksCommonResponse);
    }

    private KSDeviceInformationRequest prepareRequest() {

        KSDeviceInformationRequest request = new KSDeviceInformationRequest();

        KSBLEServiceDataModel bleEnterpriseModel = KSBLEServiceDataModel.getInstance();

        // Prepare device information request card holder details
        KSDeviceInformationCardholderDetailsRequest cardholderDetails = new KSDeviceInformationCardholderDetailsRequest();
        // A null building falls back to id 0 and placeholder text. The same building also supplies
        // fallback coordinates below.
        KSBuildingLocationNetworkData locationData = getBuildingLocationData();
        if (locationData != null) {
            cardholderDetails.setBuildingId(locationData.getBuildingId());
            cardholderDetails.setBuildingNumber(locationData.getBuildingNumber());
        } else {
            cardholderDetails.setBuildingId(0);
            cardholderDetails.setBuildingNumber("Building not detected");
        }
        cardholderDetails.setEnterpriseName(KSAppPreference.getEnterpriseName());
        cardholderDetails.setEnterpriseID(KSAppPreference.getEnterpriseID());
        cardholderDetails.setEmailId(KSAppPreference.getEmailId());
        cardholderDetails.setMobileNumber(KSAppPreference.getMobileNumber());
        cardholderDetails.setFirstName(KSAppPreference.getFirstName());
        cardholderDetails.setLastName(KSAppPreference.getLastName());
        cardholderDetails.setCardholderInstId(KSAppPreference.getInstId());
        cardholderDetails.setAppLatestVersion(KSAppPreference.getAppVersion());

        // Prepare device information request card details
        KSDeviceInformationCardDetailsRequest cardDetails = new KSDeviceInformationCardDetailsRequest();
        cardDetails.setCardID(KSAppPreference.getCardId());
        cardDetails.setVirtualCard(KSAppPreference.getVirtualCard());
        cardDetails.setExternalNumber(KSAppPreference.getExternalNumber());

        request.setOsVersion(Build.VERSION.RELEASE);
        // The parts are joined with no separator. For example, manufacturer "Maker", brand "Brand"
        // and model "M1" give "MakerBrandM1".
        request.setDevice(Build.MANUFACTURER + Build.BRAND + Build.MODEL);
        request.setLastWhiteListUpdate(Utils.formatDate(KSAppPreference.getReadersRefreshTime(), "yyyy-MM-dd HH:mm:ss"));
        String carrier = Utils.getNetworkOperatorName(DallanexManager.getInstance().getAppContext());
        if (TextUtils.isEmpty(carrier)) {
            carrier = "No Carrier Found";
        }
        request.setCarrier(carrier);
        request.setWiFiStatus(String.valueOf(Utils.isWifiNetworkAvailable(DallanexManager.getInstance().getAppContext())));
        request.setLastReaderName(bleEnterpriseModel.getLastScanReaderName() == null ? "No Reader Found" : bleEnterpriseModel.getLastScanReaderName());
        request.setReaderId(bleEnterpriseModel.getLastScanReaderId());
        request.setRssi(KSAppPreference.getReaderRSSI());
        request.setMajor(KSAppPreference.getReaderMajor());
        request.setMinor(KSAppPreference.getReaderMinor());
        request.setLastReaderUsedTime(Utils.formatDate(bleEnterpriseModel.getLastKaslteReaderCredentialsWriteTime(), "yyyy-MM-dd HH:mm:ss"));
        // Produces a "services/readers" count string; see getAuthorizedEnterprisesAndReader.
        request.setAssignedEnterprisesAndReaders(getAuthorizedEnterprisesAndReader(bleEnterpriseModel));
        request.setBldgLocations(getBuildingLocation());
        request.setBuildingIds(getBuildingId());
        request.setLocationServices(String.valueOf(KSBLEUtil.isLocationProviderEnabled(DallanexManager.getInstance().getAppContext())));
        request.setDeviceTime(KSBLEUtil.getCurrentDeviceTime());
        request.setTimezoneOffset(KSBLEUtil.getCurrentTimezoneOffset());
        request.setAllowLocationAccess(KSPermissionUtil.getLocationPermissionStatus());
        request.setLowPowerModeEnabled(String.valueOf(KSUserPreferenceUtil.isLowPowerAccessMode()));
        request.setBackgroundRefresh(String.valueOf(KSUserPreferenceUtil.isForegroundAccessMode()));
        request.setAppLaunchTime(Utils.formatDate(KSAppPreference.getAppLaunchTime(), "yyyy-MM-dd HH:mm:ss"));
        request.setAppRegistrationTime(Utils.formatDate(KSAppPreference.getDeviceRegistrationTime(), "yyyy-MM-dd HH:mm:ss"));
        request.setCardholderDetails(cardholderDetails);
        request.setCardDetails(cardDetails);

        // get current location's latitude longitude
        if (mCurrentLocation != null) {
            request.setLatitude(mCurrentLocation.getLatitude());
            request.setLongitude(mCurrentLocation.getLongitude());
        } else if (locationData != null) {
            request.setLatitude(locationData.getLatitude());
            request.setLongitude(locationData.getLongitude());
        }

        return request;
    }

    /**
     * Returns the ids of all loaded buildings joined by commas, for example ids 4 and 9 give
     * "4,9". The result is an empty string when none are loaded.
     */
    private String getBuildingId() {
        List<String> buildingIds = new ArrayList<>();
        // Building locations are loaded on a background thread and may not be available yet
        if (mBuildingLocations != null) {
            for (KSBuildingLocationNetworkData buildingLocation : mBuildingLocations) {
                buildingIds.add(buildingLocation.getBuildingId().toString());
            }
        }

        return StringUtils.join(buildingIds, ",");
    }

    /**
     * Returns the building numbers joined by commas in database order, or an empty string when
     * nothing is loaded.
     */
    private String getBuildingLocation() {
        List<String> locationNames = new ArrayList<>();
        if (mBuildingLocations != null) {
            for (KSBuildingLocationNetworkData buildingLocation : mBuildingLocations) {
                locationNames.add(buildingLocation.getBuildingNumber());
            }
        }
        return StringUtils.join(locationNames, ",");
    }

    /**
     * Steps are tried in a fixed order, and the first in-range building in list order wins. If a
     * last-scanned reader building id exists but is not found among the loaded buildings, the
     * method returns null without trying the default id or the building number. The building
     * number match ignores case.
     */
    private KSBuildingLocationNetworkData getBuildingLocationData() {
        List<KSBuildingLocationNetworkData> locationMapList = getInLocationRangeBuildingLocationData();
        if (locationMapList != null && !locationMapList.isEmpty()) {
            return locationMapList.get(0);
        } else {
            KSBLEServiceDataModel bleEnterpriseModel = KSBLEServiceDataModel.getInstance();
            if (bleEnterpriseModel.getLastScanReaderBuildingId() != null) {
                return getBuildingLocationMapByBuildingId(bleEnterpriseModel.getLastScanReaderBuildingId());
            } else {
                if (KSAppPreference.getDefaultBuildingID() != 0) {
                    return getBuildingLocationMapByBuildingId(KSAppPreference.getDefaultBuildingID());
                } else {
                    String buildingNumber = KSAppPreference.getBuildingNumber();
                    if (buildingNumber != null && !TextUtils.isEmpty(buildingNumber)) {
                        if (isValidData()) {
                            for (KSBuildingLocationNetworkData buildingLocation : mBuildingLocations) {
                                if (buildingNumber.equalsIgnoreCase(buildingLocation.getBuildingNumber())) {
                                    return buildingLocation;
                                }
                            }
                        }
                    }
                }
            }
        }
        return null;
    }


    /**
     * Builds a probe that has only the building id set and finds the entry through indexOf, which
     * compares with the class's equals. Returns null when no buildings are loaded or none matches.
     */
    private KSBuildingLocationNetworkData getBuildingLocationMapByBuildingId(Integer buildingId) {
        KSBuildingLocationNetworkData searchObj = new KSBuildingLocationNetworkData();
        searchObj.setBuildingId(buildingId);
        if (mBuildingLocations != null && !mBuildingLocations.isEmpty()) {
            int locationIndex = mBuildingLocations.indexOf(searchObj);
            if (locationIndex != -1) {
                return mBuildingLocations.get(locationIndex);
            }
        }
        return null;
    }

    /**
     * Formats the service UUID count over the assigned or overlay reader count. For example, 3
     * UUIDs and 5 readers give "3/5". MessageFormat groups large numbers by locale, so 1000
     * readers show as "1,000" in English locales. Any exception yields "0/0".
     */
    private String getAuthorizedEnterprisesAndReader(KSBLEServiceDataModel bleEnterpriseModel) {
        try {
            int count = KSBLEServiceHelper.getAssignedOrOverlayReadersList() != null ? KSBLEServiceHelper.getAssignedOrOverlayReadersList().size() : 0;
            return MessageFormat.format("{0}/{1}", bleEnterpriseModel.getServiceUUID() != null ? bleEnterpriseModel.getServiceUUID().length : 0, count);
        } catch (Exception e) {
            return "0/0";
        }
    }

    /**
     * A location lookup starts only when the permission is granted and a location provider is
     * enabled. Otherwise mCurrentLocation stays null for this request.
     */
    private void fetchCurrentLocation() {
        Context context = DallanexManager.getInstance().getAppContext();
        if (KSPermissionUtil.hasLocationFeaturePermissions(context)) {
            if (KSBLEUtil.isLocationProviderEnabled(context)) {
                getCurrentLocation();
            }
        }
    }

    private void getCurrentLocation() {
        // The first location delivered is stored, and then updates are stopped and the manager
        // reference is dropped.
        KSLocationCallback locationCallback = (Location location) -> {
            DallanexLogger.i(TAG, "Location Retrieved");
            mCurrentLocation = location;
            // Deallocate the KSLocationManager object
            if (mLocationManager != null) {
                mLocationManager.stopLocationUpdates();
            }
            mLocationManager = null;
        };
        mLocationManager = new KSLocationManager(locationCallback);
        mLocationManager.getLastLocation();
    }

    /**
     * Returns null when no buildings are loaded; otherwise it returns a list, possibly empty, of
     * buildings within range. Buildings without both coordinates are skipped. The range is 333
     * metres unless the building has its own Android radius. Because distances are truncated and
     * compared with <=, a distance of 333.9 m becomes 333 and still counts as inside the default
     * radius.
     */
    private List<KSBuildingLocationNetworkData> getInLocationRangeBuildingLocationData() {
        DallanexLogger.d(TAG, "Getting Building List based on Geofence");
        List<KSBuildingLocationNetworkData> geoLocationBuildingsList = null;
        if (isValidData()) {
            geoLocationBuildingsList = new ArrayList<>();
            for (KSBuildingLocationNetworkData buildingLocation : mBuildingLocations) {
                int buildingLocationRadius = 333;
                if (buildingLocation.getLatitude() != null && buildingLocation.getLongitude() != null) {
                    if (buildingLocation.getAndroidRadius() != null) {
                        buildingLocationRadius = buildingLocation.getAndroidRadius();
                    }

                    // The empty provider name is only a placeholder, since this Location is used
                    // purely to hold coordinates for distanceTo.
                    Location buildingLocationCoordinates = new Location("");
                    buildingLocationCoordinates.setLatitude(buildingLocation.getLatitude());
                    buildingLocationCoordinates.setLongitude(buildingLocation.getLongitude());

                    // With no current fix the distance stays 0, and no building counts as in
                    // range.
                    int radius = 0;
                    if (mCurrentLocation != null) {
                        radius = getRadiusBetweenLocations(mCurrentLocation, buildingLocationCoordinates);
                    }

                    DallanexLogger.i(TAG, "Difference between current user location & Building Location " + buildingLocation.getBuildingId() + " is - " + radius + " meters.");

                    if (mCurrentLocation != null && radius <= buildingLocationRadius) {
                        geoLocationBuildingsList.add(buildingLocation);
                    }
                }
            }
            DallanexLogger.d(TAG, "Building List Size based on Geofence : " + geoLocationBuildingsList.size());
        }
        return geoLocationBuildingsList;
    }

    private boolean isValidData() {
        return mBuildingLocations != null && mBuildingLocations.size() > 0;
    }

    /**
     * Runs on the thread started in the constructor. It opens the database, reads the buildings
     * for the primary cardholder and closes the database again.
     */
    private void loadDataFromDatabase() {
        KSAppDatabase database = KSDatabaseUtil.getDatabaseInstance(DallanexManager.getInstance().getAppContext());
        mBuildingLocations = KSDatabaseUtil.getBuildingLocationsData(database, KSAppPreference.getPrimaryUserCardHolderId());
        KSDatabaseUtil.closeDatabase(database);
    }

    /**
     * distanceTo returns metres as a float, and the cast truncates it, so 120.9 becomes 120.
     */
    private int getRadiusBetweenLocations(Location mLocation, Location buildingLocation) {
        return (int) mLocation.distanceTo(buildingLocation);
    }
}
