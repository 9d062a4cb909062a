/*
 * Dagger module that binds each repository interface to its Impl class as a singleton, and also
 * binds the socket managers and the BLE connection keeper. Context comes from elsewhere in the
 * graph, the APIs from NetworkModule and the DAOs from DataModule. Dagger builds providers in
 * dependency order, not file order: BleRepository needs the keeper, the keeper needs
 * BlindsRepository, and that needs HomeRepository. A new dependency that closes a loop in this
 * chain, for example HomeRepository needing BleRepository, is rejected at compile time unless it
 * goes through Provider or Lazy.
 */
package co.allelix.solargaps.data.di

import android.content.Context

import co.allelix.solargaps.BleConnetionKeeper
import co.allelix.solargaps.data.db.DashboardDao
import co.allelix.solargaps.data.db.ImageDao
import co.allelix.solargaps.data.mapper.ByteArrayToWifiModelMapper
import co.allelix.solargaps.data.repository.AuthRepository
import co.allelix.solargaps.data.repository.AuthRepositoryImpl
import co.allelix.solargaps.data.repository.BleRepository
import co.allelix.solargaps.data.repository.BleRepositoryImpl
import co.allelix.solargaps.data.repository.BlindsRepository
import co.allelix.solargaps.data.repository.BlindsRepositoryImpl
import co.allelix.solargaps.data.repository.CoralogixRepository
import co.allelix.solargaps.data.repository.CoralogixRepositoryImpl
import co.allelix.solargaps.data.repository.HomeRepository
import co.allelix.solargaps.data.repository.HomeRepositoryImpl
import co.allelix.solargaps.data.repository.ImagesRepository
import co.allelix.solargaps.data.repository.ImagesRepositoryImpl
import co.allelix.solargaps.data.repository.LocalSocketsManager
import co.allelix.solargaps.data.repository.RoomRepository
import co.allelix.solargaps.data.repository.RoomRepositoryImpl
import co.allelix.solargaps.data.repository.WebSocketManager
import co.allelix.solargaps.data.rest.AuthApi
import co.allelix.solargaps.data.rest.BlindsApi
import co.allelix.solargaps.data.rest.CoralogixApi
import co.allelix.solargaps.data.rest.DashboardApi
import co.allelix.solargaps.data.rest.EnergyApi
import co.allelix.solargaps.data.rest.HomeApi
import co.allelix.solargaps.data.rest.SceneApi

import com.polidea.rxandroidble2.RxBleClient

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class RepositoryModule {

    @Provides
    @Singleton
    fun provideAuthRepository(authApi: AuthApi, context: Context): AuthRepository =
        AuthRepositoryImpl(authApi, context)

    @Provides
    @Singleton
    fun provideHomeRepository(
        cotext: Context,
        homeApi: HomeApi,
        dashboardApi: DashboardApi,
        dashboardDao: DashboardDao,
        imageDao: ImageDao,
        sceneApi: SceneApi,
        energyApi: EnergyApi
    ): HomeRepository =
        HomeRepositoryImpl(cotext, homeApi, dashboardApi, dashboardDao, imageDao, sceneApi, energyApi)

    @Provides
    @Singleton
    fun provideBleRepository(bleConnetionKeeper: BleConnetionKeeper): BleRepository =
        BleRepositoryImpl(bleConnetionKeeper)

    @Provides
    @Singleton
    fun provideConnectionKeeper(
        context: Context,
        rxBleClient: RxBleClient,
        wifiModelMapper: ByteArrayToWifiModelMapper,
        blindsRepository: BlindsRepository
    ) =
        BleConnetionKeeper(context, rxBleClient, wifiModelMapper, blindsRepository)

    @Provides
    @Singleton
    fun provideBlindsRepository(
        context: Context,
        blindsApi: BlindsApi,
        homeRepository: HomeRepository
    ): BlindsRepository =
        BlindsRepositoryImpl(context, blindsApi, homeRepository)


    @Provides
    @Singleton
    fun provideRoomRepository(context: Context, dashboardApi: DashboardApi, homeApi: HomeApi): RoomRepository =
        RoomRepositoryImpl(context, dashboardApi, homeApi)


    @Provides
    @Singleton
    fun provideLocalSocketsManager(context: Context, blindsApi: BlindsApi): LocalSocketsManager =
        LocalSocketsManager(context, blindsApi)


    @Provides
    @Singleton
    fun providesEnergySocketManager(context: Context): WebSocketManager =
        WebSocketManager(context)

    @Provides
    @Singleton
    fun provideImagesRepository(context: Context, authApi: AuthApi, homeApi: HomeApi) : ImagesRepository =
        ImagesRepositoryImpl(context, authApi, homeApi)

    @Provides
    @Singleton
    fun provideCoralogixRepository(
        context: Context,
        coralogixApi: CoralogixApi
    ) : CoralogixRepository =
        CoralogixRepositoryImpl(context, coralogixApi)

}
