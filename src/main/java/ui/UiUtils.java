/*
 * Static helpers for view and window styling: pixel conversion, a fragment-argument flag for
 * navigation bar colouring, press animations, and shadow and link colours. The navigation bar
 * helper computes the colour's relative luminance from sRGB and uses it to pick light or dark bar
 * icons. It chooses the insets-controller API or the older system UI flags by the platform level
 * from the resolved build config provider.
 */
package ui;

import geomap.CoroutineUtils;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

import androidx.fragment.app.Fragment;

import buildconfig.BuildConfigProvider;

import com.google.android.material.textview.MaterialTextView;
import com.allevan.newyorkcomiccon.R;

import java.util.Arrays;

public final class UiUtils {
    /**
     * Multiplies by the system display density and truncates: 10 dp at density 1.5 gives 15, and 3
     * dp at 2.75 gives 8 from 8.25.
     */
    public static final int dpToPx(Number number) {
        fj.k.e(number, "<this>");
        return (int) ((number.floatValue() * Resources.getSystem().getDisplayMetrics().density));
    }

    /**
     * Defaults to true both when the fragment has no arguments and when the key is absent; the
     * setter below writes the same key.
     */
    public static final boolean getShouldColorNavigationBar(Fragment fragment) {
        fj.k.e(fragment, "<this>");
        BaseBundle baseBundle = fragment.getArguments();
        return baseBundle == null ? true : baseBundle.getBoolean("shouldColorNavigationBar", true);
    }

    public static final void startAnimator(View view, View rootTarget, int animatorId) {
        fj.k.e(view, "<this>");
        fj.k.e(rootTarget, "rootTarget");
        Context context = view.getContext();
        if (context == null) {
            return;
        }
        // Only an inflated AnimatorSet is retargeted and started, and any other animator type is
        // ignored.
        Animator loadAnimator = AnimatorInflater.loadAnimator(context, animatorId);
        AnimatorSet animatorSet;
        if (loadAnimator instanceof AnimatorSet) {
            animatorSet = (AnimatorSet) loadAnimator;
        } else {
            animatorSet = null;
        }
        if (animatorSet != null) {
            animatorSet.setTarget(rootTarget);
            animatorSet.start();
        }
    }

    public static final void animateOnTouch(View v, MotionEvent event) {
        fj.k.e(event, "motionEvent");
        fj.k.e(v, "target");
        int animId;
        // Action 0 is a press and shrinks the view, while 1 (release) and 3 (cancel) restore it;
        // moves and other actions start nothing.
        switch (event.getAction()) {
            case 0:
                animId = R.animator.reduce_size;
                break;

            case 3:
            case 1:
                animId = R.animator.regain_size;
                break;

            default:
                return;
        }
        startAnimator(v, v, animId);
    }

    public static final void applyNavigationBarColor(Window window, int color) {
        if (window == null) return;
        // Reuses a three-element buffer held per thread in a shared ThreadLocal, allocating it on
        // the first call on each thread.
        ThreadLocal threadLocal = z.a_2.a;
        double[] xyz = (double[])threadLocal.get();
        if (xyz == null) {
            xyz = new double[3];
            threadLocal.set(xyz);
        }
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        if (xyz.length != 3) {
            throw new IllegalArgumentException("outXyz must have a length of 3.");
        }
        // sRGB to linear components, then to CIE XYZ
        double linearRed = r / 255.0;
        if (linearRed < 0.04045) {
            linearRed /= 12.92;
        } else {
            linearRed = (linearRed + 0.055) / 1.055;
            linearRed = Math.pow(linearRed, 2.4);
        }

        double linearGreen = g / 255.0;
        if (linearGreen < 0.04045) {
            linearGreen /= 12.92;
        } else {
            linearGreen = (linearGreen + 0.055) / 1.055;
            linearGreen = Math.pow(linearGreen, 2.4);
        }

        double linearBlue = b / 255.0;
        if (linearBlue < 0.04045) {
            linearBlue /= 12.92;
        } else {
            linearBlue = (linearBlue + 0.055) / 1.055;
            linearBlue = Math.pow(linearBlue, 2.4);
        }

        // These are rows of the sRGB-to-XYZ matrix scaled to 0..100, and only the Y row, the
        // relative luminance, is read afterwards.
        double xyzValue = linearRed * 0.4124 + linearGreen * 0.3576 + linearBlue * 0.1805;
        xyz[0] = 100.0 * xyzValue;
        xyzValue = linearRed * 0.2126 + linearGreen * 0.7152 + linearBlue * 0.0722;
        xyz[1] = 100.0 * xyzValue;
        xyz[2] = 100.0 * (linearRed * 0.0193 + linearGreen * 0.1192 + linearBlue * 0.9505);
        xyzValue = xyz[1] / 100.0;
        // Luminance below half counts as dark: mid grey 128 gives about 0.216 and is dark, while
        // white gives 1.0 and is light.
        boolean darkNavBar = xyzValue < 0.5;
        if (((BuildConfigProvider) app.utils.CallResult.unwrap(CoroutineUtils.getResolver().get(fj.y_2.a(BuildConfigProvider.class), ti.o_2.a,
                new injection.ParametersHolder(Arrays.copyOf(new Object[0], 0))))).getSdkInt() > 29) {
            // APPEARANCE_LIGHT_NAVIGATION_BARS is 16, so light colours set that bit for dark icons
            // and dark colours clear it; the mask leaves other appearance bits alone.
            int appearance = 0;
            if (!darkNavBar) {
                appearance = 16;
            }
            WindowInsetsController insetsController = window.getInsetsController();
            if (insetsController != null) {
                insetsController.setSystemBarsAppearance(appearance, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
            }
        } else {
            View decorView = window.getDecorView();
            fj.k.d(decorView, "it.decorView");
            int visibility;
            if (darkNavBar) {
                visibility = 256;
            } else {
                visibility = 8208;
            }
            // setSystemUiVisibility replaces the whole flag set, not only the navigation bar bits.
            decorView.setSystemUiVisibility(visibility);
        }
        window.setNavigationBarColor(color);
    }

    @SuppressLint("NewApi")
    public static final void setOutlineShadowColor(View view, int color) {
        if (((BuildConfigProvider) app.utils.CallResult.unwrap(CoroutineUtils.getResolver().get(fj.y_2.a(BuildConfigProvider.class), ti.o_2.a,
                new injection.ParametersHolder(Arrays.copyOf(new Object[0], 0))))).getSdkInt() >= 28) {
            // -16777216 is 0xFF000000, so the alpha byte is forced to opaque: 0x33AA0000 becomes
            // 0xFFAA0000.
            color |= -16777216;
            view.setOutlineSpotShadowColor(color);
            view.setOutlineAmbientShadowColor(color);
        }
    }

    public static final void setShouldColorNavigationBar(Fragment fragment, boolean shouldColorNavigationBar) {
        fj.k.e(fragment, "<this>");
        Bundle bundle = fragment.getArguments();
        // Creates and attaches a bundle when none exists, so the flag is kept with the fragment's
        // arguments.
        if (bundle == null) {
            bundle = new Bundle();
            fragment.setArguments(bundle);
        }
        bundle.putBoolean("shouldColorNavigationBar", shouldColorNavigationBar);
    }

    public static final void setLinkColor(MaterialTextView materialTextView, int color) {
        materialTextView.setLinkTextColor(color);
        // LinkMovementMethod makes taps on links in the text trigger them.
        materialTextView.setMovementMethod(android.text.method.LinkMovementMethod.getInstance());
    }
}
