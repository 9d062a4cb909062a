/*
 * Fills the bleConnetionKeeper field of a CoreService. injectMembers pulls a value from the
 * provider on every call. The static injectBleConnetionKeeper assigns a value the caller already
 * holds.
 */
package co.allelix.solargaps;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CoreService_MembersInjector implements MembersInjector<CoreService> {
  private final Provider<BleConnetionKeeper> bleConnetionKeeperProvider;

  public CoreService_MembersInjector(Provider<BleConnetionKeeper> bleConnetionKeeperProvider) {
    this.bleConnetionKeeperProvider = bleConnetionKeeperProvider;
  }

  public static MembersInjector<CoreService> create(
      Provider<BleConnetionKeeper> bleConnetionKeeperProvider) {
    return new CoreService_MembersInjector(bleConnetionKeeperProvider);
  }

  @Override
  public void injectMembers(CoreService instance) {
    // The provider is asked again for each instance injected, so whether two services share one
    // keeper is up to how that provider is scoped.
    injectBleConnetionKeeper(instance, bleConnetionKeeperProvider.get());
  }

  public static void injectBleConnetionKeeper(
      CoreService instance, BleConnetionKeeper bleConnetionKeeper) {
    instance.bleConnetionKeeper = bleConnetionKeeper;
  }
}
