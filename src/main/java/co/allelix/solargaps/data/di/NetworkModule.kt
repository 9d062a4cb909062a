/*
 * Builds the REST stack as a chain of singletons. The logging interceptor goes into the
 * OkHttpClient, the client and Gson go into Retrofit, and every API interface is created from that
 * single Retrofit. Dagger resolves the order from the parameters, and @Singleton keeps each object
 * once per component, so all APIs share one client and its connection pool.
 */
package co.allelix.solargaps.data.di

import android.content.Context

import co.allelix.solargaps.R
import co.allelix.solargaps.data.rest.AuthApi
import co.allelix.solargaps.data.rest.BlindsApi
import co.allelix.solargaps.data.rest.CoralogixApi
import co.allelix.solargaps.data.rest.DashboardApi
import co.allelix.solargaps.data.rest.EnergyApi
import co.allelix.solargaps.data.rest.HomeApi
import co.allelix.solargaps.data.rest.SceneApi

import com.google.gson.Gson

import dagger.Module
import dagger.Provides

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import javax.inject.Singleton

/**
 * The REST client: one OkHttpClient, Gson and Retrofit, and an API object per interface. The base URL
 * is the string resource base_url.
 */
@Module
class NetworkModule {

    /**
     * BASIC logs only the request and response lines, not headers or bodies.
     */
    @Provides
    @Singleton
    internal fun provideRequestLogInterceptor(): Interceptor =
        HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC)

    /**
     * addInterceptor makes it an application interceptor, so it runs once per call, before
     * redirects and retries.
     */
    @Provides
    @Singleton
    internal fun provideOkHttp(requestLog: Interceptor): OkHttpClient =
        OkHttpClient.Builder().addInterceptor(requestLog).build()

    @Provides
    @Singleton
    internal fun provideGson(): Gson = Gson()

    /**
     * Retrofit rejects a base URL with a path that does not end in "/", and relative paths in the
     * API interfaces resolve against it. The RxJava2 adapter lets interface methods return
     * Observable, Single or Completable.
     */
    @Provides
    @Singleton
    internal fun provideRetrofit(context: Context, client: OkHttpClient, gson: Gson): Retrofit =
        Retrofit.Builder()
            .baseUrl(context.getString(R.string.base_url))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()

    /**
     * create() builds a proxy that implements the interface's annotated methods.
     */
    @Provides
    @Singleton
    fun provideAuthApi(retrofit: Retrofit): AuthApi = retrofit.create(AuthApi::class.java)

    @Provides
    @Singleton
    fun provideBlindsAPi(retrofit: Retrofit): BlindsApi = retrofit.create(BlindsApi::class.java)

    @Provides
    @Singleton
    fun provideHomeApi(retrofit: Retrofit): HomeApi = retrofit.create(HomeApi::class.java)

    @Provides
    @Singleton
    fun provideDashboardApi(retrofit: Retrofit): DashboardApi = retrofit.create(DashboardApi::class.java)

    @Provides
    @Singleton
    fun provideSceneAcpi(retrofit: Retrofit): SceneApi = retrofit.create(SceneApi::class.java)

    @Provides
    @Singleton
    fun provideEnergyAcpi(retrofit: Retrofit): EnergyApi = retrofit.create(EnergyApi::class.java)

    @Provides
    @Singleton
    fun provideCoralogixApi(retrofit: Retrofit): CoralogixApi = retrofit.create(CoralogixApi::class.java)
}
