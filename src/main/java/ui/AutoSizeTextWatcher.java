/*
 * Watches a text view's edits and, once the text spills past its line limit, shrinks the font to
 * the minimum size. After the next layout pass it lifts the line limit if the text still
 * overflows. How it shrinks depends on the platform level read from the resolved build config
 * provider.
 */
package ui;

import geomap.CoroutineUtils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import buildconfig.BuildConfigProvider;

import com.google.android.material.textview.MaterialTextView;

import java.util.Arrays;

public final class AutoSizeTextWatcher implements TextWatcher {
    public final TextView textView;
    public final int minTextSize;
    public final int maxTextSize;

    public AutoSizeTextWatcher(MaterialTextView materialTextView) {
        this.textView = materialTextView;
        this.minTextSize = 22;
        this.maxTextSize = 26;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        TextView it = textView;
        if (it.getLineCount() > it.getMaxLines()) {
            if (((BuildConfigProvider) app.utils.CallResult.unwrap(CoroutineUtils.getResolver().get(fj.y_2.a(BuildConfigProvider.class),
                    ti.o_2.a, new injection.ParametersHolder(Arrays.copyOf(new Object[0], 0))))).getSdkInt() >= 26) {
                // On API 26 and later, uniform auto-size runs between 22 and 26 with a step of 1,
                // and unit 2 is scaled pixels; older levels just set the fixed minimum size.
                int minSize = this.minTextSize;
                it.setAutoSizeTextTypeUniformWithConfiguration(minSize, maxTextSize, 1, 2);
            } else {
                it.setTextSize(this.minTextSize);
            }
            it.post(
                    (Runnable) new MaxLinesResetRunnable(it));
        }
    }
}
