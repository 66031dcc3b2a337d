/*
 * Builds CommonUseCaseImpl from the injected network and database services plus
 * DallanexManager.getInstance(). There is no scope annotation, so each injection creates a new
 * CommonUseCaseImpl, though the DatabaseService it receives is the singleton.
 */
package com.dallanex.dallanexPresence.di

import com.dallanex.dallanexPresence.repository.interactor.usecaseimpl.CommonUseCaseImpl
import com.dallanex.dallanexPresence.repository.service.DatabaseService
import com.dallanex.dallanexPresence.repository.service.NetworkService
import com.dallanex.kastlesdk.DallanexManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object ServiceModule {
    @Provides
    fun provideServiceInteractor(networkService: NetworkService, databaseService: DatabaseService): CommonUseCaseImpl =
        CommonUseCaseImpl(networkService, databaseService, DallanexManager.getInstance())
}
