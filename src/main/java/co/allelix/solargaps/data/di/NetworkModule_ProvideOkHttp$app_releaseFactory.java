/*
 * Builds the OkHttpClient for Dagger. On each get it takes an Interceptor from requestLogProvider
 * and passes it to NetworkModule.provideOkHttp$app_release. Preconditions.checkNotNull throws a
 * NullPointerException with the given message if the module returns null.
 */
package co.allelix.solargaps.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideOkHttp$app_releaseFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<Interceptor> requestLogProvider;

  public NetworkModule_ProvideOkHttp$app_releaseFactory(NetworkModule module,
      Provider<Interceptor> requestLogProvider) {
    this.module = module;
    this.requestLogProvider = requestLogProvider;
  }

  @Override
  public OkHttpClient get() {
    // The interceptor is resolved before the client is built, so it must be obtainable whenever a
    // client is requested. Each get calls the module again, so how many clients exist follows the
    // outer scoping.
    return Preconditions.checkNotNull(
        module.provideOkHttp$app_release(requestLogProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvideOkHttp$app_releaseFactory create(NetworkModule module,
      Provider<Interceptor> requestLogProvider) {
    return new NetworkModule_ProvideOkHttp$app_releaseFactory(module, requestLogProvider);
  }

  /**
   * Static variant for a caller that already has the Interceptor, with the same null check.
   */
  public static OkHttpClient proxyProvideOkHttp$app_release(NetworkModule instance,
      Interceptor requestLog) {
    return Preconditions.checkNotNull(
        instance.provideOkHttp$app_release(requestLog), "Cannot return null from a non-@Nullable @Provides method");
  }
}
