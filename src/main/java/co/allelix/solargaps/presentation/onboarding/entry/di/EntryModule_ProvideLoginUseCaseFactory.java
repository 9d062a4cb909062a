/*
 * Produces a LoginUserUseCase for the entry presenter from a SubscribeOn, an ObserveOn and an
 * AuthRepository, built by EntryModule.provideLoginUseCase. The constructor only records the
 * module and the three providers. get pulls one value from each provider per call and delegates to
 * the static proxy, where a null result is rejected.
 */
package co.allelix.solargaps.presentation.onboarding.entry.di;

import co.allelix.solargaps.data.repository.AuthRepository;
import co.allelix.solargaps.domain.base.schedulers.ObserveOn;
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn;
import co.allelix.solargaps.domain.entry.LoginUserUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EntryModule_ProvideLoginUseCaseFactory implements Factory<LoginUserUseCase> {
    private final Provider<AuthRepository> authRepositoryProvider;
    private final Provider<ObserveOn> observeOnProvider;
    private final EntryModule module;
    private final Provider<SubscribeOn> subscribeOnProvider;

    public EntryModule_ProvideLoginUseCaseFactory(EntryModule module, Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider, Provider<AuthRepository> authRepositoryProvider) {
        this.module = module;
        this.subscribeOnProvider = subscribeOnProvider;
        this.observeOnProvider = observeOnProvider;
        this.authRepositoryProvider = authRepositoryProvider;
    }

    @Override
    public LoginUserUseCase get() {
        // The three providers are queried in this order on every call. If one of them throws, the
        // use case is not built and the exception reaches whoever asked for it.
        return proxyProvideLoginUseCase(this.module, this.subscribeOnProvider.get(), this.observeOnProvider.get(), this.authRepositoryProvider.get());
    }

    public static EntryModule_ProvideLoginUseCaseFactory create(EntryModule module, Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider, Provider<AuthRepository> authRepositoryProvider) {
        // Stores references only; no provider is invoked here.
        return new EntryModule_ProvideLoginUseCaseFactory(module, subscribeOnProvider, observeOnProvider, authRepositoryProvider);
    }

    public static LoginUserUseCase proxyProvideLoginUseCase(EntryModule instance, SubscribeOn subscribeOn, ObserveOn observeOn, AuthRepository authRepository) {
        // A null from provideLoginUseCase becomes a NullPointerException carrying this message.
        return Preconditions.checkNotNull(instance.provideLoginUseCase(subscribeOn, observeOn, authRepository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
