/*
 * Checks a module in: prepares the UI on the main thread, calls the view model with the layout's
 * check-in URL, then logs and shows success on the main thread.
 */
package app.elvetix.coroutines

import geomap.services
import app.elvetix.ElvetixFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.debug

internal suspend fun ElvetixFragment.checkInCoroutine(moduleId: String) {

    withContext(Dispatchers.Main) {
        prepareCheckIn()
    }
    try {
        viewModel.checkIn(moduleId, layoutData.checkinUrl)
    } catch (e: Exception) {
        onCheckInFailure(e)
        // Returning here keeps the success log and success UI from running after a failed
        // check-in.
        return
    }

    try {
        services().logger.debug("Successfully updated performed checkIn")
        withContext(Dispatchers.Main) {
            checkInSuccessUi()
        }
    } catch (e: Exception) {
        onCheckInFailure(e)
    }

}
