/*
 * Holds the suspended state of KibaToolbar.insertImageButton between suspension and resumption:
 * the fields keep the locals the function needs after it resumes, and invokeSuspend re-enters the
 * function with this object.
 */
package app.lorroren.toolbar;

import androidx.fragment.app.Fragment;

import com.allevan.lorroren.topbar.TopBarButton;
import com.allevan.lorroren.ui.views.navigationcontrols.KibaToolbar;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.allevan.lorroren.ui.views.navigationcontrols.KibaToolbar", f = "KibaToolbar.kt", l = {140}, m = "insertImageButton")
public final class ButtonInsertContinuation extends ContinuationImpl {
    public KibaToolbar toolbar;
    public KibaToolbar.Side item;
    public TopBarButton.ImageButton button;
    public Fragment fragment;
    public int index;
    public Object result;
    public int label;
    public final KibaToolbar outerToolbar;

    public ButtonInsertContinuation(KibaToolbar toolbar, Continuation<? super ButtonInsertContinuation> continuation) {
        super((Continuation) continuation);
        this.outerToolbar = toolbar;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The result of the resumed step is stored before re-entry so the function can read it at
        // its saved label.
        this.result = obj;
        // Setting the sign bit of label tells insertImageButton it is being resumed, so it reuses
        // this object and reads the saved fields instead of creating a new continuation.
        this.label |= Integer.MIN_VALUE;
        return KibaToolbar.insertImageButton(outerToolbar, null, null, 0, null, this);
    }
}
