/*
 * Supplies a BluetoothManager for Dagger by passing a Context from contextProvider to
 * DataModule.provideBluetoothManager. A null result is not passed on: Preconditions.checkNotNull
 * throws a NullPointerException carrying the given message.
 */
package co.allelix.solargaps.data.di;

import android.bluetooth.BluetoothManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideBluetoothManagerFactory
    implements Factory<BluetoothManager> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  public DataModule_ProvideBluetoothManagerFactory(DataModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public BluetoothManager get() {
    // The Context is fetched afresh on each get, and the module decides whether the manager is new
    // or shared.
    return Preconditions.checkNotNull(
        module.provideBluetoothManager(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DataModule_ProvideBluetoothManagerFactory create(DataModule module,
      Provider<Context> contextProvider) {
    return new DataModule_ProvideBluetoothManagerFactory(module, contextProvider);
  }

  /**
   * Same null check as get, but with a caller-supplied Context instead of the provider.
   */
  public static BluetoothManager proxyProvideBluetoothManager(DataModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideBluetoothManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
