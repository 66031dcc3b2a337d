package com.dallanex.kastlesdk;

import com.dallanex.kastlesdk.services.api.model.response.KSElevatorFloor;
import com.dallanex.kastlesdk.storage.preference.KSAppPreference;

public class KSElevatorInteractor {
    private volatile KSElevatorFloor mCurrentDestinationFloor;

    /** The floor an elevator reader is told to take the user to. */
    public void selectCurrentDestinationFloor(KSElevatorFloor floor) {
        mCurrentDestinationFloor = floor;
    }

    public KSElevatorFloor getCurrentDestinationFloor() {
        return mCurrentDestinationFloor;
    }

    public boolean hasTouchLessElevatorSubscription() {
        return KSAppPreference.isTouchlessSubscriptionEnabled();
    }
}
