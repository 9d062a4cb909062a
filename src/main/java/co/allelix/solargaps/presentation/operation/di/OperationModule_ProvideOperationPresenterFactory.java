/*
 * Supplies the operation screen presenter, typed to OperationView, from
 * OperationModule.provideOperationPresenter. Its three inputs are the open, delete and operate
 * socket use cases that the sibling factories in this package produce. The get method resolves
 * those inputs from providers when it is called. The static proxy takes them directly. Both reject
 * a null presenter. OperationActivity_MembersInjector then places the presenter into the activity.
 */
package co.allelix.solargaps.presentation.operation.di;

import co.allelix.solargaps.domain.sockets.DeleteSocketsUseCase;
import co.allelix.solargaps.domain.sockets.OpenLocalSocketsUseCase;
import co.allelix.solargaps.domain.sockets.OperateSocketUseCase;
import co.allelix.solargaps.presentation.operation.OperationPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a new presenter through the module on every get call, because no instance is stored.
 */
public final class OperationModule_ProvideOperationPresenterFactory implements Factory<OperationPresenter<OperationPresenter.OperationView>> {
  private final OperationModule module;

  private final Provider<OpenLocalSocketsUseCase> openLocalSocketsUseCaseProvider;

  /**
   * Typed as DeleteSocketsUseCase although named close; it fills the second slot of
   * provideOperationPresenter.
   */
  private final Provider<DeleteSocketsUseCase> closeSocketsUseCaseProvider;

  private final Provider<OperateSocketUseCase> operateSocketUseCaseProvider;

  public OperationModule_ProvideOperationPresenterFactory(OperationModule module,
      Provider<OpenLocalSocketsUseCase> openLocalSocketsUseCaseProvider,
      Provider<DeleteSocketsUseCase> closeSocketsUseCaseProvider,
      Provider<OperateSocketUseCase> operateSocketUseCaseProvider) {
    this.module = module;
    this.openLocalSocketsUseCaseProvider = openLocalSocketsUseCaseProvider;
    this.closeSocketsUseCaseProvider = closeSocketsUseCaseProvider;
    this.operateSocketUseCaseProvider = operateSocketUseCaseProvider;
  }

  @Override
  public OperationPresenter<OperationPresenter.OperationView> get() {
    // Providers run in order: open, then delete, then operate. Swapping providers of the same
    // generic type here would not compile, but the argument order must still match the module
    // method's parameters. A null presenter causes NullPointerException with the message.
    return Preconditions.checkNotNull(module.provideOperationPresenter(openLocalSocketsUseCaseProvider.get(), closeSocketsUseCaseProvider.get(), operateSocketUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OperationModule_ProvideOperationPresenterFactory create(OperationModule module,
      Provider<OpenLocalSocketsUseCase> openLocalSocketsUseCaseProvider,
      Provider<DeleteSocketsUseCase> closeSocketsUseCaseProvider,
      Provider<OperateSocketUseCase> operateSocketUseCaseProvider) {
    return new OperationModule_ProvideOperationPresenterFactory(module, openLocalSocketsUseCaseProvider, closeSocketsUseCaseProvider, operateSocketUseCaseProvider);
  }

  /**
   * Accepts the three use cases already resolved and runs the same module call and null check as
   * get, without providers.
   */
  public static OperationPresenter<OperationPresenter.OperationView> proxyProvideOperationPresenter(
      OperationModule instance, OpenLocalSocketsUseCase openLocalSocketsUseCase,
      DeleteSocketsUseCase closeSocketsUseCase, OperateSocketUseCase operateSocketUseCase) {
    return Preconditions.checkNotNull(instance.provideOperationPresenter(openLocalSocketsUseCase, closeSocketsUseCase, operateSocketUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
