/*
 * Supplies a GetBackgroundImageUseCase by taking a SubscribeOn, an ObserveOn and a HomeRepository
 * from providers and passing them to DashboardFragmentModule.provideGetBackgroundUseCase. Storing
 * the providers at construction defers all resolving to get. Every get call asks each provider
 * again and calls the module again, keeping nothing between calls.
 */
package co.allelix.solargaps.presentation.dashboard.di;

import co.allelix.solargaps.data.repository.HomeRepository;
import co.allelix.solargaps.domain.base.schedulers.ObserveOn;
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn;
import co.allelix.solargaps.domain.home.GetBackgroundImageUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DashboardFragmentModule_ProvideGetBackgroundUseCaseFactory
    implements Factory<GetBackgroundImageUseCase> {
  /**
   * Module whose provideGetBackgroundUseCase builds the result on every get.
   */
  private final DashboardFragmentModule module;

  private final Provider<SubscribeOn> subscribeOnProvider;

  private final Provider<ObserveOn> observeOnProvider;

  private final Provider<HomeRepository> homeRepositoryProvider;

  public DashboardFragmentModule_ProvideGetBackgroundUseCaseFactory(
      DashboardFragmentModule module,
      Provider<SubscribeOn> subscribeOnProvider,
      Provider<ObserveOn> observeOnProvider,
      Provider<HomeRepository> homeRepositoryProvider) {
    this.module = module;
    this.subscribeOnProvider = subscribeOnProvider;
    this.observeOnProvider = observeOnProvider;
    this.homeRepositoryProvider = homeRepositoryProvider;
  }

  /**
   * The scheduler providers are asked before the repository provider; a failure in one stops the
   * rest. A null from the module becomes a NullPointerException carrying the message below.
   */
  @Override
  public GetBackgroundImageUseCase get() {
    return Preconditions.checkNotNull(
        module.provideGetBackgroundUseCase(
            subscribeOnProvider.get(), observeOnProvider.get(), homeRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DashboardFragmentModule_ProvideGetBackgroundUseCaseFactory create(
      DashboardFragmentModule module,
      Provider<SubscribeOn> subscribeOnProvider,
      Provider<ObserveOn> observeOnProvider,
      Provider<HomeRepository> homeRepositoryProvider) {
    return new DashboardFragmentModule_ProvideGetBackgroundUseCaseFactory(
        module, subscribeOnProvider, observeOnProvider, homeRepositoryProvider);
  }

  /**
   * For callers that already hold the dependencies, this makes the same module call with the same
   * null check as get, without any providers.
   */
  public static GetBackgroundImageUseCase proxyProvideGetBackgroundUseCase(
      DashboardFragmentModule instance,
      SubscribeOn subscribeOn,
      ObserveOn observeOn,
      HomeRepository repository) {
    return Preconditions.checkNotNull(
        instance.provideGetBackgroundUseCase(subscribeOn, observeOn, repository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
