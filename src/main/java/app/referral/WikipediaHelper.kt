package app.referral

import android.content.Context

/**
 * Opens an author's Wikipedia article (the author's url) in the browser.
 */
object WikipediaHelper {
    @JvmStatic
    fun openUrl(context: Context, url: String) {
        IntentHelper.openUrl(context, url)
    }
}
