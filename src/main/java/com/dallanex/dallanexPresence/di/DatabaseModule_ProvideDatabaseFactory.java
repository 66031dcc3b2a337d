/*
 * Dagger factory that turns a Context provider into a DatabaseService by delegating to
 * DatabaseModule.provideDatabase.
 */
package com.dallanex.dallanexPresence.di;

import android.content.Context;
import com.dallanex.dallanexPresence.repository.service.DatabaseService;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@DaggerGenerated
public final class DatabaseModule_ProvideDatabaseFactory implements Factory<DatabaseService> {
  private final Provider<Context> contextProvider;

  public DatabaseModule_ProvideDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DatabaseService get() {
    return provideDatabase(contextProvider.get());
  }

  public static DatabaseModule_ProvideDatabaseFactory create(Provider<Context> contextProvider) {
    return new DatabaseModule_ProvideDatabaseFactory(contextProvider);
  }

  public static DatabaseService provideDatabase(Context context) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a null
    // never reaches the classes that inject it.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideDatabase(context));
  }
}
