/*
 * Builds the SceneApi by passing a Retrofit from its provider to NetworkModule.provideSceneAcpi
 * and rejecting null.
 */
package co.allelix.solargaps.data.di;

import co.allelix.solargaps.data.rest.SceneApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideSceneAcpiFactory implements Factory<SceneApi> {
  private final NetworkModule module;

  /**
   * Stored unresolved; nothing is built until get().
   */
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideSceneAcpiFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * When the Retrofit provider is backed by the Retrofit factory in this package, this single call
   * also resolves Context, OkHttpClient and Gson.
   */
  @Override
  public SceneApi get() {
    return Preconditions.checkNotNull(
        module.provideSceneAcpi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvideSceneAcpiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideSceneAcpiFactory(module, retrofitProvider);
  }

  /**
   * Takes a ready Retrofit, so the Retrofit provider chain is skipped entirely.
   */
  public static SceneApi proxyProvideSceneAcpi(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideSceneAcpi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
