/*
 * Assembles the setup screen's SetupPresenter<SetupPresenter.SetupView> by passing five use cases
 * to SetupModule.provideSetupPresenter: CreateHomeUseCase, UploadBackgroundUseCase,
 * GetDashboardUseCase, RoomOrderUseCase and SendCoralogixLogsUseCase. Unlike the use case
 * factories beside it, it takes no schedulers or repositories directly. The presenter sits one
 * level above them and receives their results through providers. Construction stores the module
 * and the five providers. Each get() resolves every provider once and in order, calls the module
 * and throws if the presenter comes back null. The static proxy accepts the five use cases already
 * built.
 */
package co.allelix.solargaps.presentation.onboarding.setup.di;

import co.allelix.solargaps.domain.home.CreateHomeUseCase;
import co.allelix.solargaps.domain.home.GetDashboardUseCase;
import co.allelix.solargaps.domain.home.UploadBackgroundUseCase;
import co.allelix.solargaps.domain.logs.SendCoralogixLogsUseCase;
import co.allelix.solargaps.domain.rooms.RoomOrderUseCase;
import co.allelix.solargaps.presentation.onboarding.setup.SetupPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SetupModule_ProvideSetupPresenterFactory
    implements Factory<SetupPresenter<SetupPresenter.SetupView>> {
  /**
   * The module's provideSetupPresenter decides how the five use cases are combined, and this class
   * only forwards them.
   */
  private final SetupModule module;

  /**
   * Of the five use case providers, this is the only one whose value is not built by a factory
   * among those beside it.
   */
  private final Provider<CreateHomeUseCase> createHomeUseCaseProvider;

  private final Provider<UploadBackgroundUseCase> uploadBackgroundUseCaseProvider;

  private final Provider<GetDashboardUseCase> getDashboardUseCaseProvider;

  private final Provider<RoomOrderUseCase> roomOrderUseCaseProvider;

  private final Provider<SendCoralogixLogsUseCase> sendCoralogixLogsUseCaseProvider;

  public SetupModule_ProvideSetupPresenterFactory(SetupModule module,
      Provider<CreateHomeUseCase> createHomeUseCaseProvider,
      Provider<UploadBackgroundUseCase> uploadBackgroundUseCaseProvider,
      Provider<GetDashboardUseCase> getDashboardUseCaseProvider,
      Provider<RoomOrderUseCase> roomOrderUseCaseProvider,
      Provider<SendCoralogixLogsUseCase> sendCoralogixLogsUseCaseProvider) {
    this.module = module;
    this.createHomeUseCaseProvider = createHomeUseCaseProvider;
    this.uploadBackgroundUseCaseProvider = uploadBackgroundUseCaseProvider;
    this.getDashboardUseCaseProvider = getDashboardUseCaseProvider;
    this.roomOrderUseCaseProvider = roomOrderUseCaseProvider;
    this.sendCoralogixLogsUseCaseProvider = sendCoralogixLogsUseCaseProvider;
  }

  /**
   * Because each provider is asked anew, one get() can build the whole chain below it, and two
   * get() calls can yield presenters with different use case instances unless the providers return
   * shared ones.
   */
  @Override
  public SetupPresenter<SetupPresenter.SetupView> get() {
    // The arguments are resolved in the order create home, upload background, dashboard, room
    // order, logs, and the module's parameter list must keep that order, since several types could
    // otherwise be swapped only by position.
    return Preconditions.checkNotNull(module.provideSetupPresenter(createHomeUseCaseProvider.get(), uploadBackgroundUseCaseProvider.get(), getDashboardUseCaseProvider.get(), roomOrderUseCaseProvider.get(), sendCoralogixLogsUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Accepts the five providers in the same order as the constructor and resolves none of them, so
   * unfinished providers are safe to pass here.
   */
  public static SetupModule_ProvideSetupPresenterFactory create(SetupModule module,
      Provider<CreateHomeUseCase> createHomeUseCaseProvider,
      Provider<UploadBackgroundUseCase> uploadBackgroundUseCaseProvider,
      Provider<GetDashboardUseCase> getDashboardUseCaseProvider,
      Provider<RoomOrderUseCase> roomOrderUseCaseProvider,
      Provider<SendCoralogixLogsUseCase> sendCoralogixLogsUseCaseProvider) {
    return new SetupModule_ProvideSetupPresenterFactory(module, createHomeUseCaseProvider, uploadBackgroundUseCaseProvider, getDashboardUseCaseProvider, roomOrderUseCaseProvider, sendCoralogixLogsUseCaseProvider);
  }

  public static SetupPresenter<SetupPresenter.SetupView> proxyProvideSetupPresenter(
      SetupModule instance, CreateHomeUseCase createHomeUseCase,
      UploadBackgroundUseCase uploadBackgroundUseCase, GetDashboardUseCase getDashboardUseCase,
      RoomOrderUseCase roomOrderUseCase, SendCoralogixLogsUseCase sendCoralogixLogsUseCase) {
    // A null presenter throws NullPointerException with the message shown, so callers never
    // receive a null presenter.
    return Preconditions.checkNotNull(instance.provideSetupPresenter(createHomeUseCase, uploadBackgroundUseCase, getDashboardUseCase, roomOrderUseCase, sendCoralogixLogsUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
