/*
 * Supplies an Android Context to Dagger by calling AppModule.provideContext$app_release on the
 * module given at construction. The static proxy method makes the same call on a module passed
 * with each call.
 */
package co.allelix.solargaps.presentation.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideContext$app_releaseFactory implements Factory<Context> {
  private final AppModule module;

  public AppModule_ProvideContext$app_releaseFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    // Each call asks the module again. If the module returns null, the call fails here with a
    // NullPointerException instead of handing null to classes that need a Context.
    return Preconditions.checkNotNull(module.provideContext$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideContext$app_releaseFactory create(AppModule module) {
    return new AppModule_ProvideContext$app_releaseFactory(module);
  }

  public static Context proxyProvideContext$app_release(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideContext$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
