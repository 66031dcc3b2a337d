package com.dallanex.kastlesdk;

import com.dallanex.kastlesdk.logger.utility.DallanexLogger;
import com.dallanex.kastlesdk.logging.model.KSPDFDataModel;

public class KSLoggingInteractor {
    /** Writes the logs into a PDF on a worker thread and hands its Uri to the callback there. */
    public void exportLogs(KSGeneratePDFCallback callback) {
        DallanexLogger.generatePdfFile(uri -> callback.onPDFGenerated(new KSPDFDataModel(uri)));
    }
}
