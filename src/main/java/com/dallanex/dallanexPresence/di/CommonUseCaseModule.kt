/*
 * Binds the CommonUseCase interface to CommonUseCaseImpl in the app-wide component, so injecting
 * the interface yields whatever provides CommonUseCaseImpl, which here is ServiceModule.
 */
package com.dallanex.dallanexPresence.di

import com.dallanex.dallanexPresence.repository.interactor.usecase.CommonUseCase
import com.dallanex.dallanexPresence.repository.interactor.usecaseimpl.CommonUseCaseImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class CommonUseCaseModule {
    @Binds
    abstract fun bindCommonUseCase(impl: CommonUseCaseImpl): CommonUseCase
}
