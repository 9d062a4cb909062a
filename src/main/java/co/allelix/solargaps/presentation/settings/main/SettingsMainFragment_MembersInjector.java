/*
 * Fills the presenter field of a SettingsMainFragment. Each injectMembers call pulls one presenter
 * from the stored Provider and assigns it straight to the fragment's field, and the static
 * injectPresenter lets a caller set that field without a Provider.
 */
package co.allelix.solargaps.presentation.settings.main;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsMainFragment_MembersInjector implements MembersInjector<SettingsMainFragment> {
  private final Provider<SettingsMainPresenter<SettingsMainPresenter.SettingsMainView>> presenterProvider;

  public SettingsMainFragment_MembersInjector(
      Provider<SettingsMainPresenter<SettingsMainPresenter.SettingsMainView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SettingsMainFragment> create(
      Provider<SettingsMainPresenter<SettingsMainPresenter.SettingsMainView>> presenterProvider) {
    return new SettingsMainFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SettingsMainFragment instance) {
    // Calls get() on every injection, so whether two fragments share a presenter depends on the
    // Provider passed in.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SettingsMainFragment instance,
      SettingsMainPresenter<SettingsMainPresenter.SettingsMainView> presenter) {
    instance.presenter = presenter;
  }
}
