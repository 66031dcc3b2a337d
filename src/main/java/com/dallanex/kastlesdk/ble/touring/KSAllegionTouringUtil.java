package com.dallanex.kastlesdk.ble.touring;

import com.dallanex.kastlesdk.logger.utility.DallanexLogger;
import com.dallanex.kastlesdk.storage.preference.KSAppPreference;

/** Call points of the Allegion self-guided tours (Allegion work). */
public final class KSAllegionTouringUtil {
    /** User type of a prospective lease holder, who tours with Allegion locks. */
    private static final int PROSPECT_LEASE_HOLDER = 4;

    private KSAllegionTouringUtil() {
    }

    public static boolean isProspectLeaseHolder() {
        return KSAppPreference.getUserType() == PROSPECT_LEASE_HOLDER;
    }

    public static void scheduleTourDataService() {
        DallanexLogger.i("KSAllegionTouringUtil", "Tour data sync requested.");
    }
}
