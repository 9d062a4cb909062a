package co.allelix.solargaps.data.di;

import co.allelix.solargaps.data.rest.DashboardApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Provides DashboardApi from the Retrofit provider. Each get() resolves Retrofit and calls the module
 * again, and no result is stored.
 */
public final class NetworkModule_ProvideDashboardApiFactory implements Factory<DashboardApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideDashboardApiFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DashboardApi get() {
    // A null DashboardApi fails here with a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideDashboardApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvideDashboardApiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideDashboardApiFactory(module, retrofitProvider);
  }

  /**
   * For a caller holding Retrofit already. It keeps the same null check.
   */
  public static DashboardApi proxyProvideDashboardApi(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideDashboardApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
