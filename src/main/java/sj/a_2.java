/*
 * Declares a single method that builds a PackageFragmentProvider from a storage manager, a module,
 * class descriptor factories, a declaration filter, an additional parts provider and a flag. The
 * nested a_3 holds the one shared, lazily found implementation.
 */
package sj;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProvider;

public interface a_2 {
    a_3 a_6 = a_3.a_6;

    PackageFragmentProvider a(kotlin.reflect.jvm.internal.impl.storage.StorageManager storage, ModuleDescriptor module, Iterable<? extends kotlin.reflect.jvm.internal.impl.descriptors.deserialization.ClassDescriptorFactory> factories, kotlin.reflect.jvm.internal.impl.descriptors.deserialization.PlatformDependentDeclarationFilter filter, kotlin.reflect.jvm.internal.impl.descriptors.deserialization.AdditionalClassPartsProvider provider,
            boolean flag);

    final class a_3 {
        public static final a_3 a_6 = new a_3();
        // Implementation looked up lazily through the service loader
        public static final kotlin.Lazy<a_2> b = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, a_2$a_3$a.s);
    }
}
