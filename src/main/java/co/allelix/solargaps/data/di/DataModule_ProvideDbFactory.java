/*
 * Supplies the GapsDatabase for Dagger by passing a Context from contextProvider to
 * DataModule.provideDb. A null database is rejected by Preconditions.checkNotNull, which throws a
 * NullPointerException with the message shown.
 */
package co.allelix.solargaps.data.di;

import android.content.Context;

import co.allelix.solargaps.data.db.GapsDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideDbFactory implements Factory<GapsDatabase> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  public DataModule_ProvideDbFactory(DataModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public GapsDatabase get() {
    // Each call invokes provideDb again, so any sharing of one database depends on how this
    // factory is scoped.
    return Preconditions.checkNotNull(
        module.provideDb(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DataModule_ProvideDbFactory create(DataModule module,
      Provider<Context> contextProvider) {
    return new DataModule_ProvideDbFactory(module, contextProvider);
  }

  /**
   * Static variant taking the Context directly, with the same null rejection.
   */
  public static GapsDatabase proxyProvideDb(DataModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideDb(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
