/*
 * Produces a BleRepository from a single BleConnetionKeeper via
 * RepositoryModule.provideBleRepository, refusing null.
 */
package co.allelix.solargaps.data.di;

import co.allelix.solargaps.BleConnetionKeeper;
import co.allelix.solargaps.data.repository.BleRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideBleRepositoryFactory implements Factory<BleRepository> {
  private final RepositoryModule module;

  private final Provider<BleConnetionKeeper> bleConnetionKeeperProvider;

  public RepositoryModule_ProvideBleRepositoryFactory(RepositoryModule module,
      Provider<BleConnetionKeeper> bleConnetionKeeperProvider) {
    this.module = module;
    this.bleConnetionKeeperProvider = bleConnetionKeeperProvider;
  }

  /**
   * If bleConnetionKeeperProvider is the connection-keeper factory in this package, this call in
   * turn resolves a Context, an RxBleClient, a ByteArrayToWifiModelMapper and a BlindsRepository.
   * That BlindsRepository pulls in a HomeRepository, so one request can build a deep graph.
   */
  @Override
  public BleRepository get() {
    return Preconditions.checkNotNull(
        module.provideBleRepository(bleConnetionKeeperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RepositoryModule_ProvideBleRepositoryFactory create(RepositoryModule module,
      Provider<BleConnetionKeeper> bleConnetionKeeperProvider) {
    return new RepositoryModule_ProvideBleRepositoryFactory(module, bleConnetionKeeperProvider);
  }

  /**
   * Takes an existing keeper, so none of that chain runs.
   */
  public static BleRepository proxyProvideBleRepository(RepositoryModule instance,
      BleConnetionKeeper bleConnectionKeeper) {
    return Preconditions.checkNotNull(instance.provideBleRepository(bleConnectionKeeper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
