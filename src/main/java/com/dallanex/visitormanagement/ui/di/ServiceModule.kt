/*
 * Hilt module in the singleton component. It builds CommonUseCaseImpl from the injected
 * NetworkService and hands Dispatchers.IO to every class that asks for a plain
 * CoroutineDispatcher.
 */
package com.dallanex.visitormanagement.ui.di

import com.dallanex.visitormanagement.ui.repository.interactor.usecaseimpl.CommonUseCaseImpl
import com.dallanex.visitormanagement.ui.repository.network.service.NetworkService

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

@Module
@InstallIn(SingletonComponent::class)
object ServiceModule {
	
	/**
	 * This binding has no scope, so each request builds a new CommonUseCaseImpl.
	 */
	@Provides
	fun provideServiceInteractor(
		networkService: NetworkService
	): CommonUseCaseImpl = CommonUseCaseImpl(networkService)
	
	@Provides
	fun provideDispachers(): CoroutineDispatcher = Dispatchers.IO
	
}
