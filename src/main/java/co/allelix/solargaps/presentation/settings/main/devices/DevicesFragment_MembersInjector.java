/*
 * Assigns a DevicesPresenter to a DevicesFragment's presenter field, either by reading it from the
 * stored Provider when injectMembers runs or by taking it directly through the static
 * injectPresenter.
 */
package co.allelix.solargaps.presentation.settings.main.devices;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DevicesFragment_MembersInjector implements MembersInjector<DevicesFragment> {
  private final Provider<DevicesPresenter<DevicesPresenter.DevicesView>> presenterProvider;

  public DevicesFragment_MembersInjector(
      Provider<DevicesPresenter<DevicesPresenter.DevicesView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DevicesFragment> create(
      Provider<DevicesPresenter<DevicesPresenter.DevicesView>> presenterProvider) {
    return new DevicesFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DevicesFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(DevicesFragment instance,
      DevicesPresenter<DevicesPresenter.DevicesView> presenter) {
    // Writes the field directly with no null check, which works only because the field is visible
    // within this package.
    instance.presenter = presenter;
  }
}
