/*
 * Activity-result contract that launches an Intent supplied by the caller and returns a set of
 * permission strings. Method a stores its input in pendingInput and returns that input's intent.
 * Method c then returns the stored input's permissions. Because the contract object carries this
 * state between the two calls, a must run before c to get a non-empty answer.
 */
package app.permissions;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import java.util.Set;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionsContract extends b.a_2<PermissionsContract.PermissionsContractData, Set<? extends String>> {

    /**
     * Written by a and read by c; only the latest input is kept, so two launches before one result
     * would report the second launch's set.
     */
    public PermissionsContractData pendingInput;

    public static final class PermissionsContractData {

        public final Intent intent;

        public final Set<String> permissions;

        /**
         * Neither argument is null-checked; hashCode dereferences both fields.
         */
        public PermissionsContractData(Intent intent, Set<String> set) {
            this.intent = intent;
            this.permissions = set;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PermissionsContractData)) {
                return false;
            }
            PermissionsContractData permissionsContractData = (PermissionsContractData) obj;
            if (!Intrinsics.areEqual(this.intent, permissionsContractData.intent)) {
                return false;
            }
            return Intrinsics.areEqual(this.permissions, permissionsContractData.permissions);
        }

        @Override
        public final int hashCode() {
            // The intent hash times 31 plus the permissions hash, for example 3 * 31 + 4 = 97.
            return this.permissions.hashCode() + (this.intent.hashCode() * 31);
        }

        @Override
        public final String toString() {
            return "PermissionsContractData(intent=" + this.intent + ", permissions=" + this.permissions + ")";
        }
    }

    @Override // b.a_2
    public final Intent a(ComponentActivity componentActivity, Object obj) {
        PermissionsContractData permissionsContractData = (PermissionsContractData) obj;
        Intrinsics.checkNotNullParameter(componentActivity, "context");
        Intrinsics.checkNotNullParameter(permissionsContractData, "input");
        this.pendingInput = permissionsContractData;
        return permissionsContractData.intent;
    }

    // Reports the permissions of the last launched input, whatever the result code.
    @Override // b.a_2
    public final Object c(Intent intent, int i8) {
        Set permissions;
        PermissionsContractData permissionsContractData = this.pendingInput;
        // Falls back to an empty set when a has never run; the second null check also covers a
        // null set given to the constructor. Neither the returned intent nor the result code is
        // read.
        if (permissionsContractData == null || (permissions = permissionsContractData.permissions) == null) {
            permissions = EmptySet.INSTANCE;
        }
        return permissions;
    }
}
