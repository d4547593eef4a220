/*
 * Inflates the login layout and looks up eleven required child views by ID in a fixed order,
 * returning them wrapped in a binding whose root is the inflated LinearLayout. The lookups form
 * one nested chain: each runs only if all earlier ones succeeded, and the first missing view stops
 * the chain and raises an error naming its resource.
 */
package app.login;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding.CalrerelLoginFragmentBinding;
import app.utils.ViewFinder;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.allevan.lorroren.ui.views.navigationcontrols.KibaToolbar;
import com.allevan.newyorkcomiccon.R;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import fj.Intrinsics;

/**
 * Builds CalrerelLoginFragmentBinding from a LayoutInflater. It keeps no state, so one shared
 * INSTANCE is enough.
 */
public final class LoginBindingInflater extends FunctionReferenceImpl implements Function1 {
    public static final LoginBindingInflater INSTANCE = new LoginBindingInflater();

    public LoginBindingInflater() {
        // Arity 1 plus the owner class, name and JVM signature strings are only reference
        // metadata; invoke below does the inflation itself.
        super(1, CalrerelLoginFragmentBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/allevan/ticketing/databinding/CalrerelLoginFragmentBinding;", 0);
    }

    @Override
    public final Object invoke(Object obj) {
        LayoutInflater layoutInflater = (LayoutInflater) obj;
        Intrinsics.e(layoutInflater, "p0");
        // A null parent with attachToRoot false leaves the new view detached, so whoever uses the
        // binding must add its root to a container.
        View inflate = layoutInflater.inflate(R.layout.calrerel_login_fragment, null, false);
        // i always holds the ID of the lookup in progress, since each step sets it before calling
        // findChild; when a lookup returns null, i still names that view. For example, if
        // tie_email is absent, the first five lookups pass, i becomes R.id.tie_email, findChild
        // returns null, and control falls through to the error with that ID.
        int i = R.id.button_cta;
        // Each result is cast to its expected widget type, so a view that exists under the ID but
        // has another class throws ClassCastException instead of reaching the missing-view error.
        MaterialButton materialButton = (MaterialButton) ViewFinder.findChild(inflate, R.id.button_cta);
        if (materialButton != null) {
            i = R.id.iv_main_image;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder.findChild(inflate, R.id.iv_main_image);
            if (appCompatImageView != null) {
                i = R.id.parent_layout;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.findChild(inflate, R.id.parent_layout);
                if (constraintLayout != null) {
                    i = R.id.progress_loader;
                    ProgressBar progressBar = (ProgressBar) ViewFinder.findChild(inflate, R.id.progress_loader);
                    if (progressBar != null) {
                        i = R.id.calrerelToolbar;
                        KibaToolbar kibaToolbar = (KibaToolbar) ViewFinder.findChild(inflate, R.id.calrerelToolbar);
                        if (kibaToolbar != null) {
                            i = R.id.tie_email;
                            TextInputEditText textInputEditText = (TextInputEditText) ViewFinder.findChild(inflate, R.id.tie_email);
                            if (textInputEditText != null) {
                                i = R.id.til_email;
                                TextInputLayout textInputLayout = (TextInputLayout) ViewFinder.findChild(inflate, R.id.til_email);
                                if (textInputLayout != null) {
                                    i = R.id.tv_change_email;
                                    MaterialTextView materialTextView = (MaterialTextView) ViewFinder.findChild(inflate, R.id.tv_change_email);
                                    if (materialTextView != null) {
                                        i = R.id.tv_email_sent;
                                        MaterialTextView materialTextView2 = (MaterialTextView) ViewFinder.findChild(inflate, R.id.tv_email_sent);
                                        if (materialTextView2 != null) {
                                            i = R.id.tv_subtitle;
                                            MaterialTextView materialTextView3 = (MaterialTextView) ViewFinder.findChild(inflate, R.id.tv_subtitle);
                                            if (materialTextView3 != null) {
                                                i = R.id.tv_title;
                                                MaterialTextView materialTextView4 = (MaterialTextView) ViewFinder.findChild(inflate, R.id.tv_title);
                                                if (materialTextView4 != null) {
                                                    // The root is cast to LinearLayout, so the layout's
                                                    // top element must be one; the arguments follow the
                                                    // binding constructor's order, root first, then the
                                                    // eleven children in lookup order.
                                                    return new CalrerelLoginFragmentBinding((LinearLayout) inflate, materialButton, appCompatImageView, constraintLayout, progressBar, kibaToolbar, textInputEditText, textInputLayout, materialTextView, materialTextView2, materialTextView3, materialTextView4);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its package:type/entry name for the message.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
