/*
 * Builds the BleConnetionKeeper from a Context, an RxBleClient, a ByteArrayToWifiModelMapper and a
 * BlindsRepository by calling RepositoryModule.provideConnectionKeeper, and rejects a null result.
 * It sits in the middle of a chain formed by factories in this package. The BleRepository factory
 * consumes what this produces, and this in turn consumes a BlindsRepository that itself needs a
 * HomeRepository.
 */
package co.allelix.solargaps.data.di;

import android.content.Context;

import co.allelix.solargaps.BleConnetionKeeper;
import co.allelix.solargaps.data.mapper.ByteArrayToWifiModelMapper;
import co.allelix.solargaps.data.repository.BlindsRepository;

import com.polidea.rxandroidble2.RxBleClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideConnectionKeeperFactory implements Factory<BleConnetionKeeper> {
  private final RepositoryModule module;

  private final Provider<Context> contextProvider;

  private final Provider<RxBleClient> rxBleClientProvider;

  private final Provider<ByteArrayToWifiModelMapper> wifiModelMapperProvider;

  /**
   * Resolved last in get(), so a failure here comes after the Context, RxBleClient and mapper have
   * already been obtained.
   */
  private final Provider<BlindsRepository> blindsRepositoryProvider;

  public RepositoryModule_ProvideConnectionKeeperFactory(RepositoryModule module,
      Provider<Context> contextProvider, Provider<RxBleClient> rxBleClientProvider,
      Provider<ByteArrayToWifiModelMapper> wifiModelMapperProvider,
      Provider<BlindsRepository> blindsRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.rxBleClientProvider = rxBleClientProvider;
    this.wifiModelMapperProvider = wifiModelMapperProvider;
    this.blindsRepositoryProvider = blindsRepositoryProvider;
  }

  /**
   * The four providers are called left to right. If, say, rxBleClientProvider throws, the mapper
   * and BlindsRepository providers never run and the module is not called.
   */
  @Override
  public BleConnetionKeeper get() {
    return Preconditions.checkNotNull(
        module.provideConnectionKeeper(contextProvider.get(), rxBleClientProvider.get(), wifiModelMapperProvider.get(), blindsRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RepositoryModule_ProvideConnectionKeeperFactory create(RepositoryModule module,
      Provider<Context> contextProvider, Provider<RxBleClient> rxBleClientProvider,
      Provider<ByteArrayToWifiModelMapper> wifiModelMapperProvider,
      Provider<BlindsRepository> blindsRepositoryProvider) {
    return new RepositoryModule_ProvideConnectionKeeperFactory(module, contextProvider, rxBleClientProvider, wifiModelMapperProvider, blindsRepositoryProvider);
  }

  /**
   * Skips every provider; the caller must pass all four objects.
   */
  public static BleConnetionKeeper proxyProvideConnectionKeeper(RepositoryModule instance,
      Context context, RxBleClient rxBleClient, ByteArrayToWifiModelMapper byteArrayToWifiModelMapper,
      BlindsRepository blindsRepository) {
    return Preconditions.checkNotNull(instance.provideConnectionKeeper(context, rxBleClient, byteArrayToWifiModelMapper, blindsRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
