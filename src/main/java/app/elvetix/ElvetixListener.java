/*
 * A listener callback that receives layout info through onLayout.
 */
package app.elvetix;

import fanscanui.LayoutInfo;

import listeners.Listener;

public interface ElvetixListener extends Listener {
	void onLayout(LayoutInfo layoutInfo);
}
