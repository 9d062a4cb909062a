/*
 * Produces a RequestDashboardUseCase from a SubscribeOn, an ObserveOn and a HomeRepository by
 * calling EntryModule.provideGetDashboardUseCase. Despite the method's name, the result type is
 * RequestDashboardUseCase, which matches the presenter factory's requestDashboardUseCaseProvider.
 * get resolves the three inputs on each call and goes through the static proxy, which rejects a
 * null result.
 */
package co.allelix.solargaps.presentation.onboarding.entry.di;

import co.allelix.solargaps.data.repository.HomeRepository;
import co.allelix.solargaps.domain.base.schedulers.ObserveOn;
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn;
import co.allelix.solargaps.domain.entry.RequestDashboardUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EntryModule_ProvideGetDashboardUseCaseFactory implements Factory<RequestDashboardUseCase> {
    private final Provider<HomeRepository> homeRepositoryProvider;
    private final Provider<ObserveOn> observeOnProvider;
    private final EntryModule module;
    private final Provider<SubscribeOn> subscribeOnProvider;

    public EntryModule_ProvideGetDashboardUseCaseFactory(EntryModule module, Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider, Provider<HomeRepository> homeRepositoryProvider) {
        this.module = module;
        this.subscribeOnProvider = subscribeOnProvider;
        this.observeOnProvider = observeOnProvider;
        this.homeRepositoryProvider = homeRepositoryProvider;
    }

    @Override
    public RequestDashboardUseCase get() {
        // Providers are queried freshly per call. Repeated get calls therefore reach the module
        // method repeatedly rather than reusing one use case.
        return proxyProvideGetDashboardUseCase(this.module, this.subscribeOnProvider.get(), this.observeOnProvider.get(), this.homeRepositoryProvider.get());
    }

    public static EntryModule_ProvideGetDashboardUseCaseFactory create(EntryModule module, Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider, Provider<HomeRepository> homeRepositoryProvider) {
        return new EntryModule_ProvideGetDashboardUseCaseFactory(module, subscribeOnProvider, observeOnProvider, homeRepositoryProvider);
    }

    /**
     * Takes resolved arguments, so the module method can be reached without any providers. The
     * null check below still applies.
     */
    public static RequestDashboardUseCase proxyProvideGetDashboardUseCase(EntryModule instance, SubscribeOn subscribeOn, ObserveOn observeOn, HomeRepository homeRepository) {
        // A null return is reported as a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideGetDashboardUseCase(subscribeOn, observeOn, homeRepository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
