/*
 * Supplies an RxBleClient for Dagger by passing a Context from contextProvider to
 * DataModule.provideRxBleClient. The client is never handed out null: Preconditions.checkNotNull
 * throws a NullPointerException with the shown message instead.
 */
package co.allelix.solargaps.data.di;

import android.content.Context;

import com.polidea.rxandroidble2.RxBleClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideRxBleClientFactory implements Factory<RxBleClient> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  public DataModule_ProvideRxBleClientFactory(DataModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RxBleClient get() {
    // The module method runs on every get, so whether one client is shared depends on the scoping
    // applied around this factory.
    return Preconditions.checkNotNull(
        module.provideRxBleClient(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DataModule_ProvideRxBleClientFactory create(DataModule module,
      Provider<Context> contextProvider) {
    return new DataModule_ProvideRxBleClientFactory(module, contextProvider);
  }

  /**
   * Static variant with a caller-supplied Context and the same null check.
   */
  public static RxBleClient proxyProvideRxBleClient(DataModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideRxBleClient(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
