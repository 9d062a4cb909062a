/*
 * Builds a RegisterUserByGoogleUseCase for the entry screen on demand. The module reference and
 * three providers, for SubscribeOn, ObserveOn and AuthRepository, are fixed at construction. Each
 * get resolves the providers once and forwards the values through the static proxy to
 * EntryModule.provideRegisterByGoogle. The proxy checks the module's return value, so a null
 * cannot reach the presenter factory.
 */
package co.allelix.solargaps.presentation.onboarding.entry.di;

import co.allelix.solargaps.data.repository.AuthRepository;
import co.allelix.solargaps.domain.base.schedulers.ObserveOn;
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn;
import co.allelix.solargaps.domain.entry.RegisterUserByGoogleUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EntryModule_ProvideRegisterByGoogleFactory implements Factory<RegisterUserByGoogleUseCase> {
    private final Provider<AuthRepository> authRepositoryProvider;
    private final Provider<ObserveOn> observeOnProvider;
    /**
     * Kept as an instance rather than a provider because provideRegisterByGoogle is an instance
     * method called on it.
     */
    private final EntryModule module;
    private final Provider<SubscribeOn> subscribeOnProvider;

    public EntryModule_ProvideRegisterByGoogleFactory(EntryModule module, Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider, Provider<AuthRepository> authRepositoryProvider) {
        this.module = module;
        this.subscribeOnProvider = subscribeOnProvider;
        this.observeOnProvider = observeOnProvider;
        this.authRepositoryProvider = authRepositoryProvider;
    }

    @Override
    public RegisterUserByGoogleUseCase get() {
        // If a provider throws here, the use case is not constructed and no partial result is
        // kept.
        return proxyProvideRegisterByGoogle(this.module, this.subscribeOnProvider.get(), this.observeOnProvider.get(), this.authRepositoryProvider.get());
    }

    public static EntryModule_ProvideRegisterByGoogleFactory create(EntryModule module, Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider, Provider<AuthRepository> authRepositoryProvider) {
        return new EntryModule_ProvideRegisterByGoogleFactory(module, subscribeOnProvider, observeOnProvider, authRepositoryProvider);
    }

    public static RegisterUserByGoogleUseCase proxyProvideRegisterByGoogle(EntryModule instance, SubscribeOn subscribeOn, ObserveOn observeOn, AuthRepository authRepository) {
        // A null from the module is reported as a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideRegisterByGoogle(subscribeOn, observeOn, authRepository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
