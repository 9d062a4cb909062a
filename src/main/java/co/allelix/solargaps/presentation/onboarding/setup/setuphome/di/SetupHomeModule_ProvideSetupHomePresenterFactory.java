/*
 * Produces a SetupHomePresenter typed to SetupHomeView by handing a CreateOneRoomUseCase and a
 * SendCoralogixLogsUseCase to SetupHomeModule.provideSetupHomePresenter. Because a Factory is a
 * Provider, the two use-case factories in this package fit these provider slots. Which providers
 * are actually passed is decided by whoever calls create.
 */
package co.allelix.solargaps.presentation.onboarding.setup.setuphome.di;

import co.allelix.solargaps.domain.logs.SendCoralogixLogsUseCase;
import co.allelix.solargaps.domain.rooms.CreateOneRoomUseCase;
import co.allelix.solargaps.presentation.onboarding.setup.setuphome.SetupHomePresenter;
import co.allelix.solargaps.presentation.onboarding.setup.setuphome.SetupHomePresenter.SetupHomeView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SetupHomeModule_ProvideSetupHomePresenterFactory implements Factory<SetupHomePresenter<SetupHomeView>> {
  private final SetupHomeModule module;

  private final Provider<CreateOneRoomUseCase> createOneRoomUseCaseProvider;

  private final Provider<SendCoralogixLogsUseCase> sendCoralogixLogsUseCaseProvider;

  public SetupHomeModule_ProvideSetupHomePresenterFactory(SetupHomeModule module,
      Provider<CreateOneRoomUseCase> createOneRoomUseCaseProvider,
      Provider<SendCoralogixLogsUseCase> sendCoralogixLogsUseCaseProvider) {
    this.module = module;
    this.createOneRoomUseCaseProvider = createOneRoomUseCaseProvider;
    this.sendCoralogixLogsUseCaseProvider = sendCoralogixLogsUseCaseProvider;
  }

  @Override
  public SetupHomePresenter<SetupHomeView> get() {
    // Both use cases are resolved on each call, room creation first, so whether each presenter
    // gets fresh or shared use cases depends on how those providers are scoped. A null presenter
    // throws a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideSetupHomePresenter(createOneRoomUseCaseProvider.get(), sendCoralogixLogsUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SetupHomeModule_ProvideSetupHomePresenterFactory create(SetupHomeModule module,
      Provider<CreateOneRoomUseCase> createOneRoomUseCaseProvider,
      Provider<SendCoralogixLogsUseCase> sendCoralogixLogsUseCaseProvider) {
    return new SetupHomeModule_ProvideSetupHomePresenterFactory(module, createOneRoomUseCaseProvider, sendCoralogixLogsUseCaseProvider);
  }

  /**
   * Applies the same construction and null check, for callers that already hold both use cases.
   */
  public static SetupHomePresenter<SetupHomeView> proxyProvideSetupHomePresenter(
      SetupHomeModule instance, CreateOneRoomUseCase createOneRoomUseCase,
      SendCoralogixLogsUseCase sendCoralogixLogsUseCase) {
    return Preconditions.checkNotNull(instance.provideSetupHomePresenter(createOneRoomUseCase, sendCoralogixLogsUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
