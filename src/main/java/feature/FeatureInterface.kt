package feature

import com.allevan.lorroren.navigation.layout.RedirectionHash

/** A screen of a feature, known to navigation by the redirection hash of what it shows. */
interface FeatureInterface {
    fun getRedirectionHash(): RedirectionHash
}
