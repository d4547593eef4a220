/*
 * Adapts the layout's handleTap to the item callback the adapter expects: for a selected link it
 * passes the captured fragment and the item's onTap string to the layout.
 */
package jaltavia;

import androidx.fragment.app.Fragment;

import com.allevan.lorroren.widgets.ui.linkscollectionwidget.JaltaViaWidgetLayout;

import kotlin.jvm.functions.Function1;

import fj.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class LinkItemTapHandler extends Lambda implements Function1 {
    public final JaltaViaWidgetLayout $layout;
    public final Fragment $fragmentManager;

    public LinkItemTapHandler(JaltaViaWidgetLayout jaltaViaWidgetLayout, Fragment fragmentManager) {
        super(1);
        this.$layout = jaltaViaWidgetLayout;
        this.$fragmentManager = fragmentManager;
    }

    @Override
    public final Object invoke(Object obj) {
        // Receives the LinkItem that LinkItemClickHandler passes to onItemSelected; only its onTap
        // string is used.
        JaltaViaAdapter.LinkItem linkItem = (JaltaViaAdapter.LinkItem) obj;
        Intrinsics.e(linkItem, "it");
        this.$layout.handleTap(this.$fragmentManager, linkItem.onTap);
        return Unit.INSTANCE;
    }
}
