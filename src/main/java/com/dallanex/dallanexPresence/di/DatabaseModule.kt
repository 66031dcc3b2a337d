/*
 * Provides the app's Room database, one instance per SingletonComponent, built from the
 * application context under the file name DallanexDatabase; changing that name would open a
 * different, new database file.
 */
package com.dallanex.dallanexPresence.di

import android.content.Context
import androidx.room.Room
import com.dallanex.dallanexPresence.repository.service.DatabaseService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {
    @Singleton
    @Provides
    fun provideDatabase(@ApplicationContext context: Context): DatabaseService =
        Room.databaseBuilder(context, DatabaseService::class.java, "DallanexDatabase").build()
}
