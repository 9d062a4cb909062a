/*
 * Wires the app's object graph for Dagger: one cached provider per shared dependency (context, BLE
 * client, HTTP stack, Retrofit APIs, database DAOs, repositories, schedulers) and one factory
 * method per screen that returns a child component. Each child is an inner class that reads the
 * enclosing providers, so every screen of one root instance shares the same repositories and APIs.
 * Each child builds and caches its own use cases and presenter. A screen calls inject on its
 * child, which resolves the presenter on first use, together with everything behind it, and passes
 * it to that screen's members injector. Instances come only from builder(), which requires an
 * AppModule and creates the other four modules itself when they are not set.
 */
package co.allelix.solargaps.presentation.di;

import android.content.Context;

import co.allelix.solargaps.BleConnetionKeeper;
import co.allelix.solargaps.CoreService;
import co.allelix.solargaps.CoreService_MembersInjector;
import co.allelix.solargaps.GapsApp;
import co.allelix.solargaps.data.db.DashboardDao;
import co.allelix.solargaps.data.db.GapsDatabase;
import co.allelix.solargaps.data.db.ImageDao;
import co.allelix.solargaps.data.di.DataModule;
import co.allelix.solargaps.data.di.DataModule_ProvideDashboardDaoFactory;
import co.allelix.solargaps.data.di.DataModule_ProvideDbFactory;
import co.allelix.solargaps.data.di.DataModule_ProvideImageDaoFactory;
import co.allelix.solargaps.data.di.DataModule_ProvideRxBleClientFactory;
import co.allelix.solargaps.data.di.MappersModule;
import co.allelix.solargaps.data.di.MappersModule_ProvideWifiMapperFactory;
import co.allelix.solargaps.data.di.NetworkModule;
import co.allelix.solargaps.data.di.NetworkModule_ProvideAuthApiFactory;
import co.allelix.solargaps.data.di.NetworkModule_ProvideBlindsAPiFactory;
import co.allelix.solargaps.data.di.NetworkModule_ProvideCoralogixApiFactory;
import co.allelix.solargaps.data.di.NetworkModule_ProvideDashboardApiFactory;
import co.allelix.solargaps.data.di.NetworkModule_ProvideEnergyAcpiFactory;
import co.allelix.solargaps.data.di.NetworkModule_ProvideGson$app_releaseFactory;
import co.allelix.solargaps.data.di.NetworkModule_ProvideHomeApiFactory;
import co.allelix.solargaps.data.di.NetworkModule_ProvideOkHttp$app_releaseFactory;
import co.allelix.solargaps.data.di.NetworkModule_ProvideRequestLogInterceptor$app_releaseFactory;
import co.allelix.solargaps.data.di.NetworkModule_ProvideRetrofit$app_releaseFactory;
import co.allelix.solargaps.data.di.NetworkModule_ProvideSceneAcpiFactory;
import co.allelix.solargaps.data.di.RepositoryModule;
import co.allelix.solargaps.data.di.RepositoryModule_ProvideAuthRepositoryFactory;
import co.allelix.solargaps.data.di.RepositoryModule_ProvideBleRepositoryFactory;
import co.allelix.solargaps.data.di.RepositoryModule_ProvideBlindsRepositoryFactory;
import co.allelix.solargaps.data.di.RepositoryModule_ProvideConnectionKeeperFactory;
import co.allelix.solargaps.data.di.RepositoryModule_ProvideCoralogixRepositoryFactory;
import co.allelix.solargaps.data.di.RepositoryModule_ProvideHomeRepositoryFactory;
import co.allelix.solargaps.data.di.RepositoryModule_ProvideImagesRepositoryFactory;
import co.allelix.solargaps.data.di.RepositoryModule_ProvideLocalSocketsManagerFactory;
import co.allelix.solargaps.data.di.RepositoryModule_ProvideRoomRepositoryFactory;
import co.allelix.solargaps.data.di.RepositoryModule_ProvidesEnergySocketManagerFactory;
import co.allelix.solargaps.data.mapper.ByteArrayToWifiModelMapper;
import co.allelix.solargaps.data.repository.AuthRepository;
import co.allelix.solargaps.data.repository.BleRepository;
import co.allelix.solargaps.data.repository.BlindsRepository;
import co.allelix.solargaps.data.repository.CoralogixRepository;
import co.allelix.solargaps.data.repository.HomeRepository;
import co.allelix.solargaps.data.repository.ImagesRepository;
import co.allelix.solargaps.data.repository.LocalSocketsManager;
import co.allelix.solargaps.data.repository.RoomRepository;
import co.allelix.solargaps.data.repository.WebSocketManager;
import co.allelix.solargaps.data.rest.AuthApi;
import co.allelix.solargaps.data.rest.BlindsApi;
import co.allelix.solargaps.data.rest.CoralogixApi;
import co.allelix.solargaps.data.rest.DashboardApi;
import co.allelix.solargaps.data.rest.EnergyApi;
import co.allelix.solargaps.data.rest.HomeApi;
import co.allelix.solargaps.data.rest.SceneApi;
import co.allelix.solargaps.domain.base.schedulers.ObserveOn;
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn;
import co.allelix.solargaps.domain.blinds.GetAllBlindsUseCase;
import co.allelix.solargaps.domain.blinds.GetAllBlindsWithRoomNameUseCase;
import co.allelix.solargaps.domain.blinds.GetConnectedBlindsUseCase;
import co.allelix.solargaps.domain.blinds.RegisterBlindsUseCase;
import co.allelix.solargaps.domain.blinds.ResetBlindUseCase;
import co.allelix.solargaps.domain.blinds.ResetBlindsUseCase;
import co.allelix.solargaps.domain.blinds.UpdateBlindsUseCase;
import co.allelix.solargaps.domain.connect.ConnectDeviceUseCase;
import co.allelix.solargaps.domain.connect.ConnectWifiUseCase;
import co.allelix.solargaps.domain.connect.DeselectBlindUseCase;
import co.allelix.solargaps.domain.connect.DisconnectDeviceUseCase;
import co.allelix.solargaps.domain.connect.GetDeviceListUseCase;
import co.allelix.solargaps.domain.connect.GetWifiUseCase;
import co.allelix.solargaps.domain.connect.HandleConnectedDevicesUseCase;
import co.allelix.solargaps.domain.connect.SelectBlindUseCase;
import co.allelix.solargaps.domain.entry.LoginUserUseCase;
import co.allelix.solargaps.domain.entry.RegisterUserByFbUseCase;
import co.allelix.solargaps.domain.entry.RegisterUserByGoogleUseCase;
import co.allelix.solargaps.domain.entry.RegisterUserUseCase;
import co.allelix.solargaps.domain.entry.RequestDashboardUseCase;
import co.allelix.solargaps.domain.home.CreateHomeUseCase;
import co.allelix.solargaps.domain.home.CreateSceneUseCase;
import co.allelix.solargaps.domain.home.DeleteHomeUseCase;
import co.allelix.solargaps.domain.home.EnableSceneUseCase;
import co.allelix.solargaps.domain.home.GetAllRoomsUseCase;
import co.allelix.solargaps.domain.home.GetBackgroundImageUseCase;
import co.allelix.solargaps.domain.home.GetBlindsEnergyUseCase;
import co.allelix.solargaps.domain.home.GetDashboardUseCase;
import co.allelix.solargaps.domain.home.GetEnergyStatisticUseCase;
import co.allelix.solargaps.domain.home.UpdateHomeUseCase;
import co.allelix.solargaps.domain.home.UploadBackgroundUseCase;
import co.allelix.solargaps.domain.logs.SendCoralogixLogsUseCase;
import co.allelix.solargaps.domain.rooms.CreateManyRoomsUseCase;
import co.allelix.solargaps.domain.rooms.CreateOneRoomUseCase;
import co.allelix.solargaps.domain.rooms.DeleteRoomUseCase;
import co.allelix.solargaps.domain.rooms.RoomOrderUseCase;
import co.allelix.solargaps.domain.scenes.ActivateSceneUseCase;
import co.allelix.solargaps.domain.scenes.DeleteSceneUseCase;
import co.allelix.solargaps.domain.scenes.UpdateSceneUseCase;
import co.allelix.solargaps.domain.sockets.DeleteSocketsUseCase;
import co.allelix.solargaps.domain.sockets.OpenLocalSocketsUseCase;
import co.allelix.solargaps.domain.sockets.OperateSocketUseCase;
import co.allelix.solargaps.domain.user.GetUserAvatarUseCase;
import co.allelix.solargaps.domain.user.PostEmailTokenUseCase;
import co.allelix.solargaps.domain.user.PostPasswordTokenUseCase;
import co.allelix.solargaps.domain.user.PutPasswordUseCase;
import co.allelix.solargaps.domain.user.ResetPasswordUseCase;
import co.allelix.solargaps.domain.user.UpdateUserUseCase;
import co.allelix.solargaps.domain.user.UploadUserAvatarUseCase;
import co.allelix.solargaps.presentation.automation.AutomationFragment;
import co.allelix.solargaps.presentation.automation.AutomationFragment_MembersInjector;
import co.allelix.solargaps.presentation.automation.AutomationPresenter;
import co.allelix.solargaps.presentation.automation.di.AutomationComponent;
import co.allelix.solargaps.presentation.automation.di.AutomationModule;
import co.allelix.solargaps.presentation.automation.di.AutomationModule_ProvideAutomationPresenterFactory;
import co.allelix.solargaps.presentation.automation.di.AutomationModule_ProvideEnableSceneUseCaseFactory;
import co.allelix.solargaps.presentation.automation.di.AutomationModule_ProvideGetDashboardFromDbUseCaseFactory;
import co.allelix.solargaps.presentation.automation.di.AutomationModule_ProvideGetDashboardUserUseCaseFactory;
import co.allelix.solargaps.presentation.dashboard.DashboardActivity;
import co.allelix.solargaps.presentation.dashboard.DashboardActivityPresenter;
import co.allelix.solargaps.presentation.dashboard.DashboardActivity_MembersInjector;
import co.allelix.solargaps.presentation.dashboard.DashboardFragment;
import co.allelix.solargaps.presentation.dashboard.DashboardFragmentPresenter;
import co.allelix.solargaps.presentation.dashboard.DashboardFragment_MembersInjector;
import co.allelix.solargaps.presentation.dashboard.di.DashboardComponent;
import co.allelix.solargaps.presentation.dashboard.di.DashboardFragmentComponent;
import co.allelix.solargaps.presentation.dashboard.di.DashboardFragmentModule;
import co.allelix.solargaps.presentation.dashboard.di.DashboardFragmentModule_ProvideActivateSceneUseCaseFactory;
import co.allelix.solargaps.presentation.dashboard.di.DashboardFragmentModule_ProvideCreateRoomUserUseCaseFactory;
import co.allelix.solargaps.presentation.dashboard.di.DashboardFragmentModule_ProvideDashboardFragmentPresenterFactory;
import co.allelix.solargaps.presentation.dashboard.di.DashboardFragmentModule_ProvideGetBackgroundUseCaseFactory;
import co.allelix.solargaps.presentation.dashboard.di.DashboardFragmentModule_ProvideGetConnectedBlindsUseCaseFactory;
import co.allelix.solargaps.presentation.dashboard.di.DashboardFragmentModule_ProvideGetDashboardFromDbUseCaseFactory;
import co.allelix.solargaps.presentation.dashboard.di.DashboardFragmentModule_ProvideGetDashboardUserUseCaseFactory;
import co.allelix.solargaps.presentation.dashboard.di.DashboardFragmentModule_ProvideGetEnergyUseCaseFactory;
import co.allelix.solargaps.presentation.dashboard.di.DashboardModule;
import co.allelix.solargaps.presentation.dashboard.di.DashboardModule_ProvideCreateRoomUseCaseFactory;
import co.allelix.solargaps.presentation.dashboard.di.DashboardModule_ProvideCreateSceneUseCaseFactory;
import co.allelix.solargaps.presentation.dashboard.di.DashboardModule_ProvideDashboardActivityPresenterFactory;
import co.allelix.solargaps.presentation.dashboard.di.DashboardModule_ProvideDeleteHomeUseCaseFactory;
import co.allelix.solargaps.presentation.dashboard.di.DashboardModule_ProvideDeleteRoomUseCaseFactory;
import co.allelix.solargaps.presentation.dashboard.di.DashboardModule_ProvideDeleteSceneUseCaseFactory;
import co.allelix.solargaps.presentation.dashboard.di.DashboardModule_ProvideGetBackgroundUseCaseFactory;
import co.allelix.solargaps.presentation.dashboard.di.DashboardModule_ProvideGetDashboardFromDbUseCaseFactory;
import co.allelix.solargaps.presentation.dashboard.di.DashboardModule_ProvideOrderUseCaseFactory;
import co.allelix.solargaps.presentation.dashboard.di.DashboardModule_ProvidePostEmailTokenUseCaseFactory;
import co.allelix.solargaps.presentation.dashboard.di.DashboardModule_ProvidePutPasswordUseCaseFactory;
import co.allelix.solargaps.presentation.dashboard.di.DashboardModule_ProvideResetBlindsUseCaseFactory;
import co.allelix.solargaps.presentation.dashboard.di.DashboardModule_ProvideUpdateHomeUseCaseFactory;
import co.allelix.solargaps.presentation.dashboard.di.DashboardModule_ProvideUpdateSceneUseCaseFactory;
import co.allelix.solargaps.presentation.dashboard.di.DashboardModule_ProvideUpdateUserUseCaseFactory;
import co.allelix.solargaps.presentation.dashboard.di.DashboardModule_ProvideUploadFileUseCaseFactory;
import co.allelix.solargaps.presentation.dashboard.di.DashboardModule_ProvideUploadHomeFactory;
import co.allelix.solargaps.presentation.dashboard.di.DashboardModule_ProvideUploadUserAvatarUseCaseFactory;
import co.allelix.solargaps.presentation.energy.EnergyFragmentPresenter;
import co.allelix.solargaps.presentation.energy.EnergyStatisticsFragments;
import co.allelix.solargaps.presentation.energy.EnergyStatisticsFragments_MembersInjector;
import co.allelix.solargaps.presentation.energy.di.EnergyComponent;
import co.allelix.solargaps.presentation.energy.di.EnergyModule;
import co.allelix.solargaps.presentation.energy.di.EnergyModule_ProvideEnergyFragmentPresenterFactory;
import co.allelix.solargaps.presentation.energy.di.EnergyModule_ProvideGetBackgroundUseCaseFactory;
import co.allelix.solargaps.presentation.energy.di.EnergyModule_ProvideGetDashboardFromDbUseCaseFactory;
import co.allelix.solargaps.presentation.energy.di.EnergyModule_ProvideGetDashboardUserUseCaseFactory;
import co.allelix.solargaps.presentation.energy.di.EnergyModule_ProvideGetEnergyStatisticUseCaseFactory;
import co.allelix.solargaps.presentation.energy.di.EnergyModule_ProvideGetEnergyUseCaseFactory;
import co.allelix.solargaps.presentation.onboarding.entry.EntryActivity;
import co.allelix.solargaps.presentation.onboarding.entry.EntryActivity_MembersInjector;
import co.allelix.solargaps.presentation.onboarding.entry.EntryPresenter;
import co.allelix.solargaps.presentation.onboarding.entry.di.EntryComponent;
import co.allelix.solargaps.presentation.onboarding.entry.di.EntryModule;
import co.allelix.solargaps.presentation.onboarding.entry.di.EntryModule_ProvideEntryPresenterFactory;
import co.allelix.solargaps.presentation.onboarding.entry.di.EntryModule_ProvideGetDashboardFromDbUseCaseFactory;
import co.allelix.solargaps.presentation.onboarding.entry.di.EntryModule_ProvideGetDashboardUseCaseFactory;
import co.allelix.solargaps.presentation.onboarding.entry.di.EntryModule_ProvideLoginUseCaseFactory;
import co.allelix.solargaps.presentation.onboarding.entry.di.EntryModule_ProvidePostPasswordTokenUseCaseFactory;
import co.allelix.solargaps.presentation.onboarding.entry.di.EntryModule_ProvideRegisterByFBFactory;
import co.allelix.solargaps.presentation.onboarding.entry.di.EntryModule_ProvideRegisterByGoogleFactory;
import co.allelix.solargaps.presentation.onboarding.entry.di.EntryModule_ProvideRegisterUserUseCaseFactory;
import co.allelix.solargaps.presentation.onboarding.entry.di.EntryModule_ProvideResetPasswordUseCaseFactory;
import co.allelix.solargaps.presentation.onboarding.entry.di.EntryModule_ProvideSendCoralogixLogsUseCaseFactory;
import co.allelix.solargaps.presentation.onboarding.entry.di.EntryModule_ProvideUploadAvatarUseCaseFactory;
import co.allelix.solargaps.presentation.onboarding.setup.SetupActivity;
import co.allelix.solargaps.presentation.onboarding.setup.SetupActivity_MembersInjector;
import co.allelix.solargaps.presentation.onboarding.setup.SetupPresenter;
import co.allelix.solargaps.presentation.onboarding.setup.connect.ConnectFragment;
import co.allelix.solargaps.presentation.onboarding.setup.connect.ConnectFragment_MembersInjector;
import co.allelix.solargaps.presentation.onboarding.setup.connect.ConnectPresenter;
import co.allelix.solargaps.presentation.onboarding.setup.connect.di.ConnectComponent;
import co.allelix.solargaps.presentation.onboarding.setup.connect.di.ConnectModule;
import co.allelix.solargaps.presentation.onboarding.setup.connect.di.ConnectModule_DeselectBlindUseCaseFactory;
import co.allelix.solargaps.presentation.onboarding.setup.connect.di.ConnectModule_HandleConnectedDevicesFactory;
import co.allelix.solargaps.presentation.onboarding.setup.connect.di.ConnectModule_ProvideConnectDeviceUseCaseFactory;
import co.allelix.solargaps.presentation.onboarding.setup.connect.di.ConnectModule_ProvideConnectPresenterFactory;
import co.allelix.solargaps.presentation.onboarding.setup.connect.di.ConnectModule_ProvideDisconnectDeviceUseCaseFactory;
import co.allelix.solargaps.presentation.onboarding.setup.connect.di.ConnectModule_ProvideGetDeviceListuseCaseFactory;
import co.allelix.solargaps.presentation.onboarding.setup.connect.di.ConnectModule_ProvideInfoClickUseCaseFactory;
import co.allelix.solargaps.presentation.onboarding.setup.connect.di.ConnectModule_ProvideSendCoralogixLogsUseCaseFactory;
import co.allelix.solargaps.presentation.onboarding.setup.connect.di.ConnectModule_RegisterBlindsUseCaseFactory;
import co.allelix.solargaps.presentation.onboarding.setup.di.SetupComponent;
import co.allelix.solargaps.presentation.onboarding.setup.di.SetupModule;
import co.allelix.solargaps.presentation.onboarding.setup.di.SetupModule_ProvideGetDashboardUseCaseFactory;
import co.allelix.solargaps.presentation.onboarding.setup.di.SetupModule_ProvideOrderUseCaseFactory;
import co.allelix.solargaps.presentation.onboarding.setup.di.SetupModule_ProvideSendCoralogixLogsUseCaseFactory;
import co.allelix.solargaps.presentation.onboarding.setup.di.SetupModule_ProvideSetupPresenterFactory;
import co.allelix.solargaps.presentation.onboarding.setup.di.SetupModule_ProvideUploadFileUseCaseFactory;
import co.allelix.solargaps.presentation.onboarding.setup.di.SetupModule_ProvideUploadHomeFactory;
import co.allelix.solargaps.presentation.onboarding.setup.setuphome.SetupHomeFragment;
import co.allelix.solargaps.presentation.onboarding.setup.setuphome.SetupHomeFragment_MembersInjector;
import co.allelix.solargaps.presentation.onboarding.setup.setuphome.SetupHomePresenter;
import co.allelix.solargaps.presentation.onboarding.setup.setuphome.di.SetupHomeComponent;
import co.allelix.solargaps.presentation.onboarding.setup.setuphome.di.SetupHomeModule;
import co.allelix.solargaps.presentation.onboarding.setup.setuphome.di.SetupHomeModule_ProvideCreateOneRoomUseCaseFactory;
import co.allelix.solargaps.presentation.onboarding.setup.setuphome.di.SetupHomeModule_ProvideSendCoralogixLogsUseCaseFactory;
import co.allelix.solargaps.presentation.onboarding.setup.setuphome.di.SetupHomeModule_ProvideSetupHomePresenterFactory;
import co.allelix.solargaps.presentation.onboarding.setup.wifi.SetupWifiFragment;
import co.allelix.solargaps.presentation.onboarding.setup.wifi.SetupWifiFragment_MembersInjector;
import co.allelix.solargaps.presentation.onboarding.setup.wifi.SetupWifiPresenter;
import co.allelix.solargaps.presentation.onboarding.setup.wifi.di.SetupWifiComponent;
import co.allelix.solargaps.presentation.onboarding.setup.wifi.di.SetupWifiModule;
import co.allelix.solargaps.presentation.onboarding.setup.wifi.di.SetupWifiModule_ProvideConnectToWifiUseCaseFactory;
import co.allelix.solargaps.presentation.onboarding.setup.wifi.di.SetupWifiModule_ProvideGetWifiUseCaseFactory;
import co.allelix.solargaps.presentation.onboarding.setup.wifi.di.SetupWifiModule_ProvideSendCoralogixLogsUseCaseFactory;
import co.allelix.solargaps.presentation.onboarding.setup.wifi.di.SetupWifiModule_ProvideSetupWifiPresenterFactory;
import co.allelix.solargaps.presentation.operation.OperationActivity;
import co.allelix.solargaps.presentation.operation.OperationActivity_MembersInjector;
import co.allelix.solargaps.presentation.operation.OperationPresenter;
import co.allelix.solargaps.presentation.operation.di.OperationComponent;
import co.allelix.solargaps.presentation.operation.di.OperationModule;
import co.allelix.solargaps.presentation.operation.di.OperationModule_ProvideControlSocketsUseCaseFactory;
import co.allelix.solargaps.presentation.operation.di.OperationModule_ProvideDeleteSocketsUseCaseFactory;
import co.allelix.solargaps.presentation.operation.di.OperationModule_ProvideOpenSocketsUseCaseFactory;
import co.allelix.solargaps.presentation.operation.di.OperationModule_ProvideOperationPresenterFactory;
import co.allelix.solargaps.presentation.settings.main.SettingsMainFragment;
import co.allelix.solargaps.presentation.settings.main.SettingsMainFragment_MembersInjector;
import co.allelix.solargaps.presentation.settings.main.SettingsMainPresenter;
import co.allelix.solargaps.presentation.settings.main.devices.DevicesFragment;
import co.allelix.solargaps.presentation.settings.main.devices.DevicesFragment_MembersInjector;
import co.allelix.solargaps.presentation.settings.main.devices.DevicesPresenter;
import co.allelix.solargaps.presentation.settings.main.devices.di.DevicesComponent;
import co.allelix.solargaps.presentation.settings.main.devices.di.DevicesModule;
import co.allelix.solargaps.presentation.settings.main.devices.di.DevicesModule_ProvideDevicePresenterFactory;
import co.allelix.solargaps.presentation.settings.main.devices.di.DevicesModule_ProvideGetAllRoomsUseCaseFactory;
import co.allelix.solargaps.presentation.settings.main.devices.di.DevicesModule_ProvideResetBlindUseCaseFactory;
import co.allelix.solargaps.presentation.settings.main.di.SettingsMainComponent;
import co.allelix.solargaps.presentation.settings.main.di.SettingsMainModule;
import co.allelix.solargaps.presentation.settings.main.di.SettingsMainModule_ProvideGetUserAvatarUseCaseFactory;
import co.allelix.solargaps.presentation.settings.main.di.SettingsMainModule_ProvideSettingsMainPresenterFactory;
import co.allelix.solargaps.presentation.settings.main.updates.UpdatesFragment;
import co.allelix.solargaps.presentation.settings.main.updates.UpdatesFragment_MembersInjector;
import co.allelix.solargaps.presentation.settings.main.updates.UpdatesPresenter;
import co.allelix.solargaps.presentation.settings.main.updates.di.UpdatesComponent;
import co.allelix.solargaps.presentation.settings.main.updates.di.UpdatesModule;
import co.allelix.solargaps.presentation.settings.main.updates.di.UpdatesModule_ProvideGetAllBlindsUseCaseFactory;
import co.allelix.solargaps.presentation.settings.main.updates.di.UpdatesModule_ProvideGetAllBlindsWithRoomNameUseCaseFactory;
import co.allelix.solargaps.presentation.settings.main.updates.di.UpdatesModule_ProvideUpdateBlindsUseCaseFactory;
import co.allelix.solargaps.presentation.settings.main.updates.di.UpdatesModule_ProvideUpdatePresenterFactory;

import com.google.gson.Gson;
import com.polidea.rxandroidble2.RxBleClient;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Root component. Every provider field is assigned exactly once in initialize and wrapped in
 * DoubleCheck, so each binding is created at most once per DaggerAppComponent and then served from
 * cache. DoubleCheck synchronizes that first creation, so two threads calling get() at the same
 * moment still receive one object. Two separately built roots keep separate caches, and so
 * separate databases, HTTP clients and repositories.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Application context from AppModule. It is the root of most chains here, so it is assigned
   * before anything that names it.
   */
  private Provider<Context> provideContext$app_releaseProvider;

  /**
   * BLE client built from the context; the connection keeper is its only consumer in this
   * component.
   */
  private Provider<RxBleClient> provideRxBleClientProvider;

  /**
   * Mapper from byte arrays to wifi models, built from the context; like the BLE client, it is
   * read only by the connection keeper.
   */
  private Provider<ByteArrayToWifiModelMapper> provideWifiMapperProvider;

  /**
   * Request-log interceptor; the OkHttp binding is the only place it is passed.
   */
  private Provider<Interceptor> provideRequestLogInterceptor$app_releaseProvider;

  /**
   * HTTP client built around the interceptor above; only the Retrofit binding receives it.
   */
  private Provider<OkHttpClient> provideOkHttp$app_releaseProvider;

  /**
   * Gson instance read only by the Retrofit binding.
   */
  private Provider<Gson> provideGson$app_releaseProvider;

  /**
   * Single Retrofit instance behind all seven API bindings (Blinds, Home, Dashboard, Scene,
   * Energy, Auth, Coralogix), so they share one OkHttp client, one interceptor and one Gson.
   */
  private Provider<Retrofit> provideRetrofit$app_releaseProvider;

  /**
   * Blinds API, passed to both the blinds repository and the local sockets manager.
   */
  private Provider<BlindsApi> provideBlindsAPiProvider;

  /**
   * Home API, passed to the home, images and room repositories.
   */
  private Provider<HomeApi> provideHomeApiProvider;

  /**
   * Dashboard API, passed to the home and room repositories.
   */
  private Provider<DashboardApi> provideDashboardApiProvider;

  /**
   * Database object; both DAO bindings read from this one provider, so they come from the same
   * cached database.
   */
  private Provider<GapsDatabase> provideDbProvider;

  /**
   * Dashboard DAO; the home repository is its only consumer.
   */
  private Provider<DashboardDao> provideDashboardDaoProvider;

  /**
   * Image DAO; the home repository is its only consumer.
   */
  private Provider<ImageDao> provideImageDaoProvider;

  /**
   * Scene API; read only by the home repository.
   */
  private Provider<SceneApi> provideSceneAcpiProvider;

  /**
   * Energy API; read only by the home repository. The WebSocketManager binding below does not use
   * it.
   */
  private Provider<EnergyApi> provideEnergyAcpiProvider;

  /**
   * Home repository, the most widely shared binding: the blinds repository and use cases in nearly
   * every child component take it.
   */
  private Provider<HomeRepository> provideHomeRepositoryProvider;

  /**
   * Blinds repository. It takes the home repository, so resolving it first also resolves the home
   * repository and everything behind that.
   */
  private Provider<BlindsRepository> provideBlindsRepositoryProvider;

  /**
   * Connection keeper. The same cached object is injected into CoreService and wrapped by the BLE
   * repository, so both work against one keeper.
   */
  private Provider<BleConnetionKeeper> provideConnectionKeeperProvider;

  /**
   * Scheduler binding from AppModule. Every use-case factory in the child components receives it,
   * except the one for GetConnectedBlindsUseCase.
   */
  private Provider<SubscribeOn> provideSubscribeOn$app_releaseProvider;

  /**
   * Scheduler binding from AppModule, paired with SubscribeOn in every use-case factory that takes
   * schedulers.
   */
  private Provider<ObserveOn> provideObserveOn$app_releaseProvider;

  /**
   * Auth API, read by the auth and images repositories.
   */
  private Provider<AuthApi> provideAuthApiProvider;

  /**
   * Auth repository, behind registration, login, password and user-update use cases.
   */
  private Provider<AuthRepository> provideAuthRepositoryProvider;

  /**
   * Images repository, behind the avatar upload and avatar fetch use cases.
   */
  private Provider<ImagesRepository> provideImagesRepositoryProvider;

  /**
   * Coralogix API, read only by the Coralogix repository.
   */
  private Provider<CoralogixApi> provideCoralogixApiProvider;

  /**
   * Coralogix repository. It feeds the SendCoralogixLogsUseCase bindings of the Entry, Setup,
   * Connect, SetupWifi and SetupHome children.
   */
  private Provider<CoralogixRepository> provideCoralogixRepositoryProvider;

  /**
   * Room repository, behind room creation, deletion and ordering use cases.
   */
  private Provider<RoomRepository> provideRoomRepositoryProvider;

  /**
   * Although the field name says energy socket manager, it yields a WebSocketManager built from
   * the context alone; the dashboard-fragment and energy children use it for
   * GetBlindsEnergyUseCase.
   */
  private Provider<WebSocketManager> providesEnergySocketManagerProvider;

  /**
   * Local sockets manager built from the context and Blinds API. It is shared by the operation use
   * cases and the dashboard fragment's connected-blinds use case.
   */
  private Provider<LocalSocketsManager> provideLocalSocketsManagerProvider;

  /**
   * BLE repository. Its only input is the connection keeper, and it backs the Connect and
   * SetupWifi use cases.
   */
  private Provider<BleRepository> provideBleRepositoryProvider;

  /**
   * Private, so the only caller is Builder.build. That method has already filled every module
   * field, which lets initialize read them without null checks.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Entry point: callers set an AppModule on the returned builder and then call build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order follows dependency order. Each create call receives the current value of the
   * fields it names, so a field must be assigned before any line that passes it; moving a line
   * above its dependency would hand a null provider to that factory. No bound object is created
   * here, because DoubleCheck asks its factory for a value only on the first get().
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // AppModule supplies the context. It is the one module the builder cannot default, so
    // builder.appModule is never null here.
    this.provideContext$app_releaseProvider =
        DoubleCheck.provider(
            AppModule_ProvideContext$app_releaseFactory.create(builder.appModule));

    // The BLE client and the wifi mapper need only the context. They exist to feed the connection
    // keeper further down.
    this.provideRxBleClientProvider =
        DoubleCheck.provider(
            DataModule_ProvideRxBleClientFactory.create(
                builder.dataModule, provideContext$app_releaseProvider));

    this.provideWifiMapperProvider =
        DoubleCheck.provider(
            MappersModule_ProvideWifiMapperFactory.create(
                builder.mappersModule, provideContext$app_releaseProvider));

    // The network stack is wired bottom-up: interceptor, then OkHttp that takes it, then Gson,
    // then Retrofit that takes all of them.
    this.provideRequestLogInterceptor$app_releaseProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideRequestLogInterceptor$app_releaseFactory.create(
                builder.networkModule));

    // OkHttp holds the interceptor provider, so the interceptor is built when the client is first
    // built.
    this.provideOkHttp$app_releaseProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideOkHttp$app_releaseFactory.create(
                builder.networkModule, provideRequestLogInterceptor$app_releaseProvider));

    this.provideGson$app_releaseProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideGson$app_releaseFactory.create(builder.networkModule));

    // The first get() on any API binding builds Retrofit. That pulls in the context, OkHttp (and
    // through it the interceptor) and Gson; later API bindings reuse the cached Retrofit.
    this.provideRetrofit$app_releaseProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideRetrofit$app_releaseFactory.create(
                builder.networkModule,
                provideContext$app_releaseProvider,
                provideOkHttp$app_releaseProvider,
                provideGson$app_releaseProvider));

    // Each API binding is a separate cached object, but all of them come from the one Retrofit
    // instance above.
    this.provideBlindsAPiProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideBlindsAPiFactory.create(
                builder.networkModule, provideRetrofit$app_releaseProvider));

    this.provideHomeApiProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideHomeApiFactory.create(
                builder.networkModule, provideRetrofit$app_releaseProvider));

    this.provideDashboardApiProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideDashboardApiFactory.create(
                builder.networkModule, provideRetrofit$app_releaseProvider));

    // The database needs only the context. It is built lazily when the first DAO is requested,
    // which happens through the home repository.
    this.provideDbProvider =
        DoubleCheck.provider(
            DataModule_ProvideDbFactory.create(
                builder.dataModule, provideContext$app_releaseProvider));

    // The DAO is obtained from the cached database, so repeated requests return the DAO of the
    // same database object.
    this.provideDashboardDaoProvider =
        DoubleCheck.provider(
            DataModule_ProvideDashboardDaoFactory.create(builder.dataModule, provideDbProvider));

    this.provideImageDaoProvider =
        DoubleCheck.provider(
            DataModule_ProvideImageDaoFactory.create(builder.dataModule, provideDbProvider));

    // The Scene and Energy APIs depend only on Retrofit. Their one placement rule is that they
    // come before the home repository that takes them.
    this.provideSceneAcpiProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideSceneAcpiFactory.create(
                builder.networkModule, provideRetrofit$app_releaseProvider));

    this.provideEnergyAcpiProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideEnergyAcpiFactory.create(
                builder.networkModule, provideRetrofit$app_releaseProvider));

    // Seven inputs. On the first get(), this binding resolves the context, the Home, Dashboard,
    // Scene and Energy APIs (sharing one Retrofit) and both DAOs (sharing one database), then
    // caches the repository for every child component.
    this.provideHomeRepositoryProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvideHomeRepositoryFactory.create(
                builder.repositoryModule,
                provideContext$app_releaseProvider,
                provideHomeApiProvider,
                provideDashboardApiProvider,
                provideDashboardDaoProvider,
                provideImageDaoProvider,
                provideSceneAcpiProvider,
                provideEnergyAcpiProvider));

    // This must follow the home repository line, because that provider is one of its arguments;
    // the blinds API comes from the same Retrofit as the others.
    this.provideBlindsRepositoryProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvideBlindsRepositoryFactory.create(
                builder.repositoryModule,
                provideContext$app_releaseProvider,
                provideBlindsAPiProvider,
                provideHomeRepositoryProvider));

    // Joins the BLE client, wifi mapper and blinds repository. The first get(), for example from
    // inject(CoreService), builds the BLE, network and database chains behind those inputs.
    this.provideConnectionKeeperProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvideConnectionKeeperFactory.create(
                builder.repositoryModule,
                provideContext$app_releaseProvider,
                provideRxBleClientProvider,
                provideWifiMapperProvider,
                provideBlindsRepositoryProvider));

    // The scheduler bindings depend on nothing else here. They only have to precede the child
    // components, which are created later, after the constructor returns.
    this.provideSubscribeOn$app_releaseProvider =
        DoubleCheck.provider(
            AppModule_ProvideSubscribeOn$app_releaseFactory.create(builder.appModule));

    this.provideObserveOn$app_releaseProvider =
        DoubleCheck.provider(
            AppModule_ProvideObserveOn$app_releaseFactory.create(builder.appModule));

    // Auth API, assigned here so it comes before its two consumers, the auth and images
    // repositories.
    this.provideAuthApiProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideAuthApiFactory.create(
                builder.networkModule, provideRetrofit$app_releaseProvider));

    // The auth repository takes the API first and the context second, in the order the factory's
    // create expects.
    this.provideAuthRepositoryProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvideAuthRepositoryFactory.create(
                builder.repositoryModule, provideAuthApiProvider, provideContext$app_releaseProvider));

    // The images repository combines the context with the Auth and Home APIs.
    this.provideImagesRepositoryProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvideImagesRepositoryFactory.create(
                builder.repositoryModule,
                provideContext$app_releaseProvider,
                provideAuthApiProvider,
                provideHomeApiProvider));

    this.provideCoralogixApiProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideCoralogixApiFactory.create(
                builder.networkModule, provideRetrofit$app_releaseProvider));

    // The Coralogix repository needs only the context and its own API.
    this.provideCoralogixRepositoryProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvideCoralogixRepositoryFactory.create(
                builder.repositoryModule,
                provideContext$app_releaseProvider,
                provideCoralogixApiProvider));

    // The room repository takes the Dashboard and Home APIs directly, not the DAOs, so it does not
    // touch the database binding.
    this.provideRoomRepositoryProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvideRoomRepositoryFactory.create(
                builder.repositoryModule,
                provideContext$app_releaseProvider,
                provideDashboardApiProvider,
                provideHomeApiProvider));

    // The socket manager gets only the context, so resolving it builds no network or database
    // objects from this component.
    this.providesEnergySocketManagerProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvidesEnergySocketManagerFactory.create(
                builder.repositoryModule, provideContext$app_releaseProvider));

    // The local sockets manager shares the Blinds API object with the blinds repository.
    this.provideLocalSocketsManagerProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvideLocalSocketsManagerFactory.create(
                builder.repositoryModule, provideContext$app_releaseProvider, provideBlindsAPiProvider));

    // Assigned last; its only input, the connection keeper, is already set above. The BLE
    // repository therefore wraps the same keeper object that CoreService receives.
    this.provideBleRepositoryProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvideBleRepositoryFactory.create(
                builder.repositoryModule, provideConnectionKeeperProvider));
  }

  /**
   * No member of GapsApp gets a value here; the call creates nothing and leaves the application
   * object as it is.
   */
  @Override
  public void inject(GapsApp gapsApp) {
  }

  /**
   * Gives the service the cached connection keeper. If nothing requested the keeper earlier, this
   * call builds it and its whole dependency chain on the calling thread.
   */
  @Override
  public void inject(CoreService coreService) {
    injectCoreService(coreService);
  }

  /**
   * Every call returns a new child with its own cached use cases and presenter, while
   * repositories, APIs and schedulers stay shared from this root.
   */
  @Override
  public EntryComponent provideEntryComponent(EntryModule entryModule) {
    return new EntryComponentImpl(entryModule);
  }

  /**
   * New setup child per call; each one caches its own SetupPresenter.
   */
  @Override
  public SetupComponent provideSetupComponent(SetupModule setupModule) {
    return new SetupComponentImpl(setupModule);
  }

  /**
   * New dashboard-activity child per call; it holds the largest set of use cases in this
   * component.
   */
  @Override
  public DashboardComponent provideDashboardComponent(DashboardModule dashboardModule) {
    return new DashboardComponentImpl(dashboardModule);
  }

  /**
   * The dashboard fragment has a child separate from the dashboard activity's, so each builds its
   * own GetDashboardUseCase and GetBackgroundImageUseCase objects.
   */
  @Override
  public DashboardFragmentComponent provideDashboardFragmentComponent(
      DashboardFragmentModule dashboardFragmentModule) {
    return new DashboardFragmentComponentImpl(dashboardFragmentModule);
  }

  /**
   * The energy child builds its own energy use cases but shares the WebSocketManager with the
   * dashboard-fragment child.
   */
  @Override
  public EnergyComponent provideEnergyComponent(EnergyModule energyModule) {
    return new EnergyComponentImpl(energyModule);
  }

  /**
   * The Connect child reaches the BLE repository, and through it the same connection keeper that
   * CoreService holds.
   */
  @Override
  public ConnectComponent provideConnectComponent(ConnectModule connectModule) {
    return new ConnectComponentImpl(connectModule);
  }

  /**
   * The SetupWifi child also goes through the shared BLE repository, so its wifi calls use the
   * same connection keeper as the Connect child.
   */
  @Override
  public SetupWifiComponent provideSetupWifiComponent(SetupWifiModule setupWifiModule) {
    return new SetupWifiComponentImpl(setupWifiModule);
  }

  /**
   * The Operation child's three use cases all act on the shared local sockets manager.
   */
  @Override
  public OperationComponent provideOperationComponent(OperationModule operationModule) {
    return new OperationComponentImpl(operationModule);
  }

  /**
   * New automation child per call; all of its use cases read the home repository.
   */
  @Override
  public AutomationComponent provideAutomationComponent(AutomationModule automationModule) {
    return new AutomationComponentImpl(automationModule);
  }

  /**
   * New updates child per call, built on the blinds and home repositories.
   */
  @Override
  public UpdatesComponent provideUpdatesComponent(UpdatesModule updatesModule) {
    return new UpdatesComponentImpl(updatesModule);
  }

  /**
   * New devices child per call, built on the blinds and home repositories.
   */
  @Override
  public DevicesComponent provideDevicesComponent(DevicesModule devicesModule) {
    return new DevicesComponentImpl(devicesModule);
  }

  /**
   * New setup-home child per call, built on the room and Coralogix repositories.
   */
  @Override
  public SetupHomeComponent provideSetupHomeComponent(SetupHomeModule setupHomeModule) {
    return new SetupHomeComponentImpl(setupHomeModule);
  }

  @Override
  public SettingsMainComponent provideSettingsMainComponent(
      SettingsMainModule settingsMainModule) {
    // New settings child per call; its only use case reads the images repository.
    return new SettingsMainComponentImpl(settingsMainModule);
  }

  /**
   * Returns the instance it received; inject(CoreService) does not use the return value.
   */
  private CoreService injectCoreService(CoreService instance) {
    CoreService_MembersInjector.injectBleConnetionKeeper(instance, provideConnectionKeeperProvider.get());
    return instance;
  }

  /**
   * Collects the five modules. Only AppModule is required: build throws IllegalStateException
   * without it and creates the other four with their no-argument constructors when they are unset.
   */
  public static final class Builder {
    private AppModule appModule;

    private DataModule dataModule;

    private MappersModule mappersModule;

    private NetworkModule networkModule;

    private RepositoryModule repositoryModule;

    /**
     * Private, so builders come only from DaggerAppComponent.builder().
     */
    private Builder() {
    }

    /**
     * Example: builder().appModule(m).build() fills dataModule, mappersModule, networkModule and
     * repositoryModule with new instances and returns a fresh graph, while builder().build()
     * throws IllegalStateException naming AppModule. Calling build twice on one builder reuses the
     * same module objects but yields two graphs with separate caches.
     */
    public AppComponent build() {
      // Null here means the setter was never called, because the setter rejects null itself.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // Defaults are written back into the builder's fields, so a later build on the same builder
      // reuses these module objects.
      if (dataModule == null) {
        this.dataModule = new DataModule();
      }
      if (mappersModule == null) {
        this.mappersModule = new MappersModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (repositoryModule == null) {
        this.repositoryModule = new RepositoryModule();
      }
      // Every module field is non-null at this point, which the constructor's initialize relies
      // on.
      return new DaggerAppComponent(this);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on null. A null therefore never
     * reaches build, where it would be indistinguishable from an unset module.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Optional; if it is never called, build uses new DataModule().
     */
    public Builder dataModule(DataModule dataModule) {
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }

    /**
     * Optional; if it is never called, build uses new NetworkModule().
     */
    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * Optional; if it is never called, build uses new RepositoryModule().
     */
    public Builder repositoryModule(RepositoryModule repositoryModule) {
      this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    /**
     * Optional; if it is never called, build uses new MappersModule().
     */
    public Builder mappersModule(MappersModule mappersModule) {
      this.mappersModule = Preconditions.checkNotNull(mappersModule);
      return this;
    }
  }

  /**
   * Child graph for the entry activity. As an inner class, its factories read the enclosing
   * schedulers, repositories and context. Its own DoubleCheck providers cache per child, so one
   * EntryComponent hands the same presenter to every activity it injects.
   */
  private final class EntryComponentImpl implements EntryComponent {
    private final EntryModule entryModule;

    private Provider<RegisterUserUseCase> provideRegisterUserUseCaseProvider;

    private Provider<RegisterUserByGoogleUseCase> provideRegisterByGoogleProvider;

    private Provider<RegisterUserByFbUseCase> provideRegisterByFBProvider;

    private Provider<LoginUserUseCase> provideLoginUseCaseProvider;

    /**
     * Despite the name, this yields RequestDashboardUseCase (home repository); the
     * GetDashboardUseCase binding is the FromDb field below.
     */
    private Provider<RequestDashboardUseCase> provideGetDashboardUseCaseProvider;

    private Provider<UploadUserAvatarUseCase> provideUploadAvatarUseCaseProvider;

    private Provider<ResetPasswordUseCase> provideResetPasswordUseCaseProvider;

    private Provider<PostPasswordTokenUseCase> providePostPasswordTokenUseCaseProvider;

    /**
     * GetDashboardUseCase, also built from the home repository, so both dashboard use cases in
     * this child read the same repository object.
     */
    private Provider<GetDashboardUseCase> provideGetDashboardFromDbUseCaseProvider;

    private Provider<SendCoralogixLogsUseCase> provideSendCoralogixLogsUseCaseProvider;

    private Provider<EntryPresenter<EntryPresenter.EntryView>> provideEntryPresenterProvider;

    /**
     * checkNotNull runs before initialize, so a null module fails with NullPointerException before
     * any factory is wired.
     */
    private EntryComponentImpl(EntryModule entryModule) {
      this.entryModule = Preconditions.checkNotNull(entryModule);
      initialize(entryModule);
    }

    /**
     * Every use-case factory takes the two shared scheduler providers plus one repository
     * provider. The presenter line is last because it takes every use-case provider assigned
     * above.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final EntryModule entryModule) {

      // Registration by email, Google and Facebook, and login below, all build on the shared auth
      // repository.
      this.provideRegisterUserUseCaseProvider =
          DoubleCheck.provider(
              EntryModule_ProvideRegisterUserUseCaseFactory.create(
                  entryModule,
                  provideSubscribeOn$app_releaseProvider,
                  provideObserveOn$app_releaseProvider,
                  provideAuthRepositoryProvider));

      this.provideRegisterByGoogleProvider =
          DoubleCheck.provider(
              EntryModule_ProvideRegisterByGoogleFactory.create(
                  entryModule,
                  provideSubscribeOn$app_releaseProvider,
                  provideObserveOn$app_releaseProvider,
                  provideAuthRepositoryProvider));

      this.provideRegisterByFBProvider =
          DoubleCheck.provider(
              EntryModule_ProvideRegisterByFBFactory.create(
                  entryModule,
                  provideSubscribeOn$app_releaseProvider,
                  provideObserveOn$app_releaseProvider,
                  provideAuthRepositoryProvider));

      this.provideLoginUseCaseProvider =
          DoubleCheck.provider(
              EntryModule_ProvideLoginUseCaseFactory.create(
                  entryModule,
                  provideSubscribeOn$app_releaseProvider,
                  provideObserveOn$app_releaseProvider,
                  provideAuthRepositoryProvider));

      // This factory produces the RequestDashboardUseCase; it reads the home repository.
      this.provideGetDashboardUseCaseProvider =
          DoubleCheck.provider(
              EntryModule_ProvideGetDashboardUseCaseFactory.create(
                  entryModule,
                  provideSubscribeOn$app_releaseProvider,
                  provideObserveOn$app_releaseProvider,
                  provideHomeRepositoryProvider));

      // Avatar upload goes through the images repository, which needs the Auth and Home APIs.
      this.provideUploadAvatarUseCaseProvider =
          DoubleCheck.provider(
              EntryModule_ProvideUploadAvatarUseCaseFactory.create(
                  entryModule,
                  provideSubscribeOn$app_releaseProvider,
                  provideObserveOn$app_releaseProvider,
                  provideImagesRepositoryProvider));

      // The reset-password and password-token use cases also sit on the auth repository.
      this.provideResetPasswordUseCaseProvider =
          DoubleCheck.provider(
              EntryModule_ProvideResetPasswordUseCaseFactory.create(
                  entryModule,
                  provideSubscribeOn$app_releaseProvider,
                  provideObserveOn$app_releaseProvider,
                  provideAuthRepositoryProvider));

      this.providePostPasswordTokenUseCaseProvider =
          DoubleCheck.provider(
              EntryModule_ProvidePostPasswordTokenUseCaseFactory.create(
                  entryModule,
                  provideSubscribeOn$app_releaseProvider,
                  provideObserveOn$app_releaseProvider,
                  provideAuthRepositoryProvider));

      this.provideGetDashboardFromDbUseCaseProvider =
          DoubleCheck.provider(
              EntryModule_ProvideGetDashboardFromDbUseCaseFactory.create(
                  entryModule,
                  provideSubscribeOn$app_releaseProvider,
                  provideObserveOn$app_releaseProvider,
                  provideHomeRepositoryProvider));

      // Log sending uses the Coralogix repository, the same one shared by the setup screens.
      this.provideSendCoralogixLogsUseCaseProvider =
          DoubleCheck.provider(
              EntryModule_ProvideSendCoralogixLogsUseCaseFactory.create(
                  entryModule,
                  provideSubscribeOn$app_releaseProvider,
                  provideObserveOn$app_releaseProvider,
                  provideCoralogixRepositoryProvider));

      // Eleven inputs after the module, passed by position in the order the factory's create
      // expects: the context and ten use-case providers. The first presenter request resolves
      // these use cases and, through them, the auth, home, images and Coralogix repositories.
      this.provideEntryPresenterProvider =
          DoubleCheck.provider(
              EntryModule_ProvideEntryPresenterFactory.create(
                  entryModule,
                  provideContext$app_releaseProvider,
                  provideRegisterUserUseCaseProvider,
                  provideRegisterByGoogleProvider,
                  provideRegisterByFBProvider,
                  provideLoginUseCaseProvider,
                  provideGetDashboardUseCaseProvider,
                  provideUploadAvatarUseCaseProvider,
                  provideResetPasswordUseCaseProvider,
                  providePostPasswordTokenUseCaseProvider,
                  provideGetDashboardFromDbUseCaseProvider,
                  provideSendCoralogixLogsUseCaseProvider));
    }

    /**
     * Repeated calls on one child give the same presenter object, because its provider is cached.
     */
    @Override
    public void inject(EntryActivity entryActivity) {
      injectEntryActivity(entryActivity);
    }

    /**
     * Writes the cached presenter into the activity and returns the activity unchanged.
     */
    private EntryActivity injectEntryActivity(EntryActivity instance) {
      EntryActivity_MembersInjector.injectEntryPresenter(instance, provideEntryPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Child graph for the setup activity: home creation, background upload, dashboard load, room
   * ordering and log sending.
   */
  private final class SetupComponentImpl implements SetupComponent {
    private final SetupModule setupModule;

    /**
     * Despite the name, this yields CreateHomeUseCase.
     */
    private Provider<CreateHomeUseCase> provideUploadHomeProvider;

    /**
     * Despite the name, this yields UploadBackgroundUseCase.
     */
    private Provider<UploadBackgroundUseCase> provideUploadFileUseCaseProvider;

    /**
     * Unlike the Entry child's field of the same name, this one yields GetDashboardUseCase.
     */
    private Provider<GetDashboardUseCase> provideGetDashboardUseCaseProvider;

    private Provider<RoomOrderUseCase> provideOrderUseCaseProvider;

    private Provider<SendCoralogixLogsUseCase> provideSendCoralogixLogsUseCaseProvider;

    private Provider<SetupPresenter<SetupPresenter.SetupView>> provideSetupPresenterProvider;

    private SetupComponentImpl(SetupModule setupModule) {
      this.setupModule = Preconditions.checkNotNull(setupModule);
      initialize(setupModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SetupModule setupModule) {

      // Home creation, background upload and dashboard load all go through the shared home
      // repository.
      this.provideUploadHomeProvider =
          DoubleCheck.provider(
              SetupModule_ProvideUploadHomeFactory.create(
                  setupModule,
                  provideSubscribeOn$app_releaseProvider,
                  provideObserveOn$app_releaseProvider,
                  provideHomeRepositoryProvider));

      this.provideUploadFileUseCaseProvider =
          DoubleCheck.provider(
              SetupModule_ProvideUploadFileUseCaseFactory.create(
                  setupModule,
                  provideSubscribeOn$app_releaseProvider,
                  provideObserveOn$app_releaseProvider,
                  provideHomeRepositoryProvider));

      this.provideGetDashboardUseCaseProvider =
          DoubleCheck.provider(
              SetupModule_ProvideGetDashboardUseCaseFactory.create(
                  setupModule,
                  provideSubscribeOn$app_releaseProvider,
                  provideObserveOn$app_releaseProvider,
                  provideHomeRepositoryProvider));

      // Room ordering is the only use case here built on the room repository.
      this.provideOrderUseCaseProvider =
          DoubleCheck.provider(
              SetupModule_ProvideOrderUseCaseFactory.create(
                  setupModule,
                  provideSubscribeOn$app_releaseProvider,
                  provideObserveOn$app_releaseProvider,
                  provideRoomRepositoryProvider));

      this.provideSendCoralogixLogsUseCaseProvider =
          DoubleCheck.provider(
              SetupModule_ProvideSendCoralogixLogsUseCaseFactory.create(
                  setupModule,
                  provideSubscribeOn$app_releaseProvider,
                  provideObserveOn$app_releaseProvider,
                  provideCoralogixRepositoryProvider));

      // The setup presenter receives five use-case providers and no context, in the factory's
      // positional order.
      this.provideSetupPresenterProvider =
          DoubleCheck.provider(
              SetupModule_ProvideSetupPresenterFactory.create(
                  setupModule,
                  provideUploadHomeProvider,
                  provideUploadFileUseCaseProvider,
                  provideGetDashboardUseCaseProvider,
                  provideOrderUseCaseProvider,
                  provideSendCoralogixLogsUseCaseProvider));
    }

    @Override
    public void inject(SetupActivity setupActivity) {
      injectSetupActivity(setupActivity);
    }

    /**
     * Injects the cached presenter; a second activity injected by the same child receives the same
     * presenter object.
     */
    private SetupActivity injectSetupActivity(SetupActivity instance) {
      SetupActivity_MembersInjector.injectSetupPresenter(instance, provideSetupPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Child graph for the dashboard activity, with seventeen use cases spread over the home, room,
   * blinds, images and auth repositories.
   */
  private final class DashboardComponentImpl implements DashboardComponent {
    private final DashboardModule dashboardModule;

    /**
     * CreateHomeUseCase under an upload-named field, as in the setup child.
     */
    private Provider<CreateHomeUseCase> provideUploadHomeProvider;

    private Provider<UpdateHomeUseCase> provideUpdateHomeUseCaseProvider;

    /**
     * UploadBackgroundUseCase under an upload-file name, as in the setup child.
     */
    private Provider<UploadBackgroundUseCase> provideUploadFileUseCaseProvider;

    private Provider<DeleteHomeUseCase> provideDeleteHomeUseCaseProvider;

    private Provider<DeleteRoomUseCase> provideDeleteRoomUseCaseProvider;

    /**
     * Plural ResetBlindsUseCase, a different type from the devices child's ResetBlindUseCase; both
     * are built on the blinds repository.
     */
    private Provider<ResetBlindsUseCase> provideResetBlindsUseCaseProvider;

    private Provider<DeleteSceneUseCase> provideDeleteSceneUseCaseProvider;

    private Provider<GetDashboardUseCase> provideGetDashboardFromDbUseCaseProvider;

    private Provider<CreateSceneUseCase> provideCreateSceneUseCaseProvider;

    private Provider<UpdateSceneUseCase> provideUpdateSceneUseCaseProvider;

    private Provider<UploadUserAvatarUseCase> provideUploadUserAvatarUseCaseProvider;

    private Provider<RoomOrderUseCase> provideOrderUseCaseProvider;

    private Provider<GetBackgroundImageUseCase> provideGetBackgroundUseCaseProvider;

    private Provider<UpdateUserUseCase> provideUpdateUserUseCaseProvider;

    private Provider<PutPasswordUseCase> providePutPasswordUseCaseProvider;

    /**
     * Despite the name, this yields CreateManyRoomsUseCase.
     */
    private Provider<CreateManyRoomsUseCase> provideCreateRoomUseCaseProvider;

    private Provider<PostEmailTokenUseCase> providePostEmailTokenUseCaseProvider;

    private Provider<DashboardActivityPresenter<DashboardActivityPresenter.DashboardActivityView>> provideDashboardActivityPresenterProvider;

    /**
     * Null modules are rejected before initialize, as in the other children.
     */
    private DashboardComponentImpl(DashboardModule dashboardModule) {
      this.dashboardModule = Preconditions.checkNotNull(dashboardModule);
      initialize(dashboardModule);
    }

    /**
     * The use cases are independent of one another, so their order among themselves is free; only
     * the presenter must stay after all seventeen.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final DashboardModule dashboardModule) {

      // Home creation, update, background upload and deletion all act on the same home repository
      // object.
      this.provideUploadHomeProvider =
          DoubleCheck.provider(
              DashboardModule_ProvideUploadHomeFactory.create(
                  dashboardModule,
                  provideSubscribeOn$app_releaseProvider,
                  provideObserveOn$app_releaseProvider,
                  provideHomeRepositoryProvider));

      this.provideUpdateHomeUseCaseProvider =
          DoubleCheck.provider(
              DashboardModule_ProvideUpdateHomeUseCaseFactory.create(
                  dashboardModule,
                  provideSubscribeOn$app_releaseProvider,
                  provideObserveOn$app_releaseProvider,
                  provideHomeRepositoryProvider));

      this.provideUploadFileUseCaseProvider =
          DoubleCheck.provider(
              DashboardModule_ProvideUploadFileUseCaseFactory.create(
                  dashboardModule,
                  provideSubscribeOn$app_releaseProvider,
                  provideObserveOn$app_releaseProvider,
                  provideHomeRepositoryProvider));

      this.provideDeleteHomeUseCaseProvider =
          DoubleCheck.provider(
              DashboardModule_ProvideDeleteHomeUseCaseFactory.create(
                  dashboardModule,
                  provideSubscribeOn$app_releaseProvider,
                  provideObserveOn$app_releaseProvider,
                  provideHomeRepositoryProvider));

      // Room deletion uses the room repository, not the home repository.
      this.provideDeleteRoomUseCaseProvider =
          DoubleCheck.provider(
              DashboardModule_ProvideDeleteRoomUseCaseFactory.create(
                  dashboardModule,
                  provideSubscribeOn$app_releaseProvider,
                  provideObserveOn$app_releaseProvider,
                  provideRoomRepositoryProvider));

      // Resetting blinds goes through the blinds repository, whose own chain includes the home
      // repository.
      this.provideResetBlindsUseCaseProvider =
          DoubleCheck.provider(
              DashboardModule_ProvideResetBlindsUseCaseFactory.create(
                  dashboardModule,
                  provideSubscribeOn$app_releaseProvider,
                  provideObserveOn$app_releaseProvider,
                  provideBlindsRepositoryProvider));

      // Scene deletion, creation and update, dashboard reads and background fetches are all
      // home-repository use cases.
      this.provideDeleteSceneUseCaseProvider =
          DoubleCheck.provider(
              DashboardModule_ProvideDeleteSceneUseCaseFactory.create(
                  dashboardModule,
                  provideSubscribeOn$app_releaseProvider,
                  provideObserveOn$app_releaseProvider,
                  provideHomeRepositoryProvider));

      this.provideGetDashboardFromDbUseCaseProvider =
          DoubleCheck.provider(
              DashboardModule_ProvideGetDashboardFromDbUseCaseFactory.create(
                  dashboardModule,
                  provideSubscribeOn$app_releaseProvider,
                  provideObserveOn$app_releaseProvider,
                  provideHomeRepositoryProvider));

      this.provideCreateSceneUseCaseProvider =
          DoubleCheck.provider(
              DashboardModule_ProvideCreateSceneUseCaseFactory.create(
                  dashboardModule,
                  provideSubscribeOn$app_releaseProvider,
                  provideObserveOn$app_releaseProvider,
                  provideHomeRepositoryProvider));

      this.provideUpdateSceneUseCaseProvider =
          DoubleCheck.provider(
              DashboardModule_ProvideUpdateSceneUseCaseFactory.create(
                  dashboardModule,
                  provideSubscribeOn$app_releaseProvider,
                  provideObserveOn$app_releaseProvider,
                  provideHomeRepositoryProvider));

      // Avatar upload shares the images repository with the Entry child's upload use case.
      this.provideUploadUserAvatarUseCaseProvider =
          DoubleCheck.provider(
              DashboardModule_ProvideUploadUserAvatarUseCaseFactory.create(
                  dashboardModule,
                  provideSubscribeOn$app_releaseProvider,
                  provideObserveOn$app_releaseProvider,
                  provideImagesRepositoryProvider));

      // Room ordering and many-room creation use the room repository.
      this.provideOrderUseCaseProvider =
          DoubleCheck.provider(
              DashboardModule_ProvideOrderUseCaseFactory.create(
                  dashboardModule,
                  provideSubscribeOn$app_releaseProvider,
                  provideObserveOn$app_releaseProvider,
                  provideRoomRepositoryProvider));

      this.provideGetBackgroundUseCaseProvider =
          DoubleCheck.provider(
              DashboardModule_ProvideGetBackgroundUseCaseFactory.create(
                  dashboardModule,
                  provideSubscribeOn$app_releaseProvider,
                  provideObserveOn$app_releaseProvider,
                  provideHomeRepositoryProvider));

      // User update, password change and email token use the auth repository.
      this.provideUpdateUserUseCaseProvider =
          DoubleCheck.provider(
              DashboardModule_ProvideUpdateUserUseCaseFactory.create(
                  dashboardModule,
                  provideSubscribeOn$app_releaseProvider,
                  provideObserveOn$app_releaseProvider,
                  provideAuthRepositoryProvider));

      this.providePutPasswordUseCaseProvider =
          DoubleCheck.provider(
              DashboardModule_ProvidePutPasswordUseCaseFactory.create(
                  dashboardModule,
                  provideSubscribeOn$app_releaseProvider,
                  provideObserveOn$app_releaseProvider,
                  provideAuthRepositoryProvider));

      this.provideCreateRoomUseCaseProvider =
          DoubleCheck.provider(
              DashboardModule_ProvideCreateRoomUseCaseFactory.create(
                  dashboardModule,
                  provideSubscribeOn$app_releaseProvider,
                  provideObserveOn$app_releaseProvider,
                  provideRoomRepositoryProvider));

      this.providePostEmailTokenUseCaseProvider =
          DoubleCheck.provider(
              DashboardModule_ProvidePostEmailTokenUseCaseFactory.create(
                  dashboardModule,
                  provideSubscribeOn$app_releaseProvider,
                  provideObserveOn$app_releaseProvider,
                  provideAuthRepositoryProvider));

      // Seventeen use-case providers, passed by position without a context. Adding or reordering a
      // parameter in the module's presenter method requires the same change in this argument list.
      this.provideDashboardActivityPresenterProvider =
          DoubleCheck.provider(
              DashboardModule_ProvideDashboardActivityPresenterFactory.create(
                  dashboardModule,
                  provideUploadHomeProvider,
                  provideUpdateHomeUseCaseProvider,
                  provideUploadFileUseCaseProvider,
                  provideDeleteHomeUseCaseProvider,
                  provideDeleteRoomUseCaseProvider,
                  provideResetBlindsUseCaseProvider,
                  provideDeleteSceneUseCaseProvider,
                  provideGetDashboardFromDbUseCaseProvider,
                  provideCreateSceneUseCaseProvider,
                  provideUpdateSceneUseCaseProvider,
                  provideUploadUserAvatarUseCaseProvider,
                  provideOrderUseCaseProvider,
                  provideGetBackgroundUseCaseProvider,
                  provideUpdateUserUseCaseProvider,
                  providePutPasswordUseCaseProvider,
                  provideCreateRoomUseCaseProvider,
                  providePostEmailTokenUseCaseProvider));
    }

    @Override
    public void inject(DashboardActivity dashboardActivity) {
      injectDashboardActivity(dashboardActivity);
    }

    /**
     * Injects the cached presenter built from every use case above.
     */
    private DashboardActivity injectDashboardActivity(DashboardActivity instance) {
      DashboardActivity_MembersInjector.injectDashboardActivityPresenter(instance, provideDashboardActivityPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Child graph for the dashboard fragment. It combines the home and room repositories with the
   * WebSocketManager and the local sockets manager.
   */
  private final class DashboardFragmentComponentImpl implements DashboardFragmentComponent {
    private final DashboardFragmentModule dashboardFragmentModule;

    /**
     * Despite the name, this yields RequestDashboardUseCase.
     */
    private Provider<RequestDashboardUseCase> provideGetDashboardUserUseCaseProvider;

    private Provider<GetDashboardUseCase> provideGetDashboardFromDbUseCaseProvider;

    /**
     * Despite the name, this yields CreateManyRoomsUseCase.
     */
    private Provider<CreateManyRoomsUseCase> provideCreateRoomUserUseCaseProvider;

    /**
     * GetBlindsEnergyUseCase, fed by the WebSocketManager binding rather than by the Energy API.
     */
    private Provider<GetBlindsEnergyUseCase> provideGetEnergyUseCaseProvider;

    private Provider<ActivateSceneUseCase> provideActivateSceneUseCaseProvider;

    private Provider<GetBackgroundImageUseCase> provideGetBackgroundUseCaseProvider;

    /**
     * GetConnectedBlindsUseCase, the one use case in this component built without scheduler
     * providers.
     */
    private Provider<GetConnectedBlindsUseCase> provideGetConnectedBlindsUseCaseProvider;

    private Provider<DashboardFragmentPresenter<DashboardFragmentPresenter.DashboardView>> provideDashboardFragmentPresenterProvider;

    private DashboardFragmentComponentImpl(DashboardFragmentModule dashboardFragmentModule) {
      this.dashboardFragmentModule = Preconditions.checkNotNull(dashboardFragmentModule);
      initialize(dashboardFragmentModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final DashboardFragmentModule dashboardFragmentModule) {

      this.provideGetDashboardUserUseCaseProvider =
          DoubleCheck.provider(
              DashboardFragmentModule_ProvideGetDashboardUserUseCaseFactory.create(
                  dashboardFragmentModule,
                  provideSubscribeOn$app_releaseProvider,
                  provideObserveOn$app_releaseProvider,
                  provideHomeRepositoryProvider));

      this.provideGetDashboardFromDbUseCaseProvider =
          DoubleCheck.provider(
              DashboardFragmentModule_ProvideGetDashboardFromDbUseCaseFactory.create(
                  dashboardFragmentModule,
                  provideSubscribeOn$app_releaseProvider,
                  provideObserveOn$app_releaseProvider,
                  provideHomeRepositoryProvider));

      this.provideCreateRoomUserUseCaseProvider =
          DoubleCheck.provider(
              DashboardFragmentModule_ProvideCreateRoomUserUseCaseFactory.create(
                  dashboardFragmentModule,
                  provideSubscribeOn$app_releaseProvider,
                  provideObserveOn$app_releaseProvider,
                  provideRoomRepositoryProvider));

      // Built on the shared WebSocketManager, so this child and the energy child drive the same
      // socket manager object.
      this.provideGetEnergyUseCaseProvider =
          DoubleCheck.provider(
              DashboardFragmentModule_ProvideGetEnergyUseCaseFactory.create(
                  dashboardFragmentModule,
                  provideSubscribeOn$app_releaseProvider,
                  provideObserveOn$app_releaseProvider,
                  providesEnergySocketManagerProvider));

      this.provideActivateSceneUseCaseProvider =
          DoubleCheck.provider(
              DashboardFragmentModule_ProvideActivateSceneUseCaseFactory.create(
                  dashboardFragmentModule,
                  provideSubscribeOn$app_releaseProvider,
                  provideObserveOn$app_releaseProvider,
                  provideHomeRepositoryProvider));

      this.provideGetBackgroundUseCaseProvider =
          DoubleCheck.provider(
              DashboardFragmentModule_ProvideGetBackgroundUseCaseFactory.create(
                  dashboardFragmentModule,
                  provideSubscribeOn$app_releaseProvider,
                  provideObserveOn$app_releaseProvider,
                  provideHomeRepositoryProvider));

      // Takes only the module and the local sockets manager, so this use case shares its manager
      // with the operation child's socket use cases.
      this.provideGetConnectedBlindsUseCaseProvider =
          DoubleCheck.provider(
              DashboardFragmentModule_ProvideGetConnectedBlindsUseCaseFactory.create(
                  dashboardFragmentModule, provideLocalSocketsManagerProvider));

      // The context plus seven use-case providers, in the factory's positional order.
      this.provideDashboardFragmentPresenterProvider =
          DoubleCheck.provider(
              DashboardFragmentModule_ProvideDashboardFragmentPresenterFactory.create(
                  dashboardFragmentModule,
                  provideContext$app_releaseProvider,
                  provideGetDashboardUserUseCaseProvider,
                  provideGetDashboardFromDbUseCaseProvider,
                  provideCreateRoomUserUseCaseProvider,
                  provideGetEnergyUseCaseProvider,
                  provideActivateSceneUseCaseProvider,
                  provideGetBackgroundUseCaseProvider,
                  provideGetConnectedBlindsUseCaseProvider));
    }

    @Override
    public void inject(DashboardFragment dashboardFragment) {
      injectDashboardFragment(dashboardFragment);
    }

    /**
     * Passes the cached presenter to the fragment; repeated fragment injections through one child
     * share it.
     */
    private DashboardFragment injectDashboardFragment(DashboardFragment instance) {
      DashboardFragment_MembersInjector.injectDashboardFragmentPresenter(instance, provideDashboardFragmentPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Child graph for the energy statistics fragment: dashboard reads, live blinds energy, energy
   * statistics and background image.
   */
  private final class EnergyComponentImpl implements EnergyComponent {
    private final EnergyModule energyModule;

    private Provider<RequestDashboardUseCase> provideGetDashboardUserUseCaseProvider;

    private Provider<GetDashboardUseCase> provideGetDashboardFromDbUseCaseProvider;

    /**
     * Live energy comes from the WebSocketManager.
     */
    private Provider<GetBlindsEnergyUseCase> provideGetEnergyUseCaseProvider;

    /**
     * Statistics come from the home repository, which reaches the Energy API through it.
     */
    private Provider<GetEnergyStatisticUseCase> provideGetEnergyStatisticUseCaseProvider;

    private Provider<GetBackgroundImageUseCase> provideGetBackgroundUseCaseProvider;

    private Provider<EnergyFragmentPresenter<EnergyFragmentPresenter.EnergyFragmentView>> provideEnergyFragmentPresenterProvider;

    private EnergyComponentImpl(EnergyModule energyModule) {
      this.energyModule = Preconditions.checkNotNull(energyModule);
      initialize(energyModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final EnergyModule energyModule) {

      this.provideGetDashboardUserUseCaseProvider =
          DoubleCheck.provider(
              EnergyModule_ProvideGetDashboardUserUseCaseFactory.create(
                  energyModule,
                  provideSubscribeOn$app_releaseProvider,
                  provideObserveOn$app_releaseProvider,
                  provideHomeRepositoryProvider));

      this.provideGetDashboardFromDbUseCaseProvider =
          DoubleCheck.provider(
              EnergyModule_ProvideGetDashboardFromDbUseCaseFactory.create(
                  energyModule,
                  provideSubscribeOn$app_releaseProvider,
                  provideObserveOn$app_releaseProvider,
                  provideHomeRepositoryProvider));

      // Same WebSocketManager object as the dashboard fragment's energy use case.
      this.provideGetEnergyUseCaseProvider =
          DoubleCheck.provider(
              EnergyModule_ProvideGetEnergyUseCaseFactory.create(
                  energyModule,
                  provideSubscribeOn$app_releaseProvider,
                  provideObserveOn$app_releaseProvider,
                  providesEnergySocketManagerProvider));

      this.provideGetEnergyStatisticUseCaseProvider =
          DoubleCheck.provider(
              EnergyModule_ProvideGetEnergyStatisticUseCaseFactory.create(
                  energyModule,
                  provideSubscribeOn$app_releaseProvider,
                  provideObserveOn$app_releaseProvider,
                  provideHomeRepositoryProvider));

      this.provideGetBackgroundUseCaseProvider =
          DoubleCheck.provider(
              EnergyModule_ProvideGetBackgroundUseCaseFactory.create(
                  energyModule,
                  provideSubscribeOn$app_releaseProvider,
                  provideObserveOn$app_releaseProvider,
                  provideHomeRepositoryProvider));

      // The context plus five use-case providers, in positional order.
      this.provideEnergyFragmentPresenterProvider =
          DoubleCheck.provider(
              EnergyModule_ProvideEnergyFragmentPresenterFactory.create(
                  energyModule,
                  provideContext$app_releaseProvider,
                  provideGetDashboardUserUseCaseProvider,
                  provideGetDashboardFromDbUseCaseProvider,
                  provideGetEnergyUseCaseProvider,
                  provideGetEnergyStatisticUseCaseProvider,
                  provideGetBackgroundUseCaseProvider));
    }

    @Override
    public void inject(EnergyStatisticsFragments energyStatisticsFragments) {
      injectEnergyStatisticsFragments(energyStatisticsFragments);
    }

    /**
     * Injects the cached energy presenter and returns the fragment.
     */
    private EnergyStatisticsFragments injectEnergyStatisticsFragments(
        EnergyStatisticsFragments instance) {
      EnergyStatisticsFragments_MembersInjector.injectEnergyFragmentPresenter(instance, provideEnergyFragmentPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Child graph for the BLE connect fragment. Six use cases act on the BLE repository, one
   * registers blinds through the blinds repository and one sends logs.
   */
  private final class ConnectComponentImpl implements ConnectComponent {
    private final ConnectModule connectModule;

    private Provider<GetDeviceListUseCase> provideGetDeviceListuseCaseProvider;

    private Provider<ConnectDeviceUseCase> provideConnectDeviceUseCaseProvider;

    private Provider<DisconnectDeviceUseCase> provideDisconnectDeviceUseCaseProvider;

    /**
     * Despite the name, this yields SelectBlindUseCase.
     */
    private Provider<SelectBlindUseCase> provideInfoClickUseCaseProvider;

    /**
     * This field and the two below drop the provide prefix, matching the module factory names they
     * come from.
     */
    private Provider<HandleConnectedDevicesUseCase> handleConnectedDevicesProvider;

    private Provider<RegisterBlindsUseCase> registerBlindsUseCaseProvider;

    private Provider<DeselectBlindUseCase> deselectBlindUseCaseProvider;

    private Provider<SendCoralogixLogsUseCase> provideSendCoralogixLogsUseCaseProvider;

    private Provider<ConnectPresenter<ConnectPresenter.ConnectView>> provideConnectPresenterProvider;

    private ConnectComponentImpl(ConnectModule connectModule) {
      this.connectModule = Preconditions.checkNotNull(connectModule);
      initialize(connectModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ConnectModule connectModule) {

      // Device listing, connecting, disconnecting, selection, connected-device handling and
      // deselection all reach the one connection keeper through the BLE repository.
      this.provideGetDeviceListuseCaseProvider =
          DoubleCheck.provider(
              ConnectModule_ProvideGetDeviceListuseCaseFactory.create(
                  connectModule,
                  provideSubscribeOn$app_releaseProvider,
                  provideObserveOn$app_releaseProvider,
                  provideBleRepositoryProvider));

      this.provideConnectDeviceUseCaseProvider =
          DoubleCheck.provider(
              ConnectModule_ProvideConnectDeviceUseCaseFactory.create(
                  connectModule,
                  provideSubscribeOn$app_releaseProvider,
                  provideObserveOn$app_releaseProvider,
                  provideBleRepositoryProvider));

      this.provideDisconnectDeviceUseCaseProvider =
          DoubleCheck.provider(
              ConnectModule_ProvideDisconnectDeviceUseCaseFactory.create(
                  connectModule,
                  provideSubscribeOn$app_releaseProvider,
                  provideObserveOn$app_releaseProvider,
                  provideBleRepositoryProvider));

      this.provideInfoClickUseCaseProvider =
          DoubleCheck.provider(
              ConnectModule_ProvideInfoClickUseCaseFactory.create(
                  connectModule,
                  provideSubscribeOn$app_releaseProvider,
                  provideObserveOn$app_releaseProvider,
                  provideBleRepositoryProvider));

      this.handleConnectedDevicesProvider =
          DoubleCheck.provider(
              ConnectModule_HandleConnectedDevicesFactory.create(
                  connectModule,
                  provideSubscribeOn$app_releaseProvider,
                  provideObserveOn$app_releaseProvider,
                  provideBleRepositoryProvider));

      // Blind registration is the only use case here that uses the blinds repository.
      this.registerBlindsUseCaseProvider =
          DoubleCheck.provider(
              ConnectModule_RegisterBlindsUseCaseFactory.create(
                  connectModule,
                  provideSubscribeOn$app_releaseProvider,
                  provideObserveOn$app_releaseProvider,
                  provideBlindsRepositoryProvider));

      this.deselectBlindUseCaseProvider =
          DoubleCheck.provider(
              ConnectModule_DeselectBlindUseCaseFactory.create(
                  connectModule,
                  provideSubscribeOn$app_releaseProvider,
                  provideObserveOn$app_releaseProvider,
                  provideBleRepositoryProvider));

      this.provideSendCoralogixLogsUseCaseProvider =
          DoubleCheck.provider(
              ConnectModule_ProvideSendCoralogixLogsUseCaseFactory.create(
                  connectModule,
                  provideSubscribeOn$app_releaseProvider,
                  provideObserveOn$app_releaseProvider,
                  provideCoralogixRepositoryProvider));

      // Eight use-case providers and no context, in positional order.
      this.provideConnectPresenterProvider =
          DoubleCheck.provider(
              ConnectModule_ProvideConnectPresenterFactory.create(
                  connectModule,
                  provideGetDeviceListuseCaseProvider,
                  provideConnectDeviceUseCaseProvider,
                  provideDisconnectDeviceUseCaseProvider,
                  provideInfoClickUseCaseProvider,
                  handleConnectedDevicesProvider,
                  registerBlindsUseCaseProvider,
                  deselectBlindUseCaseProvider,
                  provideSendCoralogixLogsUseCaseProvider));
    }

    @Override
    public void inject(ConnectFragment connectFragment) {
      injectConnectFragment(connectFragment);
    }

    /**
     * Injects the cached connect presenter and returns the fragment.
     */
    private ConnectFragment injectConnectFragment(ConnectFragment instance) {
      ConnectFragment_MembersInjector.injectConnectPresenter(instance, provideConnectPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Child graph for the wifi setup fragment. Both wifi use cases go through the BLE repository,
   * and so through the connection keeper that also holds the wifi mapper.
   */
  private final class SetupWifiComponentImpl implements SetupWifiComponent {
    private final SetupWifiModule setupWifiModule;

    private Provider<GetWifiUseCase> provideGetWifiUseCaseProvider;

    private Provider<ConnectWifiUseCase> provideConnectToWifiUseCaseProvider;

    private Provider<SendCoralogixLogsUseCase> provideSendCoralogixLogsUseCaseProvider;

    private Provider<SetupWifiPresenter<SetupWifiPresenter.SetupWifiView>> provideSetupWifiPresenterProvider;

    private SetupWifiComponentImpl(SetupWifiModule setupWifiModule) {
      this.setupWifiModule = Preconditions.checkNotNull(setupWifiModule);
      initialize(setupWifiModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SetupWifiModule setupWifiModule) {

      // Reading and joining wifi share one BLE repository with the Connect child.
      this.provideGetWifiUseCaseProvider =
          DoubleCheck.provider(
              SetupWifiModule_ProvideGetWifiUseCaseFactory.create(
                  setupWifiModule,
                  provideSubscribeOn$app_releaseProvider,
                  provideObserveOn$app_releaseProvider,
                  provideBleRepositoryProvider));

      this.provideConnectToWifiUseCaseProvider =
          DoubleCheck.provider(
              SetupWifiModule_ProvideConnectToWifiUseCaseFactory.create(
                  setupWifiModule,
                  provideSubscribeOn$app_releaseProvider,
                  provideObserveOn$app_releaseProvider,
                  provideBleRepositoryProvider));

      this.provideSendCoralogixLogsUseCaseProvider =
          DoubleCheck.provider(
              SetupWifiModule_ProvideSendCoralogixLogsUseCaseFactory.create(
                  setupWifiModule,
                  provideSubscribeOn$app_releaseProvider,
                  provideObserveOn$app_releaseProvider,
                  provideCoralogixRepositoryProvider));

      // The context plus three use-case providers.
      this.provideSetupWifiPresenterProvider =
          DoubleCheck.provider(
              SetupWifiModule_ProvideSetupWifiPresenterFactory.create(
                  setupWifiModule,
                  provideContext$app_releaseProvider,
                  provideGetWifiUseCaseProvider,
                  provideConnectToWifiUseCaseProvider,
                  provideSendCoralogixLogsUseCaseProvider));
    }

    @Override
    public void inject(SetupWifiFragment setupWifiFragment) {
      injectSetupWifiFragment(setupWifiFragment);
    }

    /**
     * Injects the cached wifi presenter and returns the fragment.
     */
    private SetupWifiFragment injectSetupWifiFragment(SetupWifiFragment instance) {
      SetupWifiFragment_MembersInjector.injectSetupWifiPresenter(instance, provideSetupWifiPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Child graph for the operation activity. Its three use cases all act on the shared local
   * sockets manager.
   */
  private final class OperationComponentImpl implements OperationComponent {
    private final OperationModule operationModule;

    private Provider<OpenLocalSocketsUseCase> provideOpenSocketsUseCaseProvider;

    private Provider<DeleteSocketsUseCase> provideDeleteSocketsUseCaseProvider;

    /**
     * Despite the name, this yields OperateSocketUseCase.
     */
    private Provider<OperateSocketUseCase> provideControlSocketsUseCaseProvider;

    private Provider<OperationPresenter<OperationPresenter.OperationView>> provideOperationPresenterProvider;

    private OperationComponentImpl(OperationModule operationModule) {
      this.operationModule = Preconditions.checkNotNull(operationModule);
      initialize(operationModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final OperationModule operationModule) {

      // Opening, deleting and operating sockets all receive the same local sockets manager
      // provider, and so the same manager object.
      this.provideOpenSocketsUseCaseProvider =
          DoubleCheck.provider(
              OperationModule_ProvideOpenSocketsUseCaseFactory.create(
                  operationModule,
                  provideSubscribeOn$app_releaseProvider,
                  provideObserveOn$app_releaseProvider,
                  provideLocalSocketsManagerProvider));

      this.provideDeleteSocketsUseCaseProvider =
          DoubleCheck.provider(
              OperationModule_ProvideDeleteSocketsUseCaseFactory.create(
                  operationModule,
                  provideSubscribeOn$app_releaseProvider,
                  provideObserveOn$app_releaseProvider,
                  provideLocalSocketsManagerProvider));

      this.provideControlSocketsUseCaseProvider =
          DoubleCheck.provider(
              OperationModule_ProvideControlSocketsUseCaseFactory.create(
                  operationModule,
                  provideSubscribeOn$app_releaseProvider,
                  provideObserveOn$app_releaseProvider,
                  provideLocalSocketsManagerProvider));

      // Three use-case providers, in positional order.
      this.provideOperationPresenterProvider =
          DoubleCheck.provider(
              OperationModule_ProvideOperationPresenterFactory.create(
                  operationModule,
                  provideOpenSocketsUseCaseProvider,
                  provideDeleteSocketsUseCaseProvider,
                  provideControlSocketsUseCaseProvider));
    }

    @Override
    public void inject(OperationActivity operationActivity) {
      injectOperationActivity(operationActivity);
    }

    /**
     * Injects the cached operation presenter and returns the activity.
     */
    private OperationActivity injectOperationActivity(OperationActivity instance) {
      OperationActivity_MembersInjector.injectOperationPresenter(instance, provideOperationPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Child graph for the automation fragment, with three home-repository use cases.
   */
  private final class AutomationComponentImpl implements AutomationComponent {
    private final AutomationModule automationModule;

    /**
     * Despite the name, this yields RequestDashboardUseCase.
     */
    private Provider<RequestDashboardUseCase> provideGetDashboardUserUseCaseProvider;

    private Provider<GetDashboardUseCase> provideGetDashboardFromDbUseCaseProvider;

    private Provider<EnableSceneUseCase> provideEnableSceneUseCaseProvider;

    private Provider<AutomationPresenter<AutomationPresenter.AutomationView>> provideAutomationPresenterProvider;

    private AutomationComponentImpl(AutomationModule automationModule) {
      this.automationModule = Preconditions.checkNotNull(automationModule);
      initialize(automationModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final AutomationModule automationModule) {

      this.provideGetDashboardUserUseCaseProvider =
          DoubleCheck.provider(
              AutomationModule_ProvideGetDashboardUserUseCaseFactory.create(
                  automationModule,
                  provideSubscribeOn$app_releaseProvider,
                  provideObserveOn$app_releaseProvider,
                  provideHomeRepositoryProvider));

      this.provideGetDashboardFromDbUseCaseProvider =
          DoubleCheck.provider(
              AutomationModule_ProvideGetDashboardFromDbUseCaseFactory.create(
                  automationModule,
                  provideSubscribeOn$app_releaseProvider,
                  provideObserveOn$app_releaseProvider,
                  provideHomeRepositoryProvider));

      // Scene enabling also goes through the home repository.
      this.provideEnableSceneUseCaseProvider =
          DoubleCheck.provider(
              AutomationModule_ProvideEnableSceneUseCaseFactory.create(
                  automationModule,
                  provideSubscribeOn$app_releaseProvider,
                  provideObserveOn$app_releaseProvider,
                  provideHomeRepositoryProvider));

      // Three use-case providers, in positional order, and no context.
      this.provideAutomationPresenterProvider =
          DoubleCheck.provider(
              AutomationModule_ProvideAutomationPresenterFactory.create(
                  automationModule,
                  provideGetDashboardUserUseCaseProvider,
                  provideGetDashboardFromDbUseCaseProvider,
                  provideEnableSceneUseCaseProvider));
    }

    @Override
    public void inject(AutomationFragment automationFragment) {
      injectAutomationFragment(automationFragment);
    }

    /**
     * Injects the cached automation presenter and returns the fragment.
     */
    private AutomationFragment injectAutomationFragment(AutomationFragment instance) {
      AutomationFragment_MembersInjector.injectAutomationPresenter(instance, provideAutomationPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Child graph for the updates fragment: blind updates through the blinds repository and blind
   * listings through the home repository.
   */
  private final class UpdatesComponentImpl implements UpdatesComponent {
    private final UpdatesModule updatesModule;

    private Provider<UpdateBlindsUseCase> provideUpdateBlindsUseCaseProvider;

    private Provider<GetAllBlindsUseCase> provideGetAllBlindsUseCaseProvider;

    private Provider<GetAllBlindsWithRoomNameUseCase> provideGetAllBlindsWithRoomNameUseCaseProvider;

    private Provider<UpdatesPresenter<UpdatesPresenter.UpdatesView>> provideUpdatePresenterProvider;

    private UpdatesComponentImpl(UpdatesModule updatesModule) {
      this.updatesModule = Preconditions.checkNotNull(updatesModule);
      initialize(updatesModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final UpdatesModule updatesModule) {

      // The update use case takes the blinds repository; the two listing use cases below take the
      // home repository.
      this.provideUpdateBlindsUseCaseProvider =
          DoubleCheck.provider(
              UpdatesModule_ProvideUpdateBlindsUseCaseFactory.create(
                  updatesModule,
                  provideSubscribeOn$app_releaseProvider,
                  provideObserveOn$app_releaseProvider,
                  provideBlindsRepositoryProvider));

      this.provideGetAllBlindsUseCaseProvider =
          DoubleCheck.provider(
              UpdatesModule_ProvideGetAllBlindsUseCaseFactory.create(
                  updatesModule,
                  provideSubscribeOn$app_releaseProvider,
                  provideObserveOn$app_releaseProvider,
                  provideHomeRepositoryProvider));

      this.provideGetAllBlindsWithRoomNameUseCaseProvider =
          DoubleCheck.provider(
              UpdatesModule_ProvideGetAllBlindsWithRoomNameUseCaseFactory.create(
                  updatesModule,
                  provideSubscribeOn$app_releaseProvider,
                  provideObserveOn$app_releaseProvider,
                  provideHomeRepositoryProvider));

      // Three use-case providers, in positional order.
      this.provideUpdatePresenterProvider =
          DoubleCheck.provider(
              UpdatesModule_ProvideUpdatePresenterFactory.create(
                  updatesModule,
                  provideUpdateBlindsUseCaseProvider,
                  provideGetAllBlindsUseCaseProvider,
                  provideGetAllBlindsWithRoomNameUseCaseProvider));
    }

    @Override
    public void inject(UpdatesFragment updatesFragment) {
      injectUpdatesFragment(updatesFragment);
    }

    /**
     * The members injector method here is injectPresenter, not a screen-specific name.
     */
    private UpdatesFragment injectUpdatesFragment(UpdatesFragment instance) {
      UpdatesFragment_MembersInjector.injectPresenter(instance, provideUpdatePresenterProvider.get());
      return instance;
    }
  }

  /**
   * Child graph for the devices fragment: single-blind reset and room listing.
   */
  private final class DevicesComponentImpl implements DevicesComponent {
    private final DevicesModule devicesModule;

    /**
     * Singular ResetBlindUseCase, separate from the dashboard child's ResetBlindsUseCase.
     */
    private Provider<ResetBlindUseCase> provideResetBlindUseCaseProvider;

    private Provider<GetAllRoomsUseCase> provideGetAllRoomsUseCaseProvider;

    private Provider<DevicesPresenter<DevicesPresenter.DevicesView>> provideDevicePresenterProvider;

    private DevicesComponentImpl(DevicesModule devicesModule) {
      this.devicesModule = Preconditions.checkNotNull(devicesModule);
      initialize(devicesModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final DevicesModule devicesModule) {

      // Blind reset goes through the blinds repository, room listing through the home repository.
      this.provideResetBlindUseCaseProvider =
          DoubleCheck.provider(
              DevicesModule_ProvideResetBlindUseCaseFactory.create(
                  devicesModule,
                  provideSubscribeOn$app_releaseProvider,
                  provideObserveOn$app_releaseProvider,
                  provideBlindsRepositoryProvider));

      this.provideGetAllRoomsUseCaseProvider =
          DoubleCheck.provider(
              DevicesModule_ProvideGetAllRoomsUseCaseFactory.create(
                  devicesModule,
                  provideSubscribeOn$app_releaseProvider,
                  provideObserveOn$app_releaseProvider,
                  provideHomeRepositoryProvider));

      // Two use-case providers, in positional order.
      this.provideDevicePresenterProvider =
          DoubleCheck.provider(
              DevicesModule_ProvideDevicePresenterFactory.create(
                  devicesModule, provideResetBlindUseCaseProvider, provideGetAllRoomsUseCaseProvider));
    }

    @Override
    public void inject(DevicesFragment devicesFragment) {
      injectDevicesFragment(devicesFragment);
    }

    /**
     * Injects the cached devices presenter and returns the fragment.
     */
    private DevicesFragment injectDevicesFragment(DevicesFragment instance) {
      DevicesFragment_MembersInjector.injectPresenter(instance, provideDevicePresenterProvider.get());
      return instance;
    }
  }

  /**
   * Child graph for the setup-home fragment: single-room creation and log sending.
   */
  private final class SetupHomeComponentImpl implements SetupHomeComponent {
    private final SetupHomeModule setupHomeModule;

    private Provider<CreateOneRoomUseCase> provideCreateOneRoomUseCaseProvider;

    private Provider<SendCoralogixLogsUseCase> provideSendCoralogixLogsUseCaseProvider;

    private Provider<SetupHomePresenter<SetupHomePresenter.SetupHomeView>> provideSetupHomePresenterProvider;

    private SetupHomeComponentImpl(SetupHomeModule setupHomeModule) {
      this.setupHomeModule = Preconditions.checkNotNull(setupHomeModule);
      initialize(setupHomeModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SetupHomeModule setupHomeModule) {

      // Single-room creation uses the room repository, which calls the Home and Dashboard APIs
      // directly.
      this.provideCreateOneRoomUseCaseProvider =
          DoubleCheck.provider(
              SetupHomeModule_ProvideCreateOneRoomUseCaseFactory.create(
                  setupHomeModule,
                  provideSubscribeOn$app_releaseProvider,
                  provideObserveOn$app_releaseProvider,
                  provideRoomRepositoryProvider));

      // Log sending uses the Coralogix repository shared with the other setup screens.
      this.provideSendCoralogixLogsUseCaseProvider =
          DoubleCheck.provider(
              SetupHomeModule_ProvideSendCoralogixLogsUseCaseFactory.create(
                  setupHomeModule,
                  provideSubscribeOn$app_releaseProvider,
                  provideObserveOn$app_releaseProvider,
                  provideCoralogixRepositoryProvider));

      // Two use-case providers, in positional order.
      this.provideSetupHomePresenterProvider =
          DoubleCheck.provider(
              SetupHomeModule_ProvideSetupHomePresenterFactory.create(
                  setupHomeModule,
                  provideCreateOneRoomUseCaseProvider,
                  provideSendCoralogixLogsUseCaseProvider));
    }

    @Override
    public void inject(SetupHomeFragment setupHomeFragment) {
      injectSetupHomeFragment(setupHomeFragment);
    }

    /**
     * Injects the cached setup-home presenter and returns the fragment.
     */
    private SetupHomeFragment injectSetupHomeFragment(SetupHomeFragment instance) {
      SetupHomeFragment_MembersInjector.injectSetupHomePresenter(instance, provideSetupHomePresenterProvider.get());
      return instance;
    }
  }

  /**
   * Smallest child graph: the settings screen gets one use case, avatar fetching through the
   * images repository.
   */
  private final class SettingsMainComponentImpl implements SettingsMainComponent {
    private final SettingsMainModule settingsMainModule;

    private Provider<GetUserAvatarUseCase> provideGetUserAvatarUseCaseProvider;

    private Provider<SettingsMainPresenter<SettingsMainPresenter.SettingsMainView>> provideSettingsMainPresenterProvider;

    private SettingsMainComponentImpl(SettingsMainModule settingsMainModule) {
      this.settingsMainModule = Preconditions.checkNotNull(settingsMainModule);
      initialize(settingsMainModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SettingsMainModule settingsMainModule) {

      // The images repository here is the same object the upload use cases in the Entry and
      // Dashboard children write through.
      this.provideGetUserAvatarUseCaseProvider =
          DoubleCheck.provider(
              SettingsMainModule_ProvideGetUserAvatarUseCaseFactory.create(
                  settingsMainModule,
                  provideSubscribeOn$app_releaseProvider,
                  provideObserveOn$app_releaseProvider,
                  provideImagesRepositoryProvider));

      // The settings presenter factory receives only the avatar use-case provider.
      this.provideSettingsMainPresenterProvider =
          DoubleCheck.provider(
              SettingsMainModule_ProvideSettingsMainPresenterFactory.create(
                  settingsMainModule, provideGetUserAvatarUseCaseProvider));
    }

    @Override
    public void inject(SettingsMainFragment settingsMainFragment) {
      injectSettingsMainFragment(settingsMainFragment);
    }

    /**
     * Injects the cached settings presenter and returns the fragment.
     */
    private SettingsMainFragment injectSettingsMainFragment(SettingsMainFragment instance) {
      SettingsMainFragment_MembersInjector.injectPresenter(instance, provideSettingsMainPresenterProvider.get());
      return instance;
    }
  }
}
