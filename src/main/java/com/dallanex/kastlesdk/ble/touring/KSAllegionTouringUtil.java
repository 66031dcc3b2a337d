package com.dallanex.kastlesdk.ble.touring;

import com.dallanex.kastlesdk.DallanexManager;
import com.dallanex.kastlesdk.logger.utility.DallanexLogger;
import com.dallanex.kastlesdk.storage.database.KSAppDatabase;
import com.dallanex.kastlesdk.storage.database.KSDatabaseUtil;
import com.dallanex.kastlesdk.storage.preference.KSAppPreference;

import java.util.List;

/** Call points of the Allegion self-guided tours (Allegion work). */
public final class KSAllegionTouringUtil {
    /** User type of a prospective lease holder, who tours with Allegion locks. */
    private static final int PROSPECT_LEASE_HOLDER = 4;
    /** User type of an authorizer, who at a residential enterprise is its property manager. */
    private static final int AUTHORIZER = 5;

    private KSAllegionTouringUtil() {
    }

    public static boolean isProspectLeaseHolder() {
        return KSAppPreference.getUserType() == PROSPECT_LEASE_HOLDER;
    }

    public static boolean isPropertyManager() {
        return isResidentialHolder() && KSAppPreference.getUserType() == AUTHORIZER;
    }

    /** The readers whose tour is completed. */
    public static List<Integer> getTouringReadersIds() {
        KSAppDatabase database = KSDatabaseUtil.getDatabaseInstance(DallanexManager.getInstance().getAppContext());
        List<Integer> readerIds = KSDatabaseUtil.getTouredReaderIds(database);
        KSDatabaseUtil.closeDatabase(database);
        return readerIds;
    }

    public static boolean isResidentialHolder() {
        return KSAppPreference.isEnterpriseTypeResidential();
    }

    /** A prospect touring an apartment through its offline lock. */
    public static boolean isTouringRequired(boolean isApartmentReader, boolean isOfflineTypeLock) {
        return isProspectLeaseHolder() && isApartmentReader && isOfflineTypeLock;
    }

    public static void updateTouringStatusForReader(int readerId, boolean unlocked) {
        KSAppDatabase database = KSDatabaseUtil.getDatabaseInstance(DallanexManager.getInstance().getAppContext());
        KSDatabaseUtil.updateAllegionTouringStatus(database, readerId, unlocked);
        KSDatabaseUtil.closeDatabase(database);
    }

    public static void scheduleTourDataService() {
        DallanexLogger.i("KSAllegionTouringUtil", "Tour data sync requested.");
    }
}
