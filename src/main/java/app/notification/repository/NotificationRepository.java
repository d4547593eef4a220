/*
 * A scoped storage area named notificationRepository under an InstallationIdentity, exposing two
 * stored properties: the last Registration and the current push token string. Each property comes
 * from a LocalStorageDelegate that pairs a loader-building factory with a saver-building factory.
 * Each getter asks its delegate for the value and passes the matching KProperty from the static
 * array.
 */
package app.notification.repository;

import com.allevan.core.notification.repository.Registration;

import fj.Intrinsics;

import app.install.InstallationIdentity;
import app.install.LocalStorageChildScope;
import app.install.LocalStorageDelegate;
import app.install.LocalStorageProperty;

import kotlin.reflect.KProperty;

public final class NotificationRepository extends LocalStorageChildScope {
  public static final KProperty<Object>[] $$delegatedProperties;

  public final LocalStorageDelegate lastRegistrationProperty$delegate;

  public final LocalStorageDelegate currentPushTokenProperty$delegate;

  static {
    // Index 0 describes lastRegistration and index 1 describes currentPushToken; the two getters
    // rely on this order.
    $$delegatedProperties =
        new KProperty[] {
          androidx.datastore.preferences.protobuf.g_2.b(
              NotificationRepository.class,
              "lastRegistration",
              "getLastRegistration()Lcom/allevan/core/localstorage/LocalStorageProperty;",
              0),
          androidx.datastore.preferences.protobuf.g_2.b(
              NotificationRepository.class,
              "currentPushToken",
              "getCurrentPushToken()Lcom/allevan/core/localstorage/LocalStorageProperty;",
              0)
        };
  }

  public NotificationRepository(InstallationIdentity parent) {
    super("notificationRepository", parent);
    Intrinsics.checkNotNullParameter(parent, "parent");
    // The registration loader's default is null, set by LastRegistrationFactory, while the token
    // loader's default is the new String that TokenFactory holds.
    this.lastRegistrationProperty$delegate =
        new LocalStorageDelegate(
            new LastRegistrationFactory(), StorageProviderFactory.INSTANCE);
    this.currentPushTokenProperty$delegate =
        new LocalStorageDelegate(
            new TokenFactory(new String()), StorageFactory.INSTANCE);
  }

  public final LocalStorageProperty<Registration> getLastRegistration() {
    return (LocalStorageProperty<Registration>)
        lastRegistrationProperty$delegate.getValue(this, $$delegatedProperties[0]);
  }

  public final LocalStorageProperty<String> getCurrentPushToken() {
    return (LocalStorageProperty<String>) currentPushTokenProperty$delegate.getValue(this, $$delegatedProperties[1]);
  }
}
