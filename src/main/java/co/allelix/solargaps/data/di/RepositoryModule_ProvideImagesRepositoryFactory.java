/*
 * Builds an ImagesRepository by passing a Context, an AuthApi and a HomeApi to
 * RepositoryModule.provideImagesRepository, and refuses a null result.
 */
package co.allelix.solargaps.data.di;

import android.content.Context;

import co.allelix.solargaps.data.repository.ImagesRepository;
import co.allelix.solargaps.data.rest.AuthApi;
import co.allelix.solargaps.data.rest.HomeApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideImagesRepositoryFactory implements Factory<ImagesRepository> {
  private final RepositoryModule module;

  private final Provider<Context> contextProvider;

  /**
   * The same AuthApi type feeds the AuthRepository factory. Whether both get one shared instance
   * depends on the provider passed in, not on this class.
   */
  private final Provider<AuthApi> authApiProvider;

  /**
   * HomeApi is likewise requested by the HomeRepository and RoomRepository factories.
   */
  private final Provider<HomeApi> homeApiProvider;

  public RepositoryModule_ProvideImagesRepositoryFactory(RepositoryModule module,
      Provider<Context> contextProvider, Provider<AuthApi> authApiProvider,
      Provider<HomeApi> homeApiProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.authApiProvider = authApiProvider;
    this.homeApiProvider = homeApiProvider;
  }

  /**
   * Resolves context, then authApi, then homeApi on every call, with no caching. Throws
   * NullPointerException with the message below if the module returns null.
   */
  @Override
  public ImagesRepository get() {
    return Preconditions.checkNotNull(
        module.provideImagesRepository(contextProvider.get(), authApiProvider.get(), homeApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RepositoryModule_ProvideImagesRepositoryFactory create(RepositoryModule module,
      Provider<Context> contextProvider, Provider<AuthApi> authApiProvider,
      Provider<HomeApi> homeApiProvider) {
    return new RepositoryModule_ProvideImagesRepositoryFactory(module, contextProvider, authApiProvider, homeApiProvider);
  }

  /**
   * No providers involved; all three arguments come from the caller.
   */
  public static ImagesRepository proxyProvideImagesRepository(RepositoryModule instance,
      Context context, AuthApi authApi, HomeApi homeApi) {
    return Preconditions.checkNotNull(instance.provideImagesRepository(context, authApi, homeApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
