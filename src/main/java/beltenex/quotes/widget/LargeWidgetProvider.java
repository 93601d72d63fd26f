package beltenex.quotes.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

import beltenex.quotes.CustomAppUpdateService;

/**
 * Provider for the large widget. Forwards widget broadcasts to
 * {@link CustomAppUpdateService}, which updates the widget content.
 * 
 */
public class LargeWidgetProvider extends AppWidgetProvider {

	/** Unique code used to identify widget broadcast updates */
	public static final int UPDATE_REQUEST_CODE = 252525;
	/** Unique intent action to refresh the widget */
	public static final String ACTION_REFRESH_QUOTE = "action_large_widget_refresh";
	/** Unique intent action to show the next quote */
	public static final String ACTION_NEXT_QUOTE = "widget_action_next";
	/** Unique intent action to show the previous quote */
	public static final String ACTION_PREVIOUS_QUOTE = "widget_action_previous";
	/** Key of the quote currently shown in the widget */
	public static final String CURRENT_WIDGET_QUOTE = "large_widget_current_quote";

	@Override
	public void onReceive(Context context, Intent intent) {
		// Calling super first keeps the standard widget dispatch (onUpdate and the others)
		// working.
		super.onReceive(context, intent);
		
		String action = intent.getAction();
		
		// A broadcast may arrive without an action.
		if(action != null){
			if (action.equals(ACTION_REFRESH_QUOTE)
					|| action.equals(ACTION_NEXT_QUOTE)
					|| action.equals(ACTION_PREVIOUS_QUOTE)) {
				Intent update = new Intent(context, CustomAppUpdateService.class);
				update.setAction(action);
				context.startService(update);
			}else if (action.equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE)) {
				Intent update = new Intent(context, CustomAppUpdateService.class);
				update.setAction(ACTION_REFRESH_QUOTE);
				context.startService(update);
			} 
		}

	}

	

}
