/*
 * Dagger module that builds the entry screen's presenter and the use cases it depends on. Every
 * use case is constructed the same way, from the SubscribeOn and ObserveOn values plus one
 * repository. Six use cases take AuthRepository, two take HomeRepository, one takes
 * ImagesRepository and one takes CoralogixRepository. Context, the two scheduling values and the
 * repositories are not provided here, so they must be bound by an enclosing component. The
 * presenter provider consumes all ten use cases, so Dagger resolves them from the methods below
 * before it creates the presenter.
 */
package co.allelix.solargaps.presentation.onboarding.entry.di

import android.content.Context

import co.allelix.solargaps.data.repository.AuthRepository
import co.allelix.solargaps.data.repository.CoralogixRepository
import co.allelix.solargaps.data.repository.HomeRepository
import co.allelix.solargaps.data.repository.ImagesRepository
import co.allelix.solargaps.domain.base.schedulers.ObserveOn
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn
import co.allelix.solargaps.domain.entry.LoginUserUseCase
import co.allelix.solargaps.domain.entry.RegisterUserByFbUseCase
import co.allelix.solargaps.domain.entry.RegisterUserByGoogleUseCase
import co.allelix.solargaps.domain.entry.RegisterUserUseCase
import co.allelix.solargaps.domain.entry.RequestDashboardUseCase
import co.allelix.solargaps.domain.home.GetDashboardUseCase
import co.allelix.solargaps.domain.logs.SendCoralogixLogsUseCase
import co.allelix.solargaps.domain.user.PostPasswordTokenUseCase
import co.allelix.solargaps.domain.user.ResetPasswordUseCase
import co.allelix.solargaps.domain.user.UploadUserAvatarUseCase
import co.allelix.solargaps.presentation.di.PerActivity
import co.allelix.solargaps.presentation.onboarding.entry.EntryPresenter
import co.allelix.solargaps.presentation.onboarding.entry.EntryPresenterImpl

import dagger.Module
import dagger.Provides

@Module
class EntryModule {

    /**
     * The binding is exposed under the interface type EntryPresenter<EntryPresenter.EntryView>, so
     * injection sites must request exactly that type; asking for EntryPresenterImpl finds no
     * binding. Arguments are passed to the constructor by position, so the order must follow
     * EntryPresenterImpl's parameter list.
     */
    @PerActivity
    @Provides
    fun provideEntryPresenter(context: Context, registerUserUseCase: RegisterUserUseCase, registerUserByGoogleUseCase: RegisterUserByGoogleUseCase, registerUserByFbUseCase: RegisterUserByFbUseCase,
                              loginUserUseCase: LoginUserUseCase, requestDashboardUseCase: RequestDashboardUseCase, uploadUserAvatarUseCase: UploadUserAvatarUseCase,
                              resetPasswordUseCase: ResetPasswordUseCase, postPasswordTokenUseCase: PostPasswordTokenUseCase, getDashboardUseCase: GetDashboardUseCase,
                              sendCoralogixLogsUseCase: SendCoralogixLogsUseCase):
            EntryPresenter<EntryPresenter.EntryView> = EntryPresenterImpl(context, registerUserUseCase, registerUserByGoogleUseCase, registerUserByFbUseCase, loginUserUseCase, requestDashboardUseCase,
            uploadUserAvatarUseCase, resetPasswordUseCase, postPasswordTokenUseCase, getDashboardUseCase, sendCoralogixLogsUseCase)

    /**
     * With PerActivity scope, one instance is created per EntryComponent and reused for every
     * request inside it.
     */
    @PerActivity
    @Provides
    fun provideRegisterUserUseCase(subscribeOn: SubscribeOn, observeOn: ObserveOn, authRepository: AuthRepository): RegisterUserUseCase {
        return RegisterUserUseCase(subscribeOn, observeOn, authRepository)
    }

    @PerActivity
    @Provides
    fun provideRegisterByGoogle(subscribeOn: SubscribeOn, observeOn: ObserveOn, authRepository: AuthRepository): RegisterUserByGoogleUseCase {
        return RegisterUserByGoogleUseCase(subscribeOn, observeOn, authRepository)
    }

    @PerActivity
    @Provides
    fun provideRegisterByFB(subscribeOn: SubscribeOn, observeOn: ObserveOn, authRepository: AuthRepository): RegisterUserByFbUseCase {
        return RegisterUserByFbUseCase(subscribeOn, observeOn, authRepository)
    }

    @PerActivity
    @Provides
    fun provideLoginUseCase(subscribeOn: SubscribeOn, observeOn: ObserveOn, authRepository: AuthRepository): LoginUserUseCase {
        return LoginUserUseCase(subscribeOn, observeOn, authRepository)
    }

    /**
     * Dagger matches providers by return type, not by method name. This method, despite its name,
     * supplies RequestDashboardUseCase, which backs network dashboard requests.
     */
    @PerActivity
    @Provides
    fun provideGetDashboardUseCase(subscribeOn: SubscribeOn, observeOn: ObserveOn, homeRepository: HomeRepository): RequestDashboardUseCase {
        return RequestDashboardUseCase(subscribeOn, observeOn, homeRepository)
    }

    /**
     * Supplies GetDashboardUseCase, which the presenter receives as its local-database dashboard
     * source. Renaming either method changes nothing, but swapping their return types would swap
     * which use case each constructor slot receives.
     */
    @PerActivity
    @Provides
    fun provideGetDashboardFromDbUseCase(subscribeOn: SubscribeOn, observeOn: ObserveOn, homeRepository: HomeRepository): GetDashboardUseCase {
        return GetDashboardUseCase(subscribeOn, observeOn, homeRepository)
    }

    /**
     * The only use case built on ImagesRepository; it backs the presenter's avatar upload.
     */
    @PerActivity
    @Provides
    fun provideUploadAvatarUseCase(subscribeOn: SubscribeOn, observeOn: ObserveOn, imagesRepository: ImagesRepository): UploadUserAvatarUseCase {
        return UploadUserAvatarUseCase(subscribeOn, observeOn, imagesRepository)
    }

    @PerActivity
    @Provides
    fun provideResetPasswordUseCase(subscribeOn: SubscribeOn, observeOn: ObserveOn, authRepository: AuthRepository): ResetPasswordUseCase {
        return ResetPasswordUseCase(subscribeOn, observeOn, authRepository)
    }

    @PerActivity
    @Provides
    fun providePostPasswordTokenUseCase(subscribeOn: SubscribeOn, observeOn: ObserveOn, authRepository: AuthRepository): PostPasswordTokenUseCase {
        return PostPasswordTokenUseCase(subscribeOn, observeOn, authRepository)
    }

    /**
     * Backs the presenter's sendLogs requests through CoralogixRepository.
     */
    @PerActivity
    @Provides
    fun provideSendCoralogixLogsUseCase(subscribeOn: SubscribeOn, observeOn: ObserveOn, coralogixRepository: CoralogixRepository):
            SendCoralogixLogsUseCase {
        return SendCoralogixLogsUseCase(subscribeOn, observeOn, coralogixRepository)
    }
}
