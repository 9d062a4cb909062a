/*
 * Supplies a ByteArrayToWifiModelMapper for Dagger. It passes a Context from contextProvider to
 * MappersModule.provideWifiMapper. A null mapper makes Preconditions.checkNotNull throw a
 * NullPointerException with the given message, so injection fails at this point rather than later
 * at the first use of the mapper.
 */
package co.allelix.solargaps.data.di;

import android.content.Context;

import co.allelix.solargaps.data.mapper.ByteArrayToWifiModelMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MappersModule_ProvideWifiMapperFactory implements Factory<ByteArrayToWifiModelMapper> {
  private final MappersModule module;

  private final Provider<Context> contextProvider;

  public MappersModule_ProvideWifiMapperFactory(MappersModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ByteArrayToWifiModelMapper get() {
    // A fresh Context is fetched and the module method runs again on every get; how many mappers
    // exist depends on the scoping around this factory.
    return Preconditions.checkNotNull(
        module.provideWifiMapper(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MappersModule_ProvideWifiMapperFactory create(MappersModule module,
      Provider<Context> contextProvider) {
    return new MappersModule_ProvideWifiMapperFactory(module, contextProvider);
  }

  /**
   * Static path that skips the provider and uses the Context passed in, with the same null check.
   */
  public static ByteArrayToWifiModelMapper proxyProvideWifiMapper(MappersModule instance,
      Context context) {
    return Preconditions.checkNotNull(
        instance.provideWifiMapper(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
