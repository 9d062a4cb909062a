package co.allelix.solargaps.presentation.di

import android.content.Context

import co.allelix.solargaps.domain.base.schedulers.ObserveOn
import co.allelix.solargaps.domain.base.schedulers.SubscribeOn

import dagger.Module
import dagger.Provides

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Singleton

/**
 * Provides the application context and the schedulers used to subscribe and observe.
 */
@Module
class AppModule(private val context: Context) {

    /**
     * Returns the Context given to the AppModule constructor. Every injection point gets that same
     * instance.
     */
    @Provides
    @Singleton
    internal fun provideContext(): Context {
        return context
    }

    @Provides
    @Singleton
    internal fun provideSubscribeOn(): SubscribeOn {
        // The object is a singleton, but getScheduler() calls newThread() on every read. Each
        // subscription gets its own new thread.
        return object : SubscribeOn {
            override fun getScheduler(): Scheduler = Schedulers.newThread()
        }
    }

    @Provides
    @Singleton
    internal fun provideObserveOn(): ObserveOn {
        // Results are delivered on the Android main thread.
        return object : ObserveOn {
            override fun getScheduler(): Scheduler = AndroidSchedulers.mainThread()
        }
    }
}
