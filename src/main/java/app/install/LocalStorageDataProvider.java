/*
 * Builds the unnamed UrlSubstituter. It takes the namespace from NamespaceProvider and falls back
 * to the run configuration content's namespace when that is null. It then pairs the namespace with
 * the unnamed backend, which EncryptedLocalStorageFactory creates.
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

public final class LocalStorageDataProvider extends Lambda<Object> implements Function2<ComponentResolver, ParametersHolder, Object> {
    public LocalStorageDataProvider() {
        super(2);
    }

    public final Object invoke(ComponentResolver componentResolver, ParametersHolder parametersHolder) {
        String namespace = ((NamespaceProvider) CallResult.unwrap(componentResolver.resolve(Reflection.getOrCreateKotlinClass(NamespaceProvider.class), Unit.INSTANCE, new ParametersHolder(Arrays.copyOf(new Object[0], 0))))).getNamespace();
        if (namespace == null) {
            namespace = ((RunConfiguration) CallResult.unwrap(componentResolver.resolve(Reflection.getOrCreateKotlinClass(RunConfiguration.class), Unit.INSTANCE, new ParametersHolder(Arrays.copyOf(new Object[0], 0))))).content.namespace;
        }
        // Unlike LayoutDataProvider, this uses the Unit.INSTANCE qualifier, which selects the
        // encrypted backend rather than the DataStore one.
        return new UrlSubstituter(namespace, (LocalStorageBackend) CallResult.unwrap(componentResolver.resolve(Reflection.getOrCreateKotlinClass(LocalStorageBackend.class), Unit.INSTANCE, new ParametersHolder(Arrays.copyOf(new Object[0], 0)))));
    }
}
