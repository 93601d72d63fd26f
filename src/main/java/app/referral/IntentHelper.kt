package app.referral

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import app.cyrifen.MyQuote
import beltenex.quotes.R

/**
 * The intents the app hands to other apps: share a quote or photo, export the user's quotes,
 * e-mail a mistake report, feedback or support, rate or share the app, open a web page.
 * Java reaches it as IntentHelper.INSTANCE.
 */
object IntentHelper {

    /** Shares a quote as text: "body" followed by its author. */
    @JvmStatic
    fun share(context: Context, body: String, author: String, id: String?) {
        val text = context.getString(R.string.share_quote_text, body, author)
        startChooser(context, textIntent(context.getString(R.string.share_quote_subject), text), R.string.share_quote_title)
    }

    @JvmStatic
    @JvmOverloads
    fun shareQuote(context: Context, body: String, author: String, id: String? = null) = share(context, body, author, id)

    /** Shares all the user's own quotes as one text, one quote after the other. */
    @JvmStatic
    fun exportQuotes(activity: Activity, quotes: List<MyQuote>) {
        val text = quotes.joinToString("\n\n") { activity.getString(R.string.share_quote_text, it.quote, it.author) }
        startChooser(activity, textIntent(activity.getString(R.string.export_quotes_subject), text), R.string.export_quotes_title)
    }

    /** An e-mail to support naming the quote with a mistake. */
    @JvmStatic
    fun reportMistake(context: Context, body: String, author: String, id: String?) {
        val subject = context.getString(R.string.report_mistake_subject, id ?: "")
        val text = context.getString(R.string.report_mistake_body, body, author)
        sendEmail(context, context.getString(R.string.share_support_email), subject, text)
    }

    /** An e-mail to support; the subject says whether the sender has premium. */
    @JvmStatic
    fun sendFeedback(context: Context, hasPremium: Boolean) {
        val subject = context.getString(if (hasPremium) R.string.feedback_subject_premium else R.string.feedback_subject)
        sendEmail(context, context.getString(R.string.share_support_email), subject, "")
    }

    @JvmStatic
    fun sendEmail(context: Context, mail: String, subject: String, body: String) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_EMAIL, arrayOf(mail))
            .putExtra(Intent.EXTRA_SUBJECT, subject)
            .putExtra(Intent.EXTRA_TEXT, body)
        startChooser(context, intent, R.string.send_email_title)
    }

    @JvmStatic
    fun shareApp(context: Context) {
        val text = context.getString(R.string.share_app_text, storeWebUrl(context))
        startChooser(context, textIntent(context.getString(R.string.app_name), text), R.string.share_app_title)
    }

    /** The app's store page in the store app, or on the web when no store app is there. */
    @JvmStatic
    fun rateApp(context: Context) {
        try {
            context.startActivity(newTask(context, Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))))
        } catch (e: ActivityNotFoundException) {
            openUrl(context, storeWebUrl(context))
        }
    }

    /** Where the app can be bought (the licence check failed): its store page. */
    @JvmStatic
    fun openPurchasePage(activity: Activity) = rateApp(activity)

    @JvmStatic
    fun openUrl(context: Context, url: String) {
        try {
            context.startActivity(newTask(context, Intent(Intent.ACTION_VIEW, Uri.parse(url))))
        } catch (e: ActivityNotFoundException) {
            // No browser: nothing to open.
        }
    }

    /** Shares a picture; it is first stored in the gallery, which gives it a shareable uri. */
    @JvmStatic
    fun shareImage(activity: Activity, bitmap: Bitmap) {
        @Suppress("DEPRECATION")
        val path = MediaStore.Images.Media.insertImage(activity.contentResolver, bitmap, activity.getString(R.string.app_name), null)
            ?: throw IllegalStateException("The picture could not be stored")
        val intent = Intent(Intent.ACTION_SEND)
            .setType("image/*")
            .putExtra(Intent.EXTRA_STREAM, Uri.parse(path))
        startChooser(activity, intent, R.string.share_quote_title)
    }

    private fun storeWebUrl(context: Context) = "https://play.google.com/store/apps/details?id=" + context.packageName

    private fun textIntent(subject: String, text: String) = Intent(Intent.ACTION_SEND)
        .setType("text/plain")
        .putExtra(Intent.EXTRA_SUBJECT, subject)
        .putExtra(Intent.EXTRA_TEXT, text)

    private fun startChooser(context: Context, intent: Intent, titleRes: Int) {
        context.startActivity(newTask(context, Intent.createChooser(intent, context.getString(titleRes))))
    }

    /** Started from a receiver or the application, an activity needs a new task. */
    private fun newTask(context: Context, intent: Intent): Intent {
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        return intent
    }
}
