/*
 * Builds the EnergyFragmentPresenter for EnergyFragmentView through
 * EnergyModule.provideEnergyFragmentPresenter, feeding it a Context and five use cases. The
 * constructor stores the module and six providers. get() resolves all six in the module method's
 * parameter order, passes them on and rejects a null presenter. The five use case provider types
 * match what the other EnergyModule factories in this package produce. The static proxy takes
 * already-built arguments instead of providers.
 */
package co.allelix.solargaps.presentation.energy.di;

import android.content.Context;

import co.allelix.solargaps.domain.entry.RequestDashboardUseCase;
import co.allelix.solargaps.domain.home.GetBackgroundImageUseCase;
import co.allelix.solargaps.domain.home.GetBlindsEnergyUseCase;
import co.allelix.solargaps.domain.home.GetDashboardUseCase;
import co.allelix.solargaps.domain.home.GetEnergyStatisticUseCase;
import co.allelix.solargaps.presentation.energy.EnergyFragmentPresenter;
import co.allelix.solargaps.presentation.energy.EnergyFragmentPresenter.EnergyFragmentView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EnergyModule_ProvideEnergyFragmentPresenterFactory implements Factory<EnergyFragmentPresenter<EnergyFragmentView>> {
  private final EnergyModule module;

  /**
   * Each of the six providers is read only inside get(), so it is asked afresh for every presenter
   * built.
   */
  private final Provider<Context> contextProvider;

  private final Provider<RequestDashboardUseCase> requestDashboardUseCaseProvider;

  /**
   * The field name suggests a database read, but its type is GetDashboardUseCase. It fills the
   * module method's third argument.
   */
  private final Provider<GetDashboardUseCase> getDashboardFromDBUseCaseProvider;

  private final Provider<GetBlindsEnergyUseCase> getBlindsEnergyUseCaseProvider;

  private final Provider<GetEnergyStatisticUseCase> getEnergyStatisticUseCaseProvider;

  private final Provider<GetBackgroundImageUseCase> getBackgroundImageUseCaseProvider;

  public EnergyModule_ProvideEnergyFragmentPresenterFactory(EnergyModule module,
      Provider<Context> contextProvider,
      Provider<RequestDashboardUseCase> requestDashboardUseCaseProvider,
      Provider<GetDashboardUseCase> getDashboardFromDBUseCaseProvider,
      Provider<GetBlindsEnergyUseCase> getBlindsEnergyUseCaseProvider,
      Provider<GetEnergyStatisticUseCase> getEnergyStatisticUseCaseProvider,
      Provider<GetBackgroundImageUseCase> getBackgroundImageUseCaseProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.requestDashboardUseCaseProvider = requestDashboardUseCaseProvider;
    this.getDashboardFromDBUseCaseProvider = getDashboardFromDBUseCaseProvider;
    this.getBlindsEnergyUseCaseProvider = getBlindsEnergyUseCaseProvider;
    this.getEnergyStatisticUseCaseProvider = getEnergyStatisticUseCaseProvider;
    this.getBackgroundImageUseCaseProvider = getBackgroundImageUseCaseProvider;
  }

  @Override
  public EnergyFragmentPresenter<EnergyFragmentView> get() {
    // All six providers are asked, in order, before the module runs, so a failure in any of them
    // leaves no presenter. This class keeps no instance, so each get() builds through the module
    // again. A null return throws NullPointerException.
    return Preconditions.checkNotNull(module.provideEnergyFragmentPresenter(contextProvider.get(), requestDashboardUseCaseProvider.get(), getDashboardFromDBUseCaseProvider.get(), getBlindsEnergyUseCaseProvider.get(), getEnergyStatisticUseCaseProvider.get(), getBackgroundImageUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes the same seven arguments in the same order as the constructor. No two of the six
   * providers share a type, so swapping any pair fails to compile.
   */
  public static EnergyModule_ProvideEnergyFragmentPresenterFactory create(EnergyModule module,
      Provider<Context> contextProvider,
      Provider<RequestDashboardUseCase> requestDashboardUseCaseProvider,
      Provider<GetDashboardUseCase> getDashboardFromDBUseCaseProvider,
      Provider<GetBlindsEnergyUseCase> getBlindsEnergyUseCaseProvider,
      Provider<GetEnergyStatisticUseCase> getEnergyStatisticUseCaseProvider,
      Provider<GetBackgroundImageUseCase> getBackgroundImageUseCaseProvider) {
    return new EnergyModule_ProvideEnergyFragmentPresenterFactory(module, contextProvider, requestDashboardUseCaseProvider, getDashboardFromDBUseCaseProvider, getBlindsEnergyUseCaseProvider, getEnergyStatisticUseCaseProvider, getBackgroundImageUseCaseProvider);
  }

  /**
   * The parameter names differ from the provider fields: getDashboardUserUseCase is the
   * RequestDashboardUseCase and getEnergyUseCase is the GetBlindsEnergyUseCase. Only their order
   * and types tie them to the module method.
   */
  public static EnergyFragmentPresenter<EnergyFragmentView> proxyProvideEnergyFragmentPresenter(
      EnergyModule instance, Context context,
      RequestDashboardUseCase getDashboardUserUseCase,
      GetDashboardUseCase getDashboardFromDBUseCase, GetBlindsEnergyUseCase getEnergyUseCase,
      GetEnergyStatisticUseCase getEnergyStatisticUseCase,
      GetBackgroundImageUseCase getBackgroundImageUseCase) {
    return Preconditions.checkNotNull(instance.provideEnergyFragmentPresenter(context, getDashboardUserUseCase, getDashboardFromDBUseCase, getEnergyUseCase, getEnergyStatisticUseCase, getBackgroundImageUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
