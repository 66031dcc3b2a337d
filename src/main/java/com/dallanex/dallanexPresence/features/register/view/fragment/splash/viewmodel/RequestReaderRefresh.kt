/*
 * Asks the common use case to refresh reader data, with results reported through
 * ksRefreshDataCallBack.
 */
package com.dallanex.dallanexPresence.features.register.view.fragment.splash.viewmodel

internal suspend fun SplashViewModel.requestReaderRefresh() {
    commonUseCase.refreshReaderData(ksRefreshDataCallBack)
}
