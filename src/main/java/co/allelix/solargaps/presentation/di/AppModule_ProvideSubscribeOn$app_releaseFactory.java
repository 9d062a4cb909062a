/*
 * Supplies a SubscribeOn to Dagger from AppModule.provideSubscribeOn$app_release. create and the
 * constructor differ only in call style, and the static proxy takes the module as an argument
 * instead of reading the field.
 */
package co.allelix.solargaps.presentation.di;

import co.allelix.solargaps.domain.base.schedulers.SubscribeOn;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideSubscribeOn$app_releaseFactory implements Factory<SubscribeOn> {
  private final AppModule module;

  public AppModule_ProvideSubscribeOn$app_releaseFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SubscribeOn get() {
    // Each call reaches the module again. If it returns null, checkNotNull throws a
    // NullPointerException rather than passing null to the use case factories that take a
    // SubscribeOn.
    return Preconditions.checkNotNull(module.provideSubscribeOn$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideSubscribeOn$app_releaseFactory create(AppModule module) {
    return new AppModule_ProvideSubscribeOn$app_releaseFactory(module);
  }

  public static SubscribeOn proxyProvideSubscribeOn$app_release(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideSubscribeOn$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
