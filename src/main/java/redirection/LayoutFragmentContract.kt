package redirection

import com.allevan.lorroren.navigation.layout.RedirectionHash

/** A screen the navigator can find again: the hash of the feature and the item it shows. */
interface LayoutFragmentContract {
    val redirectionHash: RedirectionHash
}
