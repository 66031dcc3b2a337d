package com.dallanex.kastlesdk.allegion;

import com.dallanex.kastlesdk.logger.utility.DallanexLogger;

/** Call point of the Allegion lock set-up after registration or a refresh; the lock set-up itself belongs to the Allegion work. */
public final class KSAllegionInitService {
    private KSAllegionInitService() {
    }

    /** Asks for the Allegion set-up, with enrolment when the user is not enrolled yet. */
    public static void scheduleAllegionInitService(boolean enroll) {
        DallanexLogger.i("KSAllegionInitService", "Allegion init requested, enroll = " + enroll);
    }
}
