/*
 * Fills the operationPresenter field of an OperationActivity with a presenter taken from a
 * provider. The field is assigned directly from this class, so it must stay visible within the
 * package.
 */
package co.allelix.solargaps.presentation.operation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OperationActivity_MembersInjector implements MembersInjector<OperationActivity> {
  private final Provider<OperationPresenter<OperationPresenter.OperationView>> operationPresenterProvider;

  public OperationActivity_MembersInjector(
      Provider<OperationPresenter<OperationPresenter.OperationView>> operationPresenterProvider) {
    this.operationPresenterProvider = operationPresenterProvider;
  }

  public static MembersInjector<OperationActivity> create(
      Provider<OperationPresenter<OperationPresenter.OperationView>> operationPresenterProvider) {
    return new OperationActivity_MembersInjector(operationPresenterProvider);
  }

  @Override
  public void injectMembers(OperationActivity instance) {
    // Asks the provider for a presenter on every injection, then delegates the assignment to the
    // static method below.
    injectOperationPresenter(instance, operationPresenterProvider.get());
  }

  /**
   * Writes the given presenter into the field as is, including null, since no check is made here.
   */
  public static void injectOperationPresenter(OperationActivity instance,
      OperationPresenter<OperationPresenter.OperationView> operationPresenter) {
    instance.operationPresenter = operationPresenter;
  }
}
