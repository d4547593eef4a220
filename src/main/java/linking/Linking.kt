package linking

import android.app.Activity
import android.content.Intent
import android.net.Uri

/** A host activity that shows links itself, in the browser, rather than in the app's own screens. */
interface LinkingFragment

/** Opens [url] in the browser from [activity]. */
fun openUrl(activity: Activity, url: String) {
    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}
