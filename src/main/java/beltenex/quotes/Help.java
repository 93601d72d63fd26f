/*
 * Shows a static help screen, records an analytics event and ties an analytics session to the
 * start and stop of the screen. It advances the same ad dialog counter that FullQuotesIndex uses,
 * and its options menu offers a single item that closes the screen.
 */
package beltenex.quotes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.flurry.android.FlurryAgent;

import beltenex.quotes.utils.AdManager;
import beltenex.quotes.utils.FlurryManager;

public class Help extends Activity {
	private Context context;
	private AdWebviewDialog mAdWebviewDialog;

	@Override
	public void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
		if (mAdWebviewDialog != null && mAdWebviewDialog.isShowing()) {
			mAdWebviewDialog.dismiss();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
		context = this;

		FlurryManager.addEvent("application_help");

		// The count is raised once each time the screen is created; when it has reached 15 it is
		// reset to 0 and the ad dialog opens instead.
		if (AdManager.shouldDisplayAds(this)) {
			ApplicationPreferences appPrefs = ((MyApplication) getApplicationContext()).getApplicationPreferences();
			int counter = appPrefs.getAdDialogCounter();
			if (counter < 15) {
				counter++;
				appPrefs.setAdDialogCounter(counter);
			} else {
				appPrefs.setAdDialogCounter(0);
				mAdWebviewDialog = new AdWebviewDialog(this);
				mAdWebviewDialog.show();
			}
		}
	}

	public void onActionBarLogoClicked(View v) {
		Intent i = new Intent(this, Dashboard.class);
		// CLEAR_TOP returns to an existing dashboard below this screen by removing the activities
		// above it, rather than stacking a second one.
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, "Back");

		return super.onCreateOptionsMenu(menu);
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		// Every menu item closes the screen, since "Back" is the only one added.
		finish();
		return super.onOptionsItemSelected(item);
	}
}
