/*
 * Supplies the presenter typed UpdatesPresenter<UpdatesPresenter.UpdatesView> by calling
 * UpdatesModule.provideUpdatePresenter with three use cases. Each get() pulls an
 * UpdateBlindsUseCase, a GetAllBlindsUseCase and a GetAllBlindsWithRoomNameUseCase from their
 * providers in that order and fails on a null presenter. Its result type matches the provider that
 * UpdatesFragment_MembersInjector reads, so a Provider over this factory can feed that injector.
 * create and the static proxy method mirror the constructor and get().
 */
package co.allelix.solargaps.presentation.settings.main.updates.di;

import co.allelix.solargaps.domain.blinds.GetAllBlindsUseCase;
import co.allelix.solargaps.domain.blinds.GetAllBlindsWithRoomNameUseCase;
import co.allelix.solargaps.domain.blinds.UpdateBlindsUseCase;
import co.allelix.solargaps.presentation.settings.main.updates.UpdatesPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UpdatesModule_ProvideUpdatePresenterFactory implements Factory<UpdatesPresenter<UpdatesPresenter.UpdatesView>> {
  private final UpdatesModule module;

  private final Provider<UpdateBlindsUseCase> updateBlindsUseCaseProvider;

  private final Provider<GetAllBlindsUseCase> getAllBlindsUseCaseProvider;

  private final Provider<GetAllBlindsWithRoomNameUseCase> getAllBlindsWithRoomNameUseCaseProvider;

  public UpdatesModule_ProvideUpdatePresenterFactory(UpdatesModule module,
      Provider<UpdateBlindsUseCase> updateBlindsUseCaseProvider,
      Provider<GetAllBlindsUseCase> getAllBlindsUseCaseProvider,
      Provider<GetAllBlindsWithRoomNameUseCase> getAllBlindsWithRoomNameUseCaseProvider) {
    this.module = module;
    this.updateBlindsUseCaseProvider = updateBlindsUseCaseProvider;
    this.getAllBlindsUseCaseProvider = getAllBlindsUseCaseProvider;
    this.getAllBlindsWithRoomNameUseCaseProvider = getAllBlindsWithRoomNameUseCaseProvider;
  }

  @Override
  public UpdatesPresenter<UpdatesPresenter.UpdatesView> get() {
    // Every call resolves all three use cases anew and asks the module for a presenter. Whether
    // the same presenter comes back twice depends on the providers and the module, not on this
    // code. A null return raises NullPointerException carrying the message shown.
    return Preconditions.checkNotNull(
        module.provideUpdatePresenter(updateBlindsUseCaseProvider.get(), getAllBlindsUseCaseProvider.get(), getAllBlindsWithRoomNameUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UpdatesModule_ProvideUpdatePresenterFactory create(UpdatesModule module,
      Provider<UpdateBlindsUseCase> updateBlindsUseCaseProvider,
      Provider<GetAllBlindsUseCase> getAllBlindsUseCaseProvider,
      Provider<GetAllBlindsWithRoomNameUseCase> getAllBlindsWithRoomNameUseCaseProvider) {
    return new UpdatesModule_ProvideUpdatePresenterFactory(module, updateBlindsUseCaseProvider, getAllBlindsUseCaseProvider, getAllBlindsWithRoomNameUseCaseProvider);
  }

  /**
   * A static variant for callers that already hold the use case instances. It calls the module
   * method on the given instance with the same null check.
   */
  public static UpdatesPresenter<UpdatesPresenter.UpdatesView> proxyProvideUpdatePresenter(
      UpdatesModule instance, UpdateBlindsUseCase updateBlindsUseCase,
      GetAllBlindsUseCase getAllBlindsUseCase,
      GetAllBlindsWithRoomNameUseCase getAllBlindsWithRoomNameUseCase) {
    return Preconditions.checkNotNull(
        instance.provideUpdatePresenter(updateBlindsUseCase, getAllBlindsUseCase, getAllBlindsWithRoomNameUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
