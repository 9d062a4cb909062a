/*
 * Creates the RegisterUserByFbUseCase used by the entry presenter. get takes a SubscribeOn, an
 * ObserveOn and an AuthRepository from their providers and lets EntryModule.provideRegisterByFB
 * build the use case. The constructor and create just keep the module and providers for later. The
 * static proxy is where the module is called and where a null result becomes an exception.
 */
package co.allelix.solargaps.presentation.onboarding.entry.di;

import co.allelix.solargaps.data.repository.AuthRepository;
import co.allelix.solargaps.domain.base.schedulers.ObserveOn;
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn;
import co.allelix.solargaps.domain.entry.RegisterUserByFbUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EntryModule_ProvideRegisterByFBFactory implements Factory<RegisterUserByFbUseCase> {
    private final Provider<AuthRepository> authRepositoryProvider;
    private final Provider<ObserveOn> observeOnProvider;
    private final EntryModule module;
    private final Provider<SubscribeOn> subscribeOnProvider;

    public EntryModule_ProvideRegisterByFBFactory(EntryModule module, Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider, Provider<AuthRepository> authRepositoryProvider) {
        this.module = module;
        this.subscribeOnProvider = subscribeOnProvider;
        this.observeOnProvider = observeOnProvider;
        this.authRepositoryProvider = authRepositoryProvider;
    }

    @Override
    public RegisterUserByFbUseCase get() {
        // A value is drawn freshly from each provider per call, in the same order as the proxy's
        // parameters.
        return proxyProvideRegisterByFB(this.module, this.subscribeOnProvider.get(), this.observeOnProvider.get(), this.authRepositoryProvider.get());
    }

    public static EntryModule_ProvideRegisterByFBFactory create(EntryModule module, Provider<SubscribeOn> subscribeOnProvider, Provider<ObserveOn> observeOnProvider, Provider<AuthRepository> authRepositoryProvider) {
        return new EntryModule_ProvideRegisterByFBFactory(module, subscribeOnProvider, observeOnProvider, authRepositoryProvider);
    }

    /**
     * Can be used directly with resolved arguments, bypassing the providers entirely; the null
     * check still applies.
     */
    public static RegisterUserByFbUseCase proxyProvideRegisterByFB(EntryModule instance, SubscribeOn subscribeOn, ObserveOn observeOn, AuthRepository authRepository) {
        // A null from provideRegisterByFB raises a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideRegisterByFB(subscribeOn, observeOn, authRepository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
