/*
 * Builds AdvanceUserSettingsViewModel objects for Dagger: it keeps two providers, and each get()
 * resolves a CommonUseCase and the IoDispatcher-qualified CoroutineDispatcher, then passes both to
 * newInstance in that order.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.useradvancesetting.viewmodel;

import com.dallanex.dallanexPresence.repository.interactor.usecase.CommonUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata(
        "com.dallanex.dallanexPresence.di.IoDispatcher"
)
@DaggerGenerated
public final class AdvanceUserSettingsViewModel_Factory implements Factory<AdvanceUserSettingsViewModel> {
    private final Provider<CommonUseCase> commonUseCaseProvider;

    /**
     * Yields the dispatcher bound under the IoDispatcher qualifier named in the class annotation.
     */
    private final Provider<CoroutineDispatcher> ioDispatcherProvider;

    public AdvanceUserSettingsViewModel_Factory(Provider<CommonUseCase> commonUseCaseProvider,
            Provider<CoroutineDispatcher> ioDispatcherProvider) {
        this.commonUseCaseProvider = commonUseCaseProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
    }

    /**
     * Both providers are asked on every call, so whether their values are reused depends on how
     * those bindings are scoped.
     */
    @Override
    public AdvanceUserSettingsViewModel get() {
        return newInstance(commonUseCaseProvider.get(), ioDispatcherProvider.get());
    }

    /**
     * Only stores the given providers; nothing is resolved until get() runs, so building the
     * factory is cheap.
     */
    public static AdvanceUserSettingsViewModel_Factory create(
            Provider<CommonUseCase> commonUseCaseProvider,
            Provider<CoroutineDispatcher> ioDispatcherProvider) {
        return new AdvanceUserSettingsViewModel_Factory(commonUseCaseProvider, ioDispatcherProvider);
    }

    /**
     * Constructs directly from already-resolved arguments, bypassing the providers.
     */
    public static AdvanceUserSettingsViewModel newInstance(CommonUseCase commonUseCase,
            CoroutineDispatcher ioDispatcher) {
        return new AdvanceUserSettingsViewModel(commonUseCase, ioDispatcher);
    }
}
