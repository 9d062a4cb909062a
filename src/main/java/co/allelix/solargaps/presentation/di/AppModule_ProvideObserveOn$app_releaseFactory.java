/*
 * Supplies an ObserveOn to Dagger from AppModule.provideObserveOn$app_release, and holds nothing
 * but the module. The use case factories in this document each declare a Provider<ObserveOn>,
 * which is the type this class implements.
 */
package co.allelix.solargaps.presentation.di;

import co.allelix.solargaps.domain.base.schedulers.ObserveOn;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideObserveOn$app_releaseFactory implements Factory<ObserveOn> {
  private final AppModule module;

  public AppModule_ProvideObserveOn$app_releaseFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ObserveOn get() {
    // No value is kept between calls, so each get() asks the module again. A null result throws
    // NullPointerException with the message shown.
    return Preconditions.checkNotNull(module.provideObserveOn$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideObserveOn$app_releaseFactory create(AppModule module) {
    return new AppModule_ProvideObserveOn$app_releaseFactory(module);
  }

  public static ObserveOn proxyProvideObserveOn$app_release(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideObserveOn$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
