package reflect.functions

import descriptors.FunctionDescriptor
import functions.FunctionConstructorDescriptor.FunctionConstructorFactory
import scopes.DeclaredFunctionsScope
import storage.StorageManager

class FunctionClassConstructorScope(
    storageManager: StorageManager,
    containingClass: FunctionClassDescriptor
) : DeclaredFunctionsScope(storageManager, containingClass) {

    /**
     * Constructors are chosen by enum ordinal, so reordering the kind enum changes which kinds get
     * one.
     */
    override fun computeDeclaredFunctions(): List<FunctionDescriptor> {
        val containingClass = this.containingClass as FunctionClassDescriptor

        // Only the first two function kinds get a constructor
        return when (containingClass.kind.ordinal) {
            // Kinds 0 and 1 differ only in the flag passed to the factory.
            0 -> listOf(
                FunctionConstructorFactory.create(
                    containingClass,
                    false
                )
            )

            1 -> listOf(
                FunctionConstructorFactory.create(
                    containingClass,
                    true
                )
            )

            else -> emptyList()
        }
    }

}
