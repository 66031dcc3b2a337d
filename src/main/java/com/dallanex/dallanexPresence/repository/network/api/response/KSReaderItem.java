/*
 * Holds a reader's details and derives display text for its type and mode of operation.
 * setReaderType does not store its argument. It wraps the argument in a temporary
 * KSReaderNetworkData, lets KSBLEUtil turn it into a type value, and stores that value together
 * with a type string. setReaderModeOfOperation likewise reduces its input to a mode code through
 * bit-mask tests, then looks up the matching text. Both lookups read the app context from the
 * DallanexManager singleton, so that manager must be set up before either setter is called.
 */
package com.dallanex.dallanexPresence.repository.network.api.response;

import com.dallanex.kastlesdk.DallanexManager;
import com.dallanex.kastlesdk.ble.util.KSBLEServiceHelper;
import com.dallanex.kastlesdk.ble.util.KSBLEUtil;
import com.dallanex.kastlesdk.services.api.model.networkresponse.KSReaderNetworkData;
import com.dallanex.kastlesdk.services.api.model.response.KSReaderFloor;

public class KSReaderItem {

  private KSReaderFloor mReaderFloor;
  private Integer mReaderId;
  private int mReaderType;
  private String mDescription;
  private String mReaderDesignator;
  private String mReaderTypeString;
  private Integer mReaderModeOfOperation;
  private String mReaderModeOfOperationString;

  private String processReaderModeOfOperationString(int readerModeOfOperation) {
    // Requires DallanexManager's app context to be available whenever a mode setter runs.
    return KSBLEUtil.getReaderModeOfOperation(DallanexManager.getInstance().getAppContext(), readerModeOfOperation);
  }

  /**
   * Sets both mReaderType and mReaderTypeString. The string is computed from the value KSBLEUtil
   * returns, not from the raw argument.
   */
  private void processReaderType(int readerType) {
    KSReaderNetworkData tempReaderNetWorkDataObj = new KSReaderNetworkData();
    tempReaderNetWorkDataObj.setReaderType(readerType);
    mReaderType = KSBLEUtil.getReaderType(tempReaderNetWorkDataObj);
    mReaderTypeString = KSBLEUtil.getReaderTypeString(DallanexManager.getInstance().getAppContext(), mReaderType);
  }

  private int processReaderModeOfOperation(int readerType) {
    // Stays 0 when the helper does not report a non-BLE reader and no bit group below matches.
    int readerModeOfOperation = 0;
    KSReaderNetworkData tempReaderDataObj = new KSReaderNetworkData();
    tempReaderDataObj.setReaderType(readerType);

    // Mode is derived from the capability bits of the reader type
    if(KSBLEServiceHelper.isNonBLEReader(tempReaderDataObj)){
      readerModeOfOperation = 6;
    }else if((readerType & 0xA00000) == 0xA00000){
      readerModeOfOperation = 5;
    }else if((readerType & 0x600000) == 0x600000){
      readerModeOfOperation = 3;
    }else if((readerType & 0x800000) == 0x800000){
      readerModeOfOperation = 4;
    }else if((readerType & 0x200000) == 0x200000){
      readerModeOfOperation = 1;
    }else if((readerType & 0x400000) == 0x400000){
      readerModeOfOperation = 2;
    }

    return readerModeOfOperation;
  }

  public KSReaderFloor getReaderFloor() {
    return mReaderFloor;
  }

  public void setReaderFloor(KSReaderFloor readerFloor) {
    mReaderFloor = readerFloor;
  }

  public Integer getReaderId() {
    return mReaderId;
  }

  public void setReaderId(Integer readerId) {
    mReaderId = readerId;
  }

  public int getReaderType() {
    return mReaderType;
  }

  public void setReaderType(int readerType) {
    processReaderType(readerType);
  }

  public String getDescription() {
    return mDescription;
  }

  public void setDescription(String description) {
    mDescription = description;
  }

  public String getReaderDesignator() {
    return mReaderDesignator;
  }

  public void setReaderDesignator(String readerDesignator) {
    mReaderDesignator = readerDesignator;
  }

  public String getReaderTypeString() {
    return mReaderTypeString;
  }

  public Integer getReaderModeOfOperation() {
    return mReaderModeOfOperation;
  }

  public void setReaderModeOfOperation(int readerModeOfOperation) {
    mReaderModeOfOperation = processReaderModeOfOperation(readerModeOfOperation);
    mReaderModeOfOperationString = processReaderModeOfOperationString(mReaderModeOfOperation);
  }

  public String getReaderModeOfOperationString() {
    return mReaderModeOfOperationString;
  }

  /**
   * Overwrites the derived text directly. A later setReaderModeOfOperation call replaces it again.
   */
  public void setReaderModeOfOperationString(String readerModeOfOperationString) {
    mReaderModeOfOperationString = readerModeOfOperationString;
  }

  /**
   * Overwrites the text set by setReaderType. A later setReaderType call recomputes it.
   */
  public void setReaderTypeString(String readerTypeString) {
    mReaderTypeString = readerTypeString;
  }
}
