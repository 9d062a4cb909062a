/*
 * Supplies a WebSocketManager, needing only a Context, by calling
 * RepositoryModule.providesEnergySocketManager and rejecting a null result.
 */
package co.allelix.solargaps.data.di;

import android.content.Context;

import co.allelix.solargaps.data.repository.WebSocketManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesEnergySocketManagerFactory implements Factory<WebSocketManager> {
  private final RepositoryModule module;

  /**
   * The sole dependency, resolved anew on each get().
   */
  private final Provider<Context> contextProvider;

  public RepositoryModule_ProvidesEnergySocketManagerFactory(RepositoryModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * No caching here: every call resolves the Context and runs the module method again, returning a
   * new result unless the module itself reuses one.
   */
  @Override
  public WebSocketManager get() {
    return Preconditions.checkNotNull(
        module.providesEnergySocketManager(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores the provider.
   */
  public static RepositoryModule_ProvidesEnergySocketManagerFactory create(RepositoryModule module,
      Provider<Context> contextProvider) {
    return new RepositoryModule_ProvidesEnergySocketManagerFactory(module, contextProvider);
  }

  /**
   * Takes the Context directly; the null check still applies.
   */
  public static WebSocketManager proxyProvidesEnergySocketManager(RepositoryModule instance,
      Context context) {
    return Preconditions.checkNotNull(instance.providesEnergySocketManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
