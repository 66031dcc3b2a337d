package com.dallanex.kastlesdk.services.api.model.networkresponse;

import androidx.annotation.Keep;

/** The destination-dispatch elevator's description of the user's default floor (GetElevatorDescription). */
@Keep
public class KSDDElevatorDescription {
    private String description;

    public String getDescription() { return description; }
}
