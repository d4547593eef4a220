// Stand-in for Firebase Dynamic Links' Kotlin extension (the -ktx artifact is not served, and no Firebase project
// is set up here): every intent resolves to no dynamic link. A magic link reaches the app as a plain deep link.
package com.google.firebase.dynamiclinks.ktx

import android.content.Intent
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData

val Firebase.dynamicLinks: FirebaseDynamicLinks
    get() = NoDynamicLinks

private object NoDynamicLinks : FirebaseDynamicLinks() {
    override fun createDynamicLink(): DynamicLink.Builder = throw UnsupportedOperationException("no Firebase project")

    override fun getDynamicLink(intent: Intent): Task<PendingDynamicLinkData> = Tasks.forResult(null)

    override fun getDynamicLink(dynamicLinkUri: Uri): Task<PendingDynamicLinkData> = Tasks.forResult(null)
}
