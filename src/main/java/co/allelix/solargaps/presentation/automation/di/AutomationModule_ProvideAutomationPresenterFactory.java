/*
 * Builds the automation presenter through AutomationModule. The factory holds the module plus one
 * provider per use case. Each get call pulls a RequestDashboardUseCase, a GetDashboardUseCase and
 * an EnableSceneUseCase from those providers, passes them in that order to
 * provideAutomationPresenter, and rejects a null result. The static proxy makes the same module
 * call with the same null check, but takes arguments the caller already holds instead of
 * providers.
 */
package co.allelix.solargaps.presentation.automation.di;

import co.allelix.solargaps.domain.entry.RequestDashboardUseCase;
import co.allelix.solargaps.domain.home.EnableSceneUseCase;
import co.allelix.solargaps.domain.home.GetDashboardUseCase;
import co.allelix.solargaps.presentation.automation.AutomationPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AutomationModule_ProvideAutomationPresenterFactory
    implements Factory<AutomationPresenter<AutomationPresenter.AutomationView>> {
  private final AutomationModule module;

  private final Provider<RequestDashboardUseCase> requestDashboardUseCaseProvider;

  /**
   * Supplies the GetDashboardUseCase, which goes to the module as its second argument.
   */
  private final Provider<GetDashboardUseCase> updateScenesUseCaseProvider;

  private final Provider<EnableSceneUseCase> enableSceneUseCaseProvider;

  public AutomationModule_ProvideAutomationPresenterFactory(
      AutomationModule module,
      Provider<RequestDashboardUseCase> requestDashboardUseCaseProvider,
      Provider<GetDashboardUseCase> updateScenesUseCaseProvider,
      Provider<EnableSceneUseCase> enableSceneUseCaseProvider) {
    this.module = module;
    this.requestDashboardUseCaseProvider = requestDashboardUseCaseProvider;
    this.updateScenesUseCaseProvider = updateScenesUseCaseProvider;
    this.enableSceneUseCaseProvider = enableSceneUseCaseProvider;
  }

  @Override
  public AutomationPresenter<AutomationPresenter.AutomationView> get() {
    // Each call draws one value from every provider, in argument order, and nothing is cached
    // here. Whether those values are new or shared instances depends on the providers. If the
    // module returns null, checkNotNull throws a NullPointerException with the message below
    // instead of passing null on.
    return Preconditions.checkNotNull(
        module.provideAutomationPresenter(
            requestDashboardUseCaseProvider.get(),
            updateScenesUseCaseProvider.get(),
            enableSceneUseCaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AutomationModule_ProvideAutomationPresenterFactory
      create(
          AutomationModule module,
          Provider<RequestDashboardUseCase> requestDashboardUseCaseProvider,
          Provider<GetDashboardUseCase> updateScenesUseCaseProvider,
          Provider<EnableSceneUseCase> enableSceneUseCaseProvider) {
    // Stores the same four references as the constructor and calls none of the providers, so
    // creating the factory builds no use case or presenter yet.
    return new AutomationModule_ProvideAutomationPresenterFactory(
        module,
        requestDashboardUseCaseProvider,
        updateScenesUseCaseProvider,
        enableSceneUseCaseProvider);
  }

  /** Proxies {@link AutomationModule#provideAutomationPresenter(RequestDashboardUseCase, GetDashboardUseCase, EnableSceneUseCase)}. */
  public static AutomationPresenter<AutomationPresenter.AutomationView>
      proxyProvideAutomationPresenter(
          AutomationModule instance,
          RequestDashboardUseCase requestDashboardUseCase,
          GetDashboardUseCase getDashboardUseCase,
          EnableSceneUseCase enableSceneUseCase) {
    // Keeps the same null rule as get, but the caller picks the module instance and all three
    // arguments, so no provider is touched.
    return Preconditions.checkNotNull(
        instance.provideAutomationPresenter(
            requestDashboardUseCase, getDashboardUseCase, enableSceneUseCase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
