/*
 * Supplies a Gson instance for Dagger by calling NetworkModule.provideGson$app_release, which
 * takes no arguments. A null result makes Preconditions.checkNotNull throw a NullPointerException
 * with the given message.
 */
package co.allelix.solargaps.data.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideGson$app_releaseFactory implements Factory<Gson> {
  private final NetworkModule module;

  public NetworkModule_ProvideGson$app_releaseFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    // The module is called on every get, so reuse of one Gson depends on outer scoping.
    return Preconditions.checkNotNull(
        module.provideGson$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvideGson$app_releaseFactory create(NetworkModule module) {
    return new NetworkModule_ProvideGson$app_releaseFactory(module);
  }

  /**
   * Static variant with the same null check.
   */
  public static Gson proxyProvideGson$app_release(NetworkModule instance) {
    return Preconditions.checkNotNull(
        instance.provideGson$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
