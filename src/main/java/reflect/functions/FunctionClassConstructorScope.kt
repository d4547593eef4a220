/*
 * Supplies the declared functions of a kotlin-reflect function-class descriptor: for the plain and
 * suspend function kinds it returns a single descriptor built by the imported invoke factory, and
 * for any other kind an empty list. The base member scope gets its function list through
 * computeDeclaredFunctions, and the containing class given to the constructor has to be a
 * FunctionClassDescriptor because that method casts it back.
 */
package reflect.functions

import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionClassDescriptor
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionInvokeDescriptor.Factory as FunctionConstructorFactory
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionTypeKind
import kotlin.reflect.jvm.internal.impl.resolve.scopes.GivenFunctionsMemberScope as DeclaredFunctionsScope
import kotlin.reflect.jvm.internal.impl.storage.StorageManager
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.incremental.components.LookupLocation

class FunctionClassConstructorScope(
    storageManager: StorageManager,
    containingClass: FunctionClassDescriptor
) : DeclaredFunctionsScope(storageManager, containingClass) {

    override fun computeDeclaredFunctions(): List<FunctionDescriptor> {
        val containingClass = this.containingClass as FunctionClassDescriptor

        // Only the first two function kinds get a constructor
        return when (containingClass.functionTypeKind) {
            // The second create argument is false here and true for the suspend kind below, which
            // marks whether the built descriptor is suspending.
            FunctionTypeKind.Function.INSTANCE -> listOf(
                FunctionConstructorFactory.create(
                    containingClass,
                    false
                )
            )

            FunctionTypeKind.SuspendFunction.INSTANCE -> listOf(
                FunctionConstructorFactory.create(
                    containingClass,
                    true
                )
            )

            else -> emptyList()
        }
    }

    // ResolutionScope's default body, which the compiler does not see in the shaded kotlin-reflect.
    override fun recordLookup(name: Name, location: LookupLocation) { getContributedFunctions(name, location) }
}
