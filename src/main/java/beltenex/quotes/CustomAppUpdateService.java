/*
 * Refreshes the app's two home-screen widgets and posts a quote-of-the-day notification, choosing
 * the work from the action string of the Intent that started the service. onStart sends the action
 * to updateLargeWidget, updateSmallWidget, both of them, or pushNotification, and then stops the
 * service. Each path calls getNextQuote, which picks a quote through DbHelper from the action and
 * a content type, and closes its cursor and helper itself. The widget builders save the shown
 * quote's id in the default SharedPreferences, and getNextQuote reads the large widget's saved id
 * as the starting point for next and previous.
 */
package beltenex.quotes;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RemoteViews;

import java.util.Random;

import beltenex.quotes.utils.DbHelper;
import beltenex.quotes.utils.Quote;
import beltenex.quotes.widget.LargeWidgetConfig;
import beltenex.quotes.widget.LargeWidgetManager;
import beltenex.quotes.widget.LargeWidgetProvider;
import beltenex.quotes.widget.SmallWidgetConfig;
import beltenex.quotes.widget.SmallWidgetManager;
import beltenex.quotes.widget.SmallWidgetProvider;

public class CustomAppUpdateService extends Service {
	/**
	 * Other components can send these action strings to this service; onStart and getNextQuote
	 * compare against the same literal values, so the values must stay in step.
	 */
	public static final String ACTION_REFRESH_WIDGETS = "action_refresh_widgets";
	public static final String ACTION_SHOW_QOD_IN_NOTIFICATIONS = "action_show_qod_in_notifications";
	/**
	 * A fixed id means each new quote-of-the-day notification replaces the one already shown
	 * rather than adding another.
	 */
	private static final int NOTIFICATION_ID = 1;

	/**
	 * Each start does one synchronous pass. Next, previous and the large refresh touch only the
	 * large widget, the small refresh touches only the small one, and action_refresh_widgets
	 * rebuilds both in turn.
	 */
	public void onStart(Intent intent, int startId) {
		String action = intent.getAction();
		if (action.equals("widget_action_next") ||
				action.equals("widget_action_previous") ||
				action.equals("action_large_widget_refresh")) {
			updateLargeWidget(action);
		} else if (action.equals("action_small_widget_refresh")) {
			updateSmallWidget(action);
		} else if (action.equals("action_refresh_widgets")) {
			updateLargeWidget(action);
			updateSmallWidget(action);
		} else if (action.equals("action_show_qod_in_notifications")) {
			ApplicationPreferences appPrefs = new ApplicationPreferences(this);
			// The notification is posted only when the user setting allows it; the service still
			// stops below either way.
			if (appPrefs.shouldShowInNotifications()) {
				pushNotification(this, action);
			}
		}

		// Runs after every start, whether or not the action matched, so the service does not stay
		// running between requests.
		stopSelf();
	}

	private void updateSmallWidget(String action) {
		// The views are null when no layout id or no quote was found; they are passed on
		// unchanged.
		RemoteViews updateViews = getSmallWidgetViews(this, action);
		// Updating by ComponentName applies the same RemoteViews to every placed instance of the
		// small widget.
		ComponentName thisWidget = new ComponentName(this, SmallWidgetProvider.class); 
		AppWidgetManager manager = AppWidgetManager.getInstance(this);
		manager.updateAppWidget(thisWidget, updateViews);
	}

	private void updateLargeWidget(String action) {
		RemoteViews updateViews = getLargeWidgetView(this, action);
		ComponentName thisWidget = new ComponentName(this, LargeWidgetProvider.class); 
		AppWidgetManager manager = AppWidgetManager.getInstance(this);
		manager.updateAppWidget(thisWidget, updateViews);
	}

	private void pushNotification(Context context, String action) {
		// With this action getNextQuote takes the refresh branch and calls getQOD. A null result,
		// from a failed lookup, means no notification is posted.
		Quote quote = getNextQuote(context, 3, action); // Content type 3: quote of the day.

		if (quote != null) {
			NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			int icon = R.drawable.ic_notify_msg;
			CharSequence tickerText = "New Quote of the Day";
			long when = System.currentTimeMillis();

			Notification notification = new Notification(icon, tickerText, when);

			CharSequence contentTitle = "New Quote of the Day";
			CharSequence contentText = quote.getBody() + " - " + quote.getAuthor();
			Intent notificationIntent = new Intent(context, QuotePreview.class);
			// Tapping opens QuotePreview in a new task, clears any activities above an existing
			// instance and keeps it out of the recents list.
			notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
					Intent.FLAG_ACTIVITY_CLEAR_TOP |
					Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
			Bundle bundle = new Bundle();
			// Each entry point sets its own flag. Here it is call_from_notification, and the
			// widgets set call_from_large_widget or call_from_small_widget.
			bundle.putBoolean("call_from_notification", true);
			notificationIntent.putExtras(bundle);

			// Every PendingIntent in this class uses its own request code: 10, 11, 12, 15, 21, 22
			// or 30.
			PendingIntent contentIntent = PendingIntent.getActivity(this, 30, notificationIntent, 0);
			notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);
			// Auto-cancel removes the notification once the user taps it.
			notification.flags |= Notification.FLAG_AUTO_CANCEL;

			mNotificationManager.notify(NOTIFICATION_ID, notification);
		}
	}

	/**
	 * Returns null when the layout id is not positive or no quote is found. Otherwise it fills a
	 * RemoteViews with the text, colours, background, an optional author image and click targets,
	 * and saves the quote id as a side effect.
	 */
	private RemoteViews getLargeWidgetView(Context context, String action) {
		RemoteViews updateViews = null;

		LargeWidgetManager widget = new LargeWidgetManager(this);
		int layoutId = LargeWidgetConfig.getWidgetLayoutResource(context, widget);
		Quote quote = getNextQuote(context, widget.getContentType(), action);
		if ((layoutId > 0) && (quote != null)) {
			updateViews = new RemoteViews(context.getPackageName(), layoutId);

			// Format 0 hides the image view and every other format shows it, but only format 1
			// sets an image below.
			if (widget.getWidgetFormat() == 0) {
				updateViews.setViewVisibility(R.id.w_image, View.GONE);
			} else {
				updateViews.setViewVisibility(R.id.w_image, View.VISIBLE);
			}
			
			// Setting the widget's background.
			if (widget.isShowWidgetBackground()) {
				int bgId = LargeWidgetConfig.getWidgetBackgroundResource(this, widget.getWidgetBackground());
				updateViews.setImageViewResource(R.id.w_background, bgId);
			} else {
				// Resource id 0 leaves the background image view with no image.
				updateViews.setImageViewResource(R.id.w_background, 0);
			}

			// Format 1 = Quote With Author Image.
			if (widget.getWidgetFormat() == 1) {
				int bgId = LargeWidgetConfig.getAuthorImageResource(this, quote.getAuthorImage());
				// Any id below 1 falls back to the no_author placeholder drawable.
				if (bgId < 1) {
					updateViews.setImageViewResource(R.id.w_image, R.drawable.no_author);
				} else {
					updateViews.setImageViewResource(R.id.w_image, bgId);
				}
			}

			// getNextQuote uses this saved id as the starting point the next time the next or
			// previous button is pressed.
			saveWidgetQuote(context, quote.getId(), "large_widget_current_quote");
			updateViews.setTextViewText(R.id.w_quote, quote.getBody());
			updateViews.setTextViewText(R.id.w_author, quote.getAuthor());
			updateViews.setTextColor(R.id.w_quote, widget.getTextColor());
			updateViews.setTextColor(R.id.w_author, widget.getAuthorTextColor());

			// Attach an on-click listener to the icon
			Intent refreshQuoteIntent = new Intent(context, LargeWidgetProvider.class);  
			// Each click becomes a broadcast to LargeWidgetProvider that carries one of the action
			// strings onStart handles.
			refreshQuoteIntent.setAction("action_large_widget_refresh");
			PendingIntent refreshQuotePendingIntent = PendingIntent.getBroadcast(context, 10, refreshQuoteIntent, 0); 
			// The author image and the refresh button share one PendingIntent, so tapping either
			// one refreshes the quote.
			updateViews.setOnClickPendingIntent(R.id.w_image, refreshQuotePendingIntent);
			updateViews.setOnClickPendingIntent(R.id.widget_refresh_btn, refreshQuotePendingIntent);

			Intent previousQuoteIntent = new Intent(context, LargeWidgetProvider.class);  
			previousQuoteIntent.setAction("widget_action_previous");
			PendingIntent previousQuotePendingIntent = PendingIntent.getBroadcast(context, 11, previousQuoteIntent, 0); 
			updateViews.setOnClickPendingIntent(R.id.widget_previous_btn, previousQuotePendingIntent);

			Intent nextQuoteIntent = new Intent(context, LargeWidgetProvider.class);  
			nextQuoteIntent.setAction("widget_action_next");
			PendingIntent nextQuotePendingIntent = PendingIntent.getBroadcast(context, 12, nextQuoteIntent, 0); 
			updateViews.setOnClickPendingIntent(R.id.widget_next_btn, nextQuotePendingIntent);

			Intent openIntent = new Intent(context, QuotePreview.class);
			openIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
					Intent.FLAG_ACTIVITY_CLEAR_TOP |
					Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
			Bundle bundle = new Bundle();
			bundle.putBoolean("call_from_large_widget", true);
			openIntent.putExtras(bundle);
			// FLAG_CANCEL_CURRENT drops any earlier PendingIntent with request code 15, so the one
			// stored in the widget carries this fresh extras bundle.
			PendingIntent openPendingIntent = PendingIntent.getActivity(context, 15, openIntent, PendingIntent.FLAG_CANCEL_CURRENT);  
			updateViews.setOnClickPendingIntent(R.id.w_quote, openPendingIntent);
		}

		return updateViews;
	}

	/**
	 * Builds the small widget the same way as getLargeWidgetView but with no previous or next
	 * buttons. Refresh is bound only to the image, and the id is saved under
	 * small_widget_current_quote.
	 */
	private RemoteViews getSmallWidgetViews(Context context, String action) {
		RemoteViews updateViews = null;

		SmallWidgetManager widget = new SmallWidgetManager(this);
		int layoutId = SmallWidgetConfig.getWidgetLayoutResource(context, widget);
		Quote quote = getNextQuote(context, widget.getContentType(), action);
		if ((layoutId > 0) && (quote != null)) {
			updateViews = new RemoteViews(context.getPackageName(), layoutId);

			if (widget.getWidgetFormat() == 0) {
				updateViews.setViewVisibility(R.id.w_image, View.GONE);
			} else {
				updateViews.setViewVisibility(R.id.w_image, View.VISIBLE);
			}
			
			// Setting the widget's background.
			if (widget.isShowWidgetBackground()) {
				int bgId = SmallWidgetConfig.getWidgetBackgroundResource(this, widget.getWidgetBackground());
				updateViews.setImageViewResource(R.id.w_background, bgId);
			} else {
				updateViews.setImageViewResource(R.id.w_background, 0);
			}

			// Format 1 = Quote With Author Image.
			if (widget.getWidgetFormat() == 1) {
				int bgId = SmallWidgetConfig.getAuthorImageResource(this, quote.getAuthorImage());
				if (bgId < 1) {
					updateViews.setImageViewResource(R.id.w_image, R.drawable.no_author);
				} else {
					updateViews.setImageViewResource(R.id.w_image, bgId);
				}
			}

			saveWidgetQuote(context, quote.getId(), "small_widget_current_quote");
			updateViews.setTextViewText(R.id.w_quote, quote.getBody());
			updateViews.setTextViewText(R.id.w_author, quote.getAuthor());
			updateViews.setTextColor(R.id.w_quote, widget.getTextColor());
			updateViews.setTextColor(R.id.w_author, widget.getAuthorTextColor());

			// Attach an on-click listener to the icon
			Intent refreshQuoteIntent = new Intent(context, SmallWidgetProvider.class);  
			refreshQuoteIntent.setAction("action_small_widget_refresh");
			PendingIntent refreshQuotePendingIntent = PendingIntent.getBroadcast(context, 21, refreshQuoteIntent, 0); 
			updateViews.setOnClickPendingIntent(R.id.w_image, refreshQuotePendingIntent);

			Intent openIntent = new Intent(context, QuotePreview.class);
			openIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
					Intent.FLAG_ACTIVITY_CLEAR_TOP |
					Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
			Bundle bundle = new Bundle();
			bundle.putBoolean("call_from_small_widget", true);
			openIntent.putExtras(bundle);
			PendingIntent openPendingIntent = PendingIntent.getActivity(context, 22, openIntent, PendingIntent.FLAG_CANCEL_CURRENT);  
			updateViews.setOnClickPendingIntent(R.id.w_quote, openPendingIntent);
		}

		return updateViews;
	}

	/**
	 * Next and previous step from the saved id, while the three refresh actions and the
	 * notification action choose by content type. Any other action, or a content type outside 0 to
	 * 3, leaves both the cursor and the quote null, so null is returned.
	 */
	private Quote getNextQuote(Context context, int content, String action) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// Both widget paths step from the id saved by the large widget. The default "1" applies
		// until a quote has been saved.
		String widgetId = prefs.getString("large_widget_current_quote", "1");
		DbHelper mDbHelper = null;
		Quote quote = null;
		Cursor c = null;

		try {
			mDbHelper = new DbHelper(context);
			mDbHelper.open();
			if (action.equals("widget_action_next")) {
				c = mDbHelper.fetchNextQuote(widgetId);
			} else if (action.equals("widget_action_previous")) {
				c = mDbHelper.fetchPreviousQuote(widgetId);
			} else if (action.equals("action_large_widget_refresh") ||
					action.equals("action_small_widget_refresh") ||
					action.equals("action_refresh_widgets") ||
					action.equals("action_show_qod_in_notifications")) {
				if (content == 0) {
					c = mDbHelper.fetchAllQuotes();
				} else if (content == 1) {
					c = mDbHelper.fetchFavouriteQuotes();
				} else if (content == 2) {
					c = mDbHelper.fetchFilteredQuotes();
				} else if (content == 3) {
					// Content type 3 returns a Quote directly. The cursor stays null, so the
					// random pick below is skipped.
					quote = mDbHelper.getQOD();
				}
			}

			if (c != null) {
				int count = c.getCount();
				Random rand = new Random();
				// Picks a row uniformly at random, for example a position from 0 to 39 for 40
				// rows. Next and previous cursors pass through here too. An empty cursor makes
				// nextInt throw, and the catch turns that into a null result.
				int randInt = rand.nextInt(count);
				c.moveToPosition(randInt);

				quote = new Quote();
				quote.setAuthor(c.getString(c.getColumnIndex("author_name")));
				quote.setBody(c.getString(c.getColumnIndex("body")));
				quote.setCategory(c.getString(c.getColumnIndex("category_name")));
				quote.setId(String.valueOf(c.getInt(c.getColumnIndex("_id"))));
				quote.setAuthorId(String.valueOf(c.getInt(c.getColumnIndex("author_id"))));
				quote.setAuthorImage(c.getString(c.getColumnIndex("image")));
			}
		} catch (Exception ex) {
			// Any caught failure, such as opening the database, running the query or an empty
			// result, yields null, and callers then skip the update.
			quote = null;
		}

		// Cleanup follows the try/catch, so the cursor and helper are closed on both the success
		// path and the caught-failure path.
		if (c != null) {
			c.close();
		}
		if (mDbHelper != null) {
			mDbHelper.close();
		}

		return quote;
	}

	private void saveWidgetQuote(Context context, String id, String key) {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		// commit writes synchronously, so the id is stored before the widget is updated and before
		// the service stops.
		settings.edit().putString(key, id).commit();
	}

	/**
	 * The service is only ever started, never bound, so there is no binder to return.
	 */
	public IBinder onBind(Intent intent) {
		return null;
	}
}
