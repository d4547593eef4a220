/*
 * Registers the notification bindings. NotificationManager is a PROVIDER built by
 * RepositoryBinding, and KeyValueStore is a SINGLETON built by SingletonBinding. resolve adds
 * nothing.
 */
package app.di2;

import app.di3.ModuleAssembly;

import app.notification.manager.NotificationManager;

import app.notification.repository.KeyValueStore;

import binding.ComponentKind;

import fj.k;
import fj.y_2;

import kotlin.reflect.KClass;

import binding.ComponentRegistrar;

import resolution.ComponentResolver;

import ti.o_2;

public final class DependencyModule implements ModuleAssembly {

  @Override
  public void register(ComponentRegistrar registrar) {
    k.e(registrar, "registrar");

    KClass notificationType = y_2.a(NotificationManager.class);
    // RepositoryBinding returns a NotificationManager2 that wraps the KeyValueStore bound on the
    // next lines, so building this manager depends on that binding being reachable through the
    // resolver.
    registrar.bind(notificationType, ComponentKind.PROVIDER, o_2.a, RepositoryBinding.INSTANCE);

    KClass repositoryType = y_2.a(KeyValueStore.class);
    registrar.bind(repositoryType, ComponentKind.SINGLETON, o_2.a, SingletonBinding.INSTANCE);
  }

  @Override
  public void resolve(ComponentResolver resolver) {
    k.e(resolver, "resolver");
  }
}
