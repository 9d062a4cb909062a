/*
 * Creates a RoomRepository by giving a Context, a DashboardApi and a HomeApi to
 * RepositoryModule.provideRoomRepository and rejecting null.
 */
package co.allelix.solargaps.data.di;

import android.content.Context;

import co.allelix.solargaps.data.repository.RoomRepository;
import co.allelix.solargaps.data.rest.DashboardApi;
import co.allelix.solargaps.data.rest.HomeApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideRoomRepositoryFactory implements Factory<RoomRepository> {
  private final RepositoryModule module;

  private final Provider<Context> contextProvider;

  /**
   * DashboardApi and HomeApi are also both needed by the HomeRepository factory, which takes them
   * in the opposite order.
   */
  private final Provider<DashboardApi> dashboardApiProvider;

  private final Provider<HomeApi> homeApiProvider;

  public RepositoryModule_ProvideRoomRepositoryFactory(RepositoryModule module,
      Provider<Context> contextProvider, Provider<DashboardApi> dashboardApiProvider,
      Provider<HomeApi> homeApiProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.dashboardApiProvider = dashboardApiProvider;
    this.homeApiProvider = homeApiProvider;
  }

  /**
   * Providers are called context, dashboardApi, homeApi. Because the three parameter types differ,
   * passing them to the module in the wrong order would fail to compile rather than mix them up.
   */
  @Override
  public RoomRepository get() {
    return Preconditions.checkNotNull(
        module.provideRoomRepository(contextProvider.get(), dashboardApiProvider.get(), homeApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Keeps the providers unresolved until get().
   */
  public static RepositoryModule_ProvideRoomRepositoryFactory create(RepositoryModule module,
      Provider<Context> contextProvider, Provider<DashboardApi> dashboardApiProvider,
      Provider<HomeApi> homeApiProvider) {
    return new RepositoryModule_ProvideRoomRepositoryFactory(module, contextProvider, dashboardApiProvider, homeApiProvider);
  }

  /**
   * Same rule without providers: a null result from the module throws NullPointerException.
   */
  public static RoomRepository proxyProvideRoomRepository(RepositoryModule instance, Context context,
      DashboardApi dashboardApi, HomeApi homeApi) {
    return Preconditions.checkNotNull(instance.provideRoomRepository(context, dashboardApi, homeApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
