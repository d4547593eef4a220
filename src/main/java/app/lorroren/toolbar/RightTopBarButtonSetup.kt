/*
 * When invoked, sets the button up as an image button on the toolbar's right side at the given
 * position; any button that is not a TopBarButton.ImageButton makes the cast throw.
 */
package app.lorroren.toolbar

import androidx.fragment.app.Fragment
import com.allevan.lorroren.topbar.TopBarButton
import com.allevan.lorroren.ui.views.navigationcontrols.KibaToolbar

class RightTopBarButtonSetup(
    private val toolbar: KibaToolbar,
    private val button: TopBarButton,
    private val position: Int,
    private val activity: Fragment,
) {
    suspend operator fun invoke() {
        toolbar.setupImageButton(button as TopBarButton.ImageButton, KibaToolbar.Side.RIGHT, position, activity)
    }
}
