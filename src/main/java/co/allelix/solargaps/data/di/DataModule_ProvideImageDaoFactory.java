/*
 * Supplies an ImageDao for Dagger. On each get it takes a GapsDatabase from dbProvider and passes
 * it to DataModule.provideImageDao. A null DAO makes Preconditions.checkNotNull throw a
 * NullPointerException with the message shown.
 */
package co.allelix.solargaps.data.di;

import co.allelix.solargaps.data.db.GapsDatabase;
import co.allelix.solargaps.data.db.ImageDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideImageDaoFactory implements Factory<ImageDao> {
  private final DataModule module;

  private final Provider<GapsDatabase> dbProvider;

  public DataModule_ProvideImageDaoFactory(DataModule module, Provider<GapsDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public ImageDao get() {
    // Pulling the database through the provider delays building it until a DAO is actually
    // requested.
    return Preconditions.checkNotNull(
        module.provideImageDao(dbProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DataModule_ProvideImageDaoFactory create(DataModule module,
      Provider<GapsDatabase> dbProvider) {
    return new DataModule_ProvideImageDaoFactory(module, dbProvider);
  }

  /**
   * Static entry with the same null check, for a caller that already has the database.
   */
  public static ImageDao proxyProvideImageDao(DataModule instance, GapsDatabase db) {
    return Preconditions.checkNotNull(
        instance.provideImageDao(db), "Cannot return null from a non-@Nullable @Provides method");
  }
}
