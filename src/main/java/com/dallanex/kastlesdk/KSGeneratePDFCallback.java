/*
 * Receives the exported log PDF, wrapped as a KSPDFDataModel.
 */
package com.dallanex.kastlesdk;

import com.dallanex.kastlesdk.logging.model.KSPDFDataModel;

public interface KSGeneratePDFCallback {
    void onPDFGenerated(KSPDFDataModel pdfDataModel);
}
