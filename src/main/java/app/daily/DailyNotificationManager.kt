/*
 * Creates the app's three notification channels, reports whether morning, evening and other
 * notifications are switched on, and builds and posts the daily quote notification. On API 26 and
 * up, the enabled state comes from the system channel's importance. Below that, it comes from
 * boolean preferences in PrefsStore. showNotification sets up one shared NotificationCompat
 * builder and passes it to one of two private builders, depending on whether full quote data was
 * supplied. It then posts the result and logs analytics for enabled morning or evening posts. A
 * channel that has not yet been created reads as disabled.
 */
package app.daily

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.media.AudioManager
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.prefs.PrefsStore
import app.quotes2.AnalyticsLogger
import app.referral.CrashLogger
import com.beltenex.quotes.notification.NotificationBroadcastReceiver
import com.beltenex.quotes.ui.MainActivity
import beltenex.quotes.R

class DailyNotificationManager(
  private val context: Context,
  private val localPreference: PrefsStore,
  private val analyticsService: AnalyticsLogger
) {

  /**
   * Only the morning and evening ids are exposed to callers; the other channel id stays private to
   * this class.
   */
  companion object {
    private const val morningChannelId = "morning_channel"
    private const val eveningChannelId = "evening_channel"
    private const val otherChannelId = "other_channel"

    fun getMorningChannelId() = morningChannelId
    fun getEveningChannelId() = eveningChannelId
  }

  // Only available on API levels that support notification channels.
  private val notificationManager: NotificationManager? =
    if (supportsChannels) {
      // This is null below API 26, so each `!!` use of it below assumes supportsChannels is true;
      // calling createChannels on an older device throws NullPointerException.
      context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    } else null

  /**
   * This is a getter with no backing field, so the notificationManager initializer above can read
   * it even though it is declared later.
   */
  val supportsChannels: Boolean
    get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

  /**
   * Registers all three channels at default importance and may only be called when
   * supportsChannels is true. The system keeps a user-changed importance when an existing channel
   * id is created again.
   */
  fun createChannels() {
    val morningChannel = NotificationChannel(
      morningChannelId,
      context.getString(R.string.notification_channel_morning_quote),
      NotificationManager.IMPORTANCE_DEFAULT
    )
    notificationManager!!.createNotificationChannel(morningChannel)

    val eveningChannel = NotificationChannel(
      eveningChannelId,
      context.getString(R.string.notification_channel_evening_quote),
      NotificationManager.IMPORTANCE_DEFAULT
    )
    notificationManager!!.createNotificationChannel(eveningChannel)

    val otherChannel = NotificationChannel(
      otherChannelId,
      context.getString(R.string.notification_channel_other),
      NotificationManager.IMPORTANCE_DEFAULT
    )
    notificationManager!!.createNotificationChannel(otherChannel)
  }

  /**
   * A channel counts as enabled unless the user set it to IMPORTANCE_NONE; a missing channel
   * returns false after a non-fatal report.
   */
  private fun isChannelEnabled(channelId: String): Boolean {
    val channel = notificationManager!!.getNotificationChannel(
      channelId
    )

    if (channel != null) {
      return channel.importance != NotificationManager.IMPORTANCE_NONE
    } else {
      // Channel is null.
      val isAppPrepared = localPreference.readBoolean("key_app_is_prepared-v5")
      CrashLogger.INSTANCE.logNonFatal(
        "DailyNotificationManager",
        "Channel is null.", null,
        mapOf("isAppPrepared" to isAppPrepared)
      )
    }
    return false
  }

  private fun isPreferenceEnabled(key: String): Boolean =
    localPreference.readBoolean(key)

  private fun buildDefaultNotification(
    builder: NotificationCompat.Builder,
    channelId: String
  ): Notification {
    // API 31 and up require an explicit mutability flag, so FLAG_IMMUTABLE is added only there;
    // FLAG_UPDATE_CURRENT makes reuse of request code 1 overwrite the earlier intent's extras.
    val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    } else {
      PendingIntent.FLAG_UPDATE_CURRENT
    }
    val pendingIntent = PendingIntent.getActivity(
      context, 1, MainActivity.newIntent(context, channelId), flag
    )
    builder.setContentIntent(pendingIntent)

    val title: String
    val text: String
    // Any channel other than morning, including the other channel, gets the evening title and
    // text.
    if (channelId == morningChannelId) {
      title = context.getString(R.string.notification_morning_content_title)
      text = context.getString(R.string.notification_morning_content)
    } else {
      title = context.getString(R.string.notification_evening_content_title)
      text = context.getString(R.string.notification_evening_content)
    }

    builder.setContentTitle(title)
    // BigTextStyle lets the expanded notification show the full text instead of a single truncated
    // line.
    builder.setContentText(text).setStyle(
      NotificationCompat.BigTextStyle().bigText(text)
    )

    return builder.build()
  }

  private fun buildQuoteNotification(
    builder: NotificationCompat.Builder,
    channelId: String,
    quoteText: String,
    authorName: String,
    quoteLastSeen: Long,
    bitmap: Bitmap?
  ): Notification {
    val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    } else {
      PendingIntent.FLAG_UPDATE_CURRENT
    }
    // The request code is quoteLastSeen truncated to its low 32 bits, so different values usually
    // get separate PendingIntents. For example, 4294967297L becomes 1, the same code the default
    // notification uses.
    val pendingIntent = PendingIntent.getActivity(
      context, quoteLastSeen.toInt(), MainActivity.newIntent(context, channelId), flag
    )
    builder.setContentIntent(pendingIntent)

    val shareTitle: String = if (channelId == morningChannelId) {
      context.getString(R.string.notification_morning_quote_title, authorName)
    } else {
      context.getString(R.string.notification_evening_quote_title, authorName)
    }

    builder.setContentTitle(shareTitle)

    // The share broadcast gets no update flag, so extras are kept from whichever intent first used
    // that request code.
    val shareFlag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        PendingIntent.FLAG_IMMUTABLE
      } else 0
    val intent = NotificationBroadcastReceiver.factory.createShareIntent(
      context,
      quoteText,
      authorName,
      "$quoteLastSeen"
    )
    // Per-quote request code: without FLAG_UPDATE_CURRENT a shared code would keep the first quote's extras.
    val sharePendingIntent = PendingIntent.getBroadcast(context, quoteLastSeen.toInt(), intent, shareFlag)
    builder.addAction(
      R.drawable.v4_ic_share,
      context.getString(R.string.notification_share),
      sharePendingIntent
    )

    // The large icon is set only when a bitmap is given; otherwise the notification shows just the
    // small icon.
    bitmap?.let { builder.setLargeIcon(it) }
    builder.setContentText(quoteText).setStyle(
        NotificationCompat.BigTextStyle().bigText(quoteText)
    )
    return builder.build()
  }

  val isMorningEnabled: Boolean
    get() = if (supportsChannels) {
      isChannelEnabled(morningChannelId)
    } else {
      isPreferenceEnabled(context.getString(R.string.key_app_pref_notifications_morning))
    }

  val isEveningEnabled: Boolean
    get() = if (supportsChannels) {
      isChannelEnabled(eveningChannelId)
    } else {
      isPreferenceEnabled(context.getString(R.string.key_app_pref_notifications_evening))
    }

  val isOtherEnabled: Boolean
    get() = if (supportsChannels) {
      isChannelEnabled(otherChannelId)
    } else {
      isPreferenceEnabled(context.getString(R.string.key_app_pref_notifications_general))
    }

  /**
   * Falls back to the default notification when any of quoteText, authorName or quoteLastSeen is
   * null; a null bitmap alone only drops the large icon.
   */
  fun showNotification(
    channelId: String,
    quoteText: String?,
    authorName: String?,
    quoteLastSeen: Long?,
    bitmap: Bitmap?
  ) {
    // Sound, priority and auto-cancel are set here once so both the default and quote builders
    // inherit them.
    val builder = NotificationCompat.Builder(context, channelId)
      .setSmallIcon(R.drawable.ic_notification)
      .setAutoCancel(true)
      .setSound(Settings.System.DEFAULT_NOTIFICATION_URI, AudioManager.STREAM_NOTIFICATION)
      .setPriority(NotificationCompat.PRIORITY_DEFAULT)

    val notification = if (quoteText == null || authorName == null || quoteLastSeen == null) {
      buildDefaultNotification(builder, channelId)
    } else {
      buildQuoteNotification(
        builder = builder,
        channelId = channelId,
        quoteText = quoteText,
        authorName = authorName,
        quoteLastSeen = quoteLastSeen,
        bitmap = bitmap
      )
    }
    // Every call posts with id 1, so each new notification, morning or evening, replaces the one
    // shown before.
    with(NotificationManagerCompat.from(context)) {
      notify(1, notification)
    }
    // Notification is posted.
    when {
      // Analytics are logged only after posting, and only for morning or evening channels whose
      // enabled check passes; other-channel and disabled posts are not logged.
      channelId == morningChannelId && isMorningEnabled -> {
        analyticsService.logNotificationPosted("morning")
      }

      channelId == eveningChannelId && isEveningEnabled -> {
        analyticsService.logNotificationPosted("evening")
      }
    }
  }
}
