/*
 * Sets the presenter field of an AutomationFragment for Dagger. The constructor or create stores a
 * presenter provider, and injectMembers asks that provider for a presenter and hands it to the
 * static setter, which writes the fragment's field directly.
 */
package co.allelix.solargaps.presentation.automation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AutomationFragment_MembersInjector implements MembersInjector<AutomationFragment> {
  private final Provider<AutomationPresenter<AutomationPresenter.AutomationView>> automationPresenterProvider;

  public AutomationFragment_MembersInjector(
      Provider<AutomationPresenter<AutomationPresenter.AutomationView>> automationPresenterProvider) {
    this.automationPresenterProvider = automationPresenterProvider;
  }

  public static MembersInjector<AutomationFragment> create(
      Provider<AutomationPresenter<AutomationPresenter.AutomationView>> automationPresenterProvider) {
    return new AutomationFragment_MembersInjector(automationPresenterProvider);
  }

  @Override
  public void injectMembers(AutomationFragment instance) {
    // Each call takes one presenter from the provider, so injecting the same fragment twice asks
    // the provider twice and the second value overwrites the first.
    injectAutomationPresenter(instance, automationPresenterProvider.get());
  }

  public static void injectAutomationPresenter(
      AutomationFragment instance,
      AutomationPresenter<AutomationPresenter.AutomationView> automationPresenter) {
    // This direct write only compiles because the fragment's field is not private and this class
    // sits in the same package.
    instance.automationPresenter = automationPresenter;
  }
}
