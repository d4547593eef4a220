/*
 * Bridges widget keys to WidgetFactory components in the shared component resolver. getWidgetKeys
 * resolves every binding whose type is WidgetFactory or a subtype and collects each factory's key.
 * createWidget and createWidgetFromInfo resolve one factory with the widget key as qualifier, then
 * build a layout or decode parameters. Both throw WidgetNotFoundException when no factory
 * resolves.
 */
package app.widgets;

import android.content.Context;

import app.utils.CallResult;

import app.widget.WidgetFactory;

import app.widget2.WidgetException;

import injection.ParametersHolder;

import app.components.ComponentKey;

import resolution.ComponentResolver;

import com.allevan.lorroren.widgets.WidgetCollectionConfiguration;
import com.allevan.lorroren.widgets.ui.WidgetLayout;

import kotlin.jvm.internal.Reflection;

import geomap.CoroutineUtils;

import kotlin.reflect.KClass;

import serialization.codec.Codec;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Arrays;

public final class WidgetRegistry implements WidgetRegistry2 {

    @Override
    public final ArrayList getWidgetKeys() {
        ComponentResolver components = CoroutineUtils.getComponents();
        Object[] args = new Object[0];
        KClass factoryClass = Reflection.getOrCreateKotlinClass(WidgetFactory.class);
        // Bindings are matched by type only, so every factory binding is included whatever its
        // qualifier.
        Iterable bindings = components.findAll(new WidgetKeyMatcher(factoryClass));
        ArrayList list = new ArrayList<>();
        for (ComponentKey binding : (Iterable<ComponentKey>) bindings) {
            KClass klass = binding.type;
            ParametersHolder parameters = new ParametersHolder(Arrays.copyOf(args, 0));
            // Each factory is resolved with its binding's own type and qualifier, giving one entry
            // per binding.
            list.add((WidgetFactory) CallResult.unwrap(components.resolve(klass, binding.qualifier, parameters)));
        }
        // list is a collection, so its size sets the capacity. The 10 applies only to
        // non-collections.
        ArrayList keys = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (WidgetFactory widgetFactory : (ArrayList<WidgetFactory>) list) {
            keys.add(widgetFactory.getKey());
        }
        return keys;
    }

    @Override
    public final WidgetLayout<?> createWidget(WidgetCollectionConfiguration.Instance.WidgetKey key, Context context) {
        try {
            ComponentResolver components = CoroutineUtils.getComponents();
            Object[] args = new Object[0];
            // getOrNull turns a failed resolution into null, which is then reported as
            // WidgetNotFoundException rather than as the resolver's own failure.
            WidgetFactory factory = (WidgetFactory) CallResult.getOrNull(components.resolve(Reflection.getOrCreateKotlinClass(WidgetFactory.class), key, new ParametersHolder(Arrays.copyOf(args, 0))));
            if (factory == null) {
                throw new WidgetNotFoundException(key);
            }
            return factory.createLayout(context);
        } catch (Throwable thrown) {
            // The interface declares no checked exceptions, so rethrow unchecked
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Codec<?> createWidgetFromInfo(WidgetCollectionConfiguration.Instance.WidgetInfo info) throws WidgetNotFoundException, WidgetException.MissingParamsException, WidgetException.DecodeException {
        ComponentResolver components = CoroutineUtils.getComponents();
        Object[] args = new Object[0];
        KClass factoryClass = Reflection.getOrCreateKotlinClass(WidgetFactory.class);
        ParametersHolder parameters = new ParametersHolder(Arrays.copyOf(args, 0));
        WidgetCollectionConfiguration.Instance.WidgetKey key = info.key;
        WidgetFactory factory = (WidgetFactory) CallResult.getOrNull(components.resolve(factoryClass, key, parameters));
        if (factory == null) {
            throw new WidgetNotFoundException(key);
        }
        // Unlike createWidget, this method declares its checked exceptions, so they propagate to
        // the caller as they are.
        return factory.decode(info.params);
    }

    /**
     * The cast to T is unchecked under generic erasure, so a checked throwable is thrown without
     * being declared. The RuntimeException return type lets callers write throw sneakyThrow(...).
     * The method never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
