/*
 * Asks the common use case to refresh reader data, with results delivered to
 * ksRefreshDataCallBack.
 */
package com.dallanex.dallanexPresence.features.home.viewmodel

internal suspend fun HomeActivityViewModel.refreshReaderDataCall() {
    commonUseCase.refreshReaderData(ksRefreshDataCallBack)
}
