/*
 * Logs, then asks commonUseCase to refresh reader data, handing it ksRefreshDataCallBack to
 * receive the result.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.userserttings.viewmodel

import com.dallanex.logger.utility.DallanexLogger

suspend fun UserSettingsViewModel.refreshReaderDataCall() {
    DallanexLogger.i(TAG,"Calling refreshReaderData api")
    commonUseCase.refreshReaderData(ksRefreshDataCallBack)
}
