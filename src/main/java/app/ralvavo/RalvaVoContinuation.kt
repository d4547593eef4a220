/*
 * Sends a RalvaVo command's URL either straight to a link opener or into the registration feature,
 * depending on what hosts the given fragment. When there is no fragment or no host, it does
 * nothing.
 */
package app.ralvavo

import androidx.fragment.app.Fragment
import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.lorroren.navigation.route.Route
import com.allevan.pelvalia.registration.commands.RalvaVoCommand
import com.allevan.pelvalia.registration.initializer.RegistrationData
import fragments.hostActivityOrNull
import linking.LinkingFragment
import linking.openUrl
import registration.RegistrationFeature
import serialization.codec.Codec

internal suspend fun RalvaVoContinuation(
    context: Fragment?,
    data: RalvaVoCommand.RalvaVoCommandData,
    command: RalvaVoCommand,
) {
    // Both early returns skip both branches, so nothing is opened or navigated.
    val contextUnwrapped = context ?: return
    val hostActivity = contextUnwrapped.hostActivityOrNull() ?: return
    if (hostActivity is LinkingFragment) {
        openUrl(
            activity = hostActivity,
            url = data.url,
        )
    } else {
        // Presents the feature registered under RegistrationFeature.key. Its arguments are
        // RegistrationData(null, url) encoded as JSON, and the original fragment is passed as the
        // navigation context.
        command.router.navigate(
            Route.Present(
                FeatureInfo(
                    RegistrationFeature.key,
                    Codec.Codecs.toJsonElement(
                        RegistrationData(null, data.url),
                    ),
                    null,
                ),
            ),
            context
        )
    }
}
