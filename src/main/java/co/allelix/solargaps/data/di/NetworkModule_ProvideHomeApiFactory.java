/*
 * Supplies the HomeApi for Dagger. On each get it takes a Retrofit instance from retrofitProvider
 * and passes it to NetworkModule.provideHomeApi. A null result makes Preconditions.checkNotNull
 * throw a NullPointerException with the shown message, not an injected null.
 */
package co.allelix.solargaps.data.di;

import co.allelix.solargaps.data.rest.HomeApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideHomeApiFactory implements Factory<HomeApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideHomeApiFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HomeApi get() {
    // The Retrofit instance is resolved before the module call, so a failure in building it
    // surfaces here.
    return Preconditions.checkNotNull(
        module.provideHomeApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvideHomeApiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideHomeApiFactory(module, retrofitProvider);
  }

  /**
   * Static path that takes the Retrofit instance directly and applies the same check.
   */
  public static HomeApi proxyProvideHomeApi(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideHomeApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
