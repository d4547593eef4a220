/*
 * Holds the views of the login layout as public final fields, set once by the constructor and
 * never changed afterwards. inflate hands the work to LoginBindingInflater and casts what it
 * returns to this class, so that inflater must produce this binding type. The e-mail field can be
 * reached under two names, tieEmail and emailField, and getRoot returns the outer LinearLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.login.LoginBindingInflater;

import com.allevan.lorroren.ui.views.navigationcontrols.KibaToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/** The views of layout calrerel_login_fragment (the Calrerel magic-link login page). */
public final class CalrerelLoginFragmentBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final MaterialButton buttonCta;
    public final AppCompatImageView ivMainImage;
    public final ConstraintLayout parentLayout;
    public final ProgressBar progressLoader;
    public final KibaToolbar calrerelToolbar;
    public final TextInputEditText tieEmail;
    /** The e-mail field (tie_email). */
    public final TextInputEditText emailField;
    public final TextInputLayout tilEmail;
    public final MaterialTextView tvChangeEmail;
    public final MaterialTextView tvEmailSent;
    public final MaterialTextView tvSubtitle;
    public final MaterialTextView tvTitle;

    /**
     * Takes one argument per view; emailField has no argument of its own and is filled from
     * tieEmail.
     */
    public CalrerelLoginFragmentBinding(LinearLayout rootView, MaterialButton buttonCta, AppCompatImageView ivMainImage,
            ConstraintLayout parentLayout, ProgressBar progressLoader, KibaToolbar calrerelToolbar,
            TextInputEditText tieEmail, TextInputLayout tilEmail, MaterialTextView tvChangeEmail,
            MaterialTextView tvEmailSent, MaterialTextView tvSubtitle, MaterialTextView tvTitle) {
        this.rootView = rootView;
        this.buttonCta = buttonCta;
        this.ivMainImage = ivMainImage;
        this.parentLayout = parentLayout;
        this.progressLoader = progressLoader;
        this.calrerelToolbar = calrerelToolbar;
        this.tieEmail = tieEmail;
        // Same object as tieEmail, so a change made through either name shows under both.
        this.emailField = tieEmail;
        this.tilEmail = tilEmail;
        this.tvChangeEmail = tvChangeEmail;
        this.tvEmailSent = tvEmailSent;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    public static CalrerelLoginFragmentBinding inflate(LayoutInflater inflater) {
        // The cast fails with a ClassCastException if the shared inflater returns any other
        // binding type.
        return (CalrerelLoginFragmentBinding) LoginBindingInflater.INSTANCE.invoke(inflater);
    }

    @Override
    public LinearLayout getRoot() {
        // The root is the LinearLayout, not parentLayout, which is a separate ConstraintLayout
        // field.
        return rootView;
    }
}
