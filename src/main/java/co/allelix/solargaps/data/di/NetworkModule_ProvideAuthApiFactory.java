package co.allelix.solargaps.data.di;

import co.allelix.solargaps.data.rest.AuthApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Provides AuthApi from the Retrofit provider. Each get() resolves Retrofit and calls the module
 * again, and no result is stored.
 */
public final class NetworkModule_ProvideAuthApiFactory implements Factory<AuthApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideAuthApiFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthApi get() {
    // A null AuthApi fails here with a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideAuthApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvideAuthApiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideAuthApiFactory(module, retrofitProvider);
  }

  /**
   * For a caller holding Retrofit already. It keeps the same null check.
   */
  public static AuthApi proxyProvideAuthApi(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideAuthApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
