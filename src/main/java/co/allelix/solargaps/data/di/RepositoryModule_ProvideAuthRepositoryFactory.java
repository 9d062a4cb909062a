/*
 * Supplies an AuthRepository built by RepositoryModule.provideAuthRepository from an AuthApi and a
 * Context, with a null check on the result.
 */
package co.allelix.solargaps.data.di;

import android.content.Context;

import co.allelix.solargaps.data.repository.AuthRepository;
import co.allelix.solargaps.data.rest.AuthApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideAuthRepositoryFactory implements Factory<AuthRepository> {
  private final RepositoryModule module;

  private final Provider<AuthApi> authApiProvider;

  private final Provider<Context> contextProvider;

  public RepositoryModule_ProvideAuthRepositoryFactory(RepositoryModule module,
      Provider<AuthApi> authApiProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.authApiProvider = authApiProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * The AuthApi provider runs before the Context provider. If either throws, the exception
   * propagates and the module method is never reached. A null repository raises
   * NullPointerException instead of being returned.
   */
  @Override
  public AuthRepository get() {
    return Preconditions.checkNotNull(
        module.provideAuthRepository(authApiProvider.get(), contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores the providers; no dependency is resolved until get() is called.
   */
  public static RepositoryModule_ProvideAuthRepositoryFactory create(RepositoryModule module,
      Provider<AuthApi> authApiProvider, Provider<Context> contextProvider) {
    return new RepositoryModule_ProvideAuthRepositoryFactory(module, authApiProvider, contextProvider);
  }

  /**
   * Bypasses the providers for callers holding both objects.
   */
  public static AuthRepository proxyProvideAuthRepository(RepositoryModule instance,
      AuthApi authApi, Context context) {
    return Preconditions.checkNotNull(instance.provideAuthRepository(authApi, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
