package com.dallanex.kastlesdk;

import com.dallanex.kastlesdk.storage.preference.KSAppPreference;

public class KSElevatorInteractor {
    public boolean hasTouchLessElevatorSubscription() {
        return KSAppPreference.isTouchlessSubscriptionEnabled();
    }
}
