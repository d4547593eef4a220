/*
 * Wraps another AppCompatDelegate and hands each overridden call to it unchanged, returning its
 * result as it is. Its only state is that base delegate. Lifecycle, content-view, theme,
 * night-mode and action-mode calls all reach the base in the order the host makes them, so the
 * base behaves as if it were called directly.
 */
package androidx.appcompat.app;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.Toolbar;

/**
 * An AppCompat delegate that hands every call on to a base delegate. It sits in AppCompat's package because
 * AppCompatDelegate's constructor is package-private there.
 */
public class AppCompatDelegateWrapper extends AppCompatDelegate {
    /**
     * Fixed at construction; every forwarded call goes to this one delegate.
     */
    private final AppCompatDelegate base;

    /**
     * The base is not checked for null; a null base fails on the first forwarded call.
     */
    public AppCompatDelegateWrapper(AppCompatDelegate base) {
        this.base = base;
    }

    /**
     * Returns whatever the base gives, including null when it has no action bar.
     */
    @Override public ActionBar getSupportActionBar() { return base.getSupportActionBar(); }
    @Override public void setSupportActionBar(Toolbar toolbar) { base.setSupportActionBar(toolbar); }
    @Override public MenuInflater getMenuInflater() { return base.getMenuInflater(); }
    /**
     * Lifecycle callbacks pass one to one, so the base keeps its own create, start, stop and
     * destroy order.
     */
    @Override public void onCreate(Bundle savedInstanceState) { base.onCreate(savedInstanceState); }
    @Override public void onPostCreate(Bundle savedInstanceState) { base.onPostCreate(savedInstanceState); }
    @Override public void onConfigurationChanged(Configuration newConfig) { base.onConfigurationChanged(newConfig); }
    @Override public void onStart() { base.onStart(); }
    @Override public void onStop() { base.onStop(); }
    @Override public void onPostResume() { base.onPostResume(); }
    /**
     * The view type is inferred from the caller's assignment; a wrong type fails only when the
     * result is used.
     */
    @Override public <T extends View> T findViewById(int id) { return base.findViewById(id); }
    @Override public void setContentView(View v) { base.setContentView(v); }
    @Override public void setContentView(int resId) { base.setContentView(resId); }
    @Override public void setContentView(View v, ViewGroup.LayoutParams lp) { base.setContentView(v, lp); }
    @Override public void addContentView(View v, ViewGroup.LayoutParams lp) { base.addContentView(v, lp); }
    /**
     * Returns the base's context, so the caller must use the returned one rather than the context
     * it passed in.
     */
    @Override public Context attachBaseContext2(Context context) { return base.attachBaseContext2(context); }
    @Override public void setTheme(int themeResId) { base.setTheme(themeResId); }
    @Override public void setTitle(CharSequence title) { base.setTitle(title); }
    @Override public void invalidateOptionsMenu() { base.invalidateOptionsMenu(); }
    @Override public void onDestroy() { base.onDestroy(); }
    @Override public ActionBarDrawerToggle.Delegate getDrawerToggleDelegate() { return base.getDrawerToggleDelegate(); }
    @Override public boolean requestWindowFeature(int featureId) { return base.requestWindowFeature(featureId); }
    @Override public boolean hasWindowFeature(int featureId) { return base.hasWindowFeature(featureId); }
    /**
     * The action mode, or null, comes straight from the base.
     */
    @Override public ActionMode startSupportActionMode(ActionMode.Callback callback) { return base.startSupportActionMode(callback); }
    @Override public void installViewFactory() { base.installViewFactory(); }
    @Override public View createView(View parent, String name, Context context, AttributeSet attrs) { return base.createView(parent, name, context, attrs); }
    @Override public void setHandleNativeActionModesEnabled(boolean enabled) { base.setHandleNativeActionModesEnabled(enabled); }
    @Override public boolean isHandleNativeActionModesEnabled() { return base.isHandleNativeActionModesEnabled(); }
    @Override public void onSaveInstanceState(Bundle outState) { base.onSaveInstanceState(outState); }
    /**
     * Reports the base's own result of applying day or night.
     */
    @Override public boolean applyDayNight() { return base.applyDayNight(); }
    @Override public void setLocalNightMode(int mode) { base.setLocalNightMode(mode); }
    /**
     * Reads the base's value, so what setLocalNightMode stored comes back here.
     */
    @Override public int getLocalNightMode() { return base.getLocalNightMode(); }
}
