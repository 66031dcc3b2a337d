/*
 * Qualifier that marks which CoroutineDispatcher binding to inject: the IO one.
 */
package com.dallanex.dallanexPresence.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class IoDispatcher
