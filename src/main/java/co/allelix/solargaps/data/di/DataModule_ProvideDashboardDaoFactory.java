/*
 * Supplies a DashboardDao for Dagger. On each get it takes a GapsDatabase from dbProvider and
 * hands it to DataModule.provideDashboardDao. A null DAO makes Preconditions.checkNotNull throw a
 * NullPointerException with the given message.
 */
package co.allelix.solargaps.data.di;

import co.allelix.solargaps.data.db.DashboardDao;
import co.allelix.solargaps.data.db.GapsDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideDashboardDaoFactory implements Factory<DashboardDao> {
  private final DataModule module;

  private final Provider<GapsDatabase> dbProvider;

  public DataModule_ProvideDashboardDaoFactory(DataModule module,
      Provider<GapsDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public DashboardDao get() {
    // The database is resolved before the module method runs, so a failure in building the
    // database surfaces here.
    return Preconditions.checkNotNull(
        module.provideDashboardDao(dbProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DataModule_ProvideDashboardDaoFactory create(DataModule module,
      Provider<GapsDatabase> dbProvider) {
    return new DataModule_ProvideDashboardDaoFactory(module, dbProvider);
  }

  /**
   * Static path with the same null check, for a caller that already holds the GapsDatabase.
   */
  public static DashboardDao proxyProvideDashboardDao(DataModule instance, GapsDatabase db) {
    return Preconditions.checkNotNull(
        instance.provideDashboardDao(db), "Cannot return null from a non-@Nullable @Provides method");
  }
}
