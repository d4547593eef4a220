/*
 * Looks up, by Name, a class in package p_2.j of the owner's module and returns its
 * ClassDescriptor. It throws AssertionError when nothing has that name or the classifier found is
 * not a class.
 */
package sj;

import kotlin.reflect.jvm.internal.impl.descriptors.impl.ModuleDescriptorImpl;

public final class h_2 implements kotlin.jvm.functions.Function1 {
    public final j_2 r;

    public h_2(j_2 owner) {
        r = owner;
    }

    @Override
    public final Object invoke(Object argument) {
        kotlin.reflect.jvm.internal.impl.name.Name name = (kotlin.reflect.jvm.internal.impl.name.Name) argument;
        ModuleDescriptorImpl module = r.l();
        kotlin.reflect.jvm.internal.impl.name.FqName builtInsPackage = p_2.j;
        kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope memberScope = module.getPackage(builtInsPackage).getMemberScope();
        // For a null scope, j_2.a(11) is called and then throw null runs, which raises a
        // NullPointerException if that call returns.
        if (memberScope == null) {
            j_2.a(11);
            throw null;
        }
        // The lookup is tagged with the FROM_BUILTINS location of the incremental compilation
        // components.
        kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor classifier = memberScope.getContributedClassifier(name, kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation.FROM_BUILTINS);
        if (classifier == null) {
            throw new AssertionError("Built-in class " + builtInsPackage.child(name) + " is not found");
        }
        // A classifier can also be a type alias or type parameter; only class descriptors pass
        // this check.
        if (!(classifier instanceof kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor)) {
            throw new AssertionError("Must be a class descriptor " + name + ", but was " + classifier);
        }
        return (kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor) classifier;
    }
}
