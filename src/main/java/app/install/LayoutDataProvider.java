/*
 * Builds the UrlSubstituter bound as "LayoutDataLocalStorage". It takes the namespace from
 * NamespaceProvider, falling back to the run configuration content when that gives null. It then
 * pairs the namespace with the backend registered as "LayoutDataLocalStorageContainer", which
 * DataStoreLocalStorageFactory creates.
 */
package app.install;

import app.utils.CallResult;

import com.allevan.core.content.initialcontent.RunConfiguration;

import java.util.Arrays;

import content.async.NamespaceProvider;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import injection.ParametersHolder;
import resolution.ComponentResolver;

public final class LayoutDataProvider extends Lambda<Object> implements Function2<ComponentResolver, ParametersHolder, Object> {
    public LayoutDataProvider() {
        super(2);
    }

    public final Object invoke(ComponentResolver componentResolver, ParametersHolder parametersHolder) {
        String namespace = ((NamespaceProvider) CallResult.unwrap(componentResolver.resolve(Reflection.getOrCreateKotlinClass(NamespaceProvider.class), Unit.INSTANCE, new ParametersHolder(Arrays.copyOf(new Object[0], 0))))).getNamespace();
        // RunConfiguration is looked up only when the provider gives null. An empty string is kept
        // as the namespace.
        if (namespace == null) {
            namespace = ((RunConfiguration) CallResult.unwrap(componentResolver.resolve(Reflection.getOrCreateKotlinClass(RunConfiguration.class), Unit.INSTANCE, new ParametersHolder(Arrays.copyOf(new Object[0], 0))))).content.namespace;
        }
        return new UrlSubstituter(namespace, (LocalStorageBackend) CallResult.unwrap(componentResolver.resolve(Reflection.getOrCreateKotlinClass(LocalStorageBackend.class), "LayoutDataLocalStorageContainer", new ParametersHolder(Arrays.copyOf(new Object[0], 0)))));
    }
}
