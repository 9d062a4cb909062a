/*
 * Supplies the CoralogixApi for Dagger. On each get it takes a Retrofit instance from
 * retrofitProvider and passes it to NetworkModule.provideCoralogixApi. Preconditions.checkNotNull
 * turns a null result into a NullPointerException with the given message, instead of injecting
 * null.
 */
package co.allelix.solargaps.data.di;

import co.allelix.solargaps.data.rest.CoralogixApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideCoralogixApiFactory implements Factory<CoralogixApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideCoralogixApiFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CoralogixApi get() {
    // The module method runs on every call, so sharing one API object depends on the scoping
    // applied to this factory.
    return Preconditions.checkNotNull(
        module.provideCoralogixApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvideCoralogixApiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideCoralogixApiFactory(module, retrofitProvider);
  }

  /**
   * Static entry taking the Retrofit instance directly, with the same null check.
   */
  public static CoralogixApi proxyProvideCoralogixApi(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideCoralogixApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
