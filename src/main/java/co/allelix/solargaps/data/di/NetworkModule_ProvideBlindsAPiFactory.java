/*
 * Supplies the BlindsApi for Dagger by passing a Retrofit instance from retrofitProvider to
 * NetworkModule.provideBlindsAPi. A null API makes Preconditions.checkNotNull throw a
 * NullPointerException with the given message.
 */
package co.allelix.solargaps.data.di;

import co.allelix.solargaps.data.rest.BlindsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideBlindsAPiFactory implements Factory<BlindsApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideBlindsAPiFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BlindsApi get() {
    // The Retrofit instance is resolved first, so any failure in building it surfaces from this
    // get.
    return Preconditions.checkNotNull(
        module.provideBlindsAPi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvideBlindsAPiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideBlindsAPiFactory(module, retrofitProvider);
  }

  /**
   * Static variant for a caller that already holds a Retrofit instance, with the same null
   * rejection.
   */
  public static BlindsApi proxyProvideBlindsAPi(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideBlindsAPi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
