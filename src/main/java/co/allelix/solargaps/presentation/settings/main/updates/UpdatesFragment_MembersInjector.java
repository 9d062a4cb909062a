/*
 * Sets the presenter field of an UpdatesFragment from a Provider. injectMembers takes one
 * presenter from the provider on each call and passes it to the static injectPresenter, which
 * writes the field.
 */
package co.allelix.solargaps.presentation.settings.main.updates;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdatesFragment_MembersInjector implements MembersInjector<UpdatesFragment> {
  private final Provider<UpdatesPresenter<UpdatesPresenter.UpdatesView>>
      presenterProvider;

  public UpdatesFragment_MembersInjector(
      Provider<UpdatesPresenter<UpdatesPresenter.UpdatesView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UpdatesFragment> create(
      Provider<UpdatesPresenter<UpdatesPresenter.UpdatesView>> presenterProvider) {
    return new UpdatesFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UpdatesFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the fragment's field directly, so that field must stay visible within this package. It
   * also lets a caller set a presenter without any provider.
   */
  public static void injectPresenter(
      UpdatesFragment instance, UpdatesPresenter<UpdatesPresenter.UpdatesView> presenter) {
    instance.presenter = presenter;
  }
}
