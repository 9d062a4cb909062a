/*
 * Produces the GetDashboardUseCase that the entry presenter factory depends on. It resolves a
 * SubscribeOn, an ObserveOn and a HomeRepository and hands them to
 * EntryModule.provideGetDashboardFromDbUseCase. The providers are stored at construction and
 * queried only inside get, one value each per call, and the static proxy turns a null from the
 * module into an exception.
 */
package co.allelix.solargaps.presentation.onboarding.entry.di;

import co.allelix.solargaps.data.repository.HomeRepository;
import co.allelix.solargaps.domain.base.schedulers.ObserveOn;
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn;
import co.allelix.solargaps.domain.home.GetDashboardUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EntryModule_ProvideGetDashboardFromDbUseCaseFactory implements Factory<GetDashboardUseCase> {
    private final Provider<HomeRepository> homeRepositoryProvider;
    private final Provider<ObserveOn> observeOnProvider;
    private final EntryModule module;
    private final Provider<SubscribeOn> subscribeOnProvider;

    public EntryModule_ProvideGetDashboardFromDbUseCaseFactory(EntryModule module, Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider, Provider<HomeRepository> homeRepositoryProvider) {
        this.module = module;
        this.subscribeOnProvider = subscribeOnProvider;
        this.observeOnProvider = observeOnProvider;
        this.homeRepositoryProvider = homeRepositoryProvider;
    }

    @Override
    public GetDashboardUseCase get() {
        // Every call builds a use case from whatever the three providers return at that moment.
        // The factory itself keeps no instance between calls.
        return proxyProvideGetDashboardFromDbUseCase(this.module, this.subscribeOnProvider.get(), this.observeOnProvider.get(), this.homeRepositoryProvider.get());
    }

    public static EntryModule_ProvideGetDashboardFromDbUseCaseFactory create(EntryModule module, Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider, Provider<HomeRepository> homeRepositoryProvider) {
        // Only wraps the module and providers; none of them is touched until get runs.
        return new EntryModule_ProvideGetDashboardFromDbUseCaseFactory(module, subscribeOnProvider, observeOnProvider, homeRepositoryProvider);
    }

    public static GetDashboardUseCase proxyProvideGetDashboardFromDbUseCase(EntryModule instance, SubscribeOn subscribeOn, ObserveOn observeOn, HomeRepository homeRepository) {
        // Fails fast with a NullPointerException carrying this message if the module method
        // returns null.
        return Preconditions.checkNotNull(instance.provideGetDashboardFromDbUseCase(subscribeOn, observeOn, homeRepository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
