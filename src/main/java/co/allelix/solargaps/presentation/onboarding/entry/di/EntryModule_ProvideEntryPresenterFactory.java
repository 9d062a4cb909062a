/*
 * Builds the entry screen's presenter from a Context and ten use cases, passing them to
 * EntryModule.provideEntryPresenter. The constructor and create only store the module and the
 * providers, so nothing is resolved until get is called. Each call to get pulls one value from
 * every provider, in parameter order, and sends them through the static proxy. The proxy is the
 * one place the module method is invoked, and it rejects a null result, so get never returns null.
 */
package co.allelix.solargaps.presentation.onboarding.entry.di;

import android.content.Context;

import co.allelix.solargaps.domain.entry.LoginUserUseCase;
import co.allelix.solargaps.domain.entry.RegisterUserByFbUseCase;
import co.allelix.solargaps.domain.entry.RegisterUserByGoogleUseCase;
import co.allelix.solargaps.domain.entry.RegisterUserUseCase;
import co.allelix.solargaps.domain.entry.RequestDashboardUseCase;
import co.allelix.solargaps.domain.home.GetDashboardUseCase;
import co.allelix.solargaps.domain.logs.SendCoralogixLogsUseCase;
import co.allelix.solargaps.domain.user.PostPasswordTokenUseCase;
import co.allelix.solargaps.domain.user.ResetPasswordUseCase;
import co.allelix.solargaps.domain.user.UploadUserAvatarUseCase;
import co.allelix.solargaps.presentation.onboarding.entry.EntryPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EntryModule_ProvideEntryPresenterFactory implements Factory<EntryPresenter<EntryPresenter.EntryView>> {
    /**
     * Only providers are held, so each Context and use case is obtained lazily inside get rather
     * than when this factory is built.
     */
    private final Provider<Context> contextProvider;
    private final Provider<GetDashboardUseCase> getDashboardUseCaseProvider;
    private final Provider<LoginUserUseCase> loginUserUseCaseProvider;
    /**
     * This is the module instance whose provideEntryPresenter method actually constructs the
     * presenter. It is held directly rather than through a Provider because a method is called on
     * it instead of a value being resolved from it.
     */
    private final EntryModule module;
    private final Provider<PostPasswordTokenUseCase> postPasswordTokenUseCaseProvider;
    private final Provider<RegisterUserByFbUseCase> registerUserByFbUseCaseProvider;
    private final Provider<RegisterUserByGoogleUseCase> registerUserByGoogleUseCaseProvider;
    private final Provider<RegisterUserUseCase> registerUserUseCaseProvider;
    private final Provider<RequestDashboardUseCase> requestDashboardUseCaseProvider;
    private final Provider<ResetPasswordUseCase> resetPasswordUseCaseProvider;
    private final Provider<SendCoralogixLogsUseCase> sendCoralogixLogsUseCaseProvider;
    private final Provider<UploadUserAvatarUseCase> uploadUserAvatarUseCaseProvider;

    /**
     * Parameters follow the argument order of the module method, not the alphabetical order of the
     * fields. Every parameter has a distinct type, so passing them in the wrong order fails to
     * compile rather than miswiring.
     */
    public EntryModule_ProvideEntryPresenterFactory(EntryModule module, Provider<Context> contextProvider, Provider<RegisterUserUseCase> registerUserUseCaseProvider, Provider<RegisterUserByGoogleUseCase> registerUserByGoogleUseCaseProvider, Provider<RegisterUserByFbUseCase> registerUserByFbUseCaseProvider, Provider<LoginUserUseCase> loginUserUseCaseProvider, Provider<RequestDashboardUseCase> requestDashboardUseCaseProvider, Provider<UploadUserAvatarUseCase> uploadUserAvatarUseCaseProvider, Provider<ResetPasswordUseCase> resetPasswordUseCaseProvider, Provider<PostPasswordTokenUseCase> postPasswordTokenUseCaseProvider, Provider<GetDashboardUseCase> getDashboardUseCaseProvider, Provider<SendCoralogixLogsUseCase> sendCoralogixLogsUseCaseProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.registerUserUseCaseProvider = registerUserUseCaseProvider;
        this.registerUserByGoogleUseCaseProvider = registerUserByGoogleUseCaseProvider;
        this.registerUserByFbUseCaseProvider = registerUserByFbUseCaseProvider;
        this.loginUserUseCaseProvider = loginUserUseCaseProvider;
        this.requestDashboardUseCaseProvider = requestDashboardUseCaseProvider;
        this.uploadUserAvatarUseCaseProvider = uploadUserAvatarUseCaseProvider;
        this.resetPasswordUseCaseProvider = resetPasswordUseCaseProvider;
        this.postPasswordTokenUseCaseProvider = postPasswordTokenUseCaseProvider;
        this.getDashboardUseCaseProvider = getDashboardUseCaseProvider;
        this.sendCoralogixLogsUseCaseProvider = sendCoralogixLogsUseCaseProvider;
    }

    @Override
    public EntryPresenter<EntryPresenter.EntryView> get() {
        // All eleven providers are queried in this order on every request for a presenter. If any
        // one of them throws, no presenter is built and the exception reaches the caller of get.
        return proxyProvideEntryPresenter(this.module, this.contextProvider.get(), this.registerUserUseCaseProvider.get(), this.registerUserByGoogleUseCaseProvider.get(), this.registerUserByFbUseCaseProvider.get(), this.loginUserUseCaseProvider.get(), this.requestDashboardUseCaseProvider.get(), this.uploadUserAvatarUseCaseProvider.get(), this.resetPasswordUseCaseProvider.get(), this.postPasswordTokenUseCaseProvider.get(), this.getDashboardUseCaseProvider.get(), this.sendCoralogixLogsUseCaseProvider.get());
    }

    /**
     * This static entry point forwards to the constructor with the same argument order. It neither
     * resolves nor inspects the providers it is given.
     */
    public static EntryModule_ProvideEntryPresenterFactory create(EntryModule module, Provider<Context> contextProvider, Provider<RegisterUserUseCase> registerUserUseCaseProvider, Provider<RegisterUserByGoogleUseCase> registerUserByGoogleUseCaseProvider, Provider<RegisterUserByFbUseCase> registerUserByFbUseCaseProvider, Provider<LoginUserUseCase> loginUserUseCaseProvider, Provider<RequestDashboardUseCase> requestDashboardUseCaseProvider, Provider<UploadUserAvatarUseCase> uploadUserAvatarUseCaseProvider, Provider<ResetPasswordUseCase> resetPasswordUseCaseProvider, Provider<PostPasswordTokenUseCase> postPasswordTokenUseCaseProvider, Provider<GetDashboardUseCase> getDashboardUseCaseProvider, Provider<SendCoralogixLogsUseCase> sendCoralogixLogsUseCaseProvider) {
        return new EntryModule_ProvideEntryPresenterFactory(module, contextProvider, registerUserUseCaseProvider, registerUserByGoogleUseCaseProvider, registerUserByFbUseCaseProvider, loginUserUseCaseProvider, requestDashboardUseCaseProvider, uploadUserAvatarUseCaseProvider, resetPasswordUseCaseProvider, postPasswordTokenUseCaseProvider, getDashboardUseCaseProvider, sendCoralogixLogsUseCaseProvider);
    }

    /**
     * Works on values that are already resolved, so the module can also be invoked where the
     * caller holds instances instead of providers.
     */
    public static EntryPresenter<EntryPresenter.EntryView> proxyProvideEntryPresenter(EntryModule instance, Context context, RegisterUserUseCase registerUserUseCase, RegisterUserByGoogleUseCase registerUserByGoogleUseCase, RegisterUserByFbUseCase registerUserByFbUseCase, LoginUserUseCase loginUserUseCase, RequestDashboardUseCase requestDashboardUseCase, UploadUserAvatarUseCase uploadUserAvatarUseCase, ResetPasswordUseCase resetPasswordUseCase, PostPasswordTokenUseCase postPasswordTokenUseCase, GetDashboardUseCase getDashboardUseCase, SendCoralogixLogsUseCase sendCoralogixLogsUseCase) {
        // Preconditions.checkNotNull throws a NullPointerException with this message if the module
        // returns null, because the binding is not declared @Nullable.
        return Preconditions.checkNotNull(instance.provideEntryPresenter(context, registerUserUseCase, registerUserByGoogleUseCase, registerUserByFbUseCase, loginUserUseCase, requestDashboardUseCase, uploadUserAvatarUseCase, resetPasswordUseCase, postPasswordTokenUseCase, getDashboardUseCase, sendCoralogixLogsUseCase), "Cannot return null from a non-@Nullable @Provides method");
    }
}
