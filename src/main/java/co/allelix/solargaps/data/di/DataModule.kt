/*
 * Dagger module that builds the app-wide Bluetooth and storage singletons, and pulls in the
 * network, repository and mapper bindings through its includes list. Each provider needs a Context
 * bound elsewhere in the graph. Both DAOs come from the one GapsDatabase instance, so they share
 * one database.
 */
package co.allelix.solargaps.data.di

import android.arch.persistence.room.Room
import android.bluetooth.BluetoothManager
import android.content.Context

import co.allelix.solargaps.data.db.DashboardDao
import co.allelix.solargaps.data.db.GapsDatabase
import co.allelix.solargaps.data.db.ImageDao

import com.polidea.rxandroidble2.RxBleClient

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module(
    includes = [
        NetworkModule::class,
        RepositoryModule::class,
        MappersModule::class
    ]
)
class DataModule {

    @Provides
    @Singleton
    fun provideRxBleClient(context: Context): RxBleClient = RxBleClient.create(context)

    /**
     * The cast makes the bound type a non-null BluetoothManager, so a null from getSystemService
     * fails here when the binding is first requested.
     */
    @Provides
    @Singleton
    fun provideBluetoothManager(context: Context) =
        context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager

    @Provides
    @Singleton
    fun provideDb(context: Context): GapsDatabase = Room.databaseBuilder(
        context,
        GapsDatabase::class.java,
        "solargaps-db1"
    ).build()

    @Provides
    @Singleton
    fun provideDashboardDao(db: GapsDatabase): DashboardDao = db.getDashboardDao()

    @Provides
    @Singleton
    fun provideImageDao(db: GapsDatabase): ImageDao = db.getImageDao()

}
