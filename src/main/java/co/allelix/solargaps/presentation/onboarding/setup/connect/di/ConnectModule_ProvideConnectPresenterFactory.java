/*
 * Assembles the ConnectPresenter for the connect screen out of eight use cases: device list,
 * connect, disconnect, select blind, handle connected devices, register blinds, deselect blind and
 * send logs. Each one is taken from its own provider and passed to
 * ConnectModule.provideConnectPresenter. Four of these types, ConnectDeviceUseCase,
 * DisconnectDeviceUseCase, DeselectBlindUseCase and HandleConnectedDevicesUseCase, are what the
 * sibling ConnectModule factories produce, so a presenter build can trigger those builds. The
 * factory stores no presenter, and the static proxy method lets a caller pass the eight use cases
 * directly.
 */
package co.allelix.solargaps.presentation.onboarding.setup.connect.di;

import co.allelix.solargaps.domain.blinds.RegisterBlindsUseCase;
import co.allelix.solargaps.domain.connect.ConnectDeviceUseCase;
import co.allelix.solargaps.domain.connect.DeselectBlindUseCase;
import co.allelix.solargaps.domain.connect.DisconnectDeviceUseCase;
import co.allelix.solargaps.domain.connect.GetDeviceListUseCase;
import co.allelix.solargaps.domain.connect.HandleConnectedDevicesUseCase;
import co.allelix.solargaps.domain.connect.SelectBlindUseCase;
import co.allelix.solargaps.domain.logs.SendCoralogixLogsUseCase;
import co.allelix.solargaps.presentation.onboarding.setup.connect.ConnectPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectModule_ProvideConnectPresenterFactory implements Factory<ConnectPresenter<ConnectPresenter.ConnectView>> {
  /**
   * Module that owns provideConnectPresenter. It is kept unchecked, so a null module fails only
   * when get() runs.
   */
  private final ConnectModule module;

  /**
   * The eight use-case providers below are stored in the same order as the module method's
   * parameters. Keeping that order is what lets get() pass them positionally.
   */
  private final Provider<GetDeviceListUseCase> getDeviceListUseCaseProvider;

  private final Provider<ConnectDeviceUseCase> connectDeviceUseCaseProvider;

  private final Provider<DisconnectDeviceUseCase> disconnectDeviceUseCaseProvider;

  private final Provider<SelectBlindUseCase> selectBlindUseCaseProvider;

  /**
   * Presumably fed by a factory such as ConnectModule_HandleConnectedDevicesFactory, whose get()
   * builds a new use case on each call.
   */
  private final Provider<HandleConnectedDevicesUseCase> handleConnectedDevicesUseCaseProvider;

  private final Provider<RegisterBlindsUseCase> registerBlindsUseCaseProvider;

  private final Provider<DeselectBlindUseCase> deselectBlindUseCaseProvider;

  /**
   * Supplies the logging use case. This is the same type that EntryModule's logs factory produces.
   */
  private final Provider<SendCoralogixLogsUseCase> sendCoralogixLogsUseCaseProvider;

  /**
   * Saves all nine references without validation. A null provider only surfaces as a
   * NullPointerException when get() dereferences it.
   */
  public ConnectModule_ProvideConnectPresenterFactory(ConnectModule module,
      Provider<GetDeviceListUseCase> getDeviceListUseCaseProvider,
      Provider<ConnectDeviceUseCase> connectDeviceUseCaseProvider,
      Provider<DisconnectDeviceUseCase> disconnectDeviceUseCaseProvider,
      Provider<SelectBlindUseCase> selectBlindUseCaseProvider,
      Provider<HandleConnectedDevicesUseCase> handleConnectedDevicesUseCaseProvider,
      Provider<RegisterBlindsUseCase> registerBlindsUseCaseProvider,
      Provider<DeselectBlindUseCase> deselectBlindUseCaseProvider,
      Provider<SendCoralogixLogsUseCase> sendCoralogixLogsUseCaseProvider) {
    this.module = module;
    this.getDeviceListUseCaseProvider = getDeviceListUseCaseProvider;
    this.connectDeviceUseCaseProvider = connectDeviceUseCaseProvider;
    this.disconnectDeviceUseCaseProvider = disconnectDeviceUseCaseProvider;
    this.selectBlindUseCaseProvider = selectBlindUseCaseProvider;
    this.handleConnectedDevicesUseCaseProvider = handleConnectedDevicesUseCaseProvider;
    this.registerBlindsUseCaseProvider = registerBlindsUseCaseProvider;
    this.deselectBlindUseCaseProvider = deselectBlindUseCaseProvider;
    this.sendCoralogixLogsUseCaseProvider = sendCoralogixLogsUseCaseProvider;
  }

  @Override
  public ConnectPresenter<ConnectPresenter.ConnectView> get() {
    // Each call resolves all eight providers once, from left to right, before the module runs. If
    // any provider throws, the presenter is not built. A null presenter from the module raises a
    // NullPointerException with this message instead of reaching the fragment.
    return Preconditions.checkNotNull(module.provideConnectPresenter(getDeviceListUseCaseProvider.get(), connectDeviceUseCaseProvider.get(), disconnectDeviceUseCaseProvider.get(), selectBlindUseCaseProvider.get(), handleConnectedDevicesUseCaseProvider.get(), registerBlindsUseCaseProvider.get(), deselectBlindUseCaseProvider.get(), sendCoralogixLogsUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor. Its arguments must be given in the same eight-provider order.
   */
  public static ConnectModule_ProvideConnectPresenterFactory create(ConnectModule module,
      Provider<GetDeviceListUseCase> getDeviceListUseCaseProvider,
      Provider<ConnectDeviceUseCase> connectDeviceUseCaseProvider,
      Provider<DisconnectDeviceUseCase> disconnectDeviceUseCaseProvider,
      Provider<SelectBlindUseCase> selectBlindUseCaseProvider,
      Provider<HandleConnectedDevicesUseCase> handleConnectedDevicesUseCaseProvider,
      Provider<RegisterBlindsUseCase> registerBlindsUseCaseProvider,
      Provider<DeselectBlindUseCase> deselectBlindUseCaseProvider,
      Provider<SendCoralogixLogsUseCase> sendCoralogixLogsUseCaseProvider) {
    return new ConnectModule_ProvideConnectPresenterFactory(module, getDeviceListUseCaseProvider, connectDeviceUseCaseProvider, disconnectDeviceUseCaseProvider, selectBlindUseCaseProvider, handleConnectedDevicesUseCaseProvider, registerBlindsUseCaseProvider, deselectBlindUseCaseProvider, sendCoralogixLogsUseCaseProvider);
  }

  /**
   * Builds the presenter from already resolved use cases, with no provider lookups. The module
   * result is still checked for null.
   */
  public static ConnectPresenter<ConnectPresenter.ConnectView> proxyProvideConnectPresenter(
      ConnectModule instance, GetDeviceListUseCase getDeviceListUseCase,
      ConnectDeviceUseCase connectDeviceUseCase, DisconnectDeviceUseCase disconnectDeviceUseCase,
      SelectBlindUseCase selectBlindUseCase,
      HandleConnectedDevicesUseCase handleConnectedDevicesUseCase,
      RegisterBlindsUseCase registerBlindsUseCase, DeselectBlindUseCase deselectBlindUseCase,
      SendCoralogixLogsUseCase sendCoralogixLogsUseCase) {
    return Preconditions.checkNotNull(instance.provideConnectPresenter(getDeviceListUseCase, connectDeviceUseCase, disconnectDeviceUseCase, selectBlindUseCase, handleConnectedDevicesUseCase, registerBlindsUseCase, deselectBlindUseCase, sendCoralogixLogsUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
