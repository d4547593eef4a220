/*
 * Activity base class that replaces the AppCompat delegate with a ViewPumpLayoutFactory wrapping
 * the superclass's delegate. getDelegate reads a lazy value, so the wrapper is built on the first
 * call and the same one is returned afterwards. Up navigation is routed to back-press handling.
 */
package app.main;

import compat.ViewPumpAppCompatActivity;
import app.viewpump.compat.ViewPumpContext;
import app.viewpump.compat.ViewPumpLayoutFactory;

import kotlin.jvm.functions.Function0;

import kotlin.Lazy;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public abstract class DelegatingActivity extends ViewPumpAppCompatActivity {

    /**
     * Kotlin's lazy defaults to synchronized mode, so concurrent first calls still produce a
     * single wrapper.
     */
    public final Lazy<ViewPumpContext> delegate = kotlin.LazyKt.lazy(new DelegateInitializer());

    // The given id is not passed on; the superclass always gets 0.
    public DelegatingActivity(int contentLayoutId) {
        super(0);
    }

    public DelegatingActivity() {
        this(0);
    }

    @Override
    public final ViewPumpContext getDelegate() {
        return delegate.getValue();
    }

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        // Returning true reports the up action as handled.
        return true;
    }

    // Creates the wrapping delegate around the superclass's one on first use.
    private final class DelegateInitializer extends Lambda implements Function0 {
        DelegateInitializer() {
            super(0);
        }

        @Override
        public final Object invoke() {
            // Must call the superclass's getDelegate rather than this class's, or the lazy
            // initializer would re-enter itself.
            ViewPumpContext superDelegate = DelegatingActivity.super.getDelegate();
            Intrinsics.checkNotNullExpressionValue(superDelegate, "super.getDelegate()");
            return new ViewPumpLayoutFactory(superDelegate, DelegatingActivity.this);
        }
    }
}
