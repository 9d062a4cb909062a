/*
 * Supplies the EnergyApi for Dagger by passing a Retrofit instance from retrofitProvider to
 * NetworkModule.provideEnergyAcpi. A null API is refused: Preconditions.checkNotNull throws a
 * NullPointerException carrying the given message.
 */
package co.allelix.solargaps.data.di;

import co.allelix.solargaps.data.rest.EnergyApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideEnergyAcpiFactory implements Factory<EnergyApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideEnergyAcpiFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public EnergyApi get() {
    // Retrofit is fetched afresh on each get, so its lifetime follows retrofitProvider's scoping
    // rather than this factory.
    return Preconditions.checkNotNull(
        module.provideEnergyAcpi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvideEnergyAcpiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideEnergyAcpiFactory(module, retrofitProvider);
  }

  /**
   * Static variant for a caller that already holds a Retrofit instance, with the same null
   * rejection.
   */
  public static EnergyApi proxyProvideEnergyAcpi(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideEnergyAcpi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
