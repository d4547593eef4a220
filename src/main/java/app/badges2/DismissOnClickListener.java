/*
 * Dialog button listener that dismisses the dialog whichever button was pressed, ignoring which.
 */
package app.badges2;

import android.content.DialogInterface;

import kotlin.reflect.KProperty;

public final class DismissOnClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        KProperty<Object>[] properties = BadgesFragment.delegatedProperties;

        dialog.dismiss();
    }
}
