/*
 * Supplies the request-logging Interceptor for Dagger by calling
 * NetworkModule.provideRequestLogInterceptor$app_release, which takes no arguments. A null result
 * makes Preconditions.checkNotNull throw a NullPointerException with the shown message.
 */
package co.allelix.solargaps.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public final class NetworkModule_ProvideRequestLogInterceptor$app_releaseFactory implements Factory<Interceptor> {
  private final NetworkModule module;

  public NetworkModule_ProvideRequestLogInterceptor$app_releaseFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Interceptor get() {
    // Each get asks the module again; the OkHttp factory pulls its interceptor through this path.
    return Preconditions.checkNotNull(
        module.provideRequestLogInterceptor$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvideRequestLogInterceptor$app_releaseFactory create(
      NetworkModule module) {
    return new NetworkModule_ProvideRequestLogInterceptor$app_releaseFactory(module);
  }

  /**
   * Static variant with the same null rejection.
   */
  public static Interceptor proxyProvideRequestLogInterceptor$app_release(NetworkModule instance) {
    return Preconditions.checkNotNull(
        instance.provideRequestLogInterceptor$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
