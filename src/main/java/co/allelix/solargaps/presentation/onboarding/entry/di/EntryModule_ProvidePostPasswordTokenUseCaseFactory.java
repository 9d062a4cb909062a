/*
 * Supplies the PostPasswordTokenUseCase injected into the entry presenter, built by
 * EntryModule.providePostPasswordTokenUseCase from a SubscribeOn, an ObserveOn and an
 * AuthRepository. It shares the AuthRepository dependency with the login and registration
 * factories. Whether they all receive the same repository object depends on how that Provider is
 * bound. get resolves the three inputs and goes through the static proxy, which refuses a null.
 */
package co.allelix.solargaps.presentation.onboarding.entry.di;

import co.allelix.solargaps.data.repository.AuthRepository;
import co.allelix.solargaps.domain.base.schedulers.ObserveOn;
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn;
import co.allelix.solargaps.domain.user.PostPasswordTokenUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EntryModule_ProvidePostPasswordTokenUseCaseFactory implements Factory<PostPasswordTokenUseCase> {
    private final Provider<AuthRepository> authRepositoryProvider;
    private final Provider<ObserveOn> observeOnProvider;
    private final EntryModule module;
    private final Provider<SubscribeOn> subscribeOnProvider;

    public EntryModule_ProvidePostPasswordTokenUseCaseFactory(EntryModule module, Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider, Provider<AuthRepository> authRepositoryProvider) {
        this.module = module;
        this.subscribeOnProvider = subscribeOnProvider;
        this.observeOnProvider = observeOnProvider;
        this.authRepositoryProvider = authRepositoryProvider;
    }

    @Override
    public PostPasswordTokenUseCase get() {
        // Nothing is cached here, so two get calls mean two calls to the module method.
        return proxyProvidePostPasswordTokenUseCase(this.module, this.subscribeOnProvider.get(), this.observeOnProvider.get(), this.authRepositoryProvider.get());
    }

    public static EntryModule_ProvidePostPasswordTokenUseCaseFactory create(EntryModule module, Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider, Provider<AuthRepository> authRepositoryProvider) {
        // Only wraps the providers; none of them is invoked until get runs.
        return new EntryModule_ProvidePostPasswordTokenUseCaseFactory(module, subscribeOnProvider, observeOnProvider, authRepositoryProvider);
    }

    public static PostPasswordTokenUseCase proxyProvidePostPasswordTokenUseCase(EntryModule instance, SubscribeOn subscribeOn, ObserveOn observeOn, AuthRepository authRepository) {
        // Throws a NullPointerException with this message instead of returning null.
        return Preconditions.checkNotNull(instance.providePostPasswordTokenUseCase(subscribeOn, observeOn, authRepository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
