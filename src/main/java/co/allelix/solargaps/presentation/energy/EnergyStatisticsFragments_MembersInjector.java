/*
 * Fills the energyFragmentPresenter field of an existing EnergyStatisticsFragments instance.
 * injectMembers pulls a presenter from the provider and hands it to the static setter, and callers
 * that already hold a presenter can call the setter directly.
 */
package co.allelix.solargaps.presentation.energy;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EnergyStatisticsFragments_MembersInjector implements MembersInjector<EnergyStatisticsFragments> {
  private final Provider<EnergyFragmentPresenter<EnergyFragmentPresenter.EnergyFragmentView>> energyFragmentPresenterProvider;

  public EnergyStatisticsFragments_MembersInjector(Provider<EnergyFragmentPresenter<EnergyFragmentPresenter.EnergyFragmentView>> energyFragmentPresenterProvider) {
    this.energyFragmentPresenterProvider = energyFragmentPresenterProvider;
  }

  public static MembersInjector<EnergyStatisticsFragments> create(Provider<EnergyFragmentPresenter<EnergyFragmentPresenter.EnergyFragmentView>> energyFragmentPresenterProvider) {
    return new EnergyStatisticsFragments_MembersInjector(energyFragmentPresenterProvider);
  }

  @Override
  public void injectMembers(EnergyStatisticsFragments instance) {
    // The presenter is fetched on every injection, so injecting the same fragment twice replaces
    // the field with whatever the provider returns the second time.
    injectEnergyFragmentPresenter(instance, energyFragmentPresenterProvider.get());
  }

  public static void injectEnergyFragmentPresenter(EnergyStatisticsFragments instance,
      EnergyFragmentPresenter<EnergyFragmentPresenter.EnergyFragmentView> energyFragmentPresenter) {
    // A plain field write with no null check: the field must be reachable from this package, and a
    // null presenter is stored as it is.
    instance.energyFragmentPresenter = energyFragmentPresenter;
  }
}
