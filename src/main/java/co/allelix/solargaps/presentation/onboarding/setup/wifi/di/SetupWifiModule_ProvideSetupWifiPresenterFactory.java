/*
 * Supplies the Wi-Fi setup presenter, typed to SetupWifiView, from
 * SetupWifiModule.provideSetupWifiPresenter. The presenter is built from an Android Context and
 * three use cases: getting Wi-Fi, connecting to Wi-Fi and sending Coralogix logs. The neighbouring
 * factories in this package produce those use cases and can serve as the providers here. The get
 * method resolves all four inputs when it is called. The static proxy takes them ready-made.
 * Either path throws if the module yields null.
 */
package co.allelix.solargaps.presentation.onboarding.setup.wifi.di;

import android.content.Context;

import co.allelix.solargaps.domain.connect.ConnectWifiUseCase;
import co.allelix.solargaps.domain.connect.GetWifiUseCase;
import co.allelix.solargaps.domain.logs.SendCoralogixLogsUseCase;
import co.allelix.solargaps.presentation.onboarding.setup.wifi.SetupWifiPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds only the module and four providers, so each get call asks the module for a presenter again
 * instead of reusing one.
 */
public final class SetupWifiModule_ProvideSetupWifiPresenterFactory implements Factory<SetupWifiPresenter<SetupWifiPresenter.SetupWifiView>> {
  private final SetupWifiModule module;

  private final Provider<Context> contextProvider;

  private final Provider<GetWifiUseCase> getWifiUseCaseProvider;

  private final Provider<ConnectWifiUseCase> connectWifiUseCaseProvider;

  private final Provider<SendCoralogixLogsUseCase> sendCoralogixLogsUseCaseProvider;

  public SetupWifiModule_ProvideSetupWifiPresenterFactory(SetupWifiModule module,
      Provider<Context> contextProvider, Provider<GetWifiUseCase> getWifiUseCaseProvider,
      Provider<ConnectWifiUseCase> connectWifiUseCaseProvider,
      Provider<SendCoralogixLogsUseCase> sendCoralogixLogsUseCaseProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.getWifiUseCaseProvider = getWifiUseCaseProvider;
    this.connectWifiUseCaseProvider = connectWifiUseCaseProvider;
    this.sendCoralogixLogsUseCaseProvider = sendCoralogixLogsUseCaseProvider;
  }

  @Override
  public SetupWifiPresenter<SetupWifiPresenter.SetupWifiView> get() {
    // Arguments are resolved in order: context, getWifi, connectWifi, then sendCoralogixLogs. An
    // exception in an earlier provider skips the later ones and the module. A null presenter
    // triggers NullPointerException with the message shown.
    return Preconditions.checkNotNull(module.provideSetupWifiPresenter(contextProvider.get(), getWifiUseCaseProvider.get(), connectWifiUseCaseProvider.get(), sendCoralogixLogsUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SetupWifiModule_ProvideSetupWifiPresenterFactory create(SetupWifiModule module,
      Provider<Context> contextProvider, Provider<GetWifiUseCase> getWifiUseCaseProvider,
      Provider<ConnectWifiUseCase> connectWifiUseCaseProvider,
      Provider<SendCoralogixLogsUseCase> sendCoralogixLogsUseCaseProvider) {
    return new SetupWifiModule_ProvideSetupWifiPresenterFactory(module, contextProvider, getWifiUseCaseProvider, connectWifiUseCaseProvider, sendCoralogixLogsUseCaseProvider);
  }

  /**
   * Builds the presenter from four already-resolved values, bypassing providers, and applies the
   * same null check as get.
   */
  public static SetupWifiPresenter<SetupWifiPresenter.SetupWifiView> proxyProvideSetupWifiPresenter(
      SetupWifiModule instance, Context context, GetWifiUseCase getWifiUseCase,
      ConnectWifiUseCase connectWifiUseCase, SendCoralogixLogsUseCase sendCoralogixLogsUseCase) {
    return Preconditions.checkNotNull(instance.provideSetupWifiPresenter(context, getWifiUseCase, connectWifiUseCase, sendCoralogixLogsUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
