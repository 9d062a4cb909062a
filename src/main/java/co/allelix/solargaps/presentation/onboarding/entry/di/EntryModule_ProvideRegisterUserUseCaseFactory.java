/*
 * Yields the RegisterUserUseCase handed to the entry presenter factory. It holds EntryModule plus
 * providers of SubscribeOn, ObserveOn and AuthRepository, and does no work until get is called.
 * get then resolves all three and asks EntryModule.provideRegisterUserUseCase for a use case via
 * the static proxy, which turns a null answer into an exception.
 */
package co.allelix.solargaps.presentation.onboarding.entry.di;

import co.allelix.solargaps.data.repository.AuthRepository;
import co.allelix.solargaps.domain.base.schedulers.ObserveOn;
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn;
import co.allelix.solargaps.domain.entry.RegisterUserUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EntryModule_ProvideRegisterUserUseCaseFactory implements Factory<RegisterUserUseCase> {
    private final Provider<AuthRepository> authRepositoryProvider;
    private final Provider<ObserveOn> observeOnProvider;
    private final EntryModule module;
    private final Provider<SubscribeOn> subscribeOnProvider;

    /**
     * Stores references only. A null provider passed here would surface as a NullPointerException
     * at the first get.
     */
    public EntryModule_ProvideRegisterUserUseCaseFactory(EntryModule module, Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider, Provider<AuthRepository> authRepositoryProvider) {
        this.module = module;
        this.subscribeOnProvider = subscribeOnProvider;
        this.observeOnProvider = observeOnProvider;
        this.authRepositoryProvider = authRepositoryProvider;
    }

    @Override
    public RegisterUserUseCase get() {
        // Each call yields a separately requested use case, so any sharing has to come from the
        // module or the providers.
        return proxyProvideRegisterUserUseCase(this.module, this.subscribeOnProvider.get(), this.observeOnProvider.get(), this.authRepositoryProvider.get());
    }

    public static EntryModule_ProvideRegisterUserUseCaseFactory create(EntryModule module, Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider, Provider<AuthRepository> authRepositoryProvider) {
        return new EntryModule_ProvideRegisterUserUseCaseFactory(module, subscribeOnProvider, observeOnProvider, authRepositoryProvider);
    }

    public static RegisterUserUseCase proxyProvideRegisterUserUseCase(EntryModule instance, SubscribeOn subscribeOn, ObserveOn observeOn, AuthRepository authRepository) {
        // Rejects a null return with a NullPointerException and this message.
        return Preconditions.checkNotNull(instance.provideRegisterUserUseCase(subscribeOn, observeOn, authRepository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
