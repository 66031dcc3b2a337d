/*
 * Mutable holder of one cardholder's preference values. The getters and setters do no checking, so
 * any int is accepted for the distance, working days, times and mode.
 */
package com.dallanex.kastlesdk.storage.database.model;

import androidx.annotation.Keep;

/** A cardholder's preferences as stored on the device; dirty while changed here and not yet sent. */
@Keep
public class KSUserPreferenceDataModel {
    private String cardholderID;
    private boolean isVibrateEnable;
    private boolean isSoundEnable;
    private int unlockDoorDistance;
    private int workingDays;
    private int officeInTimeValue;
    private int officeOutTimeValue;
    /**
     * Defaults to 0 here, whereas KSAdvanceSettingModel and the enterprise mode default to 1, so a
     * model that was never filled reports 0.
     */
    private int modeOfOperation;
    /**
     * None of the other setters touches this flag. After changing a value, callers must set it to
     * true themselves, and they must clear it to false once the values are sent.
     */
    private boolean preferenceDirtyState;

    public String getCardholderID() { return cardholderID; }
    public void setCardholderID(String cardholderID) { this.cardholderID = cardholderID; }
    public boolean isVibrateEnable() { return isVibrateEnable; }
    public void setIsVibrateEnable(boolean enable) { this.isVibrateEnable = enable; }
    public boolean isSoundEnable() { return isSoundEnable; }
    public void setIsSoundEnable(boolean enable) { this.isSoundEnable = enable; }
    public int getUnlockDoorDistance() { return unlockDoorDistance; }
    public void setUnlockDoorDistance(int distance) { this.unlockDoorDistance = distance; }
    public int getWorkingDays() { return workingDays; }
    public void setWorkingDays(int workingDays) { this.workingDays = workingDays; }
    public int getOfficeInTimeValue() { return officeInTimeValue; }
    public void setOfficeInTimeValue(int value) { this.officeInTimeValue = value; }
    public int getOfficeOutTimeValue() { return officeOutTimeValue; }
    public void setOfficeOutTimeValue(int value) { this.officeOutTimeValue = value; }
    public int getModeOfOperation() { return modeOfOperation; }
    public void setModeOfOperation(int modeOfOperation) { this.modeOfOperation = modeOfOperation; }
    public boolean isPreferenceDirtyState() { return preferenceDirtyState; }
    public void setPreferenceDirtyState(boolean dirty) { this.preferenceDirtyState = dirty; }
}
