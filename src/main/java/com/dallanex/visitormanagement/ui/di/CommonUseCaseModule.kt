/*
 * Hilt module in the singleton component that binds the CommonUseCase interface to
 * CommonUseCaseImpl. The implementation instance comes from the provider in ServiceModule.
 */
package com.dallanex.visitormanagement.ui.di

import com.dallanex.visitormanagement.ui.repository.interactor.usecase.CommonUseCase
import com.dallanex.visitormanagement.ui.repository.interactor.usecaseimpl.CommonUseCaseImpl

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
interface CommonUseCaseModule {
	
	@Binds
	fun provideCommonUseCaseImpl(
		repository: CommonUseCaseImpl
	): CommonUseCase
}
