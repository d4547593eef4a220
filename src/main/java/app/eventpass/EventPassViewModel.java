/*
 * ViewModel that exposes the stored barcode value and attendee first name as one stream of
 * BarcodeViewData. getBarcodeData reads both preference flows from the store tied to the
 * repository's project context. It merges them with BarcodeDataContinuation, which turns nulls
 * into empty strings. The nested value class therefore receives non-null fields from that path.
 */
package app.eventpass;

import androidx.activity.d_2;
import androidx.lifecycle.ViewModel;

import app.install.UrlSubstituter;

import kotlin.jvm.internal.Intrinsics;

public final class EventPassViewModel extends ViewModel {
    public final UrlSubstituter repository;

    public EventPassViewModel(UrlSubstituter repository) {
        this.repository = repository;
    }

    /** The stored code and first name of the attendee, again each time either changes. */
    public final kotlinx.coroutines.flow.Flow<BarcodeViewData> getBarcodeData() {
        app.preferences.PreferenceHelper store = app.preferences.PreferenceHelper.of(repository.projectContext);
        // combine emits only after both source flows have emitted at least once, then again on
        // each later emission from either. The passed instance acts only as the function, and it
        // creates a new instance for every pair of values.
        return kotlinx.coroutines.flow.FlowKt.combine(store.getQrCode().getFlow(), store.getFirstName().getFlow(), new BarcodeDataContinuation(null));
    }

    public static final class BarcodeViewData {
        public final String barcodeValue;
        public final String userFirstName;

        public BarcodeViewData(String barcodeValue, String userFirstName) {
            this.barcodeValue = barcodeValue;
            this.userFirstName = userFirstName;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof BarcodeViewData)) {
                return false;
            }
            BarcodeViewData barcodeViewData = (BarcodeViewData) obj;
            // Uses null-aware comparison, so two instances with null in the same field still count
            // as equal.
            if (!Intrinsics.areEqual(this.barcodeValue, barcodeViewData.barcodeValue)) {
                return false;
            }
            return Intrinsics.areEqual(this.userFirstName, barcodeViewData.userFirstName);
        }

        @Override
        public final int hashCode() {
            // Calls hashCode on both fields, so both must be non-null. For example, ("a", "b")
            // gives 97 * 31 + 98 = 3105.
            return this.userFirstName.hashCode() + (this.barcodeValue.hashCode() * 31);
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("BarcodeViewData(barcodeValue=");
            sb.append(this.barcodeValue);
            sb.append(", userFirstName=");
            return d_2.c(sb, this.userFirstName, ")");
        }
    }
}
