/*
 * Replaces the fragment in a container inside a coroutine step, setting up fade and slide
 * transitions first. create copies the captured manager, fragments, container id and back-stack
 * flag into a fresh instance, and invoke runs that instance at once. The fragment passed as
 * oldFragment is the one placed in the container; newFragment only receives an exit fade.
 */
package app.setup;

import geomap.CoroutineUtils;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import fragments.ConfigStore;

import kotlin.jvm.functions.Function2;

import androidx.transition.Fade;
import androidx.transition.Slide;
import androidx.transition.Transition;

import kotlin.Unit;

import ui.fragment.BaseFragmentKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.allevan.lorroren.FragmentManagerExtensionsKt$replaceBackStackAware$1", f = "FragmentManagerExtensions.kt", l = {}, m = "invokeSuspend")
public final class ReplaceBackStackAwareFunction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean addToBackStack;
    public final FragmentManager fragmentManager;
    public final int containerId;
    public final Fragment newFragment;
    public final Fragment oldFragment;

    public ReplaceBackStackAwareFunction(FragmentManager fragmentManager, Fragment newFragment, boolean addToBackStack, Fragment oldFragment, int containerId, Continuation<? super ReplaceBackStackAwareFunction> continuation) {
        super(2, (Continuation) continuation);
        this.fragmentManager = fragmentManager;
        this.newFragment = newFragment;
        this.addToBackStack = addToBackStack;
        this.oldFragment = oldFragment;
        this.containerId = containerId;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReplaceBackStackAwareFunction) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ReplaceBackStackAwareFunction(this.fragmentManager, this.newFragment, this.addToBackStack, this.oldFragment, this.containerId, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        FragmentManager fragmentManager = this.fragmentManager;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // One Fade instance serves as newFragment's exit and oldFragment's enter transition. It is
        // also oldFragment's return transition when neither slide applies.
        Transition transition = new Fade();
        this.newFragment.setExitTransition(transition);
        boolean addToBackStack = this.addToBackStack;
        // With the flag set, the top back-stack entry is popped before the replace and a new entry
        // is added after it. A non-empty stack therefore keeps its depth instead of growing with
        // each call.
        if (addToBackStack) {
            fragmentManager.popBackStack();
        }
        Fragment fragment = this.oldFragment;
        fragment.setEnterTransition(transition);
        // slide in from the end or the bottom; otherwise the fade is reused
        if (ConfigStore.slidesFromEnd(fragment)) {
            transition = new Slide(8388613);
            transition.setInterpolator(new AccelerateInterpolator());
        } else if (ConfigStore.slidesFromBottom(fragment)) {
            transition = new Slide(80);
            transition.setInterpolator(new AccelerateInterpolator());
        }
        fragment.setReturnTransition(transition);
        // Fade(2) fades out only; with a decelerating curve it becomes the exit transition of the
        // fragment being placed.
        Fade fadeOut = new Fade(2);
        fadeOut.setInterpolator(new DecelerateInterpolator());
        fragment.setExitTransition(fadeOut);
        // replace gets a null tag; the name from getFragmentTag is used only for the back-stack
        // entry.
        transaction.replace(this.containerId, fragment, null);
        if (addToBackStack) {
            transaction.addToBackStack(BaseFragmentKt.getFragmentTag(fragment));
        }
        transaction.commit();
        return Unit.INSTANCE;
    }
}
