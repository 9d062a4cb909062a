/*
 * Assembles the HomeRepository, which has the widest dependency set among these factories. A
 * Context, HomeApi, DashboardApi, DashboardDao, ImageDao, SceneApi and EnergyApi are fetched and
 * passed to RepositoryModule.provideHomeRepository, and a null result is rejected. The
 * BlindsRepository factory in this package takes a Provider<HomeRepository>, so requests for
 * blinds or BLE objects can reach this factory.
 */
package co.allelix.solargaps.data.di;

import android.content.Context;

import co.allelix.solargaps.data.db.DashboardDao;
import co.allelix.solargaps.data.db.ImageDao;
import co.allelix.solargaps.data.repository.HomeRepository;
import co.allelix.solargaps.data.rest.DashboardApi;
import co.allelix.solargaps.data.rest.EnergyApi;
import co.allelix.solargaps.data.rest.HomeApi;
import co.allelix.solargaps.data.rest.SceneApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideHomeRepositoryFactory implements Factory<HomeRepository> {
  private final RepositoryModule module;

  /**
   * Carries the Context; as the first provider it is resolved before any API or DAO.
   */
  private final Provider<Context> cotextProvider;

  private final Provider<HomeApi> homeApiProvider;

  private final Provider<DashboardApi> dashboardApiProvider;

  private final Provider<DashboardDao> dashboardDaoProvider;

  private final Provider<ImageDao> imageDaoProvider;

  /**
   * If backed by the SceneApi factory in this package, resolving it also builds or fetches a
   * Retrofit.
   */
  private final Provider<SceneApi> sceneApiProvider;

  private final Provider<EnergyApi> energyApiProvider;

  public RepositoryModule_ProvideHomeRepositoryFactory(RepositoryModule module,
      Provider<Context> cotextProvider, Provider<HomeApi> homeApiProvider,
      Provider<DashboardApi> dashboardApiProvider, Provider<DashboardDao> dashboardDaoProvider,
      Provider<ImageDao> imageDaoProvider, Provider<SceneApi> sceneApiProvider,
      Provider<EnergyApi> energyApiProvider) {
    this.module = module;
    this.cotextProvider = cotextProvider;
    this.homeApiProvider = homeApiProvider;
    this.dashboardApiProvider = dashboardApiProvider;
    this.dashboardDaoProvider = dashboardDaoProvider;
    this.imageDaoProvider = imageDaoProvider;
    this.sceneApiProvider = sceneApiProvider;
    this.energyApiProvider = energyApiProvider;
  }

  /**
   * The seven providers are resolved strictly in declaration order. For example, if
   * dashboardDaoProvider throws, the Context, HomeApi and DashboardApi have already been obtained.
   * ImageDao, SceneApi and EnergyApi are never requested, and the module is not called.
   */
  @Override
  public HomeRepository get() {
    return Preconditions.checkNotNull(
        module.provideHomeRepository(cotextProvider.get(), homeApiProvider.get(), dashboardApiProvider.get(), dashboardDaoProvider.get(), imageDaoProvider.get(), sceneApiProvider.get(), energyApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RepositoryModule_ProvideHomeRepositoryFactory create(RepositoryModule module,
      Provider<Context> cotextProvider, Provider<HomeApi> homeApiProvider,
      Provider<DashboardApi> dashboardApiProvider, Provider<DashboardDao> dashboardDaoProvider,
      Provider<ImageDao> imageDaoProvider, Provider<SceneApi> sceneApiProvider,
      Provider<EnergyApi> energyApiProvider) {
    return new RepositoryModule_ProvideHomeRepositoryFactory(module, cotextProvider, homeApiProvider, dashboardApiProvider, dashboardDaoProvider, imageDaoProvider, sceneApiProvider, energyApiProvider);
  }

  /**
   * Same null check, with every dependency supplied directly by the caller.
   */
  public static HomeRepository proxyProvideHomeRepository(RepositoryModule instance, Context cotext,
      HomeApi homeApi, DashboardApi dashboardApi, DashboardDao dashboardDao, ImageDao imageDao,
      SceneApi sceneApi, EnergyApi energyApi) {
    return Preconditions.checkNotNull(instance.provideHomeRepository(cotext, homeApi, dashboardApi, dashboardDao, imageDao, sceneApi, energyApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
