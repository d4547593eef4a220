package deletion

import androidx.fragment.app.Fragment
import app.install.UrlSubstituter
import com.allevan.lorroren.navigation.feature.info.FeatureKey
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.pelvalia.accountDeletion.initializer.AccountDeletionData
import com.allevan.pelvalia.accountDeletion.initializer.AccountDeletionLayoutData
import com.allevan.pelvalia.registration.PelvaliaRegisteredCondition
import features.FeatureBase
import kotlinx.serialization.json.JsonElement
import navigation.feature.FeatureInitializer
import serialization.codec.Codec
import serialization.codec.decodeFromJsonElement

/** Account deletion ("Pelvalia.AccountDeletion"), shown to a registered attendee only. */
class AccountDeletionFeature(
    private val registeredCondition: PelvaliaRegisteredCondition,
    private val localStorage: UrlSubstituter,
) : FeatureInitializer {

    override fun getFeatureKey() = KEY

    override fun createFragment(element: JsonElement?): Fragment {
        if (!registeredCondition.matchesParsed(PelvaliaRegisteredCondition.PelvaliaRegisteredConditionData(true))) {
            throw FeatureBase.NotRegisteredException(KEY.name)
        }
        val data = Codec.Companion.decodeFromJsonElement<AccountDeletionData>(requireNotNull(element) { "${KEY.name} needs parameters" })
        return AccountDeletionFragment(AccountDeletionLayoutData(data.apiUrl, data.analytics, RedirectionHash(KEY, null)))
    }

    override fun getRedirectionHash(element: JsonElement?) = RedirectionHash(KEY, null)

    companion object {
        @JvmField
        val KEY = FeatureKey("Pelvalia.AccountDeletion")
    }
}
