package com.dallanex.kastlesdk.nfc;

import android.content.Context;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;

import com.dallanex.kastlesdk.DallanexManager;
import com.dallanex.kastlesdk.services.api.model.networkresponse.KSCardDetailsNetworkData;
import com.dallanex.kastlesdk.storage.database.KSAppDatabase;
import com.dallanex.kastlesdk.storage.database.KSDatabaseUtil;
import com.dallanex.kastlesdk.storage.preference.KSAppPreference;

/** Keeps the NFC card state of the SDK and of the NFC module (preferences "ks_native_app_prefs") in step with the stored cards. */
public final class KSNFCUtils {
    private KSNFCUtils() {
    }

    /** An NFC credential is available while an NFC card is stored. */
    public static void saveNfcStatus() {
        KSAppDatabase database = KSDatabaseUtil.getDatabaseInstance(DallanexManager.getInstance().getAppContext());
        boolean nfc = false;
        for (KSCardDetailsNetworkData card : KSDatabaseUtil.getCardDetailsData(database)) {
            nfc |= card.getCardFormatType() == KSCardDetailsNetworkData.CARD_FORMAT_NFC;
        }
        KSDatabaseUtil.closeDatabase(database);
        KSAppPreference.setNFCCredentialAvailable(nfc);
    }

    /** Hands the NFC module the user it emulates cards for, or none without an NFC credential. */
    public static void saveDataInNFCModule() {
        DallanexManager.getInstance().getAppContext().getSharedPreferences("ks_native_app_prefs", Context.MODE_PRIVATE).edit()
                .putString("primary_user_card_holder_id", KSAppPreference.isNFCCredentialAvailable() ? KSAppPreference.getPrimaryUserCardHolderId() : null)
                .apply();
    }

    /** Whether the device has NFC hardware at all. */
    public static boolean hasNFCFeatureSupport(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC);
    }

    /** Whether the device's NFC is switched on. */
    public static boolean isDeviceNFCEnabled(Context context) {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(context);
        return adapter != null && adapter.isEnabled();
    }
}
